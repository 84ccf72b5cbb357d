/*
 * Shows the odds for one match grouped into lines, and runs bet placement from a bottom-sheet
 * dialog. onCreate reads the match id, bookmaker id and count from the arguments. onViewCreated
 * builds the query options, the bet dialog and a keyboard listener, then asks oddsPresenter for
 * odds, which come back through onOddsList or onEmptyOddsList. Tapping an odd opens the dialog;
 * onPlaceBet stores the request body, shows a progress dialog and calls betPresenter, which
 * answers through onPlacedBet or one of the error callbacks. Those callbacks rely on
 * betPlaceRequestBody and betProgressDialog, which are only assigned by onPlaceBet, so a result
 * must never arrive before a placement has started.
 */
package com.valvorix.betting.fragment

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.google.gson.Gson
import com.valvorix.betting.App
import com.valvorix.betting.ConnectionError
import com.valvorix.betting.R
import com.valvorix.betting.activity.BetCommentActivity
import com.valvorix.betting.adapter.OddsAdapter
import com.valvorix.betting.adapter.callback.ExpandableCallback
import com.valvorix.betting.adapter.callback.OddsCallback
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.analytics.event.EventAnalyticsModel
import com.valvorix.betting.analytics.event.InfoAnalyticsModel
import com.valvorix.betting.analytics.screen.MatchAnalyticsModel
import com.valvorix.betting.analytics.screen.ScreenAnalyticsModel
import com.valvorix.betting.data.body.BetPlaceRequestBody
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.di.subcomponent.odds.OddsModule
import com.valvorix.betting.event.ProfileBalanceChangedEvent
import com.valvorix.betting.holders.BetLineHolder
import com.valvorix.betting.listeners.OnMatchScrollListener
import com.valvorix.betting.model.LineModel
import com.valvorix.betting.model.OddsModel
import com.valvorix.betting.model.PlacedBetModel
import com.valvorix.betting.presenter.impl.BetPresenterImpl
import com.valvorix.betting.presenter.impl.OddsListPresenterImpl
import com.valvorix.betting.ui.decoration.GridSpacingItemDecoration
import com.valvorix.betting.ui.dialog.BetDialog
import com.valvorix.betting.ui.dialog.BetPlaceBottomSheetDialogCallback
import com.valvorix.betting.ui.dialog.BetPlaceDialogResultCallback
import com.valvorix.betting.ui.dialog.DialogEnum
import com.valvorix.betting.ui.dialog.DialogFactory
import com.valvorix.betting.utils.PreferenceUtils
import com.valvorix.betting.utils.ScreenUtils
import com.valvorix.betting.view.BetView
import com.valvorix.betting.view.OddsListView

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_bet.*

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.toast
import org.jetbrains.anko.support.v4.ctx

class BetFragment : BaseFragment(), OnMatchScrollListener, BetView, OddsListView {

    override var hasData = false
        get() {
            return field
        }

