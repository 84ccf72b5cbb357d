/*
 * Renders ordinary user rows: a UserRatingModel is claimed only when selfProfile is false and
 * UtilsFunctions.isUserTop rejects it. Its holder gets the profile and favorites callbacks.
 */
package com.valvorix.betting.users_rating.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemRatingBinding
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.users_rating.domain.model.UserRatingModel
import com.valvorix.betting.users_rating.presentation.adapter.holder.RatingHolder
import com.valvorix.betting.utils.UtilsFunctions

class RatingDelegate(
    private val openProfileClickListener: (ProfileModel) -> Unit,
    private val addToFavoritesClickListener: ((UserRatingModel) -> Unit)?,
) : AdapterDelegate<List<DisplayableItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return RatingHolder(
            ItemRatingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), openProfileClickListener, addToFavoritesClickListener
        )
    }

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return isForRating(items[position])
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as RatingHolder).bind(items[position] as UserRatingModel)
    }

    /**
     * Example: a UserRatingModel with selfProfile true, or one that isUserTop accepts, gives
     * false, as does any item of another type. Those rows go to another delegate or the fallback.
     */
    private fun isForRating(item: DisplayableItem) =
        if (item is UserRatingModel)
            item.selfProfile.not() && UtilsFunctions.isUserTop(item).not()
        else false

}
