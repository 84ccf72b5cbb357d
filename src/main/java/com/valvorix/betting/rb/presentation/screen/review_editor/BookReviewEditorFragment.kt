/*
 * Runs the screen where a user writes or edits a book review with a star rating. Text and rating
 * changes go to a Moxy presenter taken from the Koin scope, and the presenter drives the screen
 * back through the view methods. The toolbar's send and progress items are assigned in initToolbar
 * during onViewCreated, so presenter calls that touch them before then would throw. Each analytics
 * event is tagged with currentBookWebName, which the presenter supplies through
 * setCurrentBookWebName.
 */
package com.valvorix.betting.rb.presentation.screen.review_editor

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.databinding.FragmentBookReviewEditorBinding
import com.valvorix.betting.listeners.TextChangeListener
import com.valvorix.betting.rb.domain.model.BookReviewModel
import com.valvorix.betting.ui.dialog.showErrorUserBannedDialog
import com.valvorix.betting.utils.closeKeyboard
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.openKeyboard
import com.valvorix.betting.utils.toast
import com.valvorix.betting.verification.presentation.screen.flow.VerificationFlowActivity
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

class BookReviewEditorFragment : BaseMvpScopedFragment(R.layout.fragment_book_review_editor), BookReviewEditorView {

    companion object {
        fun newInstance() = BookReviewEditorFragment()
    }

    private val viewBinding by viewBinding(FragmentBookReviewEditorBinding::bind)
    @OptIn(KoinInternalApi::class)
    private val presenter by moxyPresenter { getKoinScope().get<BookReviewEditorPresenter>() }
    /**
     * Holds its initial value until setCurrentBookWebName runs, so any event sent earlier carries
     * that value.
     */
    private var currentBookWebName = ""
    private lateinit var sendMenuItem: MenuItem
    private lateinit var progressMenuItem: MenuItem

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initInput()
        initRating()
    }

    /**
     * The book name comes first and "review_edit" second; this map is attached to every event on
     * the screen.
     */
    override fun getScreenAnalytics(): Map<String, Any> = Screen.BOOKS_SCREENS.applyWithBiParams(currentBookWebName, "review_edit")

    override fun onDestroyView() {
        // Runs before super.onDestroyView so the input is still reachable through the binding.
        closeKeyboard(viewBinding.etBookReviewContent)
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    private fun initToolbar() = viewBinding.toolbar.run {
        inflateMenu(R.menu.menu_book_reiew_editor)
        setOnMenuItemClickListener { item ->
            return@setOnMenuItemClickListener when (item.itemId) {
                R.id.miSend -> {
                    analytics.event(Event.BOOKS_EVENTS.applyWithBiParams("review_publish", currentBookWebName), getScreenAnalytics())
                    presenter.sendReviewClick()
                    true
                }
                else -> false
            }
        }
        sendMenuItem = this.menu.findItem(R.id.miSend)
        progressMenuItem = this.menu.findItem(R.id.miProgress)
        // The progress item shows a loading layout and stays hidden until setSendLoading(true)
        // swaps it in for the send item.
        progressMenuItem.setActionView(R.layout.item_loading_progress)
        progressMenuItem.isVisible = false
        // Calls closeScreen with the default for published that the view interface declares.
        setNavigationOnClickListener { closeScreen() }
    }

    private fun initRating() = viewBinding.rbRating.run {
        // A rating below one star is not allowed
        setOnRatingBarChangeListener { _, rating, _ ->
            if (rating < 1) {
                // Setting the rating fires this listener again. For example, dragging to 0 sets
                // 1f, the second call takes the else branch, and the presenter receives 1f, so it
                // never sees a value below one.
                this.rating = 1f
            } else {
                presenter.onRatingChange(this.rating)
            }
        }
        // Reports only the first touch
        setOnTouchListener { _, _ ->
            performClick()
            analytics.event(Event.BOOKS_EVENTS.applyWithBiParams("edit_review_grade", currentBookWebName), getScreenAnalytics())
            // Removing the listener makes the event fire once. Returning false lets the rating bar
            // still handle the touch.
            setOnTouchListener(null)
            false
        }
    }

    private fun initInput() = viewBinding.etBookReviewContent.run {
        addTextChangedListener(object : TextChangeListener {
            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                lengthBefore: Int,
                lengthAfter: Int,
            ) {
                presenter.onReviewChange(text.toString())
            }
        })
        // Reports only the first touch
        setOnTouchListener { _, _ ->
            performClick()
            analytics.event(Event.BOOKS_EVENTS.applyWithBiParams("edit_review_text", currentBookWebName), getScreenAnalytics())
            setOnTouchListener(null)
            false
        }
        // Opens the keyboard and puts the cursor at the start only if the field actually gained
        // focus.
        if (requestFocus()) {
            this@BookReviewEditorFragment.openKeyboard(this)
            this.setSelection(0)
        }
    }

    override fun showTitle(name: String) {
        viewBinding.txtName.text = getString(R.string.book_review_editor_title, name)
    }

    override fun setSendEnable(enabled: Boolean) {
        sendMenuItem.isEnabled = enabled
    }

    /**
     * Inputs are disabled while sending so the review can't change mid-request.
     */
    override fun setSendLoading(loading: Boolean) {
        progressMenuItem.isVisible = loading
        sendMenuItem.isVisible = !loading
        viewBinding.rbRating.isEnabled = !loading
        viewBinding.etBookReviewContent.isEnabled = !loading
    }

    override fun showEmptyContentError() {
        toast(R.string.empty_book_review_error)
    }

    override fun closeScreen(published: Boolean) {
        if (published) {
            toast(R.string.review_published)
        }
        // Leaves the screen by going back in the host activity.
        requireActivity().onBackPressed()
    }

    override fun showErrorSendReview() {
        toast(R.string.connection_error_oops)
    }

    override fun setCurrentBookWebName(name: String) {
        currentBookWebName = name
        // Reports a screen view on each call, now including the book name.
        analytics.screen(getScreenAnalytics())
    }

    override fun showVerification() {
        startActivity(requireActivity().createIntent(VerificationFlowActivity::class.java))
    }

    override fun showSelfReview(selfReview: BookReviewModel) {
        // setText and the rating assignment both fire the listeners above. A saved score of 4
        // reaches presenter.onRatingChange as 4f, and the saved text reaches onReviewChange.
        viewBinding.etBookReviewContent.setText(selfReview.reviewContent)
        viewBinding.rbRating.rating = selfReview.score.toFloat()
    }

    override fun setMaxRating() {
        viewBinding.rbRating.rating = 5f
    }

    override fun onUserBannedError(banUntil: String) {
        // The lambda passed to the dialog sends the ban analytics event.
        requireContext().showErrorUserBannedDialog(banUntil) {
            analytics.event(Event.BAN.apply(), getScreenAnalytics())
        }
    }
}
