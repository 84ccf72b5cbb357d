/*
 * Shows a full-screen notice built from a NotificationModel passed in the launching intent, and
 * gives no way back into the app: the close button and the back key both end the process. onCreate
 * fills the title and description, then branches on the model's type. The update branch may show
 * both buttons. The warning branch keeps only the close button, labelled with the confirm text.
 */
package com.valvorix.betting.activity

import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.R
import com.valvorix.betting.base.BaseActivity
import com.valvorix.betting.databinding.ActivityInfoBinding
import com.valvorix.betting.model.NotificationModel
import com.valvorix.betting.utils.browse
import com.valvorix.betting.utils.visible
import kotlin.system.exitProcess

class InfoActivity : BaseActivity(R.layout.activity_info) {

    /**
     * The delegate binds through InfoActivityViewBinder, which looks up llRootLayout in this
     * activity's layout.
     */
    private val viewBinding: ActivityInfoBinding by viewBinding(viewBinder = InfoActivityViewBinder(R.id.llRootLayout))

    companion object {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this extra nothing is bound and both buttons keep their layout defaults; a type
        // other than the two below binds only the texts.
        val notification = intent?.getParcelableExtra<NotificationModel>("extra_notification_new")
        notification?.let { model ->
            viewBinding.txtTitle.text = model.title
            viewBinding.txtDescription.text = model.warning
            when (notification.type) {
                "warning" -> handleInfoNotification(model)
                "update" -> handleUpdateNotification(model)
            }
        }
    }

    private fun handleUpdateNotification(model: NotificationModel) {
        // The close button shows only for a non-empty decline text, so with a null or empty
        // declineText the user can only follow the update link.
        val showClose = !model.declineText.isNullOrEmpty()
        viewBinding.btnClose.visible(showClose)
        if (showClose) bindCloseButton(model.declineText.orEmpty())
        // Falls back to the store page of this app when no update link is given
        val updateUrl = if (!model.url.isNullOrEmpty()) {
            model.url
        } else getString(R.string.app_store, packageName)
        viewBinding.btnAction.apply {
            text = model.confirmText
            setOnClickListener { browse(updateUrl, forceChooser = false) }
        }
    }

    private fun handleInfoNotification(model: NotificationModel) {
        viewBinding.btnAction.visible(false)
        bindCloseButton(model.confirmText)
    }

    private fun bindCloseButton(text: String?) {
        viewBinding.btnClose.apply {
            this.text = text
            setOnClickListener { exitApp() }
        }
    }

    /**
     * Back never finishes just this screen; it ends the process, like the close button.
     */
    override fun onBackPressed() {
        exitApp()
    }

    private fun exitApp(): Nothing = exitProcess(10)
}
