/*
 * Builds the list adapter delegates for a match teaser feed: single match cards, a horizontal
 * carousel of matches, ad cards, a loading row and a header row. The match card fills its time,
 * team and score views through the private helpers below. For a live match in a playing period,
 * the time helper starts a per-minute timer that raises the shown minute on the main thread. Each
 * card keeps its own CompositeDisposable, cleared on every bind and on recycle, so a timer from an
 * earlier item stops writing into a reused view. The carousel delegate passes its whole item to a
 * nested TeaserMatchesAdapter.
 */
package com.valvorix.betting.match.presentation.adapter.delegate

import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.databinding.ItemTeaserAdsBinding
import com.valvorix.betting.databinding.ItemTeaserMatchNewBinding
import com.valvorix.betting.databinding.ItemTeaserMatchesBinding
import com.valvorix.betting.databinding.ItemTeaserMatchesHeaderBinding
import com.valvorix.betting.enums.MatchStateEnum
import com.valvorix.betting.enums.MatchStatusEnum
import com.valvorix.betting.forecasts.domain.model.TeaserAdsModel
import com.valvorix.betting.forecasts.domain.model.TeaserMatchModel
import com.valvorix.betting.forecasts.domain.model.TeaserMatchesModel
import com.valvorix.betting.forecasts.domain.model.item.TeaserMatchesHeaderItem
import com.valvorix.betting.forecasts.domain.model.item.TeaserMatchesProgressItem
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.match.presentation.adapter.TeaserMatchesAdapter
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.model.MatchTeamModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.ui.calendar.horizontal.GravitySnapHelper
import com.valvorix.betting.ui.decoration.HorizontalSpaceItemDecoration
import com.valvorix.betting.utils.TimeUtils
import com.valvorix.betting.utils.createDropDownPopupWindow
import com.valvorix.betting.utils.getColorFromCode
import com.valvorix.betting.utils.loadLogo
import com.valvorix.betting.utils.textColorResource
import com.valvorix.betting.utils.visible
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

object MatchesTeaserDelegates {

    fun teaserMatchDelegate(
        openMatchListener: (String) -> Unit,
        positionListener: (Int) -> Unit
    ) =
        adapterDelegateViewBinding<TeaserMatchModel, DisplayableItem, ItemTeaserMatchNewBinding>(
            { inflater, parent ->
                ItemTeaserMatchNewBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            }
        ) {
            // Created once per view holder rather than per bind, so one container collects the
            // timers of every item this holder shows.
            val timerDisposableList = CompositeDisposable()

            binding.cvRoot.setOnClickListener {
                // A null match id skips opening the match, but the position listener below still
                // fires.
                item.matchModel.id?.let { openMatchListener.invoke(it) }
                positionListener.invoke(absoluteAdapterPosition)
            }

            onViewRecycled {
                // clear() disposes the running timers but leaves the container usable, unlike
                // dispose(), so later binds can still add timers.
                timerDisposableList.clear()
            }

            bind {
                // Must run before bindTime, which may add a new timer; otherwise the previous
                // item's timer would keep overwriting this item's time.
                timerDisposableList.clear()
                binding.txtForecastsCount.text = item.matchModel.betsCount.toString()
                bindTime(item.matchModel, binding.txtTime, timerDisposableList)
                bindTeam(
                    item.matchModel.homeTeam,
                    binding.txtHomeTeam,
                    binding.imgHomeTeam
                )
                bindTeam(
                    item.matchModel.awayTeam,
                    binding.txtAwayTeam,
                    binding.imgAwayTeam
                )
                bindScore(item.matchModel, binding.txtScore)
            }
        }

    fun teaserDelegate(
        openMatchListener: (String) -> Unit,
        positionListener: (Int) -> Unit
    ) =
        adapterDelegateViewBinding<TeaserMatchesModel, DisplayableItem, ItemTeaserMatchesBinding>(
            { inflater, parent ->
                ItemTeaserMatchesBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            }
        ) {
            // The snap helper and the nested adapter are set up once per holder; each bind only
            // swaps the data.
            val snapHelper = GravitySnapHelper(Gravity.START)
            snapHelper.attachToRecyclerView(binding.rvTeaserMatches)
            // Although lazy, the value is read right away when the RecyclerView is configured, so
            // the adapter exists from holder creation.
            val adapter = lazy {
                TeaserMatchesAdapter(
                    openMatchListener,
                    positionListener
                )
            }
            with(binding.rvTeaserMatches) {
                this.adapter = adapter.value
                addItemDecoration(HorizontalSpaceItemDecoration(8, 8))
            }

            bind {
                // The nested adapter receives the whole carousel model and handles its own item
                // list.
                adapter.value.setData(item)
            }
        }

