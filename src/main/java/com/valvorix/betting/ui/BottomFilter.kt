/*
 * Bottom sheet offering two choices, a filter and "all", whose title and labels come from string
 * resources. show marks the current choice with a check icon and wires the taps. Tapping the
 * choice that is not current moves the check, hides the sheet and runs that choice's callback.
 * Tapping the current choice does nothing.
 */
package com.valvorix.betting.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valvorix.betting.R
import com.valvorix.betting.databinding.BottomSheetFilterBinding
import com.valvorix.betting.utils.clearLeftDrawableIcon
import com.valvorix.betting.utils.setLeftDrawableIcon

class BottomFilter(
    context: Context,
    @StringRes titleRes: Int,
    @StringRes filterRes: Int,
    @StringRes allRes: Int,
    private val functionFilter: () -> Unit,
    private val functionAll: () -> Unit
) : BottomSheetDialog(context) {
    /**
     * The binding is inflated without a parent and only becomes the dialog's content in init.
     */
    private val binding =
        BottomSheetFilterBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        setContentView(binding.root)
        binding.txtTitle.text = binding.root.context.getString(titleRes)
        binding.txtFilter.text = binding.root.context.getString(filterRes)
        binding.txtAll.text = binding.root.context.getString(allRes)
    }

    fun show(isCurrentFilter: Boolean) {
        if (isCurrentFilter) {
            binding.txtFilter.setLeftDrawableIcon(R.drawable.ic_done_blue)
            binding.txtAll.clearLeftDrawableIcon()
        } else {
            binding.txtAll.setLeftDrawableIcon(R.drawable.ic_done_blue)
            binding.txtFilter.clearLeftDrawableIcon()
        }

        // Listeners are set again on each show call, so the captured isCurrentFilter always
        // matches the latest call. "All" reacts only when the filter is the current choice.
        binding.txtAll.setOnClickListener {
            if (isCurrentFilter) {
                binding.txtAll.setLeftDrawableIcon(R.drawable.ic_done_blue)
                binding.txtFilter.clearLeftDrawableIcon()
                // The sheet is hidden before the callback runs, so the callback sees it already
                // dismissed.
                this.hide()
                functionAll()
            }
        }

        binding.txtFilter.setOnClickListener {
            // The filter reacts only when "all" is the current choice, which mirrors the txtAll
            // listener.
            if (!isCurrentFilter) {
                binding.txtFilter.setLeftDrawableIcon(R.drawable.ic_done_blue)
                binding.txtAll.clearLeftDrawableIcon()
                this.hide()
                functionFilter()
            }
        }
        // super.show runs last, so the icons and listeners are in place before the sheet appears.
        super.show()
    }
}
