/*
 * Builds and shows the app's modal dialogs as extension functions on Context, each wrapping a
 * MaterialDialog around a custom layout with 6f corners. Each function inflates its layout, finds
 * views by id with non-null assertions, fills text and colors from its arguments or from
 * App.instance state, and wires click handlers that call a caller-supplied lambda and then close
 * the dialog. The three progress-dialog getters return an unshown dialog for the caller to show
 * and dismiss, while the other functions call show() themselves. The two after-bet functions share
 * one private builder that can show a sponsor block and closes itself after three seconds.
 * Selection state in a dialog, such as the chosen language, odds format or follow lists, lives in
 * local variables that click listeners capture and read when the confirm button is pressed.
 */
package com.valvorix.betting.ui.dialog

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onCancel
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.callbacks.onShow
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.valvorix.betting.App
import com.valvorix.betting.R
import com.valvorix.betting.adapter.SubscribeSuccessfulUsersAdapter
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.chat.domain.model.ChatMessageModel
import com.valvorix.betting.data.body.BetPlaceRequestBody
import com.valvorix.betting.model.NotificationModel
import com.valvorix.betting.model.TopRankingUserModel
import com.valvorix.betting.ui.decoration.HorizontalItemDecoration
import com.valvorix.betting.utils.LocaleUtils
import com.valvorix.betting.utils.UtilsFunctions
import com.valvorix.betting.utils.animation.AnimationUtils
import com.valvorix.betting.utils.applyColorFilterNotMultiplyMode
import com.valvorix.betting.utils.createDropDownPopupWindow
import com.valvorix.betting.utils.getColorFromCode
import com.valvorix.betting.utils.getLocalizedResources
import com.valvorix.betting.utils.isAdAvailable
import com.valvorix.betting.utils.loadLogo
import com.valvorix.betting.utils.visible
import com.valvorix.betting.utils.browse
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.getColorFromRes

import java.util.Locale

/**
 * Returns the dialog already shown, so the caller can dismiss it later. Every color comes from a
 * code string in adsModel, converted by getColorFromCode.
 */
fun Context.showSponsorDialog(
    adsModel: AdsModel,
    onShowDialogListener: (adsModel: AdsModel) -> Unit,
    onRegisterClickListener: (adsModel: AdsModel) -> Unit
): MaterialDialog {
    // noVerticalPadding removes MaterialDialog's default vertical padding around the custom view,
    // so the layout controls its own spacing.
    val dialog = MaterialDialog(this)
        .customView(R.layout.dialog_sponsor_ad, noVerticalPadding = true)
        .cornerRadius(6f)

    dialog.getCustomView().apply {
        // The !! makes a missing id throw a NullPointerException while the dialog is being built.
        // Every lookup in this file follows this pattern.
        val ivSponsor = findViewById<ImageView>(R.id.ivSponsor)!!
        ivSponsor.loadLogo(adsModel.image, R.color.transparent)

        val txtTitle = findViewById<TextView>(R.id.txtTitle)!!
        txtTitle.text = adsModel.text
        txtTitle.setTextColor(getColorFromCode(adsModel.textColor))

        val txtSubTitle = findViewById<TextView>(R.id.txtSubTitle)!!
        txtSubTitle.text = adsModel.secondaryText
        txtSubTitle.setTextColor(getColorFromCode(adsModel.secondaryTextColor))

        val btnRegister = findViewById<TextView>(R.id.btnRegister)!!
        btnRegister.text = adsModel.buttonTitle
        btnRegister.setTextColor(getColorFromCode(adsModel.buttonTitleColor))
        // The button background is replaced by a rounded rectangle filled with the ad's button
        // color. The corner size is btnRegister.dip(6) converted to Float.
        btnRegister.background =
            UtilsFunctions.createRoundRectShapeDrawable(
                btnRegister.dip(6).toFloat(),
                getColorFromCode(adsModel.buttonBackgroundColor)
            )
        // The caller's callback runs before dismiss(), so it sees the click while the dialog is
        // still showing.
        btnRegister.setOnClickListener {
            onRegisterClickListener.invoke(adsModel)
            dialog.dismiss()
        }

        val imgDisclaimer = findViewById<ImageView>(R.id.imgDisclaimer)!!
        // The icon is hidden when disclaimerText is null or empty. The listener below is attached
        // anyway, but a hidden view receives no clicks.
        imgDisclaimer.visible(!adsModel.disclaimerText.isNullOrEmpty())
        imgDisclaimer.setOnClickListener {
            // Inside this click lambda, width resolves to the custom view, which is the apply
            // receiver. It is read at click time, so it holds the laid-out width.
            imgDisclaimer.createDropDownPopupWindow(adsModel.disclaimerText.orEmpty(), width, 0)
        }

        findViewById<TextView>(R.id.btnCancel)!!.setOnClickListener {
            dialog.dismiss()
        }
    }

    // onShow is registered before show(), so the listener fires for this showing with the same
    // adsModel.
    dialog.onShow { onShowDialogListener.invoke(adsModel) }

    dialog.show()
    return dialog
}

/**
 * Only a notification whose type is exactly "update" calls updateAppListener from the action
 * button. dismissListener is attached through onDismiss, so it runs however the dialog closes:
 * action button, neutral text, back press or outside touch.
 */
