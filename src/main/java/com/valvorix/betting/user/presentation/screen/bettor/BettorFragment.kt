/*
 * Shows either another bettor's profile or the signed-in user's own, with a subscribe button that
 * updates the UI optimistically. A click first changes the follower count and button look, then
 * asks BettorPresenter to change the subscription. The BettorView callbacks onAddToFavorites,
 * onRemoveFromFavorites and onChangeFavoritesError then confirm or revert it, with restoreState
 * undoing the change on error. isSubscribed and the model's subscribersCount are the shared state
 * these steps keep in step. EventBus is registered only between onStart and onStop.
 */
package com.valvorix.betting.user.presentation.screen.bettor

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.forEach

import com.valvorix.betting.App
import com.valvorix.betting.R
import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.auth.presentation.screen.main.AuthActivity
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.event.AuthFromEvent
import com.valvorix.betting.event.ProfileBalanceChangedEvent
import com.valvorix.betting.event.SearchChangeFavoritesEvent
import com.valvorix.betting.event.UpdateSubscriptionsFragmentEvent
import com.valvorix.betting.model.ProfileExtendedModel
import com.valvorix.betting.user.presentation.screen.base.PersonalFragment
import com.valvorix.betting.utils.AnalyticsFunctions
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.textColorResource
import com.valvorix.betting.utils.toast
import com.valvorix.betting.utils.visible

import java.util.Locale

