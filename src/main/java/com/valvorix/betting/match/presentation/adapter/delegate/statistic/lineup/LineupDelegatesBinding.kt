/*
 * Fills one player row of a lineup from a PlayerLineupModel. bindPlayer reads the nested player,
 * which may be null, and passes each field to its own binder. Each binder sets the text or image
 * and hides the view when the value is empty. Event icons are cleared and rebuilt inside the
 * events LinearLayout on every bind, and opacity is reset before a substitution can dim the row,
 * so nothing carries over from the previous bind. hidePlayer handles an empty slot by hiding every
 * view and removing the generated icons.
 */
package com.valvorix.betting.match.presentation.adapter.delegate.statistic.lineup

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.valvorix.betting.R
import com.valvorix.betting.databinding.GoalEventBinding
import com.valvorix.betting.match.domain.model.enum_.PlayerPosition
import com.valvorix.betting.match.domain.model.lineup.main.PlayerLineupModel
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.loadCircleLogo
import com.valvorix.betting.utils.loadLogo
import com.valvorix.betting.utils.visible

object LineupDelegatesBinding {
    fun bindPlayer(
        txtPlayerNumber: TextView,
        txtPlayerPosition: TextView,
        txtPlayerFirstName: TextView,
        txtPlayerLastName: TextView,
        txtNotPlayedCause: TextView,
        ivAvatar: ImageView,
        ivNationalFlag: ImageView,
        llPlayerEvents: LinearLayout,
        lineupModel: PlayerLineupModel,
        homeTeam: Boolean,
        forward: String,
        goalkeeper: String,
        defender: String,
        manager: String,
        midfielder: String,
    ) {
        // Either playerTeamModel or player can be null; every value below then falls back to an
        // empty string, UNKNOWN or null, so the matching view is hidden instead of keeping old
        // content.
        val playerModel = lineupModel.playerTeamModel?.player
        bindPlayerNumber(
            txtPlayerNumber,
            playerModel?.number?.toString() ?: "",
        )
        bindPlayerPosition(
            txtPlayerPosition,
            playerModel?.amplua ?: PlayerPosition.UNKNOWN,
            forward,
            goalkeeper,
            defender,
            manager,
            midfielder,
        )
        bindPlayerName(
            txtPlayerFirstName,
            txtPlayerLastName,
            playerModel?.firstName ?: "",
            playerModel?.lastName ?: "",
            playerModel?.fullName ?: "",
        )
        bindImages(
            ivAvatar,
            ivNationalFlag,
            playerModel?.avatar,
            playerModel?.nationalFlag,
        )
        bindEvents(
            llPlayerEvents,
            lineupModel,
            homeTeam,
            ivAvatar,
            txtPlayerFirstName,
            txtPlayerLastName,
        )
        // Only the view is passed, so the defaults apply: both flags are false, the cause is
        // empty, and the text view is always cleared and hidden on this path.
        bindNotPlayedCause(
            txtNotPlayedCause,
        )
    }

    fun hidePlayer(
        txtPlayerNumber: TextView,
        txtPlayerPosition: TextView,
        txtPlayerFirstName: TextView,
        txtPlayerLastName: TextView,
        txtNotPlayedCause: TextView,
        ivAvatar: ImageView,
        ivNationalFlag: ImageView,
        llPlayerEvents: LinearLayout,
    ) {
        txtPlayerNumber.visible(false)
        txtPlayerPosition.visible(false)
        txtPlayerFirstName.visible(false)
        txtPlayerLastName.visible(false)
        txtNotPlayedCause.visible(false)
        ivAvatar.visible(false)
        ivNationalFlag.visible(false)
        // The generated icons are removed as well as hidden, so an empty slot keeps no event views
        // from the player it last showed.
        llPlayerEvents.removeAllViews()
        llPlayerEvents.visible(false)
    }