fun Context.showNotificationDialog(
    model: NotificationModel,
    updateAppListener: () -> Unit,
    dismissListener: () -> Unit
) {
    val dialog = MaterialDialog(this)
        .customView(R.layout.dialog_notification, noVerticalPadding = true)
        .cornerRadius(6f)

    dialog.getCustomView().apply {
        val button = findViewById<MaterialButton>(R.id.btnAction)!!
        button.text = model.confirmText
        button.setOnClickListener {
            // The comparison is case-sensitive. Any other type, including null, only dismisses the
            // dialog.
            if (model.type == "update") {
                updateAppListener.invoke()
            }
            dialog.dismiss()
        }

        findViewById<TextView>(R.id.txtTitle)!!.text = model.title
        findViewById<TextView>(R.id.txtDescription)!!.text = model.warning

        val txtNeutral = findViewById<TextView>(R.id.txtNeutral)!!
        // The neutral option appears only when declineText is non-empty. It just dismisses, which
        // still reaches dismissListener.
        if (model.declineText.isNullOrEmpty()) {
            txtNeutral.visible(false)
        } else {
            txtNeutral.visible(true)
            txtNeutral.text = model.declineText
            txtNeutral.setOnClickListener {
                dialog.dismiss()
            }
        }
    }
    dialog.onDismiss {
        dismissListener.invoke()
    }

    dialog.show()
}

/**
 * Reuses the bet-placement progress layout with its description hidden. Unlike
 * getBetProgressDialog it never calls cancelable(false), and the caller must show it.
 */
fun Context.getRefundProgressDialog(): MaterialDialog {
    return MaterialDialog(this)
        .customView(R.layout.dialog_bet_place_progress, noVerticalPadding = true)
        .cornerRadius(6f).apply {
            getCustomView().findViewById<View>(R.id.txtDescription)!!.visible(false)
        }
}

/**
 * The caller is responsible for show() and dismiss(). cancelable(false) blocks the back press and
 * outside touches, so only code can close this dialog.
 */
fun Context.getBetProgressDialog(): MaterialDialog {
    return MaterialDialog(this)
        .customView(R.layout.dialog_bet_place_progress, noVerticalPadding = true)
        .cornerRadius(6f)
        .cancelable(false)
}

/**
 * Shared builder for the post-bet dialog. With showTitle false, the success title, subtitle and
 * animation are hidden and only the sponsor block can remain. The sponsor block appears only when
 * the ad is available and showAds is true. In that case an impression is recorded while the dialog
 * is built, before it is shown. The dialog closes itself after 3000 ms unless it is dismissed
 * first.
 */
private fun showAfterBetDialog(
    context: Context,
    model: AdsModel,
    showAds: Boolean,
    adsClickListener: () -> Unit,
    showTitle: Boolean
) {
    val dialog = MaterialDialog(context).customView(
        R.layout.dialog_bet_place_success, noVerticalPadding = true
    ).cornerRadius(6f)

    val customView = dialog.getCustomView()
    if (!showTitle) {
        customView.findViewById<View>(R.id.txtTitle)!!.visible(false)
        customView.findViewById<View>(R.id.txtSubTitle)!!.visible(false)
        val vAnimation = customView.findViewById<LottieAnimationView>(R.id.vAnimation)!!
        // Stops the Lottie playback so the animation does not keep running inside a hidden view.
        vAnimation.cancelAnimation()
        vAnimation.visible(false)
    }

    // Example: an available ad with showAds false gives adVisible false. Both sponsor views are
    // then hidden, no impression is recorded and no sponsor listeners are set.
    val adVisible = model.isAdAvailable() && showAds

    val txtSponsorTitle = customView.findViewById<TextView>(R.id.txtSponsorTitle)!!
    val txtRepeatBet = customView.findViewById<TextView>(R.id.txtRepeatBet)!!
    val imgDisclaimer = customView.findViewById<ImageView>(R.id.imgDisclaimer)!!

    txtSponsorTitle.visible(adVisible)
    txtRepeatBet.visible(adVisible)

    // Repeats the adVisible condition. All ad setup, including imgDisclaimer's visibility, happens
    // only in this branch, so without an ad the disclaimer icon keeps its layout default.
    if (model.isAdAvailable() && showAds) {
        // The impression is recorded only when the native ad object is non-null. The text fields
        // are still filled from the model either way.
        model.nativeCustomFormatAd?.recordImpression()
        txtSponsorTitle.text = model.text
        txtSponsorTitle.setTextColor(getColorFromCode(model.textColor))
        txtRepeatBet.text = model.buttonTitle
        txtRepeatBet.setTextColor(getColorFromCode(model.buttonTitleColor))
        txtRepeatBet.background =
            UtilsFunctions.createRoundRectShapeDrawable(
                customView.context.dip(2).toFloat(),
                getColorFromCode(model.buttonBackgroundColor)
            )
        txtRepeatBet.setOnClickListener {
            // A click does nothing when url is null. Otherwise the native ad click is reported for
            // the "Image" asset, the caller's listener runs and the url opens in a browser. The
            // dialog itself stays open.
            model.url?.let { url ->
                model.nativeCustomFormatAd?.performClick("Image")
                adsClickListener.invoke()
                customView.context.browse(url)
            }
        }

        imgDisclaimer.visible(!model.disclaimerText.isNullOrEmpty())
        imgDisclaimer.setOnClickListener {
            imgDisclaimer.createDropDownPopupWindow(
                model.disclaimerText.orEmpty(), customView.width, 0
            )
        }
    }

    // Closes the dialog automatically after a short delay if it is still attached
    val handler = Handler(Looper.getMainLooper())
    // A null windowToken means the view is no longer attached to a window. In that case the
    // delayed dismiss is skipped rather than run against a detached dialog.
    val runnable = Runnable {
        if (customView.windowToken != null) {
            dialog.dismiss()
        }
    }

    // Runs on the main looper, so the auto-close happens on the UI thread three seconds after the
    // dialog is built.
    handler.postDelayed(runnable, 3000L)

    // Removing the runnable on any dismissal stops a pending auto-close from firing after the user
    // has already closed the dialog.
    dialog.setOnDismissListener { handler.removeCallbacks(runnable) }

    dialog.show()
}

