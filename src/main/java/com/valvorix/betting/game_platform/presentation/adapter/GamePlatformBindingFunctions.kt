/*
 * Holds stateless view-binding helpers shared by the game platform row delegates. Each of the
 * three checkButtonEnable overloads decides whether the required inputs are filled. Each passes
 * that flag to setButtonColorsAndEnable, which writes colors and the enabled state only on a
 * change. bindTextAndAddWatcher lets a row show stored text without its own watcher treating it as
 * typing. bindForecast turns a score or line forecast into match, forecast and age text.
 */
package com.valvorix.betting.game_platform.presentation.adapter

import android.content.res.ColorStateList
import android.content.res.Resources
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.valvorix.betting.R
import com.valvorix.betting.forecasts.presentation.adapter.delegate.ForecastsBindingFunctions
import com.valvorix.betting.game_platform.domain.model.GameForecast
import com.valvorix.betting.game_platform.domain.model.GameLineForecast
import com.valvorix.betting.game_platform.domain.model.GameScoreForecast
import com.valvorix.betting.game_platform.domain.model.LineGameInputModel
import com.valvorix.betting.game_platform.domain.model.ScoreGameInputModel
import com.valvorix.betting.listeners.TextChangeListener
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.ui.BetsFormView
import com.valvorix.betting.utils.createDropDownPopupWindow
import com.valvorix.betting.utils.loadRoundedSquareLogo
import com.valvorix.betting.utils.visible
import com.valvorix.betting.utils.TimeUtils

object GamePlatformBindingFunctions {

    /**
     * The avatar gets rounded corners and a placeholder. Name and ROI come from
     * ForecastsBindingFunctions, and the bets form is bound only when a view is passed.
     */
    fun bindUserInfo(
        user: ProfileModel,
        imgAvatar: ImageView,
        txtRoi: TextView,
        txtName: TextView,
        avatarRadius: Float,
        betsView: BetsFormView? = null
    ) {
        imgAvatar.loadRoundedSquareLogo(
            user.avatar,
            R.drawable.ic_avatar_placeholder_new_design,
            avatarRadius
        )
        ForecastsBindingFunctions.bindUserInfo(user, txtRoi, txtName)
        if (betsView != null) {
            ForecastsBindingFunctions.bindBetsState(user, betsView)
        }
    }

    fun bindTextAndAddWatcher(
        textChangedListener: TextChangeListener,
        textInput: TextInputEditText,
        text: String
    ) {
        // Detaching first keeps setText from firing the watcher with the bound value. It also
        // stops the watcher from being registered twice when a recycled row is rebound.
        textInput.removeTextChangedListener(textChangedListener)
        textInput.setText(text)
        textInput.addTextChangedListener(textChangedListener)
    }

    fun checkButtonEnable(
        inputModel: LineGameInputModel,
        btnMakeBet: MaterialButton,
        buttonDisabledTextColor: Int,
        buttonTextColor: Int,
        buttonDisabledBackgroundColor: Int,
        buttonEnabledBackgroundColor: Int
    ) {
        // All three line fields must be non-empty: home "A", away "B" and line "" leave the button
        // disabled.
        val enable =
            inputModel.homeName.isNotEmpty() && inputModel.awayName.isNotEmpty() && inputModel.lineName.isNotEmpty()
        // buttonTextColor is passed as the enabled text color; the callee lists enabled before
        // disabled, the reverse of this function's parameters.
        setButtonColorsAndEnable(
            btnMakeBet,
            enable,
            buttonTextColor,
            buttonDisabledTextColor,
            buttonEnabledBackgroundColor,
            buttonDisabledBackgroundColor
        )
    }

    fun checkButtonEnable(
        inputModel: ScoreGameInputModel,
        btnMakeBet: MaterialButton,
        buttonDisabledTextColor: Int,
        buttonTextColor: Int,
        buttonDisabledBackgroundColor: Int,
        buttonEnabledBackgroundColor: Int
    ) {
        // Scores are only checked for being non-empty here, not parsed as numbers.
        val enable =
            inputModel.homeName.isNotEmpty() && inputModel.awayName.isNotEmpty() &&
                inputModel.awayScore.isNotEmpty() && inputModel.homeScore.isNotEmpty()
        setButtonColorsAndEnable(
            btnMakeBet,
            enable,
            buttonTextColor,
            buttonDisabledTextColor,
            buttonEnabledBackgroundColor,
            buttonDisabledBackgroundColor
        )
    }

