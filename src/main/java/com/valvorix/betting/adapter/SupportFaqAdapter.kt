/*
 * Shows FAQ content through loader, header and question delegates, with question taps sent to the
 * listener. Each change snapshots the list, changes it in place, then diffs against the snapshot.
 * addData replaces the whole list, while hideProgress removes only Progress entries.
 */
package com.valvorix.betting.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valvorix.betting.adapter.delegates.support.faq.SupportFaqDelegate
import com.valvorix.betting.adapter.delegates.support.faq.SupportFaqHeaderDelegate
import com.valvorix.betting.adapter.delegates.support.faq.SupportFaqLoaderDelegate
import com.valvorix.betting.adapter.item.Progress
import com.valvorix.betting.model.support.faq.SupportFaqModel
import com.valvorix.betting.utils.DiffCallback

class SupportFaqAdapter(
    faqQuestionListener: (item: SupportFaqModel) -> Unit
) : ListDelegationAdapter<MutableList<Any>>() {

    init {
        items = arrayListOf()

        delegatesManager
                .addDelegate(SupportFaqLoaderDelegate())
                .addDelegate(SupportFaqHeaderDelegate())
                .addDelegate(SupportFaqDelegate(faqQuestionListener))
    }

    fun addData(list: List<SupportFaqModel>) {
        val oldItems = items!!.toList()
        // Clearing first means the new list fully replaces the old one, including any progress
        // item.
        items!!.clear()
        items!!.addAll(list)

        dispatchUpdates(oldItems)
    }

    private fun dispatchUpdates(oldItems: List<Any>) {
        DiffUtil.calculateDiff(DiffCallback(items!!, oldItems), false)
            .dispatchUpdatesTo(this)
    }

    fun hideProgress() {
        val oldItems = items!!.toList()
        // Every Progress entry is removed. If there are none, the list is unchanged and the diff
        // sends no updates.
        items!!.removeAll(items!!.filterIsInstance<Progress>())

        dispatchUpdates(oldItems)
    }

}
