/*
 * Bottom sheet for placing a bet on one odds entry. showDialog sends users without a session to
 * the auth screen. Otherwise it caps the stake from the profile balance and the odds bracket, sets
 * up the slider and the amount field, and shows the sheet. The field and slider both write the
 * shared amount and keep each other and the win label in step, and the place button passes amount,
 * rate, comment and betId to the callback. Which input the user moved first is logged once input
 * pauses for 350 ms.
 */
package com.valvorix.betting.ui.dialog

import android.os.Handler
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialog
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.SeekBar
import com.valvorix.betting.App
import com.valvorix.betting.R
import com.valvorix.betting.activity.AuthActivity
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.analytics.event.BetAnalyticsModel
import com.valvorix.betting.analytics.event.EventAnalyticsModel
import com.valvorix.betting.analytics.screen.ScreenAnalyticsModel
import com.valvorix.betting.data.body.BetPlaceRequestBody
import com.valvorix.betting.fragment.BaseFragment
import com.valvorix.betting.holders.BottomSheetBetHolder
import com.valvorix.betting.listeners.OnAnalyticsListener
import com.valvorix.betting.model.OddsModel
import com.valvorix.betting.ui.NumericMinMaxInputFilter
import com.valvorix.betting.utils.closeKeyboard
import org.jetbrains.anko.applyRecursively
import org.jetbrains.anko.internals.AnkoInternals

