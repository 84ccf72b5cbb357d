/*
 * Uploads one attachment through the repository with a progress callback, showing a progress
 * indicator while the request runs. It writes the outcome into the attachment model before handing
 * it back to the view. Connection failures and other errors reach separate view callbacks.
 */
package com.valvorix.betting.presenter.impl

import com.valvorix.betting.data.progress.ProgressCallbacks
import com.valvorix.betting.enums.AttachmentStateEnum
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.AttachmentModel
import com.valvorix.betting.presenter.SendFilePresenter
import com.valvorix.betting.repository.FileRepository
import com.valvorix.betting.utils.subscribeIoObserveMain
import com.valvorix.betting.view.FileView
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class SendFilePresenterImpl(
    val repository: FileRepository,
    val view: FileView
) : SendFilePresenter {

    override val disposables = CompositeDisposable()

    override fun sendFile(attachment: AttachmentModel, callback: ProgressCallbacks) {
        launch {
            repository.sendFile(attachment, callback)
                .subscribeIoObserveMain()
                .doOnSubscribe {
                    view.showProgress()
                }
                .subscribe({ fileModel ->
                    view.hideProgress()
                    // The same attachment object is changed in place, taking the server-assigned
                    // id and SUCCESS state, so the view receives the updated instance.
                    attachment.id = fileModel.id
                    attachment.state = AttachmentStateEnum.SUCCESS
                    view.onFileSent(attachment)
                }, { error ->
                    view.hideProgress()
                    AppLogger.error(error)
                    // FAIL is set before branching, so both error callbacks receive an attachment
                    // already marked as failed.
                    attachment.state = AttachmentStateEnum.FAIL
                    if (error is UnknownHostException || error is SocketTimeoutException)
                        view.onFileSendConnectionError(attachment)
                    else
                        view.onInnerError(attachment)
                })
        }
    }
}
