/*
 * Hosts the app's five main tab screens in a ViewPager and keeps the bottom navigation menu in
 * step with it, so `currentTab` always names the page the user is on. Launch and new intents are
 * routed by their extras and the notification "action" extra to a tab, to another activity, or to
 * a method on an already created tab fragment. On launch, only the page is switched, because the
 * pager factory already passed the same extras to each fragment's `newInstance`. The presenter
 * drives a chain of popups (rating, language, refund, daily prize, ads, release notes), and
 * several of them call `getNextEvent` when closed so the presenter can show the next one. Every
 * analytics event carries the screen map held in `currentAnalyticsScreen`.
 */
package com.valvorix.betting.main

import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.fragment.app.Fragment

import by.kirich1409.viewbindingdelegate.viewBinding

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.valvorix.betting.R
import com.valvorix.betting.activity.FeedbackActivity
import com.valvorix.betting.activity.InfoActivity
import com.valvorix.betting.adapter.ViewPagerAdapterWithOuterInitializer
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.ads.presentation.InterstitialAdFoxAdHelper
import com.valvorix.betting.ads.presentation.InterstitialAdHelper
import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.analytics.AnalyticsParentScreenListener
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.auth.presentation.screen.main.AuthActivity
import com.valvorix.betting.base.BaseMvpScopedActivity
import com.valvorix.betting.blog.domain.enums.PostListTypeEnum
import com.valvorix.betting.chat.presentation.screen.flow.ChatsFlowFragment
import com.valvorix.betting.daily_prizes.domain.model.SponsorDailyPrizeModel
import com.valvorix.betting.databinding.ActivityMainBinding
import com.valvorix.betting.enums.MainActivityTabsEnum
import com.valvorix.betting.enums.RatingTabsEnum
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.event.AuthFromEvent
import com.valvorix.betting.event.RatingNotificationEvent
import com.valvorix.betting.forecasts.presentation.screen.all.AllForecastsFragment
import com.valvorix.betting.forecasts.presentation.screen.calendar_matches.CalendarTopMatchesFragment
import com.valvorix.betting.forecasts.presentation.screen.odd.OddForecastsActivity
import com.valvorix.betting.listeners.NavigationListener
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.main.MainScreensEnum.TAB_CHAT
import com.valvorix.betting.main.MainScreensEnum.TAB_FORECASTS
import com.valvorix.betting.main.MainScreensEnum.TAB_MATCH_CENTER
import com.valvorix.betting.main.MainScreensEnum.TAB_MORE
import com.valvorix.betting.main.MainScreensEnum.TAB_USER_RATINGS
import com.valvorix.betting.main.presenter.MainActivityPresenter
import com.valvorix.betting.mc.fragment.NewMatchCenterFragment
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.NotificationModel
import com.valvorix.betting.model.ProfileExtendedModel
import com.valvorix.betting.model.TopRankingUserModel
import com.valvorix.betting.more.presentation.screen.flow.MoreFlowFragment
import com.valvorix.betting.navigation.BackPressedListener
import com.valvorix.betting.notification.design.BiNotificationHelper
import com.valvorix.betting.result_api.ReleaseNotesActivityResult
import com.valvorix.betting.result_api.UserEventActivityResult
import com.valvorix.betting.review_helper.AppReviewHelper
import com.valvorix.betting.stories.domain.model.Story
import com.valvorix.betting.ui.dialog.BetBottomSheetBehavior
import com.valvorix.betting.ui.dialog.RefundDialogManager
import com.valvorix.betting.ui.dialog.getSimpleProgressDialog
import com.valvorix.betting.ui.dialog.showFullRateDialog
import com.valvorix.betting.ui.dialog.showLanguageChangeDialog
import com.valvorix.betting.ui.dialog.showNotificationDialog
import com.valvorix.betting.ui.dialog.showRateSwitchDialog
import com.valvorix.betting.ui.dialog.showRestartDialog
import com.valvorix.betting.ui.dialog.showShortRateDialog
import com.valvorix.betting.ui.dialog.showSponsorDailyPrizeDialog
import com.valvorix.betting.ui.dialog.showSubscribeTopUsersDialog
import com.valvorix.betting.user.presentation.screen.bettor.BettorActivity
import com.valvorix.betting.users_rating.presentation.screen.main.MainRatingFragment
import com.valvorix.betting.utils.AnalyticsFunctions
import com.valvorix.betting.utils.CustomOnPageChangeListener
import com.valvorix.betting.utils.LocaleManager
import com.valvorix.betting.utils.LocaleUtils
import com.valvorix.betting.utils.preference.PreferenceUtils
import com.valvorix.betting.utils.browse
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.getColorFromAttr
import com.valvorix.betting.utils.getColorFromRes
import com.valvorix.betting.utils.getColorFromCode
import com.valvorix.betting.utils.killApp

import moxy.ktx.moxyPresenter

import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

