/*
 * Shows one forecast card with its comment thread, a comment input and a bottom-sheet bet dialog,
 * and acts as the view that its presenter reports back to. onCreate reads the intent extras, puts
 * the screen into a loading state, wires the views and then asks the presenter to load data. The
 * presenter answers through the overridden view methods: the forecast, comment pages, progress and
 * errors. A bet starts in makeBetForecast, which opens betDialog. The dialog's onPlaceBet stores
 * the request in betPlaceRequestBody and calls placeBet(); the presenter answers with onPlacedBet
 * or one of the error callbacks, several of which resend the stored request. For non-football
 * forecasts the comment input, list and sort item are left out.
 */
package com.valvorix.betting.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.valvorix.betting.App
import com.valvorix.betting.R
import com.valvorix.betting.adapter.CommentsListAdapter
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.auth.presentation.screen.main.AuthActivity
import com.valvorix.betting.base.BaseMvpScopedActivity
import com.valvorix.betting.blog.presentation.activity.BlogPostActivity
import com.valvorix.betting.custom.NestedScrollViewEndlessScrollListener
import com.valvorix.betting.data.body.BetPlaceRequestBody
import com.valvorix.betting.databinding.ActivityForecastBinding
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.event.AuthFromEvent
import com.valvorix.betting.forecasts.presentation.adapter.holder.ForecastScreenHolderNew
import com.valvorix.betting.listeners.impl.EndlessRecyclerViewListenerImpl
import com.valvorix.betting.main.MainActivity
import com.valvorix.betting.match.domain.model.toOldLineModel
import com.valvorix.betting.match.presentation.screen.main.MatchActivity
import com.valvorix.betting.model.CommentModel
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.NewMatchModel
import com.valvorix.betting.model.OddsModel
import com.valvorix.betting.model.PlacedBetStateModel
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.presenter.ForecastActivityPresenter
import com.valvorix.betting.result_api.BetCommentActivityResult
import com.valvorix.betting.review_helper.AppReviewHelper
import com.valvorix.betting.ui.BottomFilterNewDesign
import com.valvorix.betting.ui.decoration.DividerItemDecoration
import com.valvorix.betting.ui.dialog.BetBottomSheetBehavior
import com.valvorix.betting.ui.dialog.BetDialogManager
import com.valvorix.betting.ui.dialog.BetPlaceBottomSheetDialogCallback
import com.valvorix.betting.ui.dialog.ComplaintBottomDialog
import com.valvorix.betting.ui.dialog.showErrorUserBannedDialog
import com.valvorix.betting.user.presentation.screen.bettor.BettorActivity
import com.valvorix.betting.utils.AnalyticsFunctions
import com.valvorix.betting.utils.browse
import com.valvorix.betting.utils.closeKeyboard
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.getCleanText
import com.valvorix.betting.utils.getColorFromRes
import com.valvorix.betting.utils.substringIf
import com.valvorix.betting.utils.toast
import com.valvorix.betting.utils.visible
import com.valvorix.betting.verification.presentation.screen.flow.VerificationFlowActivity
import com.valvorix.betting.view.ForecastActivityView
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Implements ForecastActivityView so the presenter can push forecast, comment and bet outcomes to
 * this screen; the layout is passed to the base constructor, so super.onCreate has set the content
 * before any binding is read.
 */
class ForecastActivity : BaseMvpScopedActivity(R.layout.activity_forecast), ForecastActivityView {

    /**
     * Resolved lazily through the delegate and rooted at llRootLayout, so it is first read in
     * onCreate after super.onCreate has run.
     */
    private val viewBinding: ActivityForecastBinding by viewBinding(ForecastBindingFactory(R.id.llRootLayout))

