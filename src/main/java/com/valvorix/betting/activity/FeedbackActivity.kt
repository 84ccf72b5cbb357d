/*
 * Runs a feedback screen where the user enters a name, email and message, attaches up to five
 * images, and sends everything as one HTML-formatted body through FeedbackPresenter. Each edit
 * re-runs validation, which enables or disables the send menu item. Picked images are uploaded
 * through getFileAndSend, and the presenter reports each upload's outcome through FeedbackView
 * callbacks that update the attachment list. The presenter also loads FAQ items into a second
 * list, with a retry on load error, and is disposed in onDestroy; imagesInserted counts the image
 * slots in use.
 */
package com.valvorix.betting.activity

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.MenuItem
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.textfield.TextInputLayout
import com.valvorix.betting.App
import com.valvorix.betting.ConnectionError
import com.valvorix.betting.R
import com.valvorix.betting.adapter.AttachmentsAdapter
import com.valvorix.betting.adapter.SupportFaqAdapter
import com.valvorix.betting.adapter.callback.AttachmentCallback
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.data.body.FeedbackBody
import com.valvorix.betting.databinding.ActivityFeedbackBinding
import com.valvorix.betting.enums.AttachmentStateEnum
import com.valvorix.betting.listeners.EmailValidationListener
import com.valvorix.betting.listeners.TextChangeListener
import com.valvorix.betting.model.AccountModel
import com.valvorix.betting.model.AttachmentModel
import com.valvorix.betting.model.support.faq.SupportFaqModel
import com.valvorix.betting.presenter.FeedbackPresenter
import com.valvorix.betting.ui.decoration.LinearDividerItemDecoration
import com.valvorix.betting.utils.LocaleUtils
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.getTrimValue
import com.valvorix.betting.utils.isActive
import com.valvorix.betting.utils.toast
import com.valvorix.betting.utils.visible
import com.valvorix.betting.view.FeedbackView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class FeedbackActivity : UploadActivity(R.layout.activity_feedback), FeedbackView, EmailValidationListener {

    private val viewBinding by viewBinding(ActivityFeedbackBinding::bind, R.id.llRootLayout)

    private val attachmentsAdapter: AttachmentsAdapter by lazy {
        AttachmentsAdapter(callback = object : AttachmentCallback() {
            override fun onAttachmentCount(count: Int) {
                // Attaching stays possible only below five attachments, the same cap
                // handleImagesPickResult enforces: a count of 4 keeps the item active, while 5
                // disables it.
                miAttach.isActive = count < 5
            }

            override fun onRemove(position: Int) {
                // A position of -1 is ignored.
                if (position != -1) {
                    attachmentsAdapter.removeItem(position)
                    // Removing an attachment frees its slot, so getFreeSpaceForImages grows by one
                    // for the next pick.
                    imagesInserted -= 1
                }
            }

            override fun onRepeat(position: Int) {
                if (position != -1) {
                    val model = attachmentsAdapter.getItem(position)
                    // Only failed uploads are retried; tapping repeat on any other state does
                    // nothing.
                    if (model.state == AttachmentStateEnum.FAIL) {
                        sendFile(model)
                    }
                }
            }
        })
    }

    private val supportFaqAdapter by lazy {
        SupportFaqAdapter {
            // FAQ item clicks are forwarded to the presenter.
            feedbackPresenter.faqItemClick(it)
        }
    }

    /**
     * Both items are assigned in onCreate after the toolbar menu is inflated;
     * checkFieldsForChanges and the attach callback read them, so text listeners must not fire
     * before then.
     */
    private lateinit var miAttach: MenuItem
    private lateinit var miSend: MenuItem

    /**
     * The presenter receives this activity as its parameter and reports back through the
     * FeedbackView methods below.
     */
    private val feedbackPresenter: FeedbackPresenter by inject { parametersOf(this) }

    private val textChangeListener = object : TextChangeListener {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            checkFieldsForChanges()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Result launchers are registered here in onCreate, because registerForActivityResult must
        // be called before the activity is started.
        initPermissionsResultLauncher()
        initImageResultLauncher()

        viewBinding.toolbar.apply {
            setNavigationOnClickListener { onBackPressed() }
            inflateMenu(R.menu.menu_feedback)
        }
        // Fields are prefilled before the text listeners are attached, so these setText calls
        // never reach checkFieldsForChanges while miSend is still unassigned.
        App.instance.profile?.let {
            it.name?.let { name -> viewBinding.etUsername.setText(name) }
        }
        getAccount()?.let {
            // The account id is used as the email only for accounts of type "email_password".
            if (it.type == "email_password") {
                viewBinding.etEmail.setText(it.id)
            }
        }
        miAttach = viewBinding.toolbar.menu.findItem(R.id.mAttach)
        miSend = viewBinding.toolbar.menu.findItem(R.id.mSend)

        initTextChangedListeners()

        // Send starts disabled until checkFieldsForChanges finds all three fields valid.
        miSend.isActive = false
        miSend.setOnMenuItemClickListener {
            // The click is consumed even when validation fails, so nothing is sent.
            if (!isValid()) return@setOnMenuItemClickListener true

            analytics.event(Event.SUPPORT_SCREEN.applyWithParam("send"), screenAnalytics)
            // Sections are appended in a fixed order: message fields, then attachment links under
            // the "Attachments:" heading that addMessageInformation writes last, then device and
            // user details.
            StringBuilder().apply {
                addMessageInformation(this)
                addAttachments(this)
                addDeviceInformation(this)
                addUserInformation(this)

                val title = "${getString(R.string.app_name)} [Android] - feedback"

                feedbackPresenter.sendFeedBack(FeedbackBody(title, this.toString()))
            }
            true
        }
        initRecyclers()
        // Attaching first goes through the storage permission check.
        miAttach.setOnMenuItemClickListener {
            analytics.event(Event.SUPPORT_SCREEN.applyWithParam("attach"), screenAnalytics)
            verifyStoragePermissions(this)
            true
        }
        // FAQ items are requested once here; faqLoadError offers the only reload.
        feedbackPresenter.getFaqItems()
    }

    private fun getAccount(): AccountModel? = utils.account

    private fun initRecyclers() {
        viewBinding.rvAttachment.adapter = attachmentsAdapter
        // The divider is added only if the drawable resolves.
        ContextCompat.getDrawable(this, R.drawable.divider_light)?.let {
            viewBinding.rvSupportFaq
                .addItemDecoration(LinearDividerItemDecoration(it, dip(16), 0, hashSetOf(1)))
        }
        viewBinding.rvSupportFaq.adapter = supportFaqAdapter
    }

    override fun onDestroy() {
        // The presenter is disposed before super.onDestroy.
        feedbackPresenter.dispose()
        super.onDestroy()
    }

    /**
     * A missing user id or token is skipped. Each line ends with "<br />" plus a newline, so the
     * body reads as HTML and as plain text.
     */
    private fun addUserInformation(stringBuilder: StringBuilder) {
        App.instance.user?.userId?.let {
            stringBuilder.append("User id: $it<br />")
            stringBuilder.append('\n')
        }
        utils.getToken()?.let {
            stringBuilder.append("Token: $it<br />")
            stringBuilder.append('\n')
        }
    }

    private fun addDeviceInformation(stringBuilder: StringBuilder) {
        stringBuilder.append("<b>User device and app info</b><br />")
        stringBuilder.append('\n')

        stringBuilder.append("App version: 6.5.0<br />")
        stringBuilder.append('\n')

        stringBuilder.append("Package name: com.valvorix.betting<br />")
        stringBuilder.append('\n')

        stringBuilder.append("Android version: ${Build.VERSION.RELEASE}<br />")
        stringBuilder.append('\n')

        stringBuilder.append("Device: ${Build.MODEL}<br />")
        stringBuilder.append('\n')

        stringBuilder.append("Locale: ${LocaleUtils.getLanguage()}<br />")
        stringBuilder.append('\n')
    }

    private fun addAttachments(stringBuilder: StringBuilder) {
        (0 until attachmentsAdapter.itemCount)
            .map {
                attachmentsAdapter.getItem(it)
            }
            .filter { it.state == AttachmentStateEnum.SUCCESS && !it.id.isNullOrEmpty() }
            .forEachIndexed { index, model ->
                stringBuilder.append(createLink(model.id ?: "", index + 1))
                stringBuilder.append('\n')
                stringBuilder.append("<br />")
            }
    }

    /**
     * The attachment id is used directly as the link target.
     */
    private fun createLink(text: String, screenNumber: Int) = "<a href=\"$text\">Screen $screenNumber</a>"

    private fun addMessageInformation(stringBuilder: StringBuilder) {
        // User input goes into an HTML body, so it is escaped
        stringBuilder.append("<b>Username: </b> ${TextUtils.htmlEncode(viewBinding.etUsername.getTrimValue())}<br />")
        stringBuilder.append('\n')
        stringBuilder.append("<b>Email: </b> ${TextUtils.htmlEncode(viewBinding.etEmail.getTrimValue())}<br />")
        stringBuilder.append('\n')
        stringBuilder.append("<b>Message: </b> ${TextUtils.htmlEncode(viewBinding.etMessage.getTrimValue())}<br />")
        stringBuilder.append('\n')
        stringBuilder.append("<b>Attachments: </b><br />")
        stringBuilder.append('\n')
    }

    override fun getEmailError(): String = getString(R.string.auth_email_not_correct)

    override val emailEditText: EditText
        get() = viewBinding.etEmail

    override val emailInputLayout: TextInputLayout
        get() = viewBinding.tilEmail

    /**
     * Clearing the email resets the layout's error text, so an empty field is not shown as wrong.
     */
    override fun onChangeEmail() {
        checkFieldsForChanges()
        if (viewBinding.etEmail.getTrimValue().isEmpty()) {
            viewBinding.tilEmail.error = ""
        }
    }

    /**
     * Send is enabled only when the email passes validation and both username and message are
     * non-empty after trimming.
     */
    private fun checkFieldsForChanges() {
        miSend.isActive = isValidEmail() &&
            viewBinding.etUsername.getTrimValue().isNotEmpty() &&
            viewBinding.etMessage.getTrimValue().isNotEmpty()
    }

    private fun initTextChangedListeners() {
        viewBinding.etEmail.addTextChangedListener(getValidEmailListener())
        viewBinding.etUsername.addTextChangedListener(textChangeListener)
        viewBinding.etMessage.addTextChangedListener(textChangeListener)
        // This one-shot listener logs the "message" analytics event on the first edit, then
        // removes itself.
        viewBinding.etMessage.addTextChangedListener(object : TextChangeListener {
            override fun afterTextChanged(s: Editable?) {
                viewBinding.etMessage.removeTextChangedListener(this)
                analytics.event(Event.SUPPORT_SCREEN.applyWithParam("message"), screenAnalytics)
            }
        })
    }

    /**
     * Progress callbacks are intentionally empty; the screen shows no progress UI.
     */
    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    override fun onFeedbackSendConnectionError() {
        toast(R.string.connection_error_oops)
    }

    override fun onFeedbackSent() {
        toast(R.string.feedback_success)
        // A successful send closes the screen.
        finish()
    }

    override fun onProgressUpdate(progress: Int) {
    }

    override fun onFileSendConnectionError(model: AttachmentModel) {
        // The updated model replaces the matching list item, so its state shows the failure and a
        // repeat can target it.
        attachmentsAdapter.updateItem(model)
        toast(R.string.connection_error_oops)
    }

    override fun onInnerError(model: AttachmentModel) {
        attachmentsAdapter.updateItem(model)
        toast(R.string.error_inner)
    }

    override fun onInnerError() {
        toast(R.string.error_inner)
    }

    override fun onFileSent(model: AttachmentModel) {
        attachmentsAdapter.updateItem(model)
    }

    override fun onAllowedModel(model: AttachmentModel) {
        attachmentsAdapter.addItem(model)
    }

    override fun showFaqData(faqItems: List<SupportFaqModel?>?) {
        // A null list becomes empty and null entries are dropped before display.
        supportFaqAdapter.addData(faqItems.orEmpty().filterNotNull())
    }

    override fun hideFaq() {
        viewBinding.rvSupportFaq.visible(false)
        viewBinding.topDivider.visible(false)
        viewBinding.bottomDivider.visible(false)
    }

    override fun faqLoadError() {
        supportFaqAdapter.hideProgress()
        // Retry logs a refresh event, hides the error and requests the FAQ again.
        viewBinding.ltStatus.showConnectionError(ConnectionError.FULL, {
            analytics.event(Event.REFRESH.applyWithParam("button"), screenAnalytics)
            viewBinding.ltStatus.hideConnectionError()
            feedbackPresenter.getFaqItems()
        })
    }

    override fun sendQuestionClickedAnalytics(questionNumber: String?) {
        analytics.event(Event.SUPPORT_SCREEN_CLICK_QUESTION.applyWithParam(questionNumber.orEmpty()), screenAnalytics)
    }

    /**
     * This is incremented when images are picked, before their uploads finish, and decremented on
     * removal; it is never reset otherwise.
     */
    internal var imagesInserted = 0

    fun initImageResultLauncher() {
        getImagesActivityResultLauncher =
            registerForActivityResult(
                ActivityResultContracts.GetMultipleContents()
            ) {
                handleImagesPickResult(it)
            }
    }

    private fun handleImagesPickResult(imageUris: List<Uri>?) {
        // A null or empty pick result changes nothing.
        val uris = imageUris ?: return
        if (uris.isEmpty()) return

        // At most 5 images can be attached in total
        var imagesToInsert = if (uris.size > 5) 5 else uris.size

        // Example: with 3 slots used and 4 images picked, 4 exceeds the 2 free slots, so only the
        // first 2 URIs are uploaded and a toast explains the limit.
        if (imagesToInsert > getFreeSpaceForImages()) {
            imagesToInsert = getFreeSpaceForImages()
            toast(R.string.feedback_count_images)
        }

        // Slots are reserved for all accepted images before any upload starts.
        imagesInserted += imagesToInsert
        for (i in 0 until imagesToInsert) {
            val uri = uris[i]
            getFileAndSend(uri)
        }
    }

    private fun getFreeSpaceForImages(): Int {
        return 5 - imagesInserted
    }

    /**
     * The companion object is empty.
     */
    companion object
}
