/*
 * Shows one bookmaker's rating page: a collapsing header with logo, stars, review count and short
 * description, and a list of items below it, all tinted with the book's color. The presenter is
 * built from the three fragment arguments and pushes data back through the BookView methods,
 * chiefly setBookHeaderData, setBookShotData and setData. Taps from the header and the adapter log
 * an analytics event and then hand the action to the presenter. Most of those handlers read
 * currentBook, which stays unset until setBookHeaderData runs. The app bar offset listener and the
 * status bar color are paired with onResume and onPause/onStop.
 */
package com.valvorix.betting.rb.presentation.screen.book

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.AppBarLayout
import com.valvorix.betting.R
import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.auth.presentation.screen.main.AuthActivity
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.databinding.FragmentBookBinding
import com.valvorix.betting.event.AuthFromEvent
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.domain.model.BookBonusModel
import com.valvorix.betting.rb.domain.model.BookReviewModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.presentation.adapter.BookAdapter
import com.valvorix.betting.ui.HorizontalScrollViewWithScrollListener
import com.valvorix.betting.ui.dialog.ComplaintBottomDialog
import com.valvorix.betting.user.presentation.screen.bettor.BettorActivity
import com.valvorix.betting.utils.LocaleUtils
import com.valvorix.betting.utils.browse
import com.valvorix.betting.utils.copyToClipboard
import com.valvorix.betting.utils.createDropDownPopupWindow
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.getColorFromCode
import com.valvorix.betting.utils.getColorFromRes
import com.valvorix.betting.utils.loadLogo
import com.valvorix.betting.utils.toast
import com.valvorix.betting.utils.visible
import moxy.ktx.moxyPresenter
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf
import org.koin.core.annotation.KoinInternalApi

/**
 * Implements BookView, so every override below is called by the presenter rather than by the
 * fragment itself.
 */
class BookFragment : BaseMvpScopedFragment(R.layout.fragment_book), BookView {

    companion object {
        /**
         * The three strings are read back by key when the presenter is created; a missing argument
         * reaches the presenter as "".
         */
        fun newInstance(bookWebName: String, bookColor: String, name: String) = BookFragment().apply {
            arguments = Bundle().apply {
                putString(BOOK_ID_ARG, bookWebName)
                putString(BOOK_COLOR_ARG, bookColor)
                putString(BOOK_NAME_ARG, name)
            }
        }

        const val BOOK_ID_ARG = "arg_book_id"
        const val BOOK_COLOR_ARG = "arg_book_color"
        const val BOOK_NAME_ARG = "arg_book_name"
    }

    /**
     * Binds lazily from requireView(), so it may only be touched between onViewCreated and
     * onDestroyView.
     */
    private val viewBinding: FragmentBookBinding by viewBinding { FragmentBookBinding.bind(requireView()) }

    @OptIn(KoinInternalApi::class)
    private val presenter by moxyPresenter {
        // parametersOf order is id, color, name; the presenter receives the values in exactly this
        // order.
        getKoinScope().get<BookPresenter>(
            parameters = { parametersOf(arguments?.getString(BOOK_ID_ARG) ?: "", arguments?.getString(BOOK_COLOR_ARG) ?: "", arguments?.getString(BOOK_NAME_ARG) ?: "") }
        )
    }

    /**
     * Lazy, so one adapter lives as long as the fragment and is reattached to each new
     * RecyclerView in initRecycler. The callbacks are passed by position, and several share the
     * no-argument shape, so swapping two of them still compiles but wires the wrong action.
     */
    private val adapter by lazy {
        BookAdapter(
            ::bonusListener,
            ::readAllDescriptionListener,
            ::seeAllRatingsListener,
            ::browseBookListener,
            ::browseUrlListener,
            ::openBookListener,
            ::openReviewListener,
            ::editRatingListener,
            ::seeAllReviewsListener,
            ::reviewReplyListener,
            ::reviewComplaintListener,
            ::profileListener,
            ::writeReviewListener,
            ::retryPreErrorListener,
            ::seeAllBonusesListener,
            ::expandBonusListener,
            ::promoListener,
            ::prosConsScrollListener
        )
    }

    /**
     * Read without a guard in most adapter callbacks, so a callback firing before the header data
     * arrives throws UninitializedPropertyAccessException.
     */
    private lateinit var currentBook: BookmakerModel

    /**
     * Captured in onViewCreated before onResume overwrites the window color, and restored in
     * onStop.
     */
    private var defaultStatusBarColor = 0

