/*
 * Pager adapter over a list of event fragments that also exposes each page's card view. Fragments
 * are added through addCardFragment, and instantiateItem swaps in whichever instance the pager
 * actually attaches, so getCardViewAt reaches the live one. Only the current page is resumed; the
 * others stay at most started.
 */
package com.valvorix.betting.adapter

import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.valvorix.betting.user.presentation.screen.event.UserEventFragment

class EventCardAdapter(
    fragmentManager: FragmentManager,
    val baseElevation: Float
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object

    private val fragments = mutableListOf<UserEventFragment>()

    fun getCardViewAt(position: Int): CardView = fragments[position].card

    override fun getCount() = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as UserEventFragment
        // The pager may return a restored instance instead of the one added, so the stored entry
        // is replaced.
        fragments[position] = fragment
        return fragment
    }

    fun addCardFragment(fragment: UserEventFragment) {
        fragments.add(fragment)
    }
}
