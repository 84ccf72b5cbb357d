/*
 * Shows the full bettor rating in a recycler view: the first three entries are grouped into one
 * top item, and the remaining entries follow as single rows. Two pinned cards show the signed-in
 * user's own entry, and RatingScrollListener decides when each card is visible. pushPresenter
 * starts each load, and the presenter answers through the RatingView callbacks: onRatingList fills
 * the adapter and onUserRating binds the cards. EventBus is registered only between onStart and
 * onStop, so the sticky auth event that clears the list and cards is delivered while the fragment
 * is started. Taps on rows, the top group or the cards either open BettorActivity or scroll to the
 * user's row.
 */
package com.valvorix.betting.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.squareup.picasso.Picasso
import com.valvorix.betting.App
import com.valvorix.betting.ConnectionError
import com.valvorix.betting.R
import com.valvorix.betting.activity.BettorActivity
import com.valvorix.betting.adapter.RatingListAdapter
import com.valvorix.betting.adapter.callback.RatingCallback
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.analytics.screen.RatingAnalyticsModel
import com.valvorix.betting.analytics.screen.ScreenAnalyticsModel
import com.valvorix.betting.custom.RatingScrollListener
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.di.subcomponent.rating.RatingModule
import com.valvorix.betting.event.auth.AuthAllRatingFragmentEvent
import com.valvorix.betting.holders.RatingCardHolder
import com.valvorix.betting.listeners.OnRefreshListener
import com.valvorix.betting.model.RatingModel
import com.valvorix.betting.presenter.impl.RatingPresenterImpl
import com.valvorix.betting.ui.SupportRecyclerView
import com.valvorix.betting.ui.decoration.RatingItemDecoration
import com.valvorix.betting.ui.layout.StatusLayout
import com.valvorix.betting.view.RatingView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.ctx
import org.jetbrains.anko.toast
import javax.inject.Inject

class AllRatingFragment : BaseFragment(), RatingView {
    override fun onInternetConnectionError() {
        super<RatingView>.onInternetConnectionError()
    }

    override fun getLayoutResource(): Int = R.layout.fragment_all_rating

    @set:Inject
    lateinit var presenter: RatingPresenterImpl

    @set:Inject
    lateinit var picasso: Picasso

    override fun injectDependencies(applicationComponent: ApplicationComponent) {
        applicationComponent.plus(RatingModule(this)).injectTo(this)
    }

    /**
     * Sticky delivery means an event posted while the fragment was stopped still arrives once it
     * registers in onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onAllRatingUpdate(event: AuthAllRatingFragmentEvent) {
        // The sticky event is removed so it is handled only once and not replayed on the next
        // registration.
        EventBus.getDefault().removeStickyEvent(event)
        // Clears the loaded flag, empties the list and drops the cached user entry, leaving both
        // cards hidden until new data binds them.
        isLoaded = false
        adapter.removeItems()
        userRatingModel = null
        scrollListener.resetVisible()
        ltTopUserRating.visibility = View.INVISIBLE
        ltBottomUserRating.visibility = View.INVISIBLE
    }

    private var userRatingModel: RatingModel? = null
    private var hasData = false
    /**
     * This one manager is shared by the recycler and the card click handlers, which read the first
     * fully visible position from it.
     */
    private val manager = LinearLayoutManager(context)
    /**
     * onClickTop indexes into the grouped top-three item, while onClick indexes into the flat
     * adapter list.
     */
    private val callback = object : RatingCallback() {
        override fun onClickTop(position: Int) {
            val model = adapter.getItemFromTop(position)
            startUserByModel(model)
        }

        override fun onClick(holder: RecyclerView.ViewHolder?) {
            val position = holder!!.adapterPosition
            val model = adapter.getItem(position)
            startUserByModel(model)
        }
    }

    private lateinit var adapter: RatingListAdapter

    private lateinit var scrollListener: RatingScrollListener

