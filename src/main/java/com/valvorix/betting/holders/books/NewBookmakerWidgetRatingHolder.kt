/*
 * Fills one item of a top-bookmakers widget with a BookmakerModel. The click listeners are set
 * once in init and read the model stored by the latest bind call, so a recycled holder always
 * reports its current bookmaker. bind stores the model first and then passes the views to
 * TopBooksWidgetItemDelegate helpers for background, partner badge, logo, position, bonus and
 * reviews. The two margins and the typeface are built once per holder and handed to the bonus
 * helper on every bind.
 */
package com.valvorix.betting.holders.books

import android.graphics.Typeface
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemTopBooksWidgetItemBinding
import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.BookBonusModel
import com.valvorix.betting.rb.presentation.adapter.delegate.book.TopBooksWidgetItemDelegate
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.getColorFromCode
import com.valvorix.betting.utils.loadLogo

data class NewBookmakerWidgetRatingHolder(
    private val binding: ItemTopBooksWidgetItemBinding,
    private val browseListener: (BookmakerModel) -> Unit,
    private val openBookListener: (BookmakerModel) -> Unit,
    private val getBonusListener: (BookBonusModel) -> Unit,
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Set only in bind, and read by every click listener and private bind step, so none of them
     * may run before bind.
     */
    private lateinit var model: BookmakerModel

    /**
     * 20 dp, converted by dip from the root view, used as the layout margin when there is no bonus
     * to show; its counterpart below is 10 dp.
     */
    private val marginWithoutBonus = dip(binding.root, 20)

    private val marginWithBonus = dip(binding.root, 10)

    /**
     * The family name comes from a string resource and the typeface is created once, then reused
     * for every bonus value.
     */
    private val valueTypeface = Typeface.create(binding.root.context.getString(R.string.roboto_black), Typeface.NORMAL)

    init {
        binding.txtOpenSite.setOnClickListener { browseListener.invoke(model) }
        binding.ltContainer.setOnClickListener { openBookListener.invoke(model) }
        // Passes only the first bonus of the current model to the callback.
        binding.txtBonus.setOnClickListener { getBonusListener.invoke(model.bonuses.first()) }
    }

    fun bind(bookmakerModel: BookmakerModel) {
        // Assigned before the helper calls because each of them reads model.
        this.model = bookmakerModel
        bindBackground()
        bindPartner()
        loadImages()
        bindBonus()
        bindReviews()
    }

    private fun bindPartner() {
        TopBooksWidgetItemDelegate.bindPartner(model, binding.imgPartner, binding.vPartnerBackground)
    }

    private fun bindBackground() = with(binding) {
        ltRootContainer.setCardBackgroundColor(model.backgroundColor.getColorFromCode())
    }

    private fun loadImages() = with(binding) {
        imgLogo.loadLogo(model.logo, R.color.transparent)
        TopBooksWidgetItemDelegate.bindPosition(model, imgPosition)
    }

    private fun bindBonus() {
        TopBooksWidgetItemDelegate.bindBonus(
            model.bonuses,
            binding.imgLogo,
            binding.txtBonus,
            marginWithBonus,
            marginWithoutBonus,
            valueTypeface,
        )
    }

    private fun bindReviews() {
        TopBooksWidgetItemDelegate.bindReviews(model, binding.txtReviewsCount, binding.gpReviewCount)
    }
}
