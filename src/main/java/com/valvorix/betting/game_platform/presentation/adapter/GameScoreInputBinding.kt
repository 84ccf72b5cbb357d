/*
 * Binds a score-input row. Edits to the home and away team names and scores are written straight
 * into the holder's ScoreGameInputModel, and after each edit checkEnableMakeBet refreshes the
 * make-bet button using colours read beforehand. The colours, the four watcher objects and the
 * click and key listeners are created once per invoke call and reused on every later bind, while
 * the bind block refills the fields from the current item. Tapping the button, or pressing Enter
 * in the away score field while the button is enabled, passes the current item to makeBetListener.
 */
package com.valvorix.betting.game_platform.presentation.adapter

import android.view.KeyEvent
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemScoreGamePlatformBinding
import com.valvorix.betting.game_platform.domain.model.ScoreGameInputModel
import com.valvorix.betting.listeners.TextChangeListener

internal class GameScoreInputBinding(
    private val makeBetListener: (ScoreGameInputModel) -> Unit
) : (AdapterDelegateViewBindingViewHolder<ScoreGameInputModel, ItemScoreGamePlatformBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<ScoreGameInputModel, ItemScoreGamePlatformBinding>) {
        // These colours are resolved once per holder and reused by every checkEnableMakeBet call,
        // from both the watchers and the bind block.
        val activeColorBg = holder.getColor(R.color.clPrimaryMain)
        val activeColorText = holder.getColor(R.color.clCommonWhite)
        val disableColorBg = holder.getColor(R.color.clDisabledLight)
        val disableColorText = holder.getColor(R.color.clDisabledDark)
        // Each listener reads holder.item when the text changes, so after a rebind it writes into
        // the newly bound model, not the one present when the listener was made; null text is
        // stored as an empty string.
        val awayTeamTextChangeListener = object : TextChangeListener {
            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                holder.item.awayName = s?.toString().orEmpty()
                checkEnableMakeBet(holder, activeColorBg, activeColorText, disableColorBg, disableColorText)
            }
        }

        val homeTeamTextChangeListener = object : TextChangeListener {
            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                holder.item.homeName = s?.toString().orEmpty()
                checkEnableMakeBet(holder, activeColorBg, activeColorText, disableColorBg, disableColorText)
            }
        }

        val homeTeamScoreChangeListener = object : TextChangeListener {
            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                holder.item.homeScore = s?.toString().orEmpty()
                checkEnableMakeBet(holder, activeColorBg, activeColorText, disableColorBg, disableColorText)
            }
        }

        val awayTeamScoreChangeListener = object : TextChangeListener {
            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                holder.item.awayScore = s?.toString().orEmpty()
                checkEnableMakeBet(holder, activeColorBg, activeColorText, disableColorBg, disableColorText)
            }
        }
        holder.binding.btnMakeBet.setOnClickListener {
            makeBetListener(holder.item)
        }
        // Only an Enter key-down is consumed (returns true), even while the button is disabled, in
        // which case nothing is sent; key-up events and other keys return false and fall through
        // to the default handling.
        holder.binding.etGameAwayScore.setOnKeyListener { view, i, keyEvent ->
            return@setOnKeyListener if (keyEvent.action == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER) {
                if (holder.binding.btnMakeBet.isEnabled) {
                    makeBetListener(holder.item)
                }
                true
            } else {
                false
            }
        }
        // Runs on each bind; the button check comes after all four fields are filled so its state
        // matches the values just restored from the bound model.
        holder.bind {
            holder.binding.apply {
                GamePlatformBindingFunctions.bindTextAndAddWatcher(homeTeamTextChangeListener, etHomeTeam, holder.item.homeName)
                GamePlatformBindingFunctions.bindTextAndAddWatcher(awayTeamTextChangeListener, etAwayTeam, holder.item.awayName)
                GamePlatformBindingFunctions.bindTextAndAddWatcher(homeTeamScoreChangeListener, etGameHomeScore, holder.item.homeScore)
                GamePlatformBindingFunctions.bindTextAndAddWatcher(awayTeamScoreChangeListener, etGameAwayScore, holder.item.awayScore)
                checkEnableMakeBet(holder, activeColorBg, activeColorText, disableColorBg, disableColorText)
            }
        }
    }

    /**
     * Delegates to GamePlatformBindingFunctions.checkButtonEnable with the current item, the
     * button and both the enabled and disabled colour pairs; shared by the four watchers and the
     * bind block.
     */
    private fun checkEnableMakeBet(
        holder: AdapterDelegateViewBindingViewHolder<ScoreGameInputModel, ItemScoreGamePlatformBinding>,
        activeColorBg: Int,
        activeColorText: Int,
        disableColorBg: Int,
        disableColorText: Int,
    ) {
        GamePlatformBindingFunctions.checkButtonEnable(
            holder.item,
            holder.binding.btnMakeBet,
            buttonEnabledBackgroundColor = activeColorBg,
            buttonTextColor = activeColorText,
            buttonDisabledBackgroundColor = disableColorBg,
            buttonDisabledTextColor = disableColorText,
        )
    }

}
