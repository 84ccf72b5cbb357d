/*
 * Tournament header row with a favorite star, logo, a name with match counts, and a collapse
 * arrow. bind stores the TournamentMatchModel and fills the views. Tapping the container flips
 * model.hide, animates the arrow, and notifies the hide listener and then the analytics listener.
 * Tapping the star flips tournamentStat.isFavorite in both the model and the view before calling
 * favoriteClickListener. bind must run before either tap.
 */
package com.valvorix.betting.mc.holders.header

import androidx.recyclerview.widget.RecyclerView

import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemMcTournamentHeaderBinding
import com.valvorix.betting.mc.utils.bindArrow
import com.valvorix.betting.mc.utils.bindTournamentName
import com.valvorix.betting.model.TournamentMatchModel
import com.valvorix.betting.utils.loadLogo
import com.valvorix.betting.utils.rotateView

class TournamentHeaderHolder(
    private val binding: ItemMcTournamentHeaderBinding,
    private val favoriteClickListener: (tournamentId: String, isFavorite: Boolean) -> Unit,
    private val hideClickListener: (hide: Boolean, parentId: String, parentSportsId: String, isUpcoming: Boolean) -> Unit,
    private val analyticsHideClickListener: (hide: Boolean, parentSportsId: String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var model: TournamentMatchModel

    init {
        binding.ltContainer.setOnClickListener {
            val beforeClickHide = model.hide
            model.hide = !model.hide

            if (beforeClickHide)
                binding.imgArrow.rotateView(180f, 360f)
            else
                binding.imgArrow.rotateView(0f, 180f)

            // Both listeners get the new hide state, which is the negation of the value read
            // before the click.
            hideClickListener(!beforeClickHide, model.parentId, model.parentSportsId, model.isUpcoming)
            analyticsHideClickListener(!beforeClickHide, model.parentSportsId)
        }

        binding.imgStar.setOnClickListener {
            val isFavorite = !model.tournamentStat.isFavorite
            model.tournamentStat.isFavorite = isFavorite
            binding.imgStar.isActivated = isFavorite
            // The argument the listener names tournamentId is filled with model.parentSportsId.
            favoriteClickListener(model.parentSportsId, isFavorite)
        }
    }

    fun bind(model: TournamentMatchModel) {
        this.model = model
        binding.imgStar.isActivated = model.tournamentStat.isFavorite
        binding.imgFlag.loadLogo(model.tournamentStat.logo, R.color.colorFlagPlaceholder)
        // This clips the loaded logo to the view's outline, so the image takes the outline's
        // shape.
        binding.imgFlag.clipToOutline = true
        binding.txtTournament.bindTournamentName(model.liveMatchesCount, model.matchesCount, model.tournamentStat.name)
        binding.imgArrow.bindArrow(model.hide)
    }

}
