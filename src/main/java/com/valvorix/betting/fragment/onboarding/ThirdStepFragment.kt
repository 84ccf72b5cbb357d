/*
 * Hosts an onboarding step with a tabbed pager of users and tags search pages under one floating
 * search box, and sends the query to whichever page is showing. Typing schedules a search 750 ms
 * after the last change, while submitting searches at once and cancels the pending one. Switching
 * tabs reruns the current text on the new page. The listeners, the delayed runnable and the
 * first-load search all share text and reach pages through adapter and the renamed pager, so
 * onViewCreated must run before any of them.
 */
package com.valvorix.betting.fragment.onboarding

import android.os.Bundle
import android.os.Handler
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.View

import com.arlib.floatingsearchview.FloatingSearchView
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion
import com.valvorix.betting.R
import com.valvorix.betting.adapter.StatePagerAdapter as ViewPagerAdapter
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.fragment.BaseFragment
import com.valvorix.betting.fragment.SearchFragment
import com.valvorix.betting.utils.CustomOnPageChangeListener

class ThirdStepFragment : BaseFragment() {

    private lateinit var adapter: ViewPagerAdapter
    private var isFragmentLoaded = false
    private var text = ""
    private val handler = Handler()
    /**
     * Reads text when it runs, not when it is posted, so it searches the latest query; a page that
     * is not a SearchFragment is skipped.
     */
    private val search = Runnable { (adapter.getItem((view!!.findViewById(R.id.search_view_pager) as ViewPager).currentItem) as? SearchFragment)?.newSearch(text) }

    override fun getLayoutResource(): Int = R.layout.fragment_third_step

    override fun injectDependencies(applicationComponent: ApplicationComponent) {}

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ViewPagerAdapter(childFragmentManager)
        adapter.addFragment(OnBoardingUsersSearchFragment.newInstance(true), getString(R.string.search_users))
        adapter.addFragment(OnBoardingTagsSearchFragment.newInstance(true), getString(R.string.search_tags))

        (view!!.findViewById(R.id.pager) as ViewPager).id = R.id.search_view_pager
        (view.findViewById(R.id.search_view_pager) as ViewPager).adapter = adapter
        (view.findViewById(R.id.tabs) as TabLayout).setupWithViewPager(view.findViewById(R.id.search_view_pager) as ViewPager)

        // Set on submit so the query change that follows it does not start another search
        var isSubmit = false
        (view.findViewById(R.id.svSearch) as FloatingSearchView).setOnSearchListener(object : FloatingSearchView.OnSearchListener {
            override fun onSearchAction(query: String?) {
                isSubmit = true
                // Submitting searches at once and cancels any pending delayed search.
                if (query != null) {
                    handler.removeCallbacks(search)
                    text = query
                    (adapter.getItem((view.findViewById(R.id.search_view_pager) as ViewPager).currentItem) as? SearchFragment)?.newSearch(text)
                }
            }

            override fun onSuggestionClicked(searchSuggestion: SearchSuggestion) {
            }
        })

        // Typing restarts a delayed search
        (view.findViewById(R.id.svSearch) as FloatingSearchView).setOnQueryChangeListener { _, newQuery ->
            if (!isSubmit) {
                // An empty query keeps the previous text, so clearing the box reschedules a search
                // for the last non-empty query. Typing a, then ab within 750 ms, cancels the first
                // post and searches ab once.
                if (newQuery != null && newQuery.isNotEmpty()) text = newQuery
                handler.removeCallbacks(search)
                handler.postDelayed(search, 750L)
            } else isSubmit = false
        }

        (view.findViewById(R.id.search_view_pager) as ViewPager).addOnPageChangeListener(CustomOnPageChangeListener().apply {
            onPageSelected {
                (adapter.getItem(it) as? BaseFragment)?.onAnalyticsScreen()
                (adapter.getItem(it) as? SearchFragment)?.newSearch(text)
            }
        })
    }

    override fun onDestroyView() {
        // Cancels a pending search so it cannot run after the view is gone, where view!! in the
        // runnable would throw.
        handler.removeCallbacks(search)
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            isFragmentLoaded = true
            if (isResumed) getData()
        }
    }

    private fun getData() {
        // isLoaded guards the first search, so repeated visible hints start it only while the flag
        // is false.
        if (!isLoaded) {
            isLoaded = true
            (adapter.getItem((view!!.findViewById(R.id.search_view_pager) as ViewPager).currentItem) as? SearchFragment)?.newSearch(text)
        }
    }

    /**
     * Forwards the analytics screen event to the page now showing.
     */
    override fun onAnalyticsScreen() {
        (adapter.getItem((view!!.findViewById(R.id.search_view_pager) as ViewPager).currentItem) as? BaseFragment)?.onAnalyticsScreen()
    }
}
