/*
 * Shows a fixed list of top lines. A non-null entry is drawn with top_lines_item showing the
 * line's name and count, and a null entry with default_top_lines_item. getItemViewType chooses the
 * layout from nullness, and binding fills only TopLinesHolder rows, so default rows show their
 * layout unchanged. The list comes in through the constructor and the adapter has no methods to
 * change it.
 */
package com.valvorix.betting.adapter

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valvorix.betting.R
import com.valvorix.betting.holders.DefaultTopLinesHolder
import com.valvorix.betting.holders.TopLinesHolder
import com.valvorix.betting.model.UserTopLinesModel

class TopLinesAdapter(private val data: List<UserTopLinesModel?>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var TYPE_VALUE = 0
    private val TYPE_DEFAULT = 1


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        data[position]?.let {
            if (holder is TopLinesHolder) {
                // When line is null the name text is set to null, which a TextView shows as empty.
                holder.txtName.text = it.line?.name
                // A count of zero or less leaves txtValue empty.
                if (it.count > 0) {

                    holder.txtValue.text = it.count.toString()
                } else {
                    holder.txtValue.text = ""
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return if (type == TYPE_VALUE)
            TopLinesHolder(LayoutInflater.from(parent.context).inflate(R.layout.top_lines_item, parent, false))
        else DefaultTopLinesHolder(LayoutInflater.from(parent.context).inflate(R.layout.default_top_lines_item, parent, false))
    }

    override fun getItemCount() = data.size

    /**
     * For a list [model, null] this yields TYPE_VALUE and then TYPE_DEFAULT, giving one value row
     * followed by one default row.
     */
    override fun getItemViewType(position: Int): Int = if (data[position] != null) TYPE_VALUE else TYPE_DEFAULT

}
