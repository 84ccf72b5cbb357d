/*
 * Shows the signed-in user's favorites list through a Moxy presenter and lets the user place bets
 * from it. Adapter callbacks send removals and match favorite changes to the presenter, open the
 * match or search screens, and open the bet bottom sheet. When the sheet submits a bet, the
 * request body is stored and placeBet logs analytics and forwards the bet to the presenter. The
 * presenter answers through the view methods: onPlacedBet on success, or an error method, several
 * of which retry with the same stored body. EventBus is registered only between onStart and
 * onStop, where sticky tag-update events reload the list.
 */
package com.valvorix.betting.favorites

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.valvorix.betting.ConnectionError
import com.valvorix.betting.R
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.auth.presentation.screen.main.AuthActivity
import com.valvorix.betting.base.BaseMvpScopedActivity
import com.valvorix.betting.blog.presentation.activity.BlogPostActivity
import com.valvorix.betting.data.body.BetPlaceRequestBody
import com.valvorix.betting.databinding.ActivityFavoritesBinding
import com.valvorix.betting.enums.SearchTypeEnum
import com.valvorix.betting.event.AuthFromEvent
import com.valvorix.betting.event.UpdateTagsFavoriteEvent
import com.valvorix.betting.favorites.adapter.FavoritesListAdapter
import com.valvorix.betting.favorites.presenter.FavoritesListPresenter
import com.valvorix.betting.match.domain.model.MatchStatModel
import com.valvorix.betting.match.domain.model.toOldLineModel
import com.valvorix.betting.match.presentation.screen.main.MatchActivity
import com.valvorix.betting.model.NewOddsModel
import com.valvorix.betting.model.NewTournamentModel
import com.valvorix.betting.model.OddsModel
import com.valvorix.betting.model.TeamModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.result_api.BetCommentActivityResult
import com.valvorix.betting.review_helper.AppReviewHelper
import com.valvorix.betting.search.presentation.screen.search_list.SearchListActivity
import com.valvorix.betting.ui.dialog.BetBottomSheetBehavior
import com.valvorix.betting.ui.dialog.BetDialogManager
import com.valvorix.betting.ui.dialog.BetPlaceBottomSheetDialogCallback
import com.valvorix.betting.ui.dialog.showErrorUserBannedDialog
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.preference.PreferenceUtils
import com.valvorix.betting.utils.toast
import com.valvorix.betting.verification.presentation.screen.flow.VerificationFlowActivity
import moxy.ktx.moxyPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class FavoritesActivity : BaseMvpScopedActivity(R.layout.activity_favorites), FavoritesListView {

    private val viewBinding by viewBinding(ActivityFavoritesBinding::bind, R.id.llRootLayout)

    private val utils: PreferenceUtils by inject()

    /**
     * Koin builds the presenter with the user id read from PreferenceUtils at the moment the
     * presenter is first created.
     */
    private val presenter by moxyPresenter {
        inject<FavoritesListPresenter> { parametersOf(getFavoritesUserId()) }.value
    }

    /**
     * Set only in onPlaceBet, and read by placeBet, onRateChangedError and onMoneyError, so those
     * paths assume a bet was submitted first.
     */
    private lateinit var betPlaceRequestBody: BetPlaceRequestBody

    private val betDialogManager by lazy(LazyThreadSafetyMode.NONE) {
        BetDialogManager(this)
    }

    /**
     * Assigned in onCreate; the back handler, makeBet and the sheet callback all read it
     * afterwards.
     */
    lateinit var betDialog: BetBottomSheetBehavior<View>

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(p0: View, p1: Int) {
            // A sheet that collapses or hides by gesture is treated as a closed bet dialog.
            if (p1 == BottomSheetBehavior.STATE_COLLAPSED || p1 == BottomSheetBehavior.STATE_HIDDEN) {
                betDialog.hide(false)
            }
        }

        override fun onSlide(p0: View, p1: Float) {}
    }

    private val betPlaceBottomSheetDialogCallback = object : BetPlaceBottomSheetDialogCallback {
        override fun startCompetitionBlog() {
            startActivity(
                createIntent<BlogPostActivity>(
                    "id" to getString(R.string.competition_blog_id)
                )
            )
        }

        override fun onPlaceBet(requestBody: BetPlaceRequestBody) {
            // The progress dialog appears before the request body is stored and sent; retries
            // later reuse this body.
            betDialogManager.showBetProgressDialog()
            betPlaceRequestBody = requestBody
            placeBet()
        }

        // Opens the comment editor with the current text; the result comes back through the
        // handler built in initBetCommentResult.
        override fun onChangeComment(comment: String) = betCommentActivityResult.startForResult(this@FavoritesActivity, comment)

        override fun closedWithoutBetAction() {
            presenter.betDialogClosedWithoutBet()
        }
    }

    private lateinit var betCommentActivityResult: BetCommentActivityResult

    /**
     * The adapter receives these function references positionally, so their order must match the
     * FavoritesListAdapter constructor.
     */
    private val favoritesListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FavoritesListAdapter(
            ::removeTeamFavorites,
            ::removeTourFavorites,
            ::startMatchActivity,
            ::startSearchActivity,
            ::makeBet,
            ::changeMatchFavorites
        )
    }

    private val appReviewHelper: AppReviewHelper by inject()

    internal fun getFavoritesUserId() = utils.getUserId()

    /**
     * The match screen receives the model's sportsId under the "id" key.
     */
    internal fun startMatchActivity(matchStatModel: MatchStatModel) = startActivity(
        createIntent<MatchActivity>(
            "id" to matchStatModel.sportsId
        )
    )

    internal fun startSearchActivity(type: SearchTypeEnum) {
        analytics.event(
            Event.SEARCH.applyWithParam("start"),
            screenAnalytics
        )
        startActivity(
            createIntent<SearchListActivity>(
                "arg_search_type" to type
            )
        )
    }

    override fun showVerification() {
        // Dismisses the progress dialog because this bet attempt ends here and verification starts
        // instead.
        betDialogManager.dismissBetProgressDialog()
        startActivity(createIntent<VerificationFlowActivity>())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The comment result handler is created before the views are bound, so it already exists
        // when the bet sheet is configured.
        initBetCommentResult()
        with(viewBinding) {
            toolbar.setNavigationOnClickListener { onBackPressed() }
            rvData.adapter = favoritesListAdapter
            // The bet sheet is built from the bottom sheet view and the vDim view.
            betDialog = BetBottomSheetBehavior.from(
                bottomSheetMakeBet.bottomsheet,
                vDim
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Events that are posted as sticky while the screen is stopped are delivered when it
        // registers again here.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        analytics.screen(screenAnalytics)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        // The review helper is cleared before the superclass tears the activity down.
        appReviewHelper.clear()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // While the bet sheet is showing, back closes the sheet instead of leaving the screen.
        if (betDialog.isShow()) betDialog.hide(true)
        else super.onBackPressed()
    }

    override fun onFavoritesList(list: List<DisplayableItem>) = favoritesListAdapter.setData(list)

    override fun onFavoritesListError() {
        // The list is emptied so the full connection error view is not shown over stale items.
        favoritesListAdapter.setData(emptyList())
        with(viewBinding) {
            ltStatus.showConnectionError(ConnectionError.FULL, {
                analytics.event(
                    Event.REFRESH.applyWithParam("button"),
                    screenAnalytics
                )
                // The retry action logs a refresh, hides the error view and requests the favorites
                // again.
                ltStatus.hideConnectionError()
                presenter.getFavorites()
            })
        }
    }

    override fun onChangeFavoritesListError(list: List<DisplayableItem>) {
        // Puts back the list supplied by the presenter after a failed favorite change, then shows
        // a toast.
        favoritesListAdapter.setData(list)
        toast(R.string.connection_error_oops)
    }

    override fun onPlacedBet(adsModel: AdsModel, isShow: Boolean, isShowReview: Boolean) {
        // A missing provider becomes an empty string for the analytics parameters.
        val provider = adsModel.provider.orEmpty()
        // The ad show event is logged only when the ad will actually appear.
        if (isShow) analytics.event(Event.AD_SHOW.applyWithBiParams(provider, "after_bet"), screenAnalytics)
        betDialogManager.showSuccessDialog(isShow, adsModel) {
            analytics.event(Event.AD_CLICK.applyWithBiParams(provider, "after_bet"), screenAnalytics)
        }
        // The sheet is hidden and its comment reset to its previous state before an optional
        // review prompt, whose outcome goes back to the presenter.
        betDialog.hide(false)
        betDialog.onCommentRestore()
        if (isShowReview) appReviewHelper.askForReview(
            this,
            presenter::reviewCompleted,
            presenter::reviewError
        )
    }

    override fun showBetDialogClosedAd(adsModel: AdsModel) {
        val provider = adsModel.provider.orEmpty()
        analytics.event(Event.AD_SHOW.applyWithBiParams(provider, "after_bet"), screenAnalytics)
        betDialogManager.showBetClosedAd(adsModel) {
            analytics.event(Event.AD_CLICK.applyWithBiParams(provider, "after_bet"), screenAnalytics)
        }
    }

    override fun onBetPlaceConnectionError() {
        betDialogManager.showBetErrorNoInternetDialog {
            // The retry resends the stored request body unchanged.
            placeBet()
        }
    }

    override fun onRateChangedError(newRate: Float?) {
        // With a new rate, the sheet and the stored body both take it before the retry dialog
        // appears, so a retry sends the new value. For example, if 1.85 becomes 2.1, the retry
        // sends 2.1. A null rate shows the server failure dialog instead.
        newRate?.also {
            betDialog.setRate(it)
            betPlaceRequestBody.rate = it
            betDialogManager.showBetErrorRateChangedDialog(it, betPlaceRequestBody) {
                placeBet()
            }
        } ?: run {
            betDialogManager.showBetErrorServerFailDialog {
                placeBet()
            }
        }
    }

    override fun showUserBanned(banUntil: String) {
        // The progress dialog and sheet are closed before the ban dialog; the BAN event is logged
        // from that dialog's callback.
        betDialogManager.dismissBetProgressDialog()
        betDialog.hide(false)
        showErrorUserBannedDialog(banUntil) {
            analytics.event(Event.BAN.apply(), screenAnalytics)
        }
    }

    override fun onMatchStartedError() {
        // A match that has started or finished cannot be bet on, so confirming only closes the
        // sheet and does not retry.
        betDialogManager.showBetErrorMatchStartedDialog {
            betDialog.hide(false)
        }
    }

    override fun onMatchFinishedError() {
        betDialogManager.showBetErrorMatchEndedDialog {
            betDialog.hide(false)
        }
    }

    override fun onInnerError() {
        betDialogManager.showBetErrorServerFailDialog {
            placeBet()
        }
    }

    override fun onMoneyError() {
        // Shows the amount from the last stored request body.
        betDialogManager.showNotEnoughMoneyDialog(
            betPlaceRequestBody.amount
        )
    }

    override fun onBetLimitError() {
        betDialogManager.showBetLimitErrorDialog()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUpdateTagsEvent(event: UpdateTagsFavoriteEvent) {
        // The sticky event is removed so that the next registration in onStart does not deliver it
        // again, and then the list reloads.
        EventBus.getDefault().removeStickyEvent(event)
        presenter.getFavorites()
    }

    /**
     * Analytics reports this screen as the profile screen with type "favorites".
     */
    override fun getScreenAnalytics(): Map<String, Any> = Screen.PROFILE.applyWithBiParams(
        "type",
        "favorites"
    )

    internal fun removeTeamFavorites(
        team: TeamModel,
        pos: Int,
    ) = presenter.removeTeamFavorites(team, pos)

    internal fun removeTourFavorites(
        tour: NewTournamentModel,
        pos: Int,
    ) = presenter.removeTourFavorites(tour, pos)

    // favoriteId is not passed on to the presenter
    internal fun changeMatchFavorites(
        matchId: String,
        favoriteId: String,
        isAdd: Boolean,
    ) = presenter.changeMatchFavorites(isAdd, matchId)

    /**
     * Configures the sheet on every call: it cannot be dragged, and it receives the collapse
     * callback and the place-bet callback before it is shown. The adapter's NewOddsModel is turned
     * into an OddsModel with a converted line. Because parentForecast is null, a bet placed from
     * here counts as a new bet, not a repeat. On an auth error the listener logs the auth start,
     * posts a sticky AuthFromEvent carrying this screen's analytics, then opens AuthActivity.
     */
    internal fun makeBet(
        item: NewOddsModel,
        isNumberBet: Boolean
    ) = with(betDialog) {
        setDraggable(false)
        addBottomSheetCallback(bottomSheetCallback)
        setBetPlaceBottomSheetDialogCallback(betPlaceBottomSheetDialogCallback)
        init(this@FavoritesActivity)
        showDialog(
            model = OddsModel(
                id = item.id,
                line = item.line.toOldLineModel(),
                rate = item.rate,
                fullName = item.fullName
            ),
            parentForecast = null,
            rateType = utils.getCoeffWriteType(),
            authErrorListener = {
                analytics.event(
                    Event.START_AUTH.applyWithParam(AnalyticsAuthInitiator.BET.analyticsValue),
                    screenAnalytics
                )
                EventBus.getDefault().postSticky(AuthFromEvent(screenAnalytics))
                startActivity(createIntent<AuthActivity>())
            },
            nonFootballForecast = isNumberBet
        )
    }

    private fun placeBet() {
        // A parent forecast marks a repeated bet, so BET_REPEAT is logged in place of BET, with
        // the amount passed as a string.
        if (betPlaceRequestBody.parentForecast != null) {
            analytics.event(
                Event.BET_REPEAT.applyWithThreeParams(
                    betPlaceRequestBody.amount.toString(),
                    "no",
                    "free"
                ),
                screenAnalytics
            )
        } else {
            analytics.event(
                Event.BET.applyWithThreeParams(
                    betPlaceRequestBody.amount.toString(),
                    "no",
                    "free"
                ),
                screenAnalytics
            )
        }
        // The parent forecast id is sent only for repeated bets; otherwise it is null.
        presenter.placeBet(
            betPlaceRequestBody.oddsId,
            betPlaceRequestBody.amount,
            betPlaceRequestBody.rate,
            betPlaceRequestBody.comment,
            betPlaceRequestBody.parentForecast?.id
        )
    }

    private fun initBetCommentResult() {
        // The warning visibility receives the negation of isTooLong. An empty comment restores the
        // sheet's previous comment, and a makeBet flag submits the bet straight from the sheet.
        // The handler is added as a lifecycle observer of this activity.
        betCommentActivityResult = BetCommentActivityResult(activityResultRegistry) { isTooLong, comment, makeBet ->
            betDialog.changeWarningVisibility(isTooLong.not())
            if (comment.isNotEmpty()) betDialog.onCommentUpdate(comment)
            else betDialog.onCommentRestore()
            if (makeBet) betDialog.makeBet()
        }.also {
            lifecycle.addObserver(it)
        }
    }
}
