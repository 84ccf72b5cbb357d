/*
 * Builds the adapter delegates that render each kind of DisplayableItem on the "more" screen:
 * single service tiles, a nested grid of services, section headers, loaders and ad tiles. Each
 * delegate pairs a view-binding inflater with an `is` check on the item type. It does one-time
 * setup, such as click listeners, strings and sizes, when the view holder is created, and updates
 * views in its bind block for every item. The grid delegate hosts a ServicesAdapter and hands it
 * the same service and ad callbacks, so tiles inside the nested list report through the caller's
 * listeners. Ad tiles reuse the service tile layout.
 */
package com.valvorix.betting.more.presentation.adapter.delegate

import android.graphics.PorterDuff
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.databinding.ItemLastForecastsHeaderBinding
import com.valvorix.betting.databinding.ItemLastForecastsLoaderBinding
import com.valvorix.betting.databinding.ItemServiceItemBinding
import com.valvorix.betting.databinding.ItemServicesBinding
import com.valvorix.betting.databinding.ItemServicesHeaderBinding
import com.valvorix.betting.databinding.ItemServicesLoaderBinding
import com.valvorix.betting.more.domain.model.AdServiceModel
import com.valvorix.betting.more.domain.model.LastForecastProgressItem
import com.valvorix.betting.more.domain.model.LastForecastsHeaderModel
import com.valvorix.betting.more.domain.model.ServiceItemModel
import com.valvorix.betting.more.domain.model.ServiceType
import com.valvorix.betting.more.domain.model.ServicesHeaderModel
import com.valvorix.betting.more.domain.model.ServicesLoaderItem
import com.valvorix.betting.more.domain.model.ServicesModel
import com.valvorix.betting.more.presentation.adapter.ServicesAdapter
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.ui.decoration.GridSpacingItemDecoration
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.getColorFromCode
import com.valvorix.betting.utils.visible

object MoreDelegates {

