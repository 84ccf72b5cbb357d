/*
 * Shows one bettor's profile in a fragment built from the intent extras, then triggers the
 * fragment's screen analytics. A full profile model takes precedence. A bare user id with optional
 * name and avatar is the fallback. With neither, the activity shows an error toast and closes.
 */
package com.valvorix.betting.activity

import android.os.Bundle
import android.os.Handler

import com.valvorix.betting.R
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.fragment.BettorFragment
import com.valvorix.betting.model.UserProfileModel

import org.jetbrains.anko.toast

class BettorActivity : BaseActivity() {

    private var fragment: BettorFragment? = null

    override fun injectDependencies(applicationComponent: ApplicationComponent) {

    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_bettor
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent.getStringExtra("user_id")
        val name = intent.getStringExtra("name")
        val avatar = intent.getStringExtra("avatar")
        val model = intent.getParcelableExtra<UserProfileModel>("model")
        if (model != null) {
            val newFragment = BettorFragment.newInstance(model)
            fragment = newFragment
            supportFragmentManager.beginTransaction().replace(R.id.ltContainer, newFragment).commit()
        } else if (id != null) {
            val newFragment = BettorFragment.newInstance(id, name, avatar)
            fragment = newFragment
            supportFragmentManager.beginTransaction().replace(R.id.ltContainer, newFragment).commit()
        } else {
            toast(R.string.error_bettor)
            finish()
        }
        // Posted to run after onCreate returns. On the error path, fragment is null and nothing is
        // reported.
        Handler().post { fragment?.onAnalyticsScreen() }
    }

}
