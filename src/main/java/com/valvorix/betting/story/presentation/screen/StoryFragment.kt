/*
 * Shows one story's slides one at a time, using a StoriesProgressView timer whose callbacks
 * (onNext, onPrev, onComplete) change currentSlideNumber, redraw through updateStory and report
 * the new position to the host. The host activity supplies the navigation and slide-saving
 * listeners, which are picked up in onAttach and dropped in onDetach. Two touch areas split input:
 * a short tap steps the timer or, at the first or last slide, hands off to the neighbouring page,
 * while holding a press pauses the timer until release. Every visible action sends an analytics
 * event whose type depends on the promo flag set in newInstance.
 */
package com.valvorix.betting.story.presentation.screen

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

import by.kirich1409.viewbindingdelegate.viewBinding

import com.valvorix.betting.R
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.base.BaseFragment
import com.valvorix.betting.databinding.FragmentStoryBinding
import com.valvorix.betting.stories.domain.model.Story
import com.valvorix.betting.story.presentation.listener.ChangeSlideListener
import com.valvorix.betting.story.presentation.listener.OnSwipeTouchListener
import com.valvorix.betting.story.presentation.listener.StoriesNavigateListener
import com.valvorix.betting.story.presentation.listener.StoryCurrentSlideSaveListener
import com.valvorix.betting.story.ui.StoriesProgressView
import com.valvorix.betting.utils.browse
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.fetchLogo
import com.valvorix.betting.utils.getColorFromCode
import com.valvorix.betting.utils.loadLogo
import com.valvorix.betting.utils.UtilsFunctions
import com.valvorix.betting.utils.visible

class StoryFragment : BaseFragment(R.layout.fragment_story), StoriesProgressView.StoriesListener {

    /**
     * Press start time, set on ACTION_DOWN; limit is the millisecond threshold that ACTION_UP
     * compares against to decide whether the event is consumed.
     */
    var pressTime = 0L
    var limit = 500L

    /**
     * Zero-based index into story.slides; onResume uses it to choose between a fresh start and
     * asking the host to restore a saved position.
     */
    var currentSlideNumber = 0
    /**
     * Set by the first onResume and never cleared, so resumeCurrentStory has no effect until the
     * fragment has resumed once.
     */
    private var onResumeCalled: Boolean = false
    private var currentSlideSaveListener: StoryCurrentSlideSaveListener? = null
    var changeSlideListener: ChangeSlideListener? = null
    var storiesNavigateListener: StoriesNavigateListener? = null

    internal val viewBinding by viewBinding(FragmentStoryBinding::bind)

    /**
     * Read with arguments?. so a missing bundle yields a null story, while promoStory uses
     * requireArguments and throws in that case.
     */
    private val story by lazy { arguments?.getParcelable<Story>(ARG_STORY_USER) }
    private val promoStory by lazy { requireArguments().getBoolean(ARG_PROMO_STORY) }

    private val buttonRadius by lazy { dip(BUTTON_RADIUS).toFloat() }
    private val bigTitleTextSize = BIG_TITLE_TEXT_SIZE
    private val smallTitleTextSize = SMALL_TITLE_TEXT_SIZE

    /**
     * Computed once on first access; 0 when there is no story, so onNext never advances.
     */
    internal val storySlidesCount by lazy { story?.slides?.size ?: 0 }

    override fun onAttach(context: Context) {
        // Safe casts leave a listener null when the host does not implement it, and each call
        // through it is then skipped.
        currentSlideSaveListener = context as? StoryCurrentSlideSaveListener
        changeSlideListener = context as? ChangeSlideListener
        storiesNavigateListener = context as? StoriesNavigateListener
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Image fetching for every slide starts before the first slide is drawn.
        story?.let { preLoadImages(it) }

        updateStory()
        setUpUi()
    }

    override fun onResume() {
        super.onResume()
        onResumeCalled = true
        // Slide 0 starts the timer from the beginning; any other index means a position is already
        // known, so the host is asked to check its saved position for this story id instead.
        if (currentSlideNumber == 0) {
            viewBinding.progressStories.startStories()
        } else {
            currentSlideSaveListener?.checkForRestoreSlidePosition(story?.id.orEmpty())
        }
        analytics.screen(getScreenAnalytics())
        if (promoStory) {
            story?.let {
                analytics.screen(Event.PROMO_STORY_ACTION.applyWithParam(it.id.orEmpty()))
            }
        }

        sendSlideShowAnalytics()
    }

    override fun onPause() {
        super.onPause()
        // Stops the timer while paused; onResume starts it again.
        viewBinding.progressStories.clear()
    }

    override fun onDetach() {
        currentSlideSaveListener = null
        changeSlideListener = null
        storiesNavigateListener = null
        super.onDetach()
    }

    override fun onDestroy() {
        viewBinding.progressStories.clear()
        super.onDestroy()
    }

