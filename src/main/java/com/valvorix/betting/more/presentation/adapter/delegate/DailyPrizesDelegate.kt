/*
 * Builds two list-adapter delegates for daily prizes. The first shows a horizontal pager carousel
 * of prizes with a page indicator and scroll analytics. The second shows a single prize card. The
 * carousel delegate wires the pager's adapter, transformer, decoration and page callback once,
 * when the view holder is created. On each bind it pushes the prize list and selects the current
 * day's page. The card delegate sets click handlers once, and on bind fills texts, switches images
 * by availability through bindViewer and sizes the amount through bindAmount.
 */
package com.valvorix.betting.more.presentation.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.daily_prizes.domain.model.SponsorDailyPrizeModel
import com.valvorix.betting.databinding.ItemDailyPrizeBinding
import com.valvorix.betting.databinding.ItemListDailyPrizesBinding
import com.valvorix.betting.more.domain.model.DailyPrizesModel
import com.valvorix.betting.more.presentation.adapter.DailyPrizesAdapter
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.ui.decoration.HorizontalMarginItemDecoration
import com.valvorix.betting.utils.AnalyticsFunctions
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.visible
import kotlin.math.abs

object DailyPrizesDelegate {

    /**
     * Matches only DailyPrizesModel items, and passes the caller's prize listeners to the inner
     * adapter and the scroll listener to page selection.
     */
    fun dailyPrizesDelegate(
        getPrizeListener: (SponsorDailyPrizeModel) -> Unit,
        showPrizeListener: (SponsorDailyPrizeModel) -> Unit,
        sendScrollListener: (String) -> Unit
    ): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding<DailyPrizesModel, DisplayableItem, ItemListDailyPrizesBinding>(
            { inflater: LayoutInflater, root: ViewGroup -> ItemListDailyPrizesBinding.inflate(inflater, root, false) },
            { item, _, _ -> item is DailyPrizesModel }
        ) {
            // Created once per view holder and reused across binds, so each bind only replaces its
            // data through setData.
            val dailyPrizesAdapter = DailyPrizesAdapter(
                getPrizeListener = getPrizeListener,
                showPrizeListener = showPrizeListener
            )

            binding.vpDailyPrizes.run {
                adapter = dailyPrizesAdapter
                val pageMarginPx = context.dip(16)
                // Page offset is 16dp + 24dp = 40dp, converted to pixels.
                val pageOffsetPx = pageMarginPx + context.dip(24)

                // Shifts neighbouring pages into view and enlarges them vertically by their distance from the centre
                setPageTransformer { page: View, position: Float ->
                    val offset = position * -pageOffsetPx
                    // For the page at position 1 (right neighbour), the offset is -40dp, pulling
                    // it toward the centre. The centred page at 0 gets no shift.
                    page.translationX = offset
                    val scaleFactor = 0.25f
                    // Position 0 gives 1.0, so the centred page keeps its height. Positions -1 and
                    // 1 give 1.25.
                    val scaleValue = 1 + abs(position) * scaleFactor
                    page.scaleY = scaleValue
                }

                val decorator = HorizontalMarginItemDecoration(context.dip(24))
                addItemDecoration(decorator)
                registerOnPageChangeCallback(
                    object : ViewPager2.OnPageChangeCallback() {
                        // Captured when the callback is created, before any bind has set the
                        // current page.
                        private var prevPosition = binding.vpDailyPrizes.currentItem
                        // Stays false until the first onPageSelected, which is never reported to
                        // analytics.
                        private var initSwipeDone = false
                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                            // Forwards drag progress so the indicator moves with the finger rather
                            // than jumping on selection.
                            binding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                        }

                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            binding.indicator.onPageSelected(position)
                            // The first selection after registration may come from the
                            // programmatic currentItem set in bind. It only records the position,
                            // so later reports start from a real page.
                            if (initSwipeDone) {
                                sendScrollListener(
                                    AnalyticsFunctions.getBookiePrizesScrollAnalyticsValue(
                                        prevPosition,
                                        position
                                    )
                                )
                            } else {
                                initSwipeDone = true
                            }
                            // Updated after reporting, so the next report receives the page the
                            // user left.
                            prevPosition = position
                        }

                        override fun onPageScrollStateChanged(state: Int) {
                            super.onPageScrollStateChanged(state)
                            binding.indicator.onPageScrollStateChanged(state)
                        }
                    }
                )
            }

            bind {
                binding.indicator.setCount(item.prizes.size)
                // Keeps as many pages as there are prizes built around the visible one, so
                // neighbours pulled into view by the transformer are already laid out.
                binding.vpDailyPrizes.offscreenPageLimit = item.prizes.size
                dailyPrizesAdapter.setData(item.prizes)
                if (item.currentDay <= item.prizes.size) {
                    // currentDay is treated as 1-based, so day 3 of 7 prizes selects page index 2.
                    // When currentDay is above the prize count, the pager keeps its current
                    // page.
                    binding.vpDailyPrizes.currentItem = item.currentDay - 1
                }
            }
        }
    }

    /**
     * Parameters are show then get, the reverse of dailyPrizesDelegate, so positional callers must
     * follow this order.
     */
    fun dailyPrizeDelegate(
        showPrizeListener: (SponsorDailyPrizeModel) -> Unit,
        getPrizeListener: (SponsorDailyPrizeModel) -> Unit
    ): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding<SponsorDailyPrizeModel, DisplayableItem, ItemDailyPrizeBinding>(
            { inflater: LayoutInflater, root: ViewGroup -> ItemDailyPrizeBinding.inflate(inflater, root, false) },
            { item, _, _ -> item is SponsorDailyPrizeModel }
        ) {
            // Margins are converted to pixels once per view holder and reused on every bind.
            val bigAmountMargin = context.dip(19)
            val smallAmountMargin = context.dip(7)
            val availableViewerMargin = context.dip(0)
            val unavailableViewerMargin = context.dip(4)

            // The lambdas read item when clicked, so they receive the model currently bound to
            // this holder.
            binding.clRoot.setOnClickListener { showPrizeListener.invoke(item) }
            binding.viGetBonusClickArea.setOnClickListener { getPrizeListener.invoke(item) }

            bind {
                binding.txtBonusName.text = item.sponsorText
                binding.txtDayNumber.text = getString(R.string.daily_prize_day, item.day)
                bindAmount(item.amount, bigAmountMargin, smallAmountMargin, binding.txtBonusValue)

                // The first drawable goes to imgViewer and the second to imgAvailable.
                val (viewer, img) = if (item.available) {
                    R.drawable.ic_bonus_prizes_viewer to R.drawable.ic_daily_bonus_available
                } else {
                    R.drawable.ic_bonus_prizes_inactive_viewer to R.drawable.ic_daily_bonus_unailable
                }

                bindViewer(viewer, binding.imgViewer, item.available, availableViewerMargin, unavailableViewerMargin)
                binding.imgAvailable.setImageResource(img)
                binding.viBonusDisabled.visible(!item.available)
                // Unavailable prizes cannot trigger getPrizeListener, but a tap on the root still
                // calls showPrizeListener.
                binding.viGetBonusClickArea.isEnabled = item.available
            }
        }
    }

    /**
     * Available prizes put the viewer at a 0dp bottom margin, and unavailable ones at 4dp.
     */
    private fun bindViewer(
        @DrawableRes imageRes: Int,
        view: ImageView,
        available: Boolean,
        availableMargin: Int,
        unavailableMargin: Int
    ) {
        val lp = view.layoutParams as ConstraintLayout.LayoutParams
        lp.bottomMargin = if (available) availableMargin else unavailableMargin
        // Assigning layoutParams back requests a new layout. Changing the margin on the object
        // alone would not reposition the view.
        view.layoutParams = lp
        view.setImageResource(imageRes)
    }

    /**
     * A 12-character amount gets 14sp text and the 19dp top margin. A 5-character amount gets 24sp
     * and the 7dp margin.
     */
    private fun bindAmount(s: String, bigMargin: Int, smallMargin: Int, view: TextView) {
        val textSize: Int
        val margin: Int
        if (s.length >= 11) {
            textSize = 14
            margin = bigMargin
        } else {
            textSize = 24
            margin = smallMargin
        }
        // The Float setter treats the value as scaled pixels (sp).
        view.textSize = textSize.toFloat()
        val lp = view.layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin = margin
        view.layoutParams = lp
        view.text = s
    }
}