    private fun bindEvents(
        layout: LinearLayout,
        model: PlayerLineupModel,
        homeTeam: Boolean,
        ivAvatar: ImageView,
        txtPlayerFirstName: TextView,
        txtPlayerLastName: TextView,
    ) {
        val needToShow = hasEvents(model)
        layout.visible(needToShow)
        // setSubsEvents lowers these to 0.5 for a player who was substituted off; without this
        // reset, a row that earlier showed such a player would stay faded.
        ivAvatar.alpha = 1f
        txtPlayerFirstName.alpha = 1f
        txtPlayerLastName.alpha = 1f
        // Both branches clear the layout, and the show branch clears before appending, so icons
        // never pile up across repeated binds.
        if (needToShow) {
            layout.removeAllViews()
            setEvents(
                model,
                layout,
                ivAvatar,
                homeTeam,
                txtPlayerFirstName,
                txtPlayerLastName,
            )
        } else {
            layout.removeAllViews()
        }
    }

    /**
     * True when any event flag is set or the player scored at least once; goals = 0 with all flags
     * false leaves the layout hidden and empty.
     */
    private fun hasEvents(model: PlayerLineupModel) =
        model.yellowCard ||
                model.redCard ||
                model.goals > 0 ||
                model.subsOff ||
                model.subsOn

    private fun setEvents(
        model: PlayerLineupModel?,
        layout: LinearLayout,
        ivAvatar: ImageView,
        homeTeam: Boolean,
        txtPlayerFirstName: TextView,
        txtPlayerLastName: TextView,
    ) {
        layout.visible(true)
        // A single LayoutParams, layout.dip(16) on each side and centred, is shared by every icon
        // added during this pass.
        val params = LinearLayout.LayoutParams(
            layout.dip(16),
            layout.dip(16),
        ).apply {
            gravity = Gravity.CENTER
        }
        // Substitution icons go first for the home side and last for the away side
        if (homeTeam) {
            setSubsEvents(
                model,
                layout,
                ivAvatar,
                txtPlayerFirstName,
                txtPlayerLastName,
                params,
            )
            setOtherEvents(
                model,
                layout,
                params,
            )
        } else {
            setOtherEvents(
                model,
                layout,
                params,
            )
            setSubsEvents(
                model,
                layout,
                ivAvatar,
                txtPlayerFirstName,
                txtPlayerLastName,
                params,
            )
        }
    }

    /**
     * Each call creates a new ImageView and appends it after the existing children, so the order
     * of calls sets the order in which icons are shown.
     */
    private fun addEventImage(
        @DrawableRes id: Int,
        layout: LinearLayout,
        params: LinearLayout.LayoutParams,
    ) {
        ImageView(layout.context).apply {
            setImageResource(id)
        }.also {
            layout.addView(
                it,
                params,
            )
        }
    }

    private fun setSubsEvents(
        model: PlayerLineupModel?,
        layout: LinearLayout,
        ivAvatar: ImageView,
        txtPlayerFirstName: TextView,
        txtPlayerLastName: TextView,
        params: LinearLayout.LayoutParams,
    ) {
        // Going off adds its icon and also dims the avatar and both name views. The subsOn check
        // is separate, so a player who came on and later went off gets both icons, the off icon
        // first.
        if (model?.subsOff == true) {
            addEventImage(
                R.drawable.ic_subs_off,
                layout,
                params,
            )
            ivAvatar.alpha = 0.5f
            txtPlayerFirstName.alpha = 0.5f
            txtPlayerLastName.alpha = 0.5f
        }
        if (model?.subsOn == true) {
            addEventImage(
                R.drawable.ic_subs_on,
                layout,
                params,
            )
        }
    }

