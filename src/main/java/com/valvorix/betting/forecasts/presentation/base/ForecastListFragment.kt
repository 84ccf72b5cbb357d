/*
 * Gives every forecast list one shared base that turns card taps into analytics events and screen
 * launches, and runs the repeat-bet flow. A bet tap hooks the host activity's sheet to this
 * fragment's callbacks and opens it. The sent bet is stored in betPlaceRequestBody and passed to
 * the abstract onPlaceBet, and the presenter answers through the BaseForecastListView overrides,
 * which show success, ad, review or error dialogs through betDialogManager. Retries from those
 * dialogs call placeBet again with the stored body, so the body must be set before any bet result
 * arrives. The result helpers are registered in onCreate, the sheet is bound in onViewCreated, and
 * both listeners are released in onDestroyView.
 */
package com.valvorix.betting.forecasts.presentation.base

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.valvorix.betting.R
import com.valvorix.betting.ads.domain.model.AdsErrorModel
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.auth.presentation.screen.main.AuthActivity
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.blog.presentation.activity.BlogPostActivity
import com.valvorix.betting.data.body.BetPlaceRequestBody
import com.valvorix.betting.databinding.FragmentForecastListBinding
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.event.AuthFromEvent
import com.valvorix.betting.forecasts.presentation.screen.odd.OddForecastsActivity
import com.valvorix.betting.game_platform.domain.model.GameWidgetModel
import com.valvorix.betting.game_platform.presentation.model.GameHeaderModel
import com.valvorix.betting.game_platform.presentation.screen.main.GamePlatformActivity
import com.valvorix.betting.match.domain.model.toOldLineModel
import com.valvorix.betting.match.presentation.screen.main.MatchActivity
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.NewMatchModel
import com.valvorix.betting.model.OddsModel
import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.BookBonusModel
import com.valvorix.betting.rb.presentation.screen.main.BooksRatingsActivity
import com.valvorix.betting.result_api.BetCommentActivityResult
import com.valvorix.betting.result_api.ForecastActivityResult
import com.valvorix.betting.review_helper.AppReviewHelper
import com.valvorix.betting.ui.dialog.BetBottomSheetBehavior
import com.valvorix.betting.ui.dialog.BetDialogManager
import com.valvorix.betting.ui.dialog.BetPlaceBottomSheetDialogCallback
import com.valvorix.betting.ui.dialog.ComplaintBottomDialog
import com.valvorix.betting.ui.dialog.showErrorUserBannedDialog
import com.valvorix.betting.user.presentation.screen.bettor.BettorActivity
import com.valvorix.betting.utils.browse
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.toast
import com.valvorix.betting.verification.presentation.screen.flow.VerificationFlowActivity
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

/**
 * Base of the forecast lists (feed, match, user, odd). It owns the list layout and everything a
 * forecast card can start: the forecast screen, profiles, matches, odds, bookmakers, games,
 * sponsor links, complaints and the repeat-bet sheet with its result and error dialogs. The host
 * activity's layout holds the bet sheet (R.id.bottomsheet) and its dim (R.id.vDim).
 */
abstract class ForecastListFragment : BaseMvpScopedFragment(R.layout.fragment_forecast_list), BaseForecastListView {

    /**
     * Binding of fragment_forecast_list, valid only while the view exists; expandForecastListener
     * scrolls its rvData list.
     */
    protected val viewBinding: FragmentForecastListBinding by viewBinding(FragmentForecastListBinding::bind)

    /**
     * Injected through Koin; askForReview runs after some placed bets, and onDestroy clears the
     * helper.
     */
    private val appReviewHelper: AppReviewHelper by inject()

    /**
     * Built on first use from requireContext(), so the first dialog call must come while the
     * fragment is attached; NONE mode means no locking, so it is meant for main-thread use only.
     */
    private val betDialogManager: BetDialogManager by lazy(LazyThreadSafetyMode.NONE) {
        BetDialogManager(requireContext())
    }

