/*
 * Runs a CoordinatorLayout bottom sheet where the user picks a stake for a bet, by typing or by
 * dragging a seek bar, and sees the potential winnings before the bet goes to a callback. Callers
 * first call from(), which attaches the view holder and the dim view, then one of the init
 * overloads, which wires the click listeners, then showDialog(). showDialog() derives the stake
 * range from the profile balance and the rate band from getMultiplier. The text watcher and the
 * seek bar listener then keep amount, slider progress and the winnings text in step. Input-type
 * analytics are debounced on a main-thread handler.
 */
package com.valvorix.betting.ui.dialog

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.SeekBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.valvorix.betting.App
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.base.BaseActivity
import com.valvorix.betting.base.BaseFragment
import com.valvorix.betting.base.BaseMvpActivity
import com.valvorix.betting.base.BaseMvpFragment
import com.valvorix.betting.data.body.BetPlaceRequestBody
import com.valvorix.betting.enums.LastAction
import com.valvorix.betting.holders.BottomSheetBetHolder
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.OddsModel
import com.valvorix.betting.ui.NumericMinMaxInputFilter
import com.valvorix.betting.utils.applyRecursively
import com.valvorix.betting.utils.closeKeyboard
import com.valvorix.betting.utils.contains
import com.valvorix.betting.utils.getRateTitle
import com.valvorix.betting.utils.until
import com.valvorix.betting.utils.visible
import com.valvorix.betting.utils.LocaleUtils
import com.valvorix.betting.utils.animation.AnimationUtils

/**
 * The (Context, AttributeSet) constructor is the signature CoordinatorLayout needs to create a
 * behavior named in layout attributes. Instances are looked up through from() or get().
 */
