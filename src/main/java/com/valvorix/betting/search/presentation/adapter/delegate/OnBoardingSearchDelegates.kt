/*
 * Builds RecyclerView adapter delegates for a search list: a full-width loader row, plus rows for
 * teams, tournaments and user profiles. Each row delegate flips the model's favorite flag when the
 * star is tapped, plays a card-flip animation and swaps the star drawable after a short delay. It
 * then shows or hides the bottom marker and reports the new state to the caller's listener.
 * Binding reads the same flag, so a rebound row shows whatever state the last tap left on the
 * model. All rows share one main-thread Handler and one animation helper.
 */
package com.valvorix.betting.search.presentation.adapter.delegate

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.annotation.AnimatorRes
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.App
import com.valvorix.betting.R
import com.valvorix.betting.adapter.item.LoaderItem
import com.valvorix.betting.databinding.ItemLoaderSearchBinding
import com.valvorix.betting.databinding.ItemSearchListBinding
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.search.domain.model.SearchProfileModel
import com.valvorix.betting.search.domain.model.SearchTeamModel
import com.valvorix.betting.search.domain.model.SearchTournamentModel
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.getColorFromAttr
import com.valvorix.betting.utils.loadRoundedSquareLogo
import com.valvorix.betting.utils.visible

object OnBoardingSearchDelegates {

