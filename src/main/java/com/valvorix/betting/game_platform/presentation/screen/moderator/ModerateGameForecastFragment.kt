/*
 * Shows one bettor's game forecast so a moderator can edit and save it. The presenter pushes
 * either a score forecast or a line forecast. The matching setter fills the author block, picks
 * the mode and loads the values through resetChanges. Listeners forward each user edit to the
 * presenter, which drives setButtonsEnabled, the progress dialog and the error toast. Every
 * programmatic fill goes through resetInput, which keeps those fills from being reported back as
 * edits. The single etGameHomeScore field holds the home score in score mode and the line name in
 * line mode.
 */
package com.valvorix.betting.game_platform.presentation.screen.moderator

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import by.kirich1409.viewbindingdelegate.viewBinding

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.textfield.TextInputEditText
import com.valvorix.betting.R
import com.valvorix.betting.base.BaseMvpFragment
import com.valvorix.betting.databinding.FragmentModerateGameForecastBinding
import com.valvorix.betting.game_platform.domain.model.GameLineForecast
import com.valvorix.betting.game_platform.domain.model.GameScoreForecast
import com.valvorix.betting.game_platform.presentation.adapter.GamePlatformBindingFunctions
import com.valvorix.betting.listeners.TextChangeListener
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.ui.dialog.getSimpleProgressDialog
import com.valvorix.betting.user.presentation.screen.bettor.BettorActivity
import com.valvorix.betting.utils.closeKeyboard
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.toast
import com.valvorix.betting.utils.visible

import moxy.ktx.moxyPresenter

import org.koin.android.ext.android.inject

