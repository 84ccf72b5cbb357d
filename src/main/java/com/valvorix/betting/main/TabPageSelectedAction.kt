/*
 * On a page change, keeps the bottom menu check state, the chat badge and the activity's current
 * tab in step with the page position.
 */
package com.valvorix.betting.main

import com.valvorix.betting.databinding.ActivityMainBinding

class TabPageSelectedAction(
    private val binding: ActivityMainBinding,
    private val mainActivity: MainActivity
) : Function1<Int, Unit> {

    override fun invoke(id: Int) {
        // The page position is used directly as a menu item index, so pages and menu items must
        // share the same order.
        binding.bnMenu.menu.getItem(id).isChecked = true
        if (id == MainScreensEnum.TAB_CHAT.position) mainActivity.hideChatBadge() //убрать круг непрочитанных сообщений в табе
        mainActivity.currentTab = mainActivity.detectCurrentTab(id)
    }
}
