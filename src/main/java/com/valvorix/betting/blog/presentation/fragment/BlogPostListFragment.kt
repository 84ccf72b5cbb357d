/*
 * Shows a paged, refreshable feed of blog posts and ads for one post list type, driven by a Moxy
 * presenter taken from the Koin scope. The starting type comes from saved state, then from
 * fragment arguments, then falls back to ANALYTICS, and the presenter is built with that type's
 * section value. Later type changes arrive through the categories activity result, which updates
 * the menu title and asks the presenter for the new list. The presenter answers through the
 * PostsListView callbacks, the adapter routes taps to post opening and ad handling, and the
 * endless scroll listener asks the presenter for further pages.
 */
package com.valvorix.betting.blog.presentation.fragment

import android.app.ActivityOptions
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.ConnectionError
import com.valvorix.betting.R
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.blog.domain.enums.PostListTypeEnum
import com.valvorix.betting.blog.domain.model.BlogPostModel
import com.valvorix.betting.blog.presentation.activity.BlogPostActivity
import com.valvorix.betting.blog.presentation.adapter.BlogListAdapter
import com.valvorix.betting.blog.presentation.presenter.impl.PostsListPresenter
import com.valvorix.betting.blog.presentation.view.PostsListView
import com.valvorix.betting.databinding.FragmentBlogPostListBinding
import com.valvorix.betting.databinding.LayoutBlogsSearchBinding
import com.valvorix.betting.listeners.impl.EndlessRecyclerViewListenerImpl
import com.valvorix.betting.main.GoToStartOrScrollUpListener
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.result_api.BlogCategoriesActivityResult
import com.valvorix.betting.ui.decoration.DividerItemDecoration
import com.valvorix.betting.utils.AnalyticsFunctions
import com.valvorix.betting.utils.LocaleUtils
import com.valvorix.betting.utils.browse
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.getColorFromRes
import com.valvorix.betting.utils.superDuperFlyScrollToPosition
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf
import org.koin.core.annotation.KoinInternalApi

