/*
 * Shows user search results for onboarding and lets the user subscribe to users from the list. The
 * adapter forwards subscribe taps to the presenter. The presenter reports the outcome back through
 * onAddToFavorites, onRemoveFromFavorites, onChangeFavoritesError or showAuth, and most of these
 * send analytics tagged with this screen. A failed search shows a retry control that reruns the
 * remembered query.
 */
package com.valvorix.betting.search.presentation.screen.on_boarding.users

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.ConnectionError
import com.valvorix.betting.R
import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.analytics.Event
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

class OnBoardingUsersSearchFragment : BaseMvpScopedFragment(R.layout.fragment_search), BaseSearchView {

    private val viewBinding: FragmentSearchBinding by viewBinding(FragmentSearchBinding::bind)

    /**
     * The adapter is created with the fragment, so the same instance is reattached to the list in
     * onViewCreated each time the view is rebuilt.
     */
    private val searchAdapter = OnBoardingSearchAdapter(::subscribe)

    /**
     * moxyPresenter resolves the presenter from Koin on first access.
     */
    private val presenter: OnBoardingUsersSearchPresenter by moxyPresenter {
        inject<OnBoardingUsersSearchPresenter>().value
    }

    /**
     * Holds the last query sent through getData so a retry can repeat it. It stays empty until
     * getData runs with another value.
     */
    private var text = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            rvSearch.adapter = searchAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen event is sent on every resume, not only on first display.
        analytics.screen(getScreenAnalytics())
    }

    override fun setData(data: List<DisplayableItem>) = searchAdapter.setData(data)

    override fun onSearchError() {
        viewBinding.ltStatus.run {
            // The retry action logs a refresh event with the button parameter, hides the error,
            // then repeats the last query.
            showConnectionError(ConnectionError.FULL, {
                analytics.event(Event.REFRESH.applyWithParam("button"), getScreenAnalytics())
                hideConnectionError()
                getData(text)
            })
        }
    }

    override fun showAuth(initiator: AnalyticsAuthInitiator) {
        analytics.event(Event.START_AUTH.applyWithParam(initiator.analyticsValue), getScreenAnalytics())
        // No extras are passed to the auth screen.
        startActivity(createIntent(requireActivity(), AuthActivity::class.java, emptyArray()))
    }

    private fun getData(text: String) {
        this.text = text
        presenter.searchUsers(text)
    }

    /**
     * Every screen and event report in this fragment uses this value.
     */
    override fun getScreenAnalytics() =
        Screen.TOUR_SEARCH.applyWithBiParams(
            "3",
            "user"
        )

    private fun subscribe(id: String, type: UserFavoriteType, subscribe: Boolean) =
        presenter.changeSubscribeStatus(id, type, subscribe)

    override fun onChangeFavoritesError() {
        toast(R.string.error_inner)
    }

    /**
     * The type argument is unused here. Additions and removals both send the same SUBSCRIBE event,
     * differing only in the action flag.
     */
    override fun onAddToFavorites(type: UserFavoriteType, model: FavoritesModel) =
        sendSubscribeAnalytics(model, true)

    override fun onRemoveFromFavorites(type: UserFavoriteType, model: FavoritesModel) =
        sendSubscribeAnalytics(model, false)

    /**
     * When model.user is null, the id parameter becomes the text "null" rather than being omitted.
     */
    private fun sendSubscribeAnalytics(model: FavoritesModel, subscribe: Boolean) = analytics.event(
        Event.SUBSCRIBE.applyWithThreeParams(
            model.user?.id.toString(),
            "user",
            AnalyticsFunctions.getSubscribeActionAnalyticsValue(subscribe)
        ),
        getScreenAnalytics()
    )

    companion object {

        fun newInstance() = OnBoardingUsersSearchFragment()
    }
}
