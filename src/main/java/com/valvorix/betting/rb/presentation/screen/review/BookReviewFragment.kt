/*
 * Shows one bookmaker review with its comment thread and lets the user sort, reply to, complain
 * about and page through comments. The Koin-injected Moxy presenter pushes state into the screen
 * through the BookReviewView methods. The fragment sends user actions from the toolbar, adapter
 * callbacks, swipe refresh, endless scrolling and the comment input back to the presenter. The
 * menu-item fields are set only in initToolbar, so view methods that use them depend on
 * onViewCreated having run. currentBook stays an empty BookmakerModel until setCurrentBook
 * replaces it, and analytics events read its bookWebName.
 */
package com.valvorix.betting.rb.presentation.screen.review

import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.valvorix.betting.R
import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.auth.presentation.screen.main.AuthActivity
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.databinding.FragmentBookReviewBinding
import com.valvorix.betting.enums.CommentsOrder
import com.valvorix.betting.event.AuthFromEvent
import com.valvorix.betting.listeners.impl.EndlessRecyclerViewListenerImpl
import com.valvorix.betting.model.CommentModel
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.presentation.adapter.BookReviewAdapter
import com.valvorix.betting.ui.BottomFilter
import com.valvorix.betting.ui.dialog.ComplaintBottomDialog
import com.valvorix.betting.ui.dialog.showErrorUserBannedDialog
import com.valvorix.betting.user.presentation.screen.bettor.BettorActivity
import com.valvorix.betting.utils.AnalyticsFunctions
import com.valvorix.betting.utils.closeKeyboard
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.getCleanText
import com.valvorix.betting.utils.getColorFromRes
import com.valvorix.betting.utils.substringIf
import com.valvorix.betting.utils.toast
import com.valvorix.betting.utils.visible
import com.valvorix.betting.verification.presentation.screen.flow.VerificationFlowActivity
import moxy.ktx.moxyPresenter
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

class BookReviewFragment : BaseMvpScopedFragment(R.layout.fragment_book_review), BookReviewView {

    private val viewBinding by viewBinding(FragmentBookReviewBinding::bind)

    /**
     * The factory lambda runs when Moxy needs a new presenter, so the instance comes from Koin's
     * definition rather than a direct constructor call.
     */
    private val presenter by moxyPresenter {
        val presenter: BookReviewPresenter by inject()
        presenter
    }

    /**
     * The adapter is lazy and held by the fragment, so one instance with its data survives view
     * recreation; initRecycler attaches it to each new RecyclerView and onDestroyView detaches it.
     */
    private val bookReviewAdapter by lazy {
        BookReviewAdapter(
                { profileModel: ProfileModel -> profileClickListener(profileModel) },
                { model: CommentModel -> commentReplyListener(model) },
                { model: CommentModel -> commentComplaintListener(model) },
                { retryListener() },
        )
    }

    /**
     * The filter is built with requireContext() on first access, so touching it before attach
     * throws; onDestroyView's dismiss also forces creation if it was never shown.
     */
    private val bottomFilter: BottomFilter by lazy {
        BottomFilter(
                requireContext(),
                R.string.dialog_sort_comments,
                R.string.dialog_comments_new,
                R.string.dialog_comments_old,
                {
                    // Each option logs the sort with the book's web name and "new" or "old", then
                    // passes an explicit order, unlike the toolbar item, which calls
                    // changeSortType() with no argument.
                    analytics.event(Event.CHANGE_SORTING.applyWithBiParams(currentBook.bookWebName, "new"), screenAnalytics)
                    presenter.changeSortType(CommentsOrder.NEW)
                },
                {
                    analytics.event(Event.CHANGE_SORTING.applyWithBiParams(currentBook.bookWebName, "old"), screenAnalytics)
                    presenter.changeSortType(CommentsOrder.OLD)
                }
        )
    }

    /**
     * A new listener is made for every new view in initRecycler and removed in onDestroyView; the
     * swipe-refresh handler also reads it to clear its cache.
     */
    private lateinit var scrollListener: EndlessRecyclerViewListenerImpl

    private fun createScrollListener(): EndlessRecyclerViewListenerImpl = run {
        // Built in initRecycler for each new view, so the RecyclerView must already have a
        // LinearLayoutManager; any other manager type throws ClassCastException here.
        object : EndlessRecyclerViewListenerImpl(viewBinding.rvData.layoutManager as LinearLayoutManager) {
            /**
             * Fires when scrolling nears the end of the list, as set by the border size given
             * below, and asks the presenter for the next page.
             */
            override fun onLoadMore() {
                presenter.getMoreComments()
            }
        }.apply { setLoadBorderSize(3) }
    }

    /**
     * Looked up from the inflated toolbar menu in initToolbar; setSortVisible and setReviewMode
     * throw UninitializedPropertyAccessException if called before that.
     */
    private lateinit var compliantMenuItem: MenuItem
    private lateinit var editMenuItem: MenuItem
    private lateinit var sortMenuItem: MenuItem

