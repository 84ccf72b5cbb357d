/*
 * Hosts either a user profile screen or an auth screen in one child container, choosing by whether
 * App.instance.user has a userId. Loading runs through onLoadData, which is called from
 * onViewCreated and from two sticky EventBus handlers that first clear isLoaded. The handlers
 * receive events only between registration in onStart and unregistration in onStop. The created
 * flag lets onAuthCreatedEvent pass a prebuilt UserFragment to the next load instead of having one
 * built from the stored user id.
 */
package com.valvorix.betting.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import com.valvorix.betting.App
import com.valvorix.betting.R
import com.valvorix.betting.activity.MainActivity
import com.valvorix.betting.activity.SettingsActivity
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.event.auth.AuthProfileCreatedFragmentEvent
import com.valvorix.betting.event.auth.AuthProfileFragmentEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProfileFragment : MainFragment() {

    /**
     * True means the next onLoadData builds a new UserFragment; only onAuthCreatedEvent sets it to
     * false, and the next load with a user id sets it back to true.
     */
    private var created: Boolean = true
    /**
     * The user screen last placed in the container, also the target of analytics calls; it is not
     * cleared when the auth screen replaces it.
     */
    private var userFragment: UserFragment? = null

    override fun getLayoutResource(): Int = R.layout.fragment_profile

    override fun injectDependencies(applicationComponent: ApplicationComponent) {}

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater?.inflate(R.menu.old_menu_profile, menu)
    }

    /**
     * Returns true only for the settings item; every other item returns false without calling
     * super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.miSettings -> {
                startActivity(Intent(context, SettingsActivity::class.java))
                return true
            }
            else -> return false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        // Loads at once only when the inherited isLoadedFragment flag and the visibility hint both
        // hold.
        if (isLoadedFragment && userVisibleHint)
            onLoadData()

    }

    override fun onUpdateToolbar() {
        getToolbar().title = getString(R.string.old_title_profile)
    }

    /**
     * Loading is allowed only while the fragment is resumed.
     */
    override fun isReadyToLoad(): Boolean {
        return isResumed
    }

    override fun onLoadData() {
        // Both event handlers set isLoaded to false just before calling this method.
        if (isNeedToLoad()) {
            // Signed-in users get their profile, everyone else the auth screen
            App.instance.user?.userId?.let {
                // When created is false, the UserFragment set by onAuthCreatedEvent is shown as
                // is, once; later loads build from the stored user id again.
                if (created) {
                    // Passes the "action" argument from newInstance, which is null when no type
                    // was given.
                    userFragment = if (App.instance.profile != null) UserFragment.newInstance(it, arguments?.getString("action"))
                    else UserFragment.newInstance(it, arguments?.getString("action"))
                } else {
                    created = true
                }

                // replace removes whatever the container held, so the auth and user screens never
                // stack; getTitle looks this screen up by the "fragment_user" tag.
                childFragmentManager
                        .beginTransaction()
                        .replace(R.id.ltContainer, userFragment, "fragment_user")
                        .commit()

                userFragment?.onLoadData()
            } ?: childFragmentManager
                    .beginTransaction()
                    .replace(R.id.ltContainer, AuthFragment(), "fragment_auth")
                    .commit()

            // The title is reset in both branches, signed in or not.
            onUpdateToolbar()
        }
    }

    /**
     * Sticky, so an event posted before onStart registers this fragment is still delivered; it is
     * removed only under MainActivity, so in any other host it is delivered again at each
     * registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onAuthEvent(event: AuthProfileFragmentEvent) {
        if (activity is MainActivity)
            EventBus.getDefault().removeStickyEvent(event)
        isLoaded = false

        // When not visible, isLoaded stays false and nothing is rebuilt until a later load.
        if (userVisibleHint)
            onLoadData()
    }

    override fun onAnalyticsScreen() {
        userFragment?.onAnalyticsScreen()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onAuthCreatedEvent(event: AuthProfileCreatedFragmentEvent) {
        if (activity is MainActivity)
            EventBus.getDefault().removeStickyEvent(event)
        isLoaded = false
        // Builds the user screen from the event's name, avatar and email rather than from the
        // stored user id alone.
        userFragment = UserFragment.newInstance(event.userId, event.name, event.avatar, event.email)

        // created is cleared only when visible, so this instance is the one shown; otherwise the
        // next load builds a fresh UserFragment and this one is discarded.
        if (userVisibleHint) {
            created = false

            onLoadData()
        }
    }

    /**
     * Routes back presses to the auth screen when it is added; with the user screen, or no child,
     * the host activity is finished.
     */
    fun onBackPressed() {
        childFragmentManager.findFragmentByTag("fragment_auth")
                ?.takeIf { it is AuthFragment && it.isAdded }
                ?.let { (it as AuthFragment).onBackPressed() }
                ?: activity.finish()
    }

    /**
     * Null when no child is tagged "fragment_user" or it is not a UserFragment.
     */
    fun getTitle(): CharSequence? {
        return (childFragmentManager?.findFragmentByTag("fragment_user") as? UserFragment)?.getToolbarTitle()
    }


    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    /**
     * Unregisters before super.onStop so no event arrives while stopped.
     */
    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    companion object {

        fun newInstance(type: String?): ProfileFragment {
            val fragment = ProfileFragment()
            // With a null type no arguments bundle is set, so loads read a null action.
            if (type != null) {
                val args = Bundle()
                args.putString("action", type)
                fragment.arguments = args
            }
            return fragment
        }
    }
}
