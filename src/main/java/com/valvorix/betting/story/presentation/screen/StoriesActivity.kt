/*
 * Shows a list of stories as fragments in a ViewPager and routes navigation between them and the
 * presenter. The presenter delivers the stories through dataLoaded, which fills the adapter and
 * then sets up the pager at the requested page. Page selections go to the presenter together with
 * the previous position, and a drag that settles back on the same page resumes that page's story.
 * Fragments ask for the next or previous page through nextPageView and prevPageView, which animate
 * a fake drag. Asking for the next page on the last story closes the screen with RESULT_OK. Saving
 * and restoring slide positions goes through the presenter, which answers through
 * restoreStoriesCurrentSlideMap.
 */
package com.valvorix.betting.story.presentation.screen

import android.animation.Animator
import android.animation.ValueAnimator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.R
import com.valvorix.betting.adapter.ViewPagerAdapter
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.base.BaseMvpScopedActivity
import com.valvorix.betting.databinding.ActvityStoriesBinding
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.stories.domain.model.Story
import com.valvorix.betting.story.presentation.listener.ChangeSlideListener
import com.valvorix.betting.story.presentation.listener.StoriesNavigateListener
import com.valvorix.betting.story.presentation.listener.StoriesPageScrollListener
import com.valvorix.betting.story.presentation.listener.StoryCurrentSlideSaveListener
import com.valvorix.betting.story.ui.CubeOutTransformer
import com.valvorix.betting.utils.AnalyticsFunctions
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.inject

class StoriesActivity : BaseMvpScopedActivity(R.layout.actvity_stories), StoriesMainView, ChangeSlideListener,
    StoryCurrentSlideSaveListener, StoriesNavigateListener {

    private val viewBinding: ActvityStoriesBinding by viewBinding(ActvityStoriesBinding::bind, R.id.pager)

    private val pagerAdapter: ViewPagerAdapter by lazy { ViewPagerAdapter(supportFragmentManager) }
    /**
     * This is the last pixel value of the running fake-drag animation; 0 means no drag is running,
     * and fakeDrag will not start another until it is 0.
     */
    private var prevDragPosition = 0

    private val presenter: StoriesMainPresenter by moxyPresenter {
        inject<StoriesMainPresenter>().value
    }

    /**
     * The cast holds because setUpFragments adds only StoryFragment instances to the adapter.
     */
    private val currentFragment: StoryFragment
        get() = pagerAdapter.getItem(viewBinding.pager.currentItem) as StoryFragment

    override fun dataLoaded(storiesList: List<Story>, currentStoryId: String, position: Int) {
        // Fragments are added before the pager gets its adapter, so setCurrentItem has the page to
        // select.
        setUpFragments(storiesList)
        setUpPager(position)
    }

    private fun setUpPager(position: Int) {
        viewBinding.pager.apply {
            adapter = pagerAdapter
            setCurrentItem(position)
            setPageTransformer(true, CubeOutTransformer())
            addOnPageChangeListener(object : StoriesPageScrollListener() {
                // This is read after setCurrentItem, so the first selection reports the starting
                // page as the previous one.
                private var prevPosition: Int = viewBinding.pager.currentItem

                override fun onPageSelected(position: Int) {
                    // The super call keeps the base listener's page in sync, and cancel detection
                    // depends on it.
                    super.onPageSelected(position)
                    presenter.onPageSelected(position, prevPosition)
                    prevPosition = position
                }

                override fun onPageScrollCanceled() {
                    currentFragment.resumeCurrentStory()
                }
            })
        }
    }

    override fun sendStoryShowedAnalytics(position: Int?, isNext: Boolean) {
        // A null position is sent as the text "null".
        val analyticsValue = AnalyticsFunctions.getSwipeDirectionAnalyticsValue(isNext)
        analytics.event(
            Event.STORY_ACTION.applyWithThreeParams(analyticsValue, "pos", position.toString()),
            currentFragment.screenAnalytics
        )
    }

    override fun restoreStoriesCurrentSlideMap(position: Int) {
        currentFragment.restoreStoriesCurrentSlideMap(position)
    }

    private fun setUpFragments(list: List<Story>) {
        list.forEach {
            pagerAdapter.addFragment(StoryFragment.newInstance(it))
        }
        pagerAdapter.notifyDataSetChanged()
    }

    override fun prevPageView() {
        // On the first page a request to go back does nothing.
        if (viewBinding.pager.currentItem > 0) {
            try {
                fakeDrag(false)
                // The flag is set only when a fake drag is in progress after the call.
                if (viewBinding.pager.isFakeDragging) presenter.setFakeDragAnalytics(true)
            } catch (e: Exception) {
                AppLogger.error(e)
            }
        }
    }

    override fun nextPageView() {
        // With 3 pages, item 2 gives 3 < 3, which is false, so the screen closes instead.
        if (viewBinding.pager.currentItem + 1 < pagerAdapter.count) {
            try {
                fakeDrag(true)
                if (viewBinding.pager.isFakeDragging) presenter.setFakeDragAnalytics(true)
            } catch (e: Exception) {
                AppLogger.error(e)
            }
        } else {
            onBackPressed()
        }
    }

    override fun saveCurrentSlidePosition(id: String, position: Int) {
        presenter.setStoriesCurrentSlideMap(id, position)
    }

    override fun checkForRestoreSlidePosition(id: String) {
        presenter.getStoriesCurrentSlideMap(id)
    }

    override fun navigateBack() {
        onBackPressed()
    }

    override fun onBackPressed() {
        // The result is set before finishing, so every exit through this method reports RESULT_OK.
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    override fun closeScreen() {
        onBackPressed()
    }

    private fun fakeDrag(isNext: Boolean) {
        // The drag animates from 0 to the pager width over 400 ms, and each frame feeds only the
        // change since the previous frame. For example, with a width of 1080 and frames at 0, 300
        // and 700, the drag moves by -300 and then by -400 for the next page. The offsets add up
        // to the full width, so the pager ends on the adjacent page.
        if (prevDragPosition == 0 && viewBinding.pager.beginFakeDrag()) {
            val animator = ValueAnimator.ofInt(0, viewBinding.pager.width)
            animator.apply {
                duration = 400L
                interpolator = FastOutSlowInInterpolator()
                addUpdateListener { animation ->
                    if (!viewBinding.pager.isFakeDragging) return@addUpdateListener
                    val dragPosition = animation.animatedValue as Int
                    val dragOffset =
                        (dragPosition - prevDragPosition) * if (isNext) -1 else 1
                    prevDragPosition = dragPosition
                    viewBinding.pager.fakeDragBy(dragOffset.toFloat())
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) = Unit

                    // Ending the drag and resetting prevDragPosition to 0 lets the next fakeDrag
                    // call start.
                    override fun onAnimationEnd(animation: Animator) {
                        removeAllUpdateListeners()
                        if (viewBinding.pager.isFakeDragging) {
                            viewBinding.pager.endFakeDrag()
                        }
                        prevDragPosition = 0
                    }

                    // A cancelled animation cleans up the same way, so the pager is not left in a
                    // fake drag.
                    override fun onAnimationCancel(animation: Animator) {
                        removeAllUpdateListeners()
                        if (viewBinding.pager.isFakeDragging) {
                            viewBinding.pager.endFakeDrag()
                        }
                        prevDragPosition = 0
                    }

                    override fun onAnimationRepeat(animation: Animator) = Unit
                })
                start()
            }
        }
    }
}
