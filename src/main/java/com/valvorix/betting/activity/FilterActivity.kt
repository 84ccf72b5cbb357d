/*
 * Base screen for editing a filter as a reorderable list of names: a subclass supplies the title,
 * fills filterNameList in initFilter, exposes its model list and persists it in saveFilter.
 * onCreate builds a drag-enabled adapter over filterNameList, and each finished drag repeats the
 * same move on the model list. Apply returns RESULT_OK, saves and closes.
 */
package com.valvorix.betting.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.google.gson.Gson
import com.valvorix.betting.R
import com.valvorix.betting.adapter.FilterAdapter
import com.valvorix.betting.base.BaseScopedActivity
import com.valvorix.betting.databinding.ActivityFilterBinding
import org.koin.android.ext.android.inject

abstract class FilterActivity<T> : BaseScopedActivity(R.layout.activity_filter) {

    private val viewBinding: ActivityFilterBinding by viewBinding(ActivityFilterBinding::bind, R.id.llRootLayout)

    protected val gson: Gson by inject()

    /**
     * Shared with the adapter by reference, so the subclass must fill it in initFilter before
     * onCreate creates the adapter.
     */
    protected val filterNameList: MutableList<String> = mutableListOf()

    private lateinit var adapter: FilterAdapter

    abstract fun getTitle_2(): Int

    abstract fun initFilter()

    abstract fun saveFilter()

    /**
     * Called on every drag end, so it should return the same mutable list each time, or the
     * reorder is lost.
     */
    abstract fun getFilterModelList(): MutableList<T>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs first so that filterNameList is filled before FilterAdapter is built from it.
        initFilter()
        with(viewBinding) {
            toolbar.inflateMenu(R.menu.menu_filter)
            // Every menu item acts like back, and returning false leaves the click unhandled.
            toolbar.setOnMenuItemClickListener {
                onBackPressed()
                return@setOnMenuItemClickListener false
            }
            toolbar.setNavigationOnClickListener { onBackPressed() }
        }
        adapter = FilterAdapter(filterNameList)
        val headerView = getHeaderView()
        headerView.findViewById<TextView>(R.id.txtTitle)!!.setText(getTitle_2())
        adapter.addHeaderView(headerView)
        val layoutManager = LinearLayoutManager(this)
        viewBinding.rvFilter.setLayoutManager(layoutManager)
        // The helper drives item dragging, and enableDragItem links it to the adapter.
        val callback = ItemDragAndSwipeCallback(adapter)
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(viewBinding.rvFilter)
        adapter.enableDragItem(helper)
        adapter.setOnItemDragListener(onItemDragListener)
        viewBinding.rvFilter.setAdapter(adapter)
        viewBinding.btnApply.setOnClickListener(btnApplyOnClickListener)
    }

    private fun getHeaderView(): View {
        return layoutInflater.inflate(R.layout.item_header_filter, null, false)
    }

    private val onItemDragListener: OnItemDragListener = object : OnItemDragListener {
        // Holds the start index of the current drag, -1 before any drag.
        private var old = -1
        override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
            old = pos
        }

        override fun onItemDragMoving(
            source: RecyclerView.ViewHolder,
            from: Int,
            target: RecyclerView.ViewHolder,
            to: Int
        ) = Unit

        // Moves the model from its start index to pos, e.g. [A,B,C] dragged 0→2: A removed gives
        // [B,C], then add(2,A) gives [B,C,A].
        override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
            val move = getFilterModelList()[old]
            getFilterModelList().remove(move)
            getFilterModelList().add(pos, move)
        }
    }

    /**
     * Sets the result before saving, then closes the screen.
     */
    private val btnApplyOnClickListener = View.OnClickListener {
        setResult(RESULT_OK)
        saveFilter()
        finish()
    }
}
