/*
 * Shows the standings tables for a match's two tournaments, using team and tournament ids read
 * from the launching intent. If the home and away tournament ids differ, it builds a two-page
 * tabbed pager with one TournamentTableFragment per tournament, each given only its own team id.
 * Otherwise a single fragment for the shared tournament, given both team ids, is placed in the
 * plain container. In the pager case, a page-change listener plays the Lottie animation on the
 * selected page and pauses it on every other page.
 */
package com.valvorix.betting.match.presentation.screen.table

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.airbnb.lottie.LottieAnimationView
import com.valvorix.betting.R
import com.valvorix.betting.adapter.ViewPagerAdapter
import com.valvorix.betting.base.BaseActivity
import com.valvorix.betting.databinding.ActivityTableBinding
import com.valvorix.betting.match.presentation.screen.tournament_table.TournamentTableFragment
import com.valvorix.betting.utils.CustomOnPageChangeListener
import com.valvorix.betting.utils.multiLet
import com.valvorix.betting.utils.visible

class TableActivity : BaseActivity(R.layout.activity_table) {

    private val viewBinding: ActivityTableBinding by viewBinding(ActivityTableBinding::bind, R.id.llRootLayout)

    /**
     * A missing extra gives an empty list here, and the id fields below fall back to empty
     * strings.
     */
    private val tournamentNamesList: List<String> by lazy {
        intent.getStringArrayListExtra("tournamentNames") ?: emptyList()
    }
    private val homeTournamentId: String by lazy {
        intent.getStringExtra("homeTournamentId") ?: ""
    }
    private val awayTournamentId: String by lazy {
        intent.getStringExtra("awayTournamentId") ?: ""
    }
    private val homeTeamId: String by lazy {
        intent.getStringExtra("homeTeamId") ?: ""
    }
    private val awayTeamId: String by lazy {
        intent.getStringExtra("awayTeamId") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // If both tournament ids are missing, both are empty strings and equal, so the
        // single-container branch runs.
        if (homeTournamentId != awayTournamentId) {

            // Only the first ". " becomes a line break, so "England. Premier League" shows on two
            // lines as "England" and "Premier League" in the tab title.
            val homeTournamentName = tournamentNamesList[0]?.replaceFirst(". ", "\n")
            val awayTournamentName = tournamentNamesList[1]?.replaceFirst(". ", "\n")

            viewBinding.tabs.visible(true)
            viewBinding.pager.visible(true)

            val viewPagerAdapter = ViewPagerAdapter(supportFragmentManager)

            val homeTournamentTableFragment =
                TournamentTableFragment.newInstance(homeTournamentId, arrayListOf(homeTeamId))

            val awayTournamentTableFragment =
                TournamentTableFragment.newInstance(awayTournamentId, arrayListOf(awayTeamId))

            // Home is added before away, so tab 0 is the home tournament and tab 1 is the away
            // tournament.
            multiLet(homeTournamentName, awayTournamentName) { home, away ->
                viewPagerAdapter.addFragment(homeTournamentTableFragment, home)
                viewPagerAdapter.addFragment(awayTournamentTableFragment, away)
            }
            viewBinding.pager.adapter = viewPagerAdapter
            viewBinding.pager.addHandlerAnimation(viewPagerAdapter)
            // Tab titles come from the titles passed to addFragment, so this runs after the
            // adapter is set.
            viewBinding.tabs.setupWithViewPager(viewBinding.pager)

        } else {
            viewBinding.container.visible(true)
            val tournamentTableFragment =
                TournamentTableFragment.newInstance(homeTournamentId, arrayListOf(homeTeamId, awayTeamId))
            // replace swaps out whatever fragment R.id.container currently holds.
            supportFragmentManager.beginTransaction().replace(R.id.container, tournamentTableFragment).commit()
        }

    }

    // Plays the animation on the selected page and pauses it on all other pages.
    private fun ViewPager.addHandlerAnimation(adapter: ViewPagerAdapter) {
        val pageChangeListener = CustomOnPageChangeListener().apply {
            onPageSelected { position ->
                val indexes = (0 until adapter.count).filter { i -> i != position }
                for (i in indexes) {
                    pause(adapter, i)
                }
                play(adapter, position)
            }
        }
        addOnPageChangeListener(pageChangeListener)
    }

    /**
     * The null-safe chain skips a page whose fragment has no view yet, or whose view has no
     * vAnimation, without an error.
     */
    private fun play(adapter: ViewPagerAdapter, position: Int) {
        (adapter.instantiateItem(viewBinding.pager, position) as? Fragment)?.view
            ?.findViewById<LottieAnimationView>(R.id.vAnimation)
            ?.playAnimation()
    }

    private fun pause(adapter: ViewPagerAdapter, position: Int) {
        (adapter.instantiateItem(viewBinding.pager, position) as? Fragment)?.view
            ?.findViewById<LottieAnimationView>(R.id.vAnimation)
            ?.pauseAnimation()
    }

}