/**
 * The OK button only dismisses. Inside apply, dismiss() resolves to the MaterialDialog receiver
 * because the click lambda has no receiver of its own.
 */
fun Context.showBetPlaceErrorBetLimitDialog() {
    val dialog = MaterialDialog(this)
        .cornerRadius(6f)
        .customView(R.layout.dialog_bet_place_bet_limit, noVerticalPadding = true).apply {
            getCustomView().findViewById<TextView>(R.id.btnOk)!!.setOnClickListener {
                dismiss()
            }
        }
    dialog.show()
}

/**
 * The action button runs finishClickListener and then dismisses, while the cancel text only
 * dismisses. In the nested apply on the View, dismiss() still resolves to the outer
 * MaterialDialog, since View has no such method.
 */
fun Context.showBetPlaceErrorMatchFinishedDialog(finishClickListener: () -> Unit) {
    val dialog = MaterialDialog(this)
        .cornerRadius(6f)
        .customView(
            R.layout.dialog_bet_place_success_match_finished,
            noVerticalPadding = true
        ).apply {
            getCustomView().apply {
                findViewById<MaterialButton>(R.id.btnToMatchCenter)!!.setOnClickListener {
                    finishClickListener.invoke()
                    dismiss()
                }
                findViewById<TextView>(R.id.txtCancel)!!.setOnClickListener {
                    dismiss()
                }
            }
        }
    dialog.show()
}

/**
 * Same structure as the match-finished dialog, with its own layout.
 */
fun Context.showBetPlaceErrorMatchStartedDialog(finishClickListener: () -> Unit) {
    val dialog = MaterialDialog(this)
        .cornerRadius(6f)
        .customView(
            R.layout.dialog_bet_place_error_match_started,
            noVerticalPadding = true
        ).apply {
            getCustomView().apply {
                findViewById<MaterialButton>(R.id.btnToMatchCenter)!!.setOnClickListener {
                    finishClickListener.invoke()
                    dismiss()
                }
                findViewById<TextView>(R.id.txtCancel)!!.setOnClickListener {
                    dismiss()
                }
            }
        }
    dialog.show()
}

/**
 * The retry button calls repeatBetListener before dismissing, and the cancel text dismisses
 * without any callback.
 */
fun Context.showBetPlaceErrorNoInternetDialog(repeatBetListener: () -> Unit) {
    val dialog = MaterialDialog(this)
        .cornerRadius(6f)
        .customView(R.layout.dialog_bet_place_error_no_internet, noVerticalPadding = true).apply {
            getCustomView().apply {
                findViewById<MaterialButton>(R.id.btnRepeatBet)!!.setOnClickListener {
                    repeatBetListener.invoke()
                    dismiss()
                }
                findViewById<TextView>(R.id.txtCancel)!!.setOnClickListener {
                    dismiss()
                }
            }
        }
    dialog.show()
}

/**
 * Neither button triggers a callback; both only dismiss. The subtitle is formatted with the
 * requested amount. The description is formatted with the profile balance, or 0f when the profile
 * chain yields null.
 */
fun Context.showBetPlaceErrorNotEnoughMoneyDialog(amount: Int) {
    val dialog = MaterialDialog(this)
        .cornerRadius(6f)
        .customView(R.layout.dialog_bet_place_error_not_enough_money, noVerticalPadding = true)
        .apply {
            getCustomView().apply {
                // context here is the custom view's context, because this call sits inside apply
                // on the View.
                findViewById<TextView>(R.id.txtSubtitle)!!.text =
                    context.getString(R.string.dialog_not_enough_money_subtitle, amount)
                findViewById<TextView>(R.id.txtDescription)!!
                    .text = context.getString(
                    R.string.dialog_not_enough_money_description,
                    App.instance.profile?.balance ?: 0f
                )

                findViewById<MaterialButton>(R.id.btnRepeatBet)!!.setOnClickListener {
                    dismiss()
                }
                findViewById<TextView>(R.id.txtCancel)!!.setOnClickListener {
                    dismiss()
                }
            }
        }

    dialog.show()
}

