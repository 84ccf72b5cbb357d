/*
 * Shows one prediction contest: a header with logo, name and prize, a paged feed in a
 * RecyclerView, pull-to-refresh and a collapsing app bar whose toolbar and status bar colours
 * change as it collapses. A Moxy presenter, built through Koin from the game id and the deep-link
 * flag, loads the data and calls back through the GameView methods (setData, setHeaderModel,
 * dialogs, errors). Taps from the adapter, toolbar and dialogs are passed to the presenter and
 * logged to analytics with this screen's parameters. The lifecycle must stay paired: onResume
 * attaches the app-bar and keyboard listeners and sets the contest status bar colour, onPause
 * detaches the listeners, and onStop restores the status bar colour saved in onViewCreated.
 */
package com.valvorix.betting.game_platform.presentation.screen.game

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.auth.presentation.screen.main.AuthActivity
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.databinding.FragmentGameBinding
import com.valvorix.betting.event.AuthFromEvent
import com.valvorix.betting.game_platform.domain.model.GameForecast
import com.valvorix.betting.game_platform.domain.model.GameHeaderType
import com.valvorix.betting.game_platform.domain.model.LineGameInputModel
import com.valvorix.betting.game_platform.domain.model.ScoreGameInputModel
import com.valvorix.betting.game_platform.presentation.adapter.GamePlatformAdapter
import com.valvorix.betting.game_platform.presentation.dialog.BottomSheetMakeGameForecastAnswer
import com.valvorix.betting.game_platform.presentation.model.GameHeaderModel
import com.valvorix.betting.listeners.impl.EndlessRecyclerViewListenerImpl
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.ui.dialog.ComplaintBottomDialog
import com.valvorix.betting.ui.dialog.getBetProgressDialog
import com.valvorix.betting.user.presentation.screen.bettor.BettorActivity
import com.valvorix.betting.utils.AnalyticsFunctions
import com.valvorix.betting.utils.applyColorFilterNotMultiplyMode
import com.valvorix.betting.utils.browse
import com.valvorix.betting.utils.closeKeyboard
import com.valvorix.betting.utils.createDropDownPopupWindow
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.getColorFromAttr
import com.valvorix.betting.utils.getColorFromRes
import com.valvorix.betting.utils.loadLogo
import com.valvorix.betting.utils.toast
import dev.chrisbanes.insetter.applyInsetter
import moxy.ktx.moxyPresenter
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.Locale

class GameFragment : BaseMvpScopedFragment(R.layout.fragment_game), GameView {

    private val viewBinding by viewBinding(FragmentGameBinding::bind)

    /**
     * Built lazily by the Moxy delegate; the factory reads headerModel.gameId, so headerModel must
     * already be assigned when the presenter is first requested.
     */
    private val presenter by moxyPresenter {
        val presenter: GamePresenter by inject {
            parametersOf(headerModel.gameId, requireArguments().getBoolean(ARG_FROM_DEEP_LINK))
        }
        presenter
    }

    /**
     * Starts as the parcelable from the arguments and is replaced wholesale by setHeaderModel when
     * the presenter supplies a header.
     */
    private lateinit var headerModel: GameHeaderModel

    /**
     * Assigned only in initRecycler; onDestroyView reads it, so the view must have gone through
     * onViewCreated first.
     */
    private lateinit var scrollListener: EndlessRecyclerViewListenerImpl

    /**
     * Holds the keyboard-listener registration between onResume and onPause; null while paused.
     */
    private var keyboardUnregister: Unregistrar? = null

    /**
     * Kept so closeAnswerDialog can dismiss the sheet opened by showAnswerDialog; null when none
     * is tracked.
     */
    private var answerDialog: BottomSheetMakeGameForecastAnswer? = null
    private var betProgressDialog: MaterialDialog? = null
    private var snackBar: Snackbar? = null

    /**
     * Window colour captured before onResume overwrites it, restored in onStop and while the
     * collapsed title shows.
     */
    private var defaultStatusBarColor = 0

    /**
     * True while the collapsed-title styling is applied, so the offset listener calls hideTitle
     * only when leaving that state.
     */
    private var titleShowing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the value is present if the presenter factory runs
        // during the superclass's onCreate; the !! throws if the fragment was created without
        // ARG_MODEL, which newInstance always sets.
        headerModel = requireArguments().getParcelable(ARG_MODEL)!!
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A header without content is left unbound here; bindHeader runs later from
        // setHeaderModel.
        if (headerModel.isNotEmpty()) {
            bindHeader()
        }
        initRecycler()
        initSwipeRefresh()
        initToolbar()

