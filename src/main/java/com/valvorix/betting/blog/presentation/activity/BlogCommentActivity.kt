/*
 * Shows one post's comments in two tabs, built with the orders NEW and OLD. onCreate sets up the
 * toolbar and creates one BlogCommentsFragment per order from the intent's id. It then attaches
 * the lazily built pager adapter to the ViewPager and links the tabs to it, so tab titles follow
 * the order fragments were added.
 */
package com.valvorix.betting.blog.presentation.activity

import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.R
import com.valvorix.betting.adapter.ViewPagerAdapter
import com.valvorix.betting.base.BaseActivity
import com.valvorix.betting.blog.presentation.fragment.BlogCommentsFragment
import com.valvorix.betting.databinding.ActivityBlogCommentsBinding
import com.valvorix.betting.model.CommentModel

class BlogCommentActivity : BaseActivity(R.layout.activity_blog_comments) {

  private val viewBinding: ActivityBlogCommentsBinding by viewBinding(
    ActivityBlogCommentsBinding::bind,
    R.id.llRootLayout
  )

  /**
   * Lazy without locking, so it is only safe to touch from the main thread, as onCreate does.
   */
  val adapter: ViewPagerAdapter by lazy(LazyThreadSafetyMode.NONE) { ViewPagerAdapter(supportFragmentManager) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    with(viewBinding.toolbar) {
      title = getString(R.string.blog_title_comments)
      setNavigationIcon(R.drawable.ic_back)
      setNavigationOnClickListener { onBackPressed() }
    }

    // May be null; only the NEW tab receives it.
    val parentComment = intent.getParcelableExtra<CommentModel?>("arg_parent_comment")

    // A missing id becomes an empty string instead of failing, and the same fallback repeats for
    // the OLD tab.
    adapter.addFragment(
        BlogCommentsFragment.newInstance(
            intent.getStringExtra("id") ?: "",
            "NEW",
            parentComment
        ),
        getString(R.string.blog_comments_new)
    )
    adapter.addFragment(
        BlogCommentsFragment.newInstance(
            intent.getStringExtra("id") ?: "",
            "OLD"
        ),
        getString(R.string.blog_comments_old)
    )

    viewBinding.pager.adapter = adapter
    viewBinding.tabs.setupWithViewPager(viewBinding.pager)
  }

  companion object
}
