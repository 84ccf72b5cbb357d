/*
 * Shows up to a fixed number of top lines that the caller passes in through the fragment
 * arguments. newInstance stores the list in the Bundle, and onCreate reads it back. onViewCreated
 * then either sets up the empty view or pads the list with null rows, and builds the adapter from
 * the result.
 */
package com.valvorix.betting.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View

import com.valvorix.betting.R
import com.valvorix.betting.adapter.TopLinesAdapter
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.model.UserTopLinesModel

import kotlinx.android.synthetic.main.fragment_top_lines.*
import org.jetbrains.anko.support.v4.ctx

class TopLinesFragment: BaseFragment() {
    companion object {
        val TOTAL_ITEM_COUNT = 5

        fun newInstance(data: ArrayList<UserTopLinesModel>): TopLinesFragment {
            val args = Bundle().apply {
                putParcelableArrayList("lines", data)
            }

            return TopLinesFragment().apply {
                arguments = args
            }
        }
    }


    override fun getLayoutResource(): Int = R.layout.fragment_top_lines
    override fun injectDependencies(applicationComponent: ApplicationComponent) {}

    /**
     * The default empty list is kept only when no arguments are set.
     */
    private var data = ArrayList<UserTopLinesModel?>(TOTAL_ITEM_COUNT)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            data = it.getParcelableArrayList<UserTopLinesModel>("lines")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty list is not padded, so the adapter gets no rows and txtEmpty is set as the
        // empty view. A list of 2 lines gets 3 null rows for a total of 5. A list of 7 stays at 7,
        // because nothing trims it.
        if (data.isEmpty()) {
            rvData.empty = txtEmpty
        } else {
            // pad the list with empty rows up to the fixed row count
            while (data.size < TOTAL_ITEM_COUNT) {
                data.add(null)
            }
        }


        rvData.layoutManager = LinearLayoutManager(ctx)
        rvData.adapter = TopLinesAdapter(data)
    }

}
