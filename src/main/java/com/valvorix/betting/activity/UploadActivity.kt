/*
 * Base screen that requests image-read permission, opens an image picker, converts the chosen Uri
 * to a local file and hands it to the presenter for upload. Control runs from
 * verifyStoragePermissions, through the permission launcher when needed, to the image launcher,
 * whose result a subclass passes to getFileAndSend. Only files up to 5120 KB continue: the
 * subclass sees the model through onAllowedModel, then sendFile marks it LOAD and uploads it.
 * Nothing here assigns getImagesActivityResultLauncher, so subclasses register it, and they call
 * initPermissionsResultLauncher, before permission checks start.
 */
package com.valvorix.betting.activity

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.valvorix.betting.R
import com.valvorix.betting.base.BaseScopedActivity
import com.valvorix.betting.data.progress.ProgressCallbacks
import com.valvorix.betting.enums.AttachmentStateEnum
import com.valvorix.betting.model.AttachmentModel
import com.valvorix.betting.presenter.SendFilePresenter
import com.valvorix.betting.utils.PathUtils
import com.valvorix.betting.utils.toast
import com.valvorix.betting.view.FileView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.io.File

// Base activity that picks an image, checks its size and uploads it

abstract class UploadActivity(@LayoutRes layoutId: Int) : BaseScopedActivity(layoutId), FileView, ProgressCallbacks {

    companion object

    /**
     * Takes a MIME type string; while it is null, the safe-call launch makes picking a silent
     * no-op.
     */
    protected var getImagesActivityResultLauncher: ActivityResultLauncher<String>? = null
    private var requestPermissionActivityResultLauncher: ActivityResultLauncher<String>? = null

    /**
     * Koin builds the presenter with this activity as parameter, lazily on first use.
     */
    private val sendFilePresenter: SendFilePresenter by inject { parametersOf(this) }

    /** Android 13 reads others' pictures under READ_MEDIA_IMAGES; it grants READ_EXTERNAL_STORAGE no more. */
    private val readImagesPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE

    abstract fun onAllowedModel(model: AttachmentModel)

    override fun onDestroy() {
        // The presenter is disposed and both launchers are unregistered before super.onDestroy,
        // and the fields are nulled so no later call can reach a dead registry.
        sendFilePresenter.dispose()
        getImagesActivityResultLauncher?.unregister()
        getImagesActivityResultLauncher = null
        requestPermissionActivityResultLauncher?.unregister()
        requestPermissionActivityResultLauncher = null
        super.onDestroy()
    }

    // size in kilobytes
    private fun getFileSize(file: File): Long = file.length() / 1024

    /**
     * Because the size is floored to whole KB, any file under 5,243,904 bytes passes, while
     * exactly 5,243,904 bytes (5121 KB) is refused.
     */
    private fun isAllowedFileSize(fileSize: Long): Boolean = fileSize <= 5120L

    protected fun getFileAndSend(uri: Uri) {
        // When no local path can be resolved, the method returns silently with no toast.
        val filePath = PathUtils.getPath(this, uri)
        if (filePath != null) {
            //Check file size
            val file = File(filePath)
            val fileSize = getFileSize(file)
            if (isAllowedFileSize(fileSize)) {
                val attachmentModel = AttachmentModel(uri = uri, file = file, size = fileSize)
                // The subclass gets the model before sendFile sets its state to LOAD, so it can
                // show the item before the upload starts.
                onAllowedModel(attachmentModel)
                sendFile(attachmentModel)
            } else {
                toast(this, R.string.feedback_error_too_large_file)
            }
        }
    }

    fun sendFile(attachmentModel: AttachmentModel) {
        attachmentModel.state = AttachmentStateEnum.LOAD
        sendFilePresenter.sendFile(attachmentModel, this)
    }

    /**
     * Only the read permission is checked against the given activity; the request itself and the
     * picker both go through this activity's launchers.
     */
    fun verifyStoragePermissions(activity: Activity) {
        // Check if we have read permission
        val permission: Int = ContextCompat.checkSelfPermission(
            activity,
            readImagesPermission
        )

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            requestPermissionActivityResultLauncher?.launch(readImagesPermission)
        } else {
            startPickImage()
        }
    }

    private fun startPickImage() {
        getImagesActivityResultLauncher?.launch("image/*")
    }

    /**
     * AndroidX requires registerForActivityResult before the activity reaches STARTED, so call
     * this during creation; a denied permission simply ends the flow.
     */
    protected fun initPermissionsResultLauncher() {
        requestPermissionActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { result ->
            if (result) startPickImage()
        }
    }
}
