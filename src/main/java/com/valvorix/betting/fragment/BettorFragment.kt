/*
 * Shows a bettor's profile: a header, a subscribe button and a pager of tabs for bets, statistics
 * and, on the user's own profile, favorites. The profile arrives either as a ready model or as an
 * id; with an id it is fetched and drawn when onProfile is called. The subscribe button changes
 * its look before the request finishes. The error callbacks redraw it from isSubscribeUser, and
 * each completed change posts a sticky event for the subscriptions list.
 */
package com.valvorix.betting.fragment

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import com.valvorix.betting.App
import com.valvorix.betting.R
import com.valvorix.betting.enums.SubscribeEnum
import com.valvorix.betting.event.UpdateSubscriptionsFragmentEvent
import com.valvorix.betting.fragment.forecast.UserForecastListFragment
import com.valvorix.betting.model.UserProfileModel
import com.valvorix.betting.utils.CustomOnPageChangeListener
import kotlinx.android.synthetic.main.fragment_bettor.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColor

class BettorFragment: PersonalFragment() {

    companion object {
        /**
         * The two factories store their input in arguments under fixed keys: either a whole
         * parcelable profile, or only its id, name and avatar as strings.
         */
        fun newInstance(model: UserProfileModel?): BettorFragment {
            return BettorFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("user_model", model)
                }
            }
        }

        fun newInstance(id: String?, name: String?, avatar: String?): BettorFragment {
            return BettorFragment().apply {
                arguments = Bundle().apply {
                    putString("user_id", id)
                    putString("user_name", name)
                    putString("user_avatar", avatar)
                }
            }
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_bettor
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a model the profile is requested by userId and drawn later in onProfile; with
        // one, userId is taken from the model so the tabs below get an id.
        if (model == null) {
            getProfileByUserId(userId)
        } else {
            userId = model?.id

            renderProfile(model as UserProfileModel)
        }

        btnSubscribe.visibility = View.VISIBLE
        // The button's first look comes from the stored subscription state, before any tap.
        restoreState()
        btnSubscribe.run {
            setOnClickListener {
                // Taps do nothing while userId is null; otherwise the button flips to its new look
                // at once, and then the request is sent.
                userId?.let { userId ->
                    if (this@BettorFragment.isSubscribeUser(this@BettorFragment.userId)) {
                        changeToSubscribe(this)
                        unsubscribe(this, userId, SubscribeEnum.USER)
                    } else {
                        changeToUnsubscribe(this)
                        subscribe(this, userId, SubscribeEnum.USER)
                    }
                }
            }
        }

        adapter?.run {
            addFragment(UserForecastListFragment.newInstance(1, true, userId), getString(R.string.profile_bets))
        }

        adapter?.run {

            addFragment(UserStatisticFragment.newInstance(userId), getString(R.string.profile_stats))
        }

        // own profile: no subscribe button, favorites tab instead
        App.instance.user?.run {
            // Inside run, the unqualified userId is looked up on the signed-in user first, so this
            // compares that id with the shown profile's id; on a match the button is hidden and a
            // third tab, favorites, is added.
            if (userId != null && userId == this@BettorFragment.userId) {
                btnSubscribe.visibility = View.GONE
                adapter?.run {

                    addFragment(FavoritesFragment(), getString(R.string.profile_favorites))
                }
            }
        }

        pager.adapter = adapter

        // Give the TabLayout the ViewPager
        tabs.setupWithViewPager(pager)
        // Each page change tells the newly selected tab to report its screen, if that tab is a
        // BaseFragment.
        pager.addOnPageChangeListener(CustomOnPageChangeListener().apply {
            onPageSelected { position ->
                getCurrentFragment(position)?.onAnalyticsScreen()
            }
        })

        toolbar.run {
            navigationIcon = ContextCompat.getDrawable(activity, R.drawable.old_ic_back)
            setNavigationOnClickListener {
                activity.onBackPressed()
            }
        }
        appbar.run {
            setExpanded(true)
            addOnOffsetChangedListener(offsetListener)
        }
    }

    private fun getCurrentFragment(position: Int): BaseFragment? {
        // Returns null when there is no adapter or the page is not a BaseFragment.
        return adapter?.getItem(position) as? BaseFragment
    }

    override fun onAnalyticsScreen() {
        getCurrentFragment(pager.currentItem)?.onAnalyticsScreen()
    }

    override fun onProfile(model: UserProfileModel) {
        renderProfile(model)
    }

    override fun onChangeFavoritesConnectionError(type: SubscribeEnum, id: String?) {
        super.onChangeFavoritesConnectionError(type, id)
        restoreState()
    }

    override fun onSubscribe(view: View, id: String, type: SubscribeEnum) {
        super.onSubscribe(view, id, type)
        // Posted sticky, so a subscriber that registers later still receives the latest event.
        EventBus.getDefault().postSticky(UpdateSubscriptionsFragmentEvent())
    }

    override fun onUnsubscribe(view: View, id: String, type: SubscribeEnum) {
        super.onUnsubscribe(view, id, type)
        EventBus.getDefault().postSticky(UpdateSubscriptionsFragmentEvent())
    }

    /**
     * The background goes on the passed view, while the color and text go on btnSubscribe; every
     * caller here passes btnSubscribe, so both land on the same button.
     */
    private fun changeToUnsubscribe(button: View) {
        button.backgroundResource = R.drawable.old_bg_unsubscribe
        btnSubscribe.textColor = ContextCompat.getColor(activity, R.color.old_text_on_accent)
        btnSubscribe.text = getString(R.string.old_bettor_unsubscribe)
    }

    private fun changeToSubscribe(button: View) {
        button.backgroundResource = R.drawable.old_bg_subscribe
        btnSubscribe.textColor = ContextCompat.getColor(activity, R.color.old_accent)
        btnSubscribe.text = getString(R.string.old_bettor_subscribe)
    }

    override fun onInnerError() {
        super.onInnerError()
        restoreState()
    }

    /**
     * An auth error always leaves the button in its subscribe look, whatever the stored state.
     */
    override fun onAuthError(view: View) {
        super.onAuthError(view)
        changeToSubscribe(btnSubscribe)
    }

    /**
     * Redraws the button from isSubscribeUser, undoing the flip made on tap when a request reports
     * an error.
     */
    private fun restoreState() {
        if (isSubscribeUser(userId)) {
            changeToUnsubscribe(btnSubscribe)
        } else {
            changeToSubscribe(btnSubscribe)
        }
    }

}
