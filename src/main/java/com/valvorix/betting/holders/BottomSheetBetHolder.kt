/*
 * Looks up and holds the views of the bet bottom sheet: the bet title, the amount input with its
 * slider and minimum and maximum labels, the win text, the comment block, the place-bet button and
 * the containers. Unlike the other holders, it is a plain class rather than a
 * RecyclerView.ViewHolder, and it keeps the root view as a private field.
 */
package com.valvorix.betting.holders

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvorix.betting.R

class BottomSheetBetHolder(private val view: View) {

        val txtTitleBet: TextView = view.findViewById(R.id.txtBetInfo)
        val editTextBet: EditText = view.findViewById(R.id.etBetValue)
        val txtWinBet: TextView = view.findViewById(R.id.txtBetWin)
        val seekBarBet: SeekBar = view.findViewById(R.id.seekBet)
        val llComment: ConstraintLayout = view.findViewById(R.id.llBetComment)
        val txtComment: TextView = view.findViewById(R.id.txtComment)
        val imgComment: ImageView = view.findViewById(R.id.imgComment)
        val txtPlaceBet: TextView = view.findViewById(R.id.txtMakeBet)
        val txtMinBet: TextView = view.findViewById(R.id.txtMinBet)
        val txtMaxBet: TextView = view.findViewById(R.id.txtMaxBet)
        val ltContainer: ConstraintLayout = view.findViewById(R.id.ltContainer)
        val clCompetition: ConstraintLayout = view.findViewById(R.id.clCompetition)
        /**
         * This field is typed as a plain View, so any layout type behind the llAdiitional id fits.
         */
        val llConcursDescription: View = view.findViewById(R.id.llAdiitional)
}
