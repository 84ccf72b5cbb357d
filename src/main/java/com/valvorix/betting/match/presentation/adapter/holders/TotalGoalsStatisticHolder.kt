/*
 * Binds the total-goals widget row: a ViewPager with one MatchTotalGoalsFragment page per period
 * (full match, first half, second half), linked to a TabLayout. bind builds a fresh
 * ViewPagerAdapter on every call, clears old page listeners, and then adds two of its own. The
 * first listener plays the Lottie animation on the selected page and pauses it on every other
 * page. The second asks the selected fragment for its values through
 * MatchTotalGoalsAnalyticsListener and passes the period and total values to
 * totalGoalsAnalyticsListener.
 */
package com.valvorix.betting.match.presentation.adapter.holders

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout
import com.valvorix.betting.R
import com.valvorix.betting.adapter.ViewPagerAdapter
import com.valvorix.betting.enums.TotalGoalsPeriodEnum
import com.valvorix.betting.enums.getTotalGoalsAnalyticsValue
import com.valvorix.betting.enums.getTotalGoalsPeriodAnalyticsValue
import com.valvorix.betting.holders.BaseWidgetHolder
import com.valvorix.betting.listeners.MatchTotalGoalsAnalyticsListener
import com.valvorix.betting.match.data.model.TotalGoalsItem
import com.valvorix.betting.match.presentation.screen.total_goals.MatchTotalGoalsFragment
import com.valvorix.betting.utils.CustomOnPageChangeListener
import java.util.Locale

class TotalGoalsStatisticHolder(itemView: View,
                                private val totalGoalsAnalyticsListener: ((String, String) -> Unit),
                                analyticsExpandableListener: ((String, Boolean) -> Unit)) :
    BaseWidgetHolder(itemView, analyticsExpandableListener) {

    /**
     * The !! makes the constructor throw if the inflated layout has no view with this id.
     */
    private val pager: ViewPager = view.findViewById(R.id.pager)!!
    private val tabs: TabLayout = view.findViewById(R.id.tabs)!!

    override fun getAnalyticsType(): String =
        "total"

    // Plays the animation on the selected page and pauses it on all others
    private fun addHandlerAnimation(pager: ViewPager, adapter: ViewPagerAdapter) {
        // With three pages and position 1 selected, pages 0 and 2 are paused and page 1 is played.
        pager.addOnPageChangeListener(CustomOnPageChangeListener().apply {
            onPageSelected { position ->

                (0 until adapter.count)
                    .filter { it != position }
                    .toList()
                    .forEach { pause(adapter, it) }

                play(adapter, position)
            }
        })
    }

    /**
     * Must be called on each bind, because the adapter and the page listeners are rebuilt here
     * rather than in the constructor.
     */
    fun bind(item: TotalGoalsItem, childFragmentManager: FragmentManager) {
        val totalGoals = item.totalGoals
        val adapter = ViewPagerAdapter(childFragmentManager)
        var fragment: MatchTotalGoalsFragment

        // A null match id adds no pages, so the pager gets an empty adapter and the tabs show
        // nothing.
        item.match.id?.let { matchId ->
            fragment = MatchTotalGoalsFragment.newInstance(
                totalGoals.fullMatch,
                matchId,
                TotalGoalsPeriodEnum.FULL
            )
            // The order of addFragment calls sets the page positions: 0 is full match, 1 is first
            // half, 2 is second half. Locale.ROOT keeps the uppercasing the same on every device
            // locale.
            adapter.addFragment(fragment, itemView.context.getString(R.string.result).uppercase(Locale.ROOT))

            fragment = MatchTotalGoalsFragment.newInstance(
                totalGoals.firstHalf,
                matchId,
                TotalGoalsPeriodEnum.FIRST_HALF
            )
            adapter.addFragment(fragment, itemView.context.getString(R.string.first_half).uppercase(Locale.ROOT))

            fragment = MatchTotalGoalsFragment.newInstance(
                totalGoals.secondHalf,
                matchId,
                TotalGoalsPeriodEnum.SECOND_HALF
            )
            adapter.addFragment(fragment, itemView.context.getString(R.string.second_half).uppercase(Locale.ROOT))
        }

        txtName.text = itemView.context.getString(R.string.total_goals)
        pager.adapter = adapter
        // Clearing first stops a recycled holder from stacking listeners from earlier binds, which
        // would repeat the animation and analytics calls. It also has to come before
        // setupWithViewPager, or it would remove the page listener that the TabLayout registers.
        pager.clearOnPageChangeListeners()
        addHandlerAnimation(pager, adapter)
        tabs.setupWithViewPager(pager)
        // The casts assume every page implements MatchTotalGoalsAnalyticsListener; a page that
        // does not throws ClassCastException when it is selected.
        pager.addOnPageChangeListener(CustomOnPageChangeListener().apply {
            onPageSelected { position ->
                val totalGoalsValue =
                    (adapter.getItem(position) as MatchTotalGoalsAnalyticsListener).getTotalGoalsValue()
                val totalGoalsPeriodValue =
                    (adapter.getItem(position) as MatchTotalGoalsAnalyticsListener).getTotalGoalsPeriodValue()

                totalGoalsAnalyticsListener.invoke(
                    totalGoalsPeriodValue.getTotalGoalsPeriodAnalyticsValue(),
                    totalGoalsValue.getTotalGoalsAnalyticsValue()
                )
            }
        })
    }

    /**
     * Does nothing while the fragment has no view yet, because Fragment.view is null until its
     * view is created.
     */
    private fun play(adapter: ViewPagerAdapter, position: Int) {
        adapter
            .getItem(position)
            .view
            ?.findViewById<LottieAnimationView>(R.id.vAnimation)
            ?.playAnimation()
    }

    private fun pause(adapter: ViewPagerAdapter, position: Int) {
        adapter
            .getItem(position)
            .view
            ?.findViewById<LottieAnimationView>(R.id.vAnimation)
            ?.pauseAnimation()
    }
}
