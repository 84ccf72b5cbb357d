/*
 * Runs a search screen whose query comes from three paths: debounced typing, an explicit Enter or
 * Done submit, and the clear button. Each path updates oldText and then calls pushPresenter, which
 * hands the current searchType and query to the presenter, and results come back through setData
 * into the adapter. Adapter callbacks open matches or profiles, switch into a users or teams
 * search, or toggle subscriptions. Favorite changes are reported back through onAddToFavorites or
 * onRemoveFromFavorites, which send analytics and post sticky EventBus events. The activity
 * receives bus events only between onStart and onStop.
 */
package com.valvorix.betting.search.presentation.screen.search_list

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.ConnectionError
import com.valvorix.betting.R
import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.auth.presentation.screen.main.AuthActivity
import com.valvorix.betting.base.BaseMvpScopedActivity
import com.valvorix.betting.databinding.ActivitySearchListBinding
import com.valvorix.betting.enums.SearchTypeEnum
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.event.SearchChangeFavoritesEvent
import com.valvorix.betting.event.UpdateSubscriptionsFragmentEvent
import com.valvorix.betting.event.UpdateTagsFavoriteEvent
import com.valvorix.betting.listeners.ReactiveTextWatcher
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.match.presentation.screen.main.MatchActivity
import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.search.domain.model.SearchMatchModel
import com.valvorix.betting.search.domain.model.SearchProfileModel
import com.valvorix.betting.search.presentation.adapter.SearchListAdapter
import com.valvorix.betting.search.presentation.base.BaseSearchView
import com.valvorix.betting.user.presentation.screen.bettor.BettorActivity
import com.valvorix.betting.utils.AnalyticsFunctions
import com.valvorix.betting.utils.closeKeyboard
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.toast
import com.valvorix.betting.utils.visible
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import moxy.ktx.moxyPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class SearchListActivity : BaseMvpScopedActivity(R.layout.activity_search_list), BaseSearchView {

    /**
     * The binding is looked up under the llRootLayout view, so that id must stay on the root of
     * activity_search_list.
     */
    private val viewBinding: ActivitySearchListBinding by viewBinding(ActivitySearchListBinding::bind, R.id.llRootLayout)
    /**
     * The five callbacks are passed by position: team search, user search, profile, match,
     * subscribe. Their order must match the SearchListAdapter constructor, or taps would reach the
     * wrong handler.
     */
    private val searchListAdapter: SearchListAdapter by lazy {
        SearchListAdapter(
            this::openTeamSearch,
            this::openUserSearch,
            this::openProfile,
            this::openMatch,
            this::subscribe,
        )
    }
    /**
     * Assigned in initSearchInput during onCreate and disposed in onDestroy.
     */
    lateinit var watcherDisposable: Disposable

    /**
     * Built lazily with the shared delay. Its lambda shows the clear icon only while the text it
     * receives is non-empty.
     */
    private val textWatcher: ReactiveTextWatcher by lazy {
        ReactiveTextWatcher(TEXT_LISTENER_DELAY) {
            viewBinding.imgClear.visible(it.isNotEmpty())
        }
    }

    /**
     * The last query sent to the presenter. pushPresenter reads it, and the submit path compares
     * against it to skip a repeated search for unchanged text.
     */
    var oldText = ""
    /**
     * Set from the intent in onCreate, then switched between ALL, USERS and TEAMS by the
     * extended-search callbacks and by back navigation.
     */
    private lateinit var searchType: SearchTypeEnum
    private var fromExtendedSearch = false

    /**
     * Koin builds the presenter with the same intent type that onCreate reads, so the presenter
     * and searchType start out in agreement.
     */
    private val presenter: SearchListPresenter by moxyPresenter {
        inject<SearchListPresenter> { parametersOf(getTypeFromIntent(intent)) }.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initSearch, because any pushPresenter call reads this lateinit field and
        // would throw if it were still unset.
        searchType = getTypeFromIntent(intent)
        initSearch()
        initRecycler()
    }

    override fun onStart() {
        super.onStart()
        // Because changeFavorites is sticky, an event posted while the activity is stopped is
        // still delivered when this registration happens again.
        EventBus.getDefault().register(this)
    }

    override fun getScreenAnalytics(): Map<String, Any> = Screen.SEARCH_ALL.apply()

    override fun onResume() {
        super.onResume()
        analytics.screen(getScreenAnalytics())
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        // Disposed before super so that a late debounced emission can no longer call pushPresenter
        // on a destroyed activity.
        watcherDisposable.dispose()
        super.onDestroy()
    }

    /**
     * Inside a users or teams search, back returns to the ALL list with the same query rather than
     * closing. For example, opening the user search and typing "ab" gives USERS with "ab";
     * pressing back then searches ALL with "ab".
     */
    override fun onBackPressed() {
        if (fromExtendedSearch) {
            fromExtendedSearch = false
            searchType = SearchTypeEnum.ALL
            pushPresenter()
        } else {
            super.onBackPressed()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun changeFavorites(event: SearchChangeFavoritesEvent) {
        // Removing the sticky copy means the event is handled once and is not delivered again at
        // the next register call in onStart.
        EventBus.getDefault().removeStickyEvent(event)
        presenter.subscribeStatusChangedEvent(event)
    }

    override fun onSearchError() {
        with(viewBinding) {
            // Focus and keyboard are dropped so the full-screen error can be seen. The retry
            // action logs REFRESH, hides the error, and repeats the current search.
            etSearch.clearFocus()
            this@SearchListActivity.closeKeyboard(etSearch)
            ltStatus.showConnectionError(ConnectionError.FULL, {
                analytics.event(Event.REFRESH.applyWithParam("button"), getScreenAnalytics())
                ltStatus.hideConnectionError()
                pushPresenter()
            })
        }
    }

    override fun onChangeFavoritesError() {
        toast(R.string.error_inner)
    }

    override fun setData(data: List<DisplayableItem>) {
        searchListAdapter.setData(data)
    }

    /**
     * Logs which initiator asked for sign-in, then opens the auth screen.
     */
    override fun showAuth(initiator: AnalyticsAuthInitiator) {
        analytics.event(Event.START_AUTH.applyWithParam(initiator.analyticsValue), getScreenAnalytics())
        startActivity(createIntent(AuthActivity::class.java))
    }

    private fun initRecycler() {
        viewBinding.rvData.adapter = searchListAdapter
    }

    private fun initSearch() {
        with(viewBinding) {
            imgBack.setOnClickListener {
                onBackPressed()
            }
        }
        initSearchCleaner()
        initSearchInput()
    }

    private fun initSearchInput() {
        // Set on explicit submit so the following debounced text change is skipped
        var isSubmit = false
        // Results are observed on the main thread because the handler touches views. In the
        // success branch, when the flag is set the emission is dropped and the flag is reset.
        // Example: the user types "abc" and presses Enter before the delay ends. The search runs
        // at once, and the later debounced "abc" only clears isSubmit.
        watcherDisposable = textWatcher.subscribeToTextChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { text ->
                    if (!isSubmit) {
                        text?.let { oldText = it }
                        viewBinding.ltStatus.hideConnectionError()
                        pushPresenter()
                        analytics.event(Event.SEARCH.applyWithParam(oldText), getScreenAnalytics())
                        viewBinding.imgClear.visible(text.isNotEmpty())
                    } else {
                        isSubmit = false
                    }
                },
                { err ->
                    AppLogger.error(err)
                },
            )
        with(viewBinding.etSearch) {
            addTextChangedListener(textWatcher)
            setOnEditorActionListener { _, actionId, event ->
                if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                    text?.toString()?.let { inputText ->
                        if (oldText != inputText) {
                            // Set only with a new query, whose debounced emission is still to come,
                            // so that emission does not start a second search.
                            isSubmit = true
                            // Storing the submitted text here means a second Enter with the same
                            // text skips the search and only closes the keyboard.
                            oldText = inputText
                            viewBinding.ltStatus.hideConnectionError()
                            pushPresenter()
                            analytics.event(Event.SEARCH_CLICK.applyWithParam(oldText), getScreenAnalytics())
                        }
                        // Runs whether or not the query changed.
                        closeKeyboard()
                    }
                    true
                } else {
                    false
                }
            }
        }
    }

    private fun initSearchCleaner() {
        with(viewBinding.imgClear) {
            setOnClickListener {
                visible(false)
                // ignore is raised only while the text is cleared and lowered right after. The
                // empty query is then sent straight through pushPresenter instead of waiting for
                // the delay.
                textWatcher.ignore = true
                viewBinding.etSearch.text.clear()
                textWatcher.ignore = false
                oldText = ""
                pushPresenter()
            }
        }
    }

    /**
     * The single entry point for searches. It always uses the current searchType and oldText, so
     * callers update those fields first.
     */
    private fun pushPresenter() {
        presenter.searchForType(searchType, oldText)
    }

    /**
     * A missing extra, or one that is not a SearchTypeEnum, falls back to ALL.
     */
    private fun getTypeFromIntent(intent: Intent) =
        (intent.getSerializableExtra("arg_search_type") as? SearchTypeEnum) ?: SearchTypeEnum.ALL

    private fun openMatch(match: SearchMatchModel) {
        // Only the match id is passed. The bettor screen below also gets the name and avatar so it
        // can show them without a lookup.
        startActivity(createIntent(MatchActivity::class.java, "id" to match.id))
    }

    private fun openProfile(profile: SearchProfileModel) {
        startActivity(
            createIntent(
                BettorActivity::class.java,
                "id" to profile.id,
                "arg_user_name" to profile.name,
                "arg_user_avatar" to profile.avatar,
            ),
        )
    }

    private fun openUserSearch() {
        // The flag makes the next back press return to ALL instead of finishing.
        fromExtendedSearch = true
        searchType = SearchTypeEnum.USERS
        pushPresenter()
    }

    private fun openTeamSearch() {
        // Same pattern as openUserSearch, but narrowed to teams.
        fromExtendedSearch = true
        searchType = SearchTypeEnum.TEAMS
        pushPresenter()
    }

    private fun subscribe(id: String, type: UserFavoriteType, isSubscribe: Boolean) {
        // Forwards the toggle to the presenter. The activity changes no local state here.
        presenter.changeSubscribeStatus(id, type, isSubscribe)
    }

    /**
     * Sends one SUBSCRIBE event with the id of the nested model that matches the type. A null
     * nested model becomes the string "null" through toString. Types other than the four listed
     * send nothing.
     */
    private fun sendSubscribeAnalytics(favorite: FavoritesModel, type: UserFavoriteType, isSubscribe: Boolean) {
        when (type) {
            UserFavoriteType.MATCH -> analytics.event(
                Event.SUBSCRIBE.applyWithThreeParams(
                    favorite.match?.id.toString(),
                    "match",
                    AnalyticsFunctions.getSubscribeActionAnalyticsValue(isSubscribe),
                ),
                getScreenAnalytics(),
            )

            UserFavoriteType.TEAM -> analytics.event(
                Event.SUBSCRIBE.applyWithThreeParams(
                    favorite.team?.id.toString(),
                    "team",
                    AnalyticsFunctions.getSubscribeActionAnalyticsValue(isSubscribe),
                ),
                getScreenAnalytics(),
            )

            UserFavoriteType.TOURNAMENT -> analytics.event(
                Event.SUBSCRIBE.applyWithThreeParams(
                    favorite.tournament?.id.toString(),
                    "tournament",
                    AnalyticsFunctions.getSubscribeActionAnalyticsValue(isSubscribe),
                ),
                getScreenAnalytics(),
            )

            UserFavoriteType.USER -> analytics.event(
                Event.SUBSCRIBE.applyWithThreeParams(
                    favorite.user?.id.toString(),
                    "user",
                    AnalyticsFunctions.getSubscribeActionAnalyticsValue(isSubscribe),
                ),
                getScreenAnalytics(),
            )

            else -> {}
        }
    }

    /**
     * TEAM and TOURNAMENT post only a sticky tag refresh. USER posts a subscriptions refresh and
     * has the presenter publish the added change. Other types get analytics only.
     */
    override fun onAddToFavorites(type: UserFavoriteType, model: FavoritesModel) {
        sendSubscribeAnalytics(model, type, true)
        when (type) {
            UserFavoriteType.TEAM,
            UserFavoriteType.TOURNAMENT,
            -> EventBus.getDefault().postSticky(UpdateTagsFavoriteEvent())

            UserFavoriteType.USER -> {
                EventBus.getDefault().postSticky(UpdateSubscriptionsFragmentEvent())
                presenter.publishFavoritesChanges(model, type, true)
            }

            else -> {}
        }
    }

    /**
     * Mirrors onAddToFavorites, with false passed for both the analytics action and the published
     * change.
     */
    override fun onRemoveFromFavorites(type: UserFavoriteType, model: FavoritesModel) {
        sendSubscribeAnalytics(model, type, false)
        when (type) {
            UserFavoriteType.TEAM,
            UserFavoriteType.TOURNAMENT,
            -> EventBus.getDefault().postSticky(UpdateTagsFavoriteEvent())

            UserFavoriteType.USER -> {
                EventBus.getDefault().postSticky(UpdateSubscriptionsFragmentEvent())
                presenter.publishFavoritesChanges(model, type, false)
            }

            else -> {}
        }
    }

    companion object {
        /**
         * Delay passed to ReactiveTextWatcher for its debounced text emissions.
         */
        private const val TEXT_LISTENER_DELAY = 500L
    }
}