    companion object {
        /**
         * The keys written here must match the ones read in onCreate. When count is null the key
         * is left out, so count keeps its default of 0 and onScroll also pads ltRoot.
         */
        fun newInstance(count: Int?, matchId: String, bookmakerId: String): BetFragment {
            val args = Bundle()
            if (count != null) args.putInt("count", count)
            args.putString("match_id", matchId)
            args.putString("bookmaker_id", bookmakerId)
            val fragment = BetFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * This keeps its default of 0 when the argument is missing. Any value below 1 makes onScroll
     * adjust the root padding as well as the list padding.
     */
    private var count: Int = 0
    private var matchId: String = ""
    /**
     * An empty value means no bookmaker_id entry is added to options, so the odds request goes out
     * without that filter.
     */
    private var bookmakerId: String = ""
    /**
     * These are converted to pixels once, when the fragment is constructed. During a scroll, the
     * list's top padding shrinks from 68dp to 40dp as the percentage goes from 0 to 1.
     */
    private val startMarginTopRecycler = ScreenUtils.convertDpToPixel(68f)
    private val startMarginBottomEmpty = ScreenUtils.convertDpToPixel(28f)
    private val diffMarginTop = ScreenUtils.convertDpToPixel(28f)
    private lateinit var betPlaceBottomSheetDialog: BetDialog
    /**
     * This is assigned only in onPlaceBet, yet every bet-result callback dismisses it. A result
     * callback that runs before any placement would fail with an uninitialised lateinit access.
     */
    private lateinit var betProgressDialog: AlertDialog
    /**
     * Each error dialog is created afresh inside its callback before being shown. The retry and
     * cancel handlers read the field, so they act on the instance just created.
     */
    private lateinit var betSuccessDialog: AlertDialog
    private lateinit var betErrorNoInternetDialog: AlertDialog
    private lateinit var betErrorMatchStartedDialog: AlertDialog
    private lateinit var betErrorServerFailDialog: AlertDialog
    private lateinit var betErrorMatchFinishedDialog: AlertDialog
    private lateinit var betErrorNotEnoughMoneyDialog: AlertDialog
    private lateinit var betErrorRateChangedDialog: AlertDialog
    /**
     * This holds the last submitted bet so that each retry resends the same body. The rate-changed
     * retry overwrites its rate in place, and later retries reuse that new rate.
     */
    private lateinit var betPlaceRequestBody: BetPlaceRequestBody
    /**
     * The handler is bound to the looper of the thread that constructs the fragment. It only
     * delays the dismissal of the success dialog, and onDestroyView clears it.
     */
    private val handler = Handler()
    private var keyboardUnregistrar: Unregistrar? = null

    /**
     * These query parameters are sent with every getOddsList call, including the retry from the
     * connection-error view. Because put replaces an existing key, creating the view again does
     * not duplicate bookmaker_id.
     */
    val options = HashMap<String, String>()
    @Inject lateinit var oddsPresenter: OddsListPresenterImpl
    @Inject lateinit var betPresenter: BetPresenterImpl

    override fun getLayoutResource() = R.layout.fragment_bet

    override fun getLayoutEmptyResource(): Int? {
        return R.layout.partial_empty_odds
    }

    override fun injectDependencies(applicationComponent: ApplicationComponent) =
            applicationComponent.plus(OddsModule(this)).injectTo(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        arguments?.let {
            if (it.containsKey("count")) count = it.getInt("count")
            matchId = it.getString("match_id")
            bookmakerId = it.getString("bookmaker_id")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This sets up the placeholder that onEmptyOddsList later reveals with showEmpty.
        ltBet.setEmpty(
                ltEmpty,
                getString(R.string.empty_bet),
                getString(R.string.empty_bet_description)
        )
        if (bookmakerId != "") {
            options.put("bookmaker_id", bookmakerId)
        }

        // The dialog is built once per view. onPlaceBet shows the progress dialog and stores the
        // body before calling the presenter, so every result callback finds both fields set.
        betPlaceBottomSheetDialog = BetDialog(this, object : BetPlaceBottomSheetDialogCallback {
            override fun onPlaceBet(body: BetPlaceRequestBody) {
                betProgressDialog = DialogFactory.getDialog(ctx, DialogEnum.DIALOG_BET_PLACE_PROGRESS)
                betProgressDialog.show()

                betPlaceRequestBody = body
                betPresenter.placeBet(body)
            }

            override fun onChangeComment(comment: String) {
                // The comment is edited in a separate activity, and its result is handled in
                // onActivityResult.
                startActivityForResult(Intent(ctx, BetCommentActivity::class.java)
                        .putExtra("comment", comment),
                        BetCommentActivity.REQUEST_CODE_COMMENT)
            }
        })

        // The sheet cannot be cancelled while the soft keyboard is open, and it becomes
        // cancellable again once the keyboard closes. The listener is registered against the
        // activity and removed in onDestroyView.
        keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(activity, object : KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(isOpen: Boolean) {
                betPlaceBottomSheetDialog.setCancelable(!isOpen)
            }
        })

        // Loading starts here only if the base class has already flagged the fragment as loaded.
        if (isLoadedFragment) {
            onLoadData()
        }
    }

    override fun onLoadData() {
        // The base-class guard decides whether a request is needed. When it says no, nothing is
        // fetched.
        if (isNeedToLoad()) {
            oddsPresenter.getOddsList(arrayOf(matchId), options)
        }
    }

    override fun onScroll(percentage: Float) {
        // At percentage 0.5 the top padding is 68dp minus 14dp, so 54dp in pixels, truncated by
        // toInt.
        ltBet.setPadding(0, (startMarginTopRecycler - diffMarginTop * percentage).toInt(), 0, 0)

        if (count < 1) {
            // With no count, the root gets equal top and bottom padding that goes from 28dp down
            // to 0 at percentage 1.
            ltRoot.setPadding(0, (startMarginBottomEmpty - diffMarginTop * percentage).toInt(),
                    0, (startMarginBottomEmpty - diffMarginTop * percentage).toInt())
        }
    }

    override fun onOddsList(models: List<OddsModel>) {
        // groupBy keeps each line in the order of its first appearance, and odds with a null line
        // form one group under a null key. Every group is appended as a new widget, so a second
        // onOddsList call adds to the existing widgets instead of replacing them.
        models.groupBy({ it.line }).forEach {
            addOddsWidget(it)
        }
    }

    override fun onEmptyOddsList() {
        ltBet.showEmpty()
    }

    private fun addOddsWidget(result: Map.Entry<LineModel?, List<OddsModel>>) {
        // The view is inflated with no parent, and addView at the end attaches it to ltBet.
        val v = LayoutInflater.from(ctx).inflate(R.layout.partial_bet_line, null, false)
        val callback = object : ExpandableCallback {
            // An analytics event is sent on each expand or collapse, tagged with the line's type.
            // The type is null for the group with no line.
            override fun onExpandable(isExpanded: Boolean) {
                Analytics.event(EventAnalyticsModel(
                        InfoAnalyticsModel(
                                getType(isExpanded), result.key?.type
                        ), screenAnalytics)
                )
            }
        }
        val holder = BetLineHolder(v, callback)
        holder.txtInfo.text = result.key?.name
        // Each line shows its odds in a three-column grid with 8dp spacing.
        val layoutManager = GridLayoutManager(ctx, 3)
        holder.rvBetLine.setHasFixedSize(true)
        holder.rvBetLine.layoutManager = layoutManager
        holder.rvBetLine.addItemDecoration(
                GridSpacingItemDecoration(3, ScreenUtils.dpToPx(8), false))

        val oddsCallback = object : OddsCallback() {
            override fun onOddsClick(model: OddsModel) {
                // Screen analytics is sent only for a signed-in user, but the bet dialog opens in
                // either case.
                if (App.instance.user != null) {
                    Analytics.screen(ScreenAnalyticsModel(
                            MatchAnalyticsModel(getString(R.string.analytics_screen_bet), matchId),
                            model.id))
                }
                betPlaceBottomSheetDialog.showDialog(model)
            }
        }
        holder.rvBetLine.adapter = OddsAdapter(result.value, oddsCallback)
        ltBet.addView(v)
    }

    private fun getType(isExpanded: Boolean): String =
            if (isExpanded) getString(R.string.analytics_event_hide) else getString(R.string.analytics_event_show)

    override fun onAnalyticsScreen() {
        // The screen event is posted to run after the current message, using a new Handler that is
        // not the handler field, so onDestroyView does not cancel it.
        Handler().post {
            Analytics.screen(screenAnalytics)
        }
    }

    override val screenAnalytics: ScreenAnalyticsModel get() =
            ScreenAnalyticsModel(MatchAnalyticsModel("bet", matchId))

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_CODE_OK does anything, and requestCode is not checked. An empty comment
        // restores the dialog's comment, and any other text replaces it.
        if (resultCode != BetCommentActivity.RESULT_CODE_FAIL) {
            when (resultCode) {
                BetCommentActivity.RESULT_CODE_OK -> {
                    data?.extras?.get("comment").toString().let {
                        if (it.isNotEmpty()) {
                            betPlaceBottomSheetDialog.onCommentUpdate(it)
                        } else {
                            betPlaceBottomSheetDialog.onCommentRestore()
                        }
                    }
                }
            }
        }
    }

    /**
     * On a connection error, the retry resends the stored body and shows the same progress dialog
     * again. Cancel only closes the error dialog.
     */
    override fun onBetPlaceConnectionError() {
        betProgressDialog.dismiss()
        betErrorNoInternetDialog = DialogFactory.getDialog(ctx, DialogEnum.DIALOG_BET_PLACE_ERROR_NO_INTERNET,
                object : BetPlaceDialogResultCallback() {
                    override fun onAction() {
                        betPresenter.placeBet(betPlaceRequestBody)
                        betErrorNoInternetDialog.dismiss()
                        betProgressDialog.show()
                    }

                    override fun onCancel() {
                        betErrorNoInternetDialog.dismiss()
                    }
                })
        betErrorNoInternetDialog.show()
    }

    override fun onPlacedBet(value: PlacedBetModel) {
        betPlaceBottomSheetDialog.hide()
        betProgressDialog.dismiss()
        betPlaceBottomSheetDialog.hide()

        // The balance is reduced locally only when both the profile and the amount are present.
        // The amount is truncated to Int, so 150.7 subtracts 150. The profile is saved as JSON and
        // the new balance is posted sticky, so subscribers that register later still receive it.
        App.instance.profile?.let { profile ->
            value.amount?.toInt()?.let {
                profile.balance -= it
                PreferenceUtils(context).profile = Gson().toJson(profile)
                EventBus.getDefault().postSticky(ProfileBalanceChangedEvent(profile.balance))
            }
        }
        betSuccessDialog = DialogFactory.getDialog(ctx, DialogEnum.DIALOG_BET_PLACE_SUCCESS)
        betSuccessDialog.show()
        // The success dialog closes itself after 1.5 seconds. If the view is destroyed sooner,
        // onDestroyView drops this pending callback.
        handler.postDelayed({
            betSuccessDialog.dismiss()
        }, 1500L)

        // The comment is reset after a successful bet so the next bet starts from the restored
        // comment.
        betPlaceBottomSheetDialog.onCommentRestore()
        betPlaceBottomSheetDialog.hide()
    }

    override fun onOddsInnerError() {
        // A failure to load odds shows only a toast, and the list is left as it is.
        activity!!.toast(R.string.match_error)
    }

    /**
     * A server failure follows the same retry pattern as a connection error.
     */
    override fun onInnerError() {
        betProgressDialog.dismiss()
        betErrorServerFailDialog = DialogFactory.getDialog(ctx, DialogEnum.DIALOG_BET_PLACE_ERROR_SERVER_FAIL,
                object : BetPlaceDialogResultCallback() {
                    override fun onAction() {
                        betPresenter.placeBet(betPlaceRequestBody)
                        betErrorServerFailDialog.dismiss()
                        betProgressDialog.show()
                    }

                    override fun onCancel() {
                        betErrorServerFailDialog.dismiss()
                    }
                })
        betErrorServerFailDialog.show()
    }

    /**
     * For a finished match, the action closes the bet sheet and finishes the host activity, while
     * cancel only closes the error dialog.
     */
    override fun onMatchFinishedError() {
        betProgressDialog.dismiss()
        betErrorMatchFinishedDialog = DialogFactory.getDialog(ctx, DialogEnum.DIALOG_BET_PLACE_ERROR_MATCH_FINISHED,
                object : BetPlaceDialogResultCallback() {
                    override fun onAction() {
                        betPlaceBottomSheetDialog.dismiss()
                        betErrorMatchFinishedDialog.dismiss()
                        activity.finish()
                    }

                    override fun onCancel() {
                        betErrorMatchFinishedDialog.dismiss()
                    }
                })
        betErrorMatchFinishedDialog.show()
    }

    override fun onMoneyError() {
        betProgressDialog.dismiss()
        betErrorNotEnoughMoneyDialog = DialogFactory.getDialog(ctx,
                DialogEnum.DIALOG_BET_PLACE_ERROR_NOT_ENOUGH_MONEY,
                object : BetPlaceDialogResultCallback() {
                    override fun onAction() {
                        betErrorNotEnoughMoneyDialog.dismiss()
                    }

                    override fun onCancel() {
                        betErrorNotEnoughMoneyDialog.dismiss()
                    }
                })
        betErrorNotEnoughMoneyDialog.show()
        // The subtitle is filled in after show, because an AlertDialog builds its content views
        // when it is shown.
        betErrorNotEnoughMoneyDialog.findViewById<TextView>(R.id.txtSubtitle)
                .text = getString(R.string.bet_place_error_subtitle_not_enough_money,
                betPlaceRequestBody.data.amount)

        // With no profile, the balance text keeps whatever the layout provides.
        App.instance.profile?.run {
            betErrorNotEnoughMoneyDialog.findViewById<TextView>(R.id.txtMyBalance)
                    .text = getString(R.string.bet_place_error_balance, balance)
        }
    }

    override fun onRateChangedError(newRate: Float?) {
        betProgressDialog.dismiss()
        // A null rate is treated the same as a server failure, with a retry of the unchanged body.
        newRate?.let { rate ->
            betPlaceBottomSheetDialog.setRate(rate)

            betErrorRateChangedDialog = DialogFactory.getDialog(ctx,
                    DialogEnum.DIALOG_BET_PLACE_ERROR_RATE_CHANGED,
                    object : BetPlaceDialogResultCallback() {
                        override fun onAction() {
                            // The new rate is written into the stored body before resending, so
                            // the retry bets at the rate just shown.
                            betPlaceRequestBody.data.rate = rate
                            betPresenter.placeBet(betPlaceRequestBody)
                            betErrorRateChangedDialog.dismiss()
                            betProgressDialog.show()
                        }

                        override fun onCancel() {
                            betErrorRateChangedDialog.dismiss()
                        }
                    })
            betErrorRateChangedDialog.show()

            // The old rate is read before any retry changes the body, so it shows the rate that
            // was submitted.
            betErrorRateChangedDialog.findViewById<TextView>(R.id.txtOldRate)
                    .text = betPlaceRequestBody.data.rate.toString()
            betErrorRateChangedDialog.findViewById<TextView>(R.id.txtNewRate)
                    .text = rate.toString()
            // An amount of 100 at a rate of 1.85 shows about 185.0 followed by the currency
            // string.
            betErrorRateChangedDialog.findViewById<TextView>(R.id.txtNewWinAmount)
                    .text = "${betPlaceRequestBody.data.amount * rate}${getString(R.string.rouble)}"
        } ?: let {
            betErrorServerFailDialog = DialogFactory.getDialog(ctx, DialogEnum.DIALOG_BET_PLACE_ERROR_SERVER_FAIL,
                    object : BetPlaceDialogResultCallback() {
                        override fun onAction() {
                            betPresenter.placeBet(betPlaceRequestBody)
                            betErrorServerFailDialog.dismiss()
                            betProgressDialog.show()
                        }

                        override fun onCancel() {
                            betErrorServerFailDialog.dismiss()
                        }
                    })
            betErrorServerFailDialog.show()
        }
    }

    /**
     * For a match that has already started, the behaviour is the same as onMatchFinishedError: the
     * action closes the sheet and finishes the activity.
     */
    override fun onMatchStartedError() {
        betProgressDialog.dismiss()
        betErrorMatchStartedDialog = DialogFactory.getDialog(ctx, DialogEnum.DIALOG_BET_PLACE_ERROR_MATCH_STARTED,
                object : BetPlaceDialogResultCallback() {
                    override fun onAction() {
                        betPlaceBottomSheetDialog.dismiss()
                        betErrorMatchStartedDialog.dismiss()
                        activity.finish()
                    }

                    override fun onCancel() {
                        betErrorMatchStartedDialog.dismiss()
                    }
                })
        betErrorMatchStartedDialog.show()
    }

    /**
     * This is the error style used for the full-screen connection error in
     * onEmptyViewConnectionError.
     */
    fun getEmptyViewConnectionErrorType(): ConnectionError = ConnectionError.FULL_WITHOUT_MAN

    override fun onEmptyViewConnectionError() {
        // The retry repeats the odds request with the same options and hides the error view,
        // without checking isNeedToLoad.
        llStatus.showConnectionError(getEmptyViewConnectionErrorType(), View.OnClickListener {
            oddsPresenter.getOddsList(arrayOf(matchId), options)
            llStatus.hideConnectionError()
        })
    }

    /**
     * A connection error while data is already shown produces no UI change here.
     */
    override fun onDataViewConnectionError() {
    }

    override fun onDestroyView() {
        // This drops the pending success-dialog dismissal and unregisters the activity-bound
        // keyboard listener. The field is set to null so a later call does not unregister it
        // twice.
        handler.removeCallbacksAndMessages(null)
        keyboardUnregistrar?.unregister()
        keyboardUnregistrar = null
        super.onDestroyView()
    }
}
