/*
 * Fieldless, not-updatable list item that also implements the Progress interface.
 */
package com.valvorix.betting.forecasts.domain.model.item

import com.valvorix.betting.adapter.item.Progress
import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

class TeaserMatchesProgressItem : DisplayableNotUpdatableItem(), Progress
