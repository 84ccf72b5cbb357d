/*
 * Shows a paged, searchable list of the users who follow a given user, or whom that user follows,
 * and lets the viewer open a profile or follow and unfollow from each row. The activity reads the
 * user id and mode from the intent and passes them to the presenter on every load. Results come
 * back through the overridden FollowersListView methods, which add or replace rows, show progress,
 * or show empty and error states. Scrolling near the end, pull-to-refresh and the retry buttons
 * all end in loadData. Follow taps go through the inherited subscribe and unsubscribe calls, and
 * the favorites callbacks forward each result to the presenter.
 */
package com.valvorix.betting.followers

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.App
import com.valvorix.betting.ConnectionError
import com.valvorix.betting.R
import com.valvorix.betting.activity.SubscribeActivity
import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.auth.presentation.screen.main.AuthActivity
import com.valvorix.betting.databinding.ActivityFollowersBinding
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.event.AuthFromEvent
import com.valvorix.betting.event.UpdateSubscriptionsFragmentEvent
import com.valvorix.betting.followers.adapter.FollowersAdapter
import com.valvorix.betting.followers.model.FollowerModel
import com.valvorix.betting.followers.presenter.FollowersListPresenter
import com.valvorix.betting.listeners.impl.EndlessRecyclerViewListenerImpl
import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.user.presentation.screen.bettor.BettorActivity
import com.valvorix.betting.utils.AnalyticsFunctions
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.getColorFromAttr
import com.valvorix.betting.utils.visible
import com.valvorix.betting.view.FollowersListView
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class FollowersListActivity : SubscribeActivity(R.layout.activity_followers), FollowersListView {

    companion object {
        private const val NEED_LOAD_MORE_ITEMS_BORDER_SIZE = 3
    }

    private val viewBinding: ActivityFollowersBinding by viewBinding(ActivityFollowersBinding::bind, R.id.llRootLayout)

    /**
     * Falls back to the signed-in user's id; if both are null, loadData does nothing and the list
     * stays empty.
     */
    private val userId by lazy { intent.getStringExtra("user_id") ?: App.instance.user?.userId }
    /**
     * Defaults to FOLLOWERS; any other value picks the followed-list title, empty texts and
     * analytics type.
     */
    private val mode by lazy {
        intent.getParcelableExtra<FollowModeEnum>("mode") ?: FollowModeEnum.FOLLOWERS
    }

    /**
     * Koin hands this activity to the presenter as a parameter, which ties the presenter's
     * lifetime to this screen and explains the dispose call in onDestroy.
     */
    private val presenter: FollowersListPresenter by inject { parametersOf(this) }

    /**
     * Built at construction time with method references, so row taps reach openProfile and follow.
     */
    private val followersAdapter: FollowersAdapter = FollowersAdapter(
        openProfileListener = this::openProfile,
        followListener = this::follow
    )

    // The first query change reported by the search view is skipped
    private var changesThenStart: Boolean = false
    /**
     * Nullable because the menu item's action view is cast with as?, and every use goes through a
     * safe call.
     */
    private var searchView: SearchView? = null

    /**
     * loadData runs last so the recycler, adapter and refresh layout are ready before any result
     * arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        initRecycler()
        initSwipeRefresh()
        loadData()
    }

    override fun onResume() {
        super.onResume()
        analytics.screen(screenAnalytics)
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy so no presenter work outlives the activity.
        presenter.dispose()
        super.onDestroy()
    }

    /**
     * For example, FOLLOWERS gives type "subscribers", and every other mode gives "subscribes".
     */
    override fun getScreenAnalytics(): Map<String, Any> =
        when (mode) {
            FollowModeEnum.FOLLOWERS -> Screen.PROFILE.applyWithBiParams("type", "subscribers")
            else -> Screen.PROFILE.applyWithBiParams("type", "subscribes")
        }

    override fun showProgress() {
        // The empty and error states hide the recycler, so it is shown again before the progress
        // row is added.
        viewBinding.rvData.visible(true)
        followersAdapter.showProgress()
    }

    override fun hideProgress() {
        // Runs the FollowersListView default explicitly, then removes the adapter's own progress
        // row.
        super<FollowersListView>.hideProgress()
        followersAdapter.hideProgress()
    }

    override fun onFollowList(models: List<FollowerModel>) {
        viewBinding.ltStatus.hideConnectionError()
        // Appends a page to the rows already shown, while setData below replaces the whole list.
        followersAdapter.addData(models)
    }

    override fun setData(list: List<FollowerModel>) = followersAdapter.setData(list)

    override fun setRefreshEnabled(state: Boolean) = with(viewBinding.llRefresh) {
        isEnabled = state
        // Stops the spinner in either case; the refresh listener disabled the layout, and this is
        // where it is turned back on.
        isRefreshing = false
    }

    override fun onSearchResultEmpty() {
        viewBinding.rvData.visible(false)
        viewBinding.ltStatus.showEmptyWithRetry(
            getString(R.string.followers_empty_title),
            getString(R.string.followers_empty_subtitle),
            R.drawable.ic_replay,
            { v ->
                viewBinding.ltStatus.hideEmptyWithRetry()
                // Retrying an empty search resets the presenter and reloads the plain list instead
                // of running the query again.
                presenter.resetData()
                loadData()
            }, R.layout.layout_empty_data_followers
        )
    }

    override fun onSearchResultError() {
        viewBinding.ltStatus.showConnectionError(
            ConnectionError.FULL,
            { v ->
                analytics.event(Event.REFRESH.applyWithParam("button"), screenAnalytics)
                viewBinding.ltStatus.hideConnectionError()
                // Unlike a list error, a search error retries through the presenter's search path.
                presenter.retrySearchLoad()
            }, R.layout.followers_full_error
        )
    }

    override fun showFullProgress() {
        viewBinding.rvData.visible(true)
        followersAdapter.showFullProgress()
    }

    override fun onFollowListError() {
        val errorMode: ConnectionError

        // With 0 rows the full-screen error replaces the list; with, say, 20 rows already loaded,
        // the partial error keeps them visible.
        if (followersAdapter.itemCount == 0) {
            errorMode = ConnectionError.FULL
            viewBinding.rvData.visible(false)
        } else {
            errorMode = ConnectionError.PART
        }

        viewBinding.ltStatus.showConnectionError(
            errorMode,
            { v ->
                analytics.event(Event.REFRESH.applyWithParam("button"), screenAnalytics)
                viewBinding.ltStatus.hideConnectionError()
                loadData()
            }, R.layout.followers_full_error
        )
    }

    override fun onFollowListEmpty() {
        viewBinding.rvData.visible(false)
        var emptyTitleId = R.string.followers_empty_title
        var emptySubtitleId = R.string.followers_empty_subtitle
        // Any mode other than FOLLOWERS shows the followed-list texts.
        if (mode != FollowModeEnum.FOLLOWERS) {
            emptyTitleId = R.string.followed_empty_title
            emptySubtitleId = R.string.followed_empty_subtitle
        }
        viewBinding.ltStatus.showEmptyWithRetry(
            getString(emptyTitleId),
            getString(emptySubtitleId),
            R.drawable.ic_replay,
            { v ->
                viewBinding.ltStatus.hideEmptyWithRetry()
                presenter.resetData()
                loadData()
            }, R.layout.layout_empty_data_followers
        )
    }

    override fun filterData(query: String) {
        followersAdapter.filterData(query)
    }

    private fun follow(userIdSubscribed: String, subscribe : Boolean) {
        // A guest cannot follow, so the tapped row goes through changeFollowStateBackById and auth
        // is started. The sticky event keeps the screen analytics for a subscriber that registers
        // later.
        if (App.instance.user == null) {
            followersAdapter.changeFollowStateBackById(userIdSubscribed)
            analytics.event(
                Event.START_AUTH.applyWithParam(AnalyticsAuthInitiator.SUBSCRIPTION_TO_USER.analyticsValue),
                screenAnalytics
            )
            EventBus.getDefault().postSticky(
                AuthFromEvent(
                    screenAnalytics
                )
            )
            startActivity(createIntent(AuthActivity::class.java))
        } else {
            when (subscribe) {
                true -> {
                    // Only the subscribe path passes isAllowedToAuth = true.
                    subscribe(userIdSubscribed, UserFavoriteType.USER, isAllowedToAuth = true)
                }
                false -> unsubscribe(userIdSubscribed, UserFavoriteType.USER)
            }
            // Posted as soon as the request is issued, before its result is known.
            EventBus.getDefault().postSticky(UpdateSubscriptionsFragmentEvent())
            analytics.event(
                Event.SUBSCRIBE.applyWithThreeParams(
                    userIdSubscribed,
                    "user",
                    AnalyticsFunctions.getSubscribeActionAnalyticsValue(subscribe)
                ), screenAnalytics
            )
        }
    }

    private fun openProfile(bettor: FollowerModel) {
        // Passes the row's id, name and avatar to the profile screen under these extra keys.
        startActivity(createIntent(
            BettorActivity::class.java,
            "id" to bettor.id,
            "arg_user_name" to bettor.name,
            "arg_user_avatar" to bettor.avatar
        ))
    }

    override fun onAddToFavorites(view: View?, type: UserFavoriteType, model: FavoritesModel) {
        super.onAddToFavorites(view, type, model)
        // After the base handling, the presenter is told about the change, with true for an add
        // and false for a removal.
        presenter.publishFavoritesChanges(model, type, true)
    }

    override fun onRemoveFromFavorites(view: View?, type: UserFavoriteType, model: FavoritesModel) {
        super.onRemoveFromFavorites(view, type, model)
        presenter.publishFavoritesChanges(model, type, false)
    }

    override fun onChangeFavoritesError(
        view: View?,
        type: UserFavoriteType,
        id: String,
        isSubscribe: Boolean
    ) {
        super.onChangeFavoritesError(view, type, id, isSubscribe)
        // On failure the row with that id goes through changeFollowStateBackById.
        followersAdapter.changeFollowStateBackById(id)
    }

    private fun loadData() {
        userId?.let { presenter.loadData(it, mode) }
    }

    private fun initSwipeRefresh() = with(viewBinding.llRefresh) {
        setColorSchemeColors(this@FollowersListActivity.getColorFromAttr(R.attr.clPrimary))
        setOnRefreshListener {
            analytics.event(Event.REFRESH.applyWithParam("ptr"), screenAnalytics)
            // The adapter is cleared and the presenter reset before reloading, so the first page
            // replaces the list instead of being appended to old rows. The layout stays disabled
            // until setRefreshEnabled is called.
            followersAdapter.clear()
            presenter.resetData()
            loadData()
            isEnabled = false
        }
    }

    private fun initRecycler() = with(viewBinding.rvData) {
        // Assumes the recycler already has a LinearLayoutManager; any other type throws
        // ClassCastException here.
        val layoutManager = layoutManager as LinearLayoutManager
        val scrollListener = object :
            EndlessRecyclerViewListenerImpl(layoutManager) {
            override fun onLoadMore() {
                // While a progress row is showing, a page is already loading, so further scroll
                // triggers are ignored.
                if (!followersAdapter.hasProgress())
                    loadData()

            }
        }
        scrollListener.setLoadBorderSize(NEED_LOAD_MORE_ITEMS_BORDER_SIZE)
        addOnScrollListener(scrollListener)
        // Removing the item animator turns off change animations for the whole list.
        itemAnimator = null
        setAdapter(followersAdapter)
    }

    private fun initToolbar() = with(viewBinding.toolbar) {
        title =
            if (mode == FollowModeEnum.FOLLOWERS) getString(R.string.followers_list_title) else getString(
                R.string.followed_list_title
            )
        setNavigationOnClickListener { onBackPressed() }
        // The menu must be inflated before initSearch looks up the search item.
        inflateMenu(R.menu.menu_search)
        initSearch()
    }

    private fun initSearch() {
        searchView = viewBinding.toolbar.menu.findItem(R.id.search).actionView as? SearchView
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submit is consumed and does nothing, because searching happens as the text changes.
            override fun onQueryTextSubmit(query: String?): Boolean = true
            override fun onQueryTextChange(newText: String?): Boolean {
                newText?.let { text ->
                    if (!changesThenStart) {
                        changesThenStart = true
                    } else {
                        // Every later change, including an empty string, goes to the presenter
                        // together with the current mode.
                        presenter.onSearchQueryChanged(text, mode)
                    }
                }
                return true
            }
        })
    }
}
