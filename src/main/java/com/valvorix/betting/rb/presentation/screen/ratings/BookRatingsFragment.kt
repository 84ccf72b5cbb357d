/*
 * Shows a bookmaker's ratings list in a pull-to-refresh RecyclerView, driven by a Moxy presenter
 * that gets the bookmaker web name from the fragment arguments. The presenter pushes items, the
 * current bookmaker and the divider mode through the BookRatingsView methods. User actions go back
 * to the presenter: pull-to-refresh and retry call loadBookRatings, and editing calls
 * showEditReview. Refresh and edit log analytics first. Both divider decorations are lateinit and
 * are built in onViewCreated, so setDividerMode must not run before the view is created.
 */
package com.valvorix.betting.rb.presentation.screen.ratings

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.viewBinding

import com.valvorix.betting.R
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.databinding.FragmentBookRatingBinding
import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.presentation.adapter.BookRatingsAdapter
import com.valvorix.betting.ui.decoration.LinearDividerItemDecoration
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.getColorFromRes

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

import moxy.ktx.moxyPresenter

class BookRatingsFragment : BaseMvpScopedFragment(R.layout.fragment_book_rating), BookRatingsView {

    companion object {

        fun newInstance(bookWebName: String) = BookRatingsFragment().apply {
            arguments = bundleOf(BOOK_NAME_KEY to bookWebName)
        }

        private const val BOOK_NAME_KEY = "book_name_key"
    }

    private val viewBinding by viewBinding(FragmentBookRatingBinding::bind)
    private val presenter: BookRatingsPresenter by moxyPresenter {
        // A missing argument becomes an empty string, so the presenter always gets a non-null
        // name.
        inject<BookRatingsPresenter> { parametersOf(arguments?.getString(BOOK_NAME_KEY) ?: "") }.value
    }
    /**
     * The lazy adapter belongs to the fragment and can outlive a destroyed view, which is why
     * onDestroyView detaches it.
     */
    private val adapter: BookRatingsAdapter by lazy { BookRatingsAdapter(::editReviewListener, ::retryListener) }
    private lateinit var decoratorWithSelfRating: RecyclerView.ItemDecoration
    private lateinit var decoratorWithoutSelfRating: RecyclerView.ItemDecoration
    /**
     * Until the presenter calls setCurrentBook, analytics use this default model's bookWebName.
     */
    private var currentBook: BookmakerModel = BookmakerModel()

    override fun getScreenAnalytics(): Map<String, Any> =
        Screen.BOOKS_SCREENS.applyWithBiParams(currentBook.bookWebName, "grades")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initSwipeRefresh()
        initRecycler()
    }

    override fun onDestroyView() {
        // Detaching here stops the long-lived adapter from keeping a link to the RecyclerView of
        // the destroyed view.
        viewBinding.rvData.adapter = null
        super.onDestroyView()
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        viewBinding.llRefresh.run {
            isEnabled = enabled
            // Any change to the enabled state also stops the spinner, which ends a
            // pull-to-refresh.
            isRefreshing = false
        }
    }

    override fun setData(data: List<DisplayableItem>) {
        adapter.setData(data)
    }

    override fun setCurrentBook(bookModel: BookmakerModel) {
        currentBook = bookModel
        // Screen analytics are sent again because their parameters include the bookmaker web name,
        // which has just changed.
        analytics.screen(screenAnalytics)
    }

    override fun setDividerMode(withSelfRating: Boolean) {
        val rv = viewBinding.rvData
        // Removing the other decoration first means a mode switch never leaves both sets of
        // dividers drawn.
        if (withSelfRating) {
            rv.removeItemDecoration(decoratorWithoutSelfRating)
            rv.addItemDecoration(decoratorWithSelfRating)
        } else {
            rv.removeItemDecoration(decoratorWithSelfRating)
            rv.addItemDecoration(decoratorWithoutSelfRating)
        }
    }

    private fun initToolbar() {
        viewBinding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
    }

    private fun initSwipeRefresh() {
        viewBinding.llRefresh.run {
            setColorSchemeColors(getColorFromRes(R.color.colorActive))
            setOnRefreshListener {
                analytics.event(Event.REFRESH.applyWithParam("ptr"), screenAnalytics)
                presenter.loadBookRatings()
            }
        }
    }

    private fun initRecycler() {
        // The two decorations differ only in the set of ints passed to
        // LinearDividerItemDecoration.
        decoratorWithSelfRating = getItemDecoration(hashSetOf(1, 2))
        decoratorWithoutSelfRating = getItemDecoration(hashSetOf(1))
        viewBinding.rvData.adapter = adapter
    }

    /**
     * If the divider drawable cannot be loaded, a plain vertical DividerItemDecoration is used
     * instead. The 16dp value goes to LinearDividerItemDecoration only.
     */
    private fun getItemDecoration(set: Set<Int>) = ContextCompat.getDrawable(
        requireContext(),
        R.drawable.book_rating_divider
    )?.let { drawable ->
        LinearDividerItemDecoration(drawable, dip(16), 0, set)
    } ?: DividerItemDecoration(context, DividerItemDecoration.VERTICAL)

    /**
     * Logs two events, edit_grade and edit_review, both with the current bookmaker's name, before
     * opening the editor.
     */
    private fun editReviewListener() {
        Event.BOOKS_EVENTS.let { event ->
            analytics.event(
                event.applyWithBiParams(
                    "edit_grade",
                    currentBook.bookWebName
                ), screenAnalytics
            )
            analytics.event(
                event.applyWithBiParams(
                    "edit_review",
                    currentBook.bookWebName
                ),
                screenAnalytics
            )
        }
        presenter.showEditReview()
    }

    private fun retryListener() {
        // Unlike pull-to-refresh, a retry logs no analytics event.
        presenter.loadBookRatings()
    }

}
