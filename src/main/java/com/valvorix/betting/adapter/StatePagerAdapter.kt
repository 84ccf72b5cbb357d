/*
 * Feeds fragments and titles to a ViewPager from two parallel lists filled by addFragment, which
 * does not notify the pager itself. instantiateItem records the fragment the base class hands back
 * for each position in a SparseArray, and destroyItem drops it. Because of this,
 * getRegisteredFragment returns the live instance at a position, or null when that page is not
 * currently created.
 */
package com.valvorix.betting.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.util.SparseArray
import android.view.ViewGroup

class StatePagerAdapter(manager: FragmentManager) : FragmentStatePagerAdapter(manager) {

    /**
     * This list and the title list are filled together, so the same index refers to a page's
     * fragment and its title.
     */
    private val mFragmentList = ArrayList<Fragment>()
    private val mFragmentTitleList = ArrayList<String>()
    private val registeredFragments = SparseArray<Fragment>()

    override fun getItem(position: Int): Fragment = mFragmentList[position]

    override fun getCount(): Int = mFragmentList.size

    fun addFragment(fragment: Fragment, title: String = "") {
        mFragmentList.add(fragment)
        mFragmentTitleList.add(title)
    }

    override fun getPageTitle(position: Int): CharSequence = mFragmentTitleList[position]

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        // The base class may hand back a fragment restored from saved state rather than the one
        // getItem returns, so the returned object is the one recorded.
        val fragment = super.instantiateItem(container, position) as Fragment

        registeredFragments.put(position, fragment)

        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {

        // The entry is removed before the base class destroys the fragment, so lookups stop
        // returning a page that is being torn down.
        registeredFragments.remove(position)
        super.destroyItem(container, position, obj)
    }

    fun getRegisteredFragment(position: Int): Fragment? {
        return registeredFragments.get(position)
    }
}
