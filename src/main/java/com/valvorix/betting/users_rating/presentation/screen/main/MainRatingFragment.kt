/*
 * Hosts three rating pages in a ViewPager with tabs, under a toolbar that offers search and, for
 * the English locale only, rules. The start page comes from the fragment arguments. showRatings
 * can switch pages at any time; a request made before the fragment is added is held and applied at
 * the end of onViewCreated, after setUI has selected the argument tab. Each page selection sends a
 * tab-change analytics event derived from the page title, and goToStartOrScrollUp either delegates
 * to the first page or returns to it.
 */
package com.valvorix.betting.users_rating.presentation.screen.main

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.R
import com.valvorix.betting.adapter.ViewPagerAdapterWithOuterInitializer
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.base.BaseFragment
import com.valvorix.betting.blog.presentation.activity.BlogPostActivity
import com.valvorix.betting.databinding.FragmentRatingBinding
import com.valvorix.betting.enums.SearchTypeEnum
import com.valvorix.betting.main.GoToStartOrScrollUpListener
import com.valvorix.betting.search.presentation.screen.search_list.SearchListActivity
import com.valvorix.betting.users_rating.presentation.screen.AllRatingFragment
import com.valvorix.betting.users_rating.presentation.screen.RatingMonthFragment
import com.valvorix.betting.utils.CustomOnPageChangeListener
import com.valvorix.betting.utils.LocaleUtils
import com.valvorix.betting.utils.createIntent

class MainRatingFragment : BaseFragment(R.layout.fragment_rating), GoToStartOrScrollUpListener {

    companion object {
        /**
         * The start tab is a pager position: 0 is the month competition, 1 tipsters and 2 experts,
         * as built in setUI.
         */
        fun newInstance(startTab: Int): MainRatingFragment {
            return MainRatingFragment().apply {
                arguments = Bundle().apply { putInt("Start Tab Key", startTab) }
            }
        }
    }

    private val viewBinding: FragmentRatingBinding by viewBinding(FragmentRatingBinding::bind)
    private var ratingsAdapter: ViewPagerAdapterWithOuterInitializer? = null

    private val ratingMonthTitle by lazy { getString(R.string.rating_tab_competition) }
    private val tipstersTitle by lazy { getString(R.string.rating_tab_tipsters) }
    private val expertsTitle by lazy { getString(R.string.rating_tab_experts) }

    /**
     * Read lazily from the arguments; requireArguments throws if the fragment has no arguments
     * set.
     */
    private val startTab by lazy { requireArguments().getInt("Start Tab Key") }
    /**
     * Holds a tab requested through showRatings before the fragment was added; it is cleared once
     * applied.
     */
    private var startTabBeforeAdded: Int? = null

    private var previousState = 0
    private var userScrollChange = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        setUI()
        // Runs after setUI, so a pending request overrides the argument start tab; for example, if
        // the arguments say 0 and showRatings(2) came early, the pager ends on 2.
        startTabBeforeAdded?.let { showRatings(it) }
    }

    fun showRatings(tab: Int) {
        if (isAdded) {
            viewBinding.pager.currentItem = tab
            startTabBeforeAdded = null
        } else {
            startTabBeforeAdded = tab
        }
    }

    override fun goToStartOrScrollUp() {
        val currentFragment = ratingsAdapter?.instantiateItem(viewBinding.pager, viewBinding.pager.currentItem)
        // On the month page the page itself handles the scroll; on any other page, for example
        // position 2, the pager jumps back to position 0.
        if (currentFragment is RatingMonthFragment) {
            (currentFragment).goToStartOrScrollUp()
        } else viewBinding.pager.currentItem = 0
    }

    private fun initToolbar() = requireActivity().runOnUiThread {
        with(viewBinding.toolbarRating) {
            inflateMenu(R.menu.menu_rating)
            // The rules entry is hidden unless the locale is English, so its click branch is
            // reachable only then.
            menu.findItem(R.id.miRules).isVisible = LocaleUtils.isEnglishLocale()
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.miSearch -> {
                        analytics.event(Event.SEARCH.applyWithParam("start"), screenAnalytics)
                        startActivity(
                            createIntent(
                                requireActivity(),
                                SearchListActivity::class.java,
                                arrayOf("arg_search_type" to SearchTypeEnum.ALL)
                            )
                        )
                    }
                    R.id.miRules -> {
                        startActivity(
                            createIntent(
                                requireActivity(),
                                BlogPostActivity::class.java,
                                arrayOf("id" to getString(R.string.rating_rules_blog_id))
                            )
                        )
                    }
                }
                // Returning false for every item reports the click as not consumed.
                return@setOnMenuItemClickListener false
            }
        }
    }

    private fun setUI() = requireActivity().runOnUiThread {
        val pagesTitles = getPagesTitles()
        ratingsAdapter = ViewPagerAdapterWithOuterInitializer(
            { position ->
                when (position) {
                    0 -> RatingMonthFragment.newInstance()
                    // Position 1 and the else branch (position 2) build the same fragment type
                    // with argument 0 or 1, matching the tipsters and experts titles.
                    1 -> AllRatingFragment.newInstance(0)
                    else -> AllRatingFragment.newInstance(1)
                }
            },
            pagesTitles.size,
            pagesTitles,
            childFragmentManager
        )
        with(viewBinding.pager) {
            adapter = ratingsAdapter
            // A limit equal to the page count keeps every page's view alive, so switching tabs
            // does not rebuild them.
            offscreenPageLimit = pagesTitles.size
        }
        viewBinding.tabs.setupWithViewPager(viewBinding.pager)

        val pageChangeListener = CustomOnPageChangeListener().apply {
            onPageScrollStateChanged { newState ->
                if (previousState == ViewPager.SCROLL_STATE_DRAGGING &&
                    newState == ViewPager.SCROLL_STATE_SETTLING
                ) {
                    userScrollChange = true
                } else if (previousState == ViewPager.SCROLL_STATE_SETTLING &&
                    newState == ViewPager.SCROLL_STATE_IDLE
                ) {
                    userScrollChange = false
                }
                previousState = newState
            }
            onPageSelected(::sendChangeTabAnalytics)
        }
        viewBinding.pager.addOnPageChangeListener(pageChangeListener)
        // The start tab is set after the listener is attached and the tabs are linked, so the
        // pager opens on the argument tab.
        viewBinding.pager.currentItem = startTab
    }

    private fun getPagesTitles(): MutableList<String> {
        val titles = mutableListOf<String>()
        titles.add(ratingMonthTitle)
        titles.add(tipstersTitle)
        titles.add(expertsTitle)
        return titles
    }

    override fun onDestroyView() {
        // Listeners are detached before super.onDestroyView, while the binding still points at the
        // live view, so no callback reaches the fragment after its view is gone.
        viewBinding.toolbarRating.setOnMenuItemClickListener(null)
        viewBinding.pager.clearOnPageChangeListeners()
        super.onDestroyView()
    }

    private fun sendChangeTabAnalytics(position: Int) {
        ratingsAdapter?.let { adapter ->
            val param = when (adapter.titles[position]) {
                ratingMonthTitle -> "concurs"
                tipstersTitle -> "all"
                else -> "celebs"
            }
            analytics.event(Event.CHANGE_RATING.applyWithParam(param), screenAnalytics)
        }
    }

}