    /**
     * A single Handler on the main looper serves every row of every delegate, so the delayed
     * drawable swaps run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Matches LoaderItem only. The cast of the layout params assumes the list uses a
     * StaggeredGridLayoutManager, and a different manager would make it throw ClassCastException;
     * isFullSpan makes the loader span all columns.
     */
    fun onBoardingLoaderSearchDelegate(): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding<LoaderItem, DisplayableItem, ItemLoaderSearchBinding>(
            { inflater, container -> ItemLoaderSearchBinding.inflate(inflater, container, false) },
            { item, _, _ -> item is LoaderItem },
            block = {
                val params = binding.ltContainer.layoutParams as StaggeredGridLayoutManager.LayoutParams
                params.isFullSpan = true
            })
    }

    /**
     * Team rows; the listener receives the team id, TEAM and the flag value after the toggle.
     */
    fun onBoardingTeamSearchDelegate(favoriteClickListener: (id: String, type: UserFavoriteType, isFavorite: Boolean) -> Unit): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding<SearchTeamModel, DisplayableItem, ItemSearchListBinding>(
            { inflater, container -> ItemSearchListBinding.inflate(inflater, container, false) },
            { item, _, _ -> item is SearchTeamModel },
            block = {
                with(binding) {
                    // Set once when the view holder is created, because every team row shares this
                    // line limit, label and colour; bind never resets them.
                    txtName.maxLines = 2
                    txtType.setText(R.string.type_team)
                    txtType.setTextColor(getColorFromAttr(context, R.attr.clText2))
                }
                binding.imgAction.setOnClickListener {
                    // The flag is toggled before anything else, so both the animation branch and
                    // the listener see the new value. For example, false becomes true, which picks
                    // the right-in/left-out flip and the selected star.
                    item.isItemFavorite = !item.isItemFavorite
                    if (item.isItemFavorite) {
                        animate(
                            binding.imgAction,
                            R.animator.card_flip_right_in,
                            R.animator.card_flip_left_out
                        )
                        // The star drawable changes 150 ms after both animators start, partway
                        // through the flip rather than at once.
                        handler.postDelayed({
                            binding.imgAction.setImageResource(R.drawable.ic_star_favorites_selected)
                        }, 150L)
                    } else {
                        animate(
                            binding.imgAction,
                            R.animator.card_flip_left_in,
                            R.animator.card_flip_right_out
                        )
                        handler.postDelayed({
                            binding.imgAction.setImageResource(R.drawable.ic_star_favorites_unselected)
                        }, 150L)
                    }
                    // INVISIBLE rather than GONE keeps the marker's space, so the row does not
                    // resize on toggle.
                    binding.vBottom.visibility = if (item.isItemFavorite) View.VISIBLE else View.INVISIBLE
                    // The row is updated directly and the adapter is not notified; the listener
                    // only learns the new state.
                    favoriteClickListener(item.id, UserFavoriteType.TEAM, item.isItemFavorite)
                }

                val radius = context.dip(16).toFloat()
                bind {
                    // On bind, the marker and star are restored from the model with no animation,
                    // so recycled views never keep another item's state.
                    binding.vBottom.visibility = if (item.isItemFavorite) View.VISIBLE else View.INVISIBLE
                    if (item.isItemFavorite) binding.imgAction.setImageResource(R.drawable.ic_star_favorites_selected)
                    else binding.imgAction.setImageResource(R.drawable.ic_star_favorites_unselected)
                    binding.txtName.text = item.name
                    // The radius is computed once per holder as 16 dp in pixels, for example 32f
                    // on a density-2 screen.
                    binding.imgCover.loadRoundedSquareLogo(
                        item.logo,
                        R.drawable.ic_team_placeholder,
                        radius
                    )
                }
            }
        )
    }

    /**
     * Tournament rows work like team rows, but use the tournament label, a trophy placeholder and
     * the TOURNAMENT type.
     */
    fun onBoardingTourSearchDelegate(favoriteClickListener: (id: String, type: UserFavoriteType, isFavorite: Boolean) -> Unit): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding<SearchTournamentModel, DisplayableItem, ItemSearchListBinding>(
            { inflater, container -> ItemSearchListBinding.inflate(inflater, container, false) },
            { item, _, _ -> item is SearchTournamentModel },
            block = {
                with(binding) {
                    // The tournament label and colour are fixed per holder, the same way as for
                    // team rows.
                    txtName.maxLines = 2
                    txtType.setTextColor(getColorFromAttr(context, R.attr.clText2))
                    txtType.setText(R.string.type_tournament)
                }
                binding.imgAction.setOnClickListener {
                    item.isItemFavorite = !item.isItemFavorite
                    if (item.isItemFavorite) {
                        animate(
                            binding.imgAction,
                            R.animator.card_flip_right_in,
                            R.animator.card_flip_left_out
                        )
                        handler.postDelayed({
                            binding.imgAction.setImageResource(R.drawable.ic_star_favorites_selected)
                        }, 150L)
                    } else {
                        animate(
                            binding.imgAction,
                            R.animator.card_flip_left_in,
                            R.animator.card_flip_right_out
                        )
                        handler.postDelayed({
                            binding.imgAction.setImageResource(R.drawable.ic_star_favorites_unselected)
                        }, 150L)
                    }
                    binding.vBottom.visibility = if (item.isItemFavorite) View.VISIBLE else View.INVISIBLE
                    // The tournament id is reported with TOURNAMENT and the toggled flag.
                    favoriteClickListener(item.id, UserFavoriteType.TOURNAMENT, item.isItemFavorite)
                }
                val radius = context.dip(16).toFloat()
                bind {
                    binding.vBottom.visibility = if (item.isItemFavorite) View.VISIBLE else View.INVISIBLE
                    if (item.isItemFavorite) binding.imgAction.setImageResource(R.drawable.ic_star_favorites_selected)
                    else binding.imgAction.setImageResource(R.drawable.ic_star_favorites_unselected)
                    binding.txtName.text = item.name
                    binding.imgCover.loadRoundedSquareLogo(
                        item.logo,
                        R.drawable.ic_placeholder_trophy,
                        radius
                    )
                }
            }
        )
    }

    /**
     * Profile rows use the same toggle flow with the USER type, but the second text line shows the
     * ROI and the star is hidden on the viewer's own profile.
     */
    fun onBoardingUserSearchDelegate(favoriteClickListener: (id: String, type: UserFavoriteType, isFavorite: Boolean) -> Unit): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding<SearchProfileModel, DisplayableItem, ItemSearchListBinding>(
            { inflater, container -> ItemSearchListBinding.inflate(inflater, container, false) },
            { item, _, _ -> item is SearchProfileModel },
            block = {
                val profileId = App.instance.profile?.id
                val radius = context.dip(16).toFloat()
                binding.txtName.maxLines = 1
                binding.imgAction.setOnClickListener {
                    // The same toggle, animate, delayed swap and report order as in the team rows.
                    item.isItemFavorite = !item.isItemFavorite
                    if (item.isItemFavorite) {
                        animate(
                            binding.imgAction,
                            R.animator.card_flip_right_in,
                            R.animator.card_flip_left_out
                        )
                        handler.postDelayed({
                            binding.imgAction.setImageResource(R.drawable.ic_star_favorites_selected)
                        }, 150L)
                    } else {
                        animate(
                            binding.imgAction,
                            R.animator.card_flip_left_in,
                            R.animator.card_flip_right_out
                        )
                        handler.postDelayed({
                            binding.imgAction.setImageResource(R.drawable.ic_star_favorites_unselected)
                        }, 150L)
                    }
                    binding.vBottom.visibility = if (item.isItemFavorite) View.VISIBLE else View.INVISIBLE
                    // The profile id is reported with USER and the toggled flag.
                    favoriteClickListener(item.id, UserFavoriteType.USER, item.isItemFavorite)
                }
                bind {
                    // The own profile cannot be added to favorites
                    binding.imgAction.visible(profileId != item.id)
                    // The marker and star are restored from the model on every bind.
                    binding.vBottom.visibility = if (item.isItemFavorite) View.VISIBLE else View.INVISIBLE
                    if (item.isItemFavorite) binding.imgAction.setImageResource(R.drawable.ic_star_favorites_selected)
                    else binding.imgAction.setImageResource(R.drawable.ic_star_favorites_unselected)
                    binding.txtName.text = item.name
                    // txtType is refilled on every bind because its ROI text differs per item,
                    // unlike the fixed labels set at creation in the other delegates.
                    binding.txtType.text = binding.ltRoot.context.getString(R.string.search_roi, item.roi)
                    // The avatar is loaded with the avatar placeholder and the holder's 16 dp
                    // radius.
                    binding.imgCover.loadRoundedSquareLogo(
                        item.avatar,
                        R.drawable.ic_avatar_placeholder_new_design,
                        radius
                    )
                }
            }
        )
    }

    /**
     * Loads the out and in animators from resources and aims both at the same view. The casts
     * require each resource to be an AnimatorSet, otherwise they throw ClassCastException.
     */
    private fun animate(view: ImageView, @AnimatorRes inRes: Int, @AnimatorRes outRes: Int) {
        (AnimatorInflater.loadAnimator(view.context, outRes) as AnimatorSet).apply {
            // The out set is started first, then the in set, so both run from the same call on the
            // same view.
            setTarget(view)
        }.start()

        (AnimatorInflater.loadAnimator(view.context, inRes) as AnimatorSet).apply {
            // Each call inflates new animator instances, so repeated taps start new sets rather
            // than reusing earlier ones.
            setTarget(view)
        }.start()
    }
}