    fun teaserAdsDelegate(
        teaserAdClickListener: (AdsModel) -> Unit,
        teaserAdShowListener: (AdsModel) -> Unit
    ) =
        adapterDelegateViewBinding<TeaserAdsModel, DisplayableItem, ItemTeaserAdsBinding>(
            { inflater, parent ->
                ItemTeaserAdsBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            }
        ) {
            // item is read when the click happens, so the callback gets the ad currently bound,
            // not the one bound when the listener was set.
            binding.ltRoot.setOnClickListener {
                teaserAdClickListener.invoke(
                    item.adsModel
                )
            }

            // A missing disclaimer becomes an empty popup text, though bind hides this icon in
            // that case.
            binding.imgDisclaimer.setOnClickListener {
                binding.imgDisclaimer.createDropDownPopupWindow(
                    item.adsModel.disclaimerText.orEmpty(),
                    yOffset = 4
                )
            }

            // Fires each time the view is attached to the window, so one ad can be reported more
            // than once as it scrolls in and out.
            onViewAttachedToWindow {
                teaserAdShowListener.invoke(
                    item.adsModel
                )
            }

            bind {
                // Hidden for both null and empty disclaimer text.
                binding.imgDisclaimer.visible(
                    !item.adsModel.disclaimerText.isNullOrEmpty()
                )
                binding.imgLogo.loadLogo(item.adsModel.image)
                binding.txtAdsText.text = item.adsModel.text
                binding.txtAdsText.setTextColor(
                    getColorFromCode(
                        item.adsModel.textColor
                    )
                )
                binding.ltBackground.setBackgroundColor(getColorFromCode(item.adsModel.color))
            }
        }

    /**
     * Layout-only row with no binding logic.
     */
    fun loaderDelegate() =
        adapterDelegate<TeaserMatchesProgressItem, DisplayableItem>(
            R.layout.item_teaser_matches_progress_new
        ) { }

    fun teaserHeaderDelegate(
        showAllMatchesListener: (() -> Unit)? = null
    ) = adapterDelegateViewBinding<TeaserMatchesHeaderItem, DisplayableItem, ItemTeaserMatchesHeaderBinding>(
        { inflater, parent ->
            ItemTeaserMatchesHeaderBinding.inflate(
                inflater,
                parent,
                false
            )
        }
    ) {
        // Decided once per holder: with a listener the "see all" text is clickable, and without
        // one it is hidden.
        showAllMatchesListener?.let {
            binding.txtSeeAll.setOnClickListener {
                showAllMatchesListener.invoke()
            }
        } ?: binding.txtSeeAll.visible(false)
    }

    private fun bindScore(model: MatchModel, txtScore: TextView) {
        // The score appears only for live or ended matches. A missing team or score prints 0, so a
        // missing home team against an away score of 2 shows "0 : 2".
        if (model.state == MatchStateEnum.MATCH_LIVE || model.state == MatchStateEnum.MATCH_ENDED) {
            txtScore.text = "${model.homeTeam?.score ?: 0} : ${model.awayTeam?.score ?: 0}"
            txtScore.visible(true)
        } else {
            txtScore.visible(false)
        }
    }

    private fun bindTeam(
        model: MatchTeamModel?,
        textView: TextView,
        imageView: ImageView
    ) {
        // A missing team leaves the name empty and the logo call gets the placeholder drawable.
        textView.text = model?.team?.name ?: ""
        imageView.loadLogo(
            model?.team?.logo,
            R.drawable.ic_team_match_chat_place_holder
        )
    }