        viewBinding.incGameHeader.btnGoToBook.setOnClickListener {
            // With no bookUrl the button does nothing and sends no analytics event.
            headerModel.bookUrl?.let {
                analytics.event(Event.CONTEST_FEED.applyWithParam("click_site"), getScreenAnalytics())
                browse(it)
            }
        }

        // Read here, before onResume applies contestStatusBarColor, so the screen's previous
        // colour is what gets saved.
        requireActivity().window?.let { defaultStatusBarColor = it.statusBarColor }
    }

    override fun onPause() {
        super.onPause()
        // Matches the add in onResume; without the removal each resume would stack another
        // listener.
        viewBinding.appBar.removeOnOffsetChangedListener(offsetChangedListener)
        keyboardUnregister?.unregister()
        keyboardUnregister = null
    }

    override fun onResume() {
        super.onResume()
        if (headerModel.isNotEmpty()) {
            analytics.screen(getScreenAnalytics())
        }
        viewBinding.appBar.addOnOffsetChangedListener(offsetChangedListener)
        activity?.window?.statusBarColor = contestStatusBarColor
        // Drops any earlier registration first so two keyboard listeners never run at once.
        keyboardUnregister?.unregister()
        keyboardUnregister = KeyboardVisibilityEvent.registerEventListener(requireActivity()) {
            // Collapses the header when the keyboard opens so the list has room; closing the
            // keyboard does not re-expand it.
            if (it) viewBinding.appBar.setExpanded(false)
        }
    }

    override fun onStop() {
        super.onStop()
        activity?.window?.statusBarColor = defaultStatusBarColor
    }

    override fun onDestroyView() {
        // Adapter and scroll listener are detached so the RecyclerView keeps no callbacks into
        // this fragment after its view is destroyed.
        snackBar?.dismiss()
        snackBar = null
        viewBinding.rvData.apply {
            removeOnScrollListener(scrollListener)
            adapter = null
        }
        super.onDestroyView()
    }

    /**
     * Data is dropped silently when the adapter is not a GamePlatformAdapter, for example null
     * after onDestroyView.
     */
    override fun setData(data: List<DisplayableItem>) = viewBinding.rvData.adapter.let {
        if (it is GamePlatformAdapter) it.setData(data)
    }

    override fun setRefreshDisabled(disabled: Boolean) = viewBinding.llRefresh.let {
        // Besides toggling the gesture, this always stops a spinner that may still be running from
        // a pull.
        it.isEnabled = !disabled
        it.isRefreshing = false
    }

    override fun showLoadMoreError() {
        // Indefinite, so it stays until the user retries; each call replaces the stored reference,
        // so only the latest snackbar is dismissed in onDestroyView.
        snackBar = Snackbar.make(viewBinding.root, R.string.connection_error_snackbar, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.connection_error_action) {
                presenter.loadMore()
                snackBar?.dismiss()
            }
            .setActionTextColor(requireContext().getColorFromAttr(R.attr.clText1))
            .apply { show() }
    }

    override fun showErrorCreateBet() {
        toast(R.string.connection_error_oops)
    }

    override fun showBetProgress(show: Boolean) {
        if (show) {
            // A new dialog is created on every show; the presenter is expected to alternate true
            // and false so the reference is not overwritten while one is visible.
            betProgressDialog = requireContext().getBetProgressDialog().apply { show() }
        } else {
            betProgressDialog?.dismiss()
            betProgressDialog = null
        }
    }

    override fun closeAnswerDialog() {
        answerDialog?.dismiss()
        answerDialog = null
    }

    override fun complaintSuccess() {
        toast(R.string.feedback_success)
    }

    override fun complaintError() {
        toast(R.string.no_internet_connection_new)
    }

    override fun closeKeyboard() = viewBinding.root.closeKeyboard()

    override fun sendCreateBetAnalytics() {
        analytics.event(Event.CONTEST_FEED.applyWithParam("create_prediction"), getScreenAnalytics())
    }

    override fun getScreenAnalytics() =
        Screen.CONTEST_FEED.applyWithBiParams(headerModel.gameId, headerModel.gameName ?: "")

    override fun setHeaderExpanded(expanded: Boolean) {
        viewBinding.appBar.setExpanded(expanded)
    }

    override fun setHeaderModel(gameHeaderModel: GameHeaderModel) {
        headerModel = gameHeaderModel
        // Sends the screen event that onResume skipped while the header was empty, then fills the
        // header views.
        analytics.screen(getScreenAnalytics())
        bindHeader()
    }

    override fun showAnswerDialog(gameForecast: GameForecast) {
        answerDialog = BottomSheetMakeGameForecastAnswer(
            context = requireContext(),
            gameForecast = gameForecast,
            makeBetListener = ::makeAnswerBet,
            closeClickListener = { analytics.event(Event.CONTEST_RESPONSE.applyWithParam("close"), getScreenAnalytics()) },
            disclaimerClickListener = { analytics.event(Event.CONTEST_RESPONSE.applyWithParam("click_question"), getScreenAnalytics()) }
        ).apply { show() }
    }

    private fun bindHeader() = viewBinding.incGameHeader.apply {
        imgLogo.loadLogo(headerModel.logoUrl)
        txtGameName.text = headerModel.gameName
        txtGamePrize.text = headerModel.gamePrize
    }

    private fun initRecycler() = viewBinding.rvData.apply {
        // Retry and edit go straight to the presenter; the other callbacks pass through fragment
        // methods that also log analytics.
        adapter = GamePlatformAdapter(
            makeLineBetListener = ::makeLineBetListener,
            makeScoreBetListener = ::makeScoreBetListener,
            complaintForecastListener = ::complaintForecastListener,
            answerForecastListener = ::answerForecastListener,
            retryLoadListener = presenter::reloadData,
            loadMoreChildrenListener = ::loadMoreChildrenListener,
            hideChildrenListener = ::hideChildrenListener,
            editForecastListener = presenter::editForecast,
            lineDisclaimerClickListener = ::lineDisclaimerClickListener,
            expandableContentClickListener = ::expandableContentClickListener,
            openProfileListener = ::openProfileListener
        )
        // Casts the layout manager set on the RecyclerView elsewhere; anything other than a
        // LinearLayoutManager throws a ClassCastException here.
        scrollListener = object : EndlessRecyclerViewListenerImpl(layoutManager as LinearLayoutManager) {
            override fun onLoadMore() {
                presenter.loadMore()
            }
        }.apply {
            setLoadBorderSize(5)
        }

        addOnScrollListener(scrollListener)

        applyInsetter {
            type(ime = true) {
                padding(false)
            }

            syncTranslationTo(viewBinding.appBar)
        }
    }

    private fun expandableContentClickListener(headerType: GameHeaderType) {
        analytics.event(
            Event.CONTEST_FEED.applyWithBiParams("read_more", AnalyticsFunctions.getGameReadMoreValue(headerType)),
            getScreenAnalytics()
        )
    }

    private fun hideChildrenListener(parentId: String) {
        presenter.hideChildren(parentId)
        analytics.event(Event.CONTEST_FEED.applyWithParam("hide_responses"), getScreenAnalytics())
    }

    private fun loadMoreChildrenListener(parentId: String) {
        presenter.loadMoreChildren(parentId)
        analytics.event(Event.CONTEST_FEED.applyWithParam("show_responses"), getScreenAnalytics())
    }

    private fun lineDisclaimerClickListener() {
        analytics.event(Event.CONTEST_FEED.applyWithParam("click_question"), getScreenAnalytics())
    }

    private fun initToolbar() = viewBinding.toolbar.apply {
        setNavigationOnClickListener { requireActivity().onBackPressed() }
        inflateMenu(R.menu.menu_game)
        setOnMenuItemClickListener {
            // The popup opens only when a disclaimer exists; the lambda returns true either way,
            // so every menu click counts as handled, and the !! throws if the inflated menu lacks
            // miDisclaimer.
            if (!headerModel.disclaimer.isNullOrEmpty()) {
                findViewById<View>(R.id.miDisclaimer)!!.createDropDownPopupWindow(
                    headerModel.disclaimer,
                    yOffset = 8
                )
            }
            true
        }
    }

    /**
     * Collapsed styling: white toolbar, primary-coloured icons and the saved status bar colour, so
     * light icons stay visible on the white bar.
     */
    private fun showTitle() {
        titleShowing = true
        viewBinding.collapsing.title = toolbarTitle
        viewBinding.toolbar.apply {
            setBackgroundColor(whiteColor)
            navigationIcon?.applyColorFilterNotMultiplyMode(primaryColor, BlendModeCompat.SRC_IN)
            menu.findItem(R.id.miDisclaimer)?.icon?.applyColorFilterNotMultiplyMode(
                primaryColor,
                BlendModeCompat.SRC_IN
            )
        }
        activity?.window?.statusBarColor = defaultStatusBarColor
    }

    /**
     * Expanded styling, the reverse of showTitle: transparent toolbar over the header, white icons
     * and the contest status bar colour.
     */
    private fun hideTitle() {
        titleShowing = false
        viewBinding.collapsing.title = ""
        viewBinding.toolbar.apply {
            setBackgroundColor(transparentColor)
            navigationIcon?.applyColorFilterNotMultiplyMode(whiteColor, BlendModeCompat.SRC_IN)
            menu.findItem(R.id.miDisclaimer)?.icon?.applyColorFilterNotMultiplyMode(
                whiteColor,
                BlendModeCompat.SRC_IN
            )
        }
        activity?.window?.statusBarColor = contestStatusBarColor
    }

    private fun initSwipeRefresh() = viewBinding.llRefresh.apply {
        setColorSchemeColors(getColorFromRes(R.color.clPrimaryMain))
        setOnRefreshListener {
            analytics.event(Event.REFRESH.applyWithParam("ptr"), getScreenAnalytics())
            presenter.reloadData()
        }
    }

    /**
     * verticalOffset runs from 0 down to -totalScrollRange; with a range of 400, an offset of -400
     * sums to 0 and calls showTitle, which re-runs on every fully collapsed callback, while -399
     * calls hideTitle only if the title is showing.
     */
    private val offsetChangedListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
        if (viewBinding.appBar.totalScrollRange + verticalOffset == 0) {
            showTitle()
        } else if (titleShowing) {
            hideTitle()
        }
    }

    private fun openProfileListener(args: ProfileModel) {
        // BettorActivity receives the id, name and avatar as extras; a null avatar is sent as an
        // empty string.
        startActivity(
            createIntent(
                requireActivity(),
                BettorActivity::class.java,
                "id" to args.id,
                "arg_user_name" to args.name,
                "arg_user_avatar" to (args.avatar ?: "")
            )
        )
    }

    /** listeners */

    private fun answerForecastListener(gameForecast: GameForecast) {
        // The presenter decides what follows; the answer sheet opens only if it calls
        // showAnswerDialog back.
        presenter.checkAnswerAvailable(gameForecast)
        analytics.event(Event.CONTEST_FEED.applyWithParam("respond"), getScreenAnalytics())
    }

    private fun makeAnswerBet(
        questionId: String,
        answerText: String?,
        gameForecast: GameForecast
    ) {
        // The presenter is expected to close the sheet through closeAnswerDialog; this method
        // leaves it open.
        presenter.makeAnswerBet(questionId, answerText, gameForecast)
        analytics.event(Event.CONTEST_RESPONSE.applyWithBiParams("respond_to", gameForecast.id), getScreenAnalytics())
    }

    private fun complaintForecastListener(forecastId: String) {
        ComplaintBottomDialog(
            context = requireContext(),
            complaintClickListener = {
                presenter.complaintForecast(forecastId, it)
                analytics.event(
                    Event.CONTEST_COMPLAINT.applyWithParam(it.toString().lowercase(Locale.ENGLISH)),
                    getScreenAnalytics()
                )
            },
            complaintCloseClickListener = { analytics.event(Event.CONTEST_COMPLAINT.applyWithParam("close"), getScreenAnalytics()) }
        ).show()
        // Logged when the dialog opens, separately from the reason or close events sent from
        // inside it.
        analytics.event(Event.CONTEST_FEED.applyWithParam("complaint"), getScreenAnalytics())
    }

    private fun makeScoreBetListener(scoreGameInputModel: ScoreGameInputModel) {
        presenter.makeScoreBet(scoreGameInputModel)
    }

    private fun makeLineBetListener(lineGameInputModel: LineGameInputModel) {
        presenter.makeLineBetListener(lineGameInputModel)
    }

    override fun showAuth(analyticsInitiator: String) {
        analytics.event(Event.START_AUTH.applyWithParam(analyticsInitiator), getScreenAnalytics())
        // Posted sticky so AuthActivity can still read where the login came from, even though it
        // starts and subscribes after the post.
        EventBus.getDefault().postSticky(AuthFromEvent(getScreenAnalytics()))
        startActivity(createIntent(requireActivity(), AuthActivity::class.java))
    }

    companion object {
        private const val ARG_MODEL = "arg_model"
        private const val ARG_FROM_DEEP_LINK = "arg_from_deep_link"

        /**
         * Sole way to pass the header model and deep-link flag that onCreate and the presenter
         * factory read.
         */
        fun newInstance(gameHeaderModel: GameHeaderModel, fromDeepLink: Boolean): GameFragment =
            GameFragment().apply {
                arguments = bundleOf(
                    ARG_MODEL to gameHeaderModel,
                    ARG_FROM_DEEP_LINK to fromDeepLink
                )
            }
    }

    /** delegate */

    private val contestStatusBarColor: Int by lazy { ContextCompat.getColor(requireContext(), R.color.clPariMatch) }

    private val whiteColor: Int by lazy { ContextCompat.getColor(requireContext(), R.color.clCommonWhite) }
    private val primaryColor: Int by lazy { ContextCompat.getColor(requireContext(), R.color.clPrimaryMain) }
    private val transparentColor: Int by lazy { ContextCompat.getColor(requireContext(), R.color.transparent) }

    private val toolbarTitle: String by lazy { getString(R.string.prediction_сontest) }
}
