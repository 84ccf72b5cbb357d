/*
 * A bottom sheet where the user enters an answer to a game forecast. Plain forecasts get one
 * input, and score forecasts get two digit-limited inputs. All wiring happens in init: the sheet
 * opens expanded, visibility and listeners depend on the forecast type, and the button state is
 * rechecked through checkButtonEnable on every text change using the same four colors. The button
 * passes both input texts plus the forecast to makeBetListener but does not dismiss the sheet. The
 * close icon calls its listener and then dismisses. A disclaimer overlay opens from its icon and
 * is hidden by the next touch anywhere in the sheet.
 */
package com.valvorix.betting.game_platform.presentation.dialog

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.valvorix.betting.R
import com.valvorix.betting.databinding.BottomSheetMakeGameBetAnswerBinding
import com.valvorix.betting.game_platform.domain.model.GameForecast
import com.valvorix.betting.game_platform.domain.model.GameScoreForecast
import com.valvorix.betting.game_platform.presentation.adapter.GamePlatformBindingFunctions.bindForecast
import com.valvorix.betting.game_platform.presentation.adapter.GamePlatformBindingFunctions.bindGameTitle
import com.valvorix.betting.game_platform.presentation.adapter.GamePlatformBindingFunctions.bindUserInfo
import com.valvorix.betting.game_platform.presentation.adapter.GamePlatformBindingFunctions.checkButtonEnable
import com.valvorix.betting.game_platform.presentation.adapter.GamePlatformBindingFunctions.setResultInputHint
import com.valvorix.betting.listeners.TextChangeListener
import com.valvorix.betting.utils.closeKeyboard
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.visible

class BottomSheetMakeGameForecastAnswer(
    context: Context,
    gameForecast: GameForecast,
    makeBetListener: (String, String, GameForecast) -> Unit,
    closeClickListener: () -> Unit,
    disclaimerClickListener: () -> Unit,
) : BottomSheetDialog(context) {

    /**
     * The binding is inflated with a null parent and no attachment because setContentView in init
     * attaches its root to the dialog.
     */
    private val binding = BottomSheetMakeGameBetAnswerBinding.inflate(
        LayoutInflater.from(context),
        null,
        false
    )

    init {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        setContentView(binding.root)

        // This flag decides several things: whether the second field is shown, whether the
        // disclaimer icon is hidden, whether the first field is limited to digits, whether the
        // second field gets a listener, and which title and hint are used.
        val isResultScore = gameForecast is GameScoreForecast
        // These four values are color ints, not drawables, despite the names. They are read once
        // and reused by every checkButtonEnable call.
        val bbEnabledDrawable = ContextCompat.getColor(context, R.color.clPrimaryMain)
        val bbEnabledTextColor = ContextCompat.getColor(context, R.color.clCommonWhite)
        val bbDisabledDrawable = ContextCompat.getColor(context, R.color.clDisabledLight)
        val bbDisabledTextColor = ContextCompat.getColor(context, R.color.clDisabledDark)
        binding.etFirstInput.requestFocus()
        binding.tilSecondInput.visible(isResultScore)
        binding.imgDisclaimer.visible(!isResultScore)
        binding.imgClose.setOnClickListener {
            closeClickListener()
            dismiss()
        }
        // For plain forecasts the second text comes from the hidden second field, which has no
        // listener and is not shown. Closing the sheet after a bet is left to the caller.
        binding.btnMakeBet.setOnClickListener {
            binding.root.closeKeyboard()
            makeBetListener(
                binding.etFirstInput.editableText.toString(),
                binding.etSecondInput.editableText.toString(),
                gameForecast
            )
        }
        // Sets the button's initial state as if nothing had been typed: the first text is empty
        // and the second is null.
        checkButtonEnable(
            "",
            null,
            binding.btnMakeBet,
            bbEnabledDrawable,
            bbEnabledTextColor,
            bbDisabledDrawable,
            bbDisabledTextColor
        )
        binding.etFirstInput.addTextChangedListener(object : TextChangeListener {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                val firstText = s?.toString() ?: ""
                // Score forecasts also pass the second field's current text, while plain ones pass
                // null so only one input is judged. For example, typing "2" with the second field
                // empty passes ("2", "").
                checkButtonEnable(
                    firstText,
                    if (isResultScore) binding.etSecondInput.text?.toString() ?: "" else null,
                    binding.btnMakeBet,
                    bbEnabledDrawable,
                    bbEnabledTextColor,
                    bbDisabledDrawable,
                    bbDisabledTextColor
                )
            }
        })
        setResultInputHint(binding.etFirstInput, isResultScore)
        if (isResultScore) {
            // Only the first field is limited to digits by this call.
            setScoreTypeForInput(binding.etFirstInput)
            binding.etSecondInput.addTextChangedListener(object : TextChangeListener {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val firstText = binding.etFirstInput.text?.toString() ?: ""
                    val secondText = s?.toString() ?: ""
                    checkButtonEnable(
                        firstText,
                        secondText,
                        binding.btnMakeBet,
                        bbEnabledDrawable,
                        bbEnabledTextColor,
                        bbDisabledDrawable,
                        bbDisabledTextColor
                    )
                }
            })
        }
        bindGameTitle(binding.txtBetTypeTitle, isResultScore)
        // The icon's click is delivered after dispatchTouchEvent has already run for the same
        // touch. The overlay is therefore shown after that hide step, and it stays visible until
        // the next touch.
        binding.imgDisclaimer.setOnClickListener {
            disclaimerClickListener()
            binding.incDisclaimer.root.visible(true)
        }
        bindUserInfo(
            gameForecast.user,
            binding.imgAvatar,
            binding.txtRoi,
            binding.txtName,
            context.dip(8).toFloat()
        )
        bindForecast(
            gameForecast,
            binding.txtMatch,
            binding.txtForecast,
            resources = context.resources
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ADJUST_RESIZE makes the window shrink when the keyboard appears, which keeps the inputs
        // and the button in view.
        window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        binding.incDisclaimer.root.apply {
            // This runs for every touch event, including moves and touches on the overlay itself.
            // Any touch closes the overlay before the event reaches the views.
            if (visibility == View.VISIBLE) {
                visible(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The digit listener accepts only 0 to 9, and the length filter caps input at two characters,
     * so a field holds at most "99". For example, "07" is accepted, while "-1" and "100" cannot be
     * typed.
     */
    private fun setScoreTypeForInput(editText: TextInputEditText) {
        editText.inputType = InputType.TYPE_NUMBER_FLAG_SIGNED
        editText.keyListener = DigitsKeyListener.getInstance("0123456789")
        editText.filters = arrayOf(InputFilter.LengthFilter(2))
    }

}
