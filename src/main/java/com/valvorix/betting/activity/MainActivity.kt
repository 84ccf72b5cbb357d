/*
 * Runs the app's main screen: four tab fragments in a ViewPager kept in step with a bottom
 * navigation bar, plus the glue between presenters, the stored lists in utils and the fragments.
 * onCreate builds the pager, sends one request per known id of the stored user, starts GCM
 * registration when Play Services is usable, may show a rating dialog and picks the first tab from
 * the "action" extra. Presenter callbacks rewrite the subscription and favorites sets in utils,
 * then post sticky EventBus events so the fragments reload. The activity is registered on EventBus
 * only between onStart and onStop, so sticky events posted while it is stopped reach it on the
 * next onStart.
 */
package com.valvorix.betting.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.annotation.IdRes
import android.support.v4.view.ViewPager
import android.util.Log
import android.view.View
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.gson.Gson
import com.valvorix.betting.App
import com.valvorix.betting.R
import com.valvorix.betting.adapter.StatePagerAdapter as ViewPagerAdapter
import com.valvorix.betting.adapter.callback.RateCallback
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.di.subcomponent.user.auth.session.SessionModule
import com.valvorix.betting.enums.SubscribeEnum
import com.valvorix.betting.event.MatchListEvent
import com.valvorix.betting.event.UpdateFavoriteEvent
import com.valvorix.betting.event.UpdateLiveEvent
import com.valvorix.betting.event.UpdateMatchListEvent
import com.valvorix.betting.event.UpdateSubscriptionsFragmentEvent
import com.valvorix.betting.event.UpdateTagsFavoriteEvent
import com.valvorix.betting.event.auth.AuthAllRatingFragmentEvent
import com.valvorix.betting.event.auth.AuthLiveFragmentEvent
import com.valvorix.betting.event.auth.AuthMatchListFragmentEvent
import com.valvorix.betting.event.auth.AuthMonthRatingFragmentEvent
import com.valvorix.betting.event.auth.AuthProfileCreatedFragmentEvent
import com.valvorix.betting.event.auth.AuthProfileFragmentEvent
import com.valvorix.betting.event.auth.AuthSubscriptionsFragmentEvent
import com.valvorix.betting.event.auth.AuthWeekRatingFragmentEvent
import com.valvorix.betting.fragment.AuthFragment
import com.valvorix.betting.fragment.BaseFragment
import com.valvorix.betting.fragment.LiveFragment
import com.valvorix.betting.fragment.MainFragment
import com.valvorix.betting.fragment.MatchCenterFragment
import com.valvorix.betting.fragment.MatchListFragment
import com.valvorix.betting.fragment.ProfileFragment
import com.valvorix.betting.fragment.RatingFragment
import com.valvorix.betting.fragment.SocialFragment
import com.valvorix.betting.fragment.UserFragment
import com.valvorix.betting.fragment.forecast.ForecastFragment
import com.valvorix.betting.gcm.RegistrationIntentService
import com.valvorix.betting.listeners.OnAuthListener
import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.model.SubscribesModel
import com.valvorix.betting.model.UserModel
import com.valvorix.betting.model.UserProfileModel
import com.valvorix.betting.presenter.impl.AuthSessionPresenterImpl
import com.valvorix.betting.presenter.impl.FavoritesListPresenterImpl
import com.valvorix.betting.presenter.impl.ProfilePresenterImpl
import com.valvorix.betting.presenter.impl.UserListSubscribesPresenterImpl
import com.valvorix.betting.utils.CustomOnPageChangeListener
import com.valvorix.betting.utils.DialogUtils
import com.valvorix.betting.utils.PreferenceUtils
import com.valvorix.betting.view.AuthSessionView
import com.valvorix.betting.view.FavoritesListView
import com.valvorix.betting.view.ProfileView
import com.valvorix.betting.view.UserListSubscribesView
import it.sephiroth.android.library.bottomnavigation.BadgeProvider
import it.sephiroth.android.library.bottomnavigation.BottomNavigation
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.ctx
import org.jetbrains.anko.toast
import javax.inject.Inject

