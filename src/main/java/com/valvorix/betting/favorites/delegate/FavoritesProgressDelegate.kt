/*
 * Builds the delegate that shows a loading row in the favorites list, using the adapterdelegates
 * DSL rather than a hand-written subclass.
 */
package com.valvorix.betting.favorites.delegate

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.valvorix.betting.R
import com.valvorix.betting.favorites.item.ProgressFavoritesItem
import com.valvorix.betting.rb.domain.model.item.DisplayableItem

object FavoritesProgressDelegate {

    /**
     * Each call creates a new delegate. It matches any ProgressFavoritesItem and inflates
     * item_progress_favorites without attaching it to the parent.
     */
    fun favoritesProgressDelegate(): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegate<ProgressFavoritesItem, DisplayableItem>(
            layout = R.layout.item_progress_favorites,
            on = { item, _, _ -> item is ProgressFavoritesItem },
            layoutInflater = { parent, layoutRes ->
                LayoutInflater.from(parent.context)
                    .inflate(layoutRes, parent, false)
            },
            // The progress item has nothing to bind
            block = {}
        )
    }
}