    /**
     * Holds the most recently created error bar so onCommentAddError and onDestroyView can dismiss
     * it.
     */
    private var snackBar: Snackbar? = null

    private var currentBook = BookmakerModel()

    /**
     * Order matters: initToolbar sets the menu fields, and initRecycler creates scrollListener,
     * which the refresh handler from initSwipeRefresh reads later.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initRecycler()
        initSwipeRefresh()
        initInputLayout()
    }

    /**
     * Every step here reads viewBinding or lazily built objects, so they run before
     * super.onDestroyView().
     */
    override fun onDestroyView() {
        snackBar?.dismiss()
        viewBinding.rvData.adapter = null
        bottomFilter.dismiss()
        viewBinding.rvData.removeOnScrollListener(scrollListener)
        super.onDestroyView()
    }

    override fun setCurrentBook(book: BookmakerModel) {
        currentBook = book
    }

    override fun setData(data: List<DisplayableItem>) {
        bookReviewAdapter.setData(data)
    }

    override fun setSortVisible(isVisible: Boolean) {
        sortMenuItem.isVisible = isVisible
    }

    /**
     * The complaint and edit items are mutually exclusive: true shows only edit, false shows only
     * complaint.
     */
    override fun setReviewMode(isReview: Boolean) {
        compliantMenuItem.isVisible = !isReview
        editMenuItem.isVisible = isReview
    }

    override fun setReplyVisible(isVisible: Boolean) {
        viewBinding.incCommentInput.llCommentInput.visible(isVisible)
    }

    /**
     * isRefreshing is reset on every call, so any call ends a running pull-to-refresh spinner
     * whatever the enabled value.
     */
    override fun setRefreshEnabled(isEnabled: Boolean) {
        viewBinding.llRefresh.apply {
            this.isEnabled = isEnabled
            isRefreshing = false
        }
    }

    override fun setCommentProgressVisible(isVisible: Boolean) {
        viewBinding.incCommentInput.pbSendComment.visible(isVisible)
        viewBinding.incCommentInput.imgSendComment.visible(!isVisible)
    }

    /**
     * The bar is indefinite, so it stays until its action is tapped or it is dismissed; the action
     * retries loading the next page.
     */
    override fun showLoadMoreError() {
        snackBar = Snackbar.make(viewBinding.ltContainer, R.string.connection_error_snackbar, BaseTransientBottomBar.LENGTH_INDEFINITE)
                .setAction(R.string.connection_error_action) {
                    presenter.getMoreComments()
                }
                .setActionTextColor(getColorFromRes(R.color.colorActive))
        snackBar?.show()
    }

    /**
     * The retry action calls sendComment again, which rereads the input field, so it sends
     * whatever text is there when tapped.
     */
    override fun onCommentAddError() {
        if (snackBar?.isShown == true) snackBar?.dismiss()
        snackBar = Snackbar.make(viewBinding.ltContainer, R.string.connection_error_snackbar, BaseTransientBottomBar.LENGTH_INDEFINITE)
                .setAction(R.string.connection_error_action) {
                    sendComment()
                }
                .setActionTextColor(getColorFromRes(R.color.colorActive))
        snackBar?.show()
    }

    override fun showSortTypeDialog(isNew: Boolean) {
        bottomFilter.show(isNew)
    }

    /**
     * The reply header and input are cleared before scrolling. The target is index 0 for toTop,
     * otherwise the last adapter index; with 10 items, toTop false scrolls to 9.
     */
    override fun commentAdded(toTop: Boolean, reviewId: String, isReply: Boolean) {
        viewBinding.incCommentInput.apply {
            clParentMessageInput.visible(false)
            etMessage.text.clear()
        }
        viewBinding.rvData.smoothScrollToPosition(if (toTop) 0 else bookReviewAdapter.items.lastIndex)
        analytics.event(Event.BOOK_REVIEW_COMMENT.applyWithBiParams(reviewId, AnalyticsFunctions.getReplyAnalyticsValue(isReply)), screenAnalytics)
    }

    /**
     * A successful complaint about the review leaves the screen through a back press.
     */
    override fun reviewComplaintSuccess() {
        requireActivity().onBackPressed()
    }

    override fun complaintError() {
        toast(R.string.connection_error_oops)
    }

    override fun showUserBanned(banUntil: String) {
        requireContext().showErrorUserBannedDialog(banUntil) {
            analytics.event(Event.BAN.apply(), screenAnalytics)
        }
    }

