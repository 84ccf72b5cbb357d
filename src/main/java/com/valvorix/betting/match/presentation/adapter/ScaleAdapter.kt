/*
 * Binds a fixed list of ScaleModel values to ScaleHolder rows. The list arrives through the
 * constructor and cannot be replaced, so showing new values takes a new adapter.
 */
package com.valvorix.betting.match.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.databinding.ItemScaleBinding
import com.valvorix.betting.match.domain.model.ScaleModel
import com.valvorix.betting.match.presentation.adapter.holders.ScaleHolder

class ScaleAdapter(private val data: List<ScaleModel>) : RecyclerView.Adapter<ScaleHolder>() {

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ScaleHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScaleHolder {
        // The view is inflated with attachToParent set to false because RecyclerView attaches each
        // holder's view itself.
        val binding = ItemScaleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ScaleHolder(binding)
    }
}
