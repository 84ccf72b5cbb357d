/*
 * Lets a moderator edit a game forecast's two team names and either its score or its line, then
 * submit or discard the edits. On first attach it loads the forecast from the interactor, copies
 * its inputs into mutable fields, shows it and disables the buttons. Each text-change callback
 * updates one field and recomputes button state against the loaded original. Saving builds an
 * edited copy, sends it through the interactor, and either leaves the screen or reports an error.
 * onFirstViewAttach must run before any other method, because the lateinit fields are read
 * everywhere.
 */
package com.valvorix.betting.game_platform.presentation.screen.moderator

import com.github.terrakok.cicerone.Router
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.game_platform.domain.interactor.moderate.ModerateGameForecastInteractor
import com.valvorix.betting.game_platform.domain.model.GameForecast
import com.valvorix.betting.game_platform.domain.model.GameLineForecast
import com.valvorix.betting.game_platform.domain.model.GameScoreForecast
import com.valvorix.betting.model.OperationResult
import kotlinx.coroutines.launch
import moxy.presenterScope

class ModerateGameForecastPresenter(
    private val moderateGameForecastInteractor: ModerateGameForecastInteractor,
    private val router: Router
) : BaseMvpPresenter<ModerateGameForecastView>() {

    /**
     * Never replaced after loading, so change detection, reset, saving and the profile all work
     * from this one snapshot.
     */
    private lateinit var originalForecast: GameForecast
    private lateinit var homeTeam: String
    private lateinit var awayTeam: String
    /**
     * Holds the home score for a score forecast and the line name for a line forecast.
     */
    private lateinit var thirdInput: String
    /**
     * Only score forecasts use this; for a line forecast it stays null unless awayTeamScoreChanged
     * is called.
     */
    private var awayScore: String? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        originalForecast = moderateGameForecastInteractor.getForecastForModerate()
        // Must come before anything that reads the lateinit fields, or those reads throw.
        setOriginalData()
        // A forecast of neither subtype gets no setter call here.
        when (originalForecast) {
            is GameScoreForecast -> viewState.setScoreForecast(originalForecast as GameScoreForecast)
            is GameLineForecast -> viewState.setLineForecast(originalForecast as GameLineForecast)
        }
        // The inputs still equal the original at this point, so there is nothing to save or reset.
        viewState.setButtonsEnabled(false)
    }

    fun saveChanges() {
        // Runs in presenterScope, so the coroutine is cancelled if the presenter is destroyed
        // mid-request.
        presenterScope.launch {
            viewState.hideKeyboard()
            viewState.setProgressVisible(true)
            // The edited forecast is built from the fields' values at the moment of the call.
            when (moderateGameForecastInteractor.changeForecast(getChangedForecast())) {
                is OperationResult.Success -> router.exit()
                is OperationResult.Error -> viewState.forecastChangeError()
            }
            // Runs after both outcomes, including after router.exit().
            viewState.setProgressVisible(false)
        }
    }

    fun resetChangesClick() {
        setOriginalData()
        // A null away score is passed to the view as an empty string.
        when (originalForecast) {
            is GameScoreForecast -> viewState.resetChanges(
                homeTeam = homeTeam,
                awayTeam = awayTeam,
                homeScore = thirdInput,
                awayScore = awayScore ?: ""
            )
            is GameLineForecast -> viewState.resetChanges(
                homeTeam = homeTeam,
                awayTeam = awayTeam,
                line = thirdInput
            )
        }
    }

    fun openProfileClick() {
        // Uses the original forecast's user, which editing never changes.
        val profile = originalForecast.user
        viewState.showProfile(
            userId = profile.id,
            userName = profile.name,
            userAvatar = profile.avatar
        )
    }

    fun homeTeamChanged(home: String) {
        homeTeam = home
        checkButtonsEnabled()
    }

    fun awayTeamChanged(away: String) {
        awayTeam = away
        checkButtonsEnabled()
    }

    fun thirdTextInputChanged(thirdText: String) {
        thirdInput = thirdText
        checkButtonsEnabled()
    }

    fun awayTeamScoreChanged(score: String) {
        awayScore = score
        checkButtonsEnabled()
    }

    // Buttons are enabled only when every input is filled and differs from the original forecast
    private fun checkButtonsEnabled() {
        // Example: original "A" vs "B" with score "2" and "1"; changing the away score to "3"
        // leaves every field non-empty but breaks the match, so buttons enable, and typing "1"
        // again disables them.
        val isButtonEnabled = when (originalForecast) {
            is GameScoreForecast -> {
                when {
                    homeTeam.isEmpty() -> false
                    awayTeam.isEmpty() -> false
                    thirdInput.isEmpty() -> false
                    // awayScore is nullable, so null counts as empty here.
                    awayScore.isNullOrEmpty() -> false
                    else ->
                        !((originalForecast as GameScoreForecast).gameInput.let {
                            it.homeName == homeTeam &&
                                it.awayName == awayTeam &&
                                it.homeScore == thirdInput &&
                                it.awayScore == awayScore
                        })
                }
            }
            is GameLineForecast ->
                when {
                    homeTeam.isEmpty() -> false
                    awayTeam.isEmpty() -> false
                    thirdInput.isEmpty() -> false
                    else -> !((originalForecast as GameLineForecast).gameInput.let {
                        it.homeName == homeTeam &&
                            it.awayName == awayTeam &&
                            it.lineName == thirdInput
                    })
                }
        }
        viewState.setButtonsEnabled(isButtonEnabled)
    }

    /**
     * copy keeps every other field of the original, such as its user, and replaces only the edited
     * inputs; a null away score is sent as "".
     */
    private fun getChangedForecast() = when (originalForecast) {
        is GameScoreForecast -> (originalForecast as GameScoreForecast).copy(gameInput = (originalForecast as GameScoreForecast).gameInput.copy(
            homeName = homeTeam,
            awayName = awayTeam,
            homeScore = thirdInput,
            awayScore = awayScore ?: ""
        )
        )
        is GameLineForecast -> (originalForecast as GameLineForecast).copy(
            gameInput = (originalForecast as GameLineForecast).gameInput.copy(
                homeName = homeTeam,
                awayName = awayTeam,
                lineName = thirdInput
            )
        )
    }

    /**
     * The line branch leaves awayScore untouched, so it keeps whatever was last typed.
     */
    private fun setOriginalData() {
        when (originalForecast) {
            is GameScoreForecast -> {
                homeTeam = (originalForecast as GameScoreForecast).gameInput.homeName
                awayTeam = (originalForecast as GameScoreForecast).gameInput.awayName
                thirdInput = (originalForecast as GameScoreForecast).gameInput.homeScore
                awayScore = (originalForecast as GameScoreForecast).gameInput.awayScore
            }
            is GameLineForecast -> {
                homeTeam = (originalForecast as GameLineForecast).gameInput.homeName
                awayTeam = (originalForecast as GameLineForecast).gameInput.awayName
                thirdInput = (originalForecast as GameLineForecast).gameInput.lineName
            }
        }
    }
}
