/*
 * Shows a menu of blog sections and returns the chosen one to the caller. onCreate reads the
 * current list type from the intent and hands it to the presenter, which answers through
 * onCategoriesMenuList to fill the adapter. A tap in the adapter calls
 * setCurrentMenuTypeAndFinish. That logs an analytics event and finishes with RESULT_OK, carrying
 * the chosen type under the same extra key it was read from.
 */
package com.valvorix.betting.blog.presentation.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.base.BaseScopedActivity
import com.valvorix.betting.blog.domain.enums.PostListTypeEnum
import com.valvorix.betting.blog.presentation.adapter.BlogMenuCategoriesAdapter
import com.valvorix.betting.blog.presentation.presenter.BlogCategoriesPresenter
import com.valvorix.betting.blog.presentation.view.BlogCategoriesView
import com.valvorix.betting.databinding.ActivityBlogCategoriesMenuBinding
import com.valvorix.betting.utils.AnalyticsFunctions
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class BlogCategoriesMenuActivity : BaseScopedActivity(R.layout.activity_blog_categories_menu),
  BlogCategoriesView {

  private val viewBinding: ActivityBlogCategoriesMenuBinding by viewBinding(
    ActivityBlogCategoriesMenuBinding::bind,
    R.id.llRootLayout
  )

  private val presenter: BlogCategoriesPresenter by inject { parametersOf(this) }

  /**
   * Built with the activity, so the click callback already exists when onCreate attaches the
   * adapter to the list.
   */
  private val adapter = BlogMenuCategoriesAdapter(::setCurrentMenuTypeAndFinish)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Falls back to ANALYTICS when the caller passed no type.
    val plte: PostListTypeEnum = intent.getParcelableExtra("key_post_list_type")
        ?: PostListTypeEnum.ANALYTICS

    viewBinding.toolbar.setNavigationOnClickListener { onBackPressed() }
    viewBinding.rvData.adapter = adapter
    presenter.createCategoriesMenuList(plte)
  }

  override fun onDestroy() {
    // Releases the presenter before the base class teardown runs.
    presenter.dispose()
    super.onDestroy()
  }

  override fun onCategoriesMenuList(list: List<Any>) {
    adapter.setData(list)
  }

  private fun setCurrentMenuTypeAndFinish(plte: PostListTypeEnum) {
    analytics.event(
        Event.BLOG_MENU_CHOOSE_SECTION.applyWithParam(
            AnalyticsFunctions.getBlogListAnalyticsType(plte)
        ),
        screenAnalytics
    )

    val intent = Intent()
    // The cast selects the Parcelable putExtra overload, which getParcelableExtra reads back on
    // the caller's side.
    intent.putExtra("key_post_list_type", plte as Parcelable)
    setResult(RESULT_OK, intent)
    finish()
  }
}