/**
 * Implements the view callbacks of the four injected presenters and the auth listener, so the
 * responses of each request made here come back to this activity.
 */
class MainActivity : SubscribeActivity(), OnAuthListener, AuthSessionView, FavoritesListView,
        ProfileView, UserListSubscribesView {
    override fun onInnerError() {}

    @Inject
    lateinit var authSessionPresenter: AuthSessionPresenterImpl
    @Inject
    lateinit var favoritePresenter: FavoritesListPresenterImpl
    @Inject
    lateinit var profilePresenter: ProfilePresenterImpl
    @Inject
    lateinit var userListSubscribesPresenter: UserListSubscribesPresenterImpl

    /**
     * Never changed in the shown code, so getHasData always reports true.
     */
    private var hasData = true

    override fun getHasData(): Boolean {
        return hasData
    }

    override fun onEmptyViewConnectionError() {}

    override fun onDataViewConnectionError() {}

    /**
     * Both fragments are created in onCreate; onBackPressed, onActivityResult and the page
     * listener read profileFragment, so they must not run before onCreate.
     */
    private lateinit var forecastFragment: ForecastFragment
    private lateinit var profileFragment: ProfileFragment
    /**
     * Created with the activity and public, unlike the other tabs, so it exists before onCreate.
     */
    val matchCenterFragment = MatchCenterFragment()

    override fun getLayoutResource(): Int {
        return R.layout.activity_main
    }

    /**
     * Builds a subcomponent with SessionModule bound to this activity and fills the four lateinit
     * presenters; onCreate calls them, so this injection has to run first.
     */
    override fun injectDependencies(applicationComponent: ApplicationComponent) {
        applicationComponent.plus(SessionModule(this)).injectTo(this)
    }

    /**
     * Sticky without a thread mode, so it runs on the posting thread; pager.post moves the tab
     * switch onto the UI thread's queue.
     */
    @Subscribe(sticky = true)
    fun onMatchList(event: MatchListEvent) {
        // Removed right away so the same request does not switch tabs again on the next
        // registration in onStart.
        EventBus.getDefault().removeStickyEvent(event)
        if (this.pager.currentItem != TAB_MATCH_CENTER) {
            pager.post { this.pager.setCurrentItem(TAB_MATCH_CENTER, false) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        toolbar.setNavigationOnClickListener { onBackPressed() }

        setSupportActionBar(toolbar)

        // Both fragments receive the same "action" extra, which is null when the activity was
        // started without one.
        profileFragment = ProfileFragment.newInstance(intent.getStringExtra("action"))
        forecastFragment = ForecastFragment.newInstance(intent.getStringExtra("action"))

        // The order of addFragment calls fixes the page indexes: 0 forecast, 1 match center, 2
        // rating, 3 profile, matching the TAB_ constants.
        val viewPagerAdapter = ViewPagerAdapter(supportFragmentManager)
        viewPagerAdapter.addFragment(forecastFragment)
        viewPagerAdapter.addFragment(matchCenterFragment)
        viewPagerAdapter.addFragment(RatingFragment())
        viewPagerAdapter.addFragment(profileFragment)

        // Shows the profile badge when no user is stored and clears it when one is.
        val badgeProvider = bnMenu.getBadgeProvider()
        checkBadge(badgeProvider)

        Log.d("AppLog", "User ${App.instance.user}")

        // Each id that is present sends its own request; results arrive in onCheckSession,
        // onUserListSubscribes and onProfile. The subscriptions request depends on utils.token,
        // not on a field of the user.
        App.instance.user?.let {
            it.sessionId?.let { authSessionPresenter.checkAuthSession(it) }
            utils.token?.let { userListSubscribesPresenter.getAllSubscribes(it) }
            it.userId?.let { profilePresenter.getProfile(it) }
        }

        pager.adapter = viewPagerAdapter
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float,
                                        positionOffsetPixels: Int) {
            }

            // Redraws the options menu, matches the toolbar to the nested profile screens, syncs
            // the bottom bar and starts or stops the match center's updating children.
            override fun onPageSelected(position: Int) {
                invalidateOptionsMenu()
                // On the profile tab: a back arrow when the auth fragment has child back-stack
                // entries, the auth title when it is visible, no navigation icon when no auth
                // fragment is added; a visible user fragment sets the profile title instead.
                if (position == TAB_PROFILE && profileFragment.isAdded) {
                    val authFragment = profileFragment.childFragmentManager.findFragmentByTag(
                            "fragment_auth") as? AuthFragment
                    val userFragment = profileFragment.childFragmentManager.findFragmentByTag("fragment_user") as? UserFragment
                    if (authFragment != null && authFragment.isAdded) {
                        if (authFragment.childFragmentManager.backStackEntryCount > 0) {
                            toolbar.setNavigationIcon(R.mipmap.ic_arrow_back)
                        }
                        if (authFragment.isVisible) {
                            toolbar.title = getString(R.string.auth)
                        }
                    } else {
                        toolbar.navigationIcon = null
                    }
                    if (userFragment != null && userFragment.isAdded && userFragment.isVisible) toolbar.title = profileFragment.getTitle()
                }
                // Keeps the bottom bar on the same index when the page changes by swiping.
                bnMenu.setSelectedIndex(position, true)
                // Updating is started only on the match center tab and stopped on any other; the
                // isUpdate checks skip a start when already running and a stop when already
                // stopped.
                if (matchCenterFragment.isAdded && matchCenterFragment.isVisible) {
                    val fragments = matchCenterFragment.childFragmentManager.fragments
                    val fragmentMatches = fragments.firstOrNull { it is MatchListFragment }
                    val fragmentLive = fragments.firstOrNull { it is LiveFragment }

                    if (fragmentMatches is MatchListFragment) {
                        if (position == TAB_MATCH_CENTER && !fragmentMatches.isUpdate) {
                            fragmentMatches.onStartUpdate()
                        } else if (position != TAB_MATCH_CENTER && fragmentMatches.isUpdate) {
                            fragmentMatches.onStopUpdate()
                        }
                    }

                    if (fragmentLive is LiveFragment) {
                        if (position == TAB_MATCH_CENTER && !fragmentLive.isUpdate) {
                            fragmentLive.onStartUpdate()
                            return
                        }
                        if (position != TAB_MATCH_CENTER && fragmentLive.isUpdate) {
                            fragmentLive.onStopUpdate()
                            return
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // A change in the bottom bar moves the pager to the selected index.
        bnMenu.setOnMenuChangedListener { view ->
            pager.currentItem = view.selectedIndex
        }
        bnMenu.setOnMenuItemClickListener(object : BottomNavigation.OnMenuItemSelectionListener {

            // Choosing the profile item clears its badge; any other item rechecks it. Only
            // selections with fromUser set move the pager.
            override fun onMenuItemSelect(@IdRes id: Int, position: Int, fromUser: Boolean) {
                if (id == R.id.action_profile) {
                    badgeProvider.remove(R.id.action_profile)
                } else {
                    checkBadge(badgeProvider)
                }
                if (fromUser)
                    pager.setCurrentItem(position, true)
            }

            override fun onMenuItemReselect(@IdRes id: Int, position: Int, fromUser: Boolean) {

            }
        })

        if (checkPlayServices()) {
            // Start IntentService to register this application with GCM.
            val intent = Intent(this, RegistrationIntentService::class.java)
            startService(intent)
        }

        // Ask for a rating after a number of launches, unless already rated or declined
        val dialogUtils = DialogUtils(this)
        // Example: with isShow false the full dialog appears when count is exactly 5; after a
        // cancel (isShow true, count 0) the short dialog appears when count is exactly 10. isRate
        // or isDislike stops both.
        val rate = App.instance.rate
        if (rate != null && !rate.isRate && !rate.isDislike) {
            if (rate.isShow) {
                if (rate.count == 10) {
                    dialogUtils.showShortRateDialog(rateCallback)
                }
            } else {
                if (rate.count == 5) {
                    dialogUtils.showFullRateDialog(rateCallback)
                }
            }
        }
        // With four pages, a limit of 3 keeps every page alive, so the isAdded lookups in the
        // listeners can find each tab's fragment.
        pager.offscreenPageLimit = 3
        val pageChangeListener = CustomOnPageChangeListener()
        // Runs next to the first listener on each page selection: logs the screen for analytics
        // and, for a MainFragment ready to load, refreshes the toolbar.
        pageChangeListener.onPageSelected { position ->
            (viewPagerAdapter.getItem(position) as? BaseFragment)?.onAnalyticsScreen()
            (viewPagerAdapter.getItem(position) as? MainFragment)?.run {
                if (isReadyToLoad()){
                    onUpdateToolbar()
                }
            }
        }
        pager.addOnPageChangeListener(pageChangeListener)

        // Set after both listeners are attached, so a deep link to another tab runs the same
        // selection handling; a missing or unknown action stays on tab 0.
        when (intent.getStringExtra("action")) {
            "new_forecast" -> pager.currentItem = TAB_FORECAST
            "match_center" -> pager.currentItem = TAB_MATCH_CENTER
            "bet_result" -> pager.currentItem = TAB_PROFILE
        }
    }

    /**
     * The badge is shown only while no user is stored; hasBadge keeps it from being shown twice.
     */
    private fun checkBadge(badgeProvider: BadgeProvider) {
        if (App.instance.user != null) {
            badgeProvider.remove(R.id.action_profile)
        } else {
            if (!badgeProvider.hasBadge(R.id.action_profile))
                badgeProvider.show(R.id.action_profile)
        }
    }

    /**
     * Team and tournament changes refresh favorite tags, match list and live; user changes refresh
     * the subscriptions screen.
     */
    override fun onSubscribe(view: View, id: String, type: SubscribeEnum) {
        super.onSubscribe(view, id, type)
        when (type) {
            SubscribeEnum.TEAM -> {
                EventBus.getDefault().postSticky(UpdateTagsFavoriteEvent())
                EventBus.getDefault().postSticky(UpdateMatchListEvent())
                EventBus.getDefault().postSticky(UpdateLiveEvent())
            }
            SubscribeEnum.USER -> EventBus.getDefault().postSticky(UpdateSubscriptionsFragmentEvent())
            SubscribeEnum.TOURNAMENTS -> {
                EventBus.getDefault().postSticky(UpdateTagsFavoriteEvent())
                EventBus.getDefault().postSticky(UpdateMatchListEvent())
                EventBus.getDefault().postSticky(UpdateLiveEvent())
            }
        }
        // For a logged-in user this sticky event is received by onUpdateFavoriteEvent here, which
        // reloads the favorites list.
        App.instance.user?.userId?.let { EventBus.getDefault().postSticky(UpdateFavoriteEvent(it)) }
    }

    override fun onCheckSession(model: UserModel) {
        Log.d("AppLog", "Success")
    }

    override fun onCheckSessionConnectionError() {
        Log.d("AppLog", "Error")
    }

    override fun onBackPressed() {
        // Whenever the profile fragment is added, back goes to it, whatever tab is showing; the
        // activity's own handling runs only otherwise.
        if (profileFragment.isAdded) profileFragment.onBackPressed() else super.onBackPressed()
    }

    /**
     * Runs on the main thread; removing the sticky event keeps the next registration from fetching
     * again. The response arrives in onFavoritesList.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUpdateFavoriteEvent(event: UpdateFavoriteEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        val option: HashMap<String, String> = hashMapOf()
        option.put("include", "team,tournament,user")
        favoritePresenter.getFavoritesList(event.userId, option)
    }

    override fun onStart() {
        super.onStart()
        // Registering delivers any sticky events still pending, so onMatchList and
        // onUpdateFavoriteEvent can run here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Passes the result down by tag from profile to auth to social fragment; if any level is
     * missing or not added, nothing gets it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (profileFragment.isAdded) {
            val fragment = profileFragment.childFragmentManager.
                    findFragmentByTag("fragment_auth") as? AuthFragment
            if (fragment != null && fragment.isAdded) {
                val socialFragment = fragment.
                        childFragmentManager.findFragmentByTag("fragment_social") as? SocialFragment
                socialFragment?.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * A null list leaves the stored set as it was; a present one replaces it, with duplicates
     * dropped by the HashSet.
     */
    override fun onUserListSubscribes(model: SubscribesModel) {
        model.matches?.let {
            val set = HashSet<String>(it)
            utils.subscribeMatchesList = set
        }
        model.exceptions?.let {
            val set = HashSet<String>(it)
            utils.subscribeExceptionsList = set
        }
        trySync()
    }

    /**
     * Favorites handed in through intent extras are subscribed in one call; any extra that is
     * absent reads as null.
     */
    private fun trySync() {
        val favoritesListUser: MutableList<FavoritesModel>? =
                intent.getParcelableArrayListExtra("favorites_user")
        val favoritesListTeam: MutableList<FavoritesModel>? =
                intent.getParcelableArrayListExtra("favorites_team")
        val favoritesListTournament: MutableList<FavoritesModel>? =
                intent.getParcelableArrayListExtra("favorites_tournament")

        // The current user is not synced as their own favorite
        if (favoritesListUser != null) {
            // Removal goes through the iterator so the list can change while it is walked.
            // Example: user favorites A and B with current user B leave only A. With no stored
            // user nothing is removed.
            val iterator = favoritesListUser.iterator()
            while (iterator.hasNext()) {
                val i = iterator.next()
                App.instance.user?.userId?.let {
                    if (it == i.userId) {
                        iterator.remove()
                    }
                }
            }
        }
        subscribeAll(tags = favoritesListTeam, tourns = favoritesListTournament, users = favoritesListUser)
    }

    override fun onUserListSubscribesConnectionError() {
        toast(getString(R.string.connection_error_oops))
    }

    /**
     * Returns true only on SUCCESS. A resolvable error shows Google's dialog with request code
     * 4500, anything else is logged; both return false, so GCM registration is skipped.
     */
    private fun checkPlayServices(): Boolean {
        val apiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = apiAvailability.isGooglePlayServicesAvailable(this)
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                val PLAY_SERVICES_RESOLUTION_REQUEST = 4500
                apiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST)
                        ?.show()
            } else {
                Log.e("AppError", "This device is not supported.")
            }
            return false
        }
        return true
    }

    /**
     * Both auth callbacks post their own profile event first, then the common steps in onAuth.
     */
    override fun onAuthExist(userId: String?) {
        EventBus.getDefault().postSticky(AuthProfileFragmentEvent())
        onAuth(userId)
    }

    override fun onAuthCreated(userId: String?, avatar: String?, name: String?, email: String?) {
        EventBus.getDefault().postSticky(AuthProfileCreatedFragmentEvent(userId, avatar, name, email))
        onAuth(userId)
    }

    /**
     * Tells the subscriptions, match list, live and three rating screens that a login happened.
     */
    private fun onAuth(userId: String?) {
        EventBus.getDefault().postSticky(AuthSubscriptionsFragmentEvent(true))
        EventBus.getDefault().postSticky(AuthMatchListFragmentEvent())
        EventBus.getDefault().postSticky(AuthLiveFragmentEvent())
        EventBus.getDefault().postSticky(AuthWeekRatingFragmentEvent())
        EventBus.getDefault().postSticky(AuthMonthRatingFragmentEvent())
        EventBus.getDefault().postSticky(AuthAllRatingFragmentEvent())
        if (userId != null) {
            // Called directly, not posted, so the favorites request starts at once; the userId is
            // also sent as an analytics user property.
            onUpdateFavoriteEvent(UpdateFavoriteEvent(userId))
            Analytics.property(3, getString(R.string.analytics_property_user_id), userId)
        }
        // All six stored sets start empty for the new user. onFavoritesList refills favorites,
        // team, user and tournament sets, but not matches or exceptions.
        utils.favoritesList = HashSet()
        utils.subscribeTeamList = HashSet()
        utils.subscribeMatchesList = HashSet()
        utils.subscribeUsersList = HashSet()
        utils.subscribeExceptionsList = HashSet()
        utils.subscribeTournamentsList = HashSet()
    }

    /**
     * Clears the back arrow and lets the profile fragment set the toolbar again.
     */
    override fun onBackAuth() {
        toolbar.navigationIcon = null
        profileFragment.onUpdateToolbar()
    }

    /**
     * Each model is stored as JSON and its id goes to exactly one set, chosen in the order team,
     * tournament, user. Example: a model with both teamId and userId counts only as a team. Models
     * with none of the three ids appear only in the JSON set.
     */
    override fun onFavoritesList(models: List<FavoritesModel>) {
        val favoritesList: HashSet<String> = HashSet()
        val favoritesTeamIdsList: HashSet<String> = HashSet()
        val favoritesUserIdsList: HashSet<String> = HashSet()
        val favoritesTournamentIdsList: HashSet<String> = HashSet()
        for (i in models) {
            favoritesList.add(gson.toJson(i))
            if (i.teamId != null)
                favoritesTeamIdsList.add(i.teamId)
            else if (i.tournamentId != null)
                favoritesTournamentIdsList.add(i.tournamentId)
            else if (i.userId != null)
                favoritesUserIdsList.add(i.userId)
        }
        // The four sets are replaced whole, not merged, then the subscriptions screen is told to
        // reload.
        utils.favoritesList = favoritesList
        utils.subscribeTeamList = favoritesTeamIdsList
        utils.subscribeUsersList = favoritesUserIdsList
        utils.subscribeTournamentsList = favoritesTournamentIdsList
        EventBus.getDefault().postSticky(UpdateSubscriptionsFragmentEvent())
    }

    /**
     * Saves the profile as JSON only when its id matches the stored profile's id; without a stored
     * profile or id nothing is saved.
     */
    override fun onProfile(model: UserProfileModel) {
        App.instance.profile?.let {
            val id = it.id
            if (id != null && id == model.id) {
                PreferenceUtils(ctx).profile = Gson().toJson(model)
            }
        }
    }

    override fun onProfileConnectionError() {
        toast(R.string.connection_error_oops)
    }

    /**
     * Page indexes that must match the order of fragments added to the adapter in onCreate. The
     * two var constants have private setters, and no shown code changes them.
     */
    companion object {
        val TAB_FORECAST = 0
        var TAB_MATCH_CENTER = 1
            private set
        private const val TAB_RATING = 2
        var TAB_PROFILE = 3
            private set
    }

    /**
     * Reads App.instance.rate when the activity is constructed; every choice updates it and stores
     * it as JSON through utils.setRate.
     */
    private val rateCallback = object : RateCallback() {
        private val rate = App.instance.rate
        // Marks the app rated, which stops future prompts, and opens the store page built from the
        // package name.
        override fun onLikeClick() {
            rate?.isRate = true
            utils.setRate(gson.toJson(rate))

            startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.play_market_url, packageName))))
        }

        // Marks a dislike, which also stops future prompts.
        override fun onDislikeClick() {
            rate?.isDislike = true
            utils.setRate(gson.toJson(rate))
        }

        // A first cancel switches to the short dialog and resets the count to 0; a cancel of the
        // short dialog counts as a dislike, so no more prompts follow.
        override fun onCancelClick() {
            if (rate != null) {
                if (rate.isShow)
                    rate.isDislike = true
                else {
                    rate.isShow = true
                    rate.count = 0
                }
            }
            utils.setRate(gson.toJson(rate))
        }

    }
}
