/*
 * Shows one search fragment in a single container, chosen by the "type" intent extra. On first
 * creation the extra selects a users or tags fragment. After recreation the saved fragment is
 * fetched by key. On both paths the fragment is then placed into the container.
 */
package com.valvorix.betting.activity

import android.os.Bundle
import com.valvorix.betting.R
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.fragment.SearchFragment
import com.valvorix.betting.fragment.TagsSearchFragment
import com.valvorix.betting.fragment.UsersSearchFragment

class SinglePageSearchActivity : BaseSearchActivity() {

    /**
     * The getters are public and the setters private, so other classes can read these values to
     * build the intent but cannot reassign them.
     */
    companion object {
        // Values of the "type" intent extra
        var TYPE_USER = "user"
            private set
        var TYPE_TAGS = "tags"
            private set
    }

    private lateinit var fragment: SearchFragment

    override fun getLayoutResource() = R.layout.activity_single_page_search

    override fun getSearchFragment(): SearchFragment {
        return fragment
    }

    override fun injectDependencies(applicationComponent: ApplicationComponent) {
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        supportFragmentManager.putFragment(outState, "fragment", fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            fragment = supportFragmentManager.getFragment(savedInstanceState, "fragment") as SearchFragment
        } else {
            if (intent != null) {
                // Only an extra equal to one of the two companion values assigns fragment before
                // the replace below.
                when (intent.getStringExtra("type")) {
                    TYPE_USER -> fragment = UsersSearchFragment.newInstance(false)
                    TYPE_TAGS -> fragment = TagsSearchFragment.newInstance(false)
                }
            }
        }
        // Runs on both paths, and replace removes whatever flContainer held before adding the
        // fragment.
        supportFragmentManager.beginTransaction().replace(R.id.flContainer, fragment).commit()
    }
}