class BetBottomSheetBehavior<T : View>(context: Context, attrs: AttributeSet?) :
    BottomSheetBehavior<T>(context, attrs) {

    private var activity: Activity? = null
    private lateinit var holder: BottomSheetBetHolder
    private lateinit var backgroundDim: View
    private var cancelable = true
    /**
     * Multiplies amount to give the displayed winnings, truncated with toInt().
     */
    private var rate: Float = 0f
    /**
     * Lowest allowed stake. Slider progress is measured from it, so amount = progress + minValue.
     */
    private var minValue = 0
    /**
     * Stake sent in BetPlaceRequestBody. The watcher updates it only for values that pass the
     * minimum check.
     */
    private var amount = 0
    private var editTextCursorPosition = 0
    private var callback: BetPlaceBottomSheetDialogCallback? = null
    /**
     * Main-looper handler used only to debounce analyticsRunnable.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var fragment: BaseFragment? = null
    private var baseMvpFragment: BaseMvpFragment? = null
    private var parentForecast: ForecastModel? = null
    private var nonFootballForecast: Boolean = false
    private var comment: String = ""
    private var betId: String = ""

    /**
     * Floor for the maximum when the percentage maximum is below 1 but the balance is at least 1.
     */
    private val BALANCE_PEAK_VALUE = 1
    /**
     * Records whether text or slider started the current burst of input. analyticsRunnable reports
     * it and resets it to DEFAULT.
     */
    private var action = LastAction.DEFAULT
    val screenAnalytics: Map<String, Any>
        get() = Screen.BET.applyWithParam(betId)

    /**
     * Takes the activity from the fragment's context only if it is an Activity. Analytics then
     * come from the fragment itself.
     */
    fun init(fragment: BaseMvpFragment) {
        this.baseMvpFragment = fragment
        activity = fragment.context as? Activity
        init()
    }

    fun init(baseActivity: BaseMvpActivity) {
        activity = baseActivity
        init()
    }

    /**
     * Reads the lateinit holder and backgroundDim, so from() must have run first or this throws.
     */
    private fun init() {
        holder.llComment.visible(true)
        holder.llComment.applyRecursively {
            it.setOnClickListener {
                callback?.onChangeComment(comment)
            }
        }
        // The competition block starts visible only under the Russian locale.
        holder.clCompetition.visible(LocaleUtils.isRussianLocale())
        holder.clCompetition.applyRecursively {
            it.setOnClickListener {
                callback?.startCompetitionBlog()
            }
        }
        // Builds the request from the current fields, so it carries whatever the last valid text
        // or slider change left in amount.
        holder.txtPlaceBet.setOnClickListener {
            callback?.onPlaceBet(
                BetPlaceRequestBody(
                    betId,
                    amount,
                    rate,
                    comment,
                    parentForecast,
                    nonFootballForecast
                )
            )
        }
        holder.txtMinBet.text = 0.toString()
        backgroundDim.setOnClickListener {
            hide(true)
        }
        // Must stay last: hideKeyboard skips views that already have click listeners, so the
        // listeners set above are kept.
        hideKeyboard(holder.ltContainer)
    }


    /**
     * Stores the new comment, shows it and swaps the icon to the edit drawable.
     */
    fun onCommentUpdate(comment: String) {
        this.comment = comment
        holder.txtComment.text = comment
        holder.imgComment.setBackgroundResource(R.drawable.ic_blue_edit)
    }

    /**
     * The block shows only when asked and the locale is Russian.
     */
    fun changeWarningVisibility(isVisible: Boolean) {
        holder.clCompetition.visible(isVisible && LocaleUtils.isRussianLocale())
    }

    /**
     * Puts back the placeholder text and plus icon and clears the stored comment.
     */
    fun onCommentRestore() {
        holder.txtComment.text = holder.txtComment.context.getString(R.string.bet_forecast_add_description)
        holder.imgComment.setBackgroundResource(R.drawable.ic_blue_plus)
        comment = ""
    }

    fun getEntryView() = holder.editTextBet

    /**
     * Fires after the debounce delay. Any action other than TEXT, including DEFAULT, is reported
     * as "slide".
     */
    private val analyticsRunnable = Runnable {
        getAnalytics()?.event(
            Event.BET_SLIDER_TEXT.applyWithParam(if (action == LastAction.TEXT) "text" else "slide"),
            screenAnalytics
        )
        action = LastAction.DEFAULT
    }

    private val watcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
            editTextCursorPosition = holder.editTextBet.selectionStart
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            // Edits made while the sheet is collapsed are ignored.
            if (isShow()) {
                // Empty text disables placing and clears the winnings, but amount keeps its last
                // valid value.
                if (s.toString().isEmpty()){
                    holder.txtPlaceBet.isEnabled = false
                    holder.txtWinBet.text = ""
                }else {
                    if (action == LastAction.DEFAULT) {
                        action = LastAction.TEXT
                        sendBetTypeAnalyticsEvent()
                    }
                    // Text that is not all digits leaves every field unchanged.
                    if (TextUtils.isDigitsOnly(s.toString())) {
                        val value = s.toString().toInt()
                        // Below the minimum, the slider is reset with its listener detached.
                        // Otherwise onProgressChanged would overwrite the typed text with
                        // minValue. Example: minValue 40, typing 30 sets progress 0 and shows 30 ×
                        // rate, while amount stays unchanged.
                        if (value < minValue || value == 0) {
                            holder.txtPlaceBet.isEnabled = false
                            holder.seekBarBet.setOnSeekBarChangeListener(null)
                            holder.seekBarBet.progress = 0
                            holder.seekBarBet.setOnSeekBarChangeListener(seekbarListener)
                            holder.txtWinBet.text =  holder.txtWinBet.context.getString(R.string.bet_bottom_sheet_bet_win, (value * rate).toInt())
                        } else {
                            // Setting progress with the listener attached calls onProgressChanged,
                            // which writes the same amount back into the field. On the repeat pass
                            // progress is unchanged, so SeekBar makes no further callback and the
                            // loop ends.
                            amount = value
                            holder.seekBarBet.progress = (value - minValue)
                            holder.txtWinBet.text =
                                holder.txtWinBet.context.getString(
                                    R.string.bet_bottom_sheet_bet_win,
                                    (amount * rate).toInt()
                                )
                            holder.txtPlaceBet.isEnabled = true
                        }
                        // Restarts the debounce on every valid numeric edit.
                        sendBetTypeAnalyticsEvent()
                    }
                }
            }
        }

        // Keeps the cursor at the end, including after setText from the slider.
        override fun afterTextChanged(s: Editable?) {
            holder.editTextBet.setSelection(holder.editTextBet.text?.length!!)
        }
    }

    /**
     * Worked example with balance 1000 and rate 2.5: the band gives (0.04, 0.2), so minValue = 40
     * and maxValue = 200. amount = 120, the slider max = 160, the progress = 80 and the winnings =
     * 300.
     */
    fun showDialog(
        model: OddsModel,
        parentForecast: ForecastModel?,
        rateType: String,
        authErrorListener: () -> Unit,
        nonFootballForecast: Boolean
    ) {
        // Without a logged-in user, only the auth listener runs and the sheet stays closed.
        if (App.instance.user == null) {
            authErrorListener()
            return
        }

        comment=""
        rate = model.rate
        this.parentForecast = parentForecast
        this.nonFootballForecast = nonFootballForecast
        // If there is no profile, this returns after rate and the forecast fields are already
        // stored, without showing the sheet.
        val user = App.instance.profile ?: return
        val balance = user.balance
        val maximum = getMultiplier(rate).second * balance

        minValue = (getMultiplier(rate).first * balance).toInt()
        // Example with balance 3 and rate 60: maximum = 0.06, so maxValue becomes 1 and minValue
        // is 0. A balance below 1 gives maxValue 0.
        val maxValue = if (maximum < BALANCE_PEAK_VALUE && balance >= BALANCE_PEAK_VALUE) {
            BALANCE_PEAK_VALUE
        } else {
            maximum.toInt()
        }

        // Integer midpoint of the range, which equals minValue plus half the slider range.
        amount = (minValue + maxValue) / 2
        // Detached so the setup text triggers neither validation nor analytics. It is re-added
        // below.
        holder.editTextBet.removeTextChangedListener(watcher)
        holder.editTextBet.setText(amount.toString())
        holder.txtMaxBet.text = maxValue.toString()
        holder.txtMinBet.text = minValue.toString()
        // The slider spans only the width of the range because progress is offset by minValue.
        holder.seekBarBet.max = maxValue - minValue
        holder.txtTitleBet.text =
            holder.txtTitleBet.context.getString(
                R.string.bet_bottom_sheet_title,
                model.fullName ?: model.name,
                getRateTitle(model.rate, rateType)
            )
        holder.imgComment.setBackgroundResource(R.drawable.ic_blue_plus)
        holder.llConcursDescription.visible(!nonFootballForecast)
        holder.txtComment.setText(if(nonFootballForecast) R.string.bet_forecast_add_description_without_concurs else R.string.bet_forecast_add_description)
        holder.txtWinBet.text = holder.txtWinBet.context.getString(R.string.bet_bottom_sheet_bet_win, (amount * rate).toInt())
        holder.editTextBet.addTextChangedListener(watcher)

        holder.editTextBet.filters =
            arrayOf<InputFilter>(NumericMinMaxInputFilter(0, maxValue, 4))

        holder.seekBarBet.progress = ((maxValue - minValue) / 2)

        // When the balance band yields a zero maximum, every input control is disabled. A zero
        // starting amount (maxValue 1, minValue 0) leaves only place-bet disabled.
        holder.txtPlaceBet.isEnabled = maxValue != 0 && amount != 0
        holder.editTextBet.isEnabled = maxValue != 0
        holder.txtComment.isEnabled = maxValue != 0
        holder.seekBarBet.isEnabled = maxValue != 0


        // If model.id is null, betId keeps its value from the previous show.
        model.id?.let { betId = it }
        holder.seekBarBet.setOnSeekBarChangeListener(seekbarListener)

        getAnalytics()?.screen(screenAnalytics)
        show()
    }

    /**
     * Example: minValue 40 and progress 80 give amount 120.
     */
    private val seekbarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            if (fromUser && action == LastAction.DEFAULT) {
                action = LastAction.SLIDER
                sendBetTypeAnalyticsEvent()
            }
            // Only a drag counts as slider input, but progress set by code also rewrites the text
            // and amount.
            amount = progress + minValue
            // This setText re-enters the watcher, which sets the same progress and so stops there.
            holder.editTextBet.setText(amount.toString())
            holder.txtWinBet.text = holder.txtWinBet.context.getString(
                R.string.bet_bottom_sheet_bet_win,
                (amount * rate).toInt()
            )
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    /**
     * While the sheet is open, the window resizes for the keyboard. The dim view fades in over 250
     * ms only if it is not already visible.
     */
    fun show() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        if (!isShow()) state = STATE_EXPANDED
        if (backgroundDim.visibility != View.VISIBLE) AnimationUtils.animationFadeIn(backgroundDim, 250L)
    }

    /**
     * Does nothing while not cancelable, including taps on the dim view. The callback fires only
     * if the sheet was open and withCallback is true.
     */
    fun hide(withCallback: Boolean) {
        if (cancelable) {
            if (isShow()) {
                state = STATE_COLLAPSED
                if (withCallback) callback?.closedWithoutBetAction()
            }
            if (backgroundDim.visibility == View.VISIBLE) AnimationUtils.animationFadeOut(backgroundDim, 250L)
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    /**
     * STATE_SETTLING also counts as shown, so a sheet still animating reports true.
     */
    fun isShow() = state == STATE_EXPANDED || state == STATE_SETTLING

    /**
     * Recomputes only the winnings text. The stake range from showDialog is not recalculated for
     * the new rate.
     */
    fun setRate(rate: Float) {
        this.rate = rate
        holder.txtWinBet.text = holder.txtWinBet.context.getString(
            R.string.bet_bottom_sheet_bet_win,
            (amount * this.rate).toInt()
        )
    }

    fun setBetPlaceBottomSheetDialogCallback(betPlaceBottomSheetDialogCallback: BetPlaceBottomSheetDialogCallback) {
        this.callback = betPlaceBottomSheetDialogCallback
    }

    // Minimum and maximum stake as shares of the balance for the given rate
    private fun getMultiplier(value: Float): Pair<Float, Float> {
        return when {
            value in (0.0f until 2.0f) -> Pair(0.05f, 0.25f)
            value in (2.0f until 3.0f) -> Pair(0.04f, 0.2f)
            value in (3.0f until 5.0f) -> Pair(0.03f, 0.15f)
            value in (5.0f until 10.0f) -> Pair(0.03f, 0.12f)
            value in (10.0f until 20.0f) -> Pair(0.02f, 0.08f)
            value in (20.0f until 50.0f) -> Pair(0.01f, 0.04f)
            value in (50.0f until 100.0f) -> Pair(0.005f, 0.02f)
            else -> Pair(0.005f, 0.01f)
        }
    }

    /**
     * Also sets isHideable, so swiping the sheet away follows the same flag.
     */
    fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
        isHideable = cancelable
    }

    /**
     * Drops the activity, fragment and callback references so the behavior no longer holds them
     * once detached.
     */
    override fun onDetachedFromLayoutParams() {
        activity = null
        fragment = null
        baseMvpFragment = null
        callback = null
        super.onDetachedFromLayoutParams()
    }

    private fun setHolder(dialogHolder: BottomSheetBetHolder) {
        holder = dialogHolder
    }

    private fun setBackgroundDim(view: View) {
        backgroundDim = view
    }

    companion object {
        /**
         * Throws unless the view's layout params carry this behavior type. Each call builds a new
         * holder over the view and stores the dim view.
         */
        fun from(view: View, dimBackground: View): BetBottomSheetBehavior<View> {
            val params = view.layoutParams
            require(params is CoordinatorLayout.LayoutParams) { "The view is not a child of CoordinatorLayout" }
            val behavior = params.behavior
            @Suppress("UNCHECKED_CAST")
            (behavior as? BetBottomSheetBehavior<View>)?.let {
                it.setHolder(BottomSheetBetHolder(view))
                it.setBackgroundDim(dimBackground)
                return it
            }
            throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
        }

        /**
         * Returns the attached behavior without replacing its holder or dim view.
         */
        fun get(view: View): BetBottomSheetBehavior<View> {
            val params = view.layoutParams
            require(params is CoordinatorLayout.LayoutParams) { "The view is not a child of CoordinatorLayout" }
            val behavior = params.behavior
            @Suppress("UNCHECKED_CAST")
            (behavior as? BetBottomSheetBehavior<View>)?.let {
                return it
            }
            throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
        }
    }

    /**
     * Tries fragment, then baseMvpFragment, then a BaseActivity. Returns null if none applies, and
     * events are then skipped.
     */
    private fun getAnalytics(): Analytics? {
        return fragment?.analytics
            ?: baseMvpFragment?.analytics
            ?: (activity as? BaseActivity)?.analytics
    }

    // Debounces the bet input type event so quick changes send one event
    private fun sendBetTypeAnalyticsEvent() {
        // Each call cancels the pending post and restarts the 350 ms wait, so three edits within
        // 350 ms send one event.
        handler.removeCallbacks(analyticsRunnable)
        handler.postDelayed(analyticsRunnable, 350L)
    }

    /**
     * Gives every non-EditText view without a click listener one that closes the keyboard.
     * Existing listeners are left in place.
     */
    private fun hideKeyboard(view: View) {
        view.applyRecursively { itemView ->
            if (itemView !is EditText && itemView.hasOnClickListeners().not()) {
                itemView.setOnClickListener { itemView.closeKeyboard() }
            }
        }
    }
    /**
     * Sends the same request as the place-bet button, built from the current fields.
     */
    fun makeBet() {
        callback?.onPlaceBet(
            BetPlaceRequestBody(
                betId,
                amount,
                rate,
                comment,
                parentForecast,
                nonFootballForecast
            )
        )
    }
    }
