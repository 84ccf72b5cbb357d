/*
 * Shows ReleaseNotesActivity for a Story and reports its closing through the closed callback. The
 * launcher is registered in onCreate, which must happen before startForResult uses the lateinit
 * field.
 */
package com.valvorix.betting.result_api

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.valvorix.betting.release_notes.presentation.screen.ReleaseNotesActivity
import com.valvorix.betting.stories.domain.model.Story
import com.valvorix.betting.utils.createIntent

class ReleaseNotesActivityResult(
    private val registry: ActivityResultRegistry,
    private val closed: () -> Unit,
) : DefaultLifecycleObserver {

    private lateinit var releaseNotesClosed: ActivityResultLauncher<Intent>

    override fun onCreate(owner: LifecycleOwner) {
        // The callback ignores the result entirely: closed runs for every result code, including a
        // cancelled one, and no returned data is read.
        releaseNotesClosed = registry.register(
            RESULT_REGISTRY_KEY,
            owner,
            ActivityResultContracts.StartActivityForResult(),
        ) { closed.invoke() }
    }

    fun startForResult(activity: Activity, story: Story) {
        releaseNotesClosed.launch(
            activity.createIntent(
                ReleaseNotesActivity::class.java,
                KEY_STORY to story,
            ),
        )
    }

    companion object {

        private const val RESULT_REGISTRY_KEY = "release_notes_closed_registry_key"
        private const val KEY_STORY = "key_story"
    }
}
