package com.valvorix.betting.adapter.delegates.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.OnboardingItemSuccessfulPlayerBinding
import com.valvorix.betting.holders.onboarding.SubscribeSuccessfulUserHolder
import com.valvorix.betting.model.TopRankingUserModel

/**
 * A top user's card that can be followed or unfollowed with a tap; the tap goes to
 * cardClickListener with the user id and the new follow state.
 */
class SubscribeSuccessfulUserDelegate(
    private val cardClickListener: (userId: String, isFavorite: Boolean) -> Unit
) : AdapterDelegate<MutableList<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SubscribeSuccessfulUserHolder(
            OnboardingItemSuccessfulPlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            cardClickListener
        )

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean =
        items[position] is TopRankingUserModel

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as SubscribeSuccessfulUserHolder).bind(items[position] as TopRankingUserModel)
    }
}
