/*
 * Wires one line-bet input row in an adapter-delegates list: the invoke function runs once per
 * view holder to resolve colors and create listeners, then registers a bind block that runs on
 * each item bind. Typing into the home, away or line fields writes the text back into the bound
 * LineGameInputModel and re-evaluates whether the make-bet button is enabled. The button click and
 * an Enter press on the line field both pass the current model to makeBetListener, and the
 * disclaimer icon in the title calls lineDisclaimerClickListener.
 */
package com.valvorix.betting.game_platform.presentation.adapter

import android.view.KeyEvent
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemLineGamePlatformBinding
import com.valvorix.betting.game_platform.domain.model.LineGameInputModel
import com.valvorix.betting.listeners.TextChangeListener

/**
 * Acts as the setup block for an adapter delegate: the holder it receives exposes the binding, the
 * current item and resource helpers.
 */
internal class GameLineInputBinder(
    private val makeBetListener: (LineGameInputModel) -> Unit,
    private val lineDisclaimerClickListener: () -> Unit
) : (AdapterDelegateViewBindingViewHolder<LineGameInputModel, ItemLineGamePlatformBinding>) -> Unit {

    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<LineGameInputModel, ItemLineGamePlatformBinding>) {
        with(holder) {
            // Colors and the disclaimer string are resolved once per holder and captured by the
            // listeners, so rebinding a recycled row does not look them up again.
            val activeBackgroundColor = getColor(R.color.clPrimaryMain)
            val activeTextColor = getColor(R.color.clCommonWhite)
            val disabledBackgroundColor = getColor(R.color.clDisabledLight)
            val disabledTextColor = getColor(R.color.clDisabledDark)
            val disclaimerText = getString(R.string.line_input_disclaimer)
            // Each listener reads holder.item when it fires rather than capturing a model, so
            // after the row is rebound its edits go into the newly bound item.
            val awayTeamListener = object : TextChangeListener {
                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                    // A null sequence is stored as an empty name, which keeps the model fields
                    // non-null for the enable check.
                    item.awayName = sequence?.toString() ?: ""
                    checkEnableMakeBet(
                        activeBackgroundColor,
                        activeTextColor,
                        disabledBackgroundColor,
                        disabledTextColor
                    )
                }
            }
            val homeTeamListener = object : TextChangeListener {
                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                    item.homeName = sequence?.toString() ?: ""
                    checkEnableMakeBet(
                        activeBackgroundColor,
                        activeTextColor,
                        disabledBackgroundColor,
                        disabledTextColor
                    )
                }
            }
            val lineListener = object : TextChangeListener {
                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                    item.lineName = sequence?.toString() ?: ""
                    checkEnableMakeBet(
                        activeBackgroundColor,
                        activeTextColor,
                        disabledBackgroundColor,
                        disabledTextColor
                    )
                }
            }
            // The click sends the model currently bound to the holder, with whatever text the
            // watchers last wrote into it.
            binding.btnMakeBet.setOnClickListener {
                makeBetListener.invoke(item)
            }
            // Enter on the line field places the bet when the button is enabled
            binding.etGameLine.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Enter is checked against the button's enabled state so a bet cannot be
                    // placed from the keyboard while the inputs are incomplete.
                    if (binding.btnMakeBet.isEnabled) {
                        makeBetListener.invoke(item)
                    }
                    // The key-down Enter is consumed even when the button is disabled, so the
                    // field never receives that Enter itself.
                    true
                } else false
            }
            // Runs on every bind: it pushes the model's stored names into the fields and attaches
            // the matching watcher to each.
            bind {
                GamePlatformBindingFunctions.bindTextAndAddWatcher(
                    textInput = binding.etHomeTeam,
                    text = item.homeName,
                    textChangedListener = homeTeamListener
                )
                GamePlatformBindingFunctions.bindTextAndAddWatcher(
                    textInput = binding.etAwayTeam,
                    text = item.awayName,
                    textChangedListener = awayTeamListener
                )
                GamePlatformBindingFunctions.bindTextAndAddWatcher(
                    textInput = binding.etGameLine,
                    text = item.lineName,
                    textChangedListener = lineListener
                )
                // Shows the title in its non-result form, with the disclaimer icon opening the
                // line disclaimer through the callback.
                GamePlatformBindingFunctions.bindGameTitle(
                    txtTitle = binding.txtBetTypeTitle,
                    isResultStatus = false,
                    imgMore = binding.imgDisclaimer,
                    bodyText = disclaimerText,
                    helpShowCallback = lineDisclaimerClickListener
                )
                // Sets the button state for the freshly bound item, since no text change may
                // follow to trigger it.
                checkEnableMakeBet(
                    activeBackgroundColor,
                    activeTextColor,
                    disabledBackgroundColor,
                    disabledTextColor
                )
            }
        }
    }

    /**
     * Shared by the three watchers and the bind block, so the button state is always decided from
     * the holder's current item with the same colors.
     */
    private fun AdapterDelegateViewBindingViewHolder<LineGameInputModel, ItemLineGamePlatformBinding>.checkEnableMakeBet(
        activeBackgroundColor: Int,
        activeTextColor: Int,
        disabledBackgroundColor: Int,
        disabledTextColor: Int
    ) {
        GamePlatformBindingFunctions.checkButtonEnable(
            inputModel = item,
            btnMakeBet = binding.btnMakeBet,
            buttonEnabledBackgroundColor = activeBackgroundColor,
            buttonTextColor = activeTextColor,
            buttonDisabledBackgroundColor = disabledBackgroundColor,
            buttonDisabledTextColor = disabledTextColor
        )
    }
}
