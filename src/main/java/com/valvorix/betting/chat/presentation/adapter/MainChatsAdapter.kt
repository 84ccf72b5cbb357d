/*
 * Supplies the pages of a ViewPager2 chats screen, creating one fragment per page index.
 */
package com.valvorix.betting.chat.presentation.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.valvorix.betting.chat.presentation.screen.all_chats.AllChatsFragment
import com.valvorix.betting.chat.presentation.screen.matches_chats.MatchesChatsFragment
import com.valvorix.betting.chat.presentation.screen.users_chats.UsersChatsFragment

/**
 * The page count comes from the caller and is not tied to the number of branches in
 * createFragment.
 */
class MainChatsAdapter(
    private val itemsCount: Int,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = itemsCount

    /**
     * Positions 0 to 2 map to the all, users and matches chat screens. Any higher position, for
     * example 3, gets a users-chats fragment created with the true flag.
     */
    override fun createFragment(position: Int): Fragment =
        when (position) {
            0 -> AllChatsFragment.newInstance()
            1 -> UsersChatsFragment.newInstance()
            2 -> MatchesChatsFragment.newInstance()
            else -> UsersChatsFragment.newInstance(true)
        }

}
