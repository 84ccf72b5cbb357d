/*
 * Shows a user's profile header above three tabs: forecasts, statistics and favorites. The
 * fragment either creates a new profile, when built by the four-argument newInstance, or loads an
 * existing one. onViewCreated picks the path. A known model is drawn at once and then fetched
 * again. An unsigned app clears the model. Later refreshes run through a delayed Handler runnable
 * that onAnalyticsScreen reschedules. The profile and balance events are received only between
 * onStart and onStop, and each is removed as a sticky event once handled.
 */
package com.valvorix.betting.fragment

import android.os.Bundle
import android.os.Handler
import android.view.View

import com.valvorix.betting.App
import com.valvorix.betting.R
import com.valvorix.betting.data.body.UserCreateProfileBody
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.di.subcomponent.user.profile.get.UserModule
import com.valvorix.betting.event.ProfileBalanceChangedEvent
import com.valvorix.betting.event.UpdateProfileEvent
import com.valvorix.betting.fragment.forecast.UserForecastListFragment
import com.valvorix.betting.model.UserProfileModel
import com.valvorix.betting.presenter.impl.CreateProfilePresenterImpl
import com.valvorix.betting.utils.CustomOnPageChangeListener
import com.valvorix.betting.utils.loadAvatar
import com.valvorix.betting.view.CreateProfileView

import kotlinx.android.synthetic.main.fragment_user.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.toast

class UserFragment: PersonalFragment(), CreateProfileView {
    companion object {
        /**
         * The action is stored only when non-null. The "bet_result" action opens the first tab.
         */
        fun newInstance(id: String?, action: String?) = UserFragment().apply {
            arguments = Bundle().apply {
                putString("user_id", id)
                if (action != null) {
                    putString("action", action)
                }
            }
        }

        /**
         * Sets user_create, which onCreate turns into isCreated and which switches onViewCreated
         * to profile creation.
         */
        fun newInstance(id: String?, name: String?, avatar: String?, email: String?) = UserFragment().apply {
            arguments = Bundle().apply {
                putString("user_id", id)
                putString("user_name", name)
                putString("user_avatar", avatar)
                putBoolean("user_create", true)
                putString("user_email", email)
            }
        }
    }

    /**
     * Stays false when the argument is missing, because getBoolean defaults to false.
     */
    private var isCreated = false

    override fun getLayoutResource(): Int = R.layout.fragment_user

    override fun injectDependencies(applicationComponent: ApplicationComponent) {
        applicationComponent
                .plus(UserModule(this))
                .injectTo(this)
    }