    private fun setOtherEvents(
        model: PlayerLineupModel?,
        layout: LinearLayout,
        params: LinearLayout.LayoutParams,
    ) {
        // Exactly one goal shows a single ball icon. More than one goal shows one inflated view
        // with a count instead: goals = 3 adds one view with the goals_count text and no ball.
        // Zero goals, or a null model, adds nothing.
        if (model?.goals == 1) {
            addEventImage(
                R.drawable.ic_ball,
                layout,
                params,
            )
        }
        if ((model?.goals ?: 0) > 1) {
            // The view is inflated without a parent and is not attached, so addView below attaches
            // it with the shared 16dp params.
            GoalEventBinding.inflate(
                LayoutInflater.from(layout.context),
                null,
                false,
            ).also {
                val text = layout.resources.getString(
                    R.string.goals_count,
                    model?.goals
                )
                it.txtGoalsNumber.text = text
                layout.addView(
                    it.root,
                    params,
                )
            }
        }
        // This fires whenever there is a yellow card. If redCard is also true, the check at the
        // combined card adds a red_yellow icon as well, so that case shows two icons. A red card
        // alone shows only the red icon.
        if (model?.yellowCard == true) {
            addEventImage(
                R.drawable.ic_yellow_card,
                layout,
                params,
            )
        }
        // If yellowCard == false holds, model cannot be null, so model.redCard is read without a
        // null check.
        if (model?.yellowCard == false && model.redCard) {
            addEventImage(
                R.drawable.ic_red_card,
                layout,
                params,
            )
        }
        if (model?.yellowCard == true && model.redCard) {
            addEventImage(
                R.drawable.ic_red_yellow_card,
                layout,
                params,
            )
        }
    }

    /**
     * Injury takes precedence over suspension. The view is visible only when the chosen label is
     * non-empty, so a true flag with an empty label still hides it.
     */
    fun bindNotPlayedCause(
        txtNotPlayedCause: TextView,
        isInjured: Boolean = false,
        isSuspended: Boolean = false,
        injured: String = "",
        suspended: String = "",
    ) {
        val cause = when {
            isInjured -> injured
            isSuspended -> suspended
            else -> ""
        }
        txtNotPlayedCause.visible(cause.isNotEmpty())
        txtNotPlayedCause.text = cause
    }

    fun bindImages(
        ivAvatar: ImageView,
        ivNationalFlag: ImageView,
        avatarUrl: String?,
        nationalFlagUrl: String?,
    ) {
        ivAvatar.loadCircleLogo(
            avatarUrl,
            R.drawable.ic_placeholder_player,
        )
        // Visibility depends only on whether the URL is null; an empty-string URL leaves the view
        // visible and shows whatever loadCircleLogo produces.
        ivAvatar.visible(avatarUrl != null)
        ivNationalFlag.loadLogo(
            nationalFlagUrl,
            R.color.transparent,
        )
        ivNationalFlag.visible(nationalFlagUrl != null)
    }

    fun bindPlayerName(
        txtPlayerFirstName: TextView,
        txtPlayerLastName: TextView,
        playerName: String,
        playerSurname: String,
        fullName: String,
    ) {
        // fullName is used only when both parts are empty. With "", "Smith" and "John Smith", the
        // first-name view is hidden and only "Smith" is shown.
        val firstName = if (playerName.isEmpty() && playerSurname.isEmpty()) {
            fullName
        } else {
            playerName
        }
        txtPlayerFirstName.visible(firstName.isNotEmpty())
        txtPlayerFirstName.text = firstName
        txtPlayerLastName.visible(playerSurname.isNotEmpty())
        txtPlayerLastName.text = playerSurname
    }

    fun bindPlayerNumber(txtPlayerNumber: TextView, number: String) {
        txtPlayerNumber.text = number
        // bindPlayer passes number?.toString(), so a missing number arrives as "" and a zero
        // number arrives as "0"; both hide the view.
        txtPlayerNumber.visible(number.isNotEmpty() && number != "0")
    }

    fun bindPlayerPosition(
        txtPlayerPosition: TextView,
        playerPosition: PlayerPosition,
        forward: String,
        goalkeeper: String,
        defender: String,
        manager: String,
        midfielder: String,
    ) {
        // UNKNOWN, and any other position not listed, maps to an empty label, which hides the
        // position view.
        val position = when (playerPosition) {
            PlayerPosition.FORWARD -> forward
            PlayerPosition.GOALKEEPER -> goalkeeper
            PlayerPosition.DEFENDER -> defender
            PlayerPosition.MANAGER -> manager
            PlayerPosition.MIDFIELDER -> midfielder
            else -> ""
        }
        txtPlayerPosition.text = position
        txtPlayerPosition.visible(position.isNotEmpty())
    }
}
