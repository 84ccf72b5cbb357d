/*
 * Shows week, month and all-time rating pages in a ViewPager linked to a TabLayout, and forwards
 * load and analytics calls to whichever page is current. The three child fragments are created
 * with this fragment, and each view creation wraps them in a new adapter. The page transformer is
 * given the month and all-time pages, and a page-change listener reports analytics for every newly
 * selected page.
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
import com.valvorix.betting.activity.SinglePageSearchActivity
import com.valvorix.betting.adapter.StatePagerAdapter as ViewPagerAdapter
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.enums.RatingTypeEnum
import com.valvorix.betting.ui.RatingPagerTransformer
import com.valvorix.betting.utils.CustomOnPageChangeListener

import org.jetbrains.anko.startActivity

class RatingFragment : MainFragment() {

    override fun injectDependencies(applicationComponent: ApplicationComponent) {}

    override fun getLayoutResource(): Int = R.layout.fragment_rating

    private var adapter: ViewPagerAdapter? = null
    /**
     * Created once per RatingFragment, so a recreated view reuses these same child objects in its
     * new adapter.
     */
    private val weekRating = RatingIntervalFragment.newInstance(RatingTypeEnum.WEEK)
    private val monthRating = RatingIntervalFragment.newInstance(RatingTypeEnum.MONTH)
    private val allRating = AllRatingFragment()

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater?.inflate(R.menu.old_menu_rating, menu)
    }

    /**
     * Returns false even after starting user search, so every selection is reported as not
     * handled.
     */
    override fun onOptionsItemSelected(item: MenuItem) =
            when (item.itemId) {
                R.id.miSearch -> {
                    activity.startActivity<SinglePageSearchActivity>("type" to SinglePageSearchActivity.TYPE_USER)
                    false
                }
                else -> false
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The add order fixes the positions: 0 week, 1 month, 2 all; getCurrentFragment indexes
        // the adapter by pager position.
        adapter = ViewPagerAdapter(childFragmentManager)
        adapter?.addFragment(weekRating, getString(R.string.rating_tab_week))
        adapter?.addFragment(monthRating, getString(R.string.rating_tab_month))
        adapter?.addFragment(allRating, getString(R.string.rating_tab_all_matches))

        (getView().findViewById(R.id.pager) as ViewPager).adapter = adapter

        (getView().findViewById(R.id.pager) as ViewPager).setPageTransformer(true, RatingPagerTransformer(monthRating, allRating))
        (getView().findViewById(R.id.pager) as ViewPager).offscreenPageLimit = 2

        (getView().findViewById(R.id.tabs) as TabLayout).setupWithViewPager(getView().findViewById(R.id.pager) as ViewPager)

        (getView().findViewById(R.id.pager) as ViewPager).addOnPageChangeListener(
                CustomOnPageChangeListener().apply {
                    // The selected index is looked up in the adapter; pages that are not a
                    // BaseFragment are skipped.
                    onPageSelected {
                        (adapter?.getItem(it) as? BaseFragment)?.onAnalyticsScreen()
                    }
                }
        )

        // A fresh pager starts at position 0, so on first creation this loads the week page if it
        // reports ready.
        if (isLoadedFragment) {
            getCurrentFragment()?.apply {
                if (isReadyToLoad()) {
                    onLoadData()
                }
            }
        }
    }

    /**
     * Null until onViewCreated has built the adapter, or when the item is not a BaseFragment.
     */
    private fun getCurrentFragment(): BaseFragment? {
        return adapter?.getItem((view.findViewById(R.id.pager) as ViewPager).currentItem) as? BaseFragment
    }

    /**
     * Only the current page is asked to load, and only when it reports ready; the other pages are
     * not touched.
     */
    override fun onLoadData() {
        getCurrentFragment()?.apply {
            if (isReadyToLoad()) onLoadData()
        }
    }

    override fun onUpdateToolbar() {
        getToolbar().title = getString(R.string.old_title_rating)
    }

    /**
     * Analytics are reported for the visible page rather than for this container.
     */
    override fun onAnalyticsScreen() {
        getCurrentFragment()?.onAnalyticsScreen()
    }
}
