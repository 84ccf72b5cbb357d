/*
 * Lets the user follow and unfollow other users from search results, on top of the shared search
 * screen. The callback's onAdd and onRemove flip the item's isFavorites flag and the holder's look
 * at once, then call subscribe or unsubscribe and post a sticky UpdateFollowedListEvent. If that
 * request hits a connection error, onChangeFavoritesConnectionError finds the same item and flips
 * its flag back. A successful subscribe or unsubscribe also posts a sticky
 * UpdateSubscriptionsFragmentEvent.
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
import com.valvorix.betting.event.UpdateFollowedListEvent
import com.valvorix.betting.event.UpdateSubscriptionsFragmentEvent
import com.valvorix.betting.holders.SearchHolder
import com.valvorix.betting.model.FavoritesModel

import org.greenrobot.eventbus.EventBus

class UsersSearchFragment : SearchFragment() {

    companion object {

        fun newInstance(padding: Boolean): UsersSearchFragment = UsersSearchFragment().apply {
            arguments = Bundle().apply { putBoolean("padding", padding) }
        }

    }

    override fun getCallback(): SearchCallback = object : SearchCallback() {

        override fun onAdd(holder: RecyclerView.ViewHolder?) {
            // The item is looked up by the holder's current adapter position. The branch runs only
            // when an item exists there and the holder is a SearchHolder; otherwise nothing
            // happens.
            val item = adapter.getItem(holder!!.adapterPosition)
            if (item != null && holder is SearchHolder) {
                // When not authenticated, the action image and bottom view go to onAuthError, and
                // the item and holder stay unchanged.
                if (!isAuth) onAuthError(holder.imgAction, holder.vBottom) else {
                    sendEvent(item)
                    addToHolder(holder)
                    // The flag is set before the request finishes, so a connection error must undo
                    // it in restoreState.
                    item.isFavorites = true
                    // With a null userId the flag and holder still change, but no request is sent
                    // and no event is posted.
                    item.userId?.run {
                        this@UsersSearchFragment.subscribe(holder.imgAction, this, SubscribeEnum.USER)
                        EventBus.getDefault().postSticky(UpdateFollowedListEvent())
                    }
                }
            }
        }

        override fun onRemove(holder: RecyclerView.ViewHolder?) {
            val item = adapter.getItem(holder!!.adapterPosition)
            if (item != null && holder is SearchHolder) {
                removeFromHolder(holder)
                item.isFavorites = false
                item.userId?.run {
                    this@UsersSearchFragment.unsubscribe(holder.imgAction, this, SubscribeEnum.USER)
                    EventBus.getDefault().postSticky(UpdateFollowedListEvent())
                }
            }
        }

    }

    override fun getType(): String = "user"

    override fun onAnalyticsScreen() = Analytics.screen(screenAnalytics)

    override val screenAnalytics: ScreenAnalyticsModel get() = ScreenAnalyticsModel(SearchAnalyticsModel("user"))

    override fun onChangeFavoritesConnectionError(type: SubscribeEnum, id: String?) {
        super.onChangeFavoritesConnectionError(type, id)
        // A null id skips the rollback, and the base handling is the only thing that runs.
        id?.let { restoreState(adapter.findItem(type, it)) }
    }

    private fun restoreState(model: FavoritesModel?) {
        model?.run {
            // The flag is inverted, not set to a fixed value, so it undoes either action: onAdd
            // set true, and an error turns it back to false.
            model.isFavorites = !model.isFavorites
            adapter.updateItem(model)
        }
    }

    override fun onSubscribe(view: View, id: String, type: SubscribeEnum) {
        // The base handling runs first, then the sticky event asks the subscriptions screen to
        // refresh.
        super.onSubscribe(view, id, type)
        EventBus.getDefault().postSticky(UpdateSubscriptionsFragmentEvent(true))
    }

    override fun onUnsubscribe(view: View, id: String, type: SubscribeEnum) {
        super.onUnsubscribe(view, id, type)
        EventBus.getDefault().postSticky(UpdateSubscriptionsFragmentEvent(true))
    }

}
