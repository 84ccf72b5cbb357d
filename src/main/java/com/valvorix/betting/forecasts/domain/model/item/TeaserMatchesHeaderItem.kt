/*
 * Fieldless header that derives from DisplayableItem, unlike the not-updatable marker items.
 */
package com.valvorix.betting.forecasts.domain.model.item

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

class TeaserMatchesHeaderItem : DisplayableItem()
