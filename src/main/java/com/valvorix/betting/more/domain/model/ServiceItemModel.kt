/*
 * Item for one service entry, chosen by its ServiceType.
 */
package com.valvorix.betting.more.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

data class ServiceItemModel(
    val serviceType: ServiceType
) : DisplayableNotUpdatableItem()
