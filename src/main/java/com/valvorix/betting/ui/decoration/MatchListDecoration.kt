/*
 * Adds a bottom gap under a match list row when that row and the next one are both of the match
 * type, or both of the progress match type. View types come from the attached adapter, or from a
 * private copy of its data when the row has no adapter position.
 */
package com.valvorix.betting.ui.decoration

import android.content.Context
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.squareup.picasso.Picasso
import com.valvorix.betting.adapter.MatchListAdapter

class MatchListDecoration(private val context: Context,
                          private val verticalSpaceHeight: Int) : RecyclerView.ItemDecoration() {

	/**
	 * Private copy of the list, read only for views whose adapter position is -1.
	 */
	private var adapter = MatchListAdapter(Picasso.get())

	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

		val typeCurrentView: Int
		val typeNextView: Int?

		if (parent.getChildAdapterPosition(view) == -1) {

			typeCurrentView = adapter.getItemViewType(parent.layoutManager!!.getPosition(view))

			if (parent.layoutManager!!.getPosition(view) + 1 < adapter.itemCount) {
				typeNextView = adapter.getItemViewType(parent.layoutManager!!.getPosition(view) + 1)
			} else {
				typeNextView = null
			}

		} else {

			// Refills the copy whenever its item count differs from the attached adapter, so it
			// can answer for views that lose their position later.
			if (adapter.itemCount != parent.adapter!!.itemCount) {
				adapter.removeAll()
				adapter.addData((parent.adapter as MatchListAdapter).data)
			}

			typeCurrentView = parent.adapter!!.getItemViewType(parent.getChildAdapterPosition(view))

			if (parent.getChildAdapterPosition(view) + 1 < parent.adapter!!.itemCount) {
				typeNextView = parent.adapter!!.getItemViewType(parent.getChildAdapterPosition(view) + 1)
			} else {
				typeNextView = null
			}
		}

		// Example: a match followed by a progress match gets no gap, and the last row gets none
		// because typeNextView is null.
		if ((typeCurrentView == MatchListAdapter.TYPE_MATCH && typeNextView == MatchListAdapter.TYPE_MATCH) ||
				typeCurrentView == MatchListAdapter.TYPE_PROGRESS_MATCH && typeNextView == MatchListAdapter.TYPE_PROGRESS_MATCH) {
			outRect.bottom = verticalSpaceHeight
		}
	}
}
