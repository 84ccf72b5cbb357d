/*
 * Binds a three-place top block: each place layout gets its own RatingPlaceHolder, and the three
 * holders and two dividers are exposed as lists so binding code can fill them by index. A tap on a
 * place sends that place's index in holders to the callback through onClickTop. All three place
 * layouts and both dividers must exist in the view, or the !! lookups throw when the holder is
 * built.
 */
package com.valvorix.betting.holders

import android.support.constraint.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.view.View

import com.valvorix.betting.R
import com.valvorix.betting.adapter.callback.RatingCallback

class RatingTopHolder(view: View, callback: RatingCallback) : RecyclerView.ViewHolder(view) {
    private val ltFirstPlace = view.findViewById<ConstraintLayout>(R.id.ltFirstPlace)!!
    private val ltSecondPlace = view.findViewById<ConstraintLayout>(R.id.ltSecondPlace)!!
    private val ltThirdPlace = view.findViewById<ConstraintLayout>(R.id.ltThirdPlace)!!

    private val holderFirstPlace = RatingPlaceHolder(ltFirstPlace)
    private val holderSecondPlace = RatingPlaceHolder(ltSecondPlace)
    private val holderThirdPlace = RatingPlaceHolder(ltThirdPlace)

    private val firstDivider = view.findViewById<View>(R.id.firstDivider)!!
    private val secondDivider = view.findViewById<View>(R.id.secondDivider)!!

    /**
     * Order is first, second, third, so indexes 0, 1 and 2 match the places; the click handlers
     * take their index from this list.
     */
    val holders = arrayListOf(holderFirstPlace, holderSecondPlace, holderThirdPlace)
    val dividers = arrayListOf(firstDivider, secondDivider)

    init {
        ltFirstPlace.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // indexOf runs when the tap happens, against whatever the list holds at that
                // moment.
                callback.onClickTop(holders.indexOf(holderFirstPlace))
            }
        })

        ltSecondPlace.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                callback.onClickTop(holders.indexOf(holderSecondPlace))
            }
        })

        ltThirdPlace.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                callback.onClickTop(holders.indexOf(holderThirdPlace))
            }
        })
    }

}
