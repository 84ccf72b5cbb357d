/*
 * Shows the last onboarding screen: onViewCreated places an OnBoardingSocialFragment into the
 * ltContainer child slot and wires the Continue text to leave onboarding for MainActivity. The
 * child is kept in a field so that activity results delivered to this fragment can be passed on to
 * it.
 */
package com.valvorix.betting.fragment.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.valvorix.betting.R
import com.valvorix.betting.activity.MainActivity
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.analytics.screen.ScreenAnalyticsModel
import com.valvorix.betting.analytics.screen.TourAnalyticsModel
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.fragment.BaseFragment

class FifthStepFragment : BaseFragment() {

    private lateinit var onBoardingSocialFragment: OnBoardingSocialFragment

    override fun getLayoutResource(): Int {
        return R.layout.fragment_fifth_step
    }

    override fun injectDependencies(applicationComponent: ApplicationComponent) {

    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new child is made on every view creation, and replace swaps out any child already in
        // the container, so only one social fragment is present.
        onBoardingSocialFragment = OnBoardingSocialFragment()
        childFragmentManager.beginTransaction().replace(R.id.ltContainer, onBoardingSocialFragment).commit()

        getView()!!.findViewById<TextView>(R.id.txtContinue).setOnClickListener {
            // Finishing before starting takes the onboarding activity off the back stack, so Back
            // from MainActivity does not return here.
            activity!!.finish()
            startActivity(Intent(activity, MainActivity::class.java))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Needs onViewCreated to have run first, because before that the lateinit field is unset
        // and reading it throws.
        onBoardingSocialFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAnalyticsScreen() {
        Analytics.screen(screenAnalytics)
    }

    override val screenAnalytics: ScreenAnalyticsModel
        get() = ScreenAnalyticsModel(TourAnalyticsModel(5))
}
