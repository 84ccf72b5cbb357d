/*
 * Lets the user edit their display name, bio and avatar, and shows the account email for
 * email-and-password accounts. onCreate fills the fields from the cached App.instance.profile. The
 * text watcher then normalizes the input, compares it with that profile, records changed values in
 * newName and newAbout, and toggles the Save menu item. Picking an image goes through the upload
 * callbacks: onAllowedModel previews the file, and onFileSent records its id in newAvatar. Save
 * passes all three pending values to the presenter; on success onEditProfile caches and broadcasts
 * the result, then closes the screen.
 */
package com.valvorix.betting.user.presentation.screen.edit_profile

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.App
import com.valvorix.betting.R
import com.valvorix.betting.activity.UploadActivity
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.databinding.ActivityEditProfileBinding
import com.valvorix.betting.event.UpdateProfileEvent
import com.valvorix.betting.model.AccountModel
import com.valvorix.betting.model.AttachmentModel
import com.valvorix.betting.model.ProfileExtendedModel
import com.valvorix.betting.ui.OnPasteListener
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.getColorFromRes
import com.valvorix.betting.utils.getTrimValue
import com.valvorix.betting.utils.loadRoundedSquareLogo
import com.valvorix.betting.utils.toast
import com.valvorix.betting.utils.visible
import com.valvorix.betting.verification.presentation.screen.flow.VerificationFlowActivity
import kotlin.LazyThreadSafetyMode
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class EditProfileActivity : UploadActivity(R.layout.activity_edit_profile), EditProfileView {

    /**
     * The binding is bound from the llContent view, not from the activity's root.
     */
    private val viewBinding: ActivityEditProfileBinding by viewBinding(ActivityEditProfileBinding::bind, R.id.llContent)
    /**
     * Collapses runs of spaces to one, so "Ann   Lee" compares and saves as "Ann Lee".
     */
    private val space = Regex(" +")
    /**
     * Collapses consecutive line breaks in the bio, so "a\n\n\nb" becomes "a\nb".
     */
    private val nl = Regex("\\n+")
    /**
     * Holds the last accepted attachment so the retry button can resend it; it is only assigned in
     * onAllowedModel.
     */
    private lateinit var model: AttachmentModel
    /**
     * Pending edits that are sent on Save; null means the field has not been changed. newAvatar
     * holds the uploaded attachment's id, not a URI.
     */
    private var newName: String? = null
    private var newAvatar: String? = null

    /**
     * The 16dp corner radius is computed once, on first use, with no synchronization.
     */
    private val profileRadius by lazy(LazyThreadSafetyMode.NONE) { dip(16).toFloat() }

    /**
     * Koin passes this activity to the presenter as its view.
     */
    private val editProfilePresenter by inject<EditProfilePresenter> { parametersOf(this) }

    override fun showProgress() {
        viewBinding.progress.visible(true)
    }

    override fun hideProgress() {
        viewBinding.progress.visible(false)
    }

    override fun onProgressUpdate(progress: Int) {
        viewBinding.progress.progress = progress
    }

    private var newAbout: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both launchers are registered in onCreate, because activity-result launchers must be
        // registered before the activity is started.
        initPermissionsResultLauncher()
        initImageResultLauncher()
        with(viewBinding.progress) {
            strokeWidth = dip(2)
            setColor(getColorFromRes(R.color.clPrimaryMain))
        }
        with(viewBinding.toolbar) {
            inflateMenu(R.menu.menu_edit_profile)
            setNavigationOnClickListener { onBackPressed() }
            // Any menu item tap submits the pending values; returning false reports the click as
            // not consumed.
            setOnMenuItemClickListener {
                editProfilePresenter.updateUserProfile(newName, newAvatar, newAbout)
                false
            }
        }
        setUserAvatarFromUrl(App.instance.profile?.avatar)
        viewBinding.fabPhoto.setOnClickListener { verifyStoragePermissions(this) }
        App.instance.profile?.let {
            viewBinding.etUsername.setText(it.name)
            it.about?.let { about ->
                viewBinding.etAbout.setText(about)
                // The character counter appears only past 120 characters, the same threshold
                // isVisibleCounter uses while typing.
                viewBinding.ltAbout.isCounterEnabled = about.length > 120
            }
        }
        // Retry resends the stored attachment, so it relies on onAllowedModel having run first.
        viewBinding.ltReplay.setOnClickListener {
            viewBinding.ltReplay.visibility = View.INVISIBLE
            sendFile(model)
        }
        with(viewBinding.etAbout) {
            // The watchers are attached after the initial setText calls, so prefilling the fields
            // does not mark them as changed.
            addTextChangedListener(textChangeListener)
            setOnPasteListener(pasteListener)
        }
        with(viewBinding.etUsername) {
            addTextChangedListener(textChangeListener)
        }

        App.instance.user?.let { handleAccount(it.sessionId) }

    }

    /**
     * GetContent yields a null uri when the picker is cancelled, and nothing is sent in that case.
     */
    fun initImageResultLauncher() {
        getImagesActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.GetContent()){ uri ->
                uri?.let { getFileAndSend(it) }
            }
    }

    override fun onDestroy() {
        // The presenter is disposed before super.onDestroy, while the activity is still intact.
        editProfilePresenter.dispose()
        super.onDestroy()
    }

    private fun getAccount(): AccountModel? = utils.getAccount()

    /**
     * The email block appears only when there is a session and the account type is
     * "email_password", with the account id shown as the email. An unconfirmed account also gets
     * an error on the field and a link that opens the verification flow.
     */
    private fun handleAccount(session: String?) {
        if (session != null) {
            val account = getAccount()
            if (account != null && account.type == "email_password"){
                viewBinding.ltEmail.visibility = View.VISIBLE
                viewBinding.etEmail.setText(account.id)
                if (!account.confirmed){
                    with(viewBinding.txtPasswordRequest){
                        visible(true)
                        setOnClickListener { startActivity(createIntent<VerificationFlowActivity>()) }
                    }
                    viewBinding.tilEmail.error = getString(R.string.settings_email_not_confirmed)
                }
            }
        }
    }

    override fun onInnerError() {
        toast(R.string.error_inner)
    }

    /**
     * The profile is cached and then posted as a sticky event, so subscribers that register later
     * still receive it. After that, one analytics event is logged for each field that was sent,
     * and the screen closes.
     */
    override fun onEditProfile(model: ProfileExtendedModel) {
        toast(R.string.profile_edit_successful)
        utils.userProfile = model
        EventBus.getDefault().postSticky(UpdateProfileEvent(model))
        if (newName != null) analytics.event(Event.PROFILE_EDIT.applyWithParam("name"), Screen.SETTINGS.apply())
        if (newAvatar != null) analytics.event(Event.PROFILE_EDIT.applyWithParam("photo"), Screen.SETTINGS.apply())
        if (newAbout != null) analytics.event(Event.PROFILE_EDIT.applyWithParam("about"), Screen.SETTINGS.apply())
        finish()
    }

    override fun onEditProfileConnectionError() {
        toast(R.string.connection_error_oops)
    }

    /**
     * Both fields are trimmed and whitespace-collapsed, then compared with the cached profile,
     * where a missing value counts as "". For example, with a cached name "Ann", typing "Ann
     * Lee" records newName = "Ann Lee".
     */
    private fun checkFieldsForChanges() {
        val item = viewBinding.toolbar.menu.findItem(R.id.miEdit)
        val about = viewBinding.etAbout.getTrimValue().replace(space, " ").replace(nl, "\n")
        val name = viewBinding.etUsername.getTrimValue().replace(space, " ")
        if (about != (App.instance.profile?.about ?: "")) newAbout = about
        if (name != (App.instance.profile?.name ?: "")) newName = name
        // Save is shown while the name or bio differs from the cached profile, or an uploaded avatar is pending.
        item.isVisible = (about != (App.instance.profile?.about ?: "")) || (name != (App.instance.profile?.name ?: "")) || newAvatar != null

    }

    /**
     * A null uri leaves the current avatar unchanged.
     */
    private fun setUserAvatarFromFile(uri: Uri?) {
        uri?.let {
            viewBinding.imgAvatar.loadRoundedSquareLogo(
                icon = it,
                placeholderResId = R.drawable.ic_avatar_placeholder_new_design,
                cornerRadius = profileRadius
            )
        }
    }

    private fun setUserAvatarFromUrl(url: String?) {
        viewBinding.imgAvatar.loadRoundedSquareLogo(
            logoPath = url,
            placeholderResId = R.drawable.ic_avatar_placeholder_new_design,
            cornerRadius = profileRadius
        )
    }

    /**
     * A finished upload enables Save even when no text has changed, because newAvatar now carries
     * the attachment id.
     */
    override fun onFileSent(model: AttachmentModel) {
        val item = viewBinding.toolbar.menu.findItem(R.id.miEdit)
        newAvatar = model.id
        item.isVisible = true
    }

    /**
     * The local file is shown as the avatar preview, and the model is kept for a possible retry.
     */
    override fun onAllowedModel(model: AttachmentModel) {
        this.model = model
        setUserAvatarFromFile(model.uri)
    }

    /**
     * A failed upload hides Save and shows the retry control; newAvatar keeps whatever value it
     * had before.
     */
    override fun onFileSendConnectionError(model: AttachmentModel) {
        viewBinding.ltReplay.visibility = View.VISIBLE
        viewBinding.toolbar.menu.findItem(R.id.miEdit).isVisible = false

    }

    override fun onInnerError(model: AttachmentModel) {
        viewBinding.ltReplay.visibility = View.VISIBLE
        viewBinding.toolbar.menu.findItem(R.id.miEdit).isVisible = false
        toast(R.string.error_inner)
    }

    /**
     * Shared by both fields; only onTextChanged does anything, re-running the change check on
     * every edit.
     */
    private val textChangeListener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            checkFieldsForChanges()
            viewBinding.ltAbout.isCounterEnabled = isVisibleCounter
        }
    }

    private val pasteListener = object : OnPasteListener {
        override fun onPaste() {
            // A paste into the bio scrolls its layout if needed.
            viewBinding.ltAbout.scrollIfNeeded()
        }
    }

    /**
     * True above 120 characters, with null text counted as 0; for example, 121 characters gives
     * true and exactly 120 gives false.
     */
    private val isVisibleCounter: Boolean
        get() {
            val text = viewBinding.etAbout.text
            val count = text?.length ?: 0
            return count > 120
        }

    private companion object

}
