/*
 * Onboarding search page for users: it lists search results of type user and lets the user follow
 * or unfollow them. The getCallback handler toggles the row holder and the item's isFavorites
 * flag. When the item has a userId and the host is an OnBoardingActivity, it forwards the change
 * with SubscribeEnum.USER. Unlike the tags page, it starts no search itself.
 */
package com.valvorix.betting.fragment.onboarding

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView

import com.valvorix.betting.activity.OnBoardingActivity
import com.valvorix.betting.adapter.callback.SearchCallback
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.analytics.screen.ScreenAnalyticsModel
import com.valvorix.betting.analytics.screen.TourAnalyticsModel
import com.valvorix.betting.enums.SubscribeEnum
import com.valvorix.betting.fragment.SearchFragment
import com.valvorix.betting.holders.SearchHolder

class OnBoardingUsersSearchFragment : SearchFragment() {

    private var listener: OnBoardingActivity? = null

    companion object {
        fun newInstance(padding: Boolean): OnBoardingUsersSearchFragment {
            val fragment = OnBoardingUsersSearchFragment()
            val args = Bundle()
            // Kept in the arguments bundle so it survives fragment recreation.
            args.putBoolean("padding", padding)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getCallback(): SearchCallback {
        return object : SearchCallback() {
            override fun onAdd(holder: RecyclerView.ViewHolder?) {
                // Throws on a null holder; the item is looked up by adapter position before the
                // holder type is checked.
                val model = adapter.getItem(holder!!.adapterPosition)
                if (model != null && holder is SearchHolder) {
                    addToHolder(holder)
                    model.isFavorites = true
                    if (model.userId != null && listener != null) {
                        listener!!.addToFavorites(SubscribeEnum.USER, model)
                    }
                    // Only adding sends an event; onRemove does not.
                    sendEvent(model)
                }
            }

            override fun onRemove(holder: RecyclerView.ViewHolder?) {
                if (holder is SearchHolder) {
                    // The holder is cleared before the lookup, so it changes even if no item is
                    // found.
                    removeFromHolder(holder)
                    val model = adapter.getItem(holder.adapterPosition)
                    if (model != null) {
                        model.isFavorites = false
                        if (model.userId != null && listener != null) {
                            listener!!.removeFromFavorites(SubscribeEnum.USER, model)
                        }
                    }
                }
            }
        }
    }

    override fun getType(): String
        = "user"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the host is another activity, in which case favourite changes stay local to
        // the list.
        listener = context as? OnBoardingActivity
    }

    override fun onAnalyticsScreen() {
        Analytics.screen(screenAnalytics)
    }

    override val screenAnalytics: ScreenAnalyticsModel
        get() = ScreenAnalyticsModel(TourAnalyticsModel(3, "user"))
}
