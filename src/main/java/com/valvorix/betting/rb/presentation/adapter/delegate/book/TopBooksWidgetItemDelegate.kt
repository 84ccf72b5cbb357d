/*
 * Builds a RecyclerView adapter delegate that renders one BookmakerModel as a card in a top-books
 * widget list, using the AdapterDelegates view-binding DSL. Click listeners are wired once per
 * view holder, and bind fills the card again on every rebind. Each bind runs the bonus, background
 * colour, logo, position, partner and review steps in turn. The bonus step also sets the logo's
 * top margin, depending on whether a bonus line shows. Bonus text depends on the bonus subtype: a
 * value in the shared typeface, then the bonus name in lowercase.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.book

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.MarginLayoutParamsCompat
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemTopBooksWidgetItemBinding
import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.BookBonusModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.presentation.adapter.delegate.bonuses.BookBonusDelegateWithoutPromo
import com.valvorix.betting.rb.presentation.model.setTypeFaceSpan
import com.valvorix.betting.utils.applyColorFilterNotMultiplyMode
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.getColorFromCode
import com.valvorix.betting.utils.loadLogo
import com.valvorix.betting.utils.setMargins
import com.valvorix.betting.utils.visible

object TopBooksWidgetItemDelegate {

    fun topBooksWidgetItemDelegate(
        browseListener: (BookmakerModel) -> Unit,
        openBookListener: (BookmakerModel) -> Unit,
        openBookBonusListener: (BookBonusModel) -> Unit,
    ): AdapterDelegate<List<DisplayableItem>> = adapterDelegateViewBinding<
            BookmakerModel,
            DisplayableItem,
            ItemTopBooksWidgetItemBinding
        >(
        viewBinding = { inflater: LayoutInflater, parent: ViewGroup ->
            ItemTopBooksWidgetItemBinding.inflate(inflater, parent, false)
        }
    ) {
        // Built once per view holder and reused on every bind. The style is NORMAL, so the weight
        // comes from the named family.
        val valueTypeface = Typeface.create(getString(R.string.roboto_black), Typeface.NORMAL)
        // These lambdas read item when clicked, not when created, so a recycled holder reports
        // whichever bookmaker is bound at that moment.
        binding.txtOpenSite.setOnClickListener { browseListener(item) }
        binding.ltContainer.setOnClickListener { openBookListener(item) }
        // Opens only the first bonus, which is the one bindBonus displays; first() throws on an
        // empty list, and that is the case where bindBonus passes false to visible for this view.
        binding.txtBonus.setOnClickListener { openBookBonusListener(item.bonuses.first()) }
        // Both top margins are converted once per holder; bindBonus picks the smaller one when a
        // bonus line sits above the logo.
        val marginWithBonus: Int = dip(context, 10)
        val marginWithoutBonus: Int = dip(context, 20)
        bind {
            with(this@adapterDelegateViewBinding.binding) {
                bindBonus(
                    bookBonuses = item.bonuses,
                    imgLogo = imgLogo,
                    txtBonus = txtBonus,
                    marginWithBonus = marginWithBonus,
                    marginWithoutBonus = marginWithoutBonus,
                    valueTypeface = valueTypeface,
                )
                ltRootContainer.setCardBackgroundColor(
                    getColorFromCode(item.backgroundColor)
                )
                imgLogo.loadLogo(item.logo, R.color.transparent)
                bindPosition(item, imgPosition)
                bindPartner(item, imgPartner, vPartnerBackground)
                bindReviews(item, txtReviewsCount, gpReviewCount)
            }
        }
    }

    /**
     * Shows the first bonus or clears the text, then rewrites only the logo's top margin. It reads
     * the logo's current start, end and bottom margins back so they survive the call. For example,
     * a non-empty list gives the 10-dip margin and an empty list gives the 20-dip margin.
     */
    fun bindBonus(
        bookBonuses: List<BookBonusModel>,
        imgLogo: ImageView,
        txtBonus: TextView,
        marginWithBonus: Int,
        marginWithoutBonus: Int,
        valueTypeface: Typeface,
    ) {
        val withBonus: Boolean = bookBonuses.isNotEmpty()
        val topMargin: Int = if (withBonus) {
            marginWithBonus
        } else {
            marginWithoutBonus
        }

        txtBonus.visible(withBonus)
        if (withBonus) {
            bindBonusSpecific(
                bookBonus = bookBonuses.first(),
                defaultBonusCurrency = "%",
                textViewBonus = txtBonus,
                valueTypeface = valueTypeface,
            )
        } else {
            // Clearing the text stops a recycled view from keeping the previous bookmaker's bonus.
            txtBonus.text = ""
        }

        // The start and end margins are read through MarginLayoutParamsCompat, so they follow
        // layout direction, and then they are passed as left and right. Layout params without
        // margins give 0.
        val startMargin: Int = imgLogo.layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams) {
                MarginLayoutParamsCompat.getMarginStart(it)
            } else {
                0
            }
        }
        val endMargin: Int = imgLogo.layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams) {
                MarginLayoutParamsCompat.getMarginEnd(it)
            } else {
                0
            }
        }
        val bottomMargin: Int = imgLogo.layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams) {
                it.bottomMargin
            } else {
                0
            }
        }
        imgLogo.setMargins(
            left = startMargin,
            right = endMargin,
            top = topMargin,
            bottom = bottomMargin,
        )
    }

    /**
     * Positions 1 to 5 map to badge drawables. Any other value, such as 0 or 6, yields -1, and the
     * image is cleared so a recycled holder shows no stale badge.
     */
    fun bindPosition(bookModel: BookmakerModel, imgPosition: ImageView) {
        val imageRes: Int = when (bookModel.position) {
            1 -> R.drawable.ic_book_rating_first_position
            2 -> R.drawable.ic_book_rating_second_position
            3 -> R.drawable.ic_book_rating_third_position
            4 -> R.drawable.ic_book_rating_fourth_position
            5 -> R.drawable.ic_book_rating_fifth_position
            else -> -1
        }
        if (imageRes != -1) {
            imgPosition.setImageResource(imageRes)
        } else {
            imgPosition.setImageDrawable(null)
        }
    }

    /**
     * The partner image and its background are shown or hidden together. When they are shown, the
     * background is tinted with the card's own colour using SRC_IN, so the drawable keeps its
     * shape but takes that colour.
     */
    fun bindPartner(
        bookModel: BookmakerModel,
        imgPartner: ImageView,
        vPartnerBackground: View,
    ) {
        imgPartner.visible(bookModel.partner)
        vPartnerBackground.visible(bookModel.partner)

        if (bookModel.partner) {
            vPartnerBackground.background.applyColorFilterNotMultiplyMode(
                color = getColorFromCode(bookModel.backgroundColor),
                blendModeCompat = BlendModeCompat.SRC_IN,
            )
        }
    }

    fun bindReviews(
        bookModel: BookmakerModel,
        txtReviewsCount: TextView,
        gpReviewCount: Group,
    ) {
        // The group toggles every view it references at once. The text is set even for zero
        // reviews, so the hidden views still hold the formatted zero. For 1 review, the plural
        // resource picks its "one" form and formats the number 1.
        val withReviews: Boolean = bookModel.reviewsCount != 0
        gpReviewCount.visible(withReviews)
        txtReviewsCount.text = txtReviewsCount.context.resources.getQuantityString(
            R.plurals.reviews_count,
            bookModel.reviewsCount,
            bookModel.reviewsCount
        )
    }

    private fun bindBonusSpecific(
        bookBonus: BookBonusModel,
        defaultBonusCurrency: String,
        textViewBonus: TextView,
        valueTypeface: Typeface,
    ) {
        val isSpecialBonus: Boolean = bookBonus is BookBonusModel.SpecialBonus
        // A special bonus gets its name as text, and the view stays visible for it.
        textViewBonus.visible(isSpecialBonus || textViewBonus.visibility == View.VISIBLE)
        // Subtypes other than these three leave the text as it was.
        when (bookBonus) {
            is BookBonusModel.MoneyBonus -> bindMoneyBonus(
                bonus = bookBonus,
                textView = textViewBonus,
                valueTypeface = valueTypeface,
            )
            is BookBonusModel.PercentBonus -> bindPercentBonus(
                bonus = bookBonus,
                defaultBonusCurrency = defaultBonusCurrency,
                textView = textViewBonus,
                valueTypeface = valueTypeface,
            )
            is BookBonusModel.SpecialBonus -> textViewBonus.text = bookBonus.name
            else -> Unit
        }
    }

    /**
     * Example: percent 100 with name "Welcome Bonus" gives "100%" in the value typeface, followed
     * by " welcome bonus". Kotlin's lowercase() uses the root locale, so the result does not
     * depend on the device language.
     */
    private fun bindPercentBonus(
        bonus: BookBonusModel.PercentBonus,
        defaultBonusCurrency: String,
        textView: TextView,
        valueTypeface: Typeface,
    ) {
        val percentValue: String = "${bonus.percent}$defaultBonusCurrency"
        // The span covers only the characters of the value. The space and the name are appended
        // after the span's end index.
        textView.text = SpannableStringBuilder(percentValue).setTypeFaceSpan(
            valueTypeface,
            0,
            percentValue.length,
        )
            .append(" ")
            .append(bonus.name.lowercase())
    }

    /**
     * The value text comes from the same helper the bonus list delegate uses, so amounts read
     * alike in both lists. It then gets the same span-plus-lowercase-name layout as a percent
     * bonus.
     */
    private fun bindMoneyBonus(
        bonus: BookBonusModel.MoneyBonus,
        textView: TextView,
        valueTypeface: Typeface,
    ) {
        val moneyValue: String = BookBonusDelegateWithoutPromo.createMoneyValue(bonus)
        textView.text = SpannableStringBuilder(moneyValue).setTypeFaceSpan(
            valueTypeface,
            0,
            moneyValue.length,
        )
            .append(" ")
            .append(bonus.name.lowercase())
    }
}
