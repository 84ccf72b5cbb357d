/*
 * Shows an onboarding screen with two swipeable tabs, a user search and a tag search, and moves on
 * to the main screen when the confirm button is pressed. onCreate builds the pager adapter, adds
 * both fragments with their tab titles, links the tab strip to the pager and wires the button.
 */
package com.valvorix.betting.search.presentation.screen.on_boarding

import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.R
import com.valvorix.betting.adapter.ViewPagerAdapter
import com.valvorix.betting.base.BaseActivity
import com.valvorix.betting.databinding.ActivityOnboardingSearchBinding
import com.valvorix.betting.main.MainActivity
import com.valvorix.betting.search.presentation.screen.on_boarding.tags.OnBoardingTagsSearchFragment
import com.valvorix.betting.search.presentation.screen.on_boarding.users.OnBoardingUsersSearchFragment
import com.valvorix.betting.utils.createIntent

class OnBoardingSearchActivity : BaseActivity(R.layout.activity_onboarding_search) {

    /**
     * The binding is made from the view with id llRootLayout, so that id must exist in the layout
     * given to BaseActivity.
     */
    private val viewBinding by viewBinding(ActivityOnboardingSearchBinding::bind, R.id.llRootLayout)

    private lateinit var adapter: ViewPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    private fun initViews() {
        adapter = ViewPagerAdapter(supportFragmentManager)
        // The order of addFragment calls sets the tab order: users first, tags second.
        adapter.addFragment(OnBoardingUsersSearchFragment.newInstance(), getString(R.string.search_users))
        adapter.addFragment(OnBoardingTagsSearchFragment.newInstance(), getString(R.string.search_tags))
        viewBinding.pager.adapter = adapter
        // The tab strip builds its tabs from the pager's adapter, so the adapter has to be set on
        // the pager before this call.
        viewBinding.tabs.setupWithViewPager(viewBinding.pager)
        viewBinding.btnOkay.setOnClickListener { startMainScreen() }
    }

    private fun startMainScreen() {
        startActivity(createIntent(this, MainActivity::class.java))
        // Finishing the onboarding screen means pressing back on the main screen does not return
        // here.
        finish()
    }

}