    /**
     * True while the app bar is fully collapsed and the collapsing title shows the book name.
     */
    private var showTitle = false
    /**
     * Starts true so the first non-zero offset counts as leaving the top and disables refresh.
     */
    private var wasZeroVerticalOffset = true
    /**
     * True while rvData carries the raised dip(64) bottom padding set by
     * checkForUpdateBottomPadding.
     */
    private var wasBottomPaddingUpdate = false

    /**
     * Toggled by the presenter; while false, reviewComplaintListener opens no dialog.
     */
    private var complaintEnabled = true

    /**
     * AppBarLayout reports 0 when fully expanded and down to -totalScrollRange when collapsed. The
     * when branches act only on the change between "at zero" and "not at zero", not on every
     * callback.
     */
    private val offsetChangedListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
        when {
            // Asks the presenter instead of enabling refresh directly, so the presenter decides
            // whether pull-to-refresh is allowed again.
            verticalOffset == 0 && !wasZeroVerticalOffset -> {
                //вернулись по верх списка (или вообще не ушли с места)
                presenter.checkRefreshEnabled()
                wasZeroVerticalOffset = true
                // Undoes the extra bottom padding once the list is back at the top, returning it
                // to dip(8).
                if (wasBottomPaddingUpdate) {
                    viewBinding.rvData.setPadding(viewBinding.rvData.paddingLeft, viewBinding.rvData.paddingTop, viewBinding.rvData.paddingRight, dip(8))
                    wasBottomPaddingUpdate = false
                }
            }
            // Pull-to-refresh stays disabled for as long as the header is scrolled away from zero.
            verticalOffset != 0 && wasZeroVerticalOffset -> {
                //ушли вниз
                setRefreshEnabled(false)
                wasZeroVerticalOffset = false
            }
        }
        // Example: totalScrollRange 300 and offset -300 sum to 0, so the title shows; offset -120
        // hides it, but only if it was shown.
        if (viewBinding.appBar.totalScrollRange + verticalOffset == 0) {
            showTitle()
        } else if (showTitle) {
            hideTitle()
        }
    }

    /**
     * Lazy because it needs a context; it is first read in onResume, after the fragment is
     * attached.
     */
    private val bookStatusBarColor: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.bookRatingMainPageStatusBar)
    }

    /**
     * Opens the bettor screen for the tapped profile, passing its id, name and avatar as plain
     * string-keyed extras.
     */
    internal fun profileListener(model: ProfileModel) {
        requireActivity().createIntent<BettorActivity>(
            "id" to model.id,
            "arg_user_name" to model.name,
            "arg_user_avatar" to model.avatar
        ).also { startActivity(it) }
    }

    /**
     * The sticky post comes before the activity starts, so the AuthFromEvent with this screen's
     * analytics stays available to a subscriber that registers later.
     */
    override fun showNotAuth() {
        analytics.event(Event.START_AUTH.applyWithParam(AnalyticsAuthInitiator.COMMENT.analyticsValue), getScreenAnalytics())
        EventBus.getDefault().postSticky(AuthFromEvent(getScreenAnalytics()))
        requireActivity().createIntent<AuthActivity>().also { startActivity(it) }
    }

    /**
     * The init calls run before the padding check because they set up the views it touches.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initSwipeRefresh()
        initRecycler()
        initListeners()
        // currentBook is already set only when the view is recreated after data arrived, for
        // example on return from the back stack. In that case the raised padding is reapplied.
        if (this::currentBook.isInitialized) {
            checkForUpdateBottomPadding()
        }
        requireActivity().window?.let { defaultStatusBarColor = it.statusBarColor }
    }

    /**
     * Runs at most once per raise: the flag blocks repeats until the offset listener lowers the
     * padding again at the top.
     */
    private fun checkForUpdateBottomPadding() {
        if (!wasBottomPaddingUpdate) {
            viewBinding.rvData.setPadding(viewBinding.rvData.paddingLeft, viewBinding.rvData.paddingTop, viewBinding.rvData.paddingRight, dip(64))
            wasBottomPaddingUpdate = true
        }
    }

    /**
     * Pairs with onResume, which sets the book color; the color captured in onViewCreated is put
     * back.
     */
    override fun onStop() {
        super.onStop()
        activity?.window?.statusBarColor = defaultStatusBarColor
    }

    /**
     * Removed here and added in onResume, so the listener is attached exactly once per resumed
     * period.
     */
    override fun onPause() {
        super.onPause()
        viewBinding.appBar.removeOnOffsetChangedListener(offsetChangedListener)
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.statusBarColor = bookStatusBarColor
        viewBinding.appBar.addOnOffsetChangedListener(offsetChangedListener)
    }

    /**
     * Also clears isRefreshing, so each call ends a refresh spinner that is already running.
     */
    override fun setRefreshEnabled(enabled: Boolean) {
        viewBinding.llRefresh.run {
            isEnabled = enabled
            isRefreshing = false
        }
    }

    /**
     * The second setExpanded argument animates only when expanding; collapsing also hides the
     * header layout. Either way the list scrolls back to its first item.
     */
    override fun setHeaderExpanded(expanded: Boolean) {
        viewBinding.run {
            layoutBookHeader.root.visible(expanded)
            appBar.setExpanded(expanded, expanded)
            rvData.smoothScrollToPosition(0)
        }
    }

    override fun setData(list: List<DisplayableItem>) {
        adapter.setData(list)
    }

    override fun setBookHeaderData(bookData: BookmakerModel) {
        // Must be set before the listeners below read currentBook. Its lateinit value is read
        // directly there, except in getScreenAnalytics, showTitle and the header clicks.
        currentBook = bookData
        // Logged after currentBook is set, so the screen parameter carries the book's web name
        // instead of "".
        analytics.screen(getScreenAnalytics())
        setBookShotData(bookData.backgroundColor ?: "", bookData.name)
        viewBinding.layoutBookHeader.run {
            imgLogo.loadLogo(bookData.logo, R.color.transparent)
            svStarsScore.showStars(bookData.rating)
            txtRatingScore.text = bookData.rating.toString()
            bindReviews(bookData)
            txtDescriptionShort.text = bookData.descriptionShort
        }
    }

    /**
     * Updates the title only while collapsed; otherwise showTitle fills it in from currentBook on
     * the next full collapse.
     */
    override fun setBookShotData(bookColor: String, name: String) {
        val bookColor = bookColor.getColorFromCode()
        applyColor(bookColor)
        if (showTitle) viewBinding.collapsing.title = name
    }

    /**
     * Example: reviewsCount 0 hides the count and label and gives imgAdd margins 0/16. Having an
     * own review hides imgAdd and gives 0/0, and any other case gives 8/0. The noReviews branch is
     * checked first, so it wins over hasReview.
     */
    private fun bindReviews(data: BookmakerModel) {
        val noReviews = data.reviewsCount == 0
        viewBinding.layoutBookHeader.run {
            txtReviewsCount.run {
                text = data.reviewsCount.toString()
                visible(!noReviews)
            }
            txtReviews.run {
                text = resources.getQuantityString(R.plurals.reviews, data.reviewsCount)
                visible(!noReviews)
            }
            imgAdd.run {
                val hasReview = data.hasSelfReview()
                visible(!hasReview)
                // Removes the write-review click that initListeners set on imgAdd.
                if (hasReview) setOnClickListener(null)
                val (startMargin, endMargin) = when {
                    noReviews -> 0 to 16
                    hasReview -> 0 to 0
                    else -> 8 to 0
                }
                // Only start and end margins change; top and bottom are copied from the current
                // params.
                layoutParams = (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    setMargins(dip(startMargin), topMargin, dip(endMargin), bottomMargin)
                }
            }
        }
    }

    override fun setComplaintEnabled(enabled: Boolean) {
        complaintEnabled = enabled
    }

    override fun complaintError() {
        toast(R.string.connection_error_oops)
    }

    /**
     * The lazy adapter outlives the view, so it is detached before super to drop its link to this
     * RecyclerView.
     */
    override fun onDestroyView() {
        viewBinding.rvData.adapter = null
        super.onDestroyView()
    }

    /**
     * Before the header data arrives, the screen parameter is an empty web name.
     */
    override fun getScreenAnalytics(): Map<String, Any> {
        return Screen.BOOK.applyWithParam(
            if (this::currentBook.isInitialized) currentBook.bookWebName
            else ""
        )
    }

    /**
     * One color tints the app bar, both scrims, the open-site text and its compound drawables.
     * SRC_IN recolors the icons while keeping their shape.
     */
    private fun applyColor(bookColor: Int) {
        viewBinding.run {
            appBar.setBackgroundColor(bookColor)
            collapsing.setContentScrimColor(bookColor)
            collapsing.setStatusBarScrimColor(bookColor)
            layoutBookHeader.run {
                txtOpenSite.run {
                    setTextColor(bookColor)
                    compoundDrawablesRelative.forEach { it?.colorFilter = PorterDuffColorFilter(bookColor, PorterDuff.Mode.SRC_IN) }
                }
                // Runs top to bottom from transparent through alpha 128 to opaque, so the clipped
                // description fades into the header color.
                txtDescriptionTint.background = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        ColorUtils.setAlphaComponent(bookColor, 0),
                        ColorUtils.setAlphaComponent(bookColor, 128),
                        ColorUtils.setAlphaComponent(bookColor, 255)
                    )
                )
            }
        }
    }

    /**
     * Uses currentBook's web name, while promoListener and expandBonusListener use the bonus's own
     * bookWebName. The event is logged even when the url is empty and nothing opens.
     */
    internal fun bonusListener(bonus: BookBonusModel) {
        analytics.event(
            Event.BOOKS_BONUS_EVENTS.applyWithThreeParams("get_bonus", currentBook.bookWebName, bonus.id),
            getScreenAnalytics()
        )
        if (bonus.url.isNotEmpty()) browse(bonus.url)
    }

    internal fun readAllDescriptionListener() {
        analytics.event(Event.BOOKS_EVENTS.applyWithBiParams("open_full_description", currentBook.bookWebName), getScreenAnalytics())
        presenter.showDescription()
    }

    internal fun seeAllRatingsListener() {
        analytics.event(Event.BOOKS_EVENTS.applyWithBiParams("click_grades", currentBook.bookWebName), getScreenAnalytics())
        presenter.showAllRatings()
    }

    /**
     * Logs currentBook's web name rather than that of the book passed in; a null or empty site
     * logs without opening anything.
     */
    internal fun browseBookListener(book: BookmakerModel) {
        analytics.event(Event.BOOK_OPEN_SITE.applyWithParam(currentBook.bookWebName), getScreenAnalytics())
        if (!book.site.isNullOrEmpty()) browse(book.site)
    }

    internal fun browseUrlListener(url: String) {
        if (url.isNotEmpty()) browse(url)
    }

    internal fun seeAllBonusesListener() {
        analytics.event(Event.BOOKS_EVENTS.applyWithBiParams("click_all_bonuses", currentBook.bookWebName), getScreenAnalytics())
        presenter.showAllBonuses()
    }

    internal fun promoListener(bonus: BookBonusModel) {
        analytics.event(Event.BOOKS_BONUS_EVENTS.applyWithThreeParams("copy_promocode", bonus.bookWebName, bonus.id), getScreenAnalytics())
        requireContext().copyToClipboard(bonus.promoCode)
    }

    internal fun expandBonusListener(bonus: BookBonusModel) {
        analytics.event(Event.BOOKS_BONUS_EVENTS.applyWithThreeParams("expand", bonus.bookWebName, bonus.id), getScreenAnalytics())
    }

    internal fun openBookListener(book: BookmakerModel) {
        //по книге из второстепенных книг
        presenter.showBook(book)
    }

    internal fun openReviewListener(bookReview: BookReviewModel) {
        analytics.event(Event.BOOK_REVIEW_CLICK.applyWithBiParams(currentBook.bookWebName, bookReview.id), getScreenAnalytics())
        presenter.showReview(bookReview)
    }

    internal fun seeAllReviewsListener() {
        analytics.event(Event.BOOKS_EVENTS.applyWithBiParams("click_reviews", currentBook.bookWebName), getScreenAnalytics())
        presenter.showAllReviews()
    }

    internal fun reviewReplyListener(bookReview: BookReviewModel) {
        presenter.reviewReply(bookReview)
    }

    /**
     * The dialog's callback runs once a complaint type is chosen. It sends the complaint first,
     * then logs the type's lowercase name.
     */
    internal fun reviewComplaintListener(bookReview: BookReviewModel) {
        if (!complaintEnabled) return
        ComplaintBottomDialog(requireContext(), { type ->
            presenter.reviewComplaint(type, bookReview)
            analytics.event(Event.COMPLAINT.applyWithParam(type.toString().lowercase()), getScreenAnalytics())
        }).show()
    }

    /**
     * Any value other than LEFT is logged as "right".
     */
    internal fun prosConsScrollListener(scroll: HorizontalScrollViewWithScrollListener.Scroll) {
        val side = if (scroll == HorizontalScrollViewWithScrollListener.Scroll.LEFT) "left" else "right"
        analytics.event(Event.BOOK_PROS_CONS_SCROLL.applyWithBiParams(currentBook.bookWebName, side), getScreenAnalytics())
    }

    internal fun writeReviewListener() {
        analytics.event(Event.BOOKS_EVENTS.applyWithBiParams("leave_review", currentBook.bookWebName), getScreenAnalytics())
        presenter.showEditReview()
    }

    /**
     * Logs both the grade and the review edit events, then opens the same editor as
     * writeReviewListener.
     */
    internal fun editRatingListener() {
        analytics.event(Event.BOOKS_EVENTS.applyWithBiParams("edit_grade", currentBook.bookWebName), getScreenAnalytics())
        analytics.event(Event.BOOKS_EVENTS.applyWithBiParams("edit_review", currentBook.bookWebName), getScreenAnalytics())
        presenter.showEditReview()
    }

    internal fun retryPreErrorListener() {
        presenter.reloadData()
    }

    /**
     * The disclaimer menu exists only under the Russian locale. Every menu click shows the
     * disclaimer popup anchored to the item's view and returns true to consume the click.
     */
    private fun initToolbar() {
        with(viewBinding.toolbar) {
            setNavigationOnClickListener { requireActivity().onBackPressed() }
            if (LocaleUtils.isRussianLocale()) {
                inflateMenu(R.menu.menu_disclaimer)
                menu.findItem(R.id.miDisclaimer).setIcon(R.drawable.ic_disclaimer_light_24)
                setOnMenuItemClickListener {
                    findViewById<View>(R.id.miDisclaimer)!!
                        .createDropDownPopupWindow(getString(R.string.bookie_rating_disclaimer))
                    return@setOnMenuItemClickListener true
                }
            }
        }
    }

    /**
     * A pull logs a "ptr" refresh event and reloads through the presenter. The offset listener and
     * setRefreshEnabled decide when pulling is possible.
     */
    private fun initSwipeRefresh() {
        viewBinding.llRefresh.run {
            setColorSchemeColors(getColorFromRes(R.color.colorActive))
            setOnRefreshListener {
                analytics.event(Event.REFRESH.applyWithParam("ptr"), getScreenAnalytics())
                presenter.reloadData()
            }
        }
    }

    private fun initRecycler() {
        viewBinding.rvData.adapter = adapter
    }

    /**
     * The header views are clickable before setBookHeaderData runs, so each handler here checks
     * currentBook first and does nothing until it is set.
     */
    private fun initListeners() {
        viewBinding.layoutBookHeader.run {
            vReviewClickArea.setOnClickListener {
                if (!this@BookFragment::currentBook.isInitialized) return@setOnClickListener
                analytics.event(Event.BOOKS_EVENTS.applyWithBiParams("click_reviews", currentBook.bookWebName), getScreenAnalytics())
                presenter.showAllReviews()
            }
            vRatingsClickArea.setOnClickListener {
                if (!this@BookFragment::currentBook.isInitialized) return@setOnClickListener
                analytics.event(Event.BOOKS_EVENTS.applyWithBiParams("click_grades", currentBook.bookWebName), getScreenAnalytics())
                presenter.showAllRatings()
            }
            // The expansion happens once: the listener removes itself, hides its area and the fade
            // overlay, and lifts the line limit before logging.
            vDescriptionClickArea.setOnClickListener {
                if (!this@BookFragment::currentBook.isInitialized) return@setOnClickListener
                vDescriptionClickArea.setOnClickListener(null)
                vDescriptionClickArea.visible(false)
                txtDescriptionTint.visible(false)
                txtDescriptionShort.maxLines = Int.MAX_VALUE
                analytics.event(Event.BOOKS_EVENTS.applyWithBiParams("description_expand", currentBook.bookWebName), getScreenAnalytics())
            }
            val clickBookListener = View.OnClickListener {
                if (this@BookFragment::currentBook.isInitialized) browseBookListener(currentBook)
            }
            imgLogo.setOnClickListener(clickBookListener)
            vOpenSiteClickArea.setOnClickListener(clickBookListener)

            // Shares writeReviewListener with the adapter; bindReviews hides this button and
            // clears the click when the user already has a review.
            imgAdd.setOnClickListener { if (this@BookFragment::currentBook.isInitialized) writeReviewListener() }
        }
    }

    private fun showTitle() {
        showTitle = true
        // Without header data the flag is still set, and setBookShotData writes the name later.
        if (this::currentBook.isInitialized) viewBinding.collapsing.title = currentBook.name
    }

    private fun hideTitle() {
        showTitle = false
        // The title is set to a single space, not an empty string.
        viewBinding.collapsing.title = " "
    }
}
