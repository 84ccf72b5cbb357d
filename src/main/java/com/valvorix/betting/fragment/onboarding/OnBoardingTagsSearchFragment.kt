/*
 * Onboarding search page for teams and tournaments. It loads results once, when the page first
 * becomes visible, and reports favourite toggles to the host OnBoardingActivity. The getCallback
 * handler updates the row holder and the item's isFavorites flag, then forwards each id the item
 * has to the activity with its subscription type. Loading has two entry points because visibility
 * and view creation can arrive in either order.
 */
package com.valvorix.betting.fragment.onboarding

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import android.view.View

import com.valvorix.betting.activity.OnBoardingActivity
import com.valvorix.betting.adapter.callback.SearchCallback
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.analytics.screen.ScreenAnalyticsModel
import com.valvorix.betting.analytics.screen.TourAnalyticsModel
import com.valvorix.betting.enums.SubscribeEnum
import com.valvorix.betting.fragment.SearchFragment
import com.valvorix.betting.holders.SearchHolder

class OnBoardingTagsSearchFragment : SearchFragment() {

    private var listener: OnBoardingActivity? = null

    /**
     * Records that the page has been shown at least once, so a view created later still starts
     * loading.
     */
    private var isFragmentLoaded = false

    companion object {
        fun newInstance(padding: Boolean): OnBoardingTagsSearchFragment {
            val fragment = OnBoardingTagsSearchFragment()
            val args = Bundle()
            // Stored in the arguments bundle, which the framework keeps across fragment
            // recreation.
            args.putBoolean("padding", padding)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getCallback(): SearchCallback {
        return object : SearchCallback() {
            override fun onAdd(holder: RecyclerView.ViewHolder?) {
                // holder must not be null here, or the !! throws.
                val model = adapter.getItem(holder!!.adapterPosition)
                if (model != null && holder is SearchHolder) {
                    addToHolder(holder)
                    model.isFavorites = true
                    // An item with both a tournament id and a team id triggers two separate calls,
                    // one per subscription type. With no listener, only the local flag and the
                    // holder change.
                    if (model.tournamentId != null && listener != null) {
                        listener!!.addToFavorites(SubscribeEnum.TOURNAMENTS, model)
                    }

                    if (model.teamId != null && listener != null) {
                        listener!!.addToFavorites(SubscribeEnum.TEAM, model)
                    }
                    sendEvent(model)
                }
            }

            override fun onRemove(holder: RecyclerView.ViewHolder?) {
                if (holder is SearchHolder) {
                    // Unlike onAdd, this updates the holder before looking up the item, so the
                    // holder changes even when no item is found, and no event is sent.
                    removeFromHolder(holder)
                    val model = adapter.getItem(holder.adapterPosition)
                    if (model != null) {
                        model.isFavorites = false
                        if (model.tournamentId != null && listener != null) {
                            listener!!.removeFromFavorites(SubscribeEnum.TOURNAMENTS, model)
                        }

                        if (model.teamId != null && listener != null) {
                            listener!!.removeFromFavorites(SubscribeEnum.TEAM, model)
                        }
                    }
                }
            }
        }
    }

    override fun getType(): String
        = "team,tournament"

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            isFragmentLoaded = true
            // If the view is not ready yet, onViewCreated performs the load instead.
            if (isResumed) {
                getData()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? OnBoardingActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isFragmentLoaded)
            getData()
    }

    /**
     * The inherited isLoaded guard is set before newSearch runs, so whichever entry point fires
     * second does nothing.
     */
    private fun getData() {
        if (!isLoaded) {
            isLoaded = true
            newSearch("")
        }
    }

    override fun onAnalyticsScreen() {
        Analytics.screen(screenAnalytics)
    }

    override val screenAnalytics: ScreenAnalyticsModel
        get() = ScreenAnalyticsModel(TourAnalyticsModel(3, "tags"))
}
