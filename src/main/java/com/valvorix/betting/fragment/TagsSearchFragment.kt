/*
 * Searches teams and tournaments with an empty query and lets the user favorite or unfavorite the
 * result rows. The search starts only once the fragment has been made visible and has a view. The
 * visibility hint and onViewCreated both lead to getData, whose isLoaded flag keeps the search to
 * a single run. A row's favorite flag is changed before the subscribe or unsubscribe request and
 * is flipped back when the request fails with a connection error. Every successful change posts
 * three sticky refresh events.
 */
package com.valvorix.betting.fragment

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import android.view.View

import com.valvorix.betting.adapter.callback.SearchCallback
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.analytics.screen.ScreenAnalyticsModel
import com.valvorix.betting.analytics.screen.SearchAnalyticsModel
import com.valvorix.betting.enums.SubscribeEnum
import com.valvorix.betting.event.UpdateLiveEvent
import com.valvorix.betting.event.UpdateMatchListEvent
import com.valvorix.betting.event.UpdateTagsFavoriteEvent
import com.valvorix.betting.holders.SearchHolder
import com.valvorix.betting.model.FavoritesModel

import org.greenrobot.eventbus.EventBus

class TagsSearchFragment: SearchFragment() {
    companion object {
        fun newInstance(padding: Boolean) = TagsSearchFragment().apply {
            arguments = Bundle().apply {
                putBoolean("padding", padding)
            }
        }
    }

    private var isFragmentLoaded = false

    /**
     * The hint can arrive before the view exists, so isFragmentLoaded records the visibility for
     * onViewCreated. The search starts here only if the fragment is already resumed.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            isFragmentLoaded = true
            if (isResumed)
                getData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isFragmentLoaded)
            getData()
    }


    /**
     * isLoaded is set before newSearch runs. Later visibility changes or view creations therefore
     * do not start the search again.
     */
    private fun getData() {
        if (!isLoaded) {
            isLoaded = true
            newSearch("")
        }
    }

    override fun onAnalyticsScreen() {
        screenAnalytics.let { Analytics.screen(it) }
    }

    /**
     * Asks for both kinds of tag in one comma-separated type.
     */
    override fun getType(): String
        = "team,tournament"
    override val screenAnalytics: ScreenAnalyticsModel
        get() = ScreenAnalyticsModel(SearchAnalyticsModel("tag"))

    /**
     * Only calls with a non-null id can find the row and roll it back.
     */
    override fun onChangeFavoritesConnectionError(type: SubscribeEnum, id: String?) {
        super.onChangeFavoritesConnectionError(type, id)
        id?.let {
            val model = adapter.findItem(type, it)
            restoreState(model)

        }
    }

    /**
     * The flag is inverted, not reset. This undoes the change that onAdd or onRemove made before
     * the request. For example, onAdd sets true, the request fails, and the flag here becomes
     * false again. A null model means the row is no longer in the adapter, so nothing happens.
     */
    private fun restoreState(model: FavoritesModel?) {
        model?.let {
            it.isFavorites = !it.isFavorites
            adapter.updateItem(it)
        }
    }

    override fun getCallback(): SearchCallback
        = object : SearchCallback(){
            override fun onAdd(holder: RecyclerView.ViewHolder?) {
                // Positions with no item are ignored, and so are holders that are not
                // SearchHolder. Guests get the auth prompt and no state change.
                adapter.getItem(holder!!.adapterPosition)?.let {item ->
                    if (holder is SearchHolder)
                        if (!isAuth) {
                            onAuthError(holder.imgAction, holder.vBottom)

                        } else {
                            // The row is marked as a favorite before the request goes out. On a
                            // connection error, restoreState rolls the mark back.
                            sendEvent(item)
                            addToHolder(holder)
                            item.isFavorites = true
                            // An item carrying both a team id and a tournament id gets two
                            // subscriptions. The team request also sends the team's tag id under
                            // FAV_TEAM, and that id may be null.
                            item.teamId?.let { id ->
                                val option = HashMap<String, String?>()
                                option[FAV_TEAM] = item.team?.tagId?.toString()

                                subscribe(holder.imgAction, id, SubscribeEnum.TEAM, option)
                            }

                            item.tournamentId?.let { id ->
                                subscribe(holder.imgAction, id, SubscribeEnum.TOURNAMENTS)
                            }
                        }
                }
            }

            override fun onRemove(holder: RecyclerView.ViewHolder?) {
                adapter.getItem(holder!!.adapterPosition)?.let {item ->
                    if (holder is SearchHolder) {
                        removeFromHolder(holder)
                        item.isFavorites = false
                        item.teamId?.let {
                            item.id?.let { id ->
                                val option = HashMap<String, String?>()
                                option[FAV_TEAM] = item.team?.tagId?.toString()

                                unsubscribe(holder.imgAction, id, SubscribeEnum.TEAM, option)

                            }
                        }
                        // Both unsubscribe calls pass item.id, not teamId or tournamentId. Those
                        // two ids only decide which types are sent.
                        item.tournamentId?.let {
                            item.id?.let { id ->
                                unsubscribe(holder.imgAction, id, SubscribeEnum.TOURNAMENTS)

                            }
                        }
                    }
                }
            }
        }

    /**
     * Sticky posting lets screens that register later still receive the refresh request.
     */
    override fun onSubscribe(view: View, id: String, type: SubscribeEnum) {
        super.onSubscribe(view, id, type)

        EventBus.getDefault().postSticky(UpdateTagsFavoriteEvent())
        EventBus.getDefault().postSticky(UpdateMatchListEvent())
        EventBus.getDefault().postSticky(UpdateLiveEvent())
    }

    override fun onUnsubscribe(view: View, id: String, type: SubscribeEnum) {
        super.onUnsubscribe(view, id, type)

        EventBus.getDefault().postSticky(UpdateTagsFavoriteEvent())
        EventBus.getDefault().postSticky(UpdateMatchListEvent())
        EventBus.getDefault().postSticky(UpdateLiveEvent())
    }


}