    private fun bindTime(
        model: MatchModel,
        txtMatchTime: TextView,
        timerDisposableList: CompositeDisposable
    ) {
        val context = txtMatchTime.context
        // Branch order matters: live comes first, then a not-started match is labelled tomorrow,
        // then today, then with a full date. Every other state falls through to the ended text.
        // Only the live case is flagged for the error color.
        val (string, isError) =
            when {
                model.state == MatchStateEnum.MATCH_LIVE -> {
                    // Starting the timer is a side effect of choosing the label. Its first tick
                    // comes a minute later, so the label set below is shown first.
                    startTimer(model, txtMatchTime, timerDisposableList)
                    Pair(
                        context.getString(
                            R.string.teaser_live_match_time,
                            "${model.minute}"
                        ),
                        true
                    )
                }
                model.state == MatchStateEnum.MATCH_NOT_START && TimeUtils.isTomorrow(model.time) ->
                    Pair(
                        context.getString(
                            R.string.time_tomorrow,
                            TimeUtils.getTime(model.time)
                        ),
                        false
                    )
                model.state == MatchStateEnum.MATCH_NOT_START && TimeUtils.isToday(model.time) ->
                    Pair(
                        context.getString(
                            R.string.time_teaser_today,
                            TimeUtils.getTime(model.time)
                        ),
                        false
                    )
                model.state == MatchStateEnum.MATCH_NOT_START ->
                    Pair(TimeUtils.formatTimeToDateTime(model.time), false)

                model.state == MatchStateEnum.MATCH_CANCELED ->
                    Pair(context.getString(R.string.match_canceled), false)
                model.state == MatchStateEnum.MATCH_POSTPONED ->
                    Pair(context.getString(R.string.status_match_postponed), false)
                else ->
                    Pair(context.getString(R.string.chat_match_ended), false)
            }
        txtMatchTime.textColorResource(if (isError) R.color.clErrorMain else R.color.clTextMain)
        txtMatchTime.text = string
    }

    private fun startTimer(
        model: MatchModel,
        txtMatchTime: TextView,
        timerDisposableList: CompositeDisposable
    ) {
        // When the status or its id is missing, no timer starts and any timers already in the list
        // are disposed.
        model.status?.id?.let { id ->
            val isPlaying = when (id) {
                MatchStatusEnum.MATCH_FIRST_HALF,
                MatchStatusEnum.MATCH_SECOND_HALF,
                MatchStatusEnum.MATCH_INJURY_TIME -> true

                else -> false
            }

            if (isPlaying) {
                // A local copy that the subscriber lambda captures and raises on every tick,
                // leaving the model's minute unchanged.
                var timeInMinutes = model.minute

                // With RxJava 2's takeUntil, each tick reaches the subscriber first and the
                // predicate then tests the raised minute. For example, minute 44 with minuteExtra
                // 0 ticks to 45 and stops. Minute 91 with minuteExtra 3 shows 92 and 93, then
                // stops.
                val timerDisposable = Flowable.interval(1, TimeUnit.MINUTES)
                    .observeOn(AndroidSchedulers.mainThread())
                    .takeUntil { isDefaultEndTime(timeInMinutes, model.minuteExtra) }
                    .subscribe(
                        {
                            // The prefix increment makes the text show the new minute, e.g. 44
                            // becomes 45 on the first tick.
                            bindTime(++timeInMinutes, txtMatchTime)
                        },
                        {
                            AppLogger.error(it)
                        }
                    )

                // Registered in the holder's container so the next bind or a recycle disposes it.
                timerDisposableList.add(timerDisposable)
            }
        } ?: run {
            timerDisposableList.clear()
            txtMatchTime.text = txtMatchTime.context.getString(R.string.match_canceled)
        }
    }

    /**
     * Used by timer ticks. It only replaces the text and keeps the color set when the live label
     * was first bound.
     */
    private fun bindTime(minutes: Int, view: TextView) {
        val context = view.context
        val currentTime = "${minutes}"
        view.text = context.getString(R.string.teaser_live_match_time, currentTime)
    }

    // The live timer stops at the end of a half, with or without the added minutes.
    private fun isDefaultEndTime(minute: Int, minuteExtra: Int) =
        minute == 45 + minuteExtra ||
                minute == 90 ||
                minute == 90 + minuteExtra

}
