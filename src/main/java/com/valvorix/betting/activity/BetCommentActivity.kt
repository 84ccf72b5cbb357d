/*
 * Lets the user write or edit the note attached to a bet and returns it to the calling screen as
 * an activity result. The text is taken from the "comment" extra, and each change is passed to the
 * injected presenter. The presenter calls back the counter methods here, which draw the counter
 * and set the fullDescription flag that goes back with the result. There are two exits: the
 * make-bet button adds make_bet=true to the result, while back returns only the comment and the
 * flag.
 */
package com.valvorix.betting.activity

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.annotation.StringRes
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.base.BaseScopedActivity
import com.valvorix.betting.databinding.ActivityNewBetCommentBinding
import com.valvorix.betting.presenter.impl.BetCommentPresenter
import com.valvorix.betting.utils.closeKeyboard
import com.valvorix.betting.utils.getColorFromRes
import com.valvorix.betting.utils.getTrimValue
import com.valvorix.betting.utils.setBackgroundColorResource
import com.valvorix.betting.utils.textColorResource
import com.valvorix.betting.view.BetCommentView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class BetCommentActivity :
    BaseScopedActivity(R.layout.activity_new_bet_comment),
    BetCommentView {

    /**
     * The presenter receives this activity as its view, so its check results come back through
     * showWordsCount, showTextLabel and the two counter-state methods.
     */
    private val presenter: BetCommentPresenter by inject {
        parametersOf(this)
    }

    /**
     * Only the counter-state callbacks change this: green sets it true, gray sets it false. It
     * stays false until the presenter calls one of them.
     */
    private var fullDescription: Boolean = false

    private val viewBinding by viewBinding(ActivityNewBetCommentBinding::bind, R.id.llRootLayout)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding.toolbar.setNavigationOnClickListener { onBackPressed() }

        val data = intent
        val comment: String? = data?.getStringExtra("comment")

        // The prefilled text is set before the watcher is attached, so this explicit check is what
        // draws the counter for an existing comment.
        if (comment != null) {
            viewBinding.etComment.setText(comment)
            presenter.check(comment)
        }

        viewBinding.etComment.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter.check(s.toString())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        // The result carries the trimmed text, not the raw field contents. make_bet=true is what
        // tells the caller to place the bet rather than only keep the note.
        viewBinding.txtMakeBet.setOnClickListener {
            val resultIntent =
                Intent()
                    .putExtra(
                        "comment",
                        viewBinding.etComment.getTrimValue()
                    )
                    .putExtra(
                        "make_bet",
                        true
                    )
                    .putExtra(
                        "fullDescription",
                        fullDescription
                    )

            setResult(
                RESULT_OK,
                resultIntent
            )

            // The keyboard is closed with the clicked view before finishing, so it does not stay
            // open over the previous screen.
            closeKeyboard(it)

            finish()
        }
    }

    override fun onResume() {
        super.onResume()

        analytics.screen(screenAnalytics)
    }

    override fun showWordsCount(count: Int) {
        // The presenter supplies the count and the limit shown is fixed at 50; for example, 12 is
        // shown as "12/50".
        viewBinding.txtCounterValue.text = "$count/50"
    }

    override fun showTextLabel(@StringRes text: Int) {
        viewBinding.txtCounterText.text = getString(text)
    }

    override fun showGrayCounterState() {
        with(viewBinding.txtCounterValue) {
            setBackgroundColorResource(R.color.clSecondaryMainAlpha15)
            textColorResource(R.color.clSecondaryMain)

            // Every non-null compound drawable is tinted with SRC_IN, so each icon keeps its shape
            // but takes the inactive color.
            compoundDrawables
                    .filterNotNull()
                    .forEach {
                        it.colorFilter =
                                PorterDuffColorFilter(
                                    getColorFromRes(
                                        context,
                                        R.color.colorInactive
                                    ), PorterDuff.Mode.SRC_IN
                                )
                    }
        }

        // Gray means the note is not counted as a full description, so false is returned unless
        // the green state comes later.
        fullDescription = false
    }

    override fun showGreenCounterState() {
        with(viewBinding.txtCounterValue) {
            setBackgroundColorResource(R.color.clSuccessMainAlpha15)
            textColorResource(R.color.clSuccessMain)

            compoundDrawables
                    .filterNotNull()
                    .forEach {
                        it.colorFilter =
                                PorterDuffColorFilter(
                                    getColorFromRes(
                                        context,
                                        R.color.clSuccessDark
                                    ), PorterDuff.Mode.SRC_IN
                                )
                    }
        }

        fullDescription = true
    }

    /**
     * Sent to analytics on every onResume, so returning to this screen logs it again.
     */
    override fun getScreenAnalytics(): Map<String, Any> =
        Screen.PREDICTION_NOTE.apply()

    /**
     * Back also returns RESULT_OK with the trimmed comment, so the edit is kept. Because make_bet
     * is missing, the caller can tell this apart from the button.
     */
    override fun onBackPressed() {
        val resultIntent =
            Intent()
                .putExtra(
                    "comment",
                    viewBinding.etComment.getTrimValue()
                )
                .putExtra(
                    "fullDescription",
                    fullDescription
                )

        setResult(
            RESULT_OK,
            resultIntent
        )

        closeKeyboard(viewBinding.etComment)
        super.onBackPressed()
    }
}
