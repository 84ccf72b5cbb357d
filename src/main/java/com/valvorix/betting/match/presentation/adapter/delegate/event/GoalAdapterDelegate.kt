/*
 * Renders goal events of a match timeline. For positions whose MatchEventModel type is goal, the
 * delegate inflates an ItemEventBinding and wraps it in a GoalHolder. The holder also gets the
 * home and away team ids kept from construction, and the event at that position is then bound to
 * it.
 */
package com.valvorix.betting.match.presentation.adapter.delegate.event

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.valvorix.betting.databinding.ItemEventBinding
import com.valvorix.betting.match.presentation.adapter.holders.event.GoalHolder
import com.valvorix.betting.model.MatchEventModel

class GoalAdapterDelegate(
    private val homeTeamId: String,
    private val awayTeamId: String
) : AdapterDelegate<List<MatchEventModel>>() {

    override fun onCreateViewHolder(parent: ViewGroup): GoalHolder {
        val binding = ItemEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GoalHolder(binding, homeTeamId, awayTeamId)
    }

    /**
     * The comparison is exact and case-sensitive, so a type such as Goal with a capital letter is
     * not claimed here.
     */
    override fun isForViewType(items: List<MatchEventModel>, position: Int): Boolean =
        items[position].type == "goal"

    override fun onBindViewHolder(
        items: List<MatchEventModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) = (holder as GoalHolder).bind(items[position])
}
