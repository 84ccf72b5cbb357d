/*
 * Hosts a nested container for the chat screens and connects it to a Cicerone router through its
 * presenter. A navigator over the child fragment manager is given to the presenter in onResume and
 * taken back in onPause, so the router drives this container only while the fragment is resumed.
 * Deep-link input arrives as bundle arguments when the fragment is created, or later through the
 * two setters. Reselect and back presses first unwind to the main chats screen, and only then
 * reach that screen or the host.
 */
package com.valvorix.betting.chat.presentation.screen.flow

import android.os.Bundle
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.valvorix.betting.R
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.chat.presentation.screen.main.MainChatsFragment
import com.valvorix.betting.main.GoToStartOrScrollUpListener
import com.valvorix.betting.navigation.BackPressedListener
import moxy.MvpView
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ChatsFlowFragment : BaseMvpScopedFragment(R.layout.fragment_chats_flow), MvpView,
    GoToStartOrScrollUpListener, BackPressedListener {

    companion object {
        private const val ARG_CUSTOM_CHAT_ID_FROM_DEEPLINK = "arg_custom_chat_id_from_deeplink"
        private const val ARG_COMMON_CHAT_FROM_DEEPLINK = "arg_common_chat_from_deeplink"

        fun newInstance(customChatIdFromDeepLink: String?, commonChatFromDeepLink: Boolean):
                ChatsFlowFragment {
            return ChatsFlowFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CUSTOM_CHAT_ID_FROM_DEEPLINK, customChatIdFromDeepLink)
                    putBoolean(ARG_COMMON_CHAT_FROM_DEEPLINK, commonChatFromDeepLink)
                }
            }
        }
    }

    /**
     * Lazy because requireActivity() throws until the fragment is attached, and the navigator is
     * first needed in onResume.
     */
    private val navigator: Navigator by lazy {
        AppNavigator(requireActivity(), R.id.flContainer, childFragmentManager)
    }

    /**
     * The bundle values become the presenter's constructor parameters through Koin; with no
     * arguments the chat id is null and the common-chat flag is false.
     */
    private val presenter: ChatsFlowPresenter by moxyPresenter {
        inject<ChatsFlowPresenter> {
            parametersOf(
                arguments?.getString(ARG_CUSTOM_CHAT_ID_FROM_DEEPLINK),
                arguments?.getBoolean(ARG_COMMON_CHAT_FROM_DEEPLINK) ?: false
            )
        }.value
    }

    override fun onResume() {
        super.onResume()
        presenter.addNavigator(navigator)
    }

    /**
     * Detaches the navigator before the base pause, undoing what onResume set up.
     */
    override fun onPause() {
        presenter.removeNavigator()
        super.onPause()
    }

    /**
     * When a chat screen sits above the main list, this rewinds to the list. Otherwise the top
     * fragment is asked to scroll up. With no child fragments, lastFragment is null, the safe cast
     * fails, and nothing happens.
     */
    override fun goToStartOrScrollUp() {
        if (isDetached) return
        val lastFragment = childFragmentManager.fragments.lastOrNull()
        if (lastFragment != null && lastFragment !is MainChatsFragment) {
            presenter.backToMainChatsScreen()
        } else {
            (lastFragment as? GoToStartOrScrollUpListener)?.goToStartOrScrollUp()
        }
    }

    /**
     * Returns true when it pops a child screen. It returns false when the main list or nothing is
     * on top, so the host handles the press.
     */
    override fun onBackPressed(): Boolean {
        val lastFragment = childFragmentManager.fragments.lastOrNull()
        return if (lastFragment != null && lastFragment !is MainChatsFragment) {
            childFragmentManager.popBackStack()
            true
        } else {
            false
        }
    }

    fun setCustomChatFromDeepLink(chatId: String) {
        presenter.setCustomChat(chatId)
    }

    fun setCommonChatFromDeepLink() {
        presenter.setCommonChat()
    }
}
