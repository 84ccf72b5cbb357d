/*
 * Hosts one StoryFragment showing a Story passed in the launching intent, and closes when the
 * story asks to move past its slides or to go back.
 */
package com.valvorix.betting.release_notes.presentation.screen

import android.os.Bundle

import com.valvorix.betting.R
import com.valvorix.betting.base.BaseMvpActivity
import com.valvorix.betting.stories.domain.model.Story
import com.valvorix.betting.story.presentation.listener.ChangeSlideListener
import com.valvorix.betting.story.presentation.listener.StoriesNavigateListener
import com.valvorix.betting.story.presentation.screen.StoryFragment

class ReleaseNotesActivity : BaseMvpActivity(R.layout.activity_release_notes), ChangeSlideListener,
    StoriesNavigateListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The story comes from the "key_story" extra; if it is missing there is nothing to show,
        // so the activity finishes at once.
        intent.getParcelableExtra<Story>("key_story")?.let {
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.ltContainer,
                    StoryFragment.newInstance(it, true)
                )
                .commit()
        } ?: finish()
    }

    /**
     * Moving to the next page is handled the same as going back: both end in onBackPressed.
     */
    override fun nextPageView() {
        onBackPressed()
    }

    override fun navigateBack() {
        onBackPressed()
    }
}
