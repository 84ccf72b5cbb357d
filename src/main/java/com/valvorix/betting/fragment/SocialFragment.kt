/*
 * Signs a user in through Facebook, Google or VK, or opens an email sign-in screen, with
 * subclasses only supplying the view ids of the four buttons. onViewCreated finds the buttons in
 * the host activity and makes each click start its provider's login, setting that button's
 * progress to 50 while the attempt is pending. Provider results come back through
 * onActivityResult, and each token is passed to the injected presenter. The presenter answers
 * through the AuthSocialView callbacks, which reset the button to 0 and, for a user, save it to
 * preferences and tell the host's OnAuthListener.
 */
package com.valvorix.betting.fragment

import android.accounts.Account
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.GoogleAuthException
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.gson.Gson
import com.valvorix.betting.R
import com.valvorix.betting.data.body.UserAuthSocialBody
import com.valvorix.betting.data.net.response.StateResponse
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.di.subcomponent.user.auth.social.SocialModule
import com.valvorix.betting.listeners.OnAuthListener
import com.valvorix.betting.model.UserModel
import com.valvorix.betting.presenter.impl.AuthSocialPresenterImpl
import com.valvorix.betting.ui.button.ButtonCircularProgressButton
import com.valvorix.betting.utils.PreferenceUtils
import com.valvorix.betting.view.AuthSocialView
import com.vk.sdk.VKAccessToken
import com.vk.sdk.VKCallback
import com.vk.sdk.VKSdk
import com.vk.sdk.api.VKError
import java.io.IOException
import java.util.Arrays
import javax.inject.Inject
import kotlinx.coroutines.experimental.CommonPool
import kotlinx.coroutines.experimental.async
import org.jetbrains.anko.toast

/**
 * Implements OnConnectionFailedListener so the fragment itself can be given to enableAutoManage
 * when the Google client is built.
 */
