/*
 * Shows a paged, pull-to-refresh list of forecasts and lets the user bet on a forecast's odds,
 * reporting each bet result through dialogs. onCreate reads the fragment arguments. onViewCreated
 * builds the shared query options, the adapter, the endless-scroll listener, the bet dialog and
 * the refresh listener. Every list request goes through presenter.getForecastList(options, 208,
 * true), and the results come back through the ForecastListView callbacks below. A bet goes from
 * BetDialog to onPlaceBet, which stores the request body and calls presenter.placeBet; the
 * presenter then answers with onPlacedBet or one of the error callbacks, and each of these
 * dismisses the progress dialog that onPlaceBet created.
 */
package com.valvorix.betting.fragment.forecast

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView

import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.valvorix.betting.App
import com.valvorix.betting.ConnectionError
import com.valvorix.betting.R
import com.valvorix.betting.activity.AuthActivity
import com.valvorix.betting.activity.BetCommentActivity
import com.valvorix.betting.activity.BettorActivity
import com.valvorix.betting.activity.MatchActivity
import com.valvorix.betting.adapter.ForecastAdapter
import com.valvorix.betting.adapter.callback.ForecastCallback
import com.valvorix.betting.data.body.BetPlaceRequestBody
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.di.subcomponent.forecast.list.ForecastListModule
import com.valvorix.betting.enums.ForecastTypeEnum
import com.valvorix.betting.event.MatchListEvent
import com.valvorix.betting.event.ProfileBalanceChangedEvent
import com.valvorix.betting.fragment.BaseFragment
import com.valvorix.betting.holders.BaseForecastHolder
import com.valvorix.betting.listeners.OnMatchScrollListener
import com.valvorix.betting.listeners.OnRefreshListener
import com.valvorix.betting.listeners.impl.EndlessRecyclerViewListenerImpl
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.MatchModel
import com.valvorix.betting.model.OddsModel
import com.valvorix.betting.model.PlacedBetModel
import com.valvorix.betting.presenter.impl.ForecastListPresenterImpl
import com.valvorix.betting.ui.decoration.DividerItemDecoration
import com.valvorix.betting.ui.dialog.BetDialog
import com.valvorix.betting.ui.dialog.BetPlaceBottomSheetDialogCallback
import com.valvorix.betting.ui.dialog.BetPlaceDialogResultCallback
import com.valvorix.betting.ui.dialog.DialogEnum
import com.valvorix.betting.ui.dialog.DialogFactory
import com.valvorix.betting.utils.PreferenceUtils
import com.valvorix.betting.utils.ScreenUtils
import com.valvorix.betting.view.ForecastListView

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_forecast_list.*

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.support.v4.ctx

/**
 * Open fragment that acts as the presenter's view and as a scroll listener for a parent. Through
 * onScroll, the parent's collapsing header shifts the list's top padding and the refresh spinner.
 * Subclasses can override emptyViewConnectionErrorType.
 */
open class ForecastListFragment : BaseFragment(), OnMatchScrollListener, ForecastListView {
    ///***************************************************************************/
    ///*                                Variables (Local)                        */
    ///***************************************************************************/
    private lateinit var betPlaceRequestBody: BetPlaceRequestBody

    ///***************************************************************************/
    ///*                           Variables (Injection)                         */
    ///***************************************************************************/
    @Inject
    lateinit var preference: PreferenceUtils
    /**
     * Supplied by the ForecastListModule subcomponent built in injectDependencies, with this
     * fragment passed as the view.
     */
    @Inject
    lateinit var presenter: ForecastListPresenterImpl
    @Inject
    lateinit var picasso: Picasso

    ///***************************************************************************/
    ///*                                   Views                                 */
    ///***************************************************************************/
    private lateinit var betDialog: BetDialog
    /**
     * Created only in onPlaceBet. Every bet-result callback dismisses it and every retry shows it
     * again, so none of those callbacks may run before a bet has been placed.
     */
    private lateinit var betProgressDialog: AlertDialog
    /**
     * Each result dialog is rebuilt every time its callback fires. The retry and cancel lambdas
     * read the field, so they always act on the newest instance.
     */
    private lateinit var betSuccessDialog: AlertDialog
    private lateinit var betErrorNoInternetDialog: AlertDialog
    private lateinit var betErrorServerFailDialog: AlertDialog
    private lateinit var betErrorRateChangedDialog: AlertDialog
    private lateinit var betErrorMatchStartedDialog: AlertDialog
    private lateinit var betErrorMatchFinishedDialog: AlertDialog
    private lateinit var betErrorNotEnoughMoneyDialog: AlertDialog

