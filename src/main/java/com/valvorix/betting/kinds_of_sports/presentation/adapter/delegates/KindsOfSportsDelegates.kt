/*
 * Builds three AdapterDelegates for a list of DisplayableItem: a header row showing text, a
 * horizontal carousel row that hosts its own inner RecyclerView, and a single sport chip. Each
 * delegate handles only items of the model type given as its first type argument, so one adapter
 * can mix all three rows. The click listener comes from the caller, so the carousel's inner
 * adapter and the chip delegate can be given the same callback.
 */
package com.valvorix.betting.kinds_of_sports.presentation.adapter.delegates

import android.graphics.PorterDuff
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemKindOfSportBinding
import com.valvorix.betting.databinding.ItemKindOfSportHeaderBinding
import com.valvorix.betting.databinding.ItemKindsOfSportsBinding
import com.valvorix.betting.kinds_of_sports.domain.model.KindOfSportHeaderItem
import com.valvorix.betting.kinds_of_sports.domain.model.KindOfSportModel
import com.valvorix.betting.kinds_of_sports.domain.model.KindsOfSportsModel
import com.valvorix.betting.kinds_of_sports.presentation.adapter.KindOfSportsAdapter
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.ui.calendar.horizontal.GravitySnapHelper
import com.valvorix.betting.ui.decoration.HorizontalSpaceItemDecoration
import com.valvorix.betting.utils.loadLogo

object KindsOfSportsDelegates {

    /**
     * Renders a KindOfSportHeaderItem by setting only its name; the row has no click handling or
     * other state.
     */
    fun kindsOfSportHeaderDelegate(): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding<
            KindOfSportHeaderItem,
            DisplayableItem,
            ItemKindOfSportHeaderBinding,
            >(
            viewBinding = { layoutInflater, root ->
                ItemKindOfSportHeaderBinding.inflate(
                    layoutInflater,
                    root,
                    false
                )
            }
        ) {
            bind {
                binding.txtKindOfSportHeader.text = item.name
            }
        }
    }

    fun kindsOfSportsDelegates(
        sportClickListener: (KindOfSportModel) -> Unit,
    ): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding<
            KindsOfSportsModel,
            DisplayableItem,
            ItemKindsOfSportsBinding,
            >(
            viewBinding = { layoutInflater, root ->
                ItemKindsOfSportsBinding.inflate(
                    layoutInflater,
                    root,
                    false
                )
            }
        ) {
            // Code in this block runs once for each created view holder, not on every bind, so the
            // snap helper, inner adapter and spacing decoration are attached only once; moving
            // addItemDecoration into bind would stack another decoration and more spacing on each
            // rebind.
            val snapHelper = GravitySnapHelper(Gravity.START)
            snapHelper.attachToRecyclerView(binding.rvKindsOfSports)
            val adapter = KindOfSportsAdapter(sportClickListener)
            binding.rvKindsOfSports.adapter = adapter
            binding.rvKindsOfSports.addItemDecoration(
                HorizontalSpaceItemDecoration(
                    horizontalParentMargin = 8,
                    horizontalInnerPadding = 2
                )
            )
            bind {
                // The inner adapter receives the whole KindsOfSportsModel, then the carousel
                // scrolls to selectedPosition so the selected sport comes into view, where the
                // START snap helper aligns it.
                adapter.setData(item)
                binding.rvKindsOfSports.smoothScrollToPosition(item.selectedPosition)
            }
        }
    }

    fun kindOfSportDelegates(
        sportClickListener: (KindOfSportModel) -> Unit,
    ): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateViewBinding<
            KindOfSportModel,
            DisplayableItem,
            ItemKindOfSportBinding,
            >(
            viewBinding = { layoutInflater, root ->
                ItemKindOfSportBinding.inflate(
                    layoutInflater,
                    root,
                    false
                )
            }
        ) {
            // Both drawables and the white tint are fetched once per view holder and reused on
            // every bind, so toggling selection swaps between the same Drawable instances.
            val background = getDrawable(R.drawable.ic_new_sports_circle_border)
            val selectedCircle = getDrawable(R.drawable.ic_new_sports_selected_circle)
            val selectedImageTint = ContextCompat.getColorStateList(
                binding.root.context,
                R.color.clCommonWhite
            )
            // The listener is set once but reads item when clicked, so it reports whichever model
            // is bound at that moment.
            binding.viClickArea.setOnClickListener {
                sportClickListener.invoke(item)
            }
            bind {
                // For football the localized string replaces the model's name.
                binding.txtName.text =
                    if (item.football) {
                        getString(R.string.football)
                    } else {
                        item.name
                    }
                // A selected chip gets the filled circle and a white SRC_IN tint that recolors the
                // icon. An unselected chip sets tint mode and list back to null, because a
                // recycled view would otherwise keep the white tint from an earlier selected item.
                val (backgroundResource, imageTintMode, imageTintList) =
                    if (item.selected) {
                        Triple(
                            selectedCircle,
                            PorterDuff.Mode.SRC_IN,
                            selectedImageTint
                        )
                    } else {
                        Triple(
                            background,
                            null,
                            null
                        )
                    }
                binding.vBackground.background = backgroundResource
                binding.imgIcon.imageTintMode = imageTintMode
                binding.imgIcon.imageTintList = imageTintList
                // Football uses a bundled icon. Other sports load their logo from imageUrl,
                // passing the transparent color resource as the second argument.
                if (item.football) {
                    binding.imgIcon.setImageResource(R.drawable.ic_football)
                } else {
                    binding.imgIcon.loadLogo(
                        item.imageUrl,
                        R.color.transparent
                    )
                }
            }
        }
    }
}
