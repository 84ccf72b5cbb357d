/*
 * Runs the tag tab of onboarding search: it lists teams and tournaments supplied by the presenter,
 * lets the user subscribe to or unsubscribe from each, and sends screen, retry and subscription
 * events to analytics. Searches go through getData to the presenter. Results and outcomes come
 * back through the view callbacks setData, onSearchError, onAddToFavorites, onRemoveFromFavorites,
 * onChangeFavoritesError and showAuth. Subscription toggles on the list rows reach the presenter
 * through subscribe.
 */
package com.valvorix.betting.search.presentation.screen.on_boarding.tags

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.ConnectionError
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.auth.presentation.screen.main.AuthActivity
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.databinding.FragmentSearchBinding
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.search.presentation.adapter.OnBoardingSearchAdapter
import com.valvorix.betting.search.presentation.base.BaseSearchView
import com.valvorix.betting.utils.AnalyticsFunctions
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.toast
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.inject

class OnBoardingTagsSearchFragment : BaseMvpScopedFragment(R.layout.fragment_search), BaseSearchView {

    private val viewBinding by viewBinding(FragmentSearchBinding::bind)

    /**
     * The adapter is created with the fragment and receives subscribe as a function reference, so
     * toggling a row calls presenter.changeSubscribeStatus.
     */
    private val adapter = OnBoardingSearchAdapter(::subscribe)

    private val presenter: OnBoardingTagsSearchPresenter by moxyPresenter {
        // The presenter instance is resolved from Koin inside the Moxy presenter factory.
        inject<OnBoardingTagsSearchPresenter>().value
    }

    /**
     * Holds the last query passed to getData so a retry can repeat it. It starts empty, so a retry
     * before any search sends an empty query.
     */
    private var text = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.rvSearch.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        analytics.screen(getScreenAnalytics())
    }

    override fun onSearchError() {
        with(viewBinding.ltStatus) {
            // The retry handler logs a refresh event tagged "button", hides the error, then
            // searches again.
            showConnectionError(ConnectionError.FULL, {
                analytics.event(Event.REFRESH.applyWithParam("button"), getScreenAnalytics())
                hideConnectionError()
                // The receiver is qualified because inside with(ltStatus) a bare text could
                // resolve to a member of the status view instead of this field.
                getData(this@OnBoardingTagsSearchFragment.text)
            })
        }
    }

    override fun showAuth(initiator: AnalyticsAuthInitiator) {
        analytics.event(Event.START_AUTH.applyWithParam(initiator.analyticsValue), getScreenAnalytics())
        startActivity(createIntent(requireActivity(), AuthActivity::class.java))
    }

    override fun getScreenAnalytics(): Map<String, Any> {
        // Every analytics call in this fragment attaches this screen map.
        return Screen.TOUR_SEARCH.applyWithBiParams("3", "tag")
    }

    private fun getData(text: String) {
        this.text = text
        presenter.searchTeamsAndTournaments(text)
    }

    /**
     * Passes the row's id, its favorite type and the requested state straight to the presenter.
     */
    private fun subscribe(id: String, type: UserFavoriteType, isSubscribe: Boolean) {
        presenter.changeSubscribeStatus(id, type, isSubscribe)
    }

    override fun setData(data: List<DisplayableItem>) {
        adapter.setData(data)
    }

    override fun onChangeFavoritesError() {
        toast(R.string.error_inner)
    }

    override fun onAddToFavorites(type: UserFavoriteType, model: FavoritesModel) {
        sendSubscribeAnalytics(model, type, true)
    }

    override fun onRemoveFromFavorites(type: UserFavoriteType, model: FavoritesModel) {
        sendSubscribeAnalytics(model, type, false)
    }

    private fun sendSubscribeAnalytics(model: FavoritesModel, type: UserFavoriteType, subscribed: Boolean) {
        // Only TEAM is reported with the team id. Any other type is reported as a tournament. If
        // the nested model is null, toString on the null id gives the string "null".
        if (type == UserFavoriteType.TEAM) {
            analytics.event(
                Event.SUBSCRIBE.applyWithThreeParams(model.team?.id.toString(), "team", AnalyticsFunctions.getSubscribeActionAnalyticsValue(subscribed)),
                getScreenAnalytics()
            )
        } else {
            analytics.event(
                Event.SUBSCRIBE.applyWithThreeParams(model.tournament?.id.toString(), "tournament", AnalyticsFunctions.getSubscribeActionAnalyticsValue(subscribed)),
                getScreenAnalytics()
            )
        }
    }

    companion object {
        /**
         * The fragment takes no arguments, so no bundle is set.
         */
        fun newInstance() = OnBoardingTagsSearchFragment()
    }

}
