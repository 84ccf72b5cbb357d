/*
 * Runs a five-page onboarding pager and then hands off to the main screen. On create it starts the
 * GCM registration service if Play Services is available. It fills the pager with five step
 * fragments in a fixed order and links the page indicator to the pager. Two page listeners drive
 * the okay switcher's label and visibility, pause and resume each page's Lottie animation, and
 * report analytics screens. Step fragments add and remove favorites through the public methods. An
 * auth callback then passes the collected lists to MainActivity and finishes this activity.
 */
package com.valvorix.betting.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.valvorix.betting.R
import com.valvorix.betting.adapter.StatePagerAdapter as ViewPagerAdapter
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.enums.SubscribeEnum
import com.valvorix.betting.event.UpdateFavoriteEvent
import com.valvorix.betting.fragment.BaseFragment
import com.valvorix.betting.fragment.onboarding.FifthStepFragment
import com.valvorix.betting.fragment.onboarding.FirstStepFragment
import com.valvorix.betting.fragment.onboarding.FourthStepFragment
import com.valvorix.betting.fragment.onboarding.SecondStepFragment
import com.valvorix.betting.fragment.onboarding.ThirdStepFragment
import com.valvorix.betting.gcm.RegistrationIntentService
import com.valvorix.betting.listeners.OnAuthListener
import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.utils.CustomOnPageChangeListener

import kotlinx.android.synthetic.main.activity_onboarding.*

import org.greenrobot.eventbus.EventBus

class OnBoardingActivity : BaseActivity(), OnAuthListener {

    /**
     * These lists are filled only through addToFavorites and removeFromFavorites and are read only
     * in startMainScreen.
     */
    private val favoritesUser = ArrayList<FavoritesModel>()
    private val favoritesTeam = ArrayList<FavoritesModel>()
    private val favoritesTournament = ArrayList<FavoritesModel>()

    override fun getLayoutResource(): Int = R.layout.activity_onboarding

    private lateinit var adapter: ViewPagerAdapter

    override fun injectDependencies(applicationComponent: ApplicationComponent) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If Play Services is missing, checkPlayServices may show a dialog, but the pager is still
        // built below.
        if (checkPlayServices()) {
            // Start IntentService to register this application with GCM.
            val intent = Intent(this, RegistrationIntentService::class.java)
            startService(intent)
        }

        // The order of addFragment calls sets the page index: FirstStep is 0 and FifthStep is the
        // last page, 4.
        adapter = ViewPagerAdapter(supportFragmentManager)

        adapter.addFragment(FirstStepFragment())
        adapter.addFragment(SecondStepFragment())
        adapter.addFragment(ThirdStepFragment())
        adapter.addFragment(FourthStepFragment())
        adapter.addFragment(FifthStepFragment())

        pager.adapter = adapter
        pager.setPageTransformer(true, ZoomOutPageTransformer())
        // This keeps two pages on each side of the current one attached, so their views can still
        // be reached through getItem(...).view.
        pager.offscreenPageLimit = 2

        // The switcher calls the factory to create its child views, and the textView getter
        // returns a new TextView on each call. The factory must be set before setText, which fills
        // those children.
        btnOkay.setFactory {
            textView
        }
        btnOkay.setText(getString(R.string.text_okay))
        btnOkay.setInAnimation(this, R.anim.slide_in_bottom)
        btnOkay.setOutAnimation(this, R.anim.slide_out_bottom)

