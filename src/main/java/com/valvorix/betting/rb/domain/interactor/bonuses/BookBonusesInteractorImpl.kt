/*
 * Loads a book's bonuses from BooksRepository in pages of 20 and emits each list of display items
 * with a has-more flag. The last page info and the models loaded so far are kept between calls.
 * loadBonuses clears both when the repository call is subscribed, and loadMoreBonuses then adds
 * the next page to them. Each stream emits a placeholder first: a progress item, or the current
 * list followed by a loader.
 */
package com.valvorix.betting.rb.domain.interactor.bonuses

import com.valvorix.betting.adapter.item.LoaderItem
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.PageInfoModel
import com.valvorix.betting.rb.domain.model.BookBonusModel
import com.valvorix.betting.rb.domain.model.item.BookBonusesProgressItem
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.ErrorItem
import com.valvorix.betting.rb.domain.repository.BooksRepository
import com.valvorix.betting.utils.takeNullIfEmpty
import io.reactivex.Flowable

class BookBonusesInteractorImpl(
    private val booksRepository: BooksRepository
) : BookBonusesInteractor {

    private var pageInfoModel: PageInfoModel? = null

    private val bonusesModels: MutableList<BookBonusModel> = mutableListOf()

    override fun loadBonuses(bookId: String): Flowable<Pair<List<DisplayableItem>, Boolean>> {
        val cursor: String? = null
        return booksRepository.loadBookBonuses(bookId, LIMIT, cursor)
            .doOnSubscribe { resetData() }
            .map { (bonuses, pageInfoModel) ->
                this.pageInfoModel = pageInfoModel
                bonusesModels.addAll(bonuses)
                // An empty first page is shown as an error item, not as an empty list.
                if (bonuses.isEmpty()) getErrorData() else bonuses to pageInfoModel.hasNextPage
            }.toFlowable()
            .startWith(getLoadAllItem())
            .onErrorReturn { error ->
                AppLogger.error(error)
                // A failed first load becomes the error item. loadMoreBonuses has no such
                // fallback, so its errors reach the subscriber.
                getErrorData()
            }
    }

    override fun loadMoreBonuses(bookId: String): Flowable<Pair<List<DisplayableItem>, Boolean>> {
        // Resumes after the last loaded page. When nothing has been loaded yet, the cursor is null
        // and paging starts from the beginning.
        val cursor = pageInfoModel?.endCursor?.takeNullIfEmpty()
        return booksRepository.loadBookBonuses(bookId, LIMIT, cursor)
            .map<Pair<List<DisplayableItem>, Boolean>> { (bonuses, pageInfoModel) ->
                this.pageInfoModel = pageInfoModel
                bonusesModels.addAll(bonuses)
                // Emits a copy, so later appends don't change a list already handed out. The bonus
                // objects themselves stay shared.
                ArrayList(bonusesModels) to pageInfoModel.hasNextPage
            }.toFlowable()
            .startWith(getLoadingMoreItem())
    }

    override fun bonusExpandStatusChange(bookBonusModel: BookBonusModel) {
        // Only the first model with a matching id is flipped. An unknown id does nothing.
        bonusesModels.find { it.id == bookBonusModel.id }?.apply {
            expanded = !expanded
        }
    }

    private fun resetData() {
        pageInfoModel = null
        bonusesModels.clear()
    }

    private fun getLoadAllItem(): Pair<List<DisplayableItem>, Boolean> {
        val data = listOf(BookBonusesProgressItem())
        return data to hasNextPage()
    }

    private fun getLoadingMoreItem(): Pair<List<DisplayableItem>, Boolean> {
        val data = bonusesModels + LoaderItem()
        return data to hasNextPage()
    }

    private fun getErrorData(): Pair<List<DisplayableItem>, Boolean> {
        val data = listOf(ErrorItem())
        return data to hasNextPage()
    }

    /**
     * Until any page info is known, more pages are assumed.
     */
    private fun hasNextPage(): Boolean = pageInfoModel?.hasNextPage ?: true

    companion object {
        private const val LIMIT = 20
    }
}