class ModerateGameForecastFragment : BaseMvpFragment(R.layout.fragment_moderate_game_forecast),
    ModerateGameForecastView {

    companion object {
        fun newInstance() = ModerateGameForecastFragment()
    }

    /**
     * The binding is valid only while the fragment's view exists, from onViewCreated until
     * onDestroyView.
     */
    private val viewBinding by viewBinding(FragmentModerateGameForecastBinding::bind)

    /**
     * The presenter comes from Moxy's delegate, whose factory lambda resolves the instance from
     * Koin.
     */
    private val presenter by moxyPresenter { inject<ModerateGameForecastPresenter>().value }
    /**
     * The dialog is kept so that a later setProgressVisible(false) can dismiss the one that was
     * shown.
     */
    private var progressDialog: MaterialDialog? = null

    /**
     * Each listener sends the field's whole current text, not the changed range, and turns a null
     * text into an empty string.
     */
    private val awayTeamTextChangedListener = object : TextChangeListener {
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.awayTeamChanged(text?.toString().orEmpty())
        }
    }

    private val homeTeamTextChangedListener = object : TextChangeListener {
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.homeTeamChanged(text?.toString().orEmpty())
        }
    }

    /**
     * This one is attached to etGameHomeScore, so its value is a home score or a line name
     * depending on the mode.
     */
    private val thirdTextInputChangedListener = object : TextChangeListener {
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.thirdTextInputChanged(text?.toString().orEmpty())
        }
    }

    /**
     * This one is attached to etGameAwayScore, the away score input.
     */
    private val awayTeamScoreChangedListener = object : TextChangeListener {
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.awayTeamScoreChanged(text?.toString().orEmpty())
        }
    }

    /**
     * The colors are lazy because requireContext() only works once the fragment is attached. Each
     * is resolved on first use and then reused.
     */
    private val activeBackgroundColor by lazy {
        ContextCompat.getColor(
            requireContext(),
            R.color.clPrimaryMain
        )
    }
    private val whiteColor by lazy { ContextCompat.getColor(requireContext(), R.color.clCommonWhite) }
    private val darkColor by lazy { ContextCompat.getColor(requireContext(), R.color.clTextDark) }
    private val disabledBackgroundColor by lazy {
        ContextCompat.getColor(
            requireContext(),
            R.color.clDisabledLight
        )
    }
    private val disabledTextColor by lazy {
        ContextCompat.getColor(
            requireContext(),
            R.color.clDisabledDark
        )
    }

    /**
     * Opens BettorActivity for the forecast's author. The id, user name and avatar are passed as
     * extras under these keys, and the avatar may be null.
     */
    override fun showProfile(userId: String, userName: String, userAvatar: String?) {
        startActivity(
            createIntent(
                requireActivity(),
                BettorActivity::class.java,
                arrayOf(
                    Pair(
                        "id",
                        userId
                    ), Pair("arg_user_name", userName),
                    Pair(
                        "arg_user_avatar", userAvatar
                    )
                )
            )
        )
    }

    /**
     * Only click handlers are set here. The input values arrive later, when the presenter calls
     * setScoreForecast or setLineForecast.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            vProfileClickArea.setOnClickListener { presenter.openProfileClick() }
            btnReset.setOnClickListener { presenter.resetChangesClick() }

            // The shared input layout's bet button is relabelled as a save button here.
            incInput.btnMakeBet.apply {
                setText(R.string.save)
                setOnClickListener { presenter.saveChanges() }
            }
        }
    }

    /**
     * The progress dialog is dismissed first so it is not left open after the view it belongs to
     * is gone.
     */
    override fun onDestroyView() {
        setProgressVisible(false)
        super.onDestroyView()
    }

    /**
     * In score mode the away score field is shown, and all four values load through the
     * four-argument resetChanges.
     */
    override fun setScoreForecast(forecast: GameScoreForecast) {
        bindUserInfo(forecast.user)
        initGameMode(isScore = true, gameTypeRes = R.string.game_score)
        forecast.gameInput.let {
            resetChanges(
                homeTeam = it.homeName,
                awayTeam = it.awayName,
                homeScore = it.homeScore,
                awayScore = it.awayScore
            )
        }
    }

    override fun setLineForecast(forecast: GameLineForecast) {
        // This runs before the fill so that etGameHomeScore accepts free text up to 40 characters
        // when the line name is loaded. Nothing here switches the field back to its score input
        // type.
        setLineTypeForInput(viewBinding.incInput.etGameHomeScore)
        bindUserInfo(forecast.user)
        initGameMode(isScore = false, gameTypeRes = R.string.line_name)
        forecast.gameInput.let {
            resetChanges(
                homeTeam = it.homeName,
                awayTeam = it.awayName,
                line = it.lineName
            )
        }
    }

    private fun bindUserInfo(model: ProfileModel) =
        with(viewBinding) {
            GamePlatformBindingFunctions.bindUserInfo(
                model,
                imgAvatar,
                txtRoi,
                txtName,
                dip(8).toFloat(),
                fvBetsStatistics
            )
        }

    /**
     * The away score field is shown only when isScore is true. The title and the third field's
     * hint are set to match the mode.
     */
    private fun initGameMode(isScore: Boolean, @StringRes gameTypeRes: Int) {
        with(viewBinding.incInput) {
            tilGameAwayScore.visible(isScore)
            txtGameTypeTitle.setText(getString(gameTypeRes))
            GamePlatformBindingFunctions.setResultInputHint(etGameHomeScore, isScore)
        }
    }

    /**
     * Delegates the team names to the three-argument overload, with the home score going into the
     * third field. The away score is then filled with its own listener detached.
     */
    override fun resetChanges(homeTeam: String, awayTeam: String, homeScore: String, awayScore: String) {
        resetChanges(
            homeTeam = homeTeam,
            awayTeam = awayTeam,
            line = homeScore
        )
        resetInput(
            value = awayScore,
            inputField = viewBinding.incInput.etGameAwayScore,
            textWatcher = awayTeamScoreChangedListener
        )
    }

    /**
     * Each field is filled through resetInput, so the presenter is not told about these values as
     * if they were edits.
     */
    override fun resetChanges(homeTeam: String, awayTeam: String, line: String) {
        with(viewBinding.incInput) {
            resetInput(
                value = homeTeam,
                inputField = etHomeTeam,
                textWatcher = homeTeamTextChangedListener
            )
            resetInput(
                value = awayTeam,
                inputField = etAwayTeam,
                textWatcher = awayTeamTextChangedListener
            )
            resetInput(
                value = line,
                inputField = etGameHomeScore,
                textWatcher = thirdTextInputChangedListener
            )
            resetInput(
                value = homeTeam,
                inputField = etHomeTeam,
                textWatcher = homeTeamTextChangedListener
            )
        }
    }

    /**
     * The save button's colors and enabled state are set through the shared helper.
     */
    override fun setButtonsEnabled(isEnabled: Boolean) {
        GamePlatformBindingFunctions.setButtonColorsAndEnable(
            btnMakeBet = viewBinding.incInput.btnMakeBet,
            enable = isEnabled,
            buttonEnabledTextColor = whiteColor,
            buttonEnabledBackgroundColor = activeBackgroundColor,
            buttonDisabledTextColor = disabledTextColor,
            buttonDisabledBackgroundColor = disabledBackgroundColor
        )
        with(viewBinding.btnReset) {
            // The reset button is restyled only when its state actually changes, so repeated calls
            // with the same value do nothing. For example, going from disabled to true gives a
            // primary-colored stroke, a white fill and dark text.
            if (this.isEnabled != isEnabled) {
                if (isEnabled) {
                    strokeColor = ColorStateList.valueOf(activeBackgroundColor)
                    backgroundTintList = ColorStateList.valueOf(whiteColor)
                    setTextColor(darkColor)
                } else {
                    strokeColor = ColorStateList.valueOf(disabledBackgroundColor)
                    backgroundTintList = ColorStateList.valueOf(disabledBackgroundColor)
                    setTextColor(disabledTextColor)
                }
                this.isEnabled = isEnabled
            }
        }
    }

    /**
     * Takes no arguments, so every failure reported this way shows the same no-connection toast.
     */
    override fun forecastChangeError() {
        toast(R.string.no_internet_connection_new)
    }

    override fun setProgressVisible(isVisible: Boolean) {
        // Passing true builds, shows and stores a new dialog. Passing false dismisses the stored
        // dialog if there is one and clears the field.
        progressDialog = if (isVisible)
            requireContext().getSimpleProgressDialog().also {
                it.show()
            } else {
            progressDialog?.dismiss()
            null
        }
    }

    /**
     * The keyboard is closed through the root view, so it works whichever input currently has
     * focus.
     */
    override fun hideKeyboard() {
        viewBinding.root.closeKeyboard()
    }

    // The listener is detached while the text is set, so programmatic updates don't reach the presenter.
    private fun resetInput(value: String, inputField: TextInputEditText, textWatcher: TextChangeListener) {
        inputField.apply {
            removeTextChangedListener(textWatcher)
            setText(value)
            addTextChangedListener(textWatcher)
        }
    }

    /**
     * TYPE_CLASS_TEXT allows letters in the input. The LengthFilter caps the content at 40
     * characters, so a pasted 50-character string keeps only its first 40.
     */
    private fun setLineTypeForInput(inputField: TextInputEditText) {
        inputField.apply {
            inputType = InputType.TYPE_CLASS_TEXT
            filters = arrayOf(InputFilter.LengthFilter(40))
        }
    }
}
