/*
 * Adapter delegate that claims list positions holding a UserRatingModel that
 * UtilsFunctions.isUserTop accepts. It inflates an ItemRatingTopBinding for them and binds the
 * model into a RatingTopHolder. Both click callbacks are handed unchanged to every holder it
 * creates.
 */
package com.valvorix.betting.users_rating.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemRatingTopBinding
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.users_rating.domain.model.UserRatingModel
import com.valvorix.betting.users_rating.presentation.adapter.holder.RatingTopHolder
import com.valvorix.betting.utils.UtilsFunctions

class RatingTopDelegate(
    private val openProfileClickListener: (ProfileModel) -> Unit,
    private val addToFavoritesClickListener: ((UserRatingModel) -> Unit)?
) :
    AdapterDelegate<List<DisplayableItem>>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return RatingTopHolder(
            ItemRatingTopBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            openProfileClickListener,
            addToFavoritesClickListener
        )
    }

    /**
     * The type check runs before the cast, so other DisplayableItem kinds return false instead of
     * throwing a ClassCastException.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is UserRatingModel && UtilsFunctions.isUserTop(items[position] as UserRatingModel)
    }

    /**
     * The casts rely on the adapter calling this only for positions this delegate claimed;
     * payloads are ignored, so a partial update rebinds the whole row.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>, position: Int,
        holder: RecyclerView.ViewHolder, payloads: List<Any>
    ) {
        (holder as RatingTopHolder).bind(items[position] as UserRatingModel)
    }
}
