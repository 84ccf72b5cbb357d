/*
 * Lists top-ranking users through adapter delegates, with a card delegate that forwards clicks and
 * a fallback delegate for any other item type. setData appends the new users to the current list
 * and animates the change with DiffUtil.
 */
package com.valvorix.betting.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valvorix.betting.adapter.delegates.FallbackDelegate
import com.valvorix.betting.adapter.delegates.onboarding.SubscribeSuccessfulUserDelegate
import com.valvorix.betting.model.TopRankingUserModel
import com.valvorix.betting.utils.DiffCallback

class SubscribeSuccessfulUsersAdapter(
    cardClickListener: (userName: String, subscribeButtonIsClicked: Boolean) -> Unit
) : ListDelegationAdapter<MutableList<Any>>() {

    init {
        items = arrayListOf()
        delegatesManager
            .addDelegate(SubscribeSuccessfulUserDelegate(cardClickListener))
            .setFallbackDelegate(FallbackDelegate())
    }

    fun setData(data: List<TopRankingUserModel>) {
        // The copy is needed because items is changed in place; without it, the diff would compare
        // the list with itself.
        val oldItems = items!!.toList()
        items!!.addAll(data)

        dispatchUpdates(oldItems)
    }

    private fun dispatchUpdates(oldItems: List<Any>) {
        // Passing false skips move detection.
        DiffUtil.calculateDiff(DiffCallback(items!!, oldItems), false)
            .dispatchUpdatesTo(this)
    }
}