    /**
     * NONE mode skips locking, so the first access is assumed to happen on a single thread; it is
     * first used when initRecycler or a presenter callback touches it.
     */
    val commentsListAdapter: CommentsListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        CommentsListAdapter(
            ForecastOpenProfileComments(this),
            ForecastComplaintComment(this),
            ForecastReplyComment(this),
            ForecastOpenSponsorLink(this),
            ForecastShowSponsorLink(this),
            ForecastCommentShowed(presenter)
        )
    }

    /**
     * The Koin parameters lambda passes this activity and nonFootballForecast, so creating the
     * presenter also reads the intent extra through that lazy property.
     */
    val presenter: ForecastActivityPresenter by lazy(
        ForecastPresenterProvider(this, null) {
            parametersOf(this, nonFootballForecast)
        }
    )

    private val betDialogManager: BetDialogManager by lazy(LazyThreadSafetyMode.NONE) {
        BetDialogManager(this)
    }

    private val bottomFilter: BottomFilterNewDesign by lazy(LazyThreadSafetyMode.NONE) {
        BottomFilterNewDesign(
            this,
            R.string.dialog_sort_comments,
            R.string.dialog_comments_new,
            R.string.dialog_comments_old,
            ForecastBottomFilterNewOrder(this),
            ForecastBottomFilterOldOrder(this)
        )
    }

    /**
     * Compared in initToolbar with the logged-in user's id; when both are null, the two values
     * still match and the complaint item is hidden.
     */
    private val userId: String? by lazy(LazyThreadSafetyMode.NONE) {
        intent?.getStringExtra("key_user_id")
    }

    private val appReviewHelper: AppReviewHelper by lazy(ForecastAppReviewHelperProvider(this, null, null))

    /**
     * Defaults to false when the extra or the intent is absent; it decides input, list, sort item,
     * disclaimer, complaint class and adapter cleanup on destroy.
     */
    private val nonFootballForecast: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        intent?.getBooleanExtra("key_non_football_forecast", false) ?: false
    }

    /**
     * Assigned in initBetCommentResult during onCreate; onChangeComment relies on it being set by
     * then.
     */
    private lateinit var betCommentActivityResult: BetCommentActivityResult

    /**
     * Installed on betDialog each time placeBet(forecastModel) opens the sheet.
     */
    private val betPlaceBottomSheetDialogCallback = object : BetPlaceBottomSheetDialogCallback {
        override fun startCompetitionBlog() {
            startActivity(
                createIntent(
                    this@ForecastActivity,
                    BlogPostActivity::class.java,
                    "id" to getString(R.string.competition_blog_id)
                )
            )
        }

        // The body is stored before placeBet() runs because placeBet() and the retry and error
        // handlers (rate change, no money) all read betPlaceRequestBody rather than a parameter.
        override fun onPlaceBet(body: BetPlaceRequestBody) {
            betDialogManager.showBetProgressDialog()
            betPlaceRequestBody = body
            placeBet()
        }

        override fun onChangeComment(comment: String) {
            betCommentActivityResult.startForResult(this@ForecastActivity, comment)
        }

        override fun closedWithoutBetAction() {
            presenter.betDialogClosedWithoutBet()
        }

    }
    /**
     * Keeps the dialog in step with the sheet: a drag to collapsed or hidden also runs
     * betDialog.hide(false).
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            val isHiddenOrCollapsed =
                newState == BottomSheetBehavior.STATE_HIDDEN
                        || newState == BottomSheetBehavior.STATE_COLLAPSED
            if (isHiddenOrCollapsed) betDialog.hide(false)
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * Assigned in initBetDialog from the bottomsheet and vDim views; onDestroy and the bet
     * callbacks expect it to be set.
     */
    lateinit var betDialog: BetBottomSheetBehavior<View>

    /**
     * Binds the forecast card include; the three listeners let the card open the author, open the
     * match or start a bet.
     */
    private val forecastHolder: ForecastScreenHolderNew by lazy(LazyThreadSafetyMode.NONE) {
        ForecastScreenHolderNew(
            binding = viewBinding.incForecastCard,
            openProfileListener = ForecastOpenForecastProfile(this),
            openMatchListener = ForecastOpenMatch(this),
            makeBetForecastListener = ForecastMakeBetForecast(this)
        )
    }

    /**
     * Set by onReply and cleared by the close button or a successful onCommentAdded; its id goes
     * out as the parent in sendComment, and null means a top-level comment.
     */
    private var parentCommentModel: CommentModel? = null

    /**
     * Set only in onPlaceBet, so onMoneyError, onRateChangedError and placeBet() assume a bet was
     * submitted first.
     */
    private lateinit var betPlaceRequestBody: BetPlaceRequestBody

    /**
     * Needs the intent to carry key_forecast or id; it is read by loadData in onCreate and by
     * getScreenAnalytics in onResume. onUiForecast overwrites it with each loaded model's id.
     */
    lateinit var forecastId: String

    /**
     * The last model passed to onUiForecast; it is returned to the caller on back and after a
     * complaint, and is null if nothing loaded.
     */
    private var forecastModel: ForecastModel? = null

    /**
     * Stays null for non-football forecasts because initRecycler returns early, so reload's
     * clearCache call is skipped then.
     */
    var listener: EndlessRecyclerViewListenerImpl? = null

    /**
     * Passes the match id, the sport code and the non-football flag as extras to the match screen.
     */
    fun openMatch(matchModel: NewMatchModel, nonFootball: Boolean, sportCode: String) {
        startActivity(
            createIntent(
                this,
                MatchActivity::class.java,
                "id" to matchModel.id,
                "sport_code" to sportCode,
                "arg_non_football_forecast" to nonFootball
            )
        )
    }

    /**
     * Uses an empty string when the author has no avatar.
     */
    fun openProfile(model: ForecastModel) {
        startActivity(
            createIntent(
                this,
                BettorActivity::class.java,
                "id" to model.user.id,
                "arg_user_name" to model.user.name,
                "arg_user_avatar" to model.user.avatar.orEmpty()
            )
        )
    }

    /**
     * Same target and extras as the ForecastModel overload, but takes the avatar as it is.
     */
    fun openProfile(model: ProfileModel) {
        startActivity(
            createIntent(
                this,
                BettorActivity::class.java,
                "id" to model.id,
                "arg_user_name" to model.name,
                "arg_user_avatar" to model.avatar
            )
        )
    }

    /**
     * As task root, back would leave the app, so MainActivity is started instead. Otherwise the
     * caller receives the last shown forecast with RESULT_CANCELED.
     */
    override fun onBackPressed() {
        if (isTaskRoot) {
            startActivity(createIntent(this, MainActivity::class.java))
            finish()
        } else {
            val intent = Intent()
                .putExtra("key_forecast", forecastModel)
            setResult(Activity.RESULT_CANCELED, intent)
            super.onBackPressed()
        }
    }

    /**
     * The AuthFromEvent is posted sticky before the auth screen starts, so a subscriber registered
     * later still receives it.
     */
    override fun showAuth(initiator: AnalyticsAuthInitiator) {
        analytics.event(Event.START_AUTH.applyWithParam(initiator.analyticsValue), screenAnalytics)
        EventBus.getDefault().postSticky(AuthFromEvent(screenAnalytics))
        startActivity(createIntent(this, AuthActivity::class.java))
    }

    /**
     * Dismisses the progress dialog opened by onPlaceBet before leaving for verification.
     */
    override fun showVerification() {
        betDialogManager.dismissBetProgressDialog()
        startActivity(
            createIntent(
                this,
                VerificationFlowActivity::class.java
            )
        )
    }

    /**
     * The order matters. The three visibility calls set a loading state. initData may then call
     * onUiForecast with a model from the intent, which shows the card at once. initData must also
     * run before loadData so that forecastId is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initToolbar()
        viewBinding.incForecastProgress.cvForecastProgress.visible(true)
        viewBinding.incForecastCard.cvForecast.visible(false)
        viewBinding.incSportBetsDisclaimer.txtSportDisclaimer.visible(false)
        initData()
        initRecycler()
        initInput()
        initBetDialog()
        initSwipeRefresh()
        initErrorLayout()
        initBetCommentResult()
        // The second argument comes from key_scroll_to_comments and defaults to false.
        presenter.loadData(
            forecastId,
            intent.getBooleanExtra("key_scroll_to_comments", false)
        )
    }

    /**
     * Both views are required; a missing view makes the !! throw.
     */
    private fun initBetDialog() {
        // While the soft keyboard is open (it is true), the sheet cannot be cancelled.
        betDialog = BetBottomSheetBehavior.from(findViewById<View>(R.id.bottomsheet)!!, findViewById<View>(R.id.vDim)!!)
        KeyboardVisibilityEvent.setEventListener(this) {
            betDialog.setCancelable(!it)
        }
    }

    /**
     * Uses screenAnalytics, which needs forecastId to be initialised.
     */
    override fun onResume() {
        super.onResume()
        analytics.screen(screenAnalytics)
    }

    /**
     * Does nothing when the forecast has no odds. Otherwise it configures the sheet as
     * non-draggable and installs both callbacks, then opens it with an OddsModel built from the
     * odds, with the line converted by toOldLineModel.
     */
    private fun placeBet(forecastModel: ForecastModel) {
        forecastModel.odds?.let { odds ->
            betDialog.setDraggable(false)
            betDialog.setBetPlaceBottomSheetDialogCallback(betPlaceBottomSheetDialogCallback)
            betDialog.addBottomSheetCallback(bottomSheetCallback)
            betDialog.init(this@ForecastActivity)
            betDialog.showDialog(
                OddsModel(
                    id = odds.id,
                    line = odds.line.toOldLineModel(),
                    rate = odds.rate,
                    fullName = odds.fullName
                ),
                forecastModel,
                forecastModel.coeffWriteType,
                {
                    // Runs when the dialog needs login: it logs START_AUTH as BET_REPEAT with the
                    // dialog's own screen analytics, then opens auth the same way showAuth does.
                    analytics.event(Event.START_AUTH.applyWithParam(AnalyticsAuthInitiator.BET_REPEAT.analyticsValue), betDialog.screenAnalytics)
                    EventBus.getDefault().postSticky(AuthFromEvent(betDialog.screenAnalytics))
                    startActivity(createIntent(this, AuthActivity::class.java))
                },
                forecastModel.nonFootballForecast
            )
        }
    }

    /**
     * The cleaned text passes through substringIf(2000) before the empty check. An empty result
     * sends nothing, but the keyboard still closes.
     */
    private fun sendComment() {
        val message = viewBinding.llCommentInput.etCommentMessage.getCleanText().substringIf(
            2000)
        // The reply parent, if any, is read at send time, so a retry from onCommentAddError uses
        // the current reply target.
        if (message.isNotEmpty())
            presenter.sendMessage(
                message,
                forecastId,
                parentCommentModel?.id
            )

        closeKeyboard(viewBinding.llRoot)
    }

    /**
     * With no items the adapter shows its full progress. With items (say 15) it appends a loader
     * row, unless the swipe-refresh spinner is already showing.
     */
    override fun showProgress() {
        if (commentsListAdapter.itemCount < 1) {
            commentsListAdapter.showProgress()
        } else {
            if (viewBinding.swipeToRefresh.isRefreshing.not()) {
                commentsListAdapter.addLoader()
            }
        }
    }

    /**
     * Checks each indicator before removing it, so it can be called whichever one showProgress
     * used.
     */
    override fun hideProgress() {
        if (commentsListAdapter.hasLoader()) {
            commentsListAdapter.removeLoader()
        }
        if (commentsListAdapter.hasProgress()) {
            commentsListAdapter.hideProgress()
        }
    }

    /**
     * Appends the page to the adapter rather than replacing it; reload clears the adapter first.
     */
    override fun onCommentsList(models: List<CommentModel>) {
        viewBinding.llCommentsError.ltCommentsError.visible(false)
        viewBinding.llCommentsEmpty.ltCommentsEmpty.visible(false)
        commentsListAdapter.addData(models)
    }

    /**
     * Clears the reply state and the input. scrollToTop wins when both flags are true, and when
     * both are false the comment is not inserted locally.
     */
    override fun onCommentAdded(
        model: CommentModel,
        scrollToTop: Boolean,
        scrollToBottom: Boolean,
        isReply: Boolean
    ) {
        analytics.event(Event.COMMENT.applyWithBiParams(forecastId, AnalyticsFunctions.getReplyAnalyticsValue(isReply)), screenAnalytics)

        viewBinding.llCommentInput.gpParentMessageInput.visible(false)
        parentCommentModel = null
        viewBinding.llCommentInput.etCommentMessage.text?.clear()
        viewBinding.llCommentsEmpty.ltCommentsEmpty.visible(false)
        if (scrollToTop)
            commentsListAdapter.addCommentToTop(model)
        else if (scrollToBottom)
            commentsListAdapter.addCommentToBottom(model)
    }

    override fun onAd(ad: AdsModel) {
        commentsListAdapter.addAdsModel(ad)
    }

    /**
     * The snackbar stays until acted on. Its retry calls sendComment, which reads the input again;
     * the input was not cleared on failure.
     */
    override fun onCommentAddError() {
        Snackbar
            .make(
                viewBinding.llCommentInput.root,
                R.string.connection_error_snackbar,
                Snackbar.LENGTH_INDEFINITE
            )
            .setAction(R.string.connection_error_action) {
                sendComment()
            }
            .setActionTextColor(getColorFromRes(R.color.clPrimaryMain))
            .show()
    }

    /**
     * The empty state appears only when the adapter holds no items, so an empty later page leaves
     * the existing comments on screen.
     */
    override fun onEmptyCommentsList() {
        if (commentsListAdapter.items.isNullOrEmpty()) {
            viewBinding.llCommentsError.ltCommentsError.visible(false)
            viewBinding.llCommentsEmpty.ltCommentsEmpty.visible(true)
        }
    }

    /**
     * The retry resends the stored betPlaceRequestBody unchanged.
     */
    override fun onBetPlaceConnectionError() {
        betDialogManager.showBetErrorNoInternetDialog { placeBet() }
    }

    /**
     * With a new rate, both the sheet and the stored body are updated, so the repeat submits the
     * new rate. A null rate falls back to a server-fail dialog whose retry resends the body
     * unchanged.
     */
    override fun onRateChangedError(newRate: Float?) {
        if (newRate != null) {
            betDialog.setRate(newRate)
            betPlaceRequestBody.rate = newRate
            betDialogManager.showBetErrorRateChangedDialog(
                rate = newRate,
                betPlaceRequestBody = betPlaceRequestBody,
                repeatBetListener = { placeBet() }
            )
        } else {
            betDialogManager.showBetErrorServerFailDialog { placeBet() }
        }
    }

    /**
     * Match started, match finished and inner errors close the sheet instead of offering a retry.
     */
    override fun onMatchStartedError() {
        betDialogManager.showBetErrorMatchStartedDialog { betDialog.hide(false) }
    }

    override fun onMatchFinishedError() {
        betDialogManager.showBetErrorMatchEndedDialog { betDialog.hide(false) }
    }

    override fun onInnerError() {
        betDialogManager.showBetErrorServerFailDialog { betDialog.hide(false) }
    }

    /**
     * The amount shown comes from the stored request.
     */
    override fun onMoneyError() {
        betDialogManager.showNotEnoughMoneyDialog(betPlaceRequestBody.amount)
    }

    override fun onBetLimitError() {
        betDialogManager.showBetLimitErrorDialog()
    }

    /**
     * A null provider becomes an empty string. AD_SHOW is logged only when isShowAds is true,
     * while AD_CLICK comes from the dialog's click callback. The sheet is then hidden and its
     * comment restored.
     */
    override fun onPlacedBet(model: PlacedBetStateModel) {
        val provider = model.adsModel.provider.orEmpty()
        val placement = "after_bet"

        if (model.isShowAds) {
            analytics.event(
                Event.AD_SHOW.applyWithBiParams(provider, placement),
                screenAnalytics
            )
        }

        betDialogManager.showSuccessDialog(
            model.isShowAds,
            model.adsModel
        ) {
            analytics.event(
                Event.AD_CLICK.applyWithBiParams(provider, placement),
                screenAnalytics
            )
        }

        betDialog.hide(false)
        betDialog.onCommentRestore()

        if (model.needShowRateApp) {
            showRateApp()
        }
    }

    /**
     * Unlike onPlacedBet, AD_SHOW is logged here without checking a flag.
     */
    override fun showBetDialogClosedAd(adModel: AdsModel) {
        val provider = adModel.provider.orEmpty()
        val placement = "after_bet"

        analytics.event(
            Event.AD_SHOW.applyWithBiParams(provider, placement),
            screenAnalytics
        )

        betDialogManager.showBetClosedAd(
            adModel,
            {
                analytics.event(
                    Event.AD_CLICK.applyWithBiParams(provider, placement),
                    screenAnalytics
                )
            }
        )
    }

    /**
     * Both review outcomes are reported back to the presenter.
     */
    private fun showRateApp() {
        appReviewHelper.askForReview(
            this,
            ForecastReviewCompleted(presenter),
            ForecastReviewError(presenter)
        )
    }

    /**
     * Ends a pull-to-refresh before binding the new model.
     */
    override fun onForecast(model: ForecastModel) {
        viewBinding.swipeToRefresh.isRefreshing = false
        onUiForecast(model)
    }

    /**
     * The event depends on parentForecast: null logs BET, otherwise BET_REPEAT. For example,
     * amount 100 with no parent logs BET with "100", "no", "free". The stored fields then go to
     * the presenter.
     */
    private fun placeBet() {
        if (betPlaceRequestBody.parentForecast == null) {
            analytics.event(
                Event.BET.applyWithThreeParams(
                    betPlaceRequestBody.amount.toString(),
                    "no",
                    "free"
                ),
                screenAnalytics
            )
        } else {
            analytics.event(
                Event.BET_REPEAT.applyWithThreeParams(
                    betPlaceRequestBody.amount.toString(),
                    "no",
                    "free"
                ),
                screenAnalytics
            )
        }

        presenter.placeBet(
            betPlaceRequestBody.oddsId,
            betPlaceRequestBody.amount,
            betPlaceRequestBody.rate,
            betPlaceRequestBody.comment,
            betPlaceRequestBody.parentForecast
        )
    }

    /**
     * Moves forecastId to the model's id and swaps the progress card for the forecast card. The
     * disclaimer is shown only for non-football forecasts.
     */
    private fun onUiForecast(forecastModel: ForecastModel) {
        forecastId = forecastModel.id
        viewBinding.incForecastProgress.cvForecastProgress.visible(false)
        viewBinding.incForecastCard.cvForecast.visible(true)
        viewBinding.incSportBetsDisclaimer.root.visible(nonFootballForecast)
        this.forecastModel = forecastModel
        forecastHolder.bind(forecastModel)
    }

    /**
     * Stops refresh and shows the error layout in the comments area; the forecast card is left as
     * it was.
     */
    override fun errorLoadForecastData() {
        viewBinding.swipeToRefresh.isRefreshing = false
        viewBinding.llCommentsError.ltCommentsError.visible(true)
        viewBinding.llCommentsEmpty.ltCommentsEmpty.visible(false)
        viewBinding.incForecastProgress.cvForecastProgress.visible(false)
    }

    /**
     * The snackbar's retry loads the next page for the current forecastId and hides the empty
     * state.
     */
    override fun errorLoadMore() {
        viewBinding.swipeToRefresh.isRefreshing = false
        Snackbar
            .make(
                viewBinding.llCommentInput.root,
                R.string.connection_error_snackbar,
                Snackbar.LENGTH_INDEFINITE
            )
            .setAction(R.string.connection_error_action) {
                presenter.loadMore(forecastId)
                viewBinding.llCommentsEmpty.ltCommentsEmpty.visible(false)
            }
            .setActionTextColor(getColorFromRes(R.color.clPrimaryMain))
            .show()
    }

    /**
     * The adapter is detached only for football forecasts, the only case where initRecycler
     * attached it. The sheet callback added in placeBet is removed here.
     */
    override fun onDestroy() {
        if (!nonFootballForecast)
            viewBinding.rvComments.adapter = null
        presenter.dispose()
        appReviewHelper.clear()
        betDialog.removeBottomSheetCallback(bottomSheetCallback)
        bottomFilter.dismiss()
        super.onDestroy()
    }

    /**
     * Every event on this screen is tagged with the forecast id.
     */
    override fun getScreenAnalytics(): Map<String, Any> {
        return Screen.PREDICTION.applyWithParam(forecastId)
    }

    /**
     * Closes the sort sheet so it is not left open while the screen is paused.
     */
    override fun onPause() {
        bottomFilter.dismiss()
        super.onPause()
    }

    /**
     * Registers a click on the native ad's "Image" asset when one exists, logs the click and opens
     * the url only if it is present.
     */
    fun openSponsorLink(model: AdsModel, placement: String) {
        model.nativeCustomFormatAd?.performClick("Image")
        analytics.event(Event.AD_CLICK.applyWithBiParams(model.provider.orEmpty(), placement), screenAnalytics)
        model.url?.let {
            browse(it)
        }
    }

    fun showSponsorLink(model: AdsModel, placement: String) {
        analytics.event(Event.AD_SHOW.applyWithBiParams(model.provider.orEmpty(), placement), screenAnalytics)
    }

    /**
     * After a reason is picked, the complaint is sent and the row removed locally; position -1
     * skips the removal. The reason is logged in lowercase.
     */
    fun complaintComment(commentId: String, position: Int) {
        ComplaintBottomDialog(this, { reason ->
            presenter.complaint(
                commentId,
                ComplaintObjectClass.COMMENT,
                reason
            )

            if (position != -1)
                commentsListAdapter.removeItem(position)

            analytics.event(
                Event.COMPLAINT.applyWithParam(
                    reason.toString().lowercase()
                ),
                screenAnalytics
            )
        }).show()
    }

    /**
     * The complaint class is BET_NST for non-football forecasts and BET otherwise.
     */
    private fun forecastComplaint(id: String) {
        ComplaintBottomDialog(this, { reason ->
            presenter.complaint(
                id,
                if (nonFootballForecast) ComplaintObjectClass.BET_NST else ComplaintObjectClass.BET,
                reason
            )

            analytics.event(Event.COMPLAINT.applyWithParam(reason.toString().lowercase()), screenAnalytics)
        }).show()
    }

    /**
     * Shows a preview of the parent text and author. The close button hides it and drops the
     * parent, so the next comment goes out as top-level.
     */
    fun onReply(parentCommentModel: CommentModel) {
        val llCommentInput = viewBinding.llCommentInput

        llCommentInput.gpParentMessageInput.visible(true)
        llCommentInput.txtParentInput.text = parentCommentModel.text
        llCommentInput.txtParentNameInput.text = parentCommentModel.user?.name
        llCommentInput.imgCloseParent.setOnClickListener {
            llCommentInput.gpParentMessageInput.visible(false)
            this@ForecastActivity.parentCommentModel = null
        }

        this.parentCommentModel = parentCommentModel
    }

    /**
     * Returns RESULT_OK with key_remove_description and the current model, then finishes.
     */
    override fun onComplaint() {
        toast(R.string.feedback_success)
        setResult(
            Activity.RESULT_OK, Intent()
                .putExtra("key_remove_description", true)
                .putExtra("key_forecast", forecastModel)
        )
        finishAfterTransition()
    }

    override fun onComplaintConnectionError() {
        toast(R.string.no_internet_connection_new)
    }

    /**
     * The spinner and the send icon are shown alternately, never together.
     */
    override fun setSendMessageProgress(visible: Boolean) {
        val llCommentInput = viewBinding.llCommentInput
        llCommentInput.pbSend.visible(visible)
        llCommentInput.imgSend.visible(visible.not())
    }

    /**
     * Asks the list's parent to bring the list into view by giving it focus.
     */
    override fun scrollToComments() {
        viewBinding.rvComments.parent.requestChildFocus(
            viewBinding.rvComments,
            viewBinding.rvComments
        )
    }

    override fun showSortDialog(show: Boolean) {
        bottomFilter.show(show)
    }

    override fun sendScrolledToCommentsAnalytics() {
        analytics.event(Event.SCROLL.applyWithParam("to_comments"), screenAnalytics)
    }

    /**
     * Closes the keyboard first so it does not sit over the bet sheet.
     */
    fun makeBetForecast(forecastModel: ForecastModel) {
        closeKeyboard(viewBinding.llContent)
        placeBet(forecastModel)
    }

    /**
     * Clears any bet progress and open sheet before showing the ban dialog; BAN is logged from
     * that dialog's callback.
     */
    override fun showUserBanned(banUntil: String) {
        betDialogManager.dismissBetProgressDialog()
        if (betDialog.isShow())
            betDialog.hide(false)
        showErrorUserBannedDialog(banUntil) {
            analytics.event(
                Event.BAN.apply(),
                screenAnalytics
            )
        }
    }

    /**
     * Sort is hidden for non-football forecasts, and complaint is hidden when the author is the
     * current user. Unknown items return false so other handlers can take them.
     */
    private fun initToolbar() {
        viewBinding.toolbar.apply {
            setNavigationOnClickListener {
                onBackPressed()
            }
            inflateMenu(R.menu.menu_forecast_comments)
            menu.apply {
                findItem(R.id.miSort).setVisible(nonFootballForecast.not())
                findItem(R.id.miComplaint).setVisible(userId != App.instance.user?.userId)
            }
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.miSort -> presenter.showSort()
                    R.id.miComplaint -> forecastComplaint(forecastId)
                    else -> return@setOnMenuItemClickListener false
                }
                return@setOnMenuItemClickListener true
            }
        }
    }

    private fun initErrorLayout() {
        viewBinding.llCommentsError.fabEmptyRetry.setOnClickListener {
            reload()
        }
    }

    /**
     * Resets the screen to the loading state of onCreate, clears the endless-scroll cache and all
     * items, and reloads without scrolling to comments.
     */
    private fun reload() {
        viewBinding.incForecastProgress.cvForecastProgress.visible(true)
        viewBinding.incForecastCard.cvForecast.visible(false)
        viewBinding.incSportBetsDisclaimer.txtSportDisclaimer.visible(false)
        viewBinding.llCommentsError.ltCommentsError.visible(false)
        viewBinding.llCommentsEmpty.ltCommentsEmpty.visible(false)
        listener?.clearCache()
        commentsListAdapter.removeAllItems()
        presenter.loadData(forecastId, false)
    }

    /**
     * A refresh during the first full-list load is cancelled straight away rather than starting a
     * second load.
     */
    private fun initSwipeRefresh() {
        viewBinding.swipeToRefresh.apply {
            setColorSchemeColors(getColorFromRes(R.color.clPrimaryMain))
            setOnRefreshListener {
                if (commentsListAdapter.hasProgress())
                    this.isRefreshing = false
                else
                    reload()
            }
        }
    }

    /**
     * Non-football forecasts hide the whole input. Otherwise touching the field sets adjust-resize
     * mode, and returning false lets the touch still reach the field.
     */
    private fun initInput() {
        if (nonFootballForecast) {
            viewBinding.llCommentInput.root.visible(false)
            return
        }

        viewBinding.llCommentInput.cvForecastInput.visible(true)

        viewBinding.llCommentInput.apply {
            imgSend.setOnClickListener { sendComment() }
            etCommentMessage.setOnTouchListener { _, _ ->
                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                false
            }
        }
    }

    /**
     * A model passed in the intent is shown at once. An id extra, read after it, takes precedence
     * for forecastId.
     */
    private fun initData() {
        intent?.let {
            it.getParcelableExtra<ForecastModel>("key_forecast")?.let { forecast ->
                onUiForecast(forecast)
            }

            it.getStringExtra("id")?.let { id ->
                forecastId = id
            }
        }

        forecastModel?.let {
            it.id?.let { id -> forecastId = id }
        }
    }

    /**
     * The list sits in nsvContent, so that container's scroll changes are forwarded to the endless
     * listener with the list as target. The listener is also added to the list itself.
     */
    private fun initRecycler() {
        if (nonFootballForecast)
            return

        val layoutManager = LinearLayoutManager(this)
        listener = ForecastEndlessListener(layoutManager, this).apply {
            setLoadBorderSize(3)
        }
        viewBinding.nsvContent.setOnScrollChangeListener(object :
            NestedScrollViewEndlessScrollListener() {
            override fun onScroll(dx: Int, dy: Int) {
                listener?.onScrolled(viewBinding.rvComments, dx, dy)
            }
        })
        viewBinding.rvComments.apply {
            visible(true)
            adapter = commentsListAdapter
            this.layoutManager = layoutManager
            addItemDecoration(DividerItemDecoration(dip(4)))
            listener?.let { addOnScrollListener(it) }
        }
    }

    /**
     * The result callback shows the warning when the comment is invalid. It applies a non-empty
     * comment or restores the previous one, then places the bet if asked. The object observes the
     * lifecycle and is kept for onChangeComment.
     */
    private fun initBetCommentResult() {
        BetCommentActivityResult(
            registry = activityResultRegistry,
            resultOk = { isValid, comment, shouldPlaceBet ->
                betDialog.changeWarningVisibility(!isValid)
                if (comment.isNotEmpty()) betDialog.onCommentUpdate(comment)
                else betDialog.onCommentRestore()
                if (shouldPlaceBet) betDialog.makeBet()
            }).also {
            lifecycle.addObserver(it)
            betCommentActivityResult = it
        }
    }

    companion object
}
