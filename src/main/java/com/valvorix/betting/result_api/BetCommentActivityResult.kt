/*
 * Launches BetCommentActivity with a comment string. When that activity finishes with RESULT_OK,
 * the returned description flag, comment JSON and make-bet flag go to the resultOk callback. The
 * launcher is only registered in onCreate, so this observer must be added to a lifecycle before
 * startForResult is called, or the lateinit launcher throws.
 */
package com.valvorix.betting.result_api

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.valvorix.betting.activity.BetCommentActivity
import com.valvorix.betting.utils.createIntent

class BetCommentActivityResult(
    private val registry: ActivityResultRegistry,
    private val resultOk: (
        fullDescription: Boolean,
        commentModelJsonString: String,
        makeBet: Boolean
    ) -> Unit,
) : DefaultLifecycleObserver {

    private lateinit var getBetComment: ActivityResultLauncher<Intent>

    override fun onCreate(owner: LifecycleOwner) {
        getBetComment = registry.register(
            RESULT_REGISTRY_KEY,
            owner,
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result?.resultCode == Activity.RESULT_OK) {
                // getBoolean already gives false for a missing key, and the elvis covers a result
                // with no data or extras, so both flags default to false.
                val fullDescription: Boolean = result.data?.extras?.getBoolean(
                    EXTRA_FULL_DESCRIPTION,
                ) ?: false
                // If the comment extra is absent, toString on null yields the text "null", so the
                // callback still receives a non-null String.
                val commentModelJsonString: String =
                    result.data?.extras?.get(EXTRA_COMMENT).toString()
                val makeBet: Boolean = result.data?.extras?.getBoolean(KEY_MAKE_BET, false) ?: false
                resultOk.invoke(fullDescription, commentModelJsonString, makeBet)
            }
        }
    }

    fun startForResult(activity: Activity, comment: String) {
        getBetComment.launch(
            activity.createIntent(
                BetCommentActivity::class.java,
                EXTRA_COMMENT to comment,
            ),
        )
    }

    companion object {

        private const val RESULT_REGISTRY_KEY = "bet_comment_result_registry_key"
        private const val EXTRA_FULL_DESCRIPTION = "fullDescription"
        private const val EXTRA_COMMENT = "comment"
        private const val KEY_MAKE_BET = "make_bet"
    }
}
