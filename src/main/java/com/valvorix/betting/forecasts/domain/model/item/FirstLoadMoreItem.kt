/*
 * Fieldless list marker; as a not-updatable item it carries no state.
 */
package com.valvorix.betting.forecasts.domain.model.item

import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

class FirstLoadMoreItem : DisplayableNotUpdatableItem()
