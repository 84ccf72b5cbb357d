/*
 * Fieldless, not-updatable list marker with no data or behaviour of its own.
 */
package com.valvorix.betting.forecasts.domain.model.item

import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

class NotAuthItem : DisplayableNotUpdatableItem()