        indicator.setViewPager(pager)

        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // page holds the last position from onPageSelected so the scroll-state handler can
            // find the right fragment. state is true while the label reads "ready", which stops
            // setText from replaying the slide animation on every selection.
            private var page: Int = 0
            private var state: Boolean = false
            private var scrollStarted: Boolean = false

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                page = position
                // For example, moving from page 1 to page 2 switches the label to ready, and going
                // back from 3 to 1 restores okay. Page 4 hides the button and the shadow.
                when (page) {
                    0, 1 -> {
                        if (btnOkay.visibility != View.VISIBLE) {
                            btnOkay.visibility = View.VISIBLE
                            vShadows.visibility = View.VISIBLE
                        }
                        if (state) {
                            btnOkay.setText(getString(R.string.text_okay))
                            state = false
                        }
                    }
                    2, 3 -> {
                        if (btnOkay.visibility != View.VISIBLE) {
                            btnOkay.visibility = View.VISIBLE
                            vShadows.visibility = View.VISIBLE
                        }
                        if (!state) {
                            btnOkay.setText(getString(R.string.text_ready))
                            state = true
                        }
                    }
                    else -> {
                        // This branch leaves state untouched, so swiping back from page 4 to page
                        // 3 shows the button again without re-animating the label.
                        if (btnOkay.visibility != View.GONE) {
                            btnOkay.visibility = View.GONE
                            vShadows.visibility = View.GONE
                        }
                    }
                }
            }

            // Here state is the Int parameter, which shadows the Boolean field. Only the first
            // DRAGGING pauses the animation of the current page. Any other state resets
            // scrollStarted, so a drag that starts during SETTLING pauses again. IDLE plays the
            // animation of the page last reported by onPageSelected.
            override fun onPageScrollStateChanged(state: Int) {
                if (!scrollStarted && state == ViewPager.SCROLL_STATE_DRAGGING) {
                    scrollStarted = true
                    (adapter.getItem(page).view?.findViewById<View>(R.id.vAnimation) as? LottieAnimationView)?.pauseAnimation()
                } else {
                    scrollStarted = false
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        (adapter.getItem(page).view?.findViewById<View>(R.id.vAnimation) as? LottieAnimationView)?.playAnimation()
                    }
                }
            }
        })

        btnOkay.setOnClickListener {
            // On the last page a click does nothing. Otherwise the current page's animation is
            // paused before the pager smooth-scrolls to the next page.
            if (pager.currentItem != adapter.count - 1) {
                val animation = adapter.getItem(pager.currentItem).view?.findViewById<View>(R.id.vAnimation) as? LottieAnimationView
                animation?.pauseAnimation()
                pager.setCurrentItem(pager.currentItem + 1, true)
            }
        }

        // This second listener runs alongside the first and reports an analytics screen for each
        // newly selected page. onPageSelected does not fire for the initial page, so that page is
        // reported separately right after this.
        pager.addOnPageChangeListener(CustomOnPageChangeListener().apply {
            onPageSelected {
                (adapter.getItem(it) as? BaseFragment)?.onAnalyticsScreen()
            }
        })

        (adapter.getItem(pager.currentItem) as? BaseFragment)?.onAnalyticsScreen()
    }

    /**
     * Results are forwarded only to the fragment on the current page, including a result from the
     * Play Services dialog raised in checkPlayServices.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        adapter.getItem(pager.currentItem).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The view fills the switcher's frame, with blue 16sp text centered in it.
     */
    val textView: TextView
        get() {
            val textView = TextView(this)
            textView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            textView.setTextColor(ContextCompat.getColor(this, R.color.blue))
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            textView.gravity = Gravity.CENTER
            return textView
        }

    override fun onAuthExist(userId: String?) {
        startMainScreen(userId)
    }

    override fun onBackAuth() {
    }

    override fun onAuthCreated(userId: String?, avatar: String?, name: String?, email: String?) {
        startMainScreen(userId)
    }

    /**
     * Empty lists are left out, so MainActivity sees no extra for them. The event is posted as
     * sticky so a subscriber that registers later still receives it, and it is posted only when
     * userId is non-null. finish removes onboarding from the back stack.
     */
    private fun startMainScreen(userId: String?) {
        val intent = Intent(this, MainActivity::class.java)
        if (favoritesUser.isNotEmpty()) {
            intent.putParcelableArrayListExtra("favorites_user", favoritesUser)
        }
        if (favoritesTeam.isNotEmpty()) {
            intent.putParcelableArrayListExtra("favorites_team", favoritesTeam)
        }
        if (favoritesTournament.isNotEmpty()) {
            intent.putParcelableArrayListExtra("favorites_tournament", favoritesTournament)
        }
        if (userId != null) {
            EventBus.getDefault().postSticky(UpdateFavoriteEvent(userId))
        }
        startActivity(intent)
        finish()
    }

    /**
     * Duplicates are not checked, so adding an equal model twice stores it twice. Any
     * SubscribeEnum value other than the three handled ones is ignored.
     */
    fun addToFavorites(type: SubscribeEnum, model: FavoritesModel) {
        when (type) {
            SubscribeEnum.TEAM -> favoritesTeam.add(model)
            SubscribeEnum.USER -> favoritesUser.add(model)
            SubscribeEnum.TOURNAMENTS -> favoritesTournament.add(model)
            else -> {}
        }
    }

    /**
     * remove takes out only the first element equal to model and does nothing if there is none.
     */
    fun removeFromFavorites(type: SubscribeEnum, model: FavoritesModel) {
        when (type) {
            SubscribeEnum.TEAM -> favoritesTeam.remove(model)
            SubscribeEnum.USER -> favoritesUser.remove(model)
            SubscribeEnum.TOURNAMENTS -> favoritesTournament.remove(model)
            else -> {}
        }
    }

    /**
     * Returns true only on SUCCESS. A resolvable error shows the resolution dialog, while any
     * other error is only logged. In both cases no registration is started on this launch.
     */
    private fun checkPlayServices(): Boolean {
        val apiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = apiAvailability.isGooglePlayServicesAvailable(this)
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                // 4500 is the request code of the Play Services resolution dialog
                apiAvailability.getErrorDialog(this, resultCode, 4500)
                        ?.show()
            } else {
                Log.e("AppError", "This device is not supported.")
            }
            return false
        }
        return true
    }
}
