/*
 * Base screen for signing in with Google or VK, where subclasses supply the title, buttons and
 * extra setup through the abstract init hooks. A button click shows the progress view and starts
 * the provider's sign-in. The outcome comes back through onActivityResult: the VK SDK handles it
 * first, and a Google result is matched by request code. The token then goes to the presenter,
 * which calls back onAuthViaGoogle, onAuthViaVK or an error method. Those callbacks hide progress
 * and pass the result to the host's OnAuthListener, held only while the fragment is attached.
 */
package com.valvorix.betting.auth.presentation.screen.social

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.auth.presentation.google.GoogleAuthServices
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.databinding.FragmentAuthSocialBinding
import com.valvorix.betting.databinding.LayoutFullScreenAuthErrorBinding
import com.valvorix.betting.enums.ToastResultStateEnum
import com.valvorix.betting.listeners.OnAuthListener
import com.valvorix.betting.model.UserAuthModel
import com.valvorix.betting.ui.dialog.showErrorUserBannedDialog
import com.valvorix.betting.utils.showResultToast
import com.valvorix.betting.utils.toast
import com.valvorix.betting.utils.visible
import com.valvorix.betting.utils.preference.PreferenceUtils
import com.vk.sdk.VKAccessToken
import com.vk.sdk.VKCallback
import com.vk.sdk.VKSdk
import com.vk.sdk.api.VKError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.inject

