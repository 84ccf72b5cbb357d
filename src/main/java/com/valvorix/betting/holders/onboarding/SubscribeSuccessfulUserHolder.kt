/*
 * Shows one player card in the onboarding list, with the avatar, the name, the ROI and a
 * background that shows whether the player is a favorite. A tap on the card flips the favorite
 * flag on the bound model, swaps the background and passes the player id and the new state to the
 * callback. The click handler reads the lateinit model, so bind must run before any tap.
 */
package com.valvorix.betting.holders.onboarding

import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.databinding.OnboardingItemSuccessfulPlayerBinding
import com.valvorix.betting.model.TopRankingUserModel
import com.valvorix.betting.utils.loadCircleLogo

class SubscribeSuccessfulUserHolder(
    private val binding: OnboardingItemSuccessfulPlayerBinding,
    private val cardClickListener: (userId: String, isFavorite: Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var model: TopRankingUserModel

    init {
        binding.ltContainer.setOnClickListener {
            val isSelected = model.isFavorite
            it.setBackgroundResource(
                if (isSelected) R.drawable.bg_onboarding_player_inactive
                else R.drawable.bg_onboarding_player_active
            )
            // Writing the flag back into the model means a later bind of the same model draws the
            // new state.
            model.isFavorite = !isSelected
            cardClickListener(model.id, !isSelected)
        }
    }

    fun bind(model: TopRankingUserModel) {
        this.model = model
        binding.run {
            ivAvatar.loadCircleLogo(model.avatar, R.drawable.ic_placeholder_player)
            txtName.text = model.name
            // Formats with the default locale and two decimals, so a roi of 12.345 shows as
            // "12.35%".
            txtRoi.text = String.format("%.2f%%", model.roi)
            ltContainer.setBackgroundResource(
                if (model.isFavorite) R.drawable.bg_onboarding_player_active
                else R.drawable.bg_onboarding_player_inactive
            )
        }
    }
}
