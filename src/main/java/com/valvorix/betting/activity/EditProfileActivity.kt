/*
 * Shows the signed-in user's profile for editing and sends the changes to the server. On creation,
 * it builds a request body keyed by the user id and fills the name and about fields from the
 * cached profile. Text edits and avatar uploads write into that shared body and show or hide the
 * save item. Saving passes the body to the presenter. On success, the profile is cached as JSON,
 * broadcast as a sticky event, and the screen closes.
 */
package com.valvorix.betting.activity

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.text.Editable
import android.text.TextWatcher
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.valvorix.betting.App
import com.valvorix.betting.R
import com.valvorix.betting.data.body.UserCreateProfileBody
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.di.subcomponent.user.profile.edit.EditModule
import com.valvorix.betting.event.UpdateProfileEvent
import com.valvorix.betting.model.AttachmentModel
import com.valvorix.betting.model.UserProfileModel
import com.valvorix.betting.presenter.impl.EditProfilePresenterImpl
import com.valvorix.betting.ui.CircleTransform
import com.valvorix.betting.utils.ImageUtils
import com.valvorix.betting.utils.PreferenceUtils
import com.valvorix.betting.utils.getTrimValue
import com.valvorix.betting.view.EditProfileView
import com.valvorix.betting.view.FileView
import kotlinx.android.synthetic.main.activity_edit_profile.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.toast
import java.io.File
import javax.inject.Inject

class EditProfileActivity : UploadActivity(), EditProfileView, FileView {
    @Inject
    lateinit var editProfilePresenter: EditProfilePresenterImpl

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var utils: PreferenceUtils

    /**
     * Created only when a signed-in user with a non-null id exists; while it is null, every write
     * to it is skipped and the save item does nothing.
     */
    private var body: UserCreateProfileBody? = null

    override fun getHasData() = true

    override val chooser: Intent
        get() = Intent.createChooser(ImageUtils.galleryImageIntent, getString(R.string.select_image))

    override fun getLayoutResource() = R.layout.activity_edit_profile

    override fun injectDependencies(applicationComponent: ApplicationComponent) {
        applicationComponent.plus(EditModule(this)).injectTo(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The inner `it` is the user id, not the user; it becomes the data id of the request.
        App.instance.user?.let {
            it.userId?.let {
                body = UserCreateProfileBody()
                body?.data?.id = it
            }
        }

        // The menu must be inflated before any text is set, because the change check looks up the
        // save item in this menu.
        toolbar.inflateMenu(R.menu.toolbar_edit)
        toolbar.title = getString(R.string.edit_profile)
        toolbar.setNavigationIcon(R.drawable.ic_back)

        toolbar.setNavigationOnClickListener { onBackPressed() }

        toolbar.setOnMenuItemClickListener {
            // Returning false does not mark the click as handled; the body is sent with whatever
            // fields were copied into it.
            body?.let { editProfilePresenter.editUserProfile(it) }
            false
        }

        setUserAvatarFromUrl(App.instance.profile?.avatar)

        fabPhoto.setOnClickListener { verifyStoragePermissions(this) }

        // Listeners are attached before the fields are prefilled, so the prefill itself runs the
        // check. Because the values match the profile, the save item stays hidden.
        etAbout.addTextChangedListener(textChangeListener)
        etUsername.addTextChangedListener(textChangeListener)

        val profile = App.instance.profile
        profile?.let {
            it.name?.let { etUsername.setText(it) }
            it.about?.let { etAbout.setText(it) }
        }

    }

    /**
     * A property initializer, so it already exists when onCreate attaches it.
     */
    private val textChangeListener: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            checkFieldsForChanges()
        }
    }

    override fun onInternetConnectionError() {
        super<EditProfileView>.onInternetConnectionError()
    }

    override fun onInnerError() {
        toast(R.string.error_occurred)
    }

    override fun onEmptyViewConnectionError() {
    }

    override fun onDataViewConnectionError() {
        Snackbar.make(svParentView, getString(R.string.refresh_failed_message), Snackbar.LENGTH_SHORT).show()
    }

    override fun onEditProfile(model: UserProfileModel) {
        toast(R.string.saved)

        // Keeps the returned model as JSON in preferences, so the saved profile outlives this
        // screen.
        utils.profile = Gson().toJson(model)

        // Sticky, so a subscriber that registers after this screen finishes still receives the
        // updated model.
        EventBus.getDefault().postSticky(UpdateProfileEvent(model))
        finish()
    }

    // Copies edited fields into the request body and shows the save action while a field differs from the stored profile
    // or an uploaded avatar is pending
    private fun checkFieldsForChanges() {
        val miSave = toolbar.menu.findItem(R.id.miEdit)
        var hasChanges = false
        val about = etAbout.getTrimValue()
        val username = etUsername.getTrimValue()

        // A missing stored value compares as "", so an empty field counts as unchanged. Reverting
        // a field hides save again but leaves the earlier value in the body.
        if (about != (App.instance.profile?.about ?: "")) {
            body?.data?.about = about
            hasChanges = true
        }

        if (username != (App.instance.profile?.name ?: "")) {
            body?.data?.name = username
            hasChanges = true
        }

        if (about != (App.instance.profile?.about ?: "") || username != (App.instance.profile?.name ?: "")) {
            hasChanges = true
        }

        // An uploaded avatar keeps save visible even when both text fields match the profile.
        miSave.isVisible = hasChanges || body?.data?.avatar != null

    }

    private fun setUserAvatarFromFile(file: File) {
        picasso.load(file).placeholder(R.drawable.placeholder).transform(CircleTransform()).into(imgAvatar)
    }

    private fun setUserAvatarFromUrl(url: String?) {
        // An empty URL becomes null, so Picasso is never asked to load an empty path.
        picasso.load(url.takeIf { !it.isNullOrEmpty() })
                .placeholder(R.drawable.placeholder)
                .transform(CircleTransform())
                .into(imgAvatar)
    }

    override fun onFileSent(model: AttachmentModel) {
        val miSave = toolbar.menu.findItem(R.id.miEdit)
        // Only the attachment id from the server goes into the body; the image itself was already
        // uploaded.
        body?.data?.avatar = model.id
        miSave.isVisible = true
    }

    /**
     * Previews the chosen local file, before its upload result arrives.
     */
    override fun onAllowedModel(model: AttachmentModel) {
        setUserAvatarFromFile(model.file)
    }

    /**
     * Hides save on a failed upload, even if text changes are pending.
     */
    override fun onFileSendConnectionError(model: AttachmentModel) {
        toolbar.menu.findItem(R.id.miEdit).isVisible = false
    }

    override fun onInnerError(model: AttachmentModel) {
        toolbar.menu.findItem(R.id.miEdit).isVisible = false
        toast(R.string.error_occurred)
    }
}
