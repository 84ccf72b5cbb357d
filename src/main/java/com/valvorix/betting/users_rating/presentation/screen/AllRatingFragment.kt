/*
 * Shows a ranked list of users, either general or experts depending on the "arg_type" argument,
 * with pull-to-refresh, two floating cards for the current user's own row, ad impressions and
 * favorite toggling. The presenter is built with the rating type and sends results back through
 * the RatingView callbacks. onRatingList fills the adapter and binds both cards, while the error,
 * empty and reset paths hide them. RatingScrollListener gets both card views and is told through
 * setRatingVisibility whether a user row exists. It is created in initRecycler, so onViewCreated
 * must run before any callback that touches scrollListener.
 */
package com.valvorix.betting.users_rating.presentation.screen

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.ConnectionError
import com.valvorix.betting.R
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.analytics.AnalyticsParentScreenListener
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.auth.presentation.screen.main.AuthActivity
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.databinding.FragmentRatingAllBinding
import com.valvorix.betting.enums.UserRatingType
import com.valvorix.betting.event.AuthFromEvent
import com.valvorix.betting.event.UpdateSubscriptionsFragmentEvent
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.user.presentation.screen.bettor.BettorActivity
import com.valvorix.betting.users_rating.domain.model.RatingsModel
import com.valvorix.betting.users_rating.domain.model.UserRatingModel
import com.valvorix.betting.users_rating.presentation.adapter.RatingAdapter
import com.valvorix.betting.users_rating.presentation.adapter.holder.RatingUserCard
import com.valvorix.betting.users_rating.presentation.util.RatingScrollListener
import com.valvorix.betting.utils.AnalyticsFunctions
import com.valvorix.betting.utils.browse
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.getColorFromAttr
import com.valvorix.betting.utils.toast
import com.valvorix.betting.utils.visible
import kotlin.math.abs
import moxy.ktx.moxyPresenter
import moxy.viewstate.strategy.alias.OneExecution
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class AllRatingFragment : BaseMvpScopedFragment(R.layout.fragment_rating_all),
    RatingView {

    private val viewBinding by viewBinding(FragmentRatingAllBinding::bind)

    /**
     * Moxy creates the presenter, injected with ratingType and three fixed arguments. ratingType
     * reads requireArguments, so the fragment must carry arguments, as newInstance provides.
     */
    private val presenter by moxyPresenter {
        inject<RatingPresenter> { parametersOf(ratingType, "", "", false) }.value
    }
    /**
     * On an ad click, AD_CLICK is logged with the provider, or an empty string if there is none,
     * plus "band". The native ad click and the browser launch happen only when the ad has a url.
     */
    private val ratingAdapter by lazy {
        RatingAdapter(
            onAdReadyListener = ::adShowed,
            onAdClickListener = { ads ->
                analytics.event(
                    Event.AD_CLICK.applyWithBiParams(ads.provider.orEmpty(), "band"),
                    screenAnalytics,
                )
                ads.url?.let { url ->
                    ads.nativeCustomFormatAd?.performClick("Image")
                    browse(url)
                }
            },
            openProfileClickListener = ::openProfile,
            addToFavoritesClickListener = ::addToFavoritesListener,
        )
    }

    /**
     * Assigned in initRecycler. resetData, onRatingList and the other callbacks that use it would
     * throw if they ran before the view was created.
     */
    private lateinit var scrollListener: RatingScrollListener

    /**
     * Ads from the last onRatingList. When it is non-null, getHeaderPosition moves the header from
     * position 0 to position 1.
     */
    private var adsModel: AdsModel? = null
    /**
     * A FIFO of ads reported ready while the fragment was not resumed. They are drained in order
     * by checkBeforeResumeEvents.
     */
    private val adsBeforeVisible = ArrayDeque<AdsModel>()

    /**
     * The current user's own rating from the last list. It is null after resetData or when the
     * list has none, and both cards use it to find the target row.
     */
    private var userRatingModel: UserRatingModel? = null

    /**
     * A missing "arg_type" reads as 0 from the Bundle, so it also maps to GENERAL. Every other
     * value maps to EXPERTS.
     */
    private val ratingType by lazy {
        if (requireArguments().getInt("arg_type") == 0) UserRatingType.GENERAL else UserRatingType.EXPERTS
    }

    /**
     * Uses the same test as ratingType, so the analytics label "all" or "celebs" always matches
     * the list shown.
     */
    private val ratingAnalyticsType by lazy {
        if (requireArguments().getInt("arg_type") == 0) "all" else "celebs"
    }

    private fun openProfile(profile: ProfileModel) {
        requireActivity().createIntent(
            BettorActivity::class.java,
            "id" to profile.id,
            "arg_user_name" to profile.name,
            "arg_user_avatar" to profile.avatar
        ).also(::startActivity)
    }

    /**
     * The AuthFromEvent is posted as sticky, so it stays available to subscribers that register
     * after AuthActivity starts.
     */
    override fun showNotAuth(initiator: AnalyticsAuthInitiator) {
        EventBus.getDefault().postSticky(AuthFromEvent(screenAnalytics))
        analytics.event(Event.START_AUTH.applyWithParam(initiator.analyticsValue), screenAnalytics)
        requireActivity().createIntent(AuthActivity::class.java).also(::startActivity)
    }

    /**
     * Clears the user row from both the fragment and the adapter. The cards become INVISIBLE
     * rather than GONE, so they keep their layout space.
     */
    override fun resetData() {
        userRatingModel = null
        ratingAdapter.userModel = null
        scrollListener.resetVisible()
        scrollListener.setRatingVisibility(false)
        with(viewBinding) {
            ltTopUserRating.llRoot.visibility = View.INVISIBLE
            ltBottomUserRating.llRoot.visibility = View.INVISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycler()
        setUserCardsListeners()
        initSwipeRefresh()
    }

    /**
     * After logging the screen, any ad impressions queued while the fragment was not resumed are
     * sent.
     */
    override fun onResume() {
        super.onResume()
        analytics.screen(screenAnalytics)
        (requireActivity() as? AnalyticsParentScreenListener)?.setScreenAnalytics(screenAnalytics)
        checkBeforeResumeEvents()
    }

    private fun checkBeforeResumeEvents() {
        while (adsBeforeVisible.isNotEmpty()) {
            adShowed(adsBeforeVisible.removeFirst())
        }
    }

    /**
     * Impressions are logged and recorded only while the fragment is resumed. Otherwise the ad is
     * queued and replayed on the next onResume.
     */
    private fun adShowed(model: AdsModel) {
        if (isResumed) {
            analytics.event(
                Event.AD_SHOW.applyWithBiParams(model.provider.orEmpty(), "band"),
                screenAnalytics,
            )
            model.nativeCustomFormatAd?.recordImpression()
        } else {
            adsBeforeVisible.add(model)
        }
    }

    private fun addToFavoritesListener(userRating: UserRatingModel) {
        presenter.changeUserFavoriteStatus(userRating)
    }

    /**
     * A pull resets the user cards, logs the "ptr" refresh and asks the presenter for the same
     * rating type again.
     */
    private fun initSwipeRefresh() {
        with(viewBinding.llRefresh) {
            setColorSchemeColors(
                requireContext().getColorFromAttr(R.attr.clAccent1),
            )
            setOnRefreshListener {
                resetData()
                analytics.event(Event.REFRESH.applyWithParam("ptr"), screenAnalytics)
                pushPresenter()
            }
        }
    }

    private fun setUserCardsListeners() {
        // The top card scrolls up to the user's row, and only positions above 0 count. Example:
        // the user is at 150 and the first visible row is 10. The gap of 140 is over 20, so the
        // list jumps to 170 and then smooth-scrolls up 20 rows.
        viewBinding.ltTopUserRating.llRoot.setOnClickListener {
            val userPosition = ratingAdapter.getPositionByRank(userRatingModel?.rank)
            if (userPosition > 0) {
                val firstVisible = viewBinding.rvData.findFirstCompletelyVisibleItemPosition()
                // Jump near the target first so the smooth scroll stays short
                if (absBetweenPositions(userPosition, firstVisible).isLongAwayPosition()) {
                    viewBinding.rvData.scrollToPosition(userPosition + 20)
                }
                viewBinding.rvData.smoothScrollToPosition(userPosition)
            }
        }

        // The bottom card targets the user's row when it lies strictly inside the list, otherwise
        // the last item. Example: the user is at 150 and the first visible row is 10. The list
        // jumps to 130 and then smooth-scrolls down 20 rows.
        viewBinding.ltBottomUserRating.llRoot.setOnClickListener {
            val userPosition = if (isUserInRatingList()) {
                ratingAdapter.getPositionByRank(userRatingModel?.rank)
            } else {
                ratingAdapter.itemCount - 1
            }

            val firstVisible = viewBinding.rvData.findFirstCompletelyVisibleItemPosition()
            if (absBetweenPositions(userPosition, firstVisible).isLongAwayPosition()) {
                viewBinding.rvData.scrollToPosition(userPosition - 20)
            }
            viewBinding.rvData.smoothScrollToPosition(userPosition)

            // If the target is the last item and the list cannot scroll further down, the user's
            // profile opens instead.
            if ((userPosition == ratingAdapter.itemCount - 1) && !viewBinding.rvData.canScrollVertically(
                    1
                )
            ) {
                userRatingModel?.user?.let { openProfile(it) }
            }
        }
    }

    /**
     * Falls back to 0 when the layout manager is not a LinearLayoutManager. LinearLayoutManager
     * itself returns NO_POSITION (-1) when no item is fully visible.
     */
    private fun RecyclerView.findFirstCompletelyVisibleItemPosition() =
        (layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: 0

    private fun absBetweenPositions(item1: Int, item2: Int) = abs(item1 - item2)

    /**
     * The position must lie strictly between the first and last items. With 100 items, only
     * positions 1 to 98 count.
     */
    private fun isUserInRatingList() =
        ratingAdapter.getPositionByRank(userRatingModel?.rank) > 0 && (ratingAdapter.getPositionByRank(
            userRatingModel?.rank
        ) < ratingAdapter.itemCount - 1)

    private fun initRecycler() {
        with(viewBinding) {
            scrollListener = RatingScrollListener(
                topView = viewBinding.ltTopUserRating.llRoot,
                bottomView = viewBinding.ltBottomUserRating.llRoot,
            )
            with(rvData) {
                adapter = ratingAdapter
                addOnScrollListener(scrollListener)
                itemAnimator = null
                // This second listener shows the sticky header lItemHeader once the header row has
                // fully scrolled past the top. It hides the header for any non-linear layout
                // manager.
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                            lItemHeader.visible(layoutManager.isRatingHeaderVisible())
                        } ?: lItemHeader.visible(false)
                    }
                })
            }
        }
    }

    /**
     * Example: with an ad, the header sits at 1. A first fully visible position of 2 shows the
     * sticky header, while 1 keeps it hidden.
     */
    private fun LinearLayoutManager.isRatingHeaderVisible() =
        findFirstCompletelyVisibleItemPosition() > getHeaderPosition()

    private fun getHeaderPosition(): Int {
        return if (adsModel == null) 0 else 1
    }

    private fun Int.isLongAwayPosition() = this > 20

    /**
     * With Moxy's OneExecution strategy, the command runs once and is not replayed when the view
     * reattaches.
     */
    @OneExecution
    override fun showRules() {
        super<RatingView>.showRules()
    }

    override fun getScreenAnalytics(): Map<String, Any> =
        Screen.RATING.applyWithParam(ratingAnalyticsType)

    private fun pushPresenter() {
        presenter.getRatingList(ratingType)
    }

    /**
     * The adapter and scroll listener are detached before super, so the RecyclerView stops
     * referencing them once the view is gone.
     */
    override fun onDestroyView() {
        viewBinding.rvData.adapter = null
        viewBinding.rvData.removeOnScrollListener(scrollListener)
        super.onDestroyView()
    }

    /**
     * Always stops the refresh spinner. Disabling refresh also hides any connection error.
     */
    override fun setRefreshEnable(enable: Boolean) = with(viewBinding.llRefresh) {
        isEnabled = enable
        isRefreshing = false
        if (!enable) {
            viewBinding.ltStatus.hideConnectionError()
        }
    }

    /**
     * Hides both cards and resets the scroll listener before showing the new data. adsModel is set
     * before setData, so the header position matches the new list. The cards are bound and enabled
     * only when a user rating exists.
     */
    override fun onRatingList(ratingsModel: RatingsModel) {
        viewBinding.ltTopUserRating.llRoot.let { llTop ->
            scrollListener.resetVisible()
            llTop.visible(false)
        }
        viewBinding.ltBottomUserRating.llRoot.visible(false)
        adsModel = ratingsModel.adsModel
        ratingAdapter.userModel = ratingsModel.userRating
        userRatingModel = ratingsModel.userRating
        ratingAdapter.setData(ratingsModel.rankings)
        val userRating = ratingsModel.userRating
        if (userRating == null) {
            scrollListener.setRatingVisibility(false)
        } else {
            RatingUserCard(viewBinding.ltTopUserRating).bind(userRating)
            RatingUserCard(viewBinding.ltBottomUserRating).bind(userRating)
            scrollListener.setRatingVisibility(true)
        }
    }

    /**
     * Shows a full-screen error. Its retry logs a "button" refresh, reloads and hides the error.
     */
    override fun onRatingListConnectionError() = with(viewBinding) {
        scrollListener.resetVisible()
        ltTopUserRating.llRoot.visibility = View.INVISIBLE
        ltBottomUserRating.llRoot.visibility = View.INVISIBLE
        ltStatus.showConnectionError(ConnectionError.FULL, {
            analytics.event(Event.REFRESH.applyWithParam("button"), screenAnalytics)
            pushPresenter()
            ltStatus.hideConnectionError()
        })
    }

    /**
     * Only cards that are currently visible are switched to INVISIBLE. The scroll listener is then
     * reset so it does not show them again from stale state.
     */
    override fun onRatingEmpty() {
        if (viewBinding.ltBottomUserRating.llRoot.isVisible) {
            viewBinding.ltBottomUserRating.llRoot.visibility = View.INVISIBLE
        }
        if (viewBinding.ltTopUserRating.llRoot.isVisible) {
            viewBinding.ltTopUserRating.llRoot.visibility = View.INVISIBLE
        }
        scrollListener.resetVisible()
    }

    /**
     * Replaces the adapter items without touching the user cards or adsModel.
     */
    override fun setData(items: List<DisplayableItem>) {
        ratingAdapter.setData(items)
    }

    override fun showAddFavoritesError() {
        toast(R.string.connection_error_snackbar)
    }

    /**
     * Logs the subscribe action for the user. A sticky UpdateSubscriptionsFragmentEvent then tells
     * subscribers, including ones registered later, to refresh.
     */
    override fun changeFavoritesSuccess(userId: String, isSubscribed: Boolean) {
        analytics.event(
            Event.SUBSCRIBE.applyWithThreeParams(
                userId,
                "user",
                AnalyticsFunctions.getSubscribeActionAnalyticsValue(isSubscribed),
            ),
            screenAnalytics,
        )
        EventBus.getDefault().postSticky(UpdateSubscriptionsFragmentEvent())
    }

    companion object {
        /**
         * The type is stored under "arg_type". A value of 0 gives the general rating, and any
         * other value gives experts.
         */
        fun newInstance(type: Int) = AllRatingFragment().apply {
            arguments = bundleOf("arg_type" to type)
        }
    }
}