class BlogPostListFragment : BaseMvpScopedFragment(
    R.layout.fragment_blog_post_list
), PostsListView,
    GoToStartOrScrollUpListener {

    companion object {
        /**
         * The type is stored under "arg_post_list_type", the key postsStartType reads when the
         * presenter is first created.
         */
        fun newInstance(plte: PostListTypeEnum): BlogPostListFragment {
            return BlogPostListFragment().apply {
                val args = Bundle().apply {
                    putParcelable("arg_post_list_type", plte)
                }
                arguments = args
            }
        }
    }

    /**
     * Lazy, so a single adapter lives across view recreations; onDestroyView detaches it from the
     * RecyclerView so the old view is not kept.
     */
    private val blogListAdapter: BlogListAdapter by lazy {
        BlogListAdapter(
            ::openBlog,
            ::openAd,
            ::adShowed
        )
    }

    /**
     * Assigned in initRecycler; onPostsList and onDestroyView read it, so calling either before
     * the view is set up throws UninitializedPropertyAccessException.
     */
    private lateinit var scrollListener: EndlessRecyclerViewListenerImpl

    /**
     * The cast throws if rvData has no LinearLayoutManager when initRecycler runs.
     */
    private fun createScrollListener(): EndlessRecyclerViewListenerImpl {
        return object :
            EndlessRecyclerViewListenerImpl(viewBinding.rvData.layoutManager as LinearLayoutManager) {
            override fun onLoadMore() {
                presenter.loadMore()
            }
        }
    }

    /**
     * Non-null only after initSearch inflated the stub for a Russian locale, so every use goes
     * through a null-safe call and does nothing elsewhere.
     */
    private var searchBinding: LayoutBlogsSearchBinding? = null

    /**
     * The current type: it is set by postsStartType, by state restore and by the categories
     * result, and it is saved in onSaveInstanceState.
     */
    private var postListType: PostListTypeEnum = PostListTypeEnum.ANALYTICS

    private val viewBinding by viewBinding(FragmentBlogPostListBinding::bind)

    @OptIn(KoinInternalApi::class)
    private val presenter: PostsListPresenter by moxyPresenter {
        // postsStartType is read only when the presenter is created, and its getter also sets
        // postListType.
        getKoinScope().get<PostsListPresenter> { parametersOf(postsStartType) }
    }

    /**
     * Holds a type restored from saved state so it wins over the argument when the presenter is
     * built.
     */
    private var startTypeBeforeCreated: PostListTypeEnum? = null
    private var presenterCreated = false

    /**
     * Resolution order, for example: saved state holds a type, so it is used; with no saved type
     * the argument is used; with neither, ANALYTICS. The section value of the chosen type is
     * returned.
     */
    private val postsStartType: String
        get() = (startTypeBeforeCreated
            ?: arguments?.getParcelable<PostListTypeEnum>("arg_post_list_type")
            ?: PostListTypeEnum.ANALYTICS)
            .also { postListType = it }
            .sectionValue

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so the restored type is already in place whenever the
        // presenter delegate reads postsStartType.
        savedInstanceState?.getParcelable<PostListTypeEnum>("state_post_list_type")?.let {
            startTypeBeforeCreated = it
            postListType = it
        }
        super.onCreate(savedInstanceState)
        // Registered in onCreate and added as an observer of the fragment lifecycle.
        initBlogCategoriesResult()
        presenterCreated = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSwipeRefresh()
        initRecycler()
        initSearch()
    }

    override fun onResume() {
        super.onResume()
        analytics.screen(getScreenAnalytics())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the type chosen from categories too, so onCreate can restore it instead of falling
        // back to the argument.
        outState.putParcelable("state_post_list_type", postListType)
    }

    override fun onDestroyView() {
        with(viewBinding) {
            rvData.adapter = null
            rvData.removeOnScrollListener(scrollListener)
        }
        searchBinding?.let {
            it.txtMenuTitle.setOnClickListener(null)
            searchBinding = null
        }
        super.onDestroyView()
    }

    private fun initSearch() {
        if (!LocaleUtils.isRussianLocale()) return
        // Each new view brings a fresh stub, so inflate runs once per view.
        searchBinding = LayoutBlogsSearchBinding.bind(viewBinding.vsSearch.inflate())
        searchBinding?.apply {
            txtMenuTitle.setOnClickListener {
                blogCategoriesResult.startForResult(requireActivity(), postListType)
                analytics.event(Event.BLOG_MENU_OPEN.apply(), getScreenAnalytics())
            }
            setMenuTitle()
        }
    }

    private fun setMenuTitle() {
        searchBinding?.txtMenuTitle?.let {
            it.setText(postListType.titleRes)
            // The type's icon goes at the start, the categories icon at the end; the zeros leave
            // top and bottom empty.
            it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                postListType.drawableRes,
                0,
                R.drawable.ic_blogs_search_categories,
                0
            )
        }
    }

    private lateinit var blogCategoriesResult: BlogCategoriesActivityResult
    private fun initBlogCategoriesResult() {
        val registry = requireActivity().activityResultRegistry
        // On a chosen type, it stores the type, retitles the menu and reloads the list for the new
        // section.
        blogCategoriesResult = BlogCategoriesActivityResult(registry) {
            postListType = it
            setMenuTitle()
            presenter.getPostList(postListType.sectionValue)
        }.also {
            lifecycle.addObserver(it)
        }
    }

    private fun openAd(model: AdsModel) {
        // Performs the native ad's click on its "Image" asset, logs the click with the provider,
        // opens the ad URL if present and records an impression.
        model.nativeCustomFormatAd?.performClick("Image")
        analytics.event(
            Event.AD_CLICK.applyWithBiParams(model.provider.orEmpty(), "post"),
            getScreenAnalytics()
        )
        model.url?.let { browse(it) }
        model.nativeCustomFormatAd?.recordImpression()
    }

    private fun adShowed(model: AdsModel) {
        analytics.event(
            Event.AD_SHOW.applyWithBiParams(model.provider.orEmpty(), "post"),
            getScreenAnalytics()
        )
    }

    /**
     * Logs the view with the post id, its feed position as text and the source "feed", then opens
     * the post with a shared-element transition. The transition name is passed in the intent as
     * well, so the opened screen can match it.
     */
    private fun openBlog(blogPostModel: BlogPostModel, image: ImageView, currentPostPos: Int) {
        analytics.event(
            Event.POST_VIEW.applyWithThreeParams(
                blogPostModel.id,
                currentPostPos.toString(),
                "feed"
            ),
            getScreenAnalytics()
        )
        val activityOptions = ActivityOptions.makeSceneTransitionAnimation(
            activity,
            image,
            image.transitionName
        ).toBundle()
        startActivity(
            createIntent(
                requireActivity(),
                BlogPostActivity::class.java,
                "arg_blog_model" to blogPostModel,
                "arg_transition_name" to image.transitionName,
            ), activityOptions
        )
    }

    override fun onPostsList(list: List<DisplayableItem>, isRefresh: Boolean) {
        // A refresh restarts paging, so the endless listener's cached paging state is cleared
        // before the new list is shown.
        if (isRefresh) scrollListener.clearCache()
        viewBinding.ltStatus.hideConnectionError()
        blogListAdapter.setData(list)
    }

    override fun onPostsListError() {
        // On retry, the tap is logged, the error is hidden and the first page of the current type
        // is reloaded; the app bar is also collapsed without animation.
        viewBinding.ltStatus.showConnectionError(ConnectionError.FULL, {
            analytics.event(Event.REFRESH.applyWithParam("button"), getScreenAnalytics())
            viewBinding.ltStatus.hideConnectionError()
            presenter.getPostList(postListType.sectionValue)
        })
        searchBinding?.appbar?.setExpanded(false, false)
    }

    override fun setRefreshEnabled(isEnabled: Boolean) {
        viewBinding.llRefresh.apply {
            setEnabled(isEnabled)
            // Stops any running refresh spinner whenever the presenter changes the enabled state.
            setRefreshing(false)
        }
    }

    override fun setCategoriesVisible(isVisible: Boolean) {
        searchBinding?.appbar?.setExpanded(isVisible, false)
    }

    override fun onLoadMoreError() {
        // A failed page keeps the list on screen; retry asks the presenter for the same next page
        // again.
        viewBinding.ltStatus.showConnectionError(ConnectionError.PART, {
            analytics.event(Event.REFRESH.applyWithParam("button"), getScreenAnalytics())
            presenter.loadMore()
        })
    }

    private fun initRecycler() {
        with(viewBinding.rvData) {
            adapter = blogListAdapter
            scrollListener = createScrollListener()
            addOnScrollListener(scrollListener)
            addItemDecoration(DividerItemDecoration(12))
        }
    }

    internal fun initSwipeRefresh() {
        viewBinding.llRefresh.apply {
            setColorSchemeColors(getColorFromRes(R.color.colorActive))
            setOnRefreshListener {
                analytics.event(Event.REFRESH.applyWithParam("ptr"), getScreenAnalytics())
                presenter.getPostList(postListType.sectionValue)
            }
        }
    }

    override fun getScreenAnalytics(): Map<String, Any> {
        // Built from the current type, so events sent after a category change report the new type.
        return Screen.POSTS_LIST.applyWithParam(AnalyticsFunctions.getBlogListAnalyticsType(postListType))
    }

    override fun goToStartOrScrollUp() {
        // Does nothing unless the fragment is resumed.
        if (isResumed) viewBinding.rvData.superDuperFlyScrollToPosition(0, 5)
    }

}
