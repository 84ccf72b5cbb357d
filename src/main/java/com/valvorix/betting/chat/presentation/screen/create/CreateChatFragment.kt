/*
 * Runs the create-chat form, which takes a required name and an optional description. It passes
 * both to CreateChatPresenter and reacts to the presenter's callbacks: progress, an error toast, a
 * redirect to sign-in, the icon colour and success analytics. The create button is activated only
 * while the name field has text, and each text counter is shown only when its field has text.
 * Analytics record screen views on every resume, the first edit in each field, and cancel or
 * create actions, always carrying this screen's parameter map.
 */
package com.valvorix.betting.chat.presentation.screen.create

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.textfield.TextInputLayout
import com.valvorix.betting.R
import com.valvorix.betting.analytics.AnalyticsParentScreenListener
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.auth.presentation.screen.main.AuthActivity
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.databinding.FragmentCreateChatBinding
import com.valvorix.betting.enums.ToastResultStateEnum
import com.valvorix.betting.utils.LocaleUtils
import com.valvorix.betting.utils.changeActivationStatusIfNeed
import com.valvorix.betting.utils.closeKeyboard
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.getColorFromAttr
import com.valvorix.betting.utils.showResultToast
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.inject

internal class CreateChatFragment :
    BaseMvpScopedFragment(R.layout.fragment_create_chat),
    CreateChatView {

    companion object {
        fun newInstance() = CreateChatFragment()
    }

    private val viewBinding: FragmentCreateChatBinding by viewBinding(FragmentCreateChatBinding::bind)

    /**
     * Moxy calls this lambda only when it has to create the presenter, so the instance taken from
     * Koin survives view re-creation while Moxy keeps it.
     */
    private val presenter: CreateChatPresenter by moxyPresenter {
        inject<CreateChatPresenter>().value
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initTextInputs()
        initDescription()
        initButtons()
    }

    override fun onResume() {
        super.onResume()
        // The screen event is sent on every resume. The activity is also given the screen
        // parameters, but only if it implements AnalyticsParentScreenListener; otherwise the safe
        // cast skips the call.
        analytics.screen(getScreenAnalytics())
        (requireActivity() as? AnalyticsParentScreenListener)?.setScreenAnalytics(getScreenAnalytics())
    }

    override fun getScreenAnalytics(): Map<String, Any> =
        Screen.CUSTOM_CHAT.applyWithParam("editor")

    private fun initToolbar() {
        viewBinding.toolbar.setNavigationOnClickListener {
            sendAnalyticsAndBack()
        }
    }

    override fun onNotAuthError() {
        startActivity(
            requireActivity().createIntent(
                AuthActivity::class.java
            )
        )
    }

    private fun initDescription() {
        val gpDescription = viewBinding.gpDescription
        gpDescription.isVisible = LocaleUtils.isRussianLocale()
    }

    private fun initButtons() {
        viewBinding.apply {
            // The button starts disabled and not activated. The check below then derives
            // activation from the name text already present, such as text restored after
            // re-creation.
            btnCreateChat.isEnabled = false
            btnCreateChat.isActivated = false
            checkCreateButtonActivation()
            btnCreateChat.setOnClickListener {
                btnCreateChat.closeKeyboard()
                // The name is always sent as a string, possibly empty. The description is sent as
                // null only when the field's text itself is null.
                presenter.createChat(
                    etChatName.text.toString(),
                    etChatDescription.text?.toString()
                )
            }
            btnCancel.setOnClickListener {
                sendAnalyticsAndBack()
            }
        }
    }

    private fun initTextInputs() {
        // Typing analytics is sent only once per field
        var needToSendTitleAnalytics = true
        // These flags are local to each call of initTextInputs, so a re-created view sends the
        // typing events again.
        var needToSendDescriptionAnalytics = true

        viewBinding.apply {
            tilChatName.checkCounterEnabled()
            etChatName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun afterTextChanged(p0: Editable?) {
                    if (needToSendTitleAnalytics) {
                        needToSendTitleAnalytics = false
                        analytics.event(
                            Event.CHAT_EDITOR_TYPING.applyWithParam("title"),
                            getScreenAnalytics()
                        )
                    }
                    // Only changes to the name affect the create button; changes to the
                    // description never do.
                    checkCreateButtonActivation()
                    // Hiding the counter for an empty field means it appears as soon as the first
                    // character is typed.
                    tilChatName.checkCounterEnabled()
                }

            })
            tilChatDescription.checkCounterEnabled()
            etChatDescription.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun afterTextChanged(p0: Editable?) {
                    if (needToSendDescriptionAnalytics) {
                        needToSendDescriptionAnalytics = false
                        analytics.event(
                            Event.CHAT_EDITOR_TYPING.applyWithParam("description"),
                            getScreenAnalytics()
                        )
                    }
                    tilChatDescription.checkCounterEnabled()
                }

            })
        }
    }

    private fun checkCreateButtonActivation() {
        viewBinding.apply {
            btnCreateChat.changeActivationStatusIfNeed(!etChatName.text.isNullOrEmpty())
        }
    }

    private fun TextInputLayout.checkCounterEnabled() {
        // A missing editText counts as empty, so the counter is turned off.
        isCounterEnabled = !this.editText?.text.isNullOrEmpty()
    }

    /**
     * The color argument is a theme attribute, resolved here to a colour. Only the layer with id
     * background in the menu icon is tinted; if the icon is not a LayerDrawable or has no such
     * layer, nothing changes. SRC_IN keeps that layer's shape and alpha but replaces its colour.
     */
    override fun onSetChatColor(color: Int) {
        val drawable =
            (viewBinding.toolbar.menu.findItem(R.id.miChatIcon).icon as? LayerDrawable)?.findDrawableByLayerId(
                R.id.background
            )
        drawable?.setColorFilter(
            PorterDuffColorFilter(
                requireContext().getColorFromAttr(color),
                PorterDuff.Mode.SRC_IN
            )
        )
    }

    override fun onProgress(isProgress: Boolean) {
        viewBinding.apply {
            // While a request is in progress, the button group is hidden and the progress view
            // shown, so create cannot be tapped a second time.
            gpButtons.isGone = isProgress
            progress.isVisible = isProgress
        }
    }

    override fun onDefaultError() {
        viewBinding.apply {
            // Any error from the presenter other than the auth case ends up as this fail toast,
            // which stays on the form.
            txtToast.showResultToast(
                ToastResultStateEnum.FAIL,
                R.string.create_chet_error
            )
        }
    }

    override fun sendSuccessCreateAnalytics() {
        analytics.event(
            Event.CHAT_EDITOR.applyWithParam("create"),
            getScreenAnalytics()
        )
    }

    /**
     * The toolbar's back icon and the cancel button both come here, so the cancel event is
     * recorded before the activity handles back.
     */
    private fun sendAnalyticsAndBack() {
        analytics.event(
            Event.CHAT_EDITOR.applyWithParam("cancel"),
            getScreenAnalytics()
        )
        requireActivity().onBackPressed()
    }

}
