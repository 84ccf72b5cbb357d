/*
 * Shows a bookmaker's description as a list of structured body items, and links in that list open
 * in a browser. Once the view is attached, the injected presenter calls showContent, which fills
 * the adapter and records the screen view, or showError, which shows a toast and then leaves the
 * screen.
 */
package com.valvorix.betting.rb.presentation.screen.description

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.databinding.FragmentBookDescriptionBinding
import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.presentation.adapter.BookDescriptionSbAdapter
import com.valvorix.betting.utils.browse
import com.valvorix.betting.utils.toast
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.inject

class BookDescriptionFragment : BaseMvpScopedFragment(R.layout.fragment_book_description),
    BookDescriptionView {

    private val viewBinding: FragmentBookDescriptionBinding by viewBinding(FragmentBookDescriptionBinding::bind)

    /**
     * Created on first access and kept for the fragment's lifetime, so the same adapter is
     * reattached when the view is recreated.
     */
    val adapter: BookDescriptionSbAdapter by lazy {
        BookDescriptionSbAdapter(this::browseClickListener)
    }

    private val presenter: BookDescriptionPresenter by moxyPresenter {
        inject<BookDescriptionPresenter>().value
    }

    /**
     * Replaced in showContent; until then getScreenAnalytics reads bookWebName from a
     * default-constructed model.
     */
    private var currentBook = BookmakerModel()

    companion object {
        fun newInstance() = BookDescriptionFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initRecycler()
    }

    override fun onDestroyView() {
        // Detaching first means the RecyclerView no longer holds the longer-lived adapter once its
        // view is destroyed.
        viewBinding.rvData.adapter = null
        super.onDestroyView()
    }

    private fun initToolbar() {
        viewBinding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    /**
     * Called by the adapter for a link click; an empty link is ignored instead of being passed to
     * browse.
     */
    internal fun browseClickListener(link: String) {
        if (link.isNotEmpty()) browse(link)
    }

    override fun getScreenAnalytics(): Map<String, Any> {
        return Screen.BOOKS_SCREENS.applyWithBiParams(
            currentBook.bookWebName,
            "text_description"
        )
    }

    private fun initRecycler() {
        viewBinding.rvData.adapter = adapter
    }

    override fun showContent(bookmakerModel: BookmakerModel) {
        adapter.setData(bookmakerModel.structuredBodyItems)
        // currentBook must be set before the analytics call so that the screen event carries this
        // bookmaker's web name.
        currentBook = bookmakerModel
        analytics.screen(getScreenAnalytics())
    }

    override fun showError() {
        toast(R.string.connection_error_oops)
        // Leave the screen shortly after the error message is shown
        Handler(Looper.getMainLooper()).postDelayed(
            { this@BookDescriptionFragment.activity?.onBackPressed() },
            1000L
        )
    }
}
