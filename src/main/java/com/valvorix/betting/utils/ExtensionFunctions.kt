/*
 * Extension helpers and free functions used across the app: view state and animation, the soft
 * keyboard, popups, Picasso image loading, color parsing, text cleanup, odds formatting, GraphQL
 * error mapping, Rx threading, ad checks and bitmap sampling. Several helpers build on each other.
 * The logo loaders pass paths through takeNullIfEmpty. mapToAppError reads the error code, ban
 * time and new rate through getExtensions. getRateTitle uses toFractionString, which reduces with
 * greatestCommonDenominator. decodeSampledBitmapFromResource must decode bounds first, compute the
 * sample size from them, and only then decode pixels.
 */
package com.valvorix.betting.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.format.DateFormat
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apollographql.apollo.api.Error
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.squareup.picasso.Picasso
import com.valvorix.betting.R
import com.valvorix.betting.ads.domain.model.AdsErrorModel
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.auth.domain.exeption.InvalidPasswordException
import com.valvorix.betting.enums.MatchState
import com.valvorix.betting.enums.NewMatchStateEnum
import com.valvorix.betting.enums.ToastResultStateEnum
import com.valvorix.betting.exceptions.DuplicateMessageException
import com.valvorix.betting.exceptions.EmailInUseException
import com.valvorix.betting.exceptions.EmailNotConfirmedException
import com.valvorix.betting.exceptions.InvalidEmailException
import com.valvorix.betting.exceptions.InvalidEmailOrPasswordException
import com.valvorix.betting.exceptions.InvalidPhoneNumberException
import com.valvorix.betting.exceptions.InvalidVerificationCodeException
import com.valvorix.betting.exceptions.NotAuthException
import com.valvorix.betting.exceptions.OverLimitVerificationRequestsException
import com.valvorix.betting.exceptions.PhoneNotConfirmedException
import com.valvorix.betting.exceptions.PhoneNumberExistsException
import com.valvorix.betting.exceptions.ServerException
import com.valvorix.betting.exceptions.UserBannedException
import com.valvorix.betting.exceptions.bets.BetLimitException
import com.valvorix.betting.exceptions.bets.MatchEndedException
import com.valvorix.betting.exceptions.bets.MatchStartedException
import com.valvorix.betting.exceptions.bets.NotEnoughCreditsException
import com.valvorix.betting.exceptions.bets.RateChangeException
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.splash.NewSplashActivity
import com.valvorix.betting.splash.SplashActivity
import com.valvorix.betting.ui.CircleTransform
import com.valvorix.betting.ui.RoundedCornerSquareTransform
import com.valvorix.betting.ui.URLSpanNoUnderline
import com.valvorix.betting.utils.animation.AnimationUtils
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Every loadCircleLogo call shares this one transformation instance.
 */
private val circleTransform = CircleTransform()

/**
 * Fades the background tint toward the target color and flips isActivated only when the animation
 * ends. Until then the view still reports its previous activated state.
 */
fun View.changeActivationWithAnimation(
    isActive: Boolean,
    @ColorRes activeColorRes: Int,
    @ColorRes inactiveColorRes: Int,
    duration: Long = 100L
) {
    // The target color is resolved once, before the animator starts. Every frame reuses it.
    val colorToAnimation = context.getColorFromRes(if (isActive) activeColorRes else inactiveColorRes)
    ValueAnimator.ofFloat(0f, 1f).apply {
        addUpdateListener {
            val factor = it.animatedValue as Float
            // On each frame the target color is passed through AnimationUtils.adjustAlpha with the
            // current progress, from 0 to 1. The result is drawn SRC_ATOP over the existing
            // background.
            val color = AnimationUtils.adjustAlpha(colorToAnimation, factor)
            background.applyColorFilterNotMultiplyMode(color, BlendModeCompat.SRC_ATOP)
            // At progress 0 the filter is cleared again, so the first frame shows the background
            // without any tint.
            if (factor == 0f) background.colorFilter = null
        }
        this.duration = duration
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                this@changeActivationWithAnimation.isActivated = isActive
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        start()
    }
}

/**
 * Does nothing when the fragment has no activity, because the safe calls and the safe cast make
 * imm null.
 */