    /**
     * Assigned in onViewCreated; any card action or result callback that reaches it before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var betDialog: BetBottomSheetBehavior<View>

    /**
     * The last bet sent; the retries of the error dialogs and the not-enough-money dialog read it.
     */
    private lateinit var betPlaceRequestBody: BetPlaceRequestBody

    /**
     * Assigned in onCreate; it opens the comment editor for the sheet and applies the returned
     * comment to betDialog.
     */
    private lateinit var betCommentActivityResult: BetCommentActivityResult

    /**
     * Assigned in onCreate; it opens the forecast screen and routes the closing result to
     * removeForecastDescription or checkForecastUpdates.
     */
    private lateinit var forecastActivityResult: ForecastActivityResult

    /**
     * Kept so onDestroyView can stop the keyboard listener; null before onViewCreated and after
     * onDestroyView.
     */
    private var keyboardUnregister: Unregistrar? = null

    /**
     * Added to the sheet each time makeBetForecast opens it and removed in onDestroyView. A sheet
     * that reaches collapsed or hidden is closed with betDialog.hide(false), the same call the
     * match-started and match-ended dialogs use.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                betDialog.hide(false)
            }
        }

        // Slide progress is ignored; only the settled states above matter.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * Passed to the sheet in makeBetForecast; the sheet reports the blog link, a bet, a comment
     * edit and a close without a bet through it.
     */
    private val betPlaceBottomSheetDialogCallback = object : BetPlaceBottomSheetDialogCallback {
        override fun startCompetitionBlog() {
            // The blog post id comes from the string resource competition_blog_id, not from the
            // forecast.
            startActivity(
                createIntent(requireActivity(), BlogPostActivity::class.java, "id" to getString(R.string.competition_blog_id))
            )
        }

        override fun onPlaceBet(betPlaceRequestBody: BetPlaceRequestBody) {
            // The progress dialog goes up before the request is sent; showVerification and
            // showUserBanned dismiss it, and the other results show their own dialogs through the
            // same manager.
            betDialogManager.showBetProgressDialog()
            // Stored before placeBet because placeBet reads this field, and the retry,
            // rate-changed and not-enough-money dialogs reuse it later.
            this@ForecastListFragment.betPlaceRequestBody = betPlaceRequestBody
            placeBet()
        }

        override fun onChangeComment(comment: String) {
            // The current comment opens in a separate activity; the edited text comes back through
            // the resultOk lambda set up in onCreate.
            betCommentActivityResult.startForResult(requireActivity(), comment)
        }

        // The subclass decides what follows a close with no bet.
        override fun closedWithoutBetAction() = betDialogClosedWithoutBet()
    }

    // region the list's presenter

    abstract fun onPlaceBet(
        oddsId: String,
        amount: Int,
        rate: Float,
        comment: String,
        parentForecast: ForecastModel?,
        nonFootball: Boolean
    )

    /**
     * Called when the bet sheet is closed without placing a bet.
     */
    abstract fun betDialogClosedWithoutBet()

    /**
     * Called from showComplaintDialog with the forecast id, BET or BET_NST as the object class,
     * and the reason the user picked.
     */
    abstract fun onComplaint(objectId: String, objectClass: ComplaintObjectClass, type: ComplaintType)

    /**
     * Passed to askForReview in onPlacedBet as the completion callback.
     */
    abstract fun reviewCompleted()

    /**
     * Passed to askForReview in onPlacedBet as the failure callback.
     */
    abstract fun reviewError(throwable: Throwable)

    /**
     * The forecast screen closed after a complaint on the forecast: its description goes.
     */
    abstract fun removeForecastDescription(forecast: ForecastModel)

