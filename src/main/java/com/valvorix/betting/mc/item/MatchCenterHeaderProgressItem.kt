/*
 * List item standing for the header progress row, carrying no data.
 */
package com.valvorix.betting.mc.item

import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem

class MatchCenterHeaderProgressItem : DisplayableNotUpdatableItem()