    ///***************************************************************************/
    ///*                                   Adapter                               */
    ///***************************************************************************/
    internal lateinit var adapter: ForecastAdapter

    ///***************************************************************************/
    ///*                                  Params                                 */
    ///***************************************************************************/
    private var type: Int = 0
    /**
     * Chooses the initial top padding versus refresh-spinner offset, and whether match-started or
     * match-finished actions finish the activity or switch its pager.
     */
    private var isForecast: Boolean = false
    private var userIds: String? = null
    /**
     * Read-only from outside and set only from the "match_id" argument.
     */
    var matchId: String? = null
        private set
    /**
     * Query parameters shared by the first load, pull-to-refresh, load-more and every retry.
     * "from_id" stays in the map after a load-more until a refresh removes it.
     */
    internal val options = HashMap<String, String>()

    ///***************************************************************************/
    ///*                                  Scroll                                 */
    ///***************************************************************************/
    lateinit var scrollListener: EndlessRecyclerViewListenerImpl
    /**
     * Becomes true after the first successful page arrives and is never reset here.
     */
    override var hasData = false
    /**
     * Used only to dismiss the bet success dialog 1500 ms after it appears.
     */
    private val handler = Handler()
    /**
     * Kept so the keyboard listener registered in onViewCreated can be removed in onDestroyView.
     */
    private var keyboardUnregistrar: Unregistrar? = null

    ///***************************************************************************/
    ///*                                   Layout                                */
    ///***************************************************************************/
    val startMarginTopRecycler = ScreenUtils.convertDpToPixel(73F)
    /**
     * onScroll subtracts this from startMarginTopRecycler, so the list top slides from 73 dp at
     * percentage 0 to 45 dp at percentage 1.
     */
    val diffMarginTop = ScreenUtils.convertDpToPixel(28F)

    /**
     * FULL by default. It is used only by onEmptyViewConnectionError; onDataViewConnectionError
     * always uses PART.
     */
    open val emptyViewConnectionErrorType: ConnectionError
        get() = ConnectionError.FULL

