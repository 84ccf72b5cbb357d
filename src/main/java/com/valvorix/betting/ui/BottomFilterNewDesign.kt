/*
 * Shows a bottom sheet with a title and two options, and runs the matching caller-supplied
 * callback when the option not currently checked is tapped. Each click listener compares against
 * the flag stored by show(Boolean). Tapping the already checked option does nothing, while tapping
 * the other swaps the check icon, hides the sheet and then calls back.
 */
package com.valvorix.betting.ui

import android.content.Context
import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valvorix.betting.R
import com.valvorix.betting.databinding.BottomSheetFilterNewBinding
import com.valvorix.betting.utils.clearLeftDrawableIcon
import com.valvorix.betting.utils.setLeftDrawableIcon

class BottomFilterNewDesign(
    context: Context,
    titleRes: Int,
    filterRes: Int,
    allRes: Int,
    private val functionFilter: () -> Unit,
    private val functionAll: () -> Unit
) : BottomSheetDialog(context) {

    private val binding: BottomSheetFilterNewBinding =
        BottomSheetFilterNewBinding.inflate(LayoutInflater.from(context), null, false)
    /**
     * True when the filter option is checked, false when the all option is; written only by
     * show(Boolean).
     */
    private var filter = false

    init {
        setContentView(binding.root)
        binding.txtTitle.text = binding.root.context.getString(titleRes)
        binding.txtFilter.text = binding.root.context.getString(filterRes)
        binding.txtAll.text = binding.root.context.getString(allRes)

        binding.txtAll.setOnClickListener {
            if (filter) {
                binding.txtAll.setLeftDrawableIcon(R.drawable.ic_done_blue_new_design)
                binding.txtFilter.clearLeftDrawableIcon()
                hide()
                functionAll.invoke()
            }
        }

        binding.txtFilter.setOnClickListener {
            if (!filter) {
                binding.txtFilter.setLeftDrawableIcon(R.drawable.ic_done_blue_new_design)
                binding.txtAll.clearLeftDrawableIcon()
                hide()
                functionFilter.invoke()
            }
        }
    }

    /**
     * Use this instead of plain show(), which would leave the flag and icons at their previous
     * values.
     */
    fun show(filter: Boolean) {
        this.filter = filter
        if (filter) {
            binding.txtFilter.setLeftDrawableIcon(R.drawable.ic_done_blue_new_design)
            binding.txtAll.clearLeftDrawableIcon()
        } else {
            binding.txtAll.setLeftDrawableIcon(R.drawable.ic_done_blue_new_design)
            binding.txtFilter.clearLeftDrawableIcon()
        }
        show()
    }

}