import moxy.ktx.moxyPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class BettorFragment : PersonalFragment(R.layout.fragment_user), BettorView {

    private val bettorPresenter: BettorPresenter by moxyPresenter {
        // The presenter is keyed by the "user_id" argument, with an empty string when it is
        // absent; requireArguments throws if no arguments were set.
        inject<BettorPresenter> { parametersOf(requireArguments().getString("user_id") ?: "") }.value
    }

    /**
     * Whether the viewer follows this user: set from each loaded profile, flipped on every click
     * and flipped back on error.
     */
    private var isSubscribed = false

    /**
     * initData runs before initToolbar because it sets userId from the cached model, which
     * initToolbar compares with the signed-in user.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBottomFilter()
        initData()
        setButtonsListeners()
        initToolbar()
        initPager()
        initAppBar()
    }

    override fun setToolbarTitle(title: CharSequence) {
        viewBinding.toolbar.title = title
    }

    override fun reloadData() {
        // Does nothing while userId is null.
        userId?.let { bettorPresenter.getUserProfile(it) }
    }

    private fun initAppBar() {
        viewBinding.appbar.apply {
            setExpanded(true)
            this.addOnOffsetChangedListener(offsetListener)
        }
    }

    override fun showAuth() {
        analytics.event(Event.START_AUTH.applyWithParam(AnalyticsAuthInitiator.SUBSCRIPTION_TO_USER.analyticsValue), screenAnalytics)
        EventBus.getDefault().postSticky(AuthFromEvent(screenAnalytics))
        startActivity(requireActivity().createIntent(AuthActivity::class.java))
    }

    override fun setProgressVisible(visible: Boolean) {
        with(viewBinding.toolbar.menu) {
            // Menu items are hidden while progress shows and shown again when it ends.
            if (this.size() > 0) {
                this.forEach {
                    it.isVisible = !visible
                }
            }
        }
        super.setProgressVisible(visible)
    }

    private fun initToolbar() {
        viewBinding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        // Only when a signed-in user's id equals this profile's id is the self toolbar used. With
        // no signed-in user, or a different id, the other-user filter menu is inflated;
        // bindSelfModeToolbar returns Unit, so the elvis branch never also runs after it.
        App.instance.user?.userId
            ?.takeIf { it == userId }
            ?.let { bindSelfModeToolbar() }
            ?: bindOtherUserToolbarModeMode(viewBinding.toolbar)
    }

    private fun bindOtherUserToolbarModeMode(toolbar: Toolbar?) {
        toolbar?.apply {
            inflateMenu(R.menu.menu_bettor)
            setMenuFilterItemIcon()
            setOnMenuItemClickListener {
                openBottomSheetFilterDialog()
                // Returning false reports the click as not consumed, after the filter sheet is
                // opened.
                false
            }
        }
    }

    private fun bindSelfModeToolbar() {
        viewBinding.incNewProfile.btnSubscribe.visible(false)
        initSelfProfileMenu()
    }

    private fun sendSubscribeAnalytics(userId: String, follow: Boolean) {
        analytics
            .event(
                Event.SUBSCRIBE.applyWithThreeParams(userId, "user", AnalyticsFunctions.getSubscribeActionAnalyticsValue(follow)),
                screenAnalytics
            )
    }

    // The UI is updated right away; restoreState() reverts it if the request fails
    private fun setButtonsListeners() {
        // Example: subscribed with 10 followers, a click shows 9 and the Subscribe look, then
        // startChangeSubscribe requests follow = false.
        viewBinding.incNewProfile.btnSubscribe.setOnClickListener {
            if (isSubscribed) {
                followersCountChanged(-1)
                changeToSubscribe()
            } else {
                followersCountChanged(1)
                changeToUnsubscribe()
            }
            startChangeSubscribe()
        }
    }

    private fun startChangeSubscribe() {
        // Both calls read isSubscribed before it flips, so !isSubscribed is the requested new
        // state; the flip must come last.
        bettorPresenter.changeSubscribeUserStatus(userId ?: "", !isSubscribed)
        sendSubscribeAnalytics(userId ?: "", !isSubscribed)
        isSubscribed = !isSubscribed
    }

    private fun initData() {
        // Nothing happens when no model is cached yet.
        model?.let {
            userId = it.id
            bettorPresenter.setProfileModel(it)
            renderProfile(it)
        }
    }

    override fun profileLoaded(profileModel: ProfileExtendedModel) {
        model = profileModel
        // The loaded value overrides any optimistic state, and the button look is reset to match
        // it.
        isSubscribed = profileModel.isUserInFavorites
        if (isSubscribed) changeToUnsubscribe() else changeToSubscribe()
        renderProfile(profileModel)
    }

    override fun onChangeFavoritesError(enableProgress: Boolean) {
        restoreState()
        // The toast appears only when enableProgress is true.
        if (enableProgress) toast(R.string.connection_error_snackbar)
        changeSubscribeButtonActivated(!viewBinding.incNewProfile.btnSubscribe.isActivated)
    }

    override fun onRemoveFromFavorites() {
        sendSubscribeEvents()
        changeSubscribeButtonActivated(false)
    }

    override fun onAddToFavorites() {
        sendSubscribeEvents()
        changeSubscribeButtonActivated(true)
    }

    private fun sendSubscribeEvents() {
        // Posted sticky, so subscribers that register later still receive these events.
        EventBus.getDefault().postSticky(UpdateSubscriptionsFragmentEvent())
        EventBus.getDefault().postSticky(SearchChangeFavoritesEvent(userId ?: "", UserFavoriteType.USER))
    }

    private fun changeSubscribeButtonActivated(activated: Boolean) {
        viewBinding.incNewProfile.btnSubscribe.isActivated = activated
    }

    override fun bindFollowers(count: Int) {
        super.bindFollowers(count)
        // Keeps the cached model's count equal to the displayed count.
        model = model?.copy(subscribersCount = count)
    }

    private fun changeToUnsubscribe() {
        viewBinding.incNewProfile.btnSubscribe.apply {
            textColorResource(R.color.clCommonBlack)
            backgroundTintList = ContextCompat.getColorStateList(context, R.color.clCommonWhite)
            setText(getString(R.string.profile_unsubscribe))
        }
    }

    private fun changeToSubscribe() {
        viewBinding.incNewProfile.btnSubscribe.apply {
            textColorResource(R.color.colorWhite)
            backgroundTintList = ContextCompat.getColorStateList(context, R.color.clPrimaryMain)
            setText(getString(R.string.profile_subscribe))
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering here delivers any pending sticky balance event at once.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        bottomFilter.dismiss()
        EventBus.getDefault().unregister(this)
    }

    private fun followersCountChanged(diff: Int) {
        // With no model, nothing is shown or changed. Example: 10 followers and diff -1 shows 9
        // and stores 9.
        model = model?.let {
            val count = it.subscribersCount + diff
            bindFollowers(count)
            return@let it.copy(subscribersCount = count)
        }
    }

    @SuppressLint("DefaultLocale")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onProfileBalanceChangedEvent(event: ProfileBalanceChangedEvent) {
        // Removing the sticky event stops it from being delivered again on the next registration.
        EventBus.getDefault().removeStickyEvent(event)
        // Example: a balance of 12.5 shows as 12.50%, and Locale.US fixes the decimal point. Text
        // that is not a number gives null, which %f formats as the word null.
        viewBinding.incNewProfile.txtValueNew.text = String.format(
            Locale.US,
            "%.02f%%",
            event.balance.toString().toDoubleOrNull()
        )
    }

    // Reverts the optimistic subscription change
    private fun restoreState() {
        // isSubscribed already holds the requested state, so the reverse delta is applied.
        // Example: a follow click moved 10 to 11, so an error shows 10 again and sets isSubscribed
        // back to false.
        if (isSubscribed) {
            followersCountChanged(-1)
            changeToSubscribe()
        } else {
            followersCountChanged(1)
            changeToUnsubscribe()
        }
        isSubscribed = !isSubscribed
    }

    companion object {

        fun newInstance(id: String, userName: String?, userAvatar: String?, isFromPush: Boolean, sportCode: String?): BettorFragment =
            BettorFragment().apply {
                // The id goes under "user_id", the key the presenter lookup reads. Absent name,
                // avatar or sport code are stored as null.
                arguments = Bundle().apply {
                    putString("user_id", id)
                    putString("user_name", userName)
                    putString("user_avatar", userAvatar)
                    putString("arg_sport_code", sportCode)
                    putBoolean("from_push", isFromPush)
                }
            }
    }
}
