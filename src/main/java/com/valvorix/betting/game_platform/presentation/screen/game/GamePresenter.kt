/*
 * Drives the game screen: it loads the game's forecasts, pages them, expands and collapses child
 * forecasts, and submits bets, answers and complaints, pushing each result to the view. Each
 * clean-load or load-more result goes through handleGameResult, which stores hasMoreItems and
 * loadingData; these two flags gate loadMore. A clean load runs on first attach, on reloadData and
 * again on each auth notification, where transformLatest drops a load that is still running. The
 * score and line bets first check authorization and share a progress state that also disables
 * pull-to-refresh. All work runs in presenterScope.
 */
package com.valvorix.betting.game_platform.presentation.screen.game

import com.github.terrakok.cicerone.Router
import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.auth.domain.interactor.notification.AuthNotificationsInteractor
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.game_platform.domain.interactor.game.GamePlatformInteractor
import com.valvorix.betting.game_platform.domain.interactor.moderate.ModerateGameForecastInteractor
import com.valvorix.betting.game_platform.domain.model.GameForecast
import com.valvorix.betting.game_platform.domain.model.GamePlatformGameDataModel
import com.valvorix.betting.game_platform.domain.model.LineGameInputModel
import com.valvorix.betting.game_platform.domain.model.ScoreGameInputModel
import com.valvorix.betting.game_platform.navigation.GamePlatformScreens
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.OperationResult
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import moxy.presenterScope

/**
 * [BaseMvpPresenter] implementation
 * Implements all actions for [GameView]
 *
 * @property gameId [String] id of game to show platform for
 * @property fromDeepLink [Boolean] param that indicate that user came from deep link.
 */