    /**
     * The forecast screen closed with the forecast as it is now (likes, comments).
     */
    abstract fun checkForecastUpdates(forecast: ForecastModel)
    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both helpers use the activity's registry and are added as observers of this fragment's
        // lifecycle. They are set up in onCreate because Activity Result launchers have to be
        // registered before the lifecycle reaches STARTED.
        val registry = requireActivity().activityResultRegistry
        // An invalid comment shows the sheet's warning, a non-empty comment replaces the sheet's
        // text and an empty one restores the previous text. When shouldPlaceBet is set the bet
        // goes out at once. For example, isValid=false, comment="" and shouldPlaceBet=false shows
        // the warning, restores the old comment and places nothing.
        betCommentActivityResult = BetCommentActivityResult(
            registry = registry,
            resultOk = { isValid, comment, shouldPlaceBet ->
                betDialog.changeWarningVisibility(!isValid)
                if (comment.isNotEmpty()) betDialog.onCommentUpdate(comment) else betDialog.onCommentRestore()
                if (shouldPlaceBet) betDialog.makeBet()
            }
        ).also { lifecycle.addObserver(it) }
        // removeDescription=true means a complaint was filed on the forecast screen; otherwise the
        // returned forecast is checked for newer likes and comments.
        forecastActivityResult = ForecastActivityResult(
            registry = registry,
            forecastResult = { removeDescription, forecast ->
                if (removeDescription) removeForecastDescription(forecast) else checkForecastUpdates(forecast)
            }
        ).also { lifecycle.addObserver(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet and dim belong to the activity layout, not to this fragment, so they are
        // looked up on requireActivity(); a host without R.id.bottomsheet or R.id.vDim fails here
        // on !!.
        betDialog = BetBottomSheetBehavior.from(
            requireActivity().findViewById<View>(R.id.bottomsheet)!!,
            requireActivity().findViewById<View>(R.id.vDim)!!
        )
        // The user cannot drag the sheet.
        betDialog.setDraggable(false)
        // The sheet cannot be closed while the keyboard is open.
        keyboardUnregister = KeyboardVisibilityEvent.registerEventListener(requireActivity()) { isOpen ->
            betDialog.setCancelable(!isOpen)
        }
    }

    override fun onDestroyView() {
        // The listener holds the activity and touches betDialog, so it is dropped together with
        // the view.
        keyboardUnregister?.unregister()
        keyboardUnregister = null
        // The sheet outlives this view because it lives in the activity; without this the callback
        // would keep pointing at a fragment whose view is gone.
        betDialog.removeBottomSheetCallback(bottomSheetCallback)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Clears the review helper once the fragment itself is destroyed, not only its view.
        appReviewHelper.clear()
        super.onDestroy()
    }

    // region card actions

    protected fun openForecast(forecast: ForecastModel) {
        // The author's id travels with the forecast; the result is handled by the forecastResult
        // lambda from onCreate.
        forecastActivityResult.startForResult(requireActivity(), forecast, forecast.user.id)
    }

    protected fun openProfile(forecast: ForecastModel) {
        // A null avatar is sent as an empty string, so the profile screen always gets a non-null
        // extra.
        startActivity(
            createIntent(
                requireActivity(),
                BettorActivity::class.java,
                "id" to forecast.user.id,
                "arg_user_name" to forecast.user.name,
                "arg_user_avatar" to forecast.user.avatar.orEmpty()
            )
        )
    }

    protected fun openMatch(match: NewMatchModel, nonFootball: Boolean, sportCode: String) {
        // The click is logged with the match id before the match screen starts.
        analytics.event(Event.FORECAST_CLICK_MATCH.applyWithParam(match.id), screenAnalytics)
        startActivity(
            createIntent(
                requireActivity(),
                MatchActivity::class.java,
                "id" to match.id,
                "sport_code" to sportCode,
                "arg_non_football_forecast" to nonFootball
            )
        )
    }

    /**
     * Repeat bet: the sheet opens on the forecast's odds, the forecast as the bet's parent.
     */
    protected fun makeBetForecast(forecast: ForecastModel) {
        // The click is logged even when the forecast has no odds; in that case the sheet never
        // opens.
        analytics.event(Event.FORECAST_CLICK_BET.applyWithParam(forecast.id), screenAnalytics)
        val odds = forecast.odds ?: return
        // The sheet's callbacks and the fragment are attached before showDialog, so every sheet
        // event from the first frame reaches this fragment.
        betDialog.setBetPlaceBottomSheetDialogCallback(betPlaceBottomSheetDialogCallback)
        betDialog.addBottomSheetCallback(bottomSheetCallback)
        betDialog.init(this)
        // The forecast's odds are rebuilt as an OddsModel, with the line converted by
        // toOldLineModel. The forecast becomes the bet's parent, and the lambda is what the sheet
        // calls to start sign-in, logged with the BET_REPEAT initiator.
        betDialog.showDialog(
            OddsModel(
                id = odds.id,
                line = odds.line.toOldLineModel(),
                rate = odds.rate,
                fullName = odds.fullName
            ),
            forecast,
            forecast.coeffWriteType,
            { openAuth(AnalyticsAuthInitiator.BET_REPEAT) },
            forecast.nonFootballForecast
        )
    }

    protected fun openSponsorLink(ad: AdsModel, placement: String) {
        // For a native custom format ad the click is reported on its "Image" asset; the event is
        // logged with "" for a null provider, and the browser opens only when the ad has a url.
        ad.nativeCustomFormatAd?.performClick("Image")
        analytics.event(Event.AD_CLICK.applyWithBiParams(ad.provider.orEmpty(), placement), screenAnalytics)
        ad.url?.let { browse(it) }
    }

    protected fun showSponsorLink(ad: AdsModel, placement: String) {
        // Only logs the impression; nothing is opened.
        analytics.event(Event.AD_SHOW.applyWithBiParams(ad.provider.orEmpty(), placement), screenAnalytics)
    }

    protected fun expandForecastListener(expanded: Boolean, position: Int) {
        // The parameter is the localized show or hide string, picked by the expanded flag.
        analytics.event(
            Event.FEED_FORECASTS_COMMENT.applyWithParam(
                getString(if (expanded) R.string.analytics_event_show else R.string.analytics_event_hide)
            ),
            screenAnalytics
        )
        // A collapsed description brings its card back into view.
        if (!expanded && position != -1) viewBinding.rvData.smoothScrollToPosition(position)
    }

    protected fun browseBookClickListener(book: BookmakerModel) {
        analytics.event(Event.BOOK_OPEN_SITE_FROM_WIDGET.applyWithParam(book.bookWebName), screenAnalytics)
        // The event is logged even when the bookmaker has no site; a null or empty site opens
        // nothing.
        book.site?.takeIf { it.isNotEmpty() }?.let { browse(it) }
    }

    protected fun openBookClickListener(book: BookmakerModel) {
        analytics.event(Event.BOOK_OPEN_FROM_WIDGET.applyWithParam(book.bookWebName), screenAnalytics)
        // "book_screen" tells BooksRatingsActivity to open a single bookmaker, found by its
        // bookWebName; a null background colour goes as "".
        startActivity(
            createIntent(
                requireActivity(),
                BooksRatingsActivity::class.java,
                "arg_screen" to "book_screen",
                "arg_book_id" to book.bookWebName,
                "arg_book_name" to book.name,
                "arg_book_color" to book.backgroundColor.orEmpty()
            )
        )
    }

    protected fun seeAllBooksClickListener() {
        // No extras, so the ratings screen opens on its default page.
        startActivity(createIntent(requireActivity(), BooksRatingsActivity::class.java))
    }

    protected fun getBonusListener(bonus: BookBonusModel) {
        // The action name "get_bonus" is fixed, followed by the bookmaker and bonus ids.
        analytics.event(
            Event.BOOKS_BONUS_EVENTS.applyWithThreeParams("get_bonus", bonus.bookWebName, bonus.id),
            screenAnalytics
        )
        // An empty bonus url logs the event but opens nothing.
        bonus.url.takeIf { it.isNotEmpty() }?.let { browse(it) }
    }

    protected fun openOddForecastsListener(oddId: String) {
        startActivity(createIntent(requireActivity(), OddForecastsActivity::class.java, OddForecastsActivity.ARG_ODD_ID to oddId))
    }

    /**
     * The repeat-bet placement marks clicks on the bookmaker ad shown next to the repeat bet.
     */
    protected fun makeBetInBookListener(ad: AdsModel) = openSponsorLink(ad, PLACEMENT_REPEAT_BET)

    /**
     * Logs the same placement when that ad is shown.
     */
    protected fun makeBetInBookShownListener(ad: AdsModel) = showSponsorLink(ad, PLACEMENT_REPEAT_BET)

    protected fun openGame(game: GameWidgetModel) {
        // The event carries the game's id and name.
        analytics.event(Event.CONTEST_TEASER.applyWithBiParams(game.id, game.name), screenAnalytics)
        // The widget's fields are copied into a GameHeaderModel, which reaches the game screen as
        // a single extra.
        startActivity(
            createIntent(
                requireActivity(),
                GamePlatformActivity::class.java,
                "arg_model" to GameHeaderModel(
                    gameId = game.id,
                    gameName = game.name,
                    gamePrize = game.prize,
                    logoUrl = game.logoUrl,
                    disclaimer = game.disclaimer,
                    bookUrl = game.bookUrl
                )
            )
        )
    }

    protected fun clickGameDisclaimerListener() {
        // Logs only a "disclaimer" parameter; nothing is opened.
        analytics.event(Event.CONTEST_TEASER.applyWithParam("disclaimer"), screenAnalytics)
    }
    // endregion

    // region BaseForecastListView

    override fun onComplaintConnectionError() {
        // Shown when a complaint could not be sent for lack of connection.
        toast(R.string.no_internet_connection_new)
    }

    override fun onComplaintSuccess() {
        toast(R.string.feedback_success)
    }

    override fun showComplaintDialog(model: ForecastModel) {
        // The chosen reason goes to onComplaint with the forecast id; non-football forecasts are
        // filed as BET_NST, all others as BET.
        ComplaintBottomDialog(requireContext(), { reason ->
            onComplaint(
                model.id,
                if (model.nonFootballForecast) ComplaintObjectClass.BET_NST else ComplaintObjectClass.BET,
                reason
            )
            // The reason is logged as its lowercased toString() value.
            analytics.event(Event.COMPLAINT.applyWithParam(reason.toString().lowercase()), screenAnalytics)
        }).show()
    }

    override fun sendGameWidgetShownAnalytics() {
        // Called by the presenter when the game widget appears in the list.
        analytics.event(Event.CONTEST_TEASER.applyWithParam("show"), screenAnalytics)
    }

    /**
     * An AdsErrorModel stands for "no ad after the bet".
     */
    override fun onPlacedBet(adsModel: AdsModel, needShowRateApp: Boolean) {
        // AD_SHOW is logged only when there is a real ad, but the success dialog always appears;
        // showAds tells it whether to include the ad. A click on the ad logs AD_CLICK under the
        // after_bet placement.
        val showAds = adsModel !is AdsErrorModel
        val provider = adsModel.provider.orEmpty()
        if (showAds) {
            analytics.event(Event.AD_SHOW.applyWithBiParams(provider, PLACEMENT_AFTER_BET), screenAnalytics)
        }
        betDialogManager.showSuccessDialog(showAds, adsModel) {
            analytics.event(Event.AD_CLICK.applyWithBiParams(provider, PLACEMENT_AFTER_BET), screenAnalytics)
        }
        // After success the sheet's comment is reset and the sheet is closed, so the next repeat
        // bet starts clean.
        betDialog.onCommentRestore()
        betDialog.hide(false)
        if (needShowRateApp) {
            // The review prompt comes only when the presenter asks for it; its outcome goes to
            // reviewCompleted or reviewError.
            appReviewHelper.askForReview(requireActivity(), ::reviewCompleted, ::reviewError)
        }
    }

    override fun showBetDialogClosedAd(adsModel: AdsModel) {
        // This ad appears after the sheet was closed without a bet, and it is logged under the
        // same after_bet placement as the success ad.
        val provider = adsModel.provider.orEmpty()
        analytics.event(Event.AD_SHOW.applyWithBiParams(provider, PLACEMENT_AFTER_BET), screenAnalytics)
        betDialogManager.showBetClosedAd(adsModel) {
            analytics.event(Event.AD_CLICK.applyWithBiParams(provider, PLACEMENT_AFTER_BET), screenAnalytics)
        }
    }

    override fun showVerification() {
        // The progress dialog is closed before verification starts, so it is not left open behind
        // the new screen.
        betDialogManager.dismissBetProgressDialog()
        startActivity(createIntent(requireActivity(), VerificationFlowActivity::class.java))
    }

    override fun onBetPlaceConnectionError() {
        // The retry sends the stored request again unchanged.
        betDialogManager.showBetErrorNoInternetDialog { placeBet() }
    }

    override fun onRateChangedError(newRate: Float?) {
        // With a new rate, the sheet and the stored request both take it before the dialog offers
        // a retry. For example, a bet at 1.85 answered with 1.90 shows 1.90 and retries at 1.90. A
        // null rate falls back to the generic server-failure dialog.
        if (newRate != null) {
            betDialog.setRate(newRate)
            // The retry after the dialog sends the new rate.
            betPlaceRequestBody.rate = newRate
            betDialogManager.showBetErrorRateChangedDialog(newRate, betPlaceRequestBody) { placeBet() }
        } else {
            betDialogManager.showBetErrorServerFailDialog { placeBet() }
        }
    }

    override fun onMatchStartedError() {
        // Closing this dialog also closes the sheet, since the bet can no longer be placed.
        betDialogManager.showBetErrorMatchStartedDialog { betDialog.hide(false) }
    }

    override fun onMatchFinishedError() {
        betDialogManager.showBetErrorMatchEndedDialog { betDialog.hide(false) }
    }

    override fun onBetLimitError() {
        // No retry is offered for a limit error.
        betDialogManager.showBetLimitErrorDialog()
    }

    override fun showUserBanned(reason: String) {
        betDialogManager.dismissBetProgressDialog()
        // The sheet is closed only if it is showing, then the ban dialog explains the reason;
        // closing it logs BAN.
        if (betDialog.isShow()) betDialog.hide(false)
        requireContext().showErrorUserBannedDialog(reason) {
            analytics.event(Event.BAN.apply(), screenAnalytics)
        }
    }

    override fun onMoneyError() {
        // The amount shown comes from the stored request, so this needs a bet to have been sent
        // first.
        betDialogManager.showNotEnoughMoneyDialog(betPlaceRequestBody.amount)
    }

    override fun onInnerError() {
        // Internal errors use the same retrying server-failure dialog as a missing new rate.
        betDialogManager.showBetErrorServerFailDialog { placeBet() }
    }
    // endregion

    private fun placeBet() {
        // A bet with a parent forecast repeats that forecast's bet.
        val event = if (betPlaceRequestBody.parentForecast == null) Event.BET else Event.BET_REPEAT
        // The amount goes as text, followed by the fixed parameters "no" and "free".
        analytics.event(
            event.applyWithThreeParams(betPlaceRequestBody.amount.toString(), "no", "free"),
            screenAnalytics
        )
        // The stored request is unpacked field by field for the subclass, which carries out the
        // request.
        onPlaceBet(
            betPlaceRequestBody.oddsId,
            betPlaceRequestBody.amount,
            betPlaceRequestBody.rate,
            betPlaceRequestBody.comment,
            betPlaceRequestBody.parentForecast,
            betPlaceRequestBody.nonFootballForecast
        )
    }

    private fun openAuth(initiator: AnalyticsAuthInitiator) {
        // The initiator's analytics value tells where sign-in was started from.
        analytics.event(Event.START_AUTH.applyWithParam(initiator.analyticsValue), screenAnalytics)
        // Sticky, so the auth screen still finds where the user came from once it starts.
        EventBus.getDefault().postSticky(AuthFromEvent(screenAnalytics))
        // The auth screen opens only after the sticky event is posted, so the event is already
        // waiting when the screen starts.
        startActivity(createIntent(requireActivity(), AuthActivity::class.java))
    }

    private companion object {
        /**
         * Placement for ads shown after a bet; used by onPlacedBet and showBetDialogClosedAd.
         */
        const val PLACEMENT_AFTER_BET = "after_bet"
        /**
         * Placement for the bookmaker ad next to the repeat bet.
         */
        const val PLACEMENT_REPEAT_BET = "repeat_bet"
    }
}
