/*
 * Loads the bookmaker description once on the IO scheduler and passes it to the view state.
 * showError is sent both for failures, which are also logged, and for a description with no body
 * items.
 */
package com.valvorix.betting.rb.presentation.screen.description

import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.rb.domain.interactor.description.BookDescriptionInteractor
import com.valvorix.betting.utils.subscribeIoObserveMain

class BookDescriptionPresenter(private val bookDescriptionInteractor: BookDescriptionInteractor) :
    BaseMvpPresenter<BookDescriptionView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs only on the first attach; later reattaches get the result replayed from the view
        // state instead of reloading it.
        loadDescription()
    }

    private fun loadDescription() {
        addToDisposables {
            bookDescriptionInteractor.loadBookDescription()
                .filter { it.structuredBodyItems.isNotEmpty() }
                .subscribeIoObserveMain()
                .subscribe(
                    { viewState.showContent(it) },
                    {
                        viewState.showError()
                        AppLogger.error(it)
                    },
                    {
                        // An empty description completes without a value
                        viewState.showError()
                    }
                )
        }
    }
}