    private fun preLoadImages(story: Story) {
        story.slides.forEach { slide ->
            slide.image?.let { it.fetchLogo() }
        }
    }

    /**
     * Sets the index and starts the timer at that slide, so a host can jump to a saved position.
     */
    fun restoreStoriesCurrentSlideMap(currentNumber: Int) {
        currentSlideNumber = currentNumber
        viewBinding.progressStories.startStories(currentSlideNumber)
    }

    /**
     * Fired when the timer finishes the last slide; the host moves to the next page.
     */
    override fun onComplete() {
        changeSlideListener?.nextPageView()
    }

    override fun onPrev() {
        // Lower bound guard: at index 0 nothing changes, no position is saved and no event is
        // sent.
        if (currentSlideNumber - 1 < 0) return
        currentSlideNumber -= 1
        currentSlideSaveListener?.saveCurrentSlidePosition(
            id = story?.id.orEmpty(),
            position = currentSlideNumber
        )
        updateStory()
        sendSlideShowAnalytics()
    }

    override fun onNext() {
        // Upper bound guard: with 3 slides and index 2, 3 <= 3 holds, so the call returns without
        // moving.
        if (storySlidesCount <= currentSlideNumber + 1) return
        currentSlideNumber += 1
        currentSlideSaveListener?.saveCurrentSlidePosition(
            id = story?.id.orEmpty(),
            position = currentSlideNumber
        )
        updateStory()
        sendSlideShowAnalytics()
    }

    private fun updateStory() {
        // Returns early when there is no story; the index must be within 0 until storySlidesCount
        // or get throws.
        val slide = story?.slides?.get(currentSlideNumber) ?: return

        with(viewBinding) {
            ltContainer.setBackgroundColor(slide.backgroundColor.getColorFromCode())

            val isImageExists = !slide.image.isNullOrEmpty()
            val isTitleExists = slide.title.isNotEmpty()
            val isTextExists = slide.text.isNotEmpty()
            val isButtonExists = slide.actionButton != null

            // The bottom shadow is shown whenever any text or the button is shown, and hidden only
            // on image-only slides.
            vBottomShadow.visible(isTitleExists || isTextExists || isButtonExists)
            imgBackground.visible(isImageExists)
            if (isImageExists) imgBackground.loadLogo(slide.image)

            txtStoryTitle.visible(isTitleExists)
            // A slide with a title and button but no body text gets the 22 sp title; every other
            // case gets 18 sp.
            txtStoryTitle.textSize = if (isButtonExists && !isTextExists) bigTitleTextSize else smallTitleTextSize
            if (isTitleExists) txtStoryTitle.text = slide.title

            txtStoryText.visible(isTextExists)
            if (isTextExists) txtStoryText.text = slide.text

            btnStoryAction.visible(isButtonExists)
            slide.actionButton?.let { button ->
                btnStoryAction.text = button.title
                btnStoryAction.setTextColor(button.textColor.getColorFromCode())
                btnStoryAction.background = UtilsFunctions.createRoundRectShapeDrawable(
                    radius = buttonRadius,
                    color = button.backgroundColor.getColorFromCode()
                )
                // Replaced on each redraw, so the click always opens the url of the slide
                // currently shown and logs the click first.
                btnStoryAction.setOnClickListener {
                    sendUrlClickAnalytics()
                    browse(button.url)
                }
            }
        }
    }