    /**
     * The menu is inflated before findItem is called for the three items. The click listener
     * returns true for handled ids and false for any other, leaving those to other handlers.
     */
    private fun initToolbar() {
        viewBinding.toolbar.apply {
            inflateMenu(R.menu.menu_book_review)
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.miComplaint -> reviewComplaintListener()
                    R.id.miEdit -> {
                        analytics.event(Event.BOOKS_EVENTS.applyWithBiParams("edit_review", currentBook.bookWebName), screenAnalytics)
                        presenter.editReview()
                    }
                    // Called without an order, so the presenter decides the next step, for example
                    // calling showSortTypeDialog.
                    R.id.miSort -> presenter.changeSortType()
                    else -> return@setOnMenuItemClickListener false
                }
                true
            }
            compliantMenuItem = menu.findItem(R.id.miComplaint)
            editMenuItem = menu.findItem(R.id.miEdit)
            sortMenuItem = menu.findItem(R.id.miSort)
            setNavigationOnClickListener { requireActivity().onBackPressed() }
        }
    }

    private fun initSwipeRefresh() {
        viewBinding.llRefresh.apply {
            setColorSchemeColors(getColorFromRes(R.color.colorActive))
            // The endless-scroll cache is cleared before the reload so paging restarts for the
            // refreshed list.
            setOnRefreshListener {
                analytics.event(Event.REFRESH.applyWithParam("ptr"), screenAnalytics)
                scrollListener.clearCache()
                presenter.reloadData()
            }
        }
    }

    private fun initRecycler() {
        viewBinding.rvData.apply {
            adapter = bookReviewAdapter
            scrollListener = createScrollListener()
            addOnScrollListener(scrollListener)
        }
    }

    private fun initInputLayout() {
        with(viewBinding.incCommentInput) {
            imgSendComment.setOnClickListener {
                sendComment()
            }
            // Returning false leaves the touch unconsumed, so the EditText still handles focus and
            // the cursor; the soft input mode is switched to resize on every touch.
            etMessage.setOnTouchListener { _: View, _: MotionEvent ->
                activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                false
            }
            // Hides the reply header and clears the presenter's parent, so the next comment is
            // posted as a top-level comment.
            imgCloseParentMessage.setOnClickListener {
                clParentMessageInput.visible(false)
                presenter.clearParentComment()
            }
        }
    }

    private fun sendComment() {
        // The field's text is cleaned and passed through substringIf with 2000. Text that ends up
        // empty is ignored and the keyboard stays open.
        val text = viewBinding.incCommentInput.etMessage.getCleanText().substringIf(2000)
        if (text.isNotEmpty()) {
            presenter.sendComment(text)
            closeKeyboard(viewBinding.ltContainer)
        }
    }

    private fun retryListener() {
        presenter.reloadData()
    }

    /**
     * Fills the reply header with the chosen comment's text and author name; a null user leaves
     * the name empty. The presenter is then told the parent, so the next send becomes a reply.
     */
    private fun commentReplyListener(model: CommentModel) {
        viewBinding.incCommentInput.apply {
            clParentMessageInput.visible(true)
            txtParentTextInput.text = model.text
            txtParentUsernameInput.text = model.user?.name
        }
        presenter.setParentComment(model)
    }

    /**
     * The complaint type chosen in the dialog goes to the presenter with this comment and is
     * logged in lowercase.
     */
    private fun commentComplaintListener(model: CommentModel) {
        ComplaintBottomDialog(requireContext(), { type ->
            presenter.commentComplaint(model, type)
            analytics.event(Event.COMPLAINT.applyWithParam(type.toString().lowercase()), screenAnalytics)
        }).show()
    }

    /**
     * Same flow as the comment complaint, but for the review itself; on success,
     * reviewComplaintSuccess closes the screen.
     */
    private fun reviewComplaintListener() {
        ComplaintBottomDialog(requireContext(), { type ->
            presenter.reviewComplaint(type)
            analytics.event(Event.COMPLAINT.applyWithParam(type.toString().lowercase()), screenAnalytics)
        }).show()
    }

    /**
     * The profile id, name and avatar are passed as extras under these keys; a null avatar is sent
     * as an empty string.
     */
    private fun profileClickListener(model: ProfileModel) {
        val arguments = arrayOf(
                "id" to model.id,
                "arg_user_name" to model.name,
                "arg_user_avatar" to (model.avatar.orEmpty())
        )
        startActivity(requireActivity().createIntent(BettorActivity::class.java, *arguments))
    }

    /**
     * The sticky AuthFromEvent stays in EventBus after posting, so the auth screen can read the
     * source screen when it subscribes after starting.
     */
    override fun showNotAuth() {
        analytics.event(Event.START_AUTH.applyWithParam(AnalyticsAuthInitiator.COMMENT.analyticsValue), screenAnalytics)
        EventBus.getDefault().postSticky(AuthFromEvent(screenAnalytics))
        startActivity(requireActivity().createIntent(AuthActivity::class.java))
    }

    override fun showVerification() {
        startActivity(requireActivity().createIntent(VerificationFlowActivity::class.java))
    }

    companion object {
        fun newInstance(): BookReviewFragment = BookReviewFragment()
    }
}
