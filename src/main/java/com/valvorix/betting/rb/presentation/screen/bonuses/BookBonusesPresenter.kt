/*
 * Loads a book's bonus list through the interactor, first when the view attaches and then page by
 * page on request, and pushes each result to the view state. Both loads share the loading flag:
 * subscribing sets it, which disables pull-to-refresh, and doFinally clears it. loadMore does
 * nothing while the flag is set. Refresh is turned back on only after a result whose items include
 * no Progress entry, or after a failed loadMore. Expand and collapse changes go straight to the
 * interactor, with no view update here.
 */
package com.valvorix.betting.rb.presentation.screen.bonuses

import com.valvorix.betting.adapter.item.Progress
import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.rb.domain.interactor.bonuses.BookBonusesInteractor
import com.valvorix.betting.rb.domain.model.BookBonusModel
import com.valvorix.betting.utils.subscribeIoObserveMain

class BookBonusesPresenter(
    private val bookBonusesInteractor: BookBonusesInteractor,
    private val bookId: String
) : BaseMvpPresenter<BookBonusesView>() {

    // Pull-to-refresh is disabled while a request is running
    private var loading: Boolean = false
        set(value) {
            field = value
            // Only true touches the view here; clearing the flag never re-enables refresh, which
            // happens only after a load's result.
            if (value) viewState.setRefreshEnabled(false)
        }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Moxy calls this once per presenter, so the first page is requested on the first attach
        // and not again when a view reattaches.
        loadData()
    }

    fun loadData() {
        addToDisposables {
            bookBonusesInteractor.loadBonuses(bookId)
                .subscribeIoObserveMain()
                .doOnSubscribe { loading = true }
                .doFinally { loading = false }
                .subscribe({ (bonuses, hasMore) ->
                    viewState.setBonusesData(bonuses, hasMore)
                    // For example, a result of two bonuses followed by a Progress item leaves
                    // refresh disabled.
                    if (bonuses.none { it is Progress }) {
                        viewState.setRefreshEnabled(true)
                    }
                }, {
                    // A failed full load leaves refresh disabled, while a failed loadMore turns it
                    // back on.
                    viewState.setRefreshEnabled(false)
                    AppLogger.error(it)
                    viewState.showError()
                })
        }
    }

    fun loadMore() {
        // The flag is set on subscribe, so this stops page requests from overlapping while any
        // load is still running.
        if (loading) return
        addToDisposables {
            bookBonusesInteractor.loadMoreBonuses(bookId)
                .subscribeIoObserveMain()
                .doOnSubscribe { loading = true }
                .doFinally { loading = false }
                .subscribe({ (bonuses, hasMore) ->
                    viewState.setBonusesData(bonuses, hasMore)
                    if (bonuses.none { it is Progress }) {
                        viewState.setRefreshEnabled(true)
                    }
                }, {
                    viewState.setRefreshEnabled(true)
                    AppLogger.error(it)
                    viewState.showLoadMoreError()
                })
        }
    }

    fun bonusExpandStatusChange(bookBonusModel: BookBonusModel) {
        bookBonusesInteractor.bonusExpandStatusChange(bookBonusModel)
    }

}
