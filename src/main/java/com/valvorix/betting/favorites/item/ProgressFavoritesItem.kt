/*
 * Stateless non-updatable list item; as a plain class, its instances compare by identity.
 */
package com.valvorix.betting.favorites.item

import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

class ProgressFavoritesItem : DisplayableNotUpdatableItem()
