/*
 * Shared base for email sign-in and sign-up fragments, whose subclasses build their views in
 * initUi once the view exists and handle retries in retryClick. The presenter calls the
 * AuthEmailView methods, which switch between the content, a loading overlay and a full-screen
 * error that is inflated only when first needed. Success goes to the host activity through
 * OnAuthListener, which is taken on attach and released on detach.
 */
package com.valvorix.betting.auth.presentation.screen.auth_email

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.R
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.databinding.FragmentAuthEmailBinding
import com.valvorix.betting.databinding.LayoutFullScreenAuthErrorBinding
import com.valvorix.betting.listeners.OnAuthListener
import com.valvorix.betting.model.UserAuthModel
import com.valvorix.betting.utils.closeKeyboard
import com.valvorix.betting.utils.visible

abstract class AuthEmailFragment : BaseMvpScopedFragment(R.layout.fragment_auth_email), AuthEmailView {

    protected val viewBinding by viewBinding(FragmentAuthEmailBinding::bind)
    /**
     * Inflates the error stub on first access and reuses the cached binding after that, since a
     * ViewStub can be inflated only once per view hierarchy.
     */
    private val errorBinding get() = errorViewBinding ?: initErrorLayout()

    private var errorViewBinding: LayoutFullScreenAuthErrorBinding? = null

    private var authListener: OnAuthListener? = null

    protected var user: UserAuthModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host does not implement the listener, and the success callbacks
        // below then do nothing.
        authListener = context as? OnAuthListener
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result that arrives with this request code is treated as a successful sign-in.
        if (requestCode == 111) {
            authSuccess()
        }
    }

    override fun setProgressVisible(isLoading: Boolean) {
        viewBinding.ltContent.visible(!isLoading)
        viewBinding.incLoading.root.visible(isLoading)
    }

    override fun onAuthConnectionError() {
        viewBinding.ltContent.visible(false)
        errorBinding.root.visible(true)
    }

    protected fun authSuccess() {
        authListener?.sendSignInViaMailAnalytics()
        authListener?.onAuth(true)
    }

    protected fun signUpSuccess() {
        authListener?.sendSignUpViaAnalytics("mail")
        authListener?.onAuth(false)
    }

    override fun onResume() {
        super.onResume()
        analytics.screen(screenAnalytics)
    }

    override fun onDetach() {
        authListener = null
        super.onDetach()
    }

    override fun onDestroyView() {
        closeKeyboard(viewBinding.root)
        // Cleared so that the next view hierarchy inflates its own stub instead of keeping a
        // binding to views that no longer exist.
        errorViewBinding = null
        super.onDestroyView()
    }

    private fun initErrorLayout(): LayoutFullScreenAuthErrorBinding {
        val binding = LayoutFullScreenAuthErrorBinding.bind(viewBinding.vsError.inflate())
        // Retrying hides the error and shows the content again before handing control to the
        // subclass.
        binding.fabReply.setOnClickListener {
            viewBinding.ltContent.visible(true)
            binding.root.visible(false)
            retryClick()
        }
        errorViewBinding = binding
        return binding
    }

    abstract fun initUi()
    abstract fun retryClick()

    companion object
}
