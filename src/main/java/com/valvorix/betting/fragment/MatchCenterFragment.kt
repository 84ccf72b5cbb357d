/*
 * Hosts a two-tab pager showing a match list fragment and a live fragment, and passes load,
 * analytics and menu actions on to them. onViewCreated either recovers both child fragments from
 * saved state or creates new ones. It then wires an adapter, tab strip, page transformer and
 * page-change listener around the pager. The pager's current index decides which child
 * getCurrentFragment returns, so load and analytics calls reach the tab being shown. The keys
 * written in onSaveInstanceState must match those read back in onViewCreated.
 */
package com.valvorix.betting.fragment

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import com.valvorix.betting.R
import com.valvorix.betting.activity.SearchActivity
import com.valvorix.betting.adapter.StatePagerAdapter as ViewPagerAdapter
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.ui.MatchCenterPagerTransformer
import com.valvorix.betting.utils.CustomOnPageChangeListener

import org.jetbrains.anko.startActivity

class MatchCenterFragment : MainFragment() {

    /**
     * Assigned in onViewCreated, so the calendar menu action and onSaveInstanceState depend on the
     * view having been created first.
     */
    private lateinit var match: MatchListFragment

    private lateinit var live: LiveFragment

    /**
     * Rebuilt on each onViewCreated and null before that, in which case getCurrentFragment returns
     * null.
     */
    private var adapter: ViewPagerAdapter? = null

    override fun getLayoutResource() = R.layout.fragment_match_center

    override fun injectDependencies(applicationComponent: ApplicationComponent) {
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater?.inflate(R.menu.old_menu_match_center, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.miSearch -> {
                activity.startActivity<SearchActivity>()
            }
            R.id.miCalendar -> {
                match.showDialog()
            }
            else -> {
            }
        }
        // Returning false for every item, handled or not, lets normal menu processing carry on
        // after this handler.
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        // Stores references to the existing children so that onViewCreated can get back the same
        // instances, with their state, under these keys instead of creating new copies.
        childFragmentManager.putFragment(outState, "match_fragment", match)
        childFragmentManager.putFragment(outState, "live_fragment", live)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (savedInstanceState != null) {
            match = childFragmentManager.getFragment(savedInstanceState, "match_fragment") as MatchListFragment
            live = childFragmentManager.getFragment(savedInstanceState, "live_fragment") as LiveFragment
        } else {
            match = MatchListFragment()
            live = LiveFragment()
        }

        // The order of addFragment sets page indices: match becomes page 0 (TAB_MATCH_LIST) and
        // live becomes page 1 (TAB_LIVE).
        adapter = ViewPagerAdapter(childFragmentManager)
        adapter?.addFragment(match, getString(R.string.tab_all_match))
        adapter?.addFragment(live, getString(R.string.tab_live))

        // Both children are handed to the transformer, which the pager applies to its pages while
        // scrolling; the true argument draws pages in reverse order.
        view!!.findViewById<ViewPager>(R.id.pager).setPageTransformer(true, MatchCenterPagerTransformer(match, live))
        view.findViewById<ViewPager>(R.id.pager).adapter = adapter
        view.findViewById<TabLayout>(R.id.tabs).setupWithViewPager(view.findViewById(R.id.pager))

        val pageChangeListener = CustomOnPageChangeListener()
        // Each time a page is selected, the newly current child reports its analytics screen.
        pageChangeListener.onPageSelected {
            getCurrentFragment()?.onAnalyticsScreen()
        }
        view.findViewById<ViewPager>(R.id.pager).addOnPageChangeListener(pageChangeListener)

        // When isLoadedFragment is already set, the current child is loaded right away rather than
        // waiting for a later onLoadData call, but only if it reports it is ready.
        if (isLoadedFragment) {
            val fragment: BaseFragment? = getCurrentFragment()
            fragment?.let {
                if (fragment.isReadyToLoad()) {
                    fragment.onLoadData()
                }
            }
        }

    }

    override fun onAnalyticsScreen() {
        getCurrentFragment()?.onAnalyticsScreen()
    }

    /**
     * Only the current child is loaded; the other tab is left alone until it becomes current.
     */
    override fun onLoadData() {
        val fragment: BaseFragment? = getCurrentFragment()
        fragment?.let {
            if (fragment.isReadyToLoad()) {
                fragment.onLoadData()
            }
        }
    }

    override fun onUpdateToolbar() {
        toolbar.title = getString(R.string.old_title_match_center)
    }

    /**
     * Maps the pager's current index to an adapter item. For example, index 1 gives the live
     * fragment. Returns null if the adapter is not yet built or the item is not a BaseFragment,
     * and requires a non-null view.
     */
    fun getCurrentFragment(): BaseFragment? {
        return adapter?.getItem(view!!.findViewById<ViewPager>(R.id.pager).currentItem) as? BaseFragment
    }

    companion object {

        val TAB_MATCH_LIST = 0

        private const val TAB_LIVE = 1
    }
}
