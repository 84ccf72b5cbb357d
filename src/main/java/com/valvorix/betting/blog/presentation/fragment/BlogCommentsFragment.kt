/*
 * Shows a blog post's comments in a list with an input box that can reply to a chosen comment, and
 * hands loading, posting and complaints to a presenter built with the order, the blog id and this
 * view. onViewCreated sets up the list, endless scrolling and pull-to-refresh, restores any reply
 * target from the arguments, and then asks for the first page. The presenter answers through the
 * BlogCommentsListView callbacks. parentCommentModel holds the reply target: onReply sets it,
 * sending uses its id, and posting or closing the banner clears it. The order decides whether a
 * new comment is added at the top (NEW) or at the bottom.
 */
package com.valvorix.betting.blog.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.valvorix.betting.R
import com.valvorix.betting.adapter.item.forecast.NetworkErrorItem
import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.auth.presentation.screen.main.AuthActivity
import com.valvorix.betting.base.BaseScopedFragment
import com.valvorix.betting.blog.domain.model.BlogContentLoaderModel
import com.valvorix.betting.blog.domain.model.BlogContentModel
import com.valvorix.betting.blog.presentation.adapter.BlogCommentsAdapter
import com.valvorix.betting.databinding.FragmentBlogCommentsBinding
import com.valvorix.betting.enums.CommentsOrder
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.event.AuthFromEvent
import com.valvorix.betting.listeners.impl.EndlessRecyclerViewListenerImpl
import com.valvorix.betting.model.CommentModel
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.presenter.impl.BlogCommentsListPresenter
import com.valvorix.betting.ui.decoration.BlogContentItemDecoration
import com.valvorix.betting.ui.dialog.ComplaintBottomDialog
import com.valvorix.betting.ui.dialog.showErrorUserBannedDialog
import com.valvorix.betting.user.presentation.screen.bettor.BettorActivity
import com.valvorix.betting.utils.AnalyticsFunctions
import com.valvorix.betting.utils.closeKeyboard
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.getColorFromAttr
import com.valvorix.betting.utils.getColorFromRes
import com.valvorix.betting.utils.getCleanText
import com.valvorix.betting.utils.substringIf
import com.valvorix.betting.utils.superDuperFlyScrollToPosition
import com.valvorix.betting.utils.toast
import com.valvorix.betting.utils.visible
import com.valvorix.betting.verification.presentation.screen.flow.VerificationFlowActivity
import com.valvorix.betting.view.BlogCommentsListView
import by.kirich1409.viewbindingdelegate.viewBinding
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class BlogCommentsFragment : BaseScopedFragment(R.layout.fragment_blog_comments), BlogCommentsListView {

    private val viewBinding by viewBinding(FragmentBlogCommentsBinding::bind)
    private val blogId by lazy { arguments?.getString(ARG_BLOG_ID).orEmpty() }
    /**
     * Only the exact string "NEW" selects CommentsOrder.NEW; a missing argument or "new" in lower
     * case falls back to OLD.
     */
    private val orderType by lazy {
        if (arguments?.getString(ARG_ORDER_TYPE) == "NEW") {
            CommentsOrder.NEW
        } else {
            CommentsOrder.OLD
        }
    }

    /**
     * The raw argument is kept apart from the enum so analytics can report it lowercased, e.g.
     * "NEW" becomes "new".
     */
    private val orderTypeAnalytics by lazy { arguments?.getString(ARG_ORDER_TYPE).orEmpty() }

    private val presenter: BlogCommentsListPresenter by inject {
        parametersOf(orderType, blogId, this)
    }

    /**
     * The last callback lets the adapter reload the first page itself through
     * presenter.getComments.
     */
    private val commentsAdapter: BlogCommentsAdapter by lazy {
        BlogCommentsAdapter(
            ::openProfile,
            ::complaintListener,
            ::onReply,
            presenter::getComments
        )
    }

    /**
     * The comment being replied to; null means the next post is a top-level comment.
     */
    private var parentCommentModel: CommentModel? = null

    /**
     * Assigned in initRecycler, which onViewCreated runs before anything else, and removed again
     * in onDestroyView.
     */
    private lateinit var scrollListener: EndlessRecyclerViewListenerImpl

    /**
     * Holds the last load-more error snackbar; onLoadMore checks isShown so paging pauses while
     * the error is on screen.
     */
    var snackBar: Snackbar? = null

    fun openProfile(model: ProfileModel) {
        startActivity(
            requireActivity().createIntent(
                BettorActivity::class.java,
                "id" to model.id,
                "arg_user_name" to model.name,
                "arg_user_avatar" to model.avatar
            )
        )
    }

    /**
     * The sticky post stays in EventBus after this call, so AuthActivity can read which screen
     * started the flow even if it subscribes later.
     */
    override fun showAuth(initiator: AnalyticsAuthInitiator) {
        EventBus.getDefault().postSticky(AuthFromEvent(getScreenAnalytics()))
        analytics.event(Event.START_AUTH.applyWithParam(initiator.analyticsValue), getScreenAnalytics())
        startActivity(requireActivity().createIntent(AuthActivity::class.java))
    }

    override fun showVerification() {
        startActivity(requireActivity().createIntent(VerificationFlowActivity::class.java))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and the listeners are attached before the first request so the results have
        // somewhere to land.
        initRecycler()
        initSwipeRefresh()
        // A parent comment passed to newInstance opens the reply banner at once; with no model the
        // field stays null.
        parentCommentModel = arguments?.getParcelable<CommentModel>(ARG_PARENT_COMMENT)?.also { onReply(it) }
        presenter.getComments()
        if (orderType == CommentsOrder.NEW) {
            // post delays the focus request until the view is laid out; only the NEW order focuses
            // the input.
            viewBinding.llCommentInput.etMessage.run { post { requestFocus() } }
        }
        setSendListener()
    }

    override fun onResume() {
        super.onResume()
        analytics.screen(getScreenAnalytics())
    }

    override fun onDestroyView() {
        // The adapter lives in a lazy field that survives view recreation, so it is detached here
        // and attached again in initRecycler.
        with(viewBinding.rvData) {
            this.adapter = null
            this.removeOnScrollListener(scrollListener)
        }
        // An indefinite snackbar would otherwise stay up after its view is gone.
        this.snackBar?.let { if (it.isShown) it.dismiss() }
        super.onDestroyView()
    }

    private fun setSendListener() {
        with(viewBinding.llCommentInput) {
            imgSendComment.setOnClickListener {
                // The text is cleaned and passed through substringIf(2000) before it is sent; a
                // null parent id posts at the top level.
                presenter.postComment(
                    etMessage.getCleanText().substringIf(2000),
                    parentCommentModel?.id
                )
            }
        }
    }

    /**
     * Runs after a successful post. It clears the reply state and the empty view. With NEW order
     * the comment goes first and the list scrolls to 0; otherwise it is appended and the list
     * scrolls to itemCount, one past the last index.
     */
    override fun onNewComment(model: BlogContentModel, isReply: Boolean) {
        viewBinding.llCommentInput.clParentMessageInput.visible(false)
        parentCommentModel = null
        viewBinding.ltEmpty.root.visible(false)
        viewBinding.llRefresh.visible(true)
        if (orderType == CommentsOrder.NEW) {
            commentsAdapter.addDataToTop(model)
            viewBinding.llCommentInput.etMessage.text.clear()
            viewBinding.rvData.superDuperFlyScrollToPosition(0)
            closeKeyboard(viewBinding.clRoot)
        } else {
            commentsAdapter.addData(listOf(model))
            viewBinding.llCommentInput.etMessage.text.clear()
            viewBinding.rvData.superDuperFlyScrollToPosition(commentsAdapter.itemCount)
            closeKeyboard(viewBinding.clRoot)
        }
        analytics.event(
            Event.COMMENT_POST.applyWithBiParams(blogId, AnalyticsFunctions.getReplyAnalyticsValue(isReply)),
            getScreenAnalytics()
        )
    }

    override fun hidePtr() {
        viewBinding.llRefresh.isRefreshing = false
    }

    override fun showUserBanned(banUntil: String) {
        requireContext().showErrorUserBannedDialog(banUntil) {
            analytics.event(Event.BAN.apply(), getScreenAnalytics())
        }
    }

    override fun showComments(data: List<BlogContentModel>) {
        // Empty state only when nothing is loaded and no loader item is pending
        val isEmpty = data.isEmpty() && (commentsAdapter.itemCount == 0 || commentsAdapter.items!!.none { it is BlogContentLoaderModel })
        viewBinding.ltEmpty.root.visible(isEmpty)
        viewBinding.llRefresh.visible(!isEmpty)
        commentsAdapter.setData(data)
    }

    override fun showNetworkError(data: List<NetworkErrorItem>) {
        // Error items go through the same setData path as comments.
        commentsAdapter.setData(data)
    }

    override fun getScreenAnalytics(): Map<String, Any> {
        // Built from the blog id plus "new" or "old"; the same map tags every analytics event on
        // this screen.
        return Screen.POST_COMMENTS.applyWithBiParams(blogId, orderTypeAnalytics.lowercase(Locale.ROOT))
    }

    override fun onDestroy() {
        // The presenter is released only when the fragment itself is destroyed, not when its view
        // is.
        presenter.dispose()
        super.onDestroy()
    }

    override fun errorSendComment() {
        toast(R.string.connection_error_oops)
    }

    override fun loadMoreError() {
        // LENGTH_INDEFINITE keeps the bar up until its action is tapped or onDestroyView runs.
        // Tapping the action retries the next page and then dismisses the bar, which lets
        // onLoadMore page again.
        snackBar = Snackbar
            .make(
                viewBinding.root,
                R.string.connection_error_snackbar,
                Snackbar.LENGTH_INDEFINITE
            )
            .setAction(R.string.connection_error_action) {
                presenter.getMoreComments()
                snackBar?.dismiss()
            }
            .setActionTextColor(requireContext().getColorFromAttr(R.attr.clText1))
            .also(Snackbar::show)
    }

    /**
     * Once a type is picked, the complaint is sent and the row at position is removed at once,
     * without waiting for onComplaint or onComplaintConnectionError.
     */
    fun complaintListener(id: String, position: Int) {
        context?.let {
            ComplaintBottomDialog(it, { complaintType ->
                presenter.complaint(id, ComplaintObjectClass.COMMENT, complaintType)
                commentsAdapter.removeItem(position)
                analytics.event(
                    Event.COMPLAINT.applyWithParam(complaintType.toString().lowercase(Locale.ROOT)),
                    getScreenAnalytics()
                )
            }).show()
        }
    }

    /**
     * The parameter shadows the field, which is why the field is reached through
     * this@BlogCommentsFragment. The close button hides the banner and clears the target.
     */
    fun onReply(parentCommentModel: CommentModel) {
        with(viewBinding.llCommentInput) {
            clParentMessageInput.visible(true)
            txtParentTextInput.text = parentCommentModel.text
            txtParentUsernameInput.text = parentCommentModel.user?.name
            imgCloseParentMessage.setOnClickListener {
                clParentMessageInput.visible(false)
                this@BlogCommentsFragment.parentCommentModel = null
            }
            this@BlogCommentsFragment.parentCommentModel = parentCommentModel
        }
    }

    /**
     * Swaps the send button for a spinner, so the button cannot be tapped while a post is in
     * progress.
     */
    override fun setSendMessageProgress(inProgress: Boolean) {
        with(viewBinding.llCommentInput) {
            pbSendComment.visible(inProgress)
            imgSendComment.visible(!inProgress)
        }
    }

    override fun onComplaint() {
        toast(R.string.feedback_success)
    }

    override fun onComplaintConnectionError() {
        toast(R.string.no_internet_connection_new)
    }

    private fun initSwipeRefresh() {
        viewBinding.llRefresh.setColorSchemeColors(getColorFromRes(R.color.colorActive))
        // A refresh reloads the first page; hidePtr stops the spinner when the presenter is done.
        viewBinding.llRefresh.setOnRefreshListener {
            analytics.event(Event.REFRESH.applyWithParam("ptr"), getScreenAnalytics())
            presenter.getComments()
        }
    }

    private fun initRecycler() {
        // The cast assumes the layout gives rvData a LinearLayoutManager; any other manager throws
        // a ClassCastException here.
        scrollListener = object : EndlessRecyclerViewListenerImpl(viewBinding.rvData.layoutManager as LinearLayoutManager) {
            override fun onLoadMore() {
                if (snackBar?.isShown != true) {
                    presenter.getMoreComments()
                }
            }
        }.also {
            it.setLoadBorderSize(3)
        }

        viewBinding.rvData.addOnScrollListener(scrollListener)

        viewBinding.rvData.addItemDecoration(BlogContentItemDecoration(viewBinding.rvData.context))

        viewBinding.rvData.adapter = commentsAdapter
    }

    companion object {
        private const val ARG_BLOG_ID = "arg_blog_id"
        private const val ARG_ORDER_TYPE = "arg_order_type"
        private const val ARG_PARENT_COMMENT = "arg_parent_comment"

        /**
         * orderType is the raw string read back by orderType and orderTypeAnalytics. A null model
         * is stored as null, so onViewCreated opens no reply banner.
         */
        fun newInstance(blogId: String, orderType: String, model: CommentModel? = null): BlogCommentsFragment {
            return BlogCommentsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_BLOG_ID, blogId)
                    putString(ARG_ORDER_TYPE, orderType)
                    putParcelable(ARG_PARENT_COMMENT, model)
                }
            }
        }
    }
}