    fun checkButtonEnable(
        firstInput: String,
        s: String?, btnMakeBet: MaterialButton,
        buttonDisabledTextColor: Int,
        buttonTextColor: Int,
        buttonDisabledBackgroundColor: Int,
        buttonEnabledBackgroundColor: Int
    ) {
        // The elvis operator binds tighter than &&, so a null s counts as filled. firstInput "2"
        // with s null gives true, with s "" gives false, and an empty firstInput always gives
        // false.
        val enable = firstInput.isNotEmpty() && s?.isNotEmpty() ?: true
        setButtonColorsAndEnable(
            btnMakeBet,
            enable,
            buttonTextColor,
            buttonDisabledTextColor,
            buttonEnabledBackgroundColor,
            buttonDisabledBackgroundColor
        )
    }

    fun setButtonColorsAndEnable(
        btnMakeBet: MaterialButton,
        enable: Boolean,
        buttonEnabledTextColor: Int,
        buttonDisabledTextColor: Int,
        buttonEnabledBackgroundColor: Int,
        buttonDisabledBackgroundColor: Int
    ) {
        // Colors are written only on a transition, so a button whose isEnabled already equals the
        // first request keeps the colors it was inflated with.
        if (btnMakeBet.isEnabled == enable) {
            return
        }
        val (textColor, backgroundColor) = when (enable) {
            true -> buttonEnabledTextColor to buttonEnabledBackgroundColor
            false -> buttonDisabledTextColor to buttonDisabledBackgroundColor
        }
        btnMakeBet.setTextColor(textColor)
        // A single-color tint list applies the same background in every state.
        btnMakeBet.backgroundTintList = ColorStateList.valueOf(backgroundColor)
        btnMakeBet.isEnabled = enable
    }

    fun bindForecast(
        gameModel: GameForecast,
        txtMatch: TextView,
        txtForecast: TextView,
        txtTime: TextView? = null,
        resources: Resources
    ) {
        // The match and forecast text are set only for score and line forecasts, while the time
        // line below runs for every forecast.
        when (gameModel) {
            is GameScoreForecast ->
                resources.getString(
                    R.string.three_strings_template,
                    gameModel.gameInput.homeName,
                    "-",
                    gameModel.gameInput.awayName
                ).also {
                    txtMatch.text = it
                    txtForecast.text = resources.getString(
                        R.string.three_strings_template,
                        gameModel.gameInput.homeScore,
                        ":",
                        gameModel.gameInput.awayScore
                    )
                }
            is GameLineForecast ->
                resources.getString(
                    R.string.three_strings_template,
                    gameModel.gameInput.homeName,
                    "-",
                    gameModel.gameInput.awayName
                ).also {
                    txtMatch.text = it
                    txtForecast.text = gameModel.gameInput.lineName
                }
        }
        // Shows how long ago the forecast was created, via TimeUtils.showTimeBefore, only when a
        // time view is given.
        txtTime?.text = TimeUtils.showTimeBefore(resources, gameModel.creatingTime)
    }

    fun bindGameTitle(
        txtTitle: TextView,
        isResultStatus: Boolean,
        imgMore: ImageView? = null,
        bodyText: String? = null,
        helpShowCallback: (() -> Unit)? = null
    ) {
        // The more icon shows only for the line title. Its click listener is set only in that
        // branch, so rebinding to the score title leaves the previous listener on the hidden icon.
        imgMore?.visible(!isResultStatus)
        when (isResultStatus) {
            false -> {
                txtTitle.setText(R.string.line_name)
                imgMore?.setOnClickListener {
                    helpShowCallback?.invoke()
                    // The help callback runs first, then the drop-down with bodyText opens at
                    // yOffset 8.
                    imgMore.createDropDownPopupWindow(bodyText, yOffset = 8)
                }
            }
            true -> txtTitle.setText(R.string.game_score)
        }
    }

    fun setResultInputHint(etInput: TextInputEditText, isResultInGoals: Boolean) {
        // Goal-based results ask for the home team, others for the game line.
        val hint = when (isResultInGoals) {
            true -> R.string.enter_home_team
            false -> R.string.enter_game_line
        }
        etInput.setHint(hint)
    }
}
