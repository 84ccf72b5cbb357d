/*
 * Hosts the sign-in flow in a single fragment. When sign-in finishes, it broadcasts sticky events
 * so other screens can refresh for the signed-in user, then closes. The fragment reports back
 * through OnAuthListener. An existing account and a newly created one each post their own profile
 * event, then share onAuth, which posts the common events and finishes. Back presses and activity
 * results are forwarded to the fragment.
 */
package com.valvorix.betting.activity

import android.content.Intent
import android.os.Bundle

import com.valvorix.betting.R
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.event.UpdateFavoriteEvent
import com.valvorix.betting.event.auth.AuthLiveFragmentEvent
import com.valvorix.betting.event.auth.AuthMatchListFragmentEvent
import com.valvorix.betting.event.auth.AuthProfileCreatedFragmentEvent
import com.valvorix.betting.event.auth.AuthProfileFragmentEvent
import com.valvorix.betting.event.auth.AuthSubscriptionsFragmentEvent
import com.valvorix.betting.fragment.AuthFragment
import com.valvorix.betting.listeners.OnAuthListener

import kotlinx.android.synthetic.main.activity_auth.*

import org.greenrobot.eventbus.EventBus

class AuthActivity : BaseActivity(), OnAuthListener {

    /**
     * Created with the activity and reused, so onBackPressed and onActivityResult both reach this
     * same instance.
     */
    private val auth = AuthFragment()

    override fun injectDependencies(applicationComponent: ApplicationComponent) {}

    override fun getLayoutResource(): Int {
        return R.layout.activity_auth
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.title = getString(R.string.entrance)
        toolbar.setNavigationIcon(R.drawable.close_icon)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        supportFragmentManager.beginTransaction().replace(R.id.ltContainer, auth).commit()
    }

    /**
     * While the fragment is attached, it handles the back press instead of the activity closing.
     */
    override fun onBackPressed() {
        if (auth.isAdded) {
            auth.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onAuthExist(userId: String?) {
        EventBus.getDefault().postSticky(AuthProfileFragmentEvent())
        onAuth(userId)
    }

    override fun onAuthCreated(userId: String?, avatar: String?, name: String?, email: String?) {
        EventBus.getDefault().postSticky(AuthProfileCreatedFragmentEvent(userId, avatar, name, email))
        onAuth(userId)
    }

    override fun onBackAuth() {

    }

    /**
     * Events are posted sticky so subscribers that register after this activity finishes still
     * receive the last one. The favourites update and the user id analytics property are sent only
     * when an id is present.
     */
    private fun onAuth(userId: String?) {
        EventBus.getDefault().postSticky(AuthSubscriptionsFragmentEvent(true))
        EventBus.getDefault().postSticky(AuthMatchListFragmentEvent())
        EventBus.getDefault().postSticky(AuthLiveFragmentEvent())
        userId?.let { id ->
            EventBus.getDefault().postSticky(UpdateFavoriteEvent(id))
            Analytics.property(3, getString(R.string.analytics_property_user_id), id)
        }
        finish()
    }

    /**
     * Results go only to the fragment; the base implementation is not called.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        auth.onActivityResult(requestCode, resultCode, data)
    }

}
