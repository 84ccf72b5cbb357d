/*
 * Callbacks for a followers list that supports search, refresh and a follow list.
 */
package com.valvorix.betting.view

import com.valvorix.betting.followers.model.FollowerModel

interface FollowersListView : ProgressView {

    /**
     * This is redeclared without a body, so implementers must provide showProgress, while
     * hideProgress keeps ProgressView's empty default.
     */
    override fun showProgress()

    fun setRefreshEnabled(enabled: Boolean)

    fun setData(data: List<FollowerModel>)

    fun filterData(query: String)

    fun onSearchResultEmpty()

    fun onSearchResultError()

    fun onFollowList(data: List<FollowerModel>)

    fun onFollowListEmpty()

    fun onFollowListError()

    fun showFullProgress()
}
