/*
 * Hosts a bettor's profile screen. On creation it reads the user id, plus an optional name,
 * avatar, push flag and sport code, from the launching intent and puts a BettorFragment into the
 * container. If the id is missing, it shows an error toast and finishes instead. Back presses
 * close the bet bottom sheet first when it is shown.
 */
package com.valvorix.betting.user.presentation.screen.bettor

import android.os.Bundle
import android.view.View

import com.valvorix.betting.R
import com.valvorix.betting.base.BaseActivity
import com.valvorix.betting.ui.dialog.BetBottomSheetBehavior
import com.valvorix.betting.utils.toast

class BettorActivity : BaseActivity(R.layout.activity_bettor) {

    /**
     * Looked up on every access, and each lookup turns dragging off again; the !! throws if the
     * layout has no bottom sheet view.
     */
    private val betDialog: BetBottomSheetBehavior<View>
        get() {
            val bottomSheet = findViewById<View>(R.id.bottomsheet)!!
            val betBottomSheetBehavior = BetBottomSheetBehavior.get(bottomSheet)
            betBottomSheetBehavior.setDraggable(false)
            return betBottomSheetBehavior
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this id the fragment cannot be built, so the activity finishes; the other extras
        // may be absent and are passed on as null or false.
        val userId = intent.getStringExtra("id")
        if (userId == null) {
            toast(R.string.error_inner)
            finish()
        } else {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.ltContainer,
                    BettorFragment.newInstance(
                        id = userId,
                        userName = intent.getStringExtra("arg_user_name"),
                        userAvatar = intent.getStringExtra("arg_user_avatar"),
                        isFromPush = intent.getBooleanExtra("from_push", false),
                        sportCode = intent.getStringExtra("arg_sport_code")
                    )
                ).commit()
        }
    }

    override fun onBackPressed() {
        // Only one back press is absorbed per open sheet; the next one goes to the default
        // handling.
        if (betDialog.isShow()) {
            betDialog.hide(true)
        } else {
            super.onBackPressed()
        }
    }

    companion object
}
