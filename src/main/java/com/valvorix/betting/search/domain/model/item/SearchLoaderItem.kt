package com.valvorix.betting.search.domain.model.item

import com.valvorix.betting.adapter.item.LoaderItem

/**
 * The search loader row is the app's LoaderItem; the loader delegates match on that class.
 */
typealias SearchLoaderItem = LoaderItem