class BetDialog(private val fragment: BaseFragment,
                val callback: BetPlaceBottomSheetDialogCallback) :
  BottomSheetDialog(fragment.context!!),
  OnAnalyticsListener {

	private val view: View = layoutInflater.inflate(R.layout.dialog_make_bet, null)
	private val holder = BottomSheetBetHolder(view)
	private val handler: Handler = Handler()

	private var comment: String = ""
	private var betId: String = ""
	private var rate: Float = 0f
	private var amount: Int = 0
	private var editTextCursorPosition: Int = 0
	/**
	 * Floor for the maximum stake when the balance is at least this value but the bracket share
	 * rounds below it.
	 */
	private val BALANCE_PEAK_VALUE: Int = 1

  enum class LastAction {
    DEFAULT,
    TEXT,
    SLIDER
  }

  /**
   * Records which input the user moved first since the last analytics flush. The analytics
   * runnable resets it to DEFAULT.
   */
  var action = LastAction.DEFAULT

	init {
		setContentView(view)

		// Runs once, then removes itself. It measures the content without constraints and sets the
		// peek height to that height, capped at the parent's height, so the sheet opens showing
		// all the content that fits.
		view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
			override fun onGlobalLayout() {
				val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
				val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
				view.measure(widthSpec, heightSpec)

				val peekHeight = view.measuredHeight

				val parentView = view.parent as View
				val parentHeight = parentView.height

				val behavior = BottomSheetBehavior.from(parentView)
				behavior.peekHeight = Math.min(peekHeight, parentHeight)
				view.viewTreeObserver.removeOnGlobalLayoutListener(this)
			}
		})

		holder.llComment.setOnClickListener {
			callback.onChangeComment(comment)
		}

		holder.txtPlaceBet.setOnClickListener {
			// If model.id was null in showDialog, betId still holds the value from an earlier
			// call, or "" before any.
			callback.onPlaceBet(BetPlaceRequestBody(betId, amount, rate, comment, null, false))
			Analytics.event(EventAnalyticsModel(BetAnalyticsModel("bet", amount.toString()), screenAnalytics))
			dismiss()
		}

		holder.editTextBet.filters = arrayOf(NumericMinMaxInputFilter(1, 4500, 4))
		holder.txtMinBet.text = "0"
		hideKeyboard(holder.ltContainer)

	}

	/**
	 * Gives every non-EditText view in the tree a touch listener that closes the keyboard. It
	 * returns false, so the touch still reaches the view's own handling.
	 */
	fun hideKeyboard(view: View) {
		view.applyRecursively {
			if (it !is EditText) {
				it.setOnTouchListener { _, _ ->
					it.closeKeyboard()
					false
				}
			}
		}
	}


	fun showDialog(model: OddsModel) {
		if (App.instance.user == null) {
			// Without a user the sheet is not shown and no state is reset.
			AnkoInternals.internalStartActivity(context, AuthActivity::class.java, emptyArray())
		} else {
      comment = ""
			rate = model.rate

      var max = 0
      App.instance.profile?.let { userProfile ->
        val balance = userProfile.balance
        val maxRate = balance * getMultiplier(rate)
        // Example: balance 3 at rate 2.5 uses bracket 2, so 3 × 0.2 = 0.6. That is below 1 while
        // the balance is at least 1, so max becomes 1. Balance 100 at rate 1.8 gives 100 × 0.25 =
        // 25.
        max = if (maxRate < BALANCE_PEAK_VALUE && balance >= BALANCE_PEAK_VALUE) BALANCE_PEAK_VALUE else maxRate.toInt()
        // With no profile this call is skipped, so max stays 0 and amount and the enabled states
        // keep their earlier values.
        applyElementsState(balance >= 1.0f, max)
      }

			holder.txtMaxBet.text = max.toString()
			holder.seekBarBet.max = max
			holder.txtTitleBet.text = context.getString(R.string.title_make_bet, model.name, model.rate.toString())
			holder.imgComment.background = context.getDrawable(R.drawable.edit_comment)
			holder.txtComment.text = context.getString(R.string.comment_hint)
			holder.txtWinBet.text = context.getString(R.string.win_rate, (amount * rate).toInt())
			// Replaces the filter installed in init, passing this call's max in place of 4500.
			holder.editTextBet.filters = arrayOf(NumericMinMaxInputFilter(0, (max), 4))
			holder.seekBarBet.progress = max / 2
			model.id?.let {
				betId = it
			}

			// Removing first keeps a single watcher attached when showDialog runs more than once.
			holder.editTextBet.removeTextChangedListener(watcher)
			holder.editTextBet.addTextChangedListener(watcher)
			holder.seekBarBet.setOnSeekBarChangeListener(seekbarListener)

			Analytics.screen(screenAnalytics)

			show()
		}
	}

  private fun applyElementsState(enabled: Boolean, max: Int) {
    if (enabled) {
      // Integer halving, e.g. max 25 gives 12, and max 1 gives 0.
      amount = (max / 2).toInt()
      holder.editTextBet.setText(amount.toString())
    } else {
      amount = 0
      holder.editTextBet.setText("0")
    }
    // The button needs both a balance of at least 1 and a nonzero amount, so max 1 leaves it
    // disabled because amount is 0.
    holder.txtPlaceBet.isEnabled = enabled && amount != 0
    holder.editTextBet.isEnabled = enabled
    holder.editTextBet.isFocusable = enabled
    holder.llComment.isClickable = enabled
    holder.llComment.isFocusable = enabled
  }

  // Share of the balance allowed as a bet, by odds bracket
  private fun getMultiplier(rate: Float): Float {
    when(rate.toInt()) {
      in 0 until 2 -> return 0.25f
      in 2 until 3 -> return .2f
      in 3 until 5 -> return .15f
      in 5 until 10 -> return .12f
      in 10 until 20 -> return .08f
      in 20 until 50 -> return .04f
      in 50 until 100 -> return .02f
    }

    // Fallback for rates of 100 and above. Negative rates also reach this line.
    return 0.01f
  }

  fun onCommentRestore() {
    holder.txtComment.text = context.getString(R.string.comment_hint)
    holder.imgComment.background = ContextCompat.getDrawable(context, R.drawable.edit_comment)
    comment = ""
  }

  fun onCommentUpdate(comment: String) {
    this.comment = comment
    holder.txtComment.text = comment
    holder.imgComment.background = ContextCompat.getDrawable(context, R.drawable.edit_comment_selected)
  }

  fun setRate(newRate: Float) {
    rate = newRate
    holder.txtWinBet.text = context.getString(R.string.win_rate, (amount * rate).toInt())
  }

	/**
	 * Each call to sendBetTypeAnalyticsEvent restarts a 350 ms delay before this runs. It logs
	 * "text" when the field moved first and "slide" otherwise, then clears action.
	 */
	private val analytics = object: Runnable {
		override fun run() {
			if (action == LastAction.TEXT)
				Analytics.event(EventAnalyticsModel(BetAnalyticsModel("text"), screenAnalytics))
			else
				Analytics.event(EventAnalyticsModel(BetAnalyticsModel("slide"), screenAnalytics))

			action = LastAction.DEFAULT
		}
	}

	private val watcher: TextWatcher = object: TextWatcher {
    override fun afterTextChanged(s: Editable?) {
      // Moves the caret to the end after every change, including text written by the slider
      // listener.
      holder.editTextBet.setSelection(holder.editTextBet.text.length)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      editTextCursorPosition = holder.editTextBet.selectionStart
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
      // Only changes made while the field has focus are handled, so text set by the slider
      // listener or applyElementsState does not drive the slider back.
      if (currentFocus == holder.editTextBet) {
        if (s.toString() != "") {
          if (action == LastAction.DEFAULT) {
            action = LastAction.TEXT
            sendBetTypeAnalyticsEvent()
          }
          amount = s.toString().toInt()
          holder.seekBarBet.progress = amount
          holder.txtWinBet.text = context.getString(R.string.win_rate, (amount * rate).toInt())
          // A literal "0" disables placing. An empty field also disables it, and shows 0 as the
          // win.
          holder.txtPlaceBet.isEnabled = s.toString() != "0"

          // analytics append
          sendBetTypeAnalyticsEvent()
        } else {
          holder.txtPlaceBet.isEnabled = false
          holder.txtWinBet.text = "0"
        }
      }
    }
  }

  private val seekbarListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
      // Only a user drag made while action is DEFAULT counts as a slider interaction. Programmatic
      // progress still updates amount and the text.
      if (fromUser && action == LastAction.DEFAULT) {
        action = LastAction.SLIDER
        sendBetTypeAnalyticsEvent()
      }
      amount = progress
      holder.editTextBet.setText(amount.toString())
      holder.txtWinBet.text = context.getString(R.string.win_rate, (progress * rate).toInt())
      holder.txtPlaceBet.isEnabled = amount != 0
    }
  }

  /**
   * Sets betId on the analytics model of the object the fragment returns, when that model is
   * non-null.
   */
  override val screenAnalytics: ScreenAnalyticsModel get() {
		return fragment.screenAnalytics.apply {
			analyticsModel?.betId = betId
		}
	}

  private fun sendBetTypeAnalyticsEvent() {
    handler.removeCallbacks(analytics)
    handler.postDelayed(analytics, 350)
  }
}