/**
 * Shows the old rate from the request body, the new rate and the new potential win, computed as
 * amount * rate followed by the currency string. Values go through toString() with no rounding or
 * formatting. For example, a rate of 1.85f displays as "1.85", and the win amount carries whatever
 * digits the product's toString produces.
 */
fun Context.showBetPlaceErrorRateChangedDialog(
    repeatBetListener: () -> Unit,
    rate: Float,
    betPlaceRequestBody: BetPlaceRequestBody
) {
    val dialog = MaterialDialog(this)
        .cornerRadius(6f)
        .customView(R.layout.dialog_bet_place_error_rate_changed, noVerticalPadding = true).apply {
            getCustomView().apply {
                findViewById<TextView>(R.id.txtOldRate)!!
                    .text = betPlaceRequestBody.rate.toString()
                findViewById<TextView>(R.id.txtNewRate)!!.text =
                    rate.toString()
                findViewById<TextView>(R.id.txtNewWinAmount)!!
                    .text =
                    ((betPlaceRequestBody.amount * rate).toString() + context.getString(R.string.betty))

                // Retry calls repeatBetListener and then dismisses. The listener is expected to
                // place the bet again at the new rate.
                findViewById<MaterialButton>(R.id.btnRepeatBet)!!.apply {
                    setOnClickListener {
                        repeatBetListener.invoke()
                        dismiss()
                    }
                }
                findViewById<TextView>(R.id.txtCancel)!!.setOnClickListener {
                    dismiss()
                }
            }
        }

    dialog.show()
}

/**
 * Same retry-or-cancel structure as the no-internet bet dialog, with a server-failure layout.
 */
fun Context.showBetPlaceErrorServerFailDialog(repeatBetListener: () -> Unit) {
    val dialog = MaterialDialog(this)
        .cornerRadius(6f)
        .customView(R.layout.dialog_bet_place_error_server_fail, noVerticalPadding = true).apply {
            getCustomView().apply {
                findViewById<MaterialButton>(R.id.btnRepeatBet)!!.apply {
                    setOnClickListener {
                        repeatBetListener.invoke()
                        dismiss()
                    }
                }
                findViewById<TextView>(R.id.txtCancel)!!.setOnClickListener {
                    dismiss()
                }
            }
        }
    dialog.show()
}

/**
 * Returns an unshown, non-cancelable spinner. noVerticalPadding is not passed here, so
 * MaterialDialog's default padding applies.
 */
fun Context.getSimpleProgressDialog(): MaterialDialog {
    return MaterialDialog(this)
        .cornerRadius(6f)
        .customView(R.layout.dialog_simple_progress)
        .cancelable(false)
}

/**
 * Success variant: the title and animation stay visible, and the sponsor block depends on showAds
 * and ad availability.
 */
fun Context.showBetPlaceSuccessDialog(
    adsModel: AdsModel,
    showAds: Boolean,
    adsClickListener: () -> Unit
) {
    showAfterBetDialog(this, adsModel, showAds, adsClickListener, true)
}

/**
 * Closed-bet variant: the title, subtitle and animation are hidden, and ads are always allowed, so
 * only ad availability decides what shows.
 */
fun Context.showBetClosedAdDialog(
    adsModel: AdsModel,
    adsClickListener: () -> Unit
) {
    showAfterBetDialog(this, adsModel, true, adsClickListener, false)
}

/**
 * Reuses the notification layout for a refund offer. Because of cancelable(false), back and
 * outside touches do nothing, so the neutral text's cancel() is the only route to
 * onCancelClickListener. The refund button uses dismiss() and does not trigger that callback.
 */
fun Context.showCanRefundDialog(
    refundClickListener: () -> Unit,
    onCancelClickListener: () -> Unit
) {
    val dialog = MaterialDialog(this)
        .customView(R.layout.dialog_notification, noVerticalPadding = true)
        .cornerRadius(6f)
        .cancelable(false)

    dialog.getCustomView().apply {
        findViewById<TextView>(R.id.txtTitle)!!.setText(R.string.dialog_can_refund_title)
        findViewById<TextView>(R.id.txtDescription)!!.setText(R.string.dialog_can_refund_description)
        val button = findViewById<MaterialButton>(R.id.btnAction)!!

        button.setText(R.string.dialog_can_refund_action)
        button.setOnClickListener {
            refundClickListener.invoke()
            dialog.dismiss()
        }

        val txtNeutral = findViewById<TextView>(R.id.txtNeutral)!!
        txtNeutral.setText(R.string.dialog_can_refund_dismiss)
        txtNeutral.setOnClickListener {
            // cancel() is used instead of dismiss() so that the onCancel callback below fires.
            dialog.cancel()
        }
    }
    dialog.onCancel { onCancelClickListener.invoke() }

    dialog.show()
}

/**
 * Offers actions on one chat message. Copy passes the message text, complaint passes its id, and
 * reply and remove pass the whole model. Reply appears only when App.instance.user has a userId.
 * Remove appears only for moderators or community moderators.
 */
