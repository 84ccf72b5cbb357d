/*
 * Base screen for a user's profile: onCreate reads the user's id, name, avatar, email and model
 * from the arguments, preferring the app's cached profile when the ids match. onViewCreated binds
 * the activity toolbar, creates the pager adapter and shows a provisional username.
 * getProfileByUserId forwards a non-null id to the injected presenter, and renderProfile fills the
 * header views and wires the follower lists. When registered on an AppBarLayout, offsetListener
 * switches the toolbar title using the shared title and isClose state, reading the txtUsername and
 * txtRoi text that renderProfile sets.
 */
package com.valvorix.betting.fragment

import android.animation.ObjectAnimator
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.Toolbar
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.widget.TextView

import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.valvorix.betting.App
import com.valvorix.betting.R
import com.valvorix.betting.activity.FollowersActivity
import com.valvorix.betting.adapter.StatePagerAdapter as ViewPagerAdapter
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.di.subcomponent.personal.PersonalModule
import com.valvorix.betting.model.UserProfileModel
import com.valvorix.betting.presenter.impl.ProfilePresenterImpl
import com.valvorix.betting.ui.BettyTextView
import com.valvorix.betting.utils.PreferenceUtils
import com.valvorix.betting.utils.loadAvatar
import com.valvorix.betting.view.ProfileView

import javax.inject.Inject

import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.toast

abstract class PersonalFragment : SubscribeFragment(), ProfileView {

    companion object