class MainActivity :
    BaseMvpScopedActivity(R.layout.activity_main),
    MainActivityView,
    NavigationListener,
    AnalyticsParentScreenListener {

    /**
     * Read once from the "id" extra in onCreate and later handed to the bet results screen.
     * onNewIntent does not refresh it.
     */
    private var eventIdFromPush: String? = null
    /**
     * Set only by onDailyBonusNotification and kept so onDestroy can dismiss the dialog while it
     * is still showing.
     */
    private var prizeDialog: Dialog? = null
    /**
     * Assigned in onCreate before any presenter callback can use it. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var releaseNotesResult: ReleaseNotesActivityResult
    private lateinit var userEventsResult: UserEventActivityResult
    /**
     * Binds to the view with id llRootLayout inside the layout passed to the base class
     * constructor.
     */
    private val viewBinding by viewBinding(ActivityMainBinding::bind, R.id.llRootLayout)
    /**
     * Updated by setCurrentPage and the menu listener. The page-change listener compares the new
     * page with this value to decide whether the menu still needs updating.
     */
    internal var currentTab: MainScreensEnum = MainScreensEnum.TAB_FORECASTS

    /**
     * The same map instance is returned by getScreenAnalytics and posted inside AuthFromEvent.
     * Holders of it therefore see later setScreenAnalytics updates.
     */
    private val currentAnalyticsScreen = mutableMapOf<String, Any>()

    /**
     * Created without locking on first access. Every access in this class happens from UI
     * callbacks.
     */
    private val dialogManager by lazy(LazyThreadSafetyMode.NONE) { RefundDialogManager(this) }
    /**
     * Moxy keeps the presenter across configuration changes. It is obtained from Koin the first
     * time the delegate creates it.
     */
    private val presenter by moxyPresenter {
        inject<MainActivityPresenter>().value
    }
    private val appReviewHelper: AppReviewHelper by inject()

    /**
     * Built on first use. onDestroy reads isShowing, so the dialog is created there even if it was
     * never shown.
     */
    private val progressDialog: MaterialDialog by lazy(LazyThreadSafetyMode.NONE) {
        this.getSimpleProgressDialog()
    }

    private val utils: PreferenceUtils by inject()

    /**
     * ColorStateList uses the first state set that matches. The negated attribute means "not
     * checked", which maps to light_gray, while "checked" maps to colorPrimary.
     */
    private val radioButtonTint: ColorStateList by lazy(LazyThreadSafetyMode.NONE) {
        ColorStateList(
            arrayOf(
                intArrayOf(
                    -android.R.attr.state_checked
                ), intArrayOf(
                    android.R.attr.state_checked
                )
            ), intArrayOf(
                getColorFromRes(R.color.light_gray),
                getColorFromRes(R.color.colorPrimary)
            )
        )
    }

    /**
     * The first matching branch wins, in this order: profile, odd, main tab, rating tab, post list
     * type, custom chat, common chat. For example, an intent carrying both ARG_PROFILE_ID and
     * ARG_TAB only opens the profile. When isIntentFromOnCreate is true, handlers only switch the
     * page, because the fragments were built from these extras.
     */
    private fun checkIntent(intent: Intent?, isIntentFromOnCreate: Boolean = false) {
        when {
            getUserProfileArg(intent) != null -> showUserProfile(intent)
            getMatchForecastsOddIdArg(intent) != null -> {
                // Reads the same extra again. It is non-null here because the condition checked
                // it.
                val oddId = intent?.getStringExtra(ARG_MATCH_FORECASTS_ODD_ID)
                startActivity(
                    createIntent(
                        this,
                        OddForecastsActivity::class.java,
                        "arg_odd_id" to oddId
                    )
                )
            }
            getMainTabArg(intent) != null -> checkArgTab(intent, isIntentFromOnCreate)
            getRatingTabArg(intent) != null -> checkRatingArgTab(intent, isIntentFromOnCreate)
            getPostListTypeArg(intent) != null -> setBlogPostsTab(intent, isIntentFromOnCreate)
            // The `as String` cast relies on the non-null check in this branch's condition. If the
            // chat fragment is not found yet, only the page changes.
            getCustomChatIdArg(intent) != null -> {
                setCurrentPage(MainScreensEnum.TAB_CHAT)
                (getFragment(MainScreensEnum.TAB_CHAT) as? ChatsFlowFragment)
                    ?.setCustomChatFromDeepLink(getCustomChatIdArg(intent) as String)
            }
            // The Boolean getter doubles as a when condition. An absent extra or a null intent
            // reads as false.
            getOpenCommonChat(intent) -> {
                setCurrentPage(MainScreensEnum.TAB_CHAT)
                (getFragment(MainScreensEnum.TAB_CHAT) as? ChatsFlowFragment)
                    ?.setCommonChatFromDeepLink()
            }
        }
    }

    /**
     * The sport code may be null and is passed along as is.
     */
    private fun showUserProfile(intent: Intent?) {
        startActivity(
            createIntent(
                this,
                BettorActivity::class.java,
                "id" to getUserProfileArg(intent),
                ARG_SPORT_CODE to getSportCodeArg(intent)
            )
        )
    }

    /**
     * Every getter in this group returns null, or false for the Boolean ones, when the intent is
     * null.
     */
    private fun getMainTabArg(intent: Intent?) =
        intent?.getParcelableExtra<MainActivityTabsEnum>(ARG_TAB)

    private fun getMatchForecastsOddIdArg(intent: Intent?) =
        intent?.getStringExtra(ARG_MATCH_FORECASTS_ODD_ID)

    private fun getUserProfileArg(intent: Intent?) = intent?.getStringExtra(ARG_PROFILE_ID)

    private fun getRatingTabArg(intent: Intent?) =
        intent?.getParcelableExtra<RatingTabsEnum>(ARG_RATING_TAB)

    private fun getMatchListDateArg(intent: Intent?) = intent?.getStringExtra(ARG_MATCH_LIST_DATE)

    /**
     * The elvis operator turns a null intent into false, so callers always get a plain Boolean.
     */
    private fun getLiveMatchesArg(intent: Intent?) =
        intent?.getBooleanExtra(ARG_LIVE_MATCHES, false) ?: false

    private fun getSportCodeArg(intent: Intent?) = intent?.getStringExtra(ARG_SPORT_CODE)

    private fun getPostListTypeArg(intent: Intent?) =
        intent?.getParcelableExtra<PostListTypeEnum>(ARG_POST_LIST_TYPE)

    private fun getCustomChatIdArg(intent: Intent?) = intent?.getStringExtra(ARG_CUSTOM_CHAT_ID)
    private fun getOpenCommonChat(intent: Intent?) =
        intent?.getBooleanExtra(ARG_OPEN_MAIN_CHAT, false) ?: false

    /**
     * On launch, MoreFlowFragment already received the type through newInstance. Later intents
     * call showBlogs, with ANALYTICS used only if the extra has vanished.
     */
    private fun setBlogPostsTab(intent: Intent?, isFromOnCreate: Boolean) {
        setCurrentPage(MainScreensEnum.TAB_MORE)
        if (!isFromOnCreate) {
            (getFragment(MainScreensEnum.TAB_MORE) as? MoreFlowFragment)
                ?.showBlogs(getPostListTypeArg(intent) ?: PostListTypeEnum.ANALYTICS)
        }
    }

    /**
     * A null or unlisted tab value falls into the empty else branch and changes nothing.
     */
    private fun checkArgTab(intent: Intent?, isFromOnCreate: Boolean) {
        when (getMainTabArg(intent)) {
            MainActivityTabsEnum.FORECAST -> showMainFeed(isFromOnCreate, intent)
            MainActivityTabsEnum.RATING -> showRatingFragment()
            MainActivityTabsEnum.CHAT -> setCurrentPage(MainScreensEnum.TAB_CHAT)
            MainActivityTabsEnum.MATCH_CENTER -> showMatchCenter(intent, isFromOnCreate)
            MainActivityTabsEnum.PROFILE -> showProfile()
            else -> {}
        }
    }

    /**
     * The sport filter is pushed to the fragment only for later intents with a non-empty code. On
     * launch, the pager factory passes the code instead.
     */
    private fun showMainFeed(isFromOnCreate: Boolean, intent: Intent?) {
        val sportName = intent?.getStringExtra(ARG_SPORT_CODE)
        setCurrentPage(TAB_FORECASTS)

        if (!isFromOnCreate && !sportName.isNullOrEmpty()) {
            (getFragment(MainScreensEnum.TAB_FORECASTS) as? AllForecastsFragment)
                ?.setForecastsFeedSportFromLink(sportName)
        }
    }

    /**
     * Maps a rating tab value to its position. Any other or missing value yields -1, which is
     * skipped, so no page switch happens either.
     */
    private fun checkRatingArgTab(intent: Intent?, isFromOnCreate: Boolean) {
        intent?.let {
            val position = when (getRatingTabArg(intent)) {
                RatingTabsEnum.MONTH -> RatingTabsEnum.MONTH.position
                RatingTabsEnum.CELEBS -> RatingTabsEnum.CELEBS.position
                RatingTabsEnum.ALL -> RatingTabsEnum.ALL.position
                else -> -1
            }

            if (position != -1) {
                showRatingFragment(position, isFromOnCreate)
            }
        }
    }

    /**
     * Returns the first fragment in the manager's list whose isResumed is true, or null if there
     * is none.
     */
    private fun getCurrentFragment(): Fragment? =
        supportFragmentManager.fragments.find { it.isResumed }

    /**
     * The when covers every MainScreensEnum value, so adding a tab requires a new branch here.
     * Detached fragments are excluded, and the first match is returned.
     */
    private fun getFragment(mainScreen: MainScreensEnum): Fragment? {
        return supportFragmentManager.fragments.find {
            when (mainScreen) {
                MainScreensEnum.TAB_FORECASTS -> it is AllForecastsFragment
                MainScreensEnum.TAB_USER_RATINGS -> it is MainRatingFragment
                MainScreensEnum.TAB_MATCH_CENTER -> it is NewMatchCenterFragment
                MainScreensEnum.TAB_CHAT -> it is ChatsFlowFragment
                MainScreensEnum.TAB_MORE -> it is MoreFlowFragment
            } && !it.isDetached
        }
    }

    /**
     * Finishing this activity after starting InfoActivity means back navigation cannot return to
     * the main screen.
     */
    override fun onSystemBlockerNotification(model: NotificationModel) {
        startActivity(
            createIntent(
                this,
                InfoActivity::class.java,
                "extra_notification_new" to model
            )
        )
        finish()
    }

    override fun showAuth() {
        val sourceType = AnalyticsAuthInitiator.SUBSCRIPTION_TO_USER
        // The auth source is fixed to SUBSCRIPTION_TO_USER for every call of this method.
        analytics.event(Event.START_AUTH.applyWithParam(sourceType.analyticsValue), getScreenAnalytics())
        // A sticky post stays available for subscribers that register after AuthActivity starts.
        EventBus.getDefault().postSticky(AuthFromEvent(currentAnalyticsScreen))
        startActivity(createIntent(this, AuthActivity::class.java))
    }

    /**
     * Each access looks up the bottom sheet view and its behavior again, and turns dragging off
     * again. The `!!` throws if the layout lacks R.id.bottomsheet.
     */
    private val betDialog: BetBottomSheetBehavior<View>
        get() {
            val bottomSheet: View = findViewById(R.id.bottomsheet)!!
            return BetBottomSheetBehavior.get(bottomSheet).apply {
                setDraggable(false)
            }
        }

    /**
     * Handles intents delivered to an existing instance. checkIntent runs with
     * isIntentFromOnCreate false, so existing fragments are called directly. applyStartScreen is
     * not run here.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        checkIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both activity-result helpers are set up before anything else, because later popups
        // launch screens through them.
        initReleaseNotesResult()
        initUserEventsResult()

        // The menu is inflated before the pager and listeners are attached, so item ids exist when
        // the listeners select them.
        initBottomMenu()
        initPager()
        initMenuListeners()

        // Presenter settings are requested only when Play Services are available.
        if (checkPlayServices()) {
            presenter.settings()
        }
        eventIdFromPush = intent.getStringExtra("id")
        // Notification "action" routing runs before checkIntent, so an intent extra handled by
        // checkIntent can override the page chosen here.
        applyStartScreen(intent)
        // The favorites list is requested on every create, regardless of the Play Services result.
        presenter.getFavoritesList()
        checkIntent(intent, true)
    }

    /**
     * Back press priority: close the bet sheet, then let the current fragment consume the press,
     * then special-case a root task on Android 10, and otherwise use the default behavior.
     */
    override fun onBackPressed() {
        when {
            betDialog.isShow() -> betDialog.hide(true)
            // The let returns the Boolean from the fragment, so a fragment that returns true
            // consumes the press through the empty branch.
            getCurrentFragment().let {
                it is BackPressedListener && it.onBackPressed()
            } -> {}
            // Only on API level Q, and only when this is the task root, the activity finishes with
            // its transition instead of the default back handling.
            Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && isTaskRoot -> finishAfterTransition()
            else -> super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Showing dialogs are dismissed before the window goes away.
        if (prizeDialog != null && prizeDialog?.isShowing == true) {
            prizeDialog?.dismiss()
        }
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        appReviewHelper.dispose()
        // Detaching the adapter drops the pager's reference to it before the activity is
        // destroyed.
        viewBinding.pager.adapter = null
        super.onDestroy()
    }

    private fun initPager() {
        // The factory reads Activity.getIntent() at the moment a page is created, so fragments see
        // the launch intent's extras.
        with(viewBinding) {
            val pagerAdapter = ViewPagerAdapterWithOuterInitializer(
                { position ->
                    when (position) {
                        // The sport code is forwarded only when the launch tab is FORECAST;
                        // otherwise the feed gets null.
                        MainScreensEnum.TAB_FORECASTS.position -> AllForecastsFragment.newInstance(
                            if (getMainTabArg(intent) ==
                                MainActivityTabsEnum.FORECAST
                            ) {
                                getSportCodeArg(intent)
                            } else {
                                null
                            }
                        )
                        // With no rating tab extra, the ratings screen starts at position 0.
                        MainScreensEnum.TAB_USER_RATINGS.position -> MainRatingFragment.newInstance(
                            getRatingTabArg(intent)?.position ?: 0
                        )
                        // The match center gets the date and live flag from any intent, but gets
                        // the sport code only when the launch tab is MATCH_CENTER.
                        MainScreensEnum.TAB_MATCH_CENTER.position -> NewMatchCenterFragment.newInstance(
                            getMatchListDateArg(intent),
                            if (getMainTabArg(intent) == MainActivityTabsEnum.MATCH_CENTER) {
                                getSportCodeArg(
                                    intent
                                )
                            } else {
                                null
                            },
                            getLiveMatchesArg(intent)
                        )
                        MainScreensEnum.TAB_CHAT.position -> ChatsFlowFragment.newInstance(
                            getCustomChatIdArg(intent),
                            getOpenCommonChat(intent)
                        )
                        else -> MoreFlowFragment.newInstance(getPostListTypeArg(intent))
                    }
                },
                5,
                manager = supportFragmentManager
            )
            pager.adapter = pagerAdapter
            val pageChangeListener =
                CustomOnPageChangeListener().apply {
                    // When the user swipes, this selects the matching menu item, which runs the
                    // listener from initMenuListeners. That listener updates currentTab and sends
                    // tab analytics. Pages already equal to currentTab are skipped.
                    onPageSelected { position ->
                        if (detectCurrentTab(position) == currentTab) return@onPageSelected
                        viewBinding.bnMenu.selectedItemId = when (detectCurrentTab(position)) {
                            MainScreensEnum.TAB_FORECASTS -> R.id.action_forecasts
                            MainScreensEnum.TAB_USER_RATINGS -> R.id.action_user_ratings
                            MainScreensEnum.TAB_MATCH_CENTER -> R.id.action_match
                            MainScreensEnum.TAB_CHAT -> R.id.action_chat
                            MainScreensEnum.TAB_MORE -> R.id.action_more
                        }
                    }
                }
            pager.addOnPageChangeListener(pageChangeListener)
            // With 5 pages and a limit of 5, every tab fragment stays created, which lets
            // getFragment find any tab.
            pager.offscreenPageLimit = 5
            // The pager does not save or restore its own state, so after recreation it starts on
            // its default page.
            pager.isSaveEnabled = false
        }
    }

    internal fun sendChangeRateTypeEvent(rateType: String) {
        // The analytics parameter is the rate type string exactly as passed by the caller.
        analytics.event(Event.CHANGE_ODDS.applyWithParam(rateType), getScreenAnalytics())
    }

    /**
     * Runs only from onCreate. Unknown or missing actions change nothing. Both rating actions pass
     * isFromOnCreate true, so only the page is switched.
     */
    private fun applyStartScreen(intent: Intent) {
        intent.getStringExtra("action")?.let {
            when (it) {
                BiNotificationHelper.ACTION_MATCH_CENTER -> {
                    setCurrentPage(MainScreensEnum.TAB_MATCH_CENTER)
                }
                BiNotificationHelper.ACTION_NEW_FORECAST -> {
                    setCurrentPage(MainScreensEnum.TAB_FORECASTS)
                }
                BiNotificationHelper.ACTION_BET_RESULT -> {
                    setCurrentPage(MainScreensEnum.TAB_MORE)
                }
                BiNotificationHelper.ACTION_RATING -> {
                    showRatingFragment(isFromOnCreate = true)
                    // A sticky post keeps the event for a subscriber that registers after the
                    // ratings fragment is created.
                    EventBus.getDefault().postSticky(RatingNotificationEvent())
                }
                BiNotificationHelper.ACTION_OPEN_PROFILE -> {
                    showProfile()
                }
                BiNotificationHelper.ACTION_OPEN_CHAT -> {
                    setCurrentPage(MainScreensEnum.TAB_CHAT)
                }
                BiNotificationHelper.ACTION_RATING_FIRST_DAY -> {
                    showRatingFragment(isFromOnCreate = true)
                }
            }
        }
    }

    /**
     * Each list goes to the presenter only if it is non-empty, so two empty lists make no call at
     * all.
     */
    override fun subscribeFromPopUp(
        followList: List<String>,
        unfollowList: List<String>
    ) {
        if (followList.isNotEmpty()) {
            presenter.subscribeList(
                followList,
                UserFavoriteType.USER
            )
        }

        if (unfollowList.isNotEmpty()) {
            presenter.unsubscribeList(
                unfollowList,
                UserFavoriteType.USER
            )
        }
    }

    internal fun getNextEvent() {
        presenter.getNextNotification()
    }

    /**
     * Both dialog listeners receive the presenter rather than this activity.
     */
    override fun onChangeLangNotification() {
        this.showLanguageChangeDialog(
            radioButtonTint,
            changeLocaleListener = OnChangeLangLocaleSelected(presenter),
            cancelClickListener = OnChangeLangSkipChangeLocaleRestart(presenter)
        )
    }

    /**
     * The dialog is shown in the locale of the selected language. The chosen rate type is
     * forwarded together with that language.
     */
    override fun showChangeRateTypeDialog(selectedLanguage: String) {
        this.showRateSwitchDialog(
            radioButtonTint,
            ChangeRateTypeSend(this),
            rateChangeListener = { rateType ->
                presenter.coeffTypeSelected(rateType, selectedLanguage)
            },
            locale = LocaleUtils.getLocaleFromString(selectedLanguage)
        )
    }

    /**
     * Restart applies the new language through the presenter; undo calls skipChangeLocaleRestart.
     */
    override fun showRestartDialogAfterSelectedRuLocale(newLanguage: String) {
        this.showRestartDialog(
            restartClickListener = { presenter.changedLocaleAndKillApp(newLanguage) },
            undoClickListener = { presenter.skipChangeLocaleRestart() },
            locale = LocaleUtils.getLocaleFromString(newLanguage)
        )
    }

    override fun showRestartDialogAfterNeededRestartChanges(
        coeffTypeChange: Boolean,
        coeffType: String,
        selectedLanguage: String
    ) {
        // Restart saves both the coefficient type change and the language in one presenter call
        // before the app is killed.
        this.showRestartDialog(
            restartClickListener = { presenter.saveChangesAndKillApp(coeffTypeChange, coeffType, selectedLanguage) },
            undoClickListener = { presenter.skipChangeLocaleRestart() },
            locale = LocaleUtils.getLocaleFromString(selectedLanguage)
        )
    }

    override fun setLanguageAndSendAnalitycs(selectedLanguage: String) {
        // The locale is set before the analytics event is sent, and the event value is derived
        // from the selected language.
        LocaleManager.setNewLocale(this, selectedLanguage)
        analytics.event(
            Event.CHANGE_LANG.applyWithParam(AnalyticsFunctions.getLangChangeAnalyticsValue(selectedLanguage)),
            getScreenAnalytics()
        )
    }

    override fun killAppAndRestart() {
        killApp()
    }

    /**
     * Dismissing requests the next notification; the action opens the app's store page.
     */
    override fun onSystemNotification(model: NotificationModel) {
        this.showNotificationDialog(
            model,
            updateAppListener = SystemUpdateApp(this),
            dismissListener = SystemNextEvent(this)
        )
    }

    override fun onBetResultsNotification(models: List<ForecastModel>) {
        // The forecasts are passed together with the push event id, which may be null if there was
        // no "id" extra.
        userEventsResult.startForResult(this, models, eventIdFromPush)
    }

    override fun onFullRateNotification() {
        this.showFullRateDialog(
            likeClickListener = FullRateLikeClick(this),
            dislikeClickListener = FullRateDislikeClick(this),
            cancelClickListener = FullRateCancelClick(this),
            dismissListener = FullRateNextEvent(this)
        )
    }

    override fun onShortRateNotification() {
        this.showShortRateDialog(
            likeClickListener = ShortRateLikeClick(this),
            dislikeClickListener = ShortRateDislikeClick(this),
            cancelClickListener = ShortRateCancelClick(this),
            dismissListener = ShortRateNextEvent(this)
        )
    }

    internal fun onRateLikeClick() {
        // This is a read-modify-write of the stored rate model, so other fields are preserved.
        val prefs = utils.getRateModel()
        prefs.rate = true
        utils.setRateModel(prefs)
        analytics.event(Event.RATE_APP.applyWithParam("yes"), getScreenAnalytics())
        // The store URL comes from R.string.app_store formatted with this app's package name.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_store, packageName))))
    }

    internal fun onRateDislikeClick() {
        val prefs = utils.getRateModel()
        prefs.dislike = true
        utils.setRateModel(prefs)
        // The dislike path records "no" and opens the feedback screen instead of the store.
        analytics.event(Event.RATE_APP.applyWithParam("no"), getScreenAnalytics())
        startActivity(createIntent(this, FeedbackActivity::class.java))
    }

    // A second cancel marks the rating dialog as disliked
    internal fun onRateCancelClick() {
        val prefs = utils.getRateModel()
        // The first cancel only sets isShow; a cancel after isShow is already set records dislike.
        if (prefs.isShow) {
            prefs.dislike = true
        } else {
            prefs.isShow = true
        }
        utils.setRateModel(prefs)
    }

    internal fun updateApp() {
        // Uses the same store URL as onRateLikeClick, but opens it through browse with false.
        val url = getString(R.string.app_store, packageName)
        browse(url, false)
    }

    override fun onRefundNotification() {
        // The refund action goes to the presenter; the cancel listener is given this activity.
        dialogManager.showRefundDialog(
            onRefund = RefundNotificationRefund(presenter),
            onCancelClickListener = RefundNotificationNextEvent(this)
        )
    }

    override fun onDailyBonusNotification(list: List<SponsorDailyPrizeModel>, currentDay: Int) {
        // The returned dialog is stored so onDestroy can dismiss it.
        prizeDialog = this
            .showSponsorDailyPrizeDialog(
                prizeList = list,
                day = currentDay,
                browseSponsorListener = { model ->
                    if (scope.isNotClosed()) {
                        // The event parameters are a fixed popup name, the bookie name (empty if
                        // null) and the prize day.
                        analytics.event(
                            Event.POPUP_DAILY_BONUS_GET.applyWithThreeParams(
                                "popup_daily_bonus",
                                model.bookieName.orEmpty(),
                                model.day.toString()
                            ),
                            getScreenAnalytics()
                        )
                        browse(model.url)
                    }
                },
                analyticsEvenListener = { map ->
                    if (scope.isNotClosed()) {
                        analytics.event(map, getScreenAnalytics())
                    }
                },
                showListener = {
                    if (scope.isNotClosed()) {
                        // Opening the popup sends two events, and the second one carries the
                        // current day.
                        analytics.event(Event.POPUP_DAILY_BONUS_SHOW.apply(), getScreenAnalytics())
                        analytics.event(Event.POPUP_DAILY_BONUS.applyWithBiParams("open", currentDay.toString()), getScreenAnalytics())
                    }
                },
                dismissListener = {
                    if (scope.isNotClosed()) {
                        getNextEvent()
                    }
                }
            )
    }

    override fun onSubscribeTopUsersNotification(list: List<TopRankingUserModel>) {
        this.showSubscribeTopUsersDialog(
            topUsers = list,
            changeUserSubscribeListener = { id, subscribe ->
                analytics.event(
                    Event.SUBSCRIBE.applyWithThreeParams(
                        id,
                        "user",
                        AnalyticsFunctions.getSubscribeActionAnalyticsValue(subscribe)
                    ),
                    getScreenAnalytics()
                )
            },
            subscribeClickListener = { followList, unfollowList ->
                presenter.subscribeTopUsers(followList, unfollowList)
            },
            openRatingScreenListener = SubscribeTopUsersShowRatingFragment(this),
            dismissListener = SubscribeTopUsersNextEvent(this)
        )
    }

    override fun onReleaseNotesNotification(model: Story) {
        releaseNotesResult.startForResult(this, model)
    }

    override fun onFullScreenAdManagerNotification() {
        // Both close and load failure call getNextEvent, so the popup chain continues even when no
        // ad is shown. Showing the ad only sends analytics.
        InterstitialAdHelper.showFullScreenAd(
            activity = this,
            onAdShowed = {
                sendFullscreenShownAnalytics("fullscreen")
            },
            onAdClosed = {
                sendFullscreenClosedAnalytics()
                getNextEvent()
            },
            onAdFailed = {
                getNextEvent()
            }
        )
    }

    override fun onFullScreenAdFoxAdNotification() {
        // Same callback shape as the other interstitial helper, so both ad sources advance the
        // chain in the same cases.
        InterstitialAdFoxAdHelper.showFullScreenAd(
            activity = this,
            onAdShown = {
                sendFullscreenShownAnalytics("fullscreen")
            },
            onAdClosed = {
                sendFullscreenClosedAnalytics()
                getNextEvent()
            },
            onAdFailed = {
                getNextEvent()
            }
        )
    }

    override fun setProgressVisible(isVisible: Boolean) {
        // Calling this repeatedly with the same value is passed straight to show or dismiss on the
        // one lazy dialog.
        if (isVisible) {
            progressDialog.show()
        } else {
            progressDialog.dismiss()
        }
    }

    override fun showAddToCalendarTopMatches() {
        // The "don't show next time" choice is stored through the presenter.
        CalendarTopMatchesFragment.show(
            supportFragmentManager,
            notShowNextTimeListener = {
                presenter.setNotShowNextTimeAddCalendarMatches()
            }
        )
    }

    /**
     * The adType value is sent alongside a fixed "fullscreen" parameter.
     */
    private fun sendFullscreenShownAnalytics(adType: String) {
        analytics.event(
            Event.AD_SHOW.applyWithBiParams(
                adType,
                "fullscreen"
            ),
            getScreenAnalytics()
        )
    }

    private fun sendFullscreenClosedAnalytics() {
        analytics.event(
            Event.FULLSCREEN_AD_CLICK.applyWithParam(
                "fullscreen_close"
            ),
            getScreenAnalytics()
        )
    }

    /**
     * Returns the live mutable map, not a copy.
     */
    override fun getScreenAnalytics(): Map<String, Any> = currentAnalyticsScreen

    override fun setScreenAnalytics(screen: Map<String, Any>) {
        // The map is updated in place, so references handed out earlier stay current.
        currentAnalyticsScreen.apply {
            clear()
            putAll(screen)
        }
    }

    internal fun hideChatBadge() {
        // getBadge returns null when no badge exists on the chat item; in that case nothing
        // happens.
        viewBinding.bnMenu.getBadge(R.id.action_chat)?.let {
            it.isVisible = false
        }
    }

    override fun onRefund(model: ProfileExtendedModel) {
        // Dismissing the success dialog gets a listener built with this activity.
        dialogManager.showRefundSuccessDialog(
            dismissListener = RefundNextEvent(this)
        )
    }

    override fun onRefundError() {
        dialogManager.showRefundErrorNoInternetDialog(
            onRefund = RefundErrorRefund(presenter),
            onCancelClickListener = RefundErrorNextEvent(this)
        )
    }

    override fun openMatchCenterAll() {
        // The page switches first, so the fragment is normally created by the time showAll runs.
        setCurrentPage(TAB_MATCH_CENTER)
        (getFragment(TAB_MATCH_CENTER) as? NewMatchCenterFragment)?.showAll()
    }

    private fun showMatchCenter(intent: Intent?, isFromOnCreate: Boolean) {
        setCurrentPage(TAB_MATCH_CENTER)
        // On launch the fragment already received the date, sport and live flag through
        // newInstance.
        if (isFromOnCreate) {
            return
        }

        (getFragment(TAB_MATCH_CENTER) as? NewMatchCenterFragment)?.run {
            // A date extra opens the full list for that date; without one, live matches open. Both
            // use the sport code, which may be null.
            getMatchListDateArg(intent)?.let {
                showAll(it, getSportCodeArg(intent))
            } ?: showLive(getSportCodeArg(intent))
        }
    }

    /**
     * Navigates to the More tab and asks its flow fragment to show this user's profile.
     */
    override fun showProfile(userId: String) {
        setCurrentPage(TAB_MORE)
        (getFragment(TAB_MORE) as? MoreFlowFragment)?.showProfile(userId)
    }

    override fun showProfile() {
        // The overload without an id delegates to the presenter instead of switching pages
        // directly.
        presenter.showProfile()
    }

    override fun showMatchNavigationIcon() {
        setBottomNavigationBar(isAd = false)
    }

    /**
     * Switches to the ratings tab. Only calls that come after creation forward the position to the
     * fragment.
     */
    internal fun showRatingFragment(
        position: Int = 0,
        isFromOnCreate: Boolean = false
    ) {
        setCurrentPage(TAB_USER_RATINGS)

        if (isFromOnCreate) {
            return
        }

        (getFragment(TAB_USER_RATINGS) as? MainRatingFragment)?.showRatings(position)
    }

    override fun onShowAd(ad: AdsModel, dayIsActive: Boolean) {
        // The bar takes the ad's color only when the day is active, but the match center fragment
        // receives the ad in both cases.
        if (dayIsActive) {
            setBottomNavigationBar(true, ad.buttonBackgroundColor)
        }

        (getFragment(TAB_MATCH_CENTER) as? NewMatchCenterFragment)?.adsGiftLoaded(
            ad,
            dayIsActive
        )
    }

    /**
     * The default adColor applies only when the caller omits the argument. An explicit null is
     * passed on to getColorFromCode.
     */
    private fun setBottomNavigationBar(isAd: Boolean, adColor: String? = "9E9E9E") {
        // In ad mode, the checked and unchecked icon colors are identical. In normal mode, they
        // come from the theme attribute and a color resource.
        val (navigationColor, iconColor) = if (isAd) {
            getColorFromCode(adColor) to getColorFromCode(adColor)
        } else {
            getColorFromAttr(R.attr.clPrimary) to getColorFromRes(R.color.clSecondaryDark)
        }

        with(viewBinding.bnMenu) {
            // The tint is set only on the match tab item, with the same unchecked-then-checked
            // order as radioButtonTint.
            findViewById<BottomNavigationItemView>(R.id.action_match)?.setIconTintList(ColorStateList(
                arrayOf(
                    intArrayOf(
                        -android.R.attr.state_checked
                    ), intArrayOf(
                        android.R.attr.state_checked
                    )
                ),
                intArrayOf(
                    iconColor,
                    navigationColor
                )
            ))
            with(menu) {
                findItem(R.id.action_match).let {
                    if (isAd) {
                        // The span covers the whole title, from index 0 to its length, so the
                        // entire label takes the navigation color.
                        val str = SpannableString(getString(R.string.matches_tab_title))
                        str.setSpan(
                            ForegroundColorSpan(navigationColor),
                            0,
                            str.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        it.title = str
                    } else {
                        it.title = getString(R.string.matches_tab_title)
                    }
                    // The icon change applies only to the match item; the gift icon marks ad mode.
                    it.setIcon(
                        if (isAd) {
                            R.drawable.ic_menu_gift_active
                        } else {
                            R.drawable.ic_match_tab_inactive
                        }
                    )
                }
            }
        }
    }

    private fun checkPlayServices(): Boolean {
        val apiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = apiAvailability.isGooglePlayServicesAvailable(this)
        // Any result other than SUCCESS returns false. Resolvable errors show the library's error
        // dialog with request code 4500, and the rest are only logged.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, 4500)
                    ?.show()
            } else {
                AppLogger.error("This device is not supported.")
            }
            return false
        }
        return true
    }

    private fun initBottomMenu() {
        viewBinding.bnMenu.inflateMenu(R.menu.navigation_main)
    }

    private fun initMenuListeners() {
        viewBinding.run {
            // Item ids map to screens, and unknown ids fall back to forecasts.
            bnMenu.setOnItemSelectedListener { item ->
                val mainScreen = when (item.itemId) {
                    R.id.action_chat -> MainScreensEnum.TAB_CHAT
                    R.id.action_match -> MainScreensEnum.TAB_MATCH_CENTER
                    R.id.action_more -> MainScreensEnum.TAB_MORE
                    R.id.action_user_ratings -> MainScreensEnum.TAB_USER_RATINGS
                    else -> MainScreensEnum.TAB_FORECASTS
                }
                // Reselecting the current tab asks its fragment to scroll up or go to start, if it
                // implements GoToStartOrScrollUpListener.
                if (mainScreen == currentTab) {
                    val currentFragment = getCurrentFragment()
                    if (currentFragment is GoToStartOrScrollUpListener) {
                        currentFragment.goToStartOrScrollUp()
                    }
                } else {
                    // currentTab is set before the pager moves, so the page-change listener sees a
                    // match and does not reselect the menu.
                    currentTab = mainScreen
                    pager.currentItem = mainScreen.position
                }
                // Analytics are sent on every selection, including reselects.
                sendBottomNavigationTabAnalytics(currentTab)
                // Returning true tells BottomNavigationView to mark the item as selected.
                return@setOnItemSelectedListener true
            }
        }
    }

    private fun sendBottomNavigationTabAnalytics(currentTab: MainScreensEnum) {
        // Unlike the other events, this one is sent without the screen analytics map.
        analytics.event(Event.CLICK_BOTTOM_NAVIGATION_TAB.applyWithParam(currentTab.analyticsValue))
    }

    /**
     * The pager is moved before currentTab changes. The page-change listener can therefore still
     * see the old tab and select the matching menu item.
     */
    private fun setCurrentPage(mainScreenEnum: MainScreensEnum) {
        viewBinding.pager.currentItem = mainScreenEnum.position
        currentTab = mainScreenEnum
    }

    /**
     * Reverses tab positions into screens, and unknown positions map to forecasts. For example,
     * the position equal to TAB_CHAT.position yields TAB_CHAT.
     */
    internal fun detectCurrentTab(position: Int) = when (position) {
        TAB_USER_RATINGS.position -> TAB_USER_RATINGS
        TAB_MATCH_CENTER.position -> TAB_MATCH_CENTER
        TAB_CHAT.position -> TAB_CHAT
        TAB_MORE.position -> TAB_MORE
        else -> TAB_FORECASTS
    }

    private fun initReleaseNotesResult() {
        // The helper is created and attached as a lifecycle observer during onCreate, before the
        // activity is started.
        releaseNotesResult = ReleaseNotesActivityResult(activityResultRegistry, InitReleaseNotesResultNextEvent(this))
        lifecycle.addObserver(releaseNotesResult)
    }

    private fun initUserEventsResult() {
        // Any result from the bet results screen requests the next notification.
        userEventsResult = UserEventActivityResult(activityResultRegistry, InitUserEventsResultNextEvent(this))
        lifecycle.addObserver(userEventsResult)
    }

    /**
     * Intent extra keys read by this activity's getters; callers build intents with these
     * constants.
     */
    companion object {
        const val ARG_TAB = "arg_tab"
        const val ARG_RATING_TAB = "arg_rating_tab"
        const val ARG_MATCH_LIST_DATE = "arg_match_list_date"
        const val ARG_SPORT_CODE = "arg_sport_code"
        const val ARG_POST_LIST_TYPE = "arg_post_list_type"
        const val ARG_LIVE_MATCHES = "arg_live_matches"
        const val ARG_MATCH_FORECASTS_ODD_ID = "arg_match_forecasts_odd_id"
        const val ARG_PROFILE_ID = "arg_profile_id"
        const val ARG_CUSTOM_CHAT_ID = "arg_custom_chat_id"
        const val ARG_OPEN_MAIN_CHAT = "arg_open_main_chat"
    }

}