fun Context.showChatInfoDialog(
    model: ChatMessageModel,
    copyClickListener: (String) -> Unit,
    complaintClickListener: (String) -> Unit,
    replyClickListener: (ChatMessageModel) -> Unit,
    banClickListener: (ChatMessageModel) -> Unit
) {

    //reply is available for user
    fun isReplyAvailable(): Boolean {
        return App.instance.user?.userId != null
    }

    //ban user option is available
    fun isRemoveMessageAccess(): Boolean {
        // Returns false when the profile or its roles are null.
        return App.instance.profile?.roles?.let {
            it.communityModerator || it.moderator
        } ?: false
    }

    val dialog = MaterialDialog(this)
        .cornerRadius(6f)
        .customView(R.layout.dialog_chat_info, noVerticalPadding = true)

    dialog.getCustomView().apply {
        findViewById<TextView>(R.id.txtCopy)!!.setOnClickListener {
            copyClickListener.invoke(model.text)
            dialog.dismiss()
        }
        findViewById<TextView>(R.id.txtComplain)!!.setOnClickListener {
            complaintClickListener.invoke(model.id)
            dialog.dismiss()
        }

        val txtReply = findViewById<TextView>(R.id.txtReply)!!
        txtReply.visible(isReplyAvailable())

        // The listener is attached only when reply is allowed. Both this check and visible() read
        // global state at call time, so they agree unless that state changes in between.
        if (isReplyAvailable()) {
            txtReply.setOnClickListener {
                replyClickListener.invoke(model)
                dialog.dismiss()
            }
        }

        findViewById<TextView>(R.id.txtRemove)!!.apply {
            visible(isRemoveMessageAccess())
            // Same pattern as reply. The remove action calls banClickListener with the model and
            // then dismisses.
            if (isRemoveMessageAccess()) {
                setOnClickListener {
                    banClickListener.invoke(model)
                    dialog.dismiss()
                }
            }
        }
    }

    dialog.show()
}

/**
 * A general connection-error dialog that reuses the bet no-internet layout with its button
 * relabeled. It is non-cancelable, so when isCancelVisible is false the retry button is the only
 * way to close it.
 */
fun Context.showErrorNoInternetDialog(
    repeatClickListener: () -> Unit,
    onCancelClickListener: () -> Unit = ShowErrorNoInternetDialogNoOp,
    isCancelVisible: Boolean = true
) {
    val dialog = MaterialDialog(this)
        .cornerRadius(6f)
        .customView(R.layout.dialog_bet_place_error_no_internet, noVerticalPadding = true)
        .cancelable(false)

    dialog.getCustomView().apply {
        val button = findViewById<MaterialButton>(R.id.btnRepeatBet)!!
        button.setText(R.string.connection_error_action)
        button.setOnClickListener {
            repeatClickListener.invoke()
            dialog.dismiss()
        }

        val txtCancel = findViewById<TextView>(R.id.txtCancel)!!
        txtCancel.visible(isCancelVisible)
        // This listener is always attached, but when isCancelVisible is false the view is hidden
        // and receives no clicks.
        txtCancel.setOnClickListener {
            onCancelClickListener.invoke()
            dialog.dismiss()
        }
    }

    dialog.show()
}

/**
 * An empty timeUntil selects the permanent-ban strings, and any other value selects the timed
 * strings with timeUntil formatted into the last part. The ban text is built from three parts,
 * with the middle part set in bold.
 */
