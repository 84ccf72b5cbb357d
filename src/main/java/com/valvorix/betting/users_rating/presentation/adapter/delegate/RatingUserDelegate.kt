/*
 * Adapter delegate for the current user's own rating entry, shown through an ItemRatingUserBinding
 * in a RatingUserHolder. It pairs with RatingTopDelegate: self-profile entries that
 * UtilsFunctions.isUserTop accepts go to that delegate and the rest come here, so no self entry is
 * claimed by both. Entries that are neither self nor top are claimed by neither of the two.
 */
package com.valvorix.betting.users_rating.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemRatingUserBinding
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.users_rating.domain.model.UserRatingModel
import com.valvorix.betting.users_rating.presentation.adapter.holder.RatingUserHolder
import com.valvorix.betting.utils.UtilsFunctions

class RatingUserDelegate(
    private val openProfileClickListener: (ProfileModel) -> Unit,
    private val addToFavoritesClickListener: ((UserRatingModel) -> Unit)?
) : AdapterDelegate<List<DisplayableItem>>() {
    /**
     * Each created holder receives the same two callbacks that were given to the delegate.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return RatingUserHolder(
            ItemRatingUserBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            openProfileClickListener,
            addToFavoritesClickListener
        )
    }

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position].isForRatingUser()
    }

    // The user's own entry when it is not already shown among the top users
    private fun DisplayableItem.isForRatingUser(): Boolean {
        return this is UserRatingModel && this.selfProfile && !UtilsFunctions.isUserTop(this)
    }

    /**
     * Binds the full model on every call and ignores payloads; the casts rely on isForViewType
     * having matched this position.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as RatingUserHolder).bind(items[position] as UserRatingModel)
    }
}