abstract class SocialFragment : BaseFragment(), GoogleApiClient.OnConnectionFailedListener,
    AuthSocialView {

    /**
     * Created once per fragment; the same instance is registered with LoginManager and fed results
     * in onActivityResult, so both must use this field.
     */
    private val callbackManager = CallbackManager.Factory.create()

    /**
     * Never reassigned in this class, so Google sign-in uses request code 0, which
     * onActivityResult compares against.
     */
    private var RC_SIGN_IN = 0

    /**
     * Null when the host does not implement OnAuthListener; openUserProfile then still saves the
     * user but notifies no one.
     */
    private var listener: OnAuthListener? = null

    @Inject
    lateinit var presenter: AuthSocialPresenterImpl

    @Inject
    lateinit var utils: PreferenceUtils

    private var mGoogleApiClient: GoogleApiClient? = null
    private var btnFacebook: ButtonCircularProgressButton? = null
    private var btnGoogle: ButtonCircularProgressButton? = null
    private var btnVk: ButtonCircularProgressButton? = null
    private var btnEmail: ButtonCircularProgressButton? = null

    override fun injectDependencies(applicationComponent: ApplicationComponent) {
        // Fills presenter and utils through a subcomponent built with this fragment as the view,
        // so the presenter's callbacks land on the methods below.
        applicationComponent.plus(SocialModule(this)).injectTo(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        listener = context as? OnAuthListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Buttons are looked up in the activity, not the fragment's view. A null id leaves the
        // button null and gets it no click listener, while an id with no matching view fails the
        // non-null cast.
        getFacebookResId()?.let { id -> btnFacebook = activity.findViewById(id) as ButtonCircularProgressButton }
        getVkResId()?.let { id -> btnVk = activity.findViewById(id) as ButtonCircularProgressButton }
        getGoogleResId()?.let { id -> btnGoogle = activity.findViewById(id) as ButtonCircularProgressButton }
        getEmailResId()?.let { id -> btnEmail = activity.findViewById(id) as ButtonCircularProgressButton }

        // On success only a non-null token reaches the presenter, and the button keeps its
        // progress until onAuthViaFacebook or its error callback resets it.
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult?) {
                loginResult?.accessToken?.token?.let { token -> presenter.authViaFacebook(UserAuthSocialBody(token)) }
            }

            override fun onCancel() {
                setButtonProgress(btnFacebook, false)
            }

            override fun onError(exception: FacebookException?) {
                setButtonProgress(btnFacebook, false)
            }
        })

        btnEmail?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Replaces the shared container with SignInFragment and adds it to the back stack,
                // so Back returns to this screen.
                val transaction = fragmentManager.beginTransaction()
                transaction.setCustomAnimations(R.anim.old_slide_in_right, R.anim.old_slide_out_left, R.anim.old_slide_in_left, R.anim.old_slide_out_right)
                transaction.replace(R.id.ltContainer, SignInFragment())
                transaction.addToBackStack(null)
                transaction.commit()
            }
        })

        btnFacebook?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setButtonProgress(btnFacebook, true)
                // Asks only for the "email" read permission; the outcome arrives in
                // onActivityResult and is passed on through callbackManager.
                LoginManager.getInstance().logInWithReadPermissions(this@SocialFragment, Arrays.asList("email"))
            }
        })

        btnGoogle?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setButtonProgress(btnGoogle, true)

                // The client is built on the first Google click and then reused. enableAutoManage
                // ties its connection to the activity, and connection failures go to
                // onConnectionFailed.
                if (mGoogleApiClient == null) {
                    // Server client id string resource
                    val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestServerAuthCode(getString(R.string.old_server_client_id))
                        .build()
                    mGoogleApiClient = GoogleApiClient.Builder(context)
                        .enableAutoManage(activity, this@SocialFragment)
                        .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                        .build()
                }

                val signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient)
                // The result comes back to onActivityResult tagged with RC_SIGN_IN.
                startActivityForResult(signInIntent, RC_SIGN_IN)
            }
        })

        btnVk?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setButtonProgress(btnVk, true)
                VKSdk.login(activity)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // VKSdk.onActivityResult returns true when it handled the result, and only otherwise are
        // the Google and Facebook paths tried, so VK always sees a result first.
        if (!VKSdk.onActivityResult(requestCode, resultCode, data, object : VKCallback<VKAccessToken> {
                override fun onResult(res: VKAccessToken?) {
                    res?.accessToken?.let { token -> presenter.authViaVK(UserAuthSocialBody(token)) }
                }

                override fun onError(error: VKError?) {
                    setButtonProgress(btnVk, false)
                    toast(getString(R.string.connection_error_oops))
                }
            })) {
            super.onActivityResult(requestCode, resultCode, data)
            // With RC_SIGN_IN at 0, any other unhandled result that uses request code 0 is also
            // read as a Google sign-in result.
            if (requestCode == RC_SIGN_IN) {
                val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
                googleSignIn(result)
            }
            // Every result VK did not take reaches the Facebook manager, including the Google one.
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The auto-managed binding to the activity is released before the client disconnects.
        mGoogleApiClient?.stopAutoManage(activity)
        mGoogleApiClient?.disconnect()
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        setButtonProgress(btnGoogle, false)
        toast(getString(R.string.connection_error_oops))
    }

    override fun onInnerError() {
        toast(getString(R.string.error_inner))
    }

    override fun onAuthViaFacebook(pair: Pair<UserModel?, StateResponse?>?) {
        setButtonProgress(btnFacebook, false)
        openUserProfile(pair?.first, pair?.second)
    }

    override fun onAuthViaFacebookConnectionError() {
        setButtonProgress(btnFacebook, false)
        toast(getString(R.string.connection_error_oops))
    }

    override fun onAuthViaGoogle(pair: Pair<UserModel?, StateResponse?>?) {
        setButtonProgress(btnGoogle, false)
        openUserProfile(pair?.first, pair?.second)
    }

    override fun onAuthViaGoogleConnectionError() {
        setButtonProgress(btnGoogle, false)
        toast(getString(R.string.connection_error_oops))
    }

    override fun onAuthViaVK(pair: Pair<UserModel?, StateResponse?>?) {
        setButtonProgress(btnVk, false)
        openUserProfile(pair?.first, pair?.second)
    }

    override fun onAuthViaVKConnectionError() {
        setButtonProgress(btnVk, false)
        toast(getString(R.string.connection_error_oops))
    }

    /**
     * Progress 50 marks a pending login and 0 the idle state; a null button is ignored.
     */
    private fun setButtonProgress(button: ButtonCircularProgressButton?, state: Boolean) {
        if (state) {
            button?.setProgress(50)
        } else {
            button?.setProgress(0)
        }
    }

    private fun googleSignIn(result: GoogleSignInResult) {
        if (result.isSuccess) {
            // GoogleAuthUtil.getToken blocks, so the token is fetched on CommonPool. Errors are
            // sent back to the UI thread because onAuthViaGoogleConnectionError updates views and
            // shows a toast. If the fragment is detached, activity is null and the error is
            // dropped.
            async(CommonPool) {
                try {
                    // The inner async is awaited at once, so it behaves like calling
                    // getAccessToken directly inside the outer coroutine, and its exceptions reach
                    // the catch blocks below. A null token ends the attempt without any callback.
                    val token = async(CommonPool) { getAccessToken(result.signInAccount?.account) }.await()
                    token?.let { presenter.authViaGoogle(UserAuthSocialBody(it)) }
                } catch (e: GoogleAuthException) {
                    activity?.runOnUiThread { onAuthViaGoogleConnectionError() }
                } catch (e: IOException) {
                    activity?.runOnUiThread { onAuthViaGoogleConnectionError() }
                }
            }
        } else {
            setButtonProgress(btnGoogle, false)
            toast(getString(R.string.connection_error_oops))
        }
    }

    @Throws(GoogleAuthException::class, IOException::class)
    internal suspend fun getAccessToken(account: Account?): String? {
        return GoogleAuthUtil.getToken(
            context, account,
            "oauth2:profile email"
        )
    }

    private fun openUserProfile(user: UserModel?, state: StateResponse?) {
        if (user != null) {
            // Stores the user as JSON through a new PreferenceUtils built from the context, not
            // through the injected utils field.
            PreferenceUtils(context).user = Gson().toJson(user)

            // A state with profileCreated true means a new account: for example, a state with
            // profileCreated true, an avatar and a name leads to onAuthCreated with those values.
            // A null state or profileCreated false leads to onAuthExist with only the user id.
            if (state != null && state.profileCreated) {
                listener?.onAuthCreated(user.userId, state.avatar, state.name)
            } else {
                listener?.onAuthExist(user.userId)
            }
        } else {
            toast(getString(R.string.connection_error_oops))
        }
    }

    /**
     * Each of these returns the id of its button in the activity, or null to leave that login
     * option without a click handler.
     */
    abstract fun getFacebookResId(): Int?

    abstract fun getVkResId(): Int?

    abstract fun getGoogleResId(): Int?

    abstract fun getEmailResId(): Int?
}