    // views of the fragment layout
    private val rvData: SupportRecyclerView get() = view!!.findViewById(R.id.rvData) as SupportRecyclerView
    /**
     * Each getter looks the view up again on every access and throws if the fragment has no view,
     * so they are only usable while the view exists.
     */
    private val ltTopUserRating: View get() = view!!.findViewById(R.id.ltTopUserRating)
    private val ltBottomUserRating: View get() = view!!.findViewById(R.id.ltBottomUserRating)
    private val llRefresh: SwipeRefreshLayout get() = view!!.findViewById(R.id.llRefresh) as SwipeRefreshLayout
    private val ltStatus: StatusLayout get() = view!!.findViewById(R.id.ltStatus) as StatusLayout
    private val vAdditional: View get() = view!!.findViewById(R.id.vAdditional)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = RatingListAdapter(picasso, context = ctx, callback = callback)

        //recycler view
        rvData.layoutManager = manager
        rvData.adapter = adapter
        rvData.addItemDecoration(RatingItemDecoration(context!!, R.dimen.old_item_divider))
        scrollListener = RatingScrollListener(ltTopUserRating, ltBottomUserRating)
        rvData.addOnScrollListener(scrollListener)
        // Turning off item animations keeps item changes from animating.
        rvData.itemAnimator = null

        ltTopUserRating.setOnClickListener {
            // Only positions above 0 are scrolled to, because position 0 is the grouped top three
            // rather than a single row.
            val position = adapter.getPositionByRank(userRatingModel?.rank)
            if (position > 0) {
                // When the target is more than 30 rows away, the list first jumps to 30 rows past
                // it so the smooth scroll covers only 30 rows. For example, with the target at 120
                // and the first visible row at 10, the distance is 110, so it jumps to 150 and
                // then smooth-scrolls back up to 120.
                if (absBetweenPositions(position, manager.findFirstCompletelyVisibleItemPosition())
                        .isLongAwayPosition()) rvData.scrollToPosition(position + 30)
                rvData.smoothScrollToPosition(position)
            }
        }
        ltBottomUserRating.setOnClickListener {
            // When the user's row is not in the listed range, the bottom card targets the last
            // adapter item instead.
            val position = if (isUserInRatingList()) adapter.getPositionByRank(userRatingModel?.rank)
            else adapter.itemCount - 1
            // Mirrors the top card: a far target first jumps to 30 rows before it, then
            // smooth-scrolls down. For example, a target of 200 with row 5 visible jumps to 170
            // first.
            if (absBetweenPositions(position, manager.findFirstCompletelyVisibleItemPosition())
                    .isLongAwayPosition()) rvData.scrollToPosition(position - 30)
            rvData.smoothScrollToPosition(position)
        }