    ///***************************************************************************/
    ///*                                  Lifecycle                              */
    ///***************************************************************************/
    override fun injectDependencies(applicationComponent: ApplicationComponent) {
        // Builds a subcomponent bound to this fragment and fills the @Inject fields.
        applicationComponent
                .plus(ForecastListModule(this))
                .injectTo(this)
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_forecast_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, type stays 0, isForecast stays false, and both id strings stay null,
        // so no id filters are sent.
        if (arguments != null) {
            type = arguments!!.getInt("type", 0)
            isForecast = arguments!!.getBoolean("is_forecast", false)
            userIds = arguments!!.getString("user_ids")
            matchId = arguments!!.getString("match_id")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The not-authorized screen's button sends the user to AuthActivity.
        fbNotAuthRetry.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                startActivity(Intent(activity, AuthActivity::class.java))
            }
        })

        llRefresh.setColorSchemeColors(ContextCompat.getColor(context!!, R.color.old_accent))

        // Forecast mode uses a fixed 8 dp top padding. Otherwise the spinner starts at the header
        // margin that onScroll later adjusts.
        if (isForecast) {
            rvData.apply {
                setPadding(paddingLeft, ScreenUtils.convertDpToPixel(8F).toInt(), paddingRight, 0)
            }
        } else {
            // The spinner rests at startMarginTopRecycler and travels 100 px further when pulled.
            llRefresh.setProgressViewOffset(
                    false,
                    startMarginTopRecycler.toInt(),
                    startMarginTopRecycler.toInt() + 100
            )
        }

        // Only non-null ids become filters. The include list and page size of 20 are sent with
        // every request.
        matchId?.apply { options.put("match_ids", this) }
        userIds?.apply { options.put("user_ids", this) }
        options.put("include", "user,odds,odds.match,odds.match.team")
        options.put("count", "20")

        // The same layout manager drives the recycler and the endless-scroll listener, which reads
        // positions from it.
        val layoutManager = LinearLayoutManager(ctx)
        val resources = this.resources
        val callback = object : ForecastCallback() {
            override fun onProfileClick(model: ForecastModel) {
                startActivity(
                        Intent(ctx, BettorActivity::class.java)
                                .putExtra("user_id", model.userId)
                                .putExtra("name", model.user?.name)
                                .putExtra("avatar", model.user?.avatar)
                )
            }

            override fun onMatchClick(model: MatchModel?, tournament: String?) {
                startActivity(
                        Intent(ctx, MatchActivity::class.java)
                                .putExtra("match", model)
                                .putExtra("tournament", tournament)
                )
            }

            // Copies only id, rate and name into a new OddsModel for the dialog. A null model or
            // null odds opens nothing.
            override fun onBetPlaceClick(model: ForecastModel?) {
                model?.odds?.apply {
                    betDialog.showDialog(
                            OddsModel(
                                    id = id,
                                    rate = rate,
                                    name = name
                            )
                    )
                }
            }

            // When a holder collapses, the list scrolls back to that holder's position so it stays
            // on screen.
            override fun onExpand(expand: Boolean, baseForecastHolder: BaseForecastHolder) {
                if (!expand) {
                    rvData.smoothScrollToPosition(baseForecastHolder.adapterPosition)
                }
            }
        }
        adapter = ForecastAdapter(picasso, resources, callback)

        // Any type other than 0, 1 or 2 leaves the adapter's type as the adapter sets it by
        // default.
        when(type) {
            0 -> adapter.setType(ForecastTypeEnum.DEFAULT)
            1 -> adapter.setType(ForecastTypeEnum.PROFILE)
            2 -> adapter.setType(ForecastTypeEnum.MATCH)
        }

        scrollListener = object : EndlessRecyclerViewListenerImpl(layoutManager) {
            // Skipped while the full-screen progress is showing. Otherwise it adds a loader row
            // and requests the page after the adapter's last forecast id; onForecastList appends
            // that page because no refresh is running.
            override fun onLoadMore() {
                if (!adapter.hasProgress()) {
                    adapter.addLoader()
                    val last_id = adapter.lastForecastId
                    options.put("from_id", last_id)
                    presenter.getForecastList(options, 208, true)
                }
            }
        }
        scrollListener.setLoadBorderSize(3)

        // The bet sheet reports two actions: placing a bet, and opening the comment editor whose
        // result returns in onActivityResult.
        betDialog = BetDialog(this, object : BetPlaceBottomSheetDialogCallback {
            override fun onPlaceBet(body: BetPlaceRequestBody) {
                betProgressDialog = DialogFactory.getDialog(ctx, DialogEnum.DIALOG_BET_PLACE_PROGRESS)
                betProgressDialog.show()
                // Stored so retries and error dialogs can resend or read the same request after
                // the presenter replies.
                this@ForecastListFragment.betPlaceRequestBody = body
                presenter.placeBet(body)
            }

            override fun onChangeComment(comment: String) {
                startActivityForResult(
                        Intent(ctx, BetCommentActivity::class.java).putExtra("comment", comment),
                        BetCommentActivity.REQUEST_CODE_COMMENT)
            }
        })

        llRefresh.setOnRefreshListener(object : OnRefreshListener(this) {
            override fun onRefresh() {
                super.onRefresh()

                // With no loader row, no page load is in progress. The cache is cleared and
                // "from_id" removed, so the first page is requested, and onForecastList replaces
                // the data because the spinner is refreshing. If a page load is in progress, the
                // refresh is abandoned and the spinner reset.
                if (!adapter.hasLoader()) {
                    scrollListener.clearCache()
                    options.remove("from_id")
                    presenter.getForecastList(options, 208, true)
                } else {
                    if (llRefresh.isRefreshing) {
                        llRefresh.isRefreshing = false
                    }
                    if (!llRefresh.isEnabled) {
                        llRefresh.isEnabled = true
                    }
                }
            }
        })

        rvData.adapter = adapter
        rvData.layoutManager = layoutManager
        rvData.itemAnimator = null
        rvData.addItemDecoration(DividerItemDecoration(ScreenUtils.dpToPx(8)))
        rvData.addOnScrollListener(scrollListener)

        // While the soft keyboard is open the bet dialog cannot be cancelled, so typing cannot
        // close it by accident.
        keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(activity!!, object : KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(isOpen: Boolean) {
                betDialog.setCancelable(!isOpen)
            }
        })
    }

    /**
     * The keyboard listener is tied to the activity, so it is removed when this view goes away and
     * the reference is cleared.
     */
    override fun onDestroyView() {
        keyboardUnregistrar?.unregister()
        keyboardUnregistrar = null
        super.onDestroyView()
    }

    ///***************************************************************************/
    ///*                                Methods (Public)                         */
    ///***************************************************************************/
    fun showNotAuth() {
        // Pull-to-refresh stays disabled while the not-authorized layout is visible; hideNotAuth
        // re-enables it.
        hideEmpty()
        adapter.hideProgress()
        llRefresh.isEnabled = false
        if (ltNotAuth.visibility != View.VISIBLE) {
            ltNotAuth.visibility = View.VISIBLE
        }
    }

    fun hideNotAuth() {
        llRefresh.isEnabled = true
        if (ltNotAuth.visibility != View.GONE) {
            ltNotAuth.visibility = View.GONE
        }
    }

    /**
     * Padding and spinner offset move together. For example, at percentage 0.5 both start at 73 dp
     * − 14 dp = 59 dp, and the spinner ends 100 px lower. The safe calls skip the update when
     * there is no view.
     */
    override fun onScroll(percentage: Float) {
        rvData?.apply {
            setPadding(
                    rvData.paddingLeft,
                    (startMarginTopRecycler - diffMarginTop * percentage).toInt(),
                    rvData.paddingRight, 0
            )
        }
        llRefresh?.apply {
            setProgressViewOffset(
                    false,
                    (startMarginTopRecycler - diffMarginTop * percentage).toInt(),
                    (startMarginTopRecycler - diffMarginTop * percentage).toInt() + 100
            )
        }
    }

    ///***************************************************************************/
    ///*                               Interface implementation                  */
    ///***************************************************************************/
    override fun onForecastList(models: MutableList<Pair<String, ForecastModel>>) {
        // A refresh replaces the whole list and stops the spinner. Any other result is a
        // load-more, so the loader row is removed and the page appended. Either way, error and
        // not-authorized views are hidden and refresh is re-enabled.
        hasData = true
        ltStatus.hideConnectionError()
        hideNotAuth()
        if (llRefresh.isRefreshing) {
            adapter.setData(models)
            llRefresh.isRefreshing = false
        } else {
            adapter.removeLoader()
            adapter.addData(models)
        }
        if (!llRefresh.isEnabled) {
            llRefresh.isEnabled = true
        }
    }

    /**
     * A fail result changes nothing. An OK result passes a non-empty comment to the bet dialog; an
     * empty one makes the dialog restore its comment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (resultCode == BetCommentActivity.RESULT_CODE_FAIL) {

        } else if (resultCode == BetCommentActivity.RESULT_CODE_OK) {
            val comment = intent?.extras?.get("comment").toString()
            if (comment.isNotEmpty()) {
                betDialog.onCommentUpdate(comment)
            } else {
                betDialog.onCommentRestore()
            }
        }
    }

    /**
     * Success path. The app-rating state is marked as checked and saved once, and the placed
     * amount is subtracted from the cached profile balance. For example, a balance of 100 and an
     * amount of 25 gives 75, which is saved and posted as a sticky event. Then the progress dialog
     * is replaced by a success dialog that closes itself, and the bet sheet is hidden with its
     * comment restored.
     */
    override fun onPlacedBet(value: PlacedBetModel) {
        val rate = App.instance.rate
        // The rating state is written only when it has not yet been rated or checked, so later
        // bets leave it unchanged.
        if (rate != null && !rate.isRate && !rate.isCheck) {
            rate.isCheck = true
            preference.setRate(Gson().toJson(rate))
        }
        val profile = App.instance.profile
        if (profile != null) {
            value.amount?.apply {
                profile.balance = profile.balance - this
                PreferenceUtils(requireContext()).setProfile(Gson().toJson(profile))
                EventBus.getDefault().postSticky(ProfileBalanceChangedEvent(profile.balance))
            }
        }
        betProgressDialog.dismiss()
        betSuccessDialog = DialogFactory.getDialog(ctx, DialogEnum.DIALOG_BET_PLACE_SUCCESS)
        betSuccessDialog.show()
        handler.postDelayed(Runnable { betSuccessDialog.dismiss() }, 1500)
        betDialog.hide()
        betDialog.onCommentRestore()
    }

    /**
     * A server failure offers a retry. Retry resends the stored body unchanged and shows the
     * progress dialog again; cancel only closes this dialog.
     */
    override fun onInnerError() {
        betProgressDialog.dismiss()
        betErrorServerFailDialog = DialogFactory.getDialog(ctx,
                DialogEnum.DIALOG_BET_PLACE_ERROR_SERVER_FAIL,
                object : BetPlaceDialogResultCallback() {
                    override fun onAction() {
                        presenter.placeBet(betPlaceRequestBody)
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
     * Same retry flow as onInnerError, but with the no-internet dialog.
     */
    override fun onBetPlaceConnectionError() {
        betProgressDialog.dismiss()
        betErrorNoInternetDialog = DialogFactory.getDialog(ctx,
                DialogEnum.DIALOG_BET_PLACE_ERROR_NO_INTERNET,
                object : BetPlaceDialogResultCallback() {
                    override fun onAction() {
                        presenter.placeBet(betPlaceRequestBody)
                        betErrorNoInternetDialog.dismiss()
                        betProgressDialog.show()
                    }

                    override fun onCancel() {
                        betErrorNoInternetDialog.dismiss()
                    }
                })
        betErrorNoInternetDialog.show()
    }

    /**
     * When a new rate is given, the bet sheet shows it, and retry writes it into the stored body
     * before resending. With no new rate, the server-fail dialog is shown instead.
     */
    override fun onRateChangedError(newRate: Float?) {
        betProgressDialog.dismiss()
        newRate?.apply {
            betDialog.setRate(this)
            betErrorRateChangedDialog = DialogFactory.getDialog(ctx,
                    DialogEnum.DIALOG_BET_PLACE_ERROR_RATE_CHANGED,
                    object : BetPlaceDialogResultCallback() {
                        override fun onCancel() {
                            betErrorRateChangedDialog.dismiss()
                        }

                        override fun onAction() {
                            betPlaceRequestBody.data.rate = this@apply
                            presenter.placeBet(betPlaceRequestBody)
                            betErrorRateChangedDialog.dismiss()
                            betProgressDialog.show()
                        }
                    })
            // The text views are looked up only after show(), when the dialog's content exists.
            // The old rate is read here, before any retry overwrites it. For example, an amount of
            // 10 at a new rate of 1.5 displays "15.0" followed by the currency string.
            betErrorRateChangedDialog.show()
            betErrorRateChangedDialog.findViewById<TextView>(R.id.txtOldRate)
                    .text = betPlaceRequestBody.data.rate.toString()
            betErrorRateChangedDialog.findViewById<TextView>(R.id.txtNewRate)
                    .text = this.toString()
            betErrorRateChangedDialog.findViewById<TextView>(R.id.txtNewWinAmount)
                    .text = "${betPlaceRequestBody.data.amount.toFloat() * this}${this@ForecastListFragment.getString(R.string.old_currency)}"
        } ?: run {
            betErrorServerFailDialog = DialogFactory.getDialog(ctx,
                    DialogEnum.DIALOG_BET_PLACE_ERROR_SERVER_FAIL,
                    object : BetPlaceDialogResultCallback() {
                        override fun onAction() {
                            presenter.placeBet(betPlaceRequestBody)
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
     * The action closes both the bet sheet and this dialog. Outside forecast mode it finishes the
     * activity; in forecast mode it switches the activity's pager to page 1.
     */
    override fun onMatchStartedError() {
        betProgressDialog.dismiss()
        betErrorMatchStartedDialog = DialogFactory.getDialog(ctx,
                DialogEnum.DIALOG_BET_PLACE_ERROR_MATCH_STARTED,
                object : BetPlaceDialogResultCallback() {
                    override fun onCancel() {
                        betErrorMatchStartedDialog.dismiss()
                    }

                    override fun onAction() {
                        betDialog.dismiss()
                        betErrorMatchStartedDialog.dismiss()
                        if (!isForecast) {
                            activity!!.finish()
                        } else {
                            activity!!.findViewById<ViewPager>(R.id.pager).setCurrentItem(1)
                        }
                    }
                })
        betErrorMatchStartedDialog.show()
    }

    /**
     * Same as onMatchStartedError, except that outside forecast mode a sticky MatchListEvent is
     * posted before the activity finishes.
     */
    override fun onMatchFinishedError() {
        betProgressDialog.dismiss()
        betErrorMatchFinishedDialog = DialogFactory.getDialog(ctx, DialogEnum.DIALOG_BET_PLACE_ERROR_MATCH_FINISHED,
                object : BetPlaceDialogResultCallback() {
                    override fun onCancel() {
                        betErrorMatchFinishedDialog.dismiss()
                    }

                    override fun onAction() {
                        betDialog.dismiss()
                        betErrorMatchFinishedDialog.dismiss()
                        if (!isForecast) {
                            EventBus.getDefault().postSticky(MatchListEvent())
                            activity!!.finish()
                        } else {
                            activity!!.findViewById<ViewPager>(R.id.pager).setCurrentItem(1)
                        }
                    }
                })
        betErrorMatchFinishedDialog.show()
    }

    /**
     * Both buttons only close the dialog. The subtitle shows the requested amount, and the balance
     * line is filled only when a cached profile exists.
     */
    override fun onMoneyError() {
        betProgressDialog.dismiss()
        betErrorNotEnoughMoneyDialog = DialogFactory.getDialog(ctx, DialogEnum.DIALOG_BET_PLACE_ERROR_NOT_ENOUGH_MONEY,
                object : BetPlaceDialogResultCallback() {
                    override fun onCancel() {
                        betErrorNotEnoughMoneyDialog.dismiss()
                    }

                    override fun onAction() {
                        betErrorNotEnoughMoneyDialog.dismiss()
                    }
                })
        betErrorNotEnoughMoneyDialog.show()
        betErrorNotEnoughMoneyDialog.findViewById<TextView>(R.id.txtSubtitle).text = getString(R.string.old_bet_not_enough_money, betPlaceRequestBody.data.amount)
        val profile = App.instance.profile
        if (profile != null) {
            val profileBalance = profile.balance
            betErrorNotEnoughMoneyDialog.findViewById<TextView>(R.id.txtBalance).text = getString(R.string.old_bet_balance, profileBalance)
        }
    }

    /**
     * An empty list shows the full-screen progress. A non-empty list gets a loader row, unless the
     * refresh spinner already shows activity.
     */
    override fun showProgress() {
        if (adapter.itemCount < 1) {
            adapter.showProgress()
        } else if (!llRefresh.isRefreshing) {
            adapter.addLoader()
        }
    }

    /**
     * The loader row is removed first; the full-screen progress is hidden only when there is no
     * loader row.
     */
    override fun hideProgress() {
        if (adapter.hasLoader()) {
            adapter.removeLoader()
        } else if (adapter.hasProgress()) {
            adapter.hideProgress()
        }
    }

    /**
     * Resets the refresh state, removes any loader, and shows the error of
     * emptyViewConnectionErrorType. Retry reuses the current options, so a "from_id" left from an
     * earlier load-more is still sent.
     */
    override fun onEmptyViewConnectionError() {
        if (!llRefresh.isEnabled) {
            llRefresh.isEnabled = true
        }
        if (llRefresh.isRefreshing) {
            llRefresh.isRefreshing = false
        }
        rvData.hideEmpty()
        adapter.removeLoader()
        ltStatus.showConnectionError(emptyViewConnectionErrorType,
                View.OnClickListener {
                    ltStatus.hideConnectionError()
                    presenter.getForecastList(options, 208, true)
                })
    }

    /**
     * Used when data is already on screen: it shows a partial error. Retry re-adds the loader row
     * and requests the page after the last loaded forecast, as load-more does.
     */
    override fun onDataViewConnectionError() {
        if (!llRefresh.isEnabled) {
            llRefresh.isEnabled = true
        }
        if (llRefresh.isRefreshing) {
            llRefresh.isRefreshing = false
        }
        rvData.hideEmpty()
        adapter.removeLoader()
        ltStatus.showConnectionError(ConnectionError.PART, View.OnClickListener {
            ltStatus.hideConnectionError()
            adapter.addLoader()
            val last_id = adapter.lastForecastId
            options.put("from_id", last_id)
            presenter.getForecastList(options, 208, true)
        })
    }
}