    /**
     * Turns a ServiceItemModel into a tile whose icon, title and background tint are chosen from
     * its serviceType. A click passes that type to serviceClickListener.
     */
    fun serviceItemDelegate(serviceClickListener: (ServiceType) -> Unit): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding<ServiceItemModel, DisplayableItem, ItemServiceItemBinding>(
            { layoutInflater, root -> ItemServiceItemBinding.inflate(layoutInflater, root, false) },
            { item, _, _ -> item is ServiceItemModel }) {
            // Strings and sizes are resolved once per view holder rather than on every bind, and
            // are then reused by each item it shows.
            val settingsTitle = getString(R.string.settings)
            val booksRatingsTitle = getString(R.string.bookmakers_rating)
            val statisticsTitle = getString(R.string.profile_stats)
            val blogsTitle = getString(R.string.blog_tab_title)
            val userRatingsTitle = getString(R.string.more_services_rating)
            val favoritesTitle = getString(R.string.profile_favorites)
            val marginTopSmall = dip(context, 5)
            val marginBottomSmall = dip(context, 12)
            val marginTopDefault = dip(context, 12)
            val marginBottomDefault = dip(context, 19)

            // The listener is set once but reads `item` when clicked, so it reports the type of
            // whichever item is bound at that moment, not the one present at creation.
            binding.llRoot.setOnClickListener { serviceClickListener(item.serviceType) }

            bind {
                // Any ServiceType not listed here, including settings, falls to the else branch
                // and gets the settings icon, the settings title and the clSuccessMain tint.
                val (iconID, serviceTitle, colorId) = when (item.serviceType) {
                    ServiceType.BOOK_RATINGS -> Triple(
                        R.drawable.ic_more_book_ratings,
                        booksRatingsTitle,
                        R.color.clPrimaryDark
                    )
                    ServiceType.STATISTICS -> Triple(
                        R.drawable.ic_more_statistics,
                        statisticsTitle,
                        R.color.clErrorMain
                    )
                    ServiceType.BLOGS -> Triple(
                        R.drawable.ic_more_blogs,
                        blogsTitle,
                        R.color.clPrimaryMain
                    )
                    ServiceType.USER_TOP -> Triple(
                        R.drawable.ic_more_user_ratings,
                        userRatingsTitle,
                        R.color.clPrimaryMain
                    )
                    ServiceType.FAVORITES -> Triple(
                        R.drawable.ic_more_favorites,
                        favoritesTitle,
                        R.color.clWarningMain
                    )
                    else -> Triple(
                        R.drawable.ic_more_settings,
                        settingsTitle,
                        R.color.clSuccessMain
                    )
                }
                binding.txtServiceTitle.text = serviceTitle
                // Titles spanning two words get tighter vertical margins
                val (marginTop, marginBottom) = if (serviceTitle.contains(" ")) {
                    marginTopSmall to marginBottomSmall
                } else {
                    marginTopDefault to marginBottomDefault
                }
                // The cast assumes the title's parent is a ConstraintLayout, otherwise it throws
                // ClassCastException. Reassigning layoutParams makes the view request a new
                // layout, so the changed margins take effect.
                binding.txtServiceTitle.layoutParams.also { lp ->
                    (lp as ConstraintLayout.LayoutParams).topMargin = marginTop
                    lp.bottomMargin = marginBottom
                    binding.txtServiceTitle.layoutParams = lp
                }
                binding.imgService.setImageResource(iconID)
                // SRC_IN paints the tint colour over the background's own shape, so the tile keeps
                // its outline while taking the service colour.
                val colorResId = ContextCompat.getColorStateList(binding.llRoot.context, colorId)
                binding.llRoot.run {
                    backgroundTintList = colorResId
                    backgroundTintMode = PorterDuff.Mode.SRC_IN
                }

            }
        }
    }

    /**
     * Renders a ServicesModel as a nested RecyclerView of tiles, with grid spacing that depends on
     * whether a loader is shown.
     */
    fun servicesDelegate(
        serviceClickListener: (ServiceType) -> Unit,
        adsClickListener: (AdsModel) -> Unit,
        adsShowListener: (AdsModel) -> Unit
    ): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding<ServicesModel, DisplayableItem, ItemServicesBinding>(
            { layoutInflater, parent -> ItemServicesBinding.inflate(layoutInflater, parent, false) },
            { item, _, _ -> item is ServicesModel }) {
            // One ServicesAdapter is created per view holder and kept across binds; only its data
            // is replaced.
            val servicesAdapter = ServicesAdapter(serviceClickListener, adsClickListener, adsShowListener)
            // The two decorations differ only in spacing, 10 versus 16, and the bind block keeps
            // exactly one of them attached.
            val loadingItemDecorator = GridSpacingItemDecoration(3, dip(context, 10), true)
            val defaultItemDecorator = GridSpacingItemDecoration(3, dip(context, 16), true)
            // Records which decoration is attached. It starts false because the loading decoration
            // is added just below.
            var currentDefaultDecorator = false
            binding.rvServices.run {
                addItemDecoration(loadingItemDecorator)
                adapter = servicesAdapter
            }
            bind {
                binding.rvServices.run {
                    // Swap grid spacing depending on whether the list shows a loader
                    if (item.containsLoader && currentDefaultDecorator) {
                        addItemDecoration(loadingItemDecorator)
                        removeItemDecoration(defaultItemDecorator)
                        currentDefaultDecorator = false
                    } else if (!item.containsLoader && !currentDefaultDecorator) {
                        addItemDecoration(defaultItemDecorator)
                        removeItemDecoration(loadingItemDecorator)
                        currentDefaultDecorator = true
                    }
                    // The service list is handed over on every bind, whether or not the decoration
                    // changed.
                    servicesAdapter.setData(item.services)
                }

            }
        }
    }

    /**
     * Sets the header's top margin from item.smallTopSpace.
     */
    fun servicesHeaderDelegate(): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding<ServicesHeaderModel, DisplayableItem, ItemServicesHeaderBinding>(
            { layoutInflater, parent -> ItemServicesHeaderBinding.inflate(layoutInflater, parent, false) },
            { item, _, _ -> item is ServicesHeaderModel }) {
            val defaultMargin = dip(context, 16)
            val smallMargin = dip(context, 0)
            bind {
                // The cast works only while txtServiceHeader's layout params are
                // RecyclerView.LayoutParams, which holds when the header text view is the item's
                // root view.
                val lp = binding.txtServiceHeader.layoutParams as RecyclerView.LayoutParams
                // smallTopSpace true gives a zero top margin, and false gives dip(context, 16).
                lp.topMargin = if (!item.smallTopSpace) defaultMargin else smallMargin
                binding.txtServiceHeader.layoutParams = lp
            }
        }
    }

    /**
     * Only inflates the loader layout. There is no bind logic, so every loader looks the same.
     */
    fun servicesLoaderDelegate(): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding<ServicesLoaderItem, DisplayableItem, ItemServicesLoaderBinding>(
            { layoutInflater, parent -> ItemServicesLoaderBinding.inflate(layoutInflater, parent, false) },
            { item, _, _ -> item is ServicesLoaderItem }) {

        }
    }

    /**
     * Like the services loader, this only inflates a layout and binds nothing.
     */
    fun lastForecastsLoaderDelegate(): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding<LastForecastProgressItem, DisplayableItem, ItemLastForecastsLoaderBinding>(
            { layoutInflater, parent -> ItemLastForecastsLoaderBinding.inflate(layoutInflater, parent, false) },
            { item, _, _ -> item is LastForecastProgressItem }) {

        }
    }

    fun lastForecastsHeaderDelegate(seeAllForecastsListener: () -> Unit): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding<LastForecastsHeaderModel, DisplayableItem, ItemLastForecastsHeaderBinding>(
            { layoutInflater, parent -> ItemLastForecastsHeaderBinding.inflate(layoutInflater, parent, false) },
            { item, _, _ -> item is LastForecastsHeaderModel }) {
            // The click listener is set once per holder. Each bind only toggles the "see all" view
            // from item.showAll.
            binding.txtSeeAll.setOnClickListener { seeAllForecastsListener() }
            bind {
                binding.txtSeeAll.visible(item.showAll)
            }
        }
    }

    /**
     * Shows an AdServiceModel in the service tile layout. Only the title and tint are set from the
     * ad; the icon and margins are left as inflated.
     */
    fun adsServiceDelegate(
        adsClickListener: (AdsModel) -> Unit,
        adsShowListener: (AdsModel) -> Unit
    ): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding<AdServiceModel, DisplayableItem, ItemServiceItemBinding>(
            { layoutInflater, root -> ItemServiceItemBinding.inflate(layoutInflater, root, false) },
            { item, _, _ -> item is AdServiceModel }) {
            binding.run {
                // Clicks read `item` at click time, so they report the ad currently bound.
                llRoot.setOnClickListener { adsClickListener(item.adsModel) }
                bind {
                    // Called on every bind, so an ad that is bound again, for example after
                    // scrolling back or a data refresh, is reported to adsShowListener again.
                    adsShowListener(item.adsModel)
                    txtServiceTitle.text = item.adsModel.text
                    // The ad's colour code goes through getColorFromCode, and the result is used
                    // as a colour resource for the tint, in the same way as the colorId values in
                    // serviceItemDelegate.
                    val colorResId = ContextCompat.getColorStateList(llRoot.context, getColorFromCode(item.adsModel.color))
                    llRoot.run {
                        backgroundTintList = colorResId
                        backgroundTintMode = PorterDuff.Mode.SRC_IN
                    }
                }
            }

        }
    }
}
