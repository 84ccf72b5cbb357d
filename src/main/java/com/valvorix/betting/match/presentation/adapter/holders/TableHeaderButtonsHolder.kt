/*
 * Builds a header of four toggle buttons for switching table views. Tapping one calls its listener
 * and then marks it as the only active button, and Common is active from construction. The
 * selection lives only in the buttons' backgrounds and text colors, which are set up once in init.
 */
package com.valvorix.betting.match.presentation.adapter.holders

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemHeaderButtonsBinding
import com.valvorix.betting.utils.textColorResource

class TableHeaderButtonsHolder(
    binding: ItemHeaderButtonsBinding,
    private val commonListener: () -> Unit,
    private val homeListener: () -> Unit,
    private val awayListener: () -> Unit,
    private val lastMatchesListener: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The order here fixes the indices each click handler passes to changeButtons: 0 is
        // Common, 1 Home, 2 Away and 3 Last matches.
        val listBtn = arrayListOf(
            binding.btnCommon,
            binding.btnHome,
            binding.btnAway,
            binding.btnLastMatches
        )

        setButtonActive(binding.btnCommon)

        binding.btnCommon.setOnClickListener {
            commonListener()
            changeButtons(listBtn, 0)
        }
        binding.btnHome.setOnClickListener {
            homeListener()
            changeButtons(listBtn, 1)
        }
        binding.btnAway.setOnClickListener {
            awayListener()
            changeButtons(listBtn, 2)
        }
        binding.btnLastMatches.setOnClickListener {
            lastMatchesListener()
            changeButtons(listBtn, 3)
        }
    }

    private fun setButtonActive(view: TextView) {
        view.background = ContextCompat.getDrawable(view.context, R.drawable.small_active_button_shape)
        view.textColorResource(R.color.clTextLight)
    }

    private fun setButtonInactive(view: TextView) {
        view.background = ContextCompat.getDrawable(view.context, R.drawable.small_inactive_button_shape)
        view.textColorResource(R.color.clTextMain)
    }

    private fun changeButtons(
        list: ArrayList<TextView>,
        selectedIndex: Int,
    ) {
        // Every other button is reset, so exactly one stays active; selecting index 2 deactivates
        // 0, 1 and 3 and activates 2.
        list.filterIndexed { index, _ -> index != selectedIndex }
            .forEach { setButtonInactive(it) }
        setButtonActive(list[selectedIndex])
    }

    companion object
}
