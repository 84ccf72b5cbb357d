/*
 * Hosts a two-tab search screen, users first and tags second, in a ViewPager fed by a state pager
 * adapter and linked to a TabLayout. onCreate either fetches both fragments back from the saved
 * bundle or creates new ones, then adds them to the adapter in that order. getSearchFragment maps
 * the pager's current page back to a SearchFragment. Each page change logs an analytics screen and
 * runs a new search on the page just shown.
 */
package com.valvorix.betting.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import com.valvorix.betting.R
import com.valvorix.betting.adapter.StatePagerAdapter as ViewPagerAdapter
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.fragment.BaseFragment
import com.valvorix.betting.fragment.SearchFragment
import com.valvorix.betting.fragment.TagsSearchFragment
import com.valvorix.betting.fragment.UsersSearchFragment
import com.valvorix.betting.utils.CustomOnPageChangeListener

class SearchActivity : BaseSearchActivity() {

    private lateinit var adapter: ViewPagerAdapter

    /**
     * Both fields must be set before the adapter is built and before onSaveInstanceState, which
     * stores them by key.
     */
    private lateinit var user: UsersSearchFragment
    private lateinit var tags: TagsSearchFragment

    override fun getLayoutResource() = R.layout.activity_search

    override fun getSearchFragment(): SearchFragment? {
        // The page index matches the order of the addFragment calls, so 0 gives the users fragment
        // and 1 the tags fragment.
        val currentFragment = adapter.getItem((findViewById(R.id.pager) as ViewPager).currentItem)

        // Gives null instead of failing when the page's fragment is not a SearchFragment, so
        // callers must handle there being no active search.
        return if (currentFragment is SearchFragment) currentFragment else null
    }

    override fun injectDependencies(applicationComponent: ApplicationComponent) {
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The keys must match the ones read in onCreate, or restoring after recreation fails on
        // the lookup or cast.
        supportFragmentManager.putFragment(outState, "user_fragment", user)
        supportFragmentManager.putFragment(outState, "tag_fragment", tags)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reuses the instances the fragment manager saved, so the adapter holds the same fragment
        // objects that were stored.
        if (savedInstanceState != null) {
            user = supportFragmentManager.getFragment(savedInstanceState, "user_fragment") as UsersSearchFragment
            tags = supportFragmentManager.getFragment(savedInstanceState, "tag_fragment") as TagsSearchFragment
        } else {
            user = UsersSearchFragment.newInstance(false)
            tags = TagsSearchFragment.newInstance(false)
        }

        adapter = ViewPagerAdapter(supportFragmentManager)
        adapter.addFragment(user, getString(R.string.search_users))
        adapter.addFragment(tags, getString(R.string.search_tags))

        val pager = findViewById(R.id.pager) as ViewPager
        pager.adapter = adapter

        (findViewById(R.id.tabs) as TabLayout).setupWithViewPager(pager)

        // Switching tabs calls newSearch with text on the selected page and logs that page as an
        // analytics screen.
        pager.addOnPageChangeListener(CustomOnPageChangeListener().apply {
            onPageSelected {
                (adapter.getItem(it) as? BaseFragment)?.onAnalyticsScreen()
                (adapter.getItem(it) as? SearchFragment)?.newSearch(text)
            }
        })

        (getSearchFragment() as? BaseFragment)?.onAnalyticsScreen()
    }
}
