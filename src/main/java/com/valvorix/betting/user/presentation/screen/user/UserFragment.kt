/*
 * Shows a user's profile screen. A presenter is built from the user_id argument, loads the profile
 * and drives this fragment through UserView. Two sticky EventBus events also push profile and
 * balance updates into it. The last model is kept, so a subscriber-count change or a connection
 * error can re-render without a new load. The bus is registered only between onStart and onStop,
 * and each sticky event is removed once it has been handled.
 */
package com.valvorix.betting.user.presentation.screen.user

import android.os.Bundle
import android.view.View
import com.valvorix.betting.R
import com.valvorix.betting.event.ProfileBalanceChangedEvent
import com.valvorix.betting.event.UpdateProfileEvent
import com.valvorix.betting.model.ProfileExtendedModel
import com.valvorix.betting.user.presentation.screen.base.PersonalFragment
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.loadRoundedSquareLogo
import moxy.ktx.moxyPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.parametersOf
import java.util.Locale

class UserFragment : PersonalFragment(R.layout.fragment_user), UserView {

    @OptIn(KoinInternalApi::class)
    private val userPresenter: UserPresenter by moxyPresenter {
        // Resolved from the fragment's Koin scope. A missing user_id argument becomes an empty
        // string rather than throwing.
        getKoinScope().get<UserPresenter> {
            parametersOf(requireArguments().getString("user_id") ?: "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBottomFilter()
        prepareProfile()
        initPager()
        initToolbar()
    }

    override fun setToolbarTitle(title: CharSequence) {
        viewBinding.toolbar.title = title
    }

    override fun setProgressVisible(visible: Boolean) {
        with(viewBinding.toolbar.menu) {
            for (i in 0 until size()) {
                val item = getItem(i)
                // Menu items are hidden while loading and shown again when progress ends, so no
                // menu action can be picked mid-load.
                item.isVisible = !visible
            }
        }
        super.setProgressVisible(visible)
    }

    private fun prepareProfile() {
        viewBinding.incNewProfile.run {
            name?.let { txtUsernameNew.text = it }
            avatar?.let { imgAvatar.loadRoundedSquareLogo(it, R.drawable.ic_avatar_placeholder_new_design, dip(16).toFloat()) }
        }
    }

    override fun reloadData() {
        userId?.let { userPresenter.getUserProfile(it) }
    }

    override fun subscribedCountChanged(subscribedCount: Int) {
        // The cached model is updated too, so a later re-render from onProfileConnectionError
        // shows the new count, not the stale one.
        model = model?.copy(subscribedCount = subscribedCount)
        bindSubscribedCount(subscribedCount)
    }

    override fun onProfileConnectionError() {
        // Falls back to the last model. If none was ever loaded, nothing is redrawn.
        model?.let(::renderProfile)
    }

    override fun showProfile(profile: ProfileExtendedModel) {
        renderProfile(profile)
        expandProfile()
    }

    private fun expandProfile() {
        // Animated expand, so a freshly loaded header is fully visible even if the user had
        // collapsed it by scrolling.
        viewBinding.appbar.setExpanded(true, true)
    }

    override fun onStart() {
        super.onStart()
        // Sticky events posted while the fragment was stopped are delivered here, at registration.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onUpdateProfileEvent(event: UpdateProfileEvent) {
        renderProfile(event.model)
        // Removed by class, so the same update is not rendered again at the next onStart.
        EventBus.getDefault().removeStickyEvent(UpdateProfileEvent::class.java)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onProfileBalanceChangedEvent(event: ProfileBalanceChangedEvent) {
        // Removes only this event instance, so a newer sticky balance posted in the meantime is
        // kept.
        EventBus.getDefault().removeStickyEvent(event)

        // Locale.US keeps a dot as the decimal separator: a balance of 3.5 becomes "3.50%".
        viewBinding.incNewProfile.txtValueNew.text =
            String.format(Locale.US, "%.02f%%", event.balance)
    }

    override fun initPager() {
        super.initPager()
        viewBinding.apply {
            // Only "tab_profile_statistics" is acted on, and it opens page index 1. Any other
            // action, or none, leaves the pager on its default page.
            arguments?.getString("action")?.let { action ->
                when (action) {
                    "tab_profile_statistics" -> pager.currentItem = 1
                }
            }
            appbar.addOnOffsetChangedListener(offsetListener)
        }
    }

    private fun initToolbar() {
        viewBinding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        initSelfProfileMenu()
    }

    companion object {
        fun newInstance(userId: String?, actionId: String?) =
            UserFragment().apply {
                val args = Bundle()
                args.putString("user_id", userId)
                actionId?.let { args.putString("action", it) }
                arguments = args
            }
    }
}
