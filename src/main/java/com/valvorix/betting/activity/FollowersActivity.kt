/*
 * Hosts a list fragment that shows either the accounts a user follows or that user's followers,
 * depending on the mode passed in the intent. The user id and mode extras are copied into the
 * fragment's arguments, and the same mode sets the toolbar title. Each change in the toolbar
 * search text goes straight to the fragment's search. The fragment instance is injected, then
 * placed into the container after setup.
 */
package com.valvorix.betting.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.SearchView
import android.view.MenuItem
import com.valvorix.betting.R
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.di.subcomponent.followers.FollowersModule
import com.valvorix.betting.fragment.FollowersListFragment
import kotlinx.android.synthetic.main.activity_followers.*
import org.jetbrains.anko.toast
import javax.inject.Inject

class FollowersActivity : BaseActivity() {
    companion object {
        /**
         * These keys name both the incoming intent extras and the fragment's argument entries.
         */
        val EXTRA_USER_ID = "user_id"
        val EXTRA_MODE = "mode"
        val MODE_FOLLOWED = "followed"
        val MODE_FOLLOWERS = "followers"
    }

    @Inject
    lateinit var fragment: FollowersListFragment

    override fun injectDependencies(applicationComponent: ApplicationComponent) {
        applicationComponent.plus(FollowersModule(this)).injectTo(this)
    }

    override fun getLayoutResource() = R.layout.activity_followers

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        if (null != intent) {
            // Arguments must be set before the fragment is committed below, and only the id and
            // mode extras are passed on.
            fragment.arguments = getBundle(intent)
            onUi(intent)
        } else {
            toast(R.string.error_occurred)
            finish()
        }

        supportFragmentManager.beginTransaction()
                .replace(R.id.ltContainer, fragment)
                .commit()
    }

    private fun onUi(intent: Intent) {
        val mode = intent.getStringExtra(EXTRA_MODE)
        mode?.let {
            // Any non-null mode other than MODE_FOLLOWED gets the followers title; a null mode
            // leaves the title unset.
            if (it == MODE_FOLLOWED) toolbar.title = getString(R.string.following)
            else toolbar.title = getString(R.string.followers)
        }

        toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        toolbar.inflateMenu(R.menu.menu_search)
        val searchView = toolbar.menu.findItem(R.id.search).actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting is consumed without a search, because filtering already happens as the
            // text changes.
            override fun onQueryTextSubmit(query: String?) = true

            override fun onQueryTextChange(query: String?): Boolean {
                // Runs a search on every keystroke, including a cleared query of "".
                query?.let { fragment.search(it) }
                return true
            }
        })
    }

    private fun getBundle(intent: Intent): Bundle {
        val bundle = Bundle()
        bundle.putString(EXTRA_USER_ID, intent.getStringExtra(EXTRA_USER_ID))
        bundle.putString(EXTRA_MODE, intent.getStringExtra(EXTRA_MODE))
        return bundle
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
