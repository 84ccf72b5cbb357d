/*
 * Helpers for building explicit intents with typed extras, turning dp and sp into pixels, reading
 * colors from resources and theme attributes, showing toasts, and opening URLs or sharing text.
 * Every createIntent overload ends in the array version, which hands each pair to the private
 * putExtras to be stored by its runtime type. The Fragment variants go through requireContext, so
 * they throw when the fragment is not attached. The @JvmName variants give Java callers plain
 * static names. No state is shared between calls.
 */
package com.valvorix.betting.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.io.Serializable

/**
 * An explicit intent for cls whose extras are the given pairs. A null value is put as a null
 * Serializable, so the key is present and reads back as null.
 */
fun createIntent(activity: Context, cls: Class<*>, params: Array<out Pair<String, Any?>>): Intent =
    Intent(activity, cls).apply { putExtras(params) }

/**
 * A vararg compiles to an array parameter, so without its own JVM name this would clash with the
 * array overload above.
 */
@JvmName("createIntentWithExtras")
fun createIntent(activity: Context, cls: Class<*>, vararg extras: Pair<String, Any?>): Intent =
    createIntent(activity, cls, extras)

/**
 * On the JVM the receiver becomes the first parameter, so this also needs its own name to avoid a
 * clash.
 */
@JvmName("createIntentFrom")
fun Context.createIntent(cls: Class<*>, vararg params: Pair<String, Any?>): Intent =
    createIntent(this, cls, params)

/**
 * The reified T lets callers write createIntent<SomeActivity>("key" to value), taking the class
 * from the type argument.
 */
inline fun <reified T : Any> Context.createIntent(vararg params: Pair<String, Any?>): Intent =
    createIntent(this, T::class.java, params)

/**
 * requireContext throws IllegalStateException when the fragment is not attached.
 */
inline fun <reified T : Any> Fragment.createIntent(vararg params: Pair<String, Any?>): Intent =
    createIntent(requireContext(), T::class.java, params)

/**
 * Parcelable is tried before Serializable, because the readers take such values back with
 * getParcelableExtra.
 */
private fun Intent.putExtras(params: Array<out Pair<String, Any?>>) {
    // The first matching branch wins. For example, a String is both a CharSequence and a
    // Serializable and is stored as a CharSequence, and a Bundle is stored by its own branch
    // before the Parcelable check.
    params.forEach { (key, value) ->
        when (value) {
            // The cast selects the Serializable overload of putExtra, because a bare null would
            // match several overloads.
            null -> putExtra(key, null as Serializable?)
            is Int -> putExtra(key, value)
            is Long -> putExtra(key, value)
            is CharSequence -> putExtra(key, value)
            is Float -> putExtra(key, value)
            is Double -> putExtra(key, value)
            is Char -> putExtra(key, value)
            is Short -> putExtra(key, value)
            is Boolean -> putExtra(key, value)
            is Bundle -> putExtra(key, value)
            is Parcelable -> putExtra(key, value)
            is Serializable -> putExtra(key, value)
            is IntArray -> putExtra(key, value)
            is LongArray -> putExtra(key, value)
            is FloatArray -> putExtra(key, value)
            is DoubleArray -> putExtra(key, value)
            is BooleanArray -> putExtra(key, value)
            else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
        }
    }
}

/**
 * Multiplies by the display density and truncates: 10 dp at density 2.625 gives 26.25, which
 * becomes 26.
 */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

/**
 * The same truncation applies, so 0.5f at density 1.0 gives 0.
 */
fun Context.dip(value: Float): Int = (value * resources.displayMetrics.density).toInt()

fun View.dip(value: Int): Int = context.dip(value)

fun View.dip(value: Float): Int = context.dip(value)

fun Fragment.dip(value: Int): Int = requireContext().dip(value)

/**
 * The three dipOf functions share one JVM name and coexist because their parameter types differ.
 */
@JvmName("dipOf")
fun dip(context: Context, value: Int): Int = context.dip(value)

@JvmName("dipOf")
fun dip(view: View, value: Int): Int = view.dip(value)

@JvmName("dipOf")
fun dip(view: View, value: Float): Int = view.dip(value)

/**
 * scaledDensity includes the user's font scale, so the result grows with the system text size
 * setting.
 */
fun Fragment.sp(value: Int): Int = (value * resources.displayMetrics.scaledDensity).toInt()

/**
 * Dp to px on the system display, e.g. 16.toIntPx.
 */
val Int.toIntPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

fun Context.getColorFromRes(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

fun Fragment.getColorFromRes(@ColorRes colorRes: Int): Int = requireContext().getColorFromRes(colorRes)

@JvmName("getColorFromResOf")
fun getColorFromRes(context: Context, @ColorRes colorRes: Int): Int = context.getColorFromRes(colorRes)

/**
 * The color a theme attribute resolves to, from a color resource or a literal color.
 */
fun Context.getColorFromAttr(@AttrRes colorAttr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(colorAttr, value, true)
    // A non-zero resourceId means the attribute resolved to a color resource, which is loaded by
    // id. Zero means a literal color, held as ARGB in data.
    return if (value.resourceId != 0) getColorFromRes(value.resourceId) else value.data
}

@JvmName("getColorFromAttrOf")
fun getColorFromAttr(context: Context, @AttrRes colorAttr: Int): Int = context.getColorFromAttr(colorAttr)

fun TextView.textColorResource(@ColorRes colorRes: Int) {
    setTextColor(context.getColorFromRes(colorRes))
}

fun TextView.textColorAttribute(@AttrRes colorAttr: Int) {
    setTextColor(context.getColorFromAttr(colorAttr))
}

fun View.setBackgroundColorResource(@ColorRes colorRes: Int) {
    setBackgroundColor(context.getColorFromRes(colorRes))
}

fun View.gone() {
    // Unlike INVISIBLE, GONE also frees the view's space in layout.
    visibility = View.GONE
}

/**
 * Runs block on this view and on every view below it.
 */
fun View.applyRecursively(block: (View) -> Unit) {
    // Visits depth-first in pre-order, so the block sees a group before any of its children.
    block(this)
    if (this is android.view.ViewGroup) {
        for (i in 0 until childCount) {
            getChildAt(i).applyRecursively(block)
        }
    }
}

/**
 * The shown Toast is returned so the caller can cancel it.
 */
fun Context.toast(message: CharSequence): Toast =
    Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

fun Context.toast(@StringRes message: Int): Toast =
    Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

fun Fragment.toast(message: CharSequence): Toast = requireContext().toast(message)

fun Fragment.toast(@StringRes message: Int): Toast = requireContext().toast(message)

@JvmName("toastOf")
fun toast(context: Context, @StringRes message: Int): Toast = context.toast(message)

/**
 * Opens url in a browser, through the app chooser unless forceChooser is false. Returns false when
 * no app can open it.
 */
fun Context.browse(url: String, forceChooser: Boolean = true): Boolean {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    return try {
        // With the chooser, the user picks an app every time and no default is remembered.
        startActivity(if (forceChooser) Intent.createChooser(intent, null) else intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}

fun Fragment.browse(url: String, forceChooser: Boolean = true): Boolean =
    requireContext().browse(url, forceChooser)

/**
 * Offers text to the apps that take plain text.
 */
fun Context.share(text: String): Boolean {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    return try {
        // Unlike browse, this always goes through the chooser.
        startActivity(Intent.createChooser(intent, null))
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}
