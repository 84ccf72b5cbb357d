/*
 * Hosts two forecast tabs in a ViewPager: all forecasts first and subscriptions second. Loading
 * and analytics are forwarded to whichever page the pager currently shows. getCurrentFragment
 * finds that page by asking the adapter for the pager's current index. An "action" argument can
 * open the second tab at start.
 */
package com.valvorix.betting.fragment.forecast

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.View

import com.valvorix.betting.R
import com.valvorix.betting.adapter.StatePagerAdapter as ViewPagerAdapter
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.fragment.BaseFragment
import com.valvorix.betting.fragment.MainFragment
import com.valvorix.betting.utils.CustomOnPageChangeListener

class ForecastFragment : MainFragment() {

    companion object {

        fun newInstance(type: String?): ForecastFragment = ForecastFragment().apply {
            // A null type leaves arguments unset, so no action is read later and the first tab
            // shows.
            type?.run { arguments = Bundle().apply { putString("action", this@run) } }
        }

    }

    /**
     * Stays null until onViewCreated, and until then getCurrentFragment returns null.
     */
    private var adapter: ViewPagerAdapter? = null

    override fun injectDependencies(applicationComponent: ApplicationComponent) {
    }

    override fun getLayoutResource(): Int = R.layout.fragment_forecast

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ViewPagerAdapter(childFragmentManager)
        val newForecastListFragment = AllForecastListFragment.newInstance(0, true)
        val subscribedForecastListFragment = SubscriptionsFragment.newInstance(0, true)
        // Insertion order fixes the tab indices: all is 0 and subscribed is 1.
        adapter?.addFragment(newForecastListFragment, getString(R.string.tab_forecast_all))
        adapter?.addFragment(subscribedForecastListFragment, getString(R.string.tab_forecast_subscribed))
        view.findViewById<ViewPager>(R.id.pager).adapter = adapter
        view.findViewById<TabLayout>(R.id.tabs).setupWithViewPager(view.findViewById(R.id.pager))
        val pageChangeListener = CustomOnPageChangeListener()
        // Each page change reports analytics for the newly shown page.
        pageChangeListener.onPageSelected { getCurrentFragment()?.onAnalyticsScreen() }
        view.findViewById<ViewPager>(R.id.pager).addOnPageChangeListener(pageChangeListener)
        arguments?.getString("action")?.run {
            // Only "new_forecast" is handled, and it selects index 1, the subscribed tab; any
            // other value leaves tab 0.
            when (this) {
                "new_forecast" -> view.findViewById<ViewPager>(R.id.pager).currentItem = 1
            }
        }
        if (isLoadedFragment) {
            onAnalyticsScreen()
            onUpdateToolbar()
            // The page loads only if it reports ready, and AllForecastListFragment also requires
            // being resumed.
            getCurrentFragment()?.run { if (isReadyToLoad()) onLoadData() }
        }
    }

    override fun onLoadData() {
        getCurrentFragment()?.run { if (isReadyToLoad()) onLoadData() }
    }

    override fun onUpdateToolbar() {
        toolbar.setTitle(getString(R.string.old_title_forecasts))
    }


    /**
     * view!! throws when called without a view, and the safe cast gives null for a page that is
     * not a BaseFragment.
     */
    private fun getCurrentFragment(): BaseFragment? = adapter?.getItem(view!!.findViewById<ViewPager>(R.id.pager).currentItem) as? BaseFragment

    override fun onAnalyticsScreen() {
        getCurrentFragment()?.onAnalyticsScreen()
    }
}