abstract class AuthSocialFragment : BaseMvpScopedFragment(R.layout.fragment_auth_social),
    AuthSocialView {

    companion object {
        /**
         * The same code starts the Google sign-in and later picks out its result in
         * onActivityResult.
         */
        private const val GOOGLE_AUTH_REQUEST_CODE = 0
    }

    protected val viewBinding by viewBinding(FragmentAuthSocialBinding::bind)

    internal val presenter: AuthSocialPresenter by moxyPresenter {
        inject<AuthSocialPresenter>().value
    }

    internal val googleAuthServices: GoogleAuthServices by inject()

    /**
     * Stops the screen event from being sent on every resume. It is reset in onDestroyView, so a
     * recreated view reports the screen once more.
     */
    private var analyticsSent: Boolean = false

    private var authListener: OnAuthListener? = null

    /**
     * Stays null until the first connection error inflates the stub. It is cleared with the view
     * because it holds views from the destroyed hierarchy.
     */
    private var errorViewBinding: LayoutFullScreenAuthErrorBinding? = null

    val utils: PreferenceUtils by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitle()
        initButtons()
        initListeners()
        initAdditional()
    }

    override fun onResume() {
        super.onResume()
        if (!analyticsSent) {
            analytics.screen(screenAnalytics)
            analyticsSent = true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement OnAuthListener, this is null and the analytics and auth
        // callbacks are skipped.
        authListener = context as? OnAuthListener
    }

    override fun onDetach() {
        authListener = null
        super.onDetach()
    }

    override fun onDestroy() {
        // Released in onDestroy, not onDestroyView, so the services last as long as the fragment
        // instance, not its view.
        googleAuthServices.destroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        analyticsSent = false
        errorViewBinding = null
        super.onDestroyView()
    }

    @Suppress("OverridingDeprecatedMember")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // VKSdk.onActivityResult runs first and returns true when it takes the result. Only
        // results it leaves alone, and only while attached, reach the Google branch.
        if (!isVkResult(requestCode, resultCode, data) && isAdded) {
            super.onActivityResult(requestCode, resultCode, data)
            when (requestCode) {
                GOOGLE_AUTH_REQUEST_CODE -> {
                    val result = googleAuthServices.getAuthResult(data)
                    googleSignIn(result)
                }
            }
        }
    }

    abstract fun initTitle()

    abstract fun initButtons()

    abstract fun initAdditional()

    override fun onAuthViaGoogle(model: UserAuthModel) {
        sendAuthAnalytics(model.created, "google")
        setProgressVisible(false)
        onAuth(model)
    }

    override fun onAuthViaVK(model: UserAuthModel) {
        sendAuthAnalytics(model.created, "vk")
        setProgressVisible(false)
        onAuth(model)
    }

    override fun onInnerError() {
        viewBinding.txtToast.showResultToast(ToastResultStateEnum.FAIL, R.string.error_inner)
    }

    override fun onAuthConnectionError() {
        setProgressVisible(false)
        viewBinding.txtToast.showResultToast(
            ToastResultStateEnum.FAIL,
            R.string.connection_error_oops
        )
        // A ViewStub inflates only once, so the binding is made on the first error and reused
        // afterwards.
        if (errorViewBinding == null) initErrorLayout()
        viewBinding.ltContent.visible(false)
        errorViewBinding?.run { root?.visible(true) }
    }

    override fun onUserBannedAuthError(banUntil: String) {
        setProgressVisible(false)
        requireContext().showErrorUserBannedDialog(banUntil) {
            // Passed to the dialog as a callback, which logs the ban event against this screen.
            analytics.event(Event.BAN.apply(), screenAnalytics)
        }
    }

    // Returns true when the VK SDK has handled the activity result.
    private fun isVkResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = VKSdk.onActivityResult(
        requestCode,
        resultCode,
        data,
        object : VKCallback<VKAccessToken> {
            override fun onResult(res: VKAccessToken?) {
                res?.accessToken?.let {
                    // The vkApp value is "livescore" only in ad builds and null otherwise.
                    presenter.authByVk(
                        token = it,
                        vkApp = if (utils.isAdBuild()) "livescore" else null
                    )
                }
            }

            override fun onError(error: VKError?) {
                // The callback can fire after the fragment is gone, and touching viewBinding then
                // would fail.
                if (this@AuthSocialFragment.isAdded) {
                    setProgressVisible(false)
                    viewBinding.txtToast.showResultToast(
                        ToastResultStateEnum.FAIL,
                        R.string.connection_error_oops
                    )
                }
            }
        },
    )

    private fun sendAuthAnalytics(isRegisteredUser: Boolean, type: String) {
        when {
            // created is true for a newly made account, so it counts as a sign-up. Otherwise it
            // counts as a sign-in.
            isRegisteredUser -> authListener?.sendSignUpViaAnalytics(type)
            else -> authListener?.sendAuthViaAnalytics(type)
        }
    }

    private fun googleSignIn(result: GoogleSignInResult?) {
        if (result?.isSuccess == true) {
            // Waits until the view lifecycle is resumed. The token is fetched on the IO
            // dispatcher, then the flow goes back to the main thread to call the presenter.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                val token = withContext(Dispatchers.IO) {
                    googleAuthServices.getToken(result)
                }
                if (token != null) {
                    presenter.authByGoogle(token)
                } else if (isAdded) {
                    setProgressVisible(false)
                    toast(R.string.connection_error_oops)
                }
            }
        } else if (isAdded) {
            setProgressVisible(false)
            toast(R.string.connection_error_oops)
        }
    }

    override fun setProgressVisible(visible: Boolean) {
        with(viewBinding) {
            // Progress and content are never shown together: true shows the spinner and hides the
            // form.
            incProgress.root.visible(visible)
            ltContent.visible(!visible)
        }
    }

    private fun onAuth(userAuth: UserAuthModel) {
        // The flag is inverted: true for an existing account, false for one just created.
        authListener?.onAuth(!userAuth.created)
    }

    private fun initErrorLayout() {
        val errorViewBinding =
            LayoutFullScreenAuthErrorBinding
                .bind(viewBinding.vsError.inflate())
                .also {
                    // The retry button only shows the form again and hides the error layout. The
                    // user must start sign-in again.
                    it.fabReply.setOnClickListener { view ->
                        viewBinding.ltContent.visible(true)
                        it.root.visible(false)
                    }
                }
        this.errorViewBinding = errorViewBinding
    }

    private fun initListeners() {
        with(viewBinding) {
            btnAuthGoogle.setOnClickListener {
                // Progress shown here is hidden later by the success or error callbacks.
                setProgressVisible(true)
                googleAuthServices.auth(requireActivity(), requestCode = GOOGLE_AUTH_REQUEST_CODE)
            }

            btnAuthVk.setOnClickListener {
                setProgressVisible(true)
                // Opens VK login from the host activity. Its result comes back through
                // onActivityResult and isVkResult.
                activity?.let { VKSdk.login(it) }
            }
        }
    }
}