        //swipe layout
        llRefresh.setColorSchemeColors(ContextCompat.getColor(context!!, R.color.old_accent))
        // Pull-to-refresh stays disabled until the first onRatingList call enables it.
        llRefresh.isEnabled = false
        llRefresh.setOnRefreshListener(object : OnRefreshListener(this) {
            override fun onRefresh() {
                super.onRefresh()
                pushPresenter()
            }
        })
    }

    /**
     * Returns true only when the user's position is above 0 and below the last index, so a match
     * on the final item counts as not listed.
     */
    private fun isUserInRatingList(): Boolean {
        if (adapter.getPositionByRank(userRatingModel?.rank) > 0) {
            val positionByRank = adapter.getPositionByRank(userRatingModel?.rank)
            if (positionByRank < adapter.itemCount - 1)
                return true
        }
        return false
    }

    /**
     * Stops any refresh spinner and resets card visibility before showing the toast.
     */
    override fun onInnerError() {
        hideRefresh()
        scrollListener.resetVisible()
        activity!!.toast(R.string.old_error_inner)
    }

    override fun onRatingList(list: List<RatingModel>) {
        if (!list.isEmpty()) {
            val models = mutableListOf<Any?>()

            // Holds up to three entries; the same number is later compared with the user's rank.
            val size = if (list.size > 3) 3 else list.size
            // For example, five models produce [[m0, m1, m2], m3, m4]: the top group is a single
            // nested list at index 0.
            models.add(((0..size - 1).mapTo(mutableListOf()) { list[it] }))

            (3..list.size - 1).mapTo(models) { list[it] }

            // The nested group is not a RatingModel, so its key is null, and sortBy orders null
            // keys first, which keeps the group at index 0.
            if (models.size > 1)
                models.sortBy {
                    (it as? RatingModel)?.rank
                }

            scrollListener.resetVisible()

            adapter.addItems(models)
            // When the user's rank is beyond the top group, a null item is appended after the
            // rows. userRate is set in onUserRating, so it only takes effect if that call came
            // before this one.
            adapter.userRate?.let {
                if (it > size) adapter.addItem(null)
            }
            // A zero-distance scroll makes the listener re-evaluate card visibility against the
            // new items without any actual scrolling.
            scrollListener.onScrolled(rvData, 0, 0)
        }
        if (!llRefresh.isEnabled) llRefresh.isEnabled = true
        hideRefresh()
    }

    fun hideRefresh() {
        if (llRefresh.isRefreshing) llRefresh.isRefreshing = false
    }

    override fun onRatingListConnectionError() {
        hideRefresh()
        scrollListener.resetVisible()
    }

    override fun onRatingEmpty() {
    }

    override fun showProgress() {
        adapter.showProgress()
    }

    override fun hideProgress() {
        adapter.hideProgress()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Both cards are hidden first, then bound from the same model. The scroll listener is only
     * allowed to show them when a user entry exists.
     */
    override fun onUserRating(userModel: RatingModel?, size: Int) {
        this.userRatingModel = userModel
        adapter.userRate = userModel?.rank
        ltTopUserRating.visibility = View.INVISIBLE
        ltBottomUserRating.visibility = View.INVISIBLE
        if (userModel != null) {
            adapter.bindRatingHolder(userModel, RatingCardHolder(ltTopUserRating))
            adapter.bindRatingHolder(userModel, RatingCardHolder(ltBottomUserRating))
            scrollListener.setRatingVisibility(true)
        } else scrollListener.setRatingVisibility(false)
    }

    override fun onLoadData() {
        if (isNeedToLoad()) pushPresenter()
    }

    fun pushPresenter() {
        if (!adapter.isShowProgress()) {
            adapter.hideProgress()
        }
        // Every request asks for the user to be included in the response.
        val option = hashMapOf<String, String>(
            "include" to "user"
        )
        val userId = App.instance.user?.userId
        if (userId != null) {
            // A copy gets user_id, so the presenter receives both the extended map and the
            // unchanged base map.
            val optionWithId = HashMap(option)
            optionWithId["user_id"] = userId
            presenter.getRatingByUserId(optionWithId, option)
        } else presenter.getRatingList(option)
    }

    override fun onAnalyticsScreen() {
        Analytics.screen(screenAnalytics)
    }

    override val screenAnalytics: ScreenAnalyticsModel
        get() = ScreenAnalyticsModel(RatingAnalyticsModel("all"))

    val additional: View get() = vAdditional

    /**
     * The threshold of 30 rows that decides when to jump before smooth scrolling.
     */
    private fun Int.isLongAwayPosition(): Boolean = this > 30

    private fun absBetweenPositions(first: Int, second: Int): Int = Math.abs(first - second)

    private fun startUserByModel(model: RatingModel?) {
        // Each extra is null when the model or its user is null.
        startActivity(Intent(ctx, BettorActivity::class.java)
            .putExtra("user_id", model?.userId)
            .putExtra("name", model?.user?.name)
            .putExtra("avatar", model?.user?.avatar))
    }

    override fun getHasData(): Boolean {
        return hasData
    }

    override fun getEmptyViewConnectionErrorType(): ConnectionError {
        return ConnectionError.FULL
    }

    /**
     * Resets the spinner and cards, then shows a full-screen connection error whose retry reloads
     * the data and hides the error.
     */
    override fun onEmptyViewConnectionError() {
        onRatingListConnectionError()
        ltStatus.showConnectionError(getEmptyViewConnectionErrorType(), View.OnClickListener {
            pushPresenter()
            ltStatus.hideConnectionError()
        })
    }

    override fun onDataViewConnectionError() {

    }
}
