/*
 * Shows one blog post: a header image, the title block, the comment input and a RecyclerView of
 * post content, with BlogPresenter loading the data and reporting back through the overridden
 * BlogView methods. The post comes either from a BlogPostModel parcelable in the intent, which
 * lets the header render at once for a shared-element transition, or from an id string extra, and
 * getId prefers the model's id. onCreate sets up the toolbar, the initial data, the recycler and
 * the comment input before asking the presenter for the blog. Adapter clicks open comments,
 * profiles, related posts (new instances of this activity) or a complaint dialog.
 */
package com.valvorix.betting.blog.presentation.activity

import android.app.ActivityOptions
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.base.BaseScopedActivity
import com.valvorix.betting.blog.domain.model.BlogContentModel
import com.valvorix.betting.blog.domain.model.BlogPostModel
import com.valvorix.betting.blog.domain.model.BlogTitleModel
import com.valvorix.betting.blog.domain.model.PostSectionModel
import com.valvorix.betting.blog.presentation.adapter.BlogPostContentAdapter
import com.valvorix.betting.blog.presentation.presenter.BlogPresenter
import com.valvorix.betting.blog.presentation.view.BlogView
import com.valvorix.betting.databinding.ActivityBlogPostBinding
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.main.MainActivity
import com.valvorix.betting.model.CommentModel
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.ui.decoration.BlogContentItemDecoration
import com.valvorix.betting.ui.dialog.ComplaintBottomDialog
import com.valvorix.betting.user.presentation.screen.bettor.BettorActivity
import com.valvorix.betting.utils.appendSlash
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.share
import com.valvorix.betting.utils.takeNullIfEmpty
import com.valvorix.betting.utils.toast
import com.valvorix.betting.utils.visible
import com.valvorix.betting.utils.LocaleUtils
import com.valvorix.betting.utils.TimeUtils
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class BlogPostActivity : BaseScopedActivity(R.layout.activity_blog_post), BlogView {

    /**
     * Binds against the clRoot view, not the window content, so clRoot must exist in
     * activity_blog_post.
     */
    private val viewBinding by viewBinding(ActivityBlogPostBinding::bind, R.id.clRoot)

    companion object {

        private const val ARGUMENT_BLOG_MODEL = "arg_blog_model"
        private const val ARGUMENT_TRANSITION_NAME = "arg_transition_name"
        // The same key is used when starting BlogCommentActivity, so that screen receives the post
        // id under this name.
        private const val ARGUMENT_BLOG_ID = "id"
    }

    /**
     * The presenter gets this activity as its BlogView through the Koin parameters.
     */
    private val presenter: BlogPresenter by inject { parametersOf(this) }

    /**
     * Empty when the extra is missing; initStartData closes the screen if no model was passed
     * either.
     */
    private val blogId: String by lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra(ARGUMENT_BLOG_ID).orEmpty()
    }
    /**
     * Set only by onHeader, so onBlog binds the title from network data only when no model came
     * with the intent.
     */
    private var hasTitle = false
    /**
     * Lazy because it references presenter and member functions; it is first created in
     * initRecycler.
     */
    private val blogPostContentAdapter: BlogPostContentAdapter by lazy(LazyThreadSafetyMode.NONE) {
        BlogPostContentAdapter(
            profileClickListener = ::openProfile,
            openCommentsListener = ::openCommentsScreen,
            complaintClickLister = ::complaint,
            replyClickListener = ::openCommentsScreenWithReply,
            openBlogCLickListener = ::openBlogCLickListener,
            retryClickListener = ::retryClickListener,
            commentShowListener = presenter::commentShowed
        )
    }
    /**
     * Null unless the activity was opened through openBlogCLickListener, which passes the
     * transition name.
     */
    private val transitionBackgroundName: String? by lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra(ARGUMENT_TRANSITION_NAME)
    }
    private var blogModel: BlogPostModel? = null

    /**
     * Assigned in initToolbar, so onAddSharingAbility must not run before initToolbar or it
     * throws.
     */
    private lateinit var shareMenuItem: MenuItem

    /**
     * Order matters here: initToolbar sets shareMenuItem, and initStartData fills blogModel before
     * getBlog reads getId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        initStartData()
        initRecycler()
        initCommentsListener()
        presenter.getBlog(getId())
    }

    /**
     * When the title is needed, the header and title are shown again, because onBlogError may have
     * hidden them before a retry.
     */
    override fun showProgress(isNeedToShowTitle: Boolean) {
        blogPostContentAdapter.showProgress(isNeedToShowTitle)
        viewBinding.llCommentInput.visible(false)
        if (isNeedToShowTitle) {
            viewBinding.imgHeader.visible(true)
            viewBinding.incBlogTitle.txtTitle.visible(true)
        }
    }

    override fun hideProgress() {
        blogPostContentAdapter.hideProgress()
        viewBinding.llCommentInput.visible(true)
    }

    /**
     * isNeedHideViews true hides the comment input. The adapter data is appended rather than
     * replaced.
     */
    override fun onBlog(data: List<BlogContentModel>, isNeedHideViews: Boolean, title: BlogTitleModel) {
        viewBinding.llCommentInput.visible(isNeedHideViews.not())
        if (hasTitle.not()) {
            bindTitle(title.time, title.disableComments, title.commentsCount, title.title.orEmpty())
            onHeaderFromNetwork(title)
        }
        blogPostContentAdapter.addData(data)
    }

    /**
     * The share item stays hidden until the presenter supplies the section data the URL needs;
     * returning true consumes the click.
     */
    override fun onAddSharingAbility(model: PostSectionModel) {
        shareMenuItem.isVisible = true
        shareMenuItem.setOnMenuItemClickListener {
            share(createBlogUrl(model))
            analytics.event(Event.SHARE.applyWithBiParams("post", model.id), getScreenAnalytics())
            true
        }
    }

    /**
     * Error items go into the same adapter, and the header, title and input are hidden so only the
     * error content shows.
     */
    override fun onBlogError(errorData: List<Any>) {
        blogPostContentAdapter.addData(errorData)
        viewBinding.imgHeader.visible(false)
        viewBinding.llCommentInput.visible(false)
        viewBinding.incBlogTitle.txtTitle.visible(false)
    }

    override fun sendScrolledToCommentsAnalytics() {
        analytics.event(Event.SCROLL.applyWithParam("to_comments"), getScreenAnalytics())
    }

    override fun getScreenAnalytics(): Map<String, Any> {
        return Screen.POST.applyWithParam(getId())
    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        analytics.screen(getScreenAnalytics())
    }

    override fun onComplaint() {
        toast(R.string.feedback_success)
    }

    override fun onComplaintConnectionError() {
        toast(R.string.no_internet_connection_new)
    }

    /**
     * When this screen is the task root, for example opened directly from outside, back opens
     * MainActivity instead of leaving the app.
     */
    override fun onBackPressed() {
        if (isTaskRoot) {
            startActivity(createIntent(MainActivity::class.java))
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The event carries the element count as its first parameter and the post id as its second.
     */
    override fun sendAnalytics(blogModel: BlogPostModel, position: Int, elementCount: Int) {
        analytics.event(
            Event.RECOMMENDATION_POST_VIEW.applyWithBiParams(elementCount.toString(), blogModel.id),
            getScreenAnalytics()
        )
    }

    /**
     * Header bound from the passed model, before any network load.
     */
    private fun onHeader(model: BlogPostModel) {
        viewBinding.llCommentInput.visible(model.disableComments.not())
        bindTitle(model.mtime, model.disableComments, model.commentsCount, model.title)
        hasTitle = true
        viewBinding.imgHeader.transitionName = transitionBackgroundName
        // Delays the shared-element enter transition until the header image is ready. Both Picasso
        // callbacks restart it, so a failed load cannot stall the transition.
        supportPostponeEnterTransition()
        loadTitleImage(model.image)
    }

    /**
     * Unlike onHeader, this does not postpone the transition. An empty image string becomes null
     * before loading.
     */
    private fun onHeaderFromNetwork(model: BlogTitleModel) {
        viewBinding.imgHeader.transitionName = transitionBackgroundName
        loadTitleImage(model.image?.takeNullIfEmpty())
    }

    private fun bindTitle(
        blogDate: Long?,
        disableComments: Boolean,
        commentsCount: Int,
        title: String
    ) {
        with(viewBinding.incBlogTitle) {
            // A null date leaves the time text empty.
            txtTime.text = blogDate?.let { TimeUtils.showDate(it) } ?: ""
            txtTitle.text = title
            // With comments disabled the count shows "0" and no click listener is attached.
            // Otherwise a tap on the count opens the comments screen.
            txtCommentsCount.text = if (disableComments) {
                "0"
            } else {
                txtCommentsCount.setOnClickListener { openCommentsScreen() }
                commentsCount.toString()
            }
        }
    }

    private fun loadTitleImage(image: String?) {
        Picasso.get()
            .load(image?.takeNullIfEmpty())
            .fit()
            .centerCrop()
            .into(viewBinding.imgHeader, object : Callback {
                override fun onSuccess() {
                    supportStartPostponedEnterTransition()
                }

                override fun onError(e: Exception?) {
                    supportStartPostponedEnterTransition()
                }
            })
    }

    private fun initToolbar() {
        viewBinding.toolbar.run {
            setNavigationOnClickListener { onBackPressed() }
            inflateMenu(R.menu.menu_blog_post)
            // The menu item is kept so it can be shown and given a listener once sharing data
            // arrives.
            shareMenuItem = menu.findItem(R.id.miShare)
        }
    }

    private fun initCommentsListener() {
        viewBinding.etMessage.setOnClickListener {
            openCommentsScreen()
        }
    }

    private fun initRecycler() {
        viewBinding.rvContent.adapter = blogPostContentAdapter
        viewBinding.rvContent.addItemDecoration(BlogContentItemDecoration(viewBinding.rvContent.context))
    }

    private fun initStartData() {
        blogModel = intent.getParcelableExtra(ARGUMENT_BLOG_MODEL)

        // Without a passed model the screen needs a blog id to load the post
        blogModel?.let(::onHeader) ?: run {
            // Without a model or an id there is nothing to load, so the screen shows an error
            // toast and closes.
            if (blogId.isEmpty()) {
                toast(R.string.error_inner)
                finish()
            }
        }
    }

    private fun openCommentsScreen() {
        startActivity(
            createIntent(
                BlogCommentActivity::class.java,
                ARGUMENT_BLOG_ID to getId()
            )
        )
    }

    /**
     * Adds the parent comment so the comments screen can open as a reply to it.
     */
    private fun openCommentsScreenWithReply(parentCommentModel: CommentModel) {
        startActivity(
            createIntent(
                BlogCommentActivity::class.java,
                ARGUMENT_BLOG_ID to getId(),
                "arg_parent_comment" to parentCommentModel
            )
        )
    }

    private fun openProfile(profile: ProfileModel) {
        startActivity(
            createIntent(
                BettorActivity::class.java,
                "id" to profile.id,
                "arg_user_name" to profile.name,
                "arg_user_avatar" to profile.avatar
            )
        )
    }

    /**
     * Starts another instance of this activity with a scene transition keyed on the tapped image's
     * transitionName. The new instance sets the same name on imgHeader and postpones its enter
     * transition until its image loads.
     */
    private fun openBlogCLickListener(blogModel: BlogPostModel, imageView: ImageView, position: Int) {
        val bundle = ActivityOptions.makeSceneTransitionAnimation(
            this,
            imageView,
            imageView.transitionName
        ).toBundle()
        startActivity(
            createIntent(
                BlogPostActivity::class.java,
                ARGUMENT_BLOG_MODEL to blogModel,
                ARGUMENT_TRANSITION_NAME to imageView.transitionName
            ),
            bundle
        )
        presenter.prepareOpenBlogAnalytics(blogModel, position)
    }

    /**
     * The dialog's callback receives the chosen reason. The comment is removed from the list right
     * away at that position, and the reason is logged lowercased.
     */
    private fun complaint(commentId: String, position: Int) {
        ComplaintBottomDialog(this, {
            this.presenter.complaint(commentId, ComplaintObjectClass.COMMENT, it)
            blogPostContentAdapter.removeItem(position)
            analytics.event(Event.COMPLAINT.applyWithParam(it.toString().lowercase()), getScreenAnalytics())
        }).show()
    }

    private fun retryClickListener() {
        presenter.getBlog(getId())
    }

    /**
     * The passed model's id wins over the id extra. The result is empty only when neither was
     * given.
     */
    private fun getId(): String {
        return blogModel?.id ?: blogId
    }

    /**
     * Builds base/language/section[/subSection]/id/utm, with appendSlash between the parts. For
     * example, with section "news", no subSection and id "42", this gives url_betting, the network
     * language, "news", "42" and blog_utm, in that order.
     */
    private fun createBlogUrl(model: PostSectionModel): String {
        return StringBuilder().apply {
            append(getString(R.string.url_betting))

            appendSlash()
            append(LocaleUtils.getNetworkLanguage())

            appendSlash()
            append(model.section)

            if (model.subSection != null) {
                appendSlash()
                append(model.subSection)
            }

            appendSlash()
            append(model.id)

            appendSlash()
            append(getString(R.string.blog_utm))
        }.toString()
    }

}
