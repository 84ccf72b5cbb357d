/*
 * Pager adapter that builds each page fragment on demand through the supplied function, with the
 * page count fixed at construction. Only the current fragment is resumed, and a position without a
 * title shows an empty string.
 */
package com.valvorix.betting.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import java.util.Collections

class ViewPagerAdapterWithOuterInitializer(
        private val fragmentInitializer: (position: Int) -> Fragment,
        private val size: Int,
        val titles: List<String> = Collections.emptyList(),
        manager: FragmentManager
) : FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragmentInitializer(position)

    override fun getCount(): Int = size

    /**
     * For example, with three titles and a size of five, pages 3 and 4 get an empty title.
     */
    override fun getPageTitle(position: Int): CharSequence =
            if (position in 0..titles.lastIndex) titles[position] else ""

}