fun Fragment.closeKeyboard(v: View?) {
    val imm = this.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(v?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

fun Fragment.openKeyboard(v: View?) {
    val imm = this.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * When the first fully visible item is far from the target, the list first jumps near the target
 * and then smooth-scrolls the rest. For example, with the top item at 5, a target of 100 and a
 * threshold of 30, the distance is 95. The list jumps to 110 and then smooth-scrolls back to 100.
 */
fun RecyclerView.superDuperFlyScrollToPosition(position: Int, threshold: Int = 30) {
    // If the layout manager is not a LinearLayoutManager, the top item counts as 0, so no jump
    // happens.
    val topItem = (this.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: 0
    var diff = 0
    // A top item of 0, or -1 when no item is fully visible, leaves diff at 0. In that case only
    // the smooth scroll runs.
    if (topItem > 0) diff = abs(position - topItem)
    if (diff > threshold) scrollToPosition(position + 10)
    this.smoothScrollToPosition(position)
}

/**
 * Shows a popup below this view, holding the text and an arrow image lined up with this view.
 */
fun View.createDropDownPopupWindow(txt: String?, width: Int = WindowManager.LayoutParams.MATCH_PARENT, paddingDp: Int = 16, yOffset: Int = 0) {
    val popUp = PopupWindow()
    val view = View.inflate(context, R.layout.layout_popup_window, null)
    // The window-relative x of the anchor is used to place the arrow inside the full-width popup
    // content.
    val xPos = this.getViewAbsoluteXPosition()
    val arrowSize = view.dip(18)
    // Half of what remains after subtracting the arrow size from the anchor width. Adding it to
    // the anchor x centers an arrow of that size under the anchor.
    val marginEnd = (this.width - arrowSize) / 2
    val imgTop = view.findViewById<ImageView>(R.id.imgDisclaimerTop)!!
    imgTop.x = xPos + marginEnd
    imgTop.imageTintList = null
    val txtDisclaimer = view.findViewById<TextView>(R.id.txtDisclaimer)!!
    val padding = txtDisclaimer.dip(paddingDp)
    // Only the left and right margins of the text change. Top and bottom keep their current
    // values.
    txtDisclaimer.setMargins(padding, padding)
    txtDisclaimer.text = txt
    popUp.contentView = view
    popUp.height = WindowManager.LayoutParams.WRAP_CONTENT
    popUp.width = width
    popUp.isOutsideTouchable = true
    // A focusable popup that accepts outside touches is dismissed by a tap outside it. A tap on
    // the content dismisses it too, through the listener below.
    popUp.isFocusable = true
    popUp.contentView.setOnClickListener { popUp.dismiss() }
    popUp.showAsDropDown(this, 0, yOffset)
}

/**
 * Unlike the Fragment variant, this uses a hard cast and needs no attached activity.
 */
fun Activity.closeKeyboard(v: View?) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(v?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

/**
 * Returns 0 instead of throwing when the fragment is not attached to an activity.
 */
fun Fragment.getColor(@ColorRes colorRes: Int): Int = if (this.activity == null) 0 else ContextCompat.getColor(this.requireActivity(), colorRes)

fun View.closeKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

/**
 * Turns an empty string into null. Any other string gets the crop query appended, for example
 * "a.png" becomes "a.png?w=250&h=250&c=1".
 */
fun String.takeNullAndAddCropParamsIfNotEmpty(): String? {
    return this.takeNullIfEmpty()?.let { "$it?w=250&h=250&c=1" }
}

/**
 * Maps an empty string to null. This lets Picasso callers pass null, which Picasso accepts, where
 * it rejects an empty path.
 */
fun String.takeNullIfEmpty(): String? {
    return if (this.isNotEmpty()) {
        this
    } else {
        null
    }
}

fun String.replaceCommaToDot() = replace(",", ".")

/**
 * Downloads the image into Picasso's cache without a target view, so a later load can be served
 * from cache.
 */
fun String.fetchLogo() {
    Picasso.get().load(this).fetch()
}

/**
 * A null or empty path makes no request.
 */
fun ImageView.loadLogo(logoPath: String?) {
    Picasso.get().load(logoPath?.takeNullIfEmpty()).into(this)
}

fun ImageView.loadLogo(logoPath: String?, placeholderResId: Int) {
    Picasso.get().load(logoPath?.takeNullIfEmpty()).placeholder(placeholderResId).into(this)
}

fun ImageView.loadLogo(imageUri: Uri, size: Int, placeholderResId: Int) {
    Picasso.get().load(imageUri)
        .placeholder(placeholderResId)
        .resize(size, size)
        .into(this)
}

/**
 * The path gets the 250 by 250 crop parameters. The circle transform is applied, and the
 * placeholder is shown while loading and also on error.
 */
fun ImageView.loadCircleLogo(logoPath: String?, placeholderResId: Int) {
    Picasso.get().load(logoPath?.takeNullAndAddCropParamsIfNotEmpty())
        .transform(circleTransform)
        .placeholder(placeholderResId)
        .error(placeholderResId)
        .into(this)
}

/**
 * fit() scales the image to the view's size before the rounded-corner transform runs, so the view
 * needs measured bounds.
 */
fun ImageView.loadRoundedSquareLogo(logoPath: String?, placeholderResId: Int, cornerRadius: Float) {
    Picasso.get().load(logoPath?.takeNullAndAddCropParamsIfNotEmpty())
        .placeholder(placeholderResId)
        .fit()
        .transform(RoundedCornerSquareTransform(cornerRadius))
        .into(this)
}

fun ImageView.loadRoundedSquareLogo(icon: Uri, placeholderResId: Int, cornerRadius: Float) {
    Picasso.get().load(icon)
        .placeholder(placeholderResId)
        .fit()
        .transform(RoundedCornerSquareTransform(cornerRadius))
        .into(this)
}

/**
 * Normalizes a color string and parses it. Spaces are removed, and "#" is added when missing, so "
 * ff 00 00" becomes "#ff0000" and parses. A code that fails isColorCode returns 0, which is
 * transparent. A null code becomes "#null" and also returns 0.
 */
fun getColorFromCode(colorCode: String?): Int {
    val preparedCode = if (colorCode?.startsWith("#") != true) {
        "#${colorCode?.removeAllSpaces()}"
    } else {
        // Smart-cast makes colorCode non-null here, so the elvis branch only covers the nullable
        // return type of removeAllSpaces.
        colorCode.removeAllSpaces() ?: ""
    }
    return if (preparedCode.isColorCode()) {
        Color.parseColor(preparedCode)
    } else {
        0
    }
}

/**
 * The same as getColorFromCode(this), for callers that hold the code.
 */
@JvmName("colorFromCode")
fun String?.getColorFromCode(): Int = getColorFromCode(this)

/**
 * Accepts "#" followed by exactly 3, 6 or 8 hex digits, in either case.
 */
fun String.isColorCode() = matches(Regex("^#([A-Fa-f0-9]{3}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$"))

fun String?.removeAllSpaces() = this?.replace(Regex("\\s+"), "")

fun ImageView.setColor(@ColorRes colorResId: Int) {
    applyColor(ContextCompat.getColor(this.context, colorResId))
}

/**
 * Tints the ImageView's current drawable in place, so an image must already be set.
 */
fun ImageView.applyColor(color: Int) {
    // mutate() gives this view its own drawable state, so the tint does not spread to other views
    // sharing the same resource.
    val drawable = this.drawable.mutate()
    val wrapped = DrawableCompat.wrap(drawable)
    DrawableCompat.setTint(wrapped, color)
    DrawableCompat.setTintMode(wrapped, PorterDuff.Mode.SRC_IN)
}

fun Date.format(format: String) = DateFormat.format(format, this).toString()

fun Calendar.format(format: String) = DateFormat.format(format, this).toString()

fun EditText.getTrimValue(): String {
    return this.text.toString().trim()
}

val EditText.trimValue: String
    @JvmName("trimValue") get() = getTrimValue()

/**
 * Reading returns isEnabled. Writing also dims the icon to half alpha (128) when inactive and
 * restores full alpha (255) when active.
 */
var MenuItem.isActive: Boolean
    get() = isEnabled
    set(isActive) {
    isEnabled = isActive
    // Mutating first keeps the alpha change from affecting other menu items that share the icon
    // drawable.
    icon?.mutate()
    if (isActive) {
        icon?.alpha = 255
    } else {
        icon?.alpha = 128
    }
}

/**
 * Inserts ads into the list every gap items, continuing after the last ad already present. Each ad
 * comes from adsList.getNext(). For example, with no ad present, size 7, position 2 and gap 3: an
 * ad goes in at 2 and the size becomes 8. Another goes in at 6 and the size becomes 9. Then the
 * index reaches 10 and insertion stops.
 */
fun MutableList<DisplayableItem?>.addAdsListToList(position: Int, gap: Int, adsList: CircularList<out AdsModel?>) {
    val lastAdsIndex = this.indexOfLast { it is AdsModel }
    // For example, with the last ad at index 5 and gap 4, the first new ad goes to index 10. With
    // no ad present, `position` is used as given.
    val startPosition = lastAdsIndex.takeIf { it != -1 }?.plus(gap + 1) ?: position
    // A start beyond the end inserts nothing. A start equal to the size also inserts nothing,
    // since the loop condition fails at once.
    if (startPosition > this.size) return
    // The size grows with every inserted ad, so it is re-read on each step
    var index = startPosition
    while (index < this.size) {
        this.add(index, adsList.getNext())
        index += gap + 1
    }
}

/**
 * Scrolls only by the part of the child that is hidden below the visible area. A child that is
 * already fully visible causes no scroll.
 */
fun ScrollView.scrollDownTo(destinationChild: View) {
    val hiddenGap = getBottomDistance(destinationChild)
    if (hiddenGap != null) {
        smoothScrollBy(0, hiddenGap)
    }
}

/**
 * Returns how far the child's bottom edge lies below this container's visible bottom, or null when
 * that distance is not positive. For example, a child bottom of 1500 in content coordinates, a
 * height of 1000 and a scrollY of 200 give 300.
 */
fun FrameLayout.getBottomDistance(destinationChild: View): Int? {
    val rect = Rect()
    destinationChild.getDrawingRect(rect)
    // Converts the child's drawing rect into this container's content coordinates, so the scroll
    // offset must still be subtracted.
    this.offsetDescendantRectToMyCoords(destinationChild, rect)
    val bottomDistance = rect.bottom - height - scrollY
    return bottomDistance.takeIf { it > 0 }
}

fun TextView.setLeftDrawableIcon(@DrawableRes iconResId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(
        ContextCompat.getDrawable(context, iconResId),
        null,
        null,
        null
    )
}

/**
 * The left slot keeps R.drawable.ic_empty instead of null, so the TextView still sizes and pads
 * for that drawable's intrinsic bounds.
 */
fun TextView.clearLeftDrawableIcon() {
    setCompoundDrawablesWithIntrinsicBounds(
        ContextCompat.getDrawable(context, R.drawable.ic_empty),
        null,
        null,
        null
    )
}

fun EditText.getCleanText() = text.toString().skipWhitespaces()

/**
 * Collapses runs of spaces into one space and runs of newlines into one newline, then trims. For
 * example, "a   b\n\n\nc " becomes "a b\nc". Tabs are not collapsed.
 */
fun String.skipWhitespaces() = replace(" +".toRegex(), " ").replace("\\n+".toRegex(), "\n").trim()

/**
 * maxSize must not be negative, because substring(0, maxSize) would then throw.
 */
fun String.substringIf(maxSize: Int) = if (length > maxSize) substring(0, maxSize) else this

/**
 * Returns null when either argument is null, and also when the block itself returns null.
 */
fun <T1 : Any, T2 : Any, R : Any> multiLet(p1: T1?, p2: T2?, block: (T1, T2) -> R?): R? {
    return if (p1 != null && p2 != null) block(p1, p2) else null
}

fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, R : Any> multiLet(p1: T1?, p2: T2?, p3: T3?, p4: T4?, block: (T1, T2, T3, T4) -> R?): R? {
    return if (p1 != null && p2 != null && p3 != null && p4 != null) block(p1, p2, p3, p4) else null
}

/**
 * attachToRoot is false. The parent's layout params are applied, but the view is not added, so the
 * caller must add it.
 */
fun ViewGroup.inflate(layoutId: Int): View {
    return LayoutInflater.from(context).inflate(layoutId, this, false)
}

/**
 * By default a hidden view becomes GONE and frees its space. Pass false to use INVISIBLE, which
 * keeps the space.
 */
fun View.visible(visibility: Boolean, invisibilityGone: Boolean = true) {
    this.visibility = if (visibility) {
        View.VISIBLE
    } else {
        if (invisibilityGone) View.GONE else View.INVISIBLE
    }
}

/**
 * Counts only whitespace-separated tokens longer than one character. For example, "a bc def"
 * counts 2. The empty token from leading whitespace is dropped by the same filter.
 */
fun String.wordsCount() = split("\\s+".toRegex()).filter { it.length > 1 }.size

/**
 * Starts the splash screen in a fresh task, clearing the old one, and then ends the current
 * process.
 */
fun Activity.killApp() {
    // The splash activity is chosen by the platform version: SplashActivity below Android 12 (S),
    // NewSplashActivity from S on.
    val clazz = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) SplashActivity::class.java else NewSplashActivity::class.java
    val intent = Intent(this, clazz).addFlags(
        Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK or
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
    )
    // The MAIN action and LAUNCHER category make the intent look like a launcher start.
    if (intent.component != null) {
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
    }
    this.finish()
    startActivity(intent)
    android.os.Process.killProcess(android.os.Process.myPid()) //Just Killed application
    System.exit(10)
}

/**
 * Euclid's algorithm. For example, (15, 10) becomes (10, 5), then (5, 0), giving 5.
 */
fun greatestCommonDenominator(a: Int, b: Int): Int {
    return if (b == 0) a else greatestCommonDenominator(b, a % b)

}

/**
 * Writes a decimal as a reduced fraction. For example, 1.5 becomes "15" over 10, which reduces by
 * 5 to "3/2". A whole value such as 2.0 gives "2/1".
 */
fun toFractionString(value: Float): String {
    var numerator: Int
    var denominator: Int
    // Rounds to five decimal places first, so float noise does not inflate the denominator.
    val newValue: Double = (value * 100000.0).roundToLong() / 100000.0

    // The number of digits after the dot, taken from the string length minus the dot and the
    // integer digits. For "1.5" that is 3 - 1 - 1 = 1, giving a denominator of 10.
    var counter = newValue.toString().length - 1 - newValue.toString().split(".")[0].length
    denominator = Math.pow(10.0, (counter.toDouble())).toFloat().toInt()

    // Dropping the dot gives all digits as one integer over 10^counter.
    numerator = newValue.toString().replace(".", "").toInt()
    // Dividing by the gcd leaves the pair coprime, so the loop body runs at most once.
    while (greatestCommonDenominator(numerator, denominator) != 1) {
        val commonDenominator = greatestCommonDenominator(numerator, denominator)
        numerator /= commonDenominator
        denominator /= commonDenominator
    }
    return "$numerator/$denominator"
}

/**
 * Formats a decimal odds value for the chosen display type. An unknown type gives an empty string.
 */
fun getRateTitle(
    rate: Float,
    rateType: String,
): String = when (rateType) {
    "usa" -> {
        // For American odds, a decimal below 2 becomes a negative line: 1.5 gives -(100 / 0.5) =
        // "-200". A decimal of 2 or more becomes a positive line: 3.0 gives "+200". For
        // "fractional", the profit part is used, so 2.5 gives "3/2".
        if (rate < 2f) {
            "-${(100f / (rate - 1f)).roundToInt()}"
        } else {
            "+${(100 * (rate - 1)).roundToInt()}"
        }
    }

    "euro" -> rate.toString()
    "fractional" -> toFractionString(rate - 1f)
    else -> ""
}

/**
 * Renders the HTML into this TextView, with links shown without underline.
 */
fun TextView.setHtml(content: String) {
    when {
        // Links become clickable only when the content has an href and no in-page "#" anchor.
        // Otherwise the current movementMethod is left as it is.
        content.hasHyperlink() && content.hasInnerHyperlink().not() -> {
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
    val text =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(content)
        }
    // Each URLSpan from the parsed HTML is swapped for a URLSpanNoUnderline over the same range
    // with the same URL.
    val linkifiedText = SpannableString(text)
    val spans = SpannableString(linkifiedText).getSpans(0, linkifiedText.length, URLSpan::class.java)
    for (span in spans) {
        val start = linkifiedText.getSpanStart(span)
        val end = linkifiedText.getSpanEnd(span)
        linkifiedText.removeSpan(span)
        linkifiedText.setSpan(URLSpanNoUnderline(span.url), start, end, 0)
    }
    setText(linkifiedText)
}

/**
 * Upstream work runs on the IO scheduler and results are delivered on the Android main thread. The
 * same pairing is used by every overload below.
 */
fun <T : Any> Observable<T>.subscribeIoObserveMain(): Observable<T> {
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

fun Completable.subscribeIoObserveMain(): Completable {
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

fun <T : Any> Single<T>.subscribeIoObserveMain(): Single<T> {
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

fun <T : Any> Maybe<T>.subscribeIoObserveMain(): Maybe<T> {
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

fun <T : Any> Flowable<T>.subscribeIoObserveMain(): Flowable<T> {
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
/**
 * Converts the chart's bar width from value units into pixels through the left-axis transformer.
 * The x result is then passed to dip and multiplied by 3.
 */
fun BarChart.getBarWidth(): Int {
    val barWidth = (this.data as BarData).barWidth
    val barWidthPixels = this.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(barWidth, 0f)
    return this.dip(barWidthPixels.x.toFloat()) * 3
}

/**
 * A missing extensions entry reads as an empty map. getErrorCode, getNewRate and getBanUntil all
 * read through this map.
 */
fun Error.getExtensions() = (customAttributes["extensions"] as? HashMap<String, *>) ?: HashMap<String, Any?>()

/**
 * Keeps a given exception and otherwise wraps the message in a ServerException, so the result is
 * never null.
 */
fun getServerExceptionIfNull(exception: Throwable?, errorMessage: String): Throwable =
    exception ?: ServerException(errorMessage)

fun Error.getErrorCode(): String? {
    return getExtensions()["code"] as? String
}

/**
 * Only a BigDecimal value is converted. A missing value or any other type gives null.
 */
fun Error.getNewRate(): Float? {
    val rateValue = getExtensions()["new_rate"]
    return (rateValue as? BigDecimal)?.toFloat()
}

/**
 * Reads banInfo.activeUntil as seconds and converts it to milliseconds, for example 90 becomes
 * 90000. The result is null when the map or a BigDecimal value is missing.
 */
fun Error.getBanUntil(): Long? {
    val banInfo = getExtensions()["banInfo"] as? Map<String, Any>
    val timeSeconds = banInfo?.get("activeUntil") as? BigDecimal
    return timeSeconds?.toLong()?.times(1000)
}

/**
 * Maps the server's extensions code to the matching app exception. A missing or unknown code
 * returns null, leaving the fallback to the caller.
 */
fun Error.mapToAppError(): Exception? {
    return when (getErrorCode()) {
        "bet_limit_for_odds" -> BetLimitException()
        "user_is_banned" -> UserBannedException(getBanUntil())
        "forbidden" -> NotAuthException()
        "not_enough_credits" -> NotEnoughCreditsException()
        "match_finished" -> MatchEndedException()
        "match_started" -> MatchStartedException()
        "rate_changed" -> RateChangeException(getNewRate())
        "email_in_use" -> EmailInUseException()
        "invalid_phone_number" -> InvalidPhoneNumberException()
        "phone_not_confirmed" -> PhoneNotConfirmedException()
        "already_exists" -> DuplicateMessageException()
        "invalid_email" -> InvalidEmailException()
        "invalid_password" -> InvalidPasswordException()
        "invalid_code" -> InvalidVerificationCodeException()
        "invalid_email_or_password" -> InvalidEmailOrPasswordException()
        "request_over_limit" -> OverLimitVerificationRequestsException()
        "phone_number_already_exists" -> PhoneNumberExistsException()
        "email_not_confirmed" -> EmailNotConfirmedException()
        else -> null
    }
}

/**
 * An ad counts as available only when it is non-null and not an AdsErrorModel.
 */
fun isAdAvailable(ad: AdsModel?): Boolean = ad != null && ad !is AdsErrorModel

@JvmName("adAvailable")
fun AdsModel?.isAdAvailable(): Boolean = isAdAvailable(this)

/**
 * False for an empty list or when any entry is an AdsErrorModel. Null entries do not make it
 * false.
 */
fun CircularList<out AdsModel?>.isAdsListAvailable(): Boolean {
    if (isEmpty()) return false
    for (ad in this) {
        if (ad is AdsErrorModel) {
            return false
        }
    }
    return true
}

/**
 * Screen width in pixels minus the given paddings. With a null activity the metrics stay 0, so the
 * result is -paddings.
 */
fun getFullWideViewWidth(activity: Activity?, paddings: Int): Int {
    val displayMetrics = DisplayMetrics()
    activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
    return displayMetrics.widthPixels - paddings
}

/**
 * A plain substring check, so "href" anywhere in the text counts, even outside a tag.
 */
fun String.hasHyperlink(): Boolean {
    return contains("href")
}

fun String.hasInnerHyperlink(): Boolean {
    return contains("href=\"#")
}

/**
 * Builds a half-open range. For example, 1f until 2f contains 1f but not 2f.
 */
infix fun Float.until(that: Float): OpenFloatRange {
    return OpenFloatRange(this, that)
}

operator fun OpenFloatRange.contains(value: Float): Boolean {
    return this.from <= value && value < this.to
}

/**
 * Decodes a resource at reduced resolution, with RGB_565 at two bytes per pixel and no alpha.
 */
fun Context.decodeSampledBitmapFromResource(resId: Int): Bitmap {
    // First decode with inJustDecodeBounds=true to check dimensions
    return BitmapFactory.Options().run {
        inJustDecodeBounds = true
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight. The returned
        // bitmap is not used.
        BitmapFactory.decodeResource(resources, resId, this)

        // Calculate inSampleSize
        inSampleSize = calculateInSampleSize(this)

        // Decode bitmap with inSampleSize set
        inJustDecodeBounds = false
        inPreferredConfig = Bitmap.Config.RGB_565
        BitmapFactory.decodeResource(resources, resId, this)
    }
}

/**
 * Reads the bounds from the options filled by the first decode pass, so it must run after that
 * pass.
 */
private fun calculateInSampleSize(options: BitmapFactory.Options): Int {
    // Raw height and width of image
    val size = 256
    val (height: Int, width: Int) = options.run { outHeight to outWidth }
    var inSampleSize = 1

    // For example, 2000x1000 gives halves of 1000x500. Both halves exceed 256 at size 1, so the
    // size doubles to 2. At 2, 250 is not above 256, so the loop stops and returns 2. An image
    // with both sides at most 256 keeps 1.
    if (height > size || width > size) {

        val halfHeight: Int = height / 2
        val halfWidth: Int = width / 2

        // Calculate the largest inSampleSize value that is a power of 2 and keeps both
        // height and width larger than the requested height and width.
        while (halfHeight / inSampleSize > size && halfWidth / inSampleSize > size) {
            inSampleSize *= 2
        }
    }

    return inSampleSize
}

/**
 * Any state not listed falls back to the not-started title.
 */
fun getTitleRes(state: MatchState): Int =
    when (state) {
        MatchState.LIVE -> R.string.status_match_live
        MatchState.NOT_STARTED -> R.string.status_match_not_started
        MatchState.FINISHED -> R.string.status_match_ended
        MatchState.POSTPONED -> R.string.status_match_postponed
        MatchState.CANCELED -> R.string.status_match_cancelled
        else -> R.string.status_match_not_started
    }

/**
 * Only ordinary spaces (U+0020) are replaced with thin spaces. Other whitespace is kept.
 */
fun String.replaceSpaceWithThinSpace(): String {
    return replace(" ", "\u2009")
}

/**
 * Margins passed as null keep their current values. The layout params must be MarginLayoutParams,
 * or the cast throws.
 */
fun View.setMargins(
    left: Int? = null,
    right: Int? = null,
    top: Int? = null,
    bottom: Int? = null
) {

    val params = this.layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(
        left ?: params.leftMargin,
        top ?: params.topMargin,
        right ?: params.rightMargin,
        bottom ?: params.bottomMargin
    )
    // Assigning the params back triggers a new layout with the changed margins.
    this.layoutParams = params
}

/**
 * Both CANCELED and ABANDONED count as canceled.
 */
fun NewMatchStateEnum.isCanceled(): Boolean {
    return this == NewMatchStateEnum.CANCELED || this == NewMatchStateEnum.ABANDONED
}

fun NewMatchStateEnum.isNotStarted(): Boolean {
    return this == NewMatchStateEnum.NOT_STARTED
}

/**
 * DELAYED, START_DELAYED and POSTPONED all count as delayed.
 */
fun NewMatchStateEnum.isDelayed(): Boolean {
    return this == NewMatchStateEnum.DELAYED
            || this == NewMatchStateEnum.START_DELAYED
            || this == NewMatchStateEnum.POSTPONED
}

fun NewMatchStateEnum.isEnded(): Boolean {
    return this == NewMatchStateEnum.ENDED || this == NewMatchStateEnum.CLOSED
}

/**
 * Animates a rotation around the view's center. When the view's rotation property is already 180,
 * both ends are shifted by 180.
 */
fun View.rotateView(fromDegrees: Float, toDegrees: Float) {
    val from = if (rotation == 180f) fromDegrees + 180f else fromDegrees
    val to = if (rotation == 180f) toDegrees + 180f else toDegrees
    val anim = RotateAnimation(
        from,
        to,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
    )
    anim.duration = 400
    anim.repeatCount = 0
    // fillAfter keeps the final frame drawn. The rotation property itself does not change.
    anim.fillAfter = true
    startAnimation(anim)
}

/**
 * Uses getPackageInfo as a presence check, which throws NameNotFoundException for a package it
 * cannot find.
 */
fun Context.isAppInstalledByName(name: String): Boolean {
    return try {
        packageManager.getPackageInfo(name, PackageManager.GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

fun StringBuilder.appendSlash() {
    append("/")
}

fun Context.copyToClipboard(text: String) {
    val clipboard: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("message", text)
    clipboard.setPrimaryClip(clip)
}

/**
 * Wraps around: in a list of 3, the index after 2 is 0. Any index outside the list, including any
 * index in an empty list, throws ArrayIndexOutOfBoundsException.
 */
fun <T> List<T>.nextInfinityIndex(currentPageIndex: Int): Int =
    if (currentPageIndex in 0..this.lastIndex) {
        if (currentPageIndex != this.lastIndex) {
            currentPageIndex + 1
        } else {
            0
        }
    } else {
        throw ArrayIndexOutOfBoundsException()
    }

/**
 * Wraps around: in a list of 3, the index before 0 is 2. Any index outside the list throws.
 */
fun <T> List<T>.previousInfinityIndex(currentPageIndex: Int): Int =
    if (currentPageIndex in 0..this.lastIndex) {
        if (currentPageIndex != 0) {
            currentPageIndex - 1
        } else {
            this.lastIndex
        }
    } else {
        throw ArrayIndexOutOfBoundsException()
    }

/**
 * Groups thousands with a space, for example 1234567 becomes "1 234 567". The other symbols come
 * from the default locale.
 */
fun Long.formatNumberSpaceSeparator() =
    DecimalFormat(
        "###,###.##",
        DecimalFormatSymbols.getInstance()
            .apply { groupingSeparator = ' ' }
    )
        .format(this)

/**
 * Locale.US forces a dot as the decimal separator, for example 3.14159 becomes "3.14".
 */
fun Float.formatTwoDigitsAfterSeparator() = String.format(Locale.US, "%.02f", this)

/**
 * Returns the id of the resource the theme attribute points to. The id is 0 when the attribute
 * does not resolve or holds an inline value.
 */
fun Context.getColorIdFromAttr(@AttrRes colorAttr: Int): Int {
    val colorValue = TypedValue()
    theme.resolveAttribute(colorAttr, colorValue, true)
    return colorValue.resourceId
}

/**
 * Returns the view's x position relative to its window, not to its parent.
 */
fun View.getViewAbsoluteXPosition(): Float {
    val location = IntArray(2)

    getLocationInWindow(location)
    return location.first().toFloat()
}

/**
 * Starts the tint animation only when the requested state differs from isActivated.
 */
fun View.changeActivationStatusIfNeed(enabled: Boolean) {
    if (isActivated != enabled) {
        this.changeActivationWithAnimation(enabled, R.color.clPrimaryMain, R.color.clDisabledMain)
        // isEnabled changes at once, while isActivated only changes when the animation ends.
        this.isEnabled = enabled
    }
}

/**
 * Styles this TextView as a result banner, shows the message, waits 2000 ms, and then fades it out
 * over 1000 ms. The optional callback runs after the fade ends.
 */
fun TextView.showResultToast(postLifeState: ToastResultStateEnum, message: Int, function: (() -> Unit)? = null) {
    this.setBackgroundResource(postLifeState.backgroundRes)
    this.setText(message)
    this.textColorResource(R.color.clCommonWhite)
    this.textSize = 14f
    this.textAlignment = View.TEXT_ALIGNMENT_CENTER
    val padding = this.dip(16)
    this.setPadding(0, padding, 0, padding)

    // Resetting alpha to 1 lets a repeated call show the banner again before the new fade starts.
    this.clearAnimation()
    this.alpha = 1f

    val animation: ViewPropertyAnimator = animate()
    animation.interpolator = LinearInterpolator()
    animation.duration = 1000
    animation.alpha(0f)
    animation.startDelay = 2000
    function?.let { animation.withEndAction { function() } }
    animation.start()
}

fun Throwable.isVerificationException() =
    this is EmailNotConfirmedException || this is PhoneNotConfirmedException

/**
 * Works on a copy of the configuration, so the app's own resources keep their locale.
 */
fun Context.getLocalizedResources(desiredLocale: Locale): Resources {
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(desiredLocale)
    return createConfigurationContext(configuration).resources
}

/**
 * Uses a blend-mode filter that stays compatible across API levels, with whatever mode the caller
 * passes.
 */
fun Drawable.applyColorFilterNotMultiplyMode(
    color: Int,
    blendModeCompat: BlendModeCompat
) {
    colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, blendModeCompat)
}

/**
 * Multiplies the drawable's colors by the given color through a PorterDuff filter.
 */
fun Drawable.applyColorFilterMultiplyMode(color: Int) {
    colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY)
}