    /**
     * Reading this lateinit field before it is assigned throws. createUserByUserId is its only
     * reader here.
     */
    lateinit var createProfilePresenter: CreateProfilePresenterImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isCreated = it.getBoolean("user_create")
        }

    }

    /**
     * prepareProfile runs first, so the name and avatar from the arguments show before any request
     * finishes.
     */
    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prepareProfile()
        if (App.instance.user != null) {
            if (isCreated) {
                createUserByUserId(userId, name, avatar, email)
            } else {
                if (model == null){
                    getProfileByUserId(userId)
                } else {
                    // userId is filled from the cached model before the fresh fetch, so
                    // getProfileByUserId gets an id even when the arguments had none.
                    setUserIdFromModel()
                    renderProfile(model!!)
                    getProfileByUserId(userId)
                }
            }

        } else {
            model = null
        }

        if (toolbar.navigationIcon != null) {
            toolbar.navigationIcon = null
        }

        btnSubscribe.visibility = View.GONE
        // The order of the tabs sets their indexes: 0 is bets, 1 is stats and 2 is favorites. The
        // "bet_result" case depends on bets being 0.
        adapter?.addFragment(
                UserForecastListFragment.newInstance(1, true, userId),
                this@UserFragment.getString(R.string.profile_bets))
        adapter?.addFragment(
                UserStatisticFragment.newInstance(userId),
                this@UserFragment.getString(R.string.profile_stats))
        adapter?.addFragment(
                FavoritesFragment(),
                this@UserFragment.getString(R.string.profile_favorites))

        pager.adapter = adapter
        tabs.setupWithViewPager(pager)
        val pageChangeListener = CustomOnPageChangeListener()
        // Each selected page reports its own analytics. Pages that are not a BaseFragment are
        // skipped by the safe cast.
        pageChangeListener.onPageSelected {
            val fragment = adapter?.getItem(it) as? BaseFragment
            fragment?.onAnalyticsScreen()
        }
        pager.addOnPageChangeListener(pageChangeListener)

        arguments?.let {
            val action = it.getString("action")
            when(action) {
                "bet_result" -> {
                    pager.currentItem = 0
                }
            }
        }

        appbar.addOnOffsetChangedListener(offsetListener)
        if (isLoadedFragment)
            onLoadData()

    }

    /**
     * Without a user id no profile body is built and no request is sent.
     */
    private fun createUserByUserId(userId: String?, name: String?, avatar: String?, email: String?) {
        if (userId != null) {
            val body = UserCreateProfileBody()
            body.data.id = userId
            body.data.name = name
            body.data.avatar = avatar
            body.data.email = email

            createProfilePresenter.createUserProfile(body)
        }
    }

    private fun prepareProfile() {
        name?.let {
            txtUsername.text = it
        }

        avatar?.let {
            loadAvatar(imgAvatar, picasso, it)
        }

    }

    /**
     * Fills userId only when it is missing, and never replaces one that is already set.
     */
    private fun setUserIdFromModel() {
        if (userId == null && model != null) {
            userId = model!!.id
        }
    }

    override fun onInnerError() {
        activity.toast(R.string.error_general_text)
    }

    /**
     * Removing the pending refresh before posting a new one debounces the calls. Calls at 0 ms and
     * 500 ms lead to a single getProfile at about 1200 ms.
     */
    override fun onAnalyticsScreen() {
        pager?.let {
            val fragment = adapter?.getItem(it.currentItem) as? BaseFragment
            fragment?.onAnalyticsScreen()
        }

        handler.removeCallbacks(updateProfile)
        handler.postDelayed(updateProfile, 700)
    }

    override fun onProfile(model: UserProfileModel) {
        renderProfile(model)
        expandProfile()
    }

    override fun onProfileConnectionError() {

    }

    override fun onCreateProfileConnectionError() {
        val string = getString(R.string.connection_error_oops)
        activity.toast(string)
    }

    override fun onCreateProfile(model: UserProfileModel) {
        renderProfile(model)
        expandProfile()
    }

    /**
     * The no-argument Handler posts to the looper of the thread that creates the fragment.
     */
    private val handler = Handler()

    /**
     * Does nothing while userId is null.
     */
    private val updateProfile = object : Runnable {
        override fun run() {
            userId?.let {
                profilePresenter.getProfile(it)
            }
        }
    }

    /**
     * Only the first profile to arrive expands the app bar. Later ones are only rendered.
     */
    fun expandProfile() {
        if (!isLoaded) {
            isLoaded = true
            appbar.setExpanded(true, true)
        }
    }

    /**
     * A sticky event posted while the fragment is stopped is delivered when it registers again.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Cancels the pending refresh so it cannot run after the view is torn down.
     */
    override fun onDestroyView() {
        handler.removeCallbacks(updateProfile)
        super.onDestroyView()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUpdateProfileEvent(event: UpdateProfileEvent) {
        renderProfile(event.model)
        // Removing the sticky event by class keeps later registrations from drawing the same model
        // again.
        EventBus.getDefault().removeStickyEvent(UpdateProfileEvent::class.java)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onProfileBalanceChangedEvent(event: ProfileBalanceChangedEvent) {
        // The event is removed before the text is updated, so it is handled once even if the
        // fragment registers again.
        EventBus.getDefault().removeStickyEvent(event)
        txtValue.text = getString(R.string.header_balance_coins_format, event.balance)
    }
}
