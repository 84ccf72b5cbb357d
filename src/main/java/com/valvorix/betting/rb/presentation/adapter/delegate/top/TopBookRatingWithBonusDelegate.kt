/*
 * Renders a bookmaker rating card with a carousel of bonuses, used only for BookmakerModel items
 * whose hasBonuses() is true. The setup block runs once per view holder: it wires click listeners,
 * loads the slide animations and installs TextSwitcher factories. The bind block refills the card
 * on every bind. The arrows move item.currentBonusPosition, set direction-specific animations and
 * redraw through bindBonus. bindBonuses clears those animations on rebind, so the stored bonus
 * appears without sliding, and adjusts margins to the arrows' visibility.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.top

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.core.view.MarginLayoutParamsCompat
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemBooksRatingWithBonusBinding
import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.BookBonusModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.presentation.adapter.delegate.bonuses.BookBonusDelegateWithoutPromo
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.nextInfinityIndex
import com.valvorix.betting.utils.previousInfinityIndex
import com.valvorix.betting.utils.setMargins
import com.valvorix.betting.utils.visible

object TopBookRatingWithBonusDelegate {

    /**
     * The slide callback receives true for the previous arrow and false for the next, together
     * with the item's bookWebName.
     */
    fun topBooksRatingWithBonusDelegate(
        overviewClickListener: (BookmakerModel) -> Unit,
        openSiteClickListener: (BookmakerModel) -> Unit,
        openRatingsClickListener: (BookmakerModel) -> Unit,
        reviewsClickListener: (BookmakerModel) -> Unit,
        getBookBonusClickListener: (BookBonusModel) -> Unit,
        horizontalSlideBonusesClickListener: (isPrevious: Boolean, bookieWebName: String) -> Unit
    ): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding<BookmakerModel, DisplayableItem, ItemBooksRatingWithBonusBinding>(
            viewBinding = { layoutInflater, rootView -> ItemBooksRatingWithBonusBinding.inflate(layoutInflater, rootView, false) },
            on = { item, _, _ -> item is BookmakerModel && item.hasBonuses() },
            block = {
                val topMarging9 = context.dip(9)
                val topMarging14 = context.dip(14)
                val marginHorizontal4 = context.dip(4)
                val marginHorizontal14 = context.dip(14)

                val slideOutLeft = AnimationUtils.loadAnimation(context, R.anim.slide_out_left)
                val slideInRight = AnimationUtils.loadAnimation(context, R.anim.slide_in_right)
                val slideOutRight = AnimationUtils.loadAnimation(context, R.anim.slide_out_right)
                val slideInLeft = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left)

                with(binding) {
                    txtOverview.setOnClickListener { overviewClickListener(item) }
                    vOpenSiteBg.setOnClickListener { openSiteClickListener(item) }
                    vGradesClickArea.setOnClickListener { openRatingsClickListener(item) }
                    vReviewsClickArea.setOnClickListener { reviewsClickListener(item) }
                    // The item and position are read at click time, so this passes the bonus
                    // currently on screen after any arrow taps.
                    vGetBonus.setOnClickListener { getBookBonusClickListener(item.bonuses[item.currentBonusPosition]) }

                    // Animations are assigned before the text changes so the switch slides;
                    // bindBonuses sets them back to null on the next bind.
                    imgPreviousBonus.setOnClickListener {
                        txtSwitcherBonusValue.outAnimation = slideOutLeft
                        txtSwitcherBonusValue.inAnimation = slideInRight

                        txtSwitcherBonusDescription.outAnimation = slideOutLeft
                        txtSwitcherBonusDescription.inAnimation = slideInRight

                        // The new index is written to the model, not the view, so a later bind of
                        // this item shows the same bonus.
                        item.currentBonusPosition = item.bonuses.previousInfinityIndex(item.currentBonusPosition)
                        bindBonus(
                            bookBonus = item.bonuses[item.currentBonusPosition],
                            switcher = txtSwitcherBonusDescription,
                            switcherValue = txtSwitcherBonusValue
                        )

                        // The true flag marks a move to the previous bonus.
                        horizontalSlideBonusesClickListener(true, item.bookWebName)
                    }

                    imgNextBonus.setOnClickListener {
                        txtSwitcherBonusValue.outAnimation = slideOutRight
                        txtSwitcherBonusValue.inAnimation = slideInLeft

                        txtSwitcherBonusDescription.outAnimation = slideOutRight
                        txtSwitcherBonusDescription.inAnimation = slideInLeft

                        item.currentBonusPosition = item.bonuses.nextInfinityIndex(item.currentBonusPosition)
                        bindBonus(
                            bookBonus = item.bonuses[item.currentBonusPosition],
                            switcher = txtSwitcherBonusDescription,
                            switcherValue = txtSwitcherBonusValue
                        )

                        // The false flag marks a move to the next bonus.
                        horizontalSlideBonusesClickListener(false, item.bookWebName)
                    }

                    // A TextSwitcher builds its child views from this factory, so it must be set
                    // before any setText. The setup block runs before bind, which guarantees that
                    // order.
                    txtSwitcherBonusValue.setFactory {
                        LayoutInflater.from(context).inflate(R.layout.top_book_bonus_value, null)
                    }

                    txtSwitcherBonusDescription.setFactory {
                        LayoutInflater.from(context).inflate(R.layout.top_book_bonus_description, null)
                    }
                }

                bind {
                    // These calls run on every bind, including when a recycled holder gets a
                    // different bookmaker.
                    TopBooksRatingDelegates.bindLogo(binding.imgLogo, item, topMarging9, topMarging14)
                    bindBonuses(
                        item,
                        marginHorizontal4,
                        marginHorizontal14,
                        binding.imgPreviousBonus,
                        binding.imgNextBonus,
                        binding.txtSwitcherBonusDescription,
                        binding.txtSwitcherBonusValue,
                        binding.txtGetBonus
                    )
                    TopBooksRatingDelegates.bindReviews(item, binding.txtReviewsCount, binding.txtReviews)
                    TopBooksRatingDelegates.bindColors(item, binding.ltRootContainer, binding.txtOpenSite)
                    // The partner group is shown only when item.partner is true.
                    binding.gpPartner.visible(item.partner)
                    binding.txtPosition.text = item.position.toString()
                    binding.txtRating.text = item.rating.toString()
                    binding.svRating.showStars(item.rating)
                }
            }
        )
    }


    /**
     * Shows both arrows only when there is more than one bonus and clears switcher animations so
     * the rebind is instant. It sets the value switcher's left margin and the Get bonus label's
     * right margin to the chosen size, then shows the stored bonus.
     */
    internal fun bindBonuses(
        book: BookmakerModel,
        horizontalMarging4: Int,
        horizontalMarging14: Int,
        imgPreviousBonus: ImageView,
        imgNextBonus: ImageView,
        txtSwitcherBonusDescription: TextSwitcher,
        txtSwitcherBonusValue: TextSwitcher,
        txtGetBonus: TextView
    ) {
        // With exactly one bonus this is false: the arrows hide and the 14dp margin is used, while
        // two or more bonuses give 4dp.
        val hasManyBonuses = book.bonuses.size > 1

        imgPreviousBonus.visible(hasManyBonuses)
        imgNextBonus.visible(hasManyBonuses)

        txtSwitcherBonusDescription.outAnimation = null
        txtSwitcherBonusDescription.inAnimation = null

        txtSwitcherBonusValue.outAnimation = null
        txtSwitcherBonusValue.inAnimation = null

        // Arrows take up room only when there are several bonuses to switch between
        val marginHorizontal = if (hasManyBonuses) horizontalMarging4 else horizontalMarging14

        // Only the left margin changes. Right, top and bottom are read back from the current
        // params, or 0 if the params are not MarginLayoutParams.
        txtSwitcherBonusValue.setMargins(
            left = marginHorizontal,
            right = (txtSwitcherBonusValue.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
            top = (txtSwitcherBonusValue.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
            bottom = (txtSwitcherBonusValue.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        )

        // The label's start margin is kept through MarginLayoutParamsCompat and passed as the left
        // margin, so only the right margin follows the bonus count.
        var txtGetBonusStartMargin = 0
        if (txtGetBonus.layoutParams is ViewGroup.MarginLayoutParams)
            txtGetBonusStartMargin = MarginLayoutParamsCompat.getMarginStart(txtGetBonus.layoutParams as ViewGroup.MarginLayoutParams)
        
        txtGetBonus.setMargins(
            left = txtGetBonusStartMargin,
            right = marginHorizontal,
            top = (txtGetBonus.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
            bottom = (txtGetBonus.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        )

        // Uses the position stored on the model, which the arrow clicks may have changed earlier.
        bindBonus(
            bookBonus = book.bonuses[book.currentBonusPosition],
            switcher = txtSwitcherBonusDescription,
            switcherValue = txtSwitcherBonusValue
        )
    }

    /**
     * The bonus name goes into the description switcher, and the type-specific value goes into the
     * value switcher.
     */
    internal fun bindBonus(bookBonus: BookBonusModel, switcher: TextSwitcher, switcherValue: TextSwitcher) {
        switcher.setText(bookBonus.name)
        bindBonusSpecific(bookBonus, switcherValue)
    }

    private fun bindBonusSpecific(bookBonus: BookBonusModel, switcher: TextSwitcher) {
        // The value switcher is hidden for SpecialBonus but still given empty text, so it holds no
        // stale value if it becomes visible for another bonus.
        switcher.visible(bookBonus !is BookBonusModel.SpecialBonus)

        when (bookBonus) {
            is BookBonusModel.MoneyBonus -> switcher.setText(BookBonusDelegateWithoutPromo.createMoneyValue(bookBonus))
            is BookBonusModel.PercentBonus -> {
                // A percent of 50 is shown as "50 %", with a space before the sign.
                switcher.setText("${bookBonus.percent} %")
            }
            is BookBonusModel.SpecialBonus -> switcher.setText("")
        }
    }
}