fun Context.showErrorUserBannedDialog(timeUntil: String, doneClickListener: () -> Unit) {
    val dialog = MaterialDialog(this)
        .cornerRadius(6f)
        .customView(R.layout.dialog_user_banned)

    dialog.getCustomView().apply {
        val txtBanUntil = findViewById<TextView>(R.id.txtBanUntil)!!
        val firstPart = if (timeUntil.isEmpty()) {
            txtBanUntil.context.getString(R.string.dialog_user_banned_forever_first_part)
        } else {
            txtBanUntil.context.getString(R.string.dialog_user_banned_until_first_part)
        }
        val secondPart = if (timeUntil.isEmpty()) {
            txtBanUntil.context.getString(R.string.dialog_user_banned_forever_reason)
        } else {
            txtBanUntil.context.getString(R.string.dialog_user_banned_until_reason)
        }
        // A permanent ban adds nothing after the reason, so no end time appears.
        val thirdPart = if (timeUntil.isEmpty()) {
            ""
        } else {
            txtBanUntil.context.getString(R.string.dialog_user_banned_until_second_part, timeUntil)
        }
        val banUntilText = firstPart + secondPart + thirdPart
        // indexOf returns the first match in the whole text. If firstPart happened to contain
        // secondPart, the bold range would start there. Example: a 15-character first part
        // followed by an 8-character reason gives start 15 and a bold range of 15 to 23.
        val start = banUntilText.indexOf(secondPart)
        val spannableBanUntilText = SpannableString(banUntilText).apply {
            setSpan(StyleSpan(Typeface.BOLD), start, start + secondPart.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        txtBanUntil.text = spannableBanUntilText

        findViewById<TextView>(R.id.txtBanDescription)!!.setText(
            if (timeUntil.isEmpty()) {
                R.string.dialog_user_banned_forever_description
            } else {
                R.string.dialog_user_banned_until_description
            }
        )
        findViewById<MaterialButton>(R.id.btnDone)!!.setOnClickListener {
            doneClickListener.invoke()
            dialog.dismiss()
        }
    }
    dialog.show()
}

/**
 * Each button runs its own listener and then dismisses. dismissListener runs after every close.
 */
fun Context.showFullRateDialog(
    likeClickListener: () -> Unit,
    dislikeClickListener: () -> Unit,
    cancelClickListener: () -> Unit,
    dismissListener: () -> Unit
) {
    val dialog = MaterialDialog(this)
        .cornerRadius(6f)
        .customView(R.layout.dialog_full_rate, noVerticalPadding = true)

    dialog.getCustomView().apply {
        findViewById<TextView>(R.id.txtTitle)!!.setText(R.string.rate_did_you_like)
        val btnCancel = findViewById<TextView>(R.id.btnCancel)!!
        btnCancel.setText(R.string.rate_cancel)
        btnCancel.setOnClickListener {
            cancelClickListener.invoke()
            dialog.dismiss()
        }

        val btnLike = findViewById<MaterialButton>(R.id.btnLike)!!
        btnLike.setText(R.string.rate_like)
        btnLike.setOnClickListener {
            likeClickListener.invoke()
            dialog.dismiss()
        }

        val btnDislike = findViewById<MaterialButton>(R.id.btnDislike)!!
        btnDislike.setText(R.string.rate_dislike)
        btnDislike.setOnClickListener {
            dislikeClickListener.invoke()
            dialog.dismiss()
        }
    }

    // setOnCancelListener fires only on a real cancel, such as a back press or outside touch. The
    // cancel button uses dismiss(), so cancelClickListener runs once on either route.
    dialog.setOnCancelListener { cancelClickListener.invoke() }
    dialog.onDismiss {
        dismissListener.invoke()
    }

    dialog.show()
}

/**
 * Radio buttons start from the current language: Russian when it is "ru", English otherwise. lang
 * starts as the current language and changes only when a row is tapped. Example: with current
 * language "de", English appears checked, but pressing Next without tapping a row passes "de".
 */
fun Context.showLanguageChangeDialog(
    radioButtonTint: ColorStateList,
    changeLocaleListener: (String) -> Unit,
    cancelClickListener: () -> Unit
) {
    val dialog = MaterialDialog(this)
        .cornerRadius(6f)
        .customView(R.layout.popup_change_lang, noVerticalPadding = true)
    // curLocate stays fixed for the preselection, while lang changes with user taps.
    val curLocate = LocaleUtils.getLanguage()
    var lang = LocaleUtils.getLanguage()

    dialog.getCustomView().apply {
        val rbRussian = findViewById<RadioButton>(R.id.rbRussian)!!
        val rbEnglish = findViewById<RadioButton>(R.id.rbEnglish)!!
        rbEnglish.buttonTintList = radioButtonTint
        rbRussian.buttonTintList = radioButtonTint
        if (curLocate == "ru") {
            rbRussian.isChecked = true
        } else {
            rbEnglish.isChecked = true
        }

        findViewById<MaterialButton>(R.id.btnNext)!!
            .setOnClickListener {
                changeLocaleListener.invoke(lang)
                dialog.dismiss()
            }

        findViewById<LinearLayout>(R.id.llEnglish)!!.setOnClickListener {
            rbEnglish.isChecked = true
            lang = "en"
        }
        findViewById<LinearLayout>(R.id.llRussian)!!.setOnClickListener {
            rbRussian.isChecked = true
            lang = "ru"
        }
    }
    // Back or outside touch calls cancelClickListener, and Next only dismisses, so the two
    // callbacks do not overlap.
    dialog.onCancel { cancelClickListener.invoke() }
    dialog.show()
}

/**
 * Odds-format picker. It always starts on "euro", whatever the current setting is. All labels come
 * from resources for the given locale rather than the context's own. It is non-cancelable, so Next
 * is the only way out and always reports the selected rateType.
 */
fun Context.showRateSwitchDialog(
    radioButtonTint: ColorStateList,
    analyticsListener: (String) -> Unit,
    rateChangeListener: (String) -> Unit,
    locale: Locale
) {
    val dialog = MaterialDialog(this)
        .cornerRadius(6f)
        .customView(R.layout.popup_change_rate, noVerticalPadding = true)
        .cancelable(false)

    dialog.getCustomView().apply {
        var rateType = "euro"
        val rbEuropean = findViewById<RadioButton>(R.id.rbEuropean)!!
        val rbUsa = findViewById<RadioButton>(R.id.rbUsa)!!
        val rbFractional = findViewById<RadioButton>(R.id.rbFractional)!!

        // Every label below is read from this object so the dialog shows the requested locale.
        val localizedContext = context.getLocalizedResources(locale)

        findViewById<TextView>(R.id.txtSettingsRateTitle)!!
            .text = localizedContext.getString(R.string.rate_settings)
        findViewById<TextView>(R.id.txtSettingsRateSubTitle)!!
            .text = localizedContext.getString(R.string.rate_settings_subtitle)


        findViewById<TextView>(R.id.txtRateEuropean)!!
            .text = localizedContext.getString(R.string.settings_rate_euro)
        findViewById<TextView>(R.id.txtRateFractional)!!
            .text = localizedContext.getString(R.string.settings_rate_fractional)
        findViewById<TextView>(R.id.txtRateUsa)!!
            .text = localizedContext.getString(R.string.settings_rate_usa)

        rbEuropean.buttonTintList = radioButtonTint
        rbUsa.buttonTintList = radioButtonTint
        rbFractional.buttonTintList = radioButtonTint

        rbEuropean.isChecked = true

        // Euro taps send no analytics event, unlike the other two options.
        findViewById<LinearLayout>(R.id.llEuropean)!!.setOnClickListener {
            rbEuropean.isChecked = true
            rateType = "euro"

        }

        findViewById<LinearLayout>(R.id.llUsa)!!.setOnClickListener {
            rbUsa.isChecked = true
            rateType = "usa"
            analyticsListener.invoke("from_eur_to_usa")
        }

        findViewById<LinearLayout>(R.id.llFractional)!!.setOnClickListener {
            rbFractional.isChecked = true
            rateType = "fractional"
            analyticsListener.invoke("from_eur_to_uk")
        }

        findViewById<MaterialButton>(R.id.btnNext)!!.apply {
            text = localizedContext.getString(R.string.next)
            setOnClickListener {
                rateChangeListener.invoke(rateType)
                dialog.dismiss()
            }
        }
    }
    dialog.show()
}

/**
 * Single-button success notice with the neutral option hidden. dismissListener runs on any close,
 * including a back press.
 */
fun Context.showRefundSuccessDialog(dismissListener: () -> Unit) {
    val dialog = MaterialDialog(this)
        .customView(R.layout.dialog_notification, noVerticalPadding = true)
        .cornerRadius(6f)

    dialog.getCustomView().apply {
        findViewById<TextView>(R.id.txtTitle)!!.setText(R.string.dialog_success_refund_title)
        findViewById<TextView>(R.id.txtDescription)!!
            .setText(R.string.dialog_success_refund_subtitle)
        findViewById<TextView>(R.id.txtNeutral)!!.visible(false)
        val button = findViewById<MaterialButton>(R.id.btnAction)!!

        button.setText(R.string.dialog_success_refund_button)
        button.setOnClickListener { dialog.dismiss() }
    }
    dialog.onDismiss {
        dismissListener.invoke()
    }

    dialog.show()
}

/**
 * The default locale is evaluated at each call. The dialog is non-cancelable, so the user must
 * choose restart or cancel, and each choice calls its listener before dismissing.
 */
fun Context.showRestartDialog(
    restartClickListener: () -> Unit,
    undoClickListener: () -> Unit,
    locale: Locale = LocaleUtils.getLocaleFromString()
) {
    val dialog = MaterialDialog(this)
        .customView(R.layout.dialog_change_locale, noVerticalPadding = true)
        .cornerRadius(6f)
        .cancelable(false)

    dialog.getCustomView().apply {
        val localizedContext = context.getLocalizedResources(locale)
        findViewById<TextView>(R.id.txtTitle)!!
            .text = localizedContext.getString(R.string.change_locale)
        findViewById<TextView>(R.id.txtDescription)!!
            .text = localizedContext.getString(R.string.change_locale_description)

        val button = findViewById<MaterialButton>(R.id.btnRestart)!!
        button.text = localizedContext.getString(R.string.restart)
        button.setOnClickListener {
            restartClickListener.invoke()
            dialog.dismiss()
        }

        val txtCancel = findViewById<TextView>(R.id.txtCancel)!!
        txtCancel.text = localizedContext.getString(R.string.cancel)
        txtCancel.setOnClickListener {
            undoClickListener.invoke()
            dialog.dismiss()
        }
    }

    dialog.show()
}

/**
 * No cancel button is wired here, so cancelClickListener runs only on a back press or outside
 * touch. dismissListener runs after every close, including like and dislike.
 */
fun Context.showShortRateDialog(
    likeClickListener: () -> Unit,
    dislikeClickListener: () -> Unit,
    cancelClickListener: () -> Unit = ShowShortRateDialogCancelNoOp,
    dismissListener: () -> Unit = ShowShortRateDialogDismissNoOp
) {
    val dialog = MaterialDialog(this)
        .cornerRadius(6f)
        .customView(R.layout.dialog_short_rate, noVerticalPadding = true)

    dialog.getCustomView().apply {
        findViewById<MaterialButton>(R.id.btnLike)!!.setOnClickListener {
            likeClickListener.invoke()
            dialog.dismiss()
        }
        findViewById<MaterialButton>(R.id.btnDislike)!!.setOnClickListener {
            dislikeClickListener.invoke()
            dialog.dismiss()
        }
    }
    dialog.onCancel { cancelClickListener.invoke() }
    dialog.onDismiss { dismissListener.invoke() }

    dialog.show()
}

/**
 * Lets the user follow or unfollow top users and submit the changes in one step. The adapter
 * reports each toggle. The toggle is forwarded to the caller at once and recorded in follow and
 * unfollow lists. The Subscribe button is enabled only while at least one follow is pending, so
 * pending unfollows alone cannot be submitted with it.
 */
fun Context.showSubscribeTopUsersDialog(
    topUsers: List<TopRankingUserModel>,
    changeUserSubscribeListener: (id: String, isFollowed: Boolean) -> Unit,
    subscribeClickListener: (followList: List<String>, unfollowList: List<String>) -> Unit,
    openRatingScreenListener: () -> Unit,
    dismissListener: () -> Unit
) {
    val dialog = MaterialDialog(this)
        .cornerRadius(6f)
        .customView(R.layout.popup_subscribe, noVerticalPadding = true)

    dialog.getCustomView().apply {
        // These lists hold net changes: toggling an id back cancels the earlier entry instead of
        // adding an opposite one. Example: follow A gives followList [A], and unfollow A then
        // gives an empty followList. Unfollow B gives unfollowList [B], and follow B then empties
        // it.
        val followList = mutableListOf<String>()
        val unfollowList = mutableListOf<String>()
        // Records whether the active styling has been applied, so the animation runs only on a
        // state change and not on every toggle.
        var buttonActive = false

        val btnSubscribe = findViewById<TextView>(R.id.btnSubscribe)!!.apply {
            isEnabled = false
        }

        // Animates a color filter on the button background for 100 ms. On each frame it passes the
        // animated fraction and a start color to AnimationUtils.adjustAlpha. The start color is
        // the inactive indicator color when isActive is true, and the auth button color otherwise.
        fun changeColorAnimate(context: Context, view: TextView, isActive: Boolean) {
            val colorFrom = context.getColorFromRes(
                if (isActive)
                    R.color.colorInactiveOnBoardingIndicator
                else
                    R.color.colorOnBoardingAuthButton
            )

            val colorAnimation = ObjectAnimator.ofFloat(0.0f, 1.0f).apply {
                addUpdateListener {
                    val fraction = animatedValue as Float
                    val currentColor = AnimationUtils.adjustAlpha(colorFrom, fraction)
                    view.background.applyColorFilterNotMultiplyMode(
                        currentColor,
                        BlendModeCompat.SRC_ATOP
                    )
                    // The first frame, with fraction 0, clears the filter just applied.
                    if (fraction == 0.0f) {
                        view.background.colorFilter = null
                    }
                }
                duration = 100
            }
            colorAnimation.start()

            // Flipped when the animation starts, not when it ends, so a toggle arriving within the
            // 100 ms already sees the new state.
            buttonActive = !isActive
        }

        val adapter = SubscribeSuccessfulUsersAdapter { id, isFollow ->
            changeUserSubscribeListener.invoke(id, isFollow)

            when {
                isFollow -> {
                    if (unfollowList.contains(id)) {
                        unfollowList.remove(id)
                    } else {
                        followList.add(id)
                    }
                }
                else -> {
                    if (followList.contains(id)) {
                        followList.remove(id)
                    } else {
                        unfollowList.add(id)
                    }
                }
            }

            when {
                // The label is the subscribe string, two spaces, then the pending follow count,
                // for example ending in "  3" for three follows. The color span runs from the
                // first space in the whole string to the end.
                followList.isNotEmpty() -> {
                    btnSubscribe.apply {
                        isEnabled = true
                        val firstPart = this@showSubscribeTopUsersDialog.getString(R.string.popup_subscribe_subscribe)
                        val secondPart = followList.size.toString()
                        val spannedText = SpannableString("$firstPart  $secondPart")

                        spannedText.setSpan(
                            ForegroundColorSpan(
                                this@showSubscribeTopUsersDialog.getColorFromRes(R.color.colorNumberSubcribePopup)
                            ), spannedText.indexOf(" "), spannedText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        text = spannedText

                        // Switches to the active look only on the first follow, by setting the
                        // inactive background and animating from it.
                        if (!buttonActive) {
                            setBackgroundResource(R.drawable.bg_popup_subscribe_inactive_button)
                            changeColorAnimate(this@showSubscribeTopUsersDialog, this, false)
                        }
                    }
                }
                else -> {
                    // Once no follows remain, the button is disabled. If it was active, the plain
                    // text and active background are restored, and the animation then sets
                    // buttonActive back to false.
                    btnSubscribe.apply {
                        isEnabled = false

                        if (buttonActive) {
                            text = this@showSubscribeTopUsersDialog.getString(R.string.popup_subscribe_subscribe)
                            setBackgroundResource(R.drawable.bg_popup_subscribe_active_button)
                            changeColorAnimate(this@showSubscribeTopUsersDialog, this, true)
                        }
                    }
                }
            }
        }

        // The same 8-dip value is used for the start padding, the gap between items and the end
        // padding.
        val margin = dip(8)
        findViewById<RecyclerView>(R.id.rvData)!!.apply {
            this.adapter = adapter

            addItemDecoration(
                HorizontalItemDecoration(
                    startPadding = margin,
                    margin = margin,
                    endPadding = margin
                )
            )
        }
        // Data is set after the adapter is attached to the RecyclerView.
        adapter.setData(topUsers)

        btnSubscribe.setOnClickListener {
            // Passes the same mutable lists, not copies. The dialog is dismissed right after, so
            // no further toggles change them.
            subscribeClickListener.invoke(followList, unfollowList)
            dialog.dismiss()
        }

        findViewById<TextView>(R.id.btnClose)!!.setOnClickListener {
            dialog.dismiss()
        }
        findViewById<TextView>(R.id.txtSeeAll)!!.setOnClickListener {
            // Closes this dialog before asking the caller to open the rating screen.
            dialog.dismiss()
            openRatingScreenListener.invoke()
        }
    }

    dialog.onDismiss { dismissListener.invoke() }
    dialog.show()
}
