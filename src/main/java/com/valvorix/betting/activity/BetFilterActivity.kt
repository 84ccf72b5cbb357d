/*
 * Builds the list of bet lines for the shared filter screen and saves their order. The list merges
 * the order stored as JSON in utils with the lines passed in through the intent. Saved entries
 * come first in their saved order, and any passed line not yet saved is added at the end.
 * saveFilter writes the whole model list back as JSON.
 */
package com.valvorix.betting.activity

import androidx.annotation.StringRes
import com.google.gson.reflect.TypeToken
import com.valvorix.betting.R
import com.valvorix.betting.model.LineModel
import java.lang.reflect.Type

class BetFilterActivity : FilterActivity<LineModel>() {

    /**
     * Gson needs the full generic type to read and write List<LineModel>, because the element type
     * is erased at runtime.
     */
    private val listType: Type = object : TypeToken<List<LineModel>>() {}.type
    private val filterModelList: MutableList<LineModel> = mutableListOf()

    override fun getFilterModelList(): MutableList<LineModel> {
        return filterModelList
    }

    @StringRes
    override fun getTitle_2(): Int {
        return R.string.filter_order_bets
    }

    override fun initFilter() {
        // Nothing is loaded unless the "key_lines" extra is present; without it both lists stay
        // empty.
        val lines: MutableList<LineModel>? = intent?.getParcelableArrayListExtra<LineModel>("key_lines")?.toMutableList()
        if (lines != null) {

            if (utils.getFilterBets().isNotEmpty()) {
                filterModelList.addAll(gson.fromJson(utils.getFilterBets(), listType))
                // Models with a null name are left out of the name list, so it can be shorter than
                // the model list.
                filterNameList.addAll(filterModelList
                        .mapNotNull { if (it.name == null) null else it.name!! })

                // contains uses LineModel equality. Saved entries that are not among the passed
                // lines are still kept.
                val notContains = mutableListOf<LineModel>()
                lines.forEach {
                    if (!filterModelList.contains(it)) notContains.add(it)
                }

                notContains.forEach {
                    filterModelList.add(it)
                    if (it.name == null) return@forEach
                    filterNameList.add(it.name!!)
                }

            } else {
                // With nothing saved, the passed lines are used in the order they came.
                filterModelList.addAll(lines)
                filterNameList.addAll(filterModelList.mapNotNull { if (it.name == null) null else it.name!! })
            }

        }
    }

    override fun saveFilter() {
        utils.setFilterBets(gson.toJson(filterModelList, listType))
    }

}