    private fun setUpUi() {
        // One listener serves both touch areas; onClick tells them apart by reference identity
        // against vNext and vPrevious.
        val onTouchListener = object : OnSwipeTouchListener(requireActivity()) {
            override fun onSwipeBottom() {
                sendCloseAnalytics()
                storiesNavigateListener?.navigateBack()
            }

            override fun onClick(view: View) {
                viewBinding.apply {
                    if (view === vNext) {
                        sendTapAnalytics("tap_right")
                        // On the last slide a right tap hands off to the next page instead of
                        // skipping; likewise a left tap on slide 0 goes to the previous page
                        // instead of reversing.
                        if (currentSlideNumber == storySlidesCount - 1) {
                            changeSlideListener?.nextPageView()
                        } else {
                            progressStories.skip()
                        }
                    } else if (view === vPrevious) {
                        sendTapAnalytics("tap_left")
                        if (currentSlideNumber == 0) {
                            changeSlideListener?.prevPageView()
                        } else {
                            progressStories.reverse()
                        }
                    }
                }
            }

            // Long taps are only logged; the pause itself comes from ACTION_DOWN.
            override fun onLongTap(view: View) {
                sendTapAnalytics("long_tap")
            }

            override fun onTouchView(view: View, motionEvent: MotionEvent): Boolean {
                super.onTouchView(view, motionEvent)
                return when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Every press pauses the timer and records when it began; false lets the
                        // event continue to be handled.
                        pressTime = SystemClock.elapsedRealtime()
                        pauseCurrentStory()
                        false
                    }

                    // Consumes the event when the press lasted longer than the limit
                    MotionEvent.ACTION_UP -> {
                        // Example: down at 1000 ms and up at 1600 ms gives 600 > 500, so true is
                        // returned; a 300 ms tap returns false.
                        resumeCurrentStory()
                        (limit < SystemClock.elapsedRealtime() - pressTime)
                    }

                    else -> false
                }
            }
        }

        with(viewBinding) {
            vPrevious.setOnTouchListener(onTouchListener)
            vNext.setOnTouchListener(onTouchListener)
            with(progressStories) {
                // Each slide runs for 5000 ms, and this fragment receives the timer's next, prev
                // and complete callbacks.
                setStoriesCount(storySlidesCount)
                setAllStoryDuration(5000L)
                setStoriesListener(this@StoryFragment)
            }

            // The close icon behaves like a downward swipe: log the close, then ask the host to
            // navigate back.
            imgClose.setOnClickListener {
                sendCloseAnalytics()
                storiesNavigateListener?.navigateBack()
            }
        }
    }

    /**
     * Public so a host can freeze the timer.
     */
    fun pauseCurrentStory() {
        viewBinding.progressStories.pause()
    }

    /**
     * Does nothing before the first onResume.
     */
    fun resumeCurrentStory() {
        if (onResumeCalled) viewBinding.progressStories.resume()
    }

    /**
     * This and the following analytics methods share one shape: PROMO_STORY_ACTION or STORY_ACTION
     * by the promo flag, with the action name, "pos" and the current index as the three
     * parameters.
     */
    private fun sendSlideShowAnalytics() {
        analytics.event(
            event = if (promoStory) {
                Event.PROMO_STORY_ACTION.applyWithThreeParams(
                    param1 = "show",
                    param2 = "pos",
                    param3 = currentSlideNumber.toString()
                )
            } else {
                Event.STORY_ACTION.applyWithThreeParams(
                    param1 = "show",
                    param2 = "pos",
                    param3 = currentSlideNumber.toString()
                )
            },
            screen = getScreenAnalytics()
        )
    }

    /**
     * Logs the index the user was on when closing.
     */
    internal fun sendCloseAnalytics() {
        analytics.event(
            event = if (promoStory) {
                Event.PROMO_STORY_ACTION.applyWithThreeParams(
                    param1 = "close",
                    param2 = "pos",
                    param3 = currentSlideNumber.toString()
                )
            } else {
                Event.STORY_ACTION.applyWithThreeParams(
                    param1 = "close",
                    param2 = "pos",
                    param3 = currentSlideNumber.toString()
                )
            },
            screen = getScreenAnalytics()
        )
    }

    /**
     * paramValue is the tap kind from the touch listener: "tap_right", "tap_left" or "long_tap".
     */
    internal fun sendTapAnalytics(paramValue: String) {
        analytics.event(
            event = if (promoStory) {
                Event.PROMO_STORY_ACTION.applyWithThreeParams(
                    param1 = paramValue,
                    param2 = "pos",
                    param3 = currentSlideNumber.toString()
                )
            } else {
                Event.STORY_ACTION.applyWithThreeParams(
                    param1 = paramValue,
                    param2 = "pos",
                    param3 = currentSlideNumber.toString()
                )
            },
            screen = getScreenAnalytics()
        )
    }

    /**
     * Sent before the browser opens, with the index of the slide whose button was pressed.
     */
    private fun sendUrlClickAnalytics() {
        analytics.event(
            event = if (promoStory) {
                Event.PROMO_STORY_ACTION.applyWithThreeParams(
                    param1 = "url_click",
                    param2 = "pos",
                    param3 = currentSlideNumber.toString()
                )
            } else {
                Event.STORY_ACTION.applyWithThreeParams(
                    param1 = "url_click",
                    param2 = "pos",
                    param3 = currentSlideNumber.toString()
                )
            },
            screen = getScreenAnalytics()
        )
    }

    /**
     * Screen parameters are keyed by story id, with an empty id when no story is present.
     */
    override fun getScreenAnalytics(): Map<String, Any> = Screen.STORY.applyWithParam(story?.id.orEmpty())

    companion object {
        private const val ARG_STORY_USER = "arg_story_user"
        private const val ARG_PROMO_STORY = "arg_promo_story"

        private const val BUTTON_RADIUS = 5
        private const val BIG_TITLE_TEXT_SIZE = 22F
        private const val SMALL_TITLE_TEXT_SIZE = 18F

        // Packs the story and promo flag into the arguments that the lazy story and promoStory
        // properties read; promoStory defaults to false.
        fun newInstance(story: Story, promoStory: Boolean = false) = StoryFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_STORY_USER, story)
                putBoolean(ARG_PROMO_STORY, promoStory)
            }
        }
    }
}
