/*
 * Header marker with no fields, derived from DisplayableNotUpdatableItem.
 */
package com.valvorix.betting.forecasts.domain.model.item

import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

class PopularOddsHeaderItem : DisplayableNotUpdatableItem()
