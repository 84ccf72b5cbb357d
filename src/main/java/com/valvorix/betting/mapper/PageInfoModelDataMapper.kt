/*
 * Maps a paging fragment to PageInfoModel; transformNotNull falls back to a default PageInfoModel
 * for a null fragment, and a missing totalCount becomes 0.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.fragment.PageInfoFragment
import com.valvorix.betting.model.PageInfoModel

class PageInfoModelDataMapper {

    fun transform(fragment: PageInfoFragment?) = fragment?.let {
        PageInfoModel(
            totalCount = it.totalCount ?: 0,
            hasNextPage = it.hasNextPage,
            endCursor = it.endCursor
        )
    }

    fun transformNotNull(fragment: PageInfoFragment?) = transform(fragment) ?: PageInfoModel()
}
