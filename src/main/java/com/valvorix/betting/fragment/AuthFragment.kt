/*
 * Hosts the sign-in screen: a child container that starts with the social sign-in fragment and can
 * be swapped for the sign-up fragment, with two text switchers below it. Tapping the sign-up text
 * pushes the sign-up fragment onto the child back stack. A second tap while that fragment is
 * present opens the terms screen instead. The host activity must pass back presses to
 * onBackPressed and activity results to onActivityResult, which hands them to the social child.
 */
package com.valvorix.betting.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.valvorix.betting.R
import com.valvorix.betting.activity.TermsConditionsActivity
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.listeners.OnAuthListener
import kotlinx.android.synthetic.main.fragment_auth.*
import org.jetbrains.anko.support.v4.ctx

class AuthFragment: BaseFragment() {

    /**
     * Set only when the host context implements OnAuthListener; otherwise it stays null and the
     * back-to-root notification is dropped.
     */
    private var listener: OnAuthListener? = null

    /**
     * Created once per instance so onActivityResult reaches the same child that was placed in the
     * container.
     */
    private val authSocialFragment = AuthSocialFragment()

    override fun getLayoutResource(): Int {
        return R.layout.fragment_auth
    }

    override fun injectDependencies(applicationComponent: ApplicationComponent) {

    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        childFragmentManager.beginTransaction()
                .replace(R.id.ltContainer, authSocialFragment, "fragment_social")
                .commit()

        // The factories must be installed before the setText calls below, because the switchers
        // take their text views from them.
        txtDescription.setFactory {
            val textView = TextView(context)
            textView.setTextColor(ContextCompat.getColor(context, R.color.old_text_main))
            textView.textSize = 14f
            textView.gravity = Gravity.CENTER
            textView
        }
        txtSignUp.setFactory {
            val textView = TextView(context)
            textView.setTextColor(ContextCompat.getColor(context, R.color.old_accent))
            textView.textSize = 14f
            textView.gravity = Gravity.CENTER
            textView
        }

        txtDescription.setText(getString(R.string.old_auth_no_account))
        txtSignUp.setText(getString(R.string.old_auth_sign_up))
        txtSignUp.setOnClickListener {
            // The tag lookup tells which child is showing: if it is absent the social fragment is
            // on screen, so sign-up is pushed; if it is present, sign-up is already shown.
            if (childFragmentManager.findFragmentByTag("fragment_sign_up") == null) {
                childFragmentManager.beginTransaction()
                        .setCustomAnimations(
                                R.anim.old_slide_in_right,
                                R.anim.old_slide_out_left,
                                R.anim.old_slide_in_left,
                                R.anim.old_slide_out_right
                        )
                        .replace(R.id.ltContainer, SignUpFragment(), "fragment_sign_up")
                        .addToBackStack(null)
                        .commit()
            } else {
                startActivity(Intent(ctx, TermsConditionsActivity::class.java))
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        listener = context as? OnAuthListener
    }

    fun onBackPressed() {
        // popBackStack is queued rather than run at once, so the tag lookup and the entry count
        // below still see the stack as it was before this pop; a count of 1 means this pop returns
        // to the social fragment.
        if (isVisible && childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            if (childFragmentManager.findFragmentByTag("fragment_sign_up") != null) {
                txtDescription.setInAnimation(context, R.anim.old_slide_in_left)
                txtDescription.setOutAnimation(context, R.anim.old_slide_out_right)
                txtSignUp.setInAnimation(context, R.anim.old_slide_in_left)
                txtSignUp.setOutAnimation(context, R.anim.old_slide_out_right)

                txtDescription.setText(getString(R.string.old_auth_no_account))
                txtSignUp.setText(getString(R.string.old_auth_sign_up))
            }

            if (childFragmentManager.backStackEntryCount == 1) {
                listener?.onBackAuth()
            }
        } else {
            // While hidden, or with nothing to pop, a back press closes the host activity.
            activity.finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        authSocialFragment.onActivityResult(requestCode, resultCode, data)
    }
}
