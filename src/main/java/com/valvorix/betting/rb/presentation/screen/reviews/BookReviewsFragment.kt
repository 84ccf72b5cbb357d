/*
 * Shows the reviews of one bookmaker as a paged list and acts as the Moxy view for a presenter
 * that Koin builds with the book name taken from the arguments. Taps on rows, replies, complaints,
 * profiles, retry, write or edit, and pull-to-refresh are logged to analytics and passed to the
 * presenter. The presenter calls back through setData, setCurrentBook, setEditReviewMode and the
 * error methods. The edit menu item and the load-more listener are lateinit and are set only in
 * onViewCreated, so any callback that uses them must come after it. currentBook is set only by the
 * presenter and is read by every analytics call.
 */
package com.valvorix.betting.rb.presentation.screen.reviews

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.valvorix.betting.R
import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.auth.presentation.screen.main.AuthActivity
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.databinding.FragmentBookReviewsBinding
import com.valvorix.betting.event.AuthFromEvent
import com.valvorix.betting.listeners.impl.EndlessRecyclerViewListenerImpl
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.BookReviewModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.presentation.adapter.BookReviewsAdapter
import com.valvorix.betting.ui.dialog.ComplaintBottomDialog
import com.valvorix.betting.user.presentation.screen.bettor.BettorActivity
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.getColorFromRes
import com.valvorix.betting.utils.toast
import com.valvorix.betting.utils.visible
import moxy.ktx.moxyPresenter
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class BookReviewsFragment : BaseMvpScopedFragment(R.layout.fragment_book_reviews), BookReviewsView {

    companion object {
        /**
         * The name is stored under the same key the presenter factory reads. Without arguments,
         * the presenter gets an empty string.
         */
        fun newInstance(bookName: String) = BookReviewsFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_BOOK_ID, bookName)
            }
        }

        private const val ARG_BOOK_ID = "arg_book_id"
    }

    private val viewBinding: FragmentBookReviewsBinding by viewBinding(FragmentBookReviewsBinding::bind)
    /**
     * The lambda asks Koin for the presenter and passes the book name from the arguments as its
     * parameter.
     */
    private val presenter: BookReviewsPresenter by moxyPresenter {
        inject<BookReviewsPresenter> {
            parametersOf(
                arguments?.getString(
                    ARG_BOOK_ID
                ).orEmpty()
            )
        }.value
    }

    // Adapters and Listeners
    private val bookReviewsAdapter: BookReviewsAdapter by lazy {
        // Row clicks and reply clicks share reviewClickListener, so a reply logs the same click
        // event and opens the review through showReview.
        BookReviewsAdapter(
            reviewClickListener = this::reviewClickListener,
            reviewReplyListener = this::reviewClickListener,
            reviewComplaintListener = this::reviewComplaintListener,
            profileClickListener = this::profileClickListener,
            retryListener = this::retryListener,
            writeReviewListener = this::writeReviewListener
        )
    }
    /**
     * Read by the refresh listener and onDestroyView, so it throws if either runs before
     * initRecycler.
     */
    private lateinit var loadMoreScrollListener: EndlessRecyclerViewListenerImpl
    /**
     * A new listener is built for each view because it holds that view's layout manager. The cast
     * requires the layout to give rvData a LinearLayoutManager.
     */
    private fun createLoadMoreScrollListener(): EndlessRecyclerViewListenerImpl {
        return object :
            EndlessRecyclerViewListenerImpl(viewBinding.rvData.layoutManager as LinearLayoutManager) {
            override fun onLoadMore() = presenter.loadMore()
        }.apply {
            setLoadBorderSize(3)
        }
    }
    /**
     * Lazy, so every add and remove call gets the same instance. removeOnScrollListener only
     * detaches the exact object that was added.
     */
    private val showFabScrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                when {
                    // A positive dy hides the button and a negative dy shows it. The isVisible
                    // checks skip hide or show calls that would not change anything on each scroll
                    // event.
                    dy > 0 && viewBinding.fbWriteReview.isVisible ->
                        viewBinding.fbWriteReview.hide()
                    dy < 0 && !viewBinding.fbWriteReview.isVisible ->
                        viewBinding.fbWriteReview.show()
                }
            }
        }
    }

    // Bookmaker model
    private lateinit var currentBook: BookmakerModel
    // View
    private lateinit var editMenuMenuItem: MenuItem
    /**
     * Snackbar shown on load-more errors
     * Dismissed when the view is destroyed
     * */
    private var snackBar: Snackbar? = null

    // Adapter and listeners
    private fun profileClickListener(profile: ProfileModel) {
        // A null avatar is sent as an empty string, so the extra is always present.
        startActivity(
            createIntent(
                requireActivity(),
                BettorActivity::class.java,
                arrayOf(
                    "id" to profile.id,
                    "arg_user_name" to profile.name,
                    "arg_user_avatar" to profile.avatar.orEmpty()
                )
            )
        )
    }

    private fun retryListener() = presenter.reloadData()

    private fun writeReviewListener() {
        // Until the first page sets the book (while loading, or after a failed load) there is
        // nothing to write a review for.
        if (!::currentBook.isInitialized) return
        analytics.event(
            Event.BOOKS_EVENTS.applyWithBiParams("leave_review", currentBook.bookWebName),
            getScreenAnalytics()
        )
        presenter.writeReview()
    }

    /**
     * The chosen complaint type goes to the presenter with the review. Analytics logs the type's
     * toString in lowercase.
     */
    private fun reviewComplaintListener(review: BookReviewModel) =
        ComplaintBottomDialog(requireContext(), { complaintTypeSelected ->
            presenter.reviewComplaint(complaintTypeSelected, review)
            analytics.event(
                Event.COMPLAINT.applyWithParam(complaintTypeSelected.toString().lowercase()),
                getScreenAnalytics()
            )
        }).show()

    private fun reviewClickListener(review: BookReviewModel) {
        analytics.event(
            Event.BOOK_REVIEW_CLICK.applyWithBiParams(
                param1 = currentBook.bookWebName,
                param2 = review.id
            ),
            getScreenAnalytics()
        )
        presenter.showReview(review)
    }

    // View override methods
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initRecycler()
        initSwipeRefresh()
        viewBinding.fbWriteReview.setOnClickListener { writeReviewListener() }
    }

    override fun onDestroyView() {
        // The adapter is lazy and outlives the view, so it is detached here and attached again by
        // initRecycler when a new view is created.
        with(viewBinding.rvData) {
            adapter = null
            removeOnScrollListener(showFabScrollListener)
            removeOnScrollListener(loadMoreScrollListener)
        }
        // The snackbar is indefinite, so without this it would stay on screen while no view is
        // attached.
        snackBar?.dismiss()
        super.onDestroyView()
    }

    override fun setData(displayableItems: List<DisplayableItem>) {
        bookReviewsAdapter.setData(displayableItems)
    }

    /**
     * The event is posted sticky, so AuthActivity still receives the screen context even if it
     * subscribes after it starts.
     */
    override fun showNotAuth() {
        analytics.event(
            Event.START_AUTH.applyWithParam(AnalyticsAuthInitiator.COMMENT.analyticsValue),
            getScreenAnalytics()
        )
        EventBus.getDefault().postSticky(AuthFromEvent(getScreenAnalytics()))
        startActivity(createIntent(requireActivity(), AuthActivity::class.java, emptyArray()))
    }

    /**
     * The screen view is logged here and not in onViewCreated, because the screen parameters need
     * the book's web name.
     */
    override fun setCurrentBook(bookModel: BookmakerModel) {
        currentBook = bookModel
        analytics.screen(getScreenAnalytics())
    }

    /**
     * In edit mode the menu item replaces the button, and scrolling no longer brings the button
     * back. Otherwise the listener is removed before it is added, so repeated calls never register
     * it twice.
     */
    override fun setEditReviewMode(enabled: Boolean) {
        editMenuMenuItem.isVisible = enabled
        viewBinding.fbWriteReview.visible(!enabled)
        if (!enabled) {
            viewBinding.rvData.removeOnScrollListener(showFabScrollListener)
            viewBinding.rvData.addOnScrollListener(showFabScrollListener)
        } else {
            viewBinding.rvData.removeOnScrollListener(showFabScrollListener)
        }
    }

    override fun setWriteReviewVisible(visible: Boolean) {
        viewBinding.fbWriteReview.hide()
    }

    /**
     * Every call stops the refresh spinner, whether refresh is being enabled or disabled.
     */
    override fun setRefreshEnabled(enabled: Boolean) {
        viewBinding.llRefresh.apply {
            isEnabled = enabled
            isRefreshing = false
        }
    }

    override fun closeScreen() {
        requireActivity().onBackPressed()
    }

    /**
     * Leaves the screen as setEditReviewMode(true) would: the edit item is shown, and the button
     * is hidden and detached from scrolling.
     */
    override fun reviewAdded(reviewsData: List<DisplayableItem>) {
        bookReviewsAdapter.setData(reviewsData)
        viewBinding.rvData.removeOnScrollListener(showFabScrollListener)
        editMenuMenuItem.isVisible = true
        viewBinding.fbWriteReview.hide()
    }

    override fun showLoadMoreError() {
        // The snackbar stays until its action is tapped or the view is destroyed. Tapping the
        // action retries the page load and clears the stored reference.
        snackBar = Snackbar.make(
            viewBinding.ltContainer,
            R.string.connection_error_snackbar,
            Snackbar.LENGTH_INDEFINITE
        )
            .setAction(R.string.connection_error_action) {
                presenter.loadMore()
                snackBar = null
            }
            .setActionTextColor(getColorFromRes(R.color.colorActive))

        snackBar?.show()
    }

    override fun reviewComplaintError() {
        toast(R.string.connection_error_oops)
    }

    /**
     * For example, a book whose web name is X gives screen parameters built from X and "reviews".
     */
    override fun getScreenAnalytics(): Map<String, Any> {
        return Screen.BOOKS_SCREENS.applyWithBiParams(
            currentBook.bookWebName,
            "reviews"
        )
    }

    // Init methods
    private fun initToolbar() {
        with(viewBinding.toolbar) {
            setNavigationOnClickListener { requireActivity().onBackPressed() }
            inflateMenu(R.menu.menu_book_reviews)
            // Only miEdit is consumed, and it takes the same writeReview path as the button. The
            // presenter decides what writing means at that point.
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.miEdit -> {
                        analytics.event(
                            Event.BOOKS_EVENTS.applyWithBiParams("edit_review", currentBook.bookWebName),
                            getScreenAnalytics()
                        )
                        presenter.writeReview()
                        true
                    }
                    else -> false
                }
            }
            // Looked up after inflateMenu, because the item exists only once the menu has been
            // inflated.
            editMenuMenuItem = menu.findItem(R.id.miEdit)
        }
    }


    private fun initRecycler() {
        viewBinding.rvData.apply {
            adapter = bookReviewsAdapter
            // The layout manager must already be set by the layout, because the listener captures
            // it when it is created here.
            loadMoreScrollListener = createLoadMoreScrollListener()
            addOnScrollListener(loadMoreScrollListener)
        }
    }

    private fun initSwipeRefresh() {
        with(viewBinding.llRefresh) {
            setColorSchemeColors(this@BookReviewsFragment.getColorFromRes(R.color.colorActive))
            setOnRefreshListener {
                analytics.event(Event.REFRESH.applyWithParam("ptr"), getScreenAnalytics())
                // The listener's cached state is cleared before the reload is requested, so
                // nothing left from the old list affects paging of the reloaded one.
                loadMoreScrollListener.clearCache()
                presenter.reloadData()
            }
        }
    }
}
