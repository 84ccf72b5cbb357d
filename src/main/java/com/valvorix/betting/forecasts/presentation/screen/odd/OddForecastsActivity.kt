package com.valvorix.betting.forecasts.presentation.screen.odd

import android.os.Bundle
import android.view.View
import com.valvorix.betting.R
import com.valvorix.betting.base.BaseActivity
import com.valvorix.betting.ui.dialog.BetBottomSheetBehavior

/**
 * Forecasts made on one odd. Opened with the odd's id under "arg_odd_id"; the page is
 * OddForecastsFragment, which draws its own toolbar. The layout holds the page's container and
 * the bet sheet the page uses.
 */
class OddForecastsActivity : BaseActivity(R.layout.activity_bettor) {

    private val betDialog: BetBottomSheetBehavior<View>
        get() = BetBottomSheetBehavior.get(findViewById<View>(R.id.bottomsheet)!!)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the page itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.ltContainer,
                    OddForecastsFragment.newInstance(intent.getStringExtra(ARG_ODD_ID).orEmpty())
                )
                .commit()
        }
    }

    /**
     * An open bet sheet is closed first; back leaves the screen only when none is showing.
     */
    override fun onBackPressed() {
        if (betDialog.isShow()) {
            betDialog.hide(true)
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        const val ARG_ODD_ID = "arg_odd_id"
    }
}