class GamePresenter(
    private val gameId: String,
    private val fromDeepLink: Boolean,
    private val gamePlatformInteractor: GamePlatformInteractor,
    private val moderateGameForecastInteractor: ModerateGameForecastInteractor,
    private val authNotificationsInteractor: AuthNotificationsInteractor,
    private val router: Router
) : BaseMvpPresenter<GameView>() {

    /**
     * Copied from each load result's hasMore; loadMore does nothing while this is false.
     */
    private var hasMoreItems = false

    /**
     * Mirrors the latest result's loading flag, so loadMore cannot start a second page while one
     * is still in flight.
     */
    private var loadingData = false

    /**
     * Keeps jobs by key so that a new run can cancel the previous one; only the "loadMore" key is
     * used here.
     */
    private val abortedJobs = mutableMapOf<String, Job>()

    /**
     * Set once the deep-link header has been shown, so later clean loads from reloads or auth
     * changes do not set it again.
     */
    private var fromDeepLinkHandled: Boolean = false

    /** @SelfDocumented */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // A deep-link entry starts with the header collapsed; handleCleanLoadGameResult expands it
        // once a load finishes without error.
        if (fromDeepLink) viewState.setHeaderExpanded(false)
        reloadData()
        // Both subscriptions are started after the first load is launched and keep running for the
        // lifetime of presenterScope.
        subscribeToForecastChanges()
        subscribeToAuthEvents()
    }

    fun reloadData() {
        // Goes through getCleanLoadSource, so refresh is disabled on start and errors are logged
        // rather than thrown.
        presenterScope.launch { getCleanLoadSource().collect(::handleCleanLoadGameResult) }
    }

    /** @SelfDocumented */
    fun loadMore() {
        // Example: after a result with loading=false and hasMore=true the next page is requested,
        // while a result with loading=true blocks further calls until a finished one arrives.
        if (!loadingData && hasMoreItems) {
            // Cancels only a previous load-more collection that is still running. The
            // subscriptions started in onFirstViewAttach, reloads and bets keep running.
            abortedJobs.remove("loadMore")?.cancel()
            abortedJobs["loadMore"] = presenterScope.launch {
                gamePlatformInteractor.loadMoreForecasts(gameId = gameId)
                    .onStart { viewState.setRefreshDisabled(true) }
                    .catch { AppLogger.error(it) }
                    .collect {
                        // Paging flags and data are updated even for an error result, and the
                        // load-more error is shown in addition.
                        handleGameResult(model = it)
                        if (it.error != null) viewState.showLoadMoreError()
                    }
            }
        }
    }

    /**
     * Method for loading more children of specific parent
     */
    fun loadMoreChildren(parentId: String) {
        presenterScope.launch {
            // Refresh is disabled on start and enabled again on each emission; the first element
            // of the emitted pair is the list passed to the view.
            gamePlatformInteractor.loadMoreChildForecasts(
                parentId = parentId,
                gameId = gameId
            )
                .onStart { viewState.setRefreshDisabled(true) }
                .collect { response ->
                    viewState.setRefreshDisabled(false)
                    viewState.setData(response.first)
                }
        }
    }

    /**
     * Method for hide already loaded children of specific parent
     */
    fun hideChildren(parentId: String) {
        presenterScope.launch {
            // Failures are only logged, and the data already shown stays unchanged.
            gamePlatformInteractor.hideChildForecasts(
                parentId = parentId, gameId = gameId
            )
                .catch { AppLogger.error(it) }
                .collect { viewState.setData(data = it) }
        }
    }

    /**@SelfDocumented*/
    fun editForecast(gameForecast: GameForecast) {
        // The forecast is handed over through the moderation interactor before navigating;
        // subscribeToForecastChanges listens to the same interactor for changes.
        moderateGameForecastInteractor.setForecastForModerate(gameForecast)
        router.navigateTo(GamePlatformScreens.moderatorScreen())
    }

    /**
     * Sends a bet (choice)
     * @param scoreGameInputModel [ScoreGameInputModel] - prediction model
     */
    fun makeScoreBet(scoreGameInputModel: ScoreGameInputModel) {
        presenterScope.launch {
            // Progress is shown before the auth check, which closes the keyboard and disables
            // refresh at once; checkUserAuthorized also hides the progress when it fails.
            showBetProgress(true)
            if (!checkUserAuthorized()) {
                showBetProgress(false)
                return@launch
            }
            val operation =
                gamePlatformInteractor.makeParentScoreBet(
                    gameId = gameId, model = scoreGameInputModel
                )
            // handleCreateBetResult hides the progress for both Success and Error results.
            handleCreateBetResult(operation = operation, answerBet = false)
        }
    }

    /**
     * Sends a bet (choice)
     * @param lineGameInputModel [LineGameInputModel] - prediction model
     */
    fun makeLineBetListener(lineGameInputModel: LineGameInputModel) {
        presenterScope.launch {
            // Follows the same sequence as makeScoreBet but uses the line bet call.
            showBetProgress(true)
            if (!checkUserAuthorized()) {
                showBetProgress(false)
                return@launch
            }

            val operation =
                gamePlatformInteractor.makeParentLineBet(
                    gameId = gameId, lineModel = lineGameInputModel
                )
            handleCreateBetResult(operation = operation, answerBet = false)
        }
    }

    /**
     * Sends a answer
     * @param parentForecast [GameForecast]
     */
    fun makeAnswerBet(firstInput: String, secondInput: String?, parentForecast: GameForecast) {
        presenterScope.launch {
            showBetProgress(true)
            // There is no auth check here; checkAnswerAvailable is what gates opening the answer
            // dialog.
            val operation = gamePlatformInteractor.makeAnswerBet(
                answer = firstInput,
                comment = secondInput,
                forecast = parentForecast,
                gameId = gameId,
            )
            handleCreateBetResult(operation = operation, answerBet = true)

            // On error the dialog stays open while showErrorCreateBet is displayed.
            if (operation is OperationResult.Success) {
                viewState.closeAnswerDialog()
            }
        }
    }

    /**
     * Open answer dialog if user authorized
     * @param gameForecast [GameForecast]
     */
    fun checkAnswerAvailable(gameForecast: GameForecast) {
        presenterScope.launch {
            // An unauthorized user gets the auth screen from checkUserAuthorized instead of the
            // dialog.
            if (checkUserAuthorized()) viewState.showAnswerDialog(gameForecast)
        }
    }

    /**@SelfDocumented*/
    fun complaintForecast(forecastId: String, type: ComplaintType) {
        presenterScope.launch {
            val operation = gamePlatformInteractor.complaint(forecastId = forecastId, type = type)
            // A result that is neither Success nor Error causes no view call.
            if (operation is OperationResult.Success) {
                viewState.complaintSuccess()
            } else if (operation is OperationResult.Error) {
                viewState.complaintError()
            }
        }
    }

    /** @SelfDocumented */
    private fun subscribeToForecastChanges() {
        presenterScope.launch {
            // flatMapConcat handles changes one at a time, so the next data flow starts only after
            // the previous one completes.
            moderateGameForecastInteractor.subscribeToForecastChanges()
                .flatMapConcat { gamePlatformInteractor.forecastDataChanged(it) }
                .catch { AppLogger.error(it) }
                .collect { viewState.setData(data = it) }
        }
    }

    /** @SelfDocumented */
    private fun getCleanLoadSource(): Flow<GamePlatformGameDataModel> {
        // The flow is cold, so each collector starts its own cleanDataLoad.
        return gamePlatformInteractor.cleanDataLoad(gameId)
            .onStart { viewState.setRefreshDisabled(true) }
            .catch { AppLogger.error(it) }
    }

    /** @SelfDocumented */
    private fun subscribeToAuthEvents() {
        presenterScope.launch {
            // transformLatest cancels a clean load that is still running when a new auth
            // notification arrives, so only data for the latest notification reaches the view.
            authNotificationsInteractor.subscribeToFlowNotifications()
                .transformLatest { emitAll(getCleanLoadSource()) }
                .collect(::handleCleanLoadGameResult)
        }
    }

    private fun handleCleanLoadGameResult(model: GamePlatformGameDataModel) {
        // Example: for a deep-link entry, a first result with an empty header is skipped, a second
        // with a non-empty header is shown and sets the flag, and later results skip this step; a
        // null header compares unequal to true.
        if (fromDeepLink && !fromDeepLinkHandled && model.gameHeaderModel?.isNotEmpty() == true) {
            fromDeepLinkHandled = true
            viewState.setHeaderModel(headerModel = model.gameHeaderModel)
        }
        handleGameResult(model = model)
        // A finished, error-free load expands the header and a finished load with an error
        // collapses it; results still loading leave it unchanged.
        if (!model.loading) viewState.setHeaderExpanded(model.error == null)
    }

    /** @SelfDocumented */
    private fun showBetProgress(show: Boolean) {
        // The keyboard is closed only when progress is shown, never when it is hidden.
        if (show) viewState.closeKeyboard()
        viewState.setRefreshDisabled(show)
        viewState.showBetProgress(show)
    }

    /**
     * Method to handle CreateBet result.
     *
     * @param operation [OperationResult] represents operation result.
     */
    private fun handleCreateBetResult(
        operation: OperationResult<List<DisplayableItem>>,
        answerBet: Boolean
    ) {
        // Shared by every bet kind; answerBet=true suppresses the create-bet analytics.
        if (operation is OperationResult.Error) {
            viewState.showErrorCreateBet()
        } else if (operation is OperationResult.Success) {
            viewState.setData(data = operation.data)
            if (!answerBet) viewState.sendCreateBetAnalytics()
        }
        showBetProgress(false)
    }

    /** @SelfDocumented */
    private fun handleGameResult(model: GamePlatformGameDataModel) {
        // Refresh is enabled again only for a finished, error-free result, so after an error it
        // stays disabled until a later success.
        if (model.loading == false && model.error == null) viewState.setRefreshDisabled(false)
        hasMoreItems = model.hasMore
        loadingData = model.loading
        viewState.setData(data = model.data)
    }

    /**
     * Method for check does user authorized
     */
    private suspend fun checkUserAuthorized(): Boolean {
        // On failure this hides the bet progress and opens auth with the contest-prediction
        // initiator.
        val isAuthorized = gamePlatformInteractor.isUserAuthorized()
        if (!isAuthorized) {
            showBetProgress(false)
            viewState.showAuth(
                initiator = AnalyticsAuthInitiator.CONTEST_PREDICTION.analyticsValue
            )
        }

        return isAuthorized
    }
}
