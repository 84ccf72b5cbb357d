/*
 * Shows a bookmaker's pros and cons as plain text lines in two cards inside a horizontal scroll,
 * and passes that scroll's movements to the caller's listener. Each view holder subscribes to the
 * scroll when its row is attached and disposes the subscription on detach. Bind refills both cards
 * from the item every time.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.book

import android.widget.LinearLayout
import android.widget.TextView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.databinding.ItemBookProsConsBinding
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.rb.domain.model.BookProsConsModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.ui.HorizontalScrollViewWithScrollListener
import com.valvorix.betting.utils.visible
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The bookmaker's pros and cons side by side in a horizontal scroll; a card without lines is
 * hidden.
 */
object BookProsConsDelegate {

    fun bookProsConsDelegate(
        prosConsScrollListener: (HorizontalScrollViewWithScrollListener.Scroll) -> Unit
    ): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding<BookProsConsModel, DisplayableItem, ItemBookProsConsBinding>(
            { layoutInflater, root -> ItemBookProsConsBinding.inflate(layoutInflater, root, false) },
            { item, _, _ -> item is BookProsConsModel }
        ) {
            // There is one of these per view holder, since this block runs once for each created
            // holder.
            var scrollDisposable: Disposable? = null
            // Scroll reports only while the row is on screen.
            onViewAttachedToWindow {
                scrollDisposable = binding.scroll.subscribeToScrollChanges()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ prosConsScrollListener(it) }, { AppLogger.error(it) })
            }
            // Disposing here stops a detached or recycled row from reporting, and leaves each new
            // attach with a single subscription.
            onViewDetachedFromWindow {
                scrollDisposable?.dispose()
                binding.scroll.dispose()
            }
            bind {
                bindLines(binding.ltBookPros, item.pros)
                bindLines(binding.ltBookCons, item.cons)
                binding.cvBookPros.visible(item.pros.isNotEmpty())
                binding.cvBookCons.visible(item.cons.isNotEmpty())
            }
        }
    }

    private fun bindLines(container: LinearLayout, lines: List<String>) {
        // Holders are reused, so the old lines are cleared first, or the previous item's lines
        // would stay above the new ones. For example, pros = ["Fast payouts", "Live bets"] leaves
        // two TextViews in this container.
        container.removeAllViews()
        lines.forEach { line ->
            container.addView(TextView(container.context).apply { text = line })
        }
    }
}