    internal var adapter: ViewPagerAdapter? = null
        private set
    internal var userId: String? = null
    internal var name: String? = null
        private set
    internal var avatar: String? = null
        private set
    internal var email: String? = null
        private set
    internal var model: UserProfileModel? = null
    /**
     * True while the toolbar shows the profile label. It starts false, so the first callback under
     * the threshold sets the label.
     */
    private var isClose = false
    @Inject
    lateinit var profilePresenter: ProfilePresenterImpl
    @Inject
    lateinit var picasso: Picasso
    internal lateinit var toolbar: Toolbar
    /**
     * Threshold as a percentage of the app bar's total scroll range.
     */
    val PERCENT_TO_CHANGE = 12
    internal var title: CharSequence = ""
    // Swaps the toolbar title between the profile label and "name  ROI" as the app bar collapses
    val offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        with(appBarLayout) {
            val animation = ObjectAnimator.ofFloat(toolbarTitleView, View.ALPHA, 0f, 1f)
            animation.duration = 500
            val maxScroll = appBarLayout.totalScrollRange
            // Example: totalScrollRange 400 and verticalOffset -60 give 15, which is at or above
            // 12, so the name and ROI branch runs. A range of 0 gives NaN or infinity; with NaN
            // both comparisons are false and the title is left unchanged.
            val percentage = Math.abs(verticalOffset).toFloat() / maxScroll.toFloat() * 100f
            if (percentage < PERCENT_TO_CHANGE && !isClose) {
                title = context.getString(R.string.bottom_profile)
                isClose = true
                with(toolbar) {
                    setTitle(this@PersonalFragment.title)
                    // The first time the label is set it appears without the fade-in; every later
                    // switch animates the title view's alpha from 0 to 1.
                    if (isFirst) {
                        isFirst = false
                    }
                    else {
                        animation.start()
                    }
                }
            }
            else if (percentage >= PERCENT_TO_CHANGE && isClose && view!!.findViewById<AppCompatTextView>(R.id.txtUsername).text.isNotEmpty() && view!!.findViewById<AppCompatTextView>(R.id.txtRoi).text.isNotEmpty()) {
                // Trims the name to 140 pixels as measured with a default TextPaint, not with the
                // toolbar's own paint.
                val ellipsizedName = TextUtils.ellipsize(view!!.findViewById<AppCompatTextView>(R.id.txtUsername).text, TextPaint(), 140f, TextUtils.TruncateAt.END)
                val spannable: Spannable = SpannableString(ellipsizedName.toString() + "  " + view!!.findViewById<AppCompatTextView>(R.id.txtRoi).text)
                // The spans cover only the ROI part, which starts after the name and two spaces.
                // Example: name "Alex" (4) and ROI "+5%" (3) give the range 6 to 9.
                spannable.setSpan(TypefaceSpan("sans-serif"), ellipsizedName.toString().length + 2, ellipsizedName.toString().length + 2 + view!!.findViewById<AppCompatTextView>(R.id.txtRoi).text.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(AbsoluteSizeSpan(14, true), ellipsizedName.toString().length + 2, ellipsizedName.toString().length + 2 + view!!.findViewById<AppCompatTextView>(R.id.txtRoi).text.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                title = spannable
                isClose = false
                with(toolbar) {
                    setTitle(this@PersonalFragment.title)
                    animation.start()
                }
            }
        }
    }
    /**
     * Consumed on the first switch to the profile label.
     */
    private var isFirst = true

    override fun injectDependencies(applicationComponent: ApplicationComponent) {
        // Fills profilePresenter and picasso. This must run before getProfile or renderProfile
        // touch them.
        applicationComponent.plus(PersonalModule(this)).injectTo(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(arguments) {
            if (this != null) {
                userId = getString("user_id")
                name = getString("user_name")
                avatar = getString("user_avatar")
                email = getString("user_email")
                // A model passed in the arguments is replaced by App.instance.profile when userId
                // equals that profile's id.
                model = getParcelable("user_model")
                if (App.instance.profile != null) {
                    val user = App.instance.profile?.id
                    if (userId != null) {
                        if (userId == user) {
                            model = App.instance.profile
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // toolbar is lateinit and is set here, so offsetListener and toolbarTitleView must not run
        // before onViewCreated.
        toolbar = activity.findViewById(R.id.toolbar) as Toolbar
        adapter = ViewPagerAdapter(childFragmentManager)
        title = getString(R.string.bottom_profile)
        // Shows a name straight away; renderProfile overwrites it once the presenter delivers
        // data.
        if (model != null) {
            this.view!!.findViewById<AppCompatTextView>(R.id.txtUsername).text = model?.name
        }
        else {
            this.view!!.findViewById<AppCompatTextView>(R.id.txtUsername).text = name
        }
    }

    internal fun getProfileByUserId(userId: String?) {
        // A null id sends no request.
        userId?.let { getProfile(it) }
    }

    private fun getProfile(userId: String) {
        profilePresenter.getProfile(userId)
    }

    internal fun renderProfile(model: UserProfileModel?) {
        model?.run {
            if (App.instance.profile == null && App.instance.user?.userId == this.id) {
                // The profile is stored as JSON only when nothing is cached yet and the profile
                // belongs to the logged-in user.
                PreferenceUtils(context).profile = Gson().toJson(model)
            }
            view!!.findViewById<AppCompatImageView>(R.id.imgAvatar).loadAvatar(picasso, this.avatar)
            view!!.findViewById<AppCompatTextView>(R.id.txtUsername).text = name
            // Balance and ROI are formatted through string resources, and rate and the counts
            // through toString.
            view!!.findViewById<BettyTextView>(R.id.txtValue).text = getString(R.string.bet_profile_value, this.balance)
            view!!.findViewById<AppCompatTextView>(R.id.txtRoi).text = getString(R.string.bet_roi, this.roi)
            view!!.findViewById<AppCompatTextView>(R.id.txtValuePlaceRating).text = this.rate.toString()
            view!!.findViewById<AppCompatTextView>(R.id.txtValueSubscriptions).text = this.subscribedCount.toString()
            view!!.findViewById<AppCompatTextView>(R.id.txtValueFollowers).text = this.subscribersCount.toString()
            // A BettorFragment gets no click listener on a zero count. Other subclasses always get
            // one, which opens the followed list for this profile's id.
            if (this@PersonalFragment !is BettorFragment || this.subscribedCount != 0) {
                view!!.findViewById<AppCompatTextView>(R.id.txtValueSubscriptions).setOnClickListener {
                    this.id?.let {
                        AnkoInternals.internalStartActivity(activity, FollowersActivity::class.java, arrayOf(FollowersActivity.EXTRA_USER_ID to it, FollowersActivity.EXTRA_MODE to FollowersActivity.MODE_FOLLOWED))
                    }
                }
            }
            // The same rule applies to followers, opening FollowersActivity in followers mode.
            if (this@PersonalFragment !is BettorFragment || this.subscribersCount != 0) {
                view!!.findViewById<AppCompatTextView>(R.id.txtValueFollowers).setOnClickListener {
                    this.id?.let {
                        AnkoInternals.internalStartActivity(activity, FollowersActivity::class.java, arrayOf(FollowersActivity.EXTRA_USER_ID to it, FollowersActivity.EXTRA_MODE to FollowersActivity.MODE_FOLLOWERS))
                    }
                }
            }
            // When about is null or empty the description is hidden rather than shown blank.
            if (!this.about.isNullOrEmpty()) {
                view!!.findViewById<AppCompatTextView>(R.id.txtDescription).visibility = View.VISIBLE
                view!!.findViewById<AppCompatTextView>(R.id.txtDescription).text = this.about
            }
            else {
                view!!.findViewById<AppCompatTextView>(R.id.txtDescription).visibility = View.GONE
            }
            // Zero counts as non-negative and gets the positive background.
            if (this.roi >= 0) {
                view!!.findViewById<AppCompatTextView>(R.id.txtRoi).setBackgroundResource(R.drawable.bet_profile_roi_shape)
            }
            else {
                view!!.findViewById<AppCompatTextView>(R.id.txtRoi).setBackgroundResource(R.drawable.bet_profile_roi_shape_false)
            }
        }
    }

    /**
     * Exposes the last title set by onViewCreated or offsetListener.
     */
    val toolbarTitle: CharSequence
        get() {
            return title
        }

    val toolbarTitleView: View
        get() {
            // Takes the toolbar's first TextView child. If there is none, it returns a detached
            // View so the title animation still has a target.
            return (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.firstOrNull { it is TextView } ?: View(context)
        }

    override fun onProfileConnectionError() {
        // Reports a failed profile load with a toast on the hosting activity.
        activity.toast(R.string.bet_message_network_error)
    }
}
