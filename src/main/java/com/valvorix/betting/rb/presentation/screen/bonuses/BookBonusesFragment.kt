/*
 * Shows a paged list of bonuses for one book, loaded by a Moxy presenter that receives the book id
 * from the fragment arguments. The presenter sends list data through setBonusesData together with
 * a flag saying whether more pages may follow. The fragment keeps that flag in needListenLoadMore
 * and attaches or detaches the scroll listener only when it changes. Adapter callbacks log an
 * analytics event, then open a link, copy a promo code, toggle a bonus through the presenter, or
 * retry loading. Swipe refresh reloads from the start, and a failed page load shows a persistent
 * snackbar whose action retries.
 */
package com.valvorix.betting.rb.presentation.screen.bonuses

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.databinding.FragmentBookBonesesBinding
import com.valvorix.betting.listeners.impl.EndlessRecyclerViewListenerImpl
import com.valvorix.betting.rb.domain.model.BookBonusModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.presentation.adapter.BookBonusesAdapter
import com.valvorix.betting.utils.LocaleUtils
import com.valvorix.betting.utils.browse
import com.valvorix.betting.utils.copyToClipboard
import com.valvorix.betting.utils.createDropDownPopupWindow
import com.valvorix.betting.utils.getColorFromRes
import com.valvorix.betting.utils.toast
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class BookBonusesFragment : BaseMvpScopedFragment(R.layout.fragment_book_boneses), BookBonusesView {

    /**
     * Moxy keeps this presenter across view recreation, and a missing book id argument reaches
     * Koin as an empty string.
     */
    internal val presenter: BookBonusesPresenter by moxyPresenter {
        inject<BookBonusesPresenter> {
            parametersOf(arguments?.getString(ARG_BOOK_ID).orEmpty())
        }.value
    }

    private val viewBinding by viewBinding(FragmentBookBonesesBinding::bind)

    /**
     * The cast needs rvData to already hold a LinearLayoutManager when this is built, in
     * initRecycler for each new view. Otherwise it throws.
     */
    private lateinit var loadMoreScrollListener: EndlessRecyclerViewListenerImpl
    /**
     * Every scroll-to-end trigger goes straight to presenter.loadMore, so any duplicate-request
     * guarding has to happen in the presenter or in the listener base class.
     */
    private fun createLoadMoreScrollListener(): EndlessRecyclerViewListenerImpl {
        return object :
            EndlessRecyclerViewListenerImpl(viewBinding.rvData.layoutManager as LinearLayoutManager) {
            override fun onLoadMore() {
                presenter.loadMore()
            }
        }.apply {
            this.setLoadBorderSize(3)
        }
    }

    /**
     * The adapter is created lazily, so a single instance lives as long as the fragment and is
     * reattached to each new view; onDestroyView unsets it so the old RecyclerView is not kept
     * alive.
     */
    private val bookBonusesAdapter: BookBonusesAdapter by lazy {
        BookBonusesAdapter(
            getBookBonusClickListener = this::onGetBookBonusClick,
            retryLoadClickListener = this::retryLoadClick,
            expandBonusClickListener = this::expandBonusClickListener,
            promoClickListener = this::promoClickListener
        )
    }

    private var snackBar: Snackbar? = null
    /**
     * Tracks whether loadMoreScrollListener is currently attached. It starts true because
     * initRecycler attaches it on the first view. Being a fragment field, it keeps the presenter's
     * last decision across view recreation.
     */
    private var needListenLoadMore: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initSwipeRefresh()
        initRecycler()
        analytics.screen(screenAnalytics)
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        viewBinding.llRefresh.apply {
            isEnabled = enabled
            isRefreshing = false
        }
    }

    /**
     * Acts only on a change of the flag, so the listener is never added twice or removed when
     * absent. For example, stored true and incoming false removes it, a later true adds it back,
     * and true followed by true does nothing.
     */
    override fun setBonusesData(bonusesData: List<DisplayableItem>, isListenForLoadMore: Boolean) {
        bookBonusesAdapter.setData(bonusesData)
        when {
            needListenLoadMore && !isListenForLoadMore -> {
                viewBinding.rvData.removeOnScrollListener(loadMoreScrollListener)
            }
            !needListenLoadMore && isListenForLoadMore -> {
                viewBinding.rvData.addOnScrollListener(loadMoreScrollListener)
            }
        }
        needListenLoadMore = isListenForLoadMore
    }

    override fun showError() {
        toast(R.string.error_inner)
    }

    override fun showLoadMoreError() {
        // Each failure replaces the stored reference, and only the latest snackbar is dismissed
        // later.
        snackBar = Snackbar.make(
            viewBinding.ltContainer,
            R.string.connection_error_snackbar,
            Snackbar.LENGTH_INDEFINITE
        ).setAction(R.string.connection_error_action) { _ -> presenter.loadMore() }
            .setActionTextColor(getColorFromRes(R.color.colorActive))
        snackBar?.show()
    }

    /**
     * Cleanup runs before super, while the binding still refers to this view.
     */
    override fun onDestroyView() {
        viewBinding.rvData.adapter = null
        viewBinding.rvData.removeOnScrollListener(loadMoreScrollListener)
        dismissSnackBarIfShowing()
        super.onDestroyView()
    }

    /**
     * The screen parameter is the book's web name, or an empty string when the argument is absent.
     */
    override fun getScreenAnalytics(): Map<String, Any> = Screen.BOOK_BONUSES.applyWithParam(
        arguments?.getString(ARG_BOOK_WEB_NAME).orEmpty()
    )

    private fun onGetBookBonusClick(bonus: BookBonusModel) {
        analytics.event(
            Event.BOOKS_BONUS_EVENTS.applyWithThreeParams(
                "get_bonus",
                bonus.bookWebName,
                bonus.id
            ),
            screenAnalytics
        )
        // With an empty url nothing opens, but the analytics event above is still logged.
        if (bonus.url.isNotEmpty()) {
            browse(bonus.url)
        }
    }

    private fun retryLoadClick() {
        presenter.loadData()
    }

    private fun expandBonusClickListener(bonus: BookBonusModel) {
        analytics.event(
            Event.BOOKS_BONUS_EVENTS.applyWithThreeParams(
                "expand",
                bonus.bookWebName,
                bonus.id
            ),
            screenAnalytics
        )
        presenter.bonusExpandStatusChange(bonus)
    }

    private fun promoClickListener(bonus: BookBonusModel) {
        analytics.event(
            Event.BOOKS_BONUS_EVENTS.applyWithThreeParams(
                "copy_promocode",
                bonus.bookWebName,
                bonus.id
            ),
            screenAnalytics
        )
        requireContext().copyToClipboard(bonus.promoCode)
    }

    private fun dismissSnackBarIfShowing() {
        if (snackBar?.isShown == true) {
            snackBar?.dismiss()
        }
    }

    private fun initToolbar() {
        viewBinding.toolbar.apply {
            setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
            // Only a Russian locale gets the disclaimer menu. Otherwise no menu or item listener
            // is set.
            if (LocaleUtils.isRussianLocale()) {
                inflateMenu(R.menu.menu_disclaimer)
                setOnMenuItemClickListener {
                    // Any menu item click shows the popup anchored at miDisclaimer, and the !!
                    // throws if that view is not found.
                    findViewById<View>(R.id.miDisclaimer)!!.createDropDownPopupWindow(
                        txt = getString(R.string.bookie_rating_disclaimer),
                        yOffset = 0
                    )
                    true
                }
            }
        }
    }

    private fun initSwipeRefresh() {
        viewBinding.llRefresh.apply {
            setColorSchemeColors(getColorFromRes(R.color.colorActive))
            setOnRefreshListener {
                analytics.event(Event.REFRESH.applyWithParam("ptr"), screenAnalytics)
                presenter.loadData()
                // Clears the listener's cached paging state alongside the reload, so scrolling on
                // the fresh list can trigger loading again.
                loadMoreScrollListener.clearCache()
            }
        }
    }

    private fun initRecycler() {
        viewBinding.rvData.apply {
            adapter = bookBonusesAdapter
            // The listener is rebuilt for each view because it captures this view's layout
            // manager, which the adapter assignment does not replace.
            loadMoreScrollListener = createLoadMoreScrollListener()
            // On view recreation this stays detached if the presenter last reported that no more
            // pages follow.
            if (needListenLoadMore) {
                addOnScrollListener(loadMoreScrollListener)
            }
        }
    }

    companion object {

        private const val ARG_BOOK_ID = "arg_book_id"
        private const val ARG_BOOK_NAME = "arg_book_name"
        private const val ARG_BOOK_WEB_NAME = "arg_book_web_name"

        /**
         * bookId feeds the presenter and bookWebName feeds the analytics parameters.
         */
        fun newInstance(bookId: String, bookName: String, bookWebName: String) =
            BookBonusesFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_BOOK_ID, bookId)
                    putString(ARG_BOOK_NAME, bookName)
                    putString(ARG_BOOK_WEB_NAME, bookWebName)
                }
            }
    }
}
