/*
 * Supplies an adapter delegate that shows ImageModel entries from a List<SbContentItem> through an
 * ItemImageModelBinding. It claims a list item only when that item is an ImageModel, and each bind
 * decides from the item's URL whether the image view is shown and loaded.
 */
package com.valvorix.betting.rb.presentation.adapter.delegate.sb

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemImageModelBinding
import com.valvorix.betting.rb.domain.model.sb.SbContentItem
import com.valvorix.betting.rb.domain.model.sb.element.ImageModel
import com.valvorix.betting.utils.loadLogo
import com.valvorix.betting.utils.visible

object ImageModelDelegate {

    fun imageModelDelegate(): AdapterDelegate<List<SbContentItem>> =
        adapterDelegateViewBinding<ImageModel, SbContentItem, ItemImageModelBinding>(
            { layoutInflater, root -> ItemImageModelBinding.inflate(layoutInflater, root, false) },
            on = { item, _, _ ->
                item is ImageModel
            }
        ) {
            bind {
                // An empty imageUrl passes false to visible and skips loadLogo, so no load is
                // started for a blank URL.
                val showImage = item.imageUrl.isNotEmpty()
                binding.imgModel.visible(showImage)
                if (showImage) {
                    binding.imgModel.loadLogo(item.imageUrl, R.drawable.placeholder_blog)
                }
            }
        }
}
