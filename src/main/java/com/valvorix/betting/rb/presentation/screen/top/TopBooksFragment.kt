/*
 * Shows a ranked list of bookmakers in a swipe-to-refresh recycler, with the Moxy presenter
 * pushing items through setData and refresh state through setRefreshEnabled. Adapter callbacks
 * take one of two paths: the book card, ratings, reviews and retry actions go to the presenter,
 * while site and bonus links open directly in a browser. Card, site and bonus clicks log an
 * analytics event before acting. The toolbar's back icon depends on the flag passed to
 * newInstance, and a disclaimer menu appears only in a Russian locale.
 */
package com.valvorix.betting.rb.presentation.screen.top

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.databinding.FragmentTopBooksBinding
import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.BookBonusModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.presentation.adapter.TopBooksAdapter
import com.valvorix.betting.utils.LocaleUtils
import com.valvorix.betting.utils.browse
import com.valvorix.betting.utils.createDropDownPopupWindow
import com.valvorix.betting.utils.getColorFromRes
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.inject

class TopBooksFragment : BaseMvpScopedFragment(R.layout.fragment_top_books), TopBooksView {

    companion object {

        private const val ARG_IS_MAIN_SCREEN = "arg_is_main_screen"

        /**
         * The flag is stored in the arguments bundle so it survives fragment recreation.
         * initToolbar reads it and hides the back icon when it is true.
         */
        fun newInstance(
            isMainScreen: Boolean
        ): TopBooksFragment {
            return TopBooksFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_MAIN_SCREEN, isMainScreen)
                }
            }
        }
    }

    private val viewBinding: FragmentTopBooksBinding by viewBinding(FragmentTopBooksBinding::bind)

    /**
     * Moxy owns the presenter's lifetime, so it outlives view recreation. Koin supplies the
     * instance only when Moxy first asks for one.
     */
    private val presenter: TopBooksPresenter by moxyPresenter {
        inject<TopBooksPresenter>().value
    }

    /**
     * Built once per fragment instance, so the same adapter and its data are reattached by
     * initRecycler whenever the view is recreated.
     */
    private val adapter: TopBooksAdapter by lazy {
        TopBooksAdapter(
            openBookClickListener = ::openBookClickListener,
            openSiteClickListener = ::openSiteClickListener,
            openGradesClickListener = ::openRatingsClickListener,
            reviewsClickListener = ::reviewsClickListener,
            retryLoadClickListener = ::retryLoadClickListener,
            getBookBonusClickListener = ::getBookBonusClickListener,
            horizontalSlideBonusesClickListener = ::horizontalSlideBonusesClickListener
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initRecycler()
        initSwipeRefresh()
        analytics.screen(screenAnalytics)
    }

    /**
     * Detaching the adapter releases the old RecyclerView from the adapter, which lives as long as
     * the fragment. This is done before super so viewBinding is read while the view still exists.
     */
    override fun onDestroyView() {
        viewBinding.rvData.adapter = null
        super.onDestroyView()
    }

    override fun setData(displayableItems: List<DisplayableItem>) {
        adapter.setData(displayableItems)
    }

    /**
     * isRefreshing is reset whatever the value of enabled, so a spinner started by a pull stops on
     * every call.
     */
    override fun setRefreshEnabled(enabled: Boolean) {
        viewBinding.llRefresh.apply {
            isEnabled = enabled
            isRefreshing = false
        }
    }

    override fun getScreenAnalytics(): Map<String, Any> = Screen.BOOKS_RATINGS.apply()

    /**
     * The key is logged with the slide direction. For example, key "x" with isLeft false logs
     * ("x", "right").
     */
    private fun horizontalSlideBonusesClickListener(isLeft: Boolean, key: String) {
        val param = if (isLeft) "left" else "right"
        analytics.event(Event.BOOKS_BONUSES_SLIDE.applyWithBiParams(key, param), screenAnalytics)
    }

    private fun openSiteClickListener(bookieModel: BookmakerModel) {
        // A null or empty site returns before logging, so no click event is recorded for a
        // bookmaker without a link.
        val site = bookieModel.site?.takeIf { it.isNotEmpty() } ?: return
        analytics.event(
            Event.BOOKS_EVENTS.applyWithBiParams("click_site", bookieModel.bookWebName),
            screenAnalytics
        )
        browse(site)
    }

    private fun getBookBonusClickListener(bookBonusModel: BookBonusModel) {
        analytics.event(
            Event.BOOKS_BONUS_EVENTS.applyWithThreeParams(
                param1 = "get_bonus",
                param2 = bookBonusModel.bookWebName,
                param3 = bookBonusModel.id
            ),
            screenAnalytics
        )
        // Unlike site clicks, the bonus event is logged even when the url is empty. In that case
        // no browser is opened.
        bookBonusModel.url
            .takeIf { it.isNotEmpty() }
            ?.let { browse(it) }
    }

    private fun retryLoadClickListener() {
        presenter.reloadData()
    }

    private fun openRatingsClickListener(bookieModel: BookmakerModel) {
        presenter.openRatings(bookieModel)
    }

    private fun reviewsClickListener(bookieModel: BookmakerModel) {
        presenter.openReviews(bookieModel)
    }

    private fun openBookClickListener(bookieModel: BookmakerModel) {
        analytics.event(
            Event.BOOKS_EVENTS.applyWithBiParams("click_card", bookieModel.bookWebName),
            screenAnalytics
        )
        presenter.openBookScreen(bookieModel)
    }

    private fun initToolbar() {
        with(viewBinding.toolbar) {
            setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
            // Missing arguments default to false, which shows the back arrow.
            val isFromMainScreen = arguments?.getBoolean(ARG_IS_MAIN_SCREEN) ?: false
            navigationIcon =
                if (isFromMainScreen) {
                    null
                } else {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_back
                    )
                }
            // The disclaimer menu is inflated only for a Russian locale. The listener ignores
            // which item was tapped and always anchors the popup on the miDisclaimer view.
            if (LocaleUtils.isRussianLocale()) {
                inflateMenu(R.menu.menu_disclaimer)
                setOnMenuItemClickListener {
                    findViewById<View>(R.id.miDisclaimer)!!
                        .createDropDownPopupWindow(
                            txt = getString(R.string.bookie_rating_disclaimer)
                        )
                    true
                }
            }
        }
    }

    private fun initSwipeRefresh() {
        viewBinding.llRefresh.apply {
            setColorSchemeColors(getColorFromRes(R.color.colorActive))
            // A pull logs a refresh event with "ptr" and then reloads. The spinner is cleared
            // later when the presenter calls setRefreshEnabled.
            setOnRefreshListener {
                analytics.event(Event.REFRESH.applyWithParam("ptr"), screenAnalytics)
                presenter.reloadData()
            }
        }
    }

    private fun initRecycler() {
        viewBinding.rvData.adapter = adapter
    }
}
