/*
 * A FrameLayout that shows error and empty states as child views. It inflates each state view on
 * first use, adds it as a child, and after that only toggles its visibility and rebinds its
 * listeners. A partial connection error is shown as an indefinite Snackbar on the parent instead,
 * if the parent is a ViewGroup.
 */
package com.valvorix.betting.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.valvorix.betting.ConnectionError
import com.valvorix.betting.R
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.getColorFromRes

class StatusLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Created by the first non-snackbar error call and reused afterwards. The layout picked on
     * that first call stays, even if later calls pass a different type or layoutId.
     */
    var connection: View? = null
    private var snackbar: Snackbar? = null
    private var empty: View? = null

    fun hideConnectionError() {
        connection?.apply {
            if (visibility != View.GONE) visibility = View.GONE
        }
        snackbar?.apply {
            if (isShown) dismiss()
        }
    }

    fun showConnectionError(
        type: ConnectionError,
        listener: OnClickListener? = null,
        @LayoutRes layoutId: Int? = null
    ) {
        // A PART error whose parent is not a ViewGroup falls through to the inline view, which
        // resolves to the small layout.
        if (type == ConnectionError.PART && parent is ViewGroup) {
            snackbar = Snackbar.make(
                parent as ViewGroup, R.string.connection_error_snackbar,
                Snackbar.LENGTH_INDEFINITE
            ).setAction(R.string.connection_error_action, listener)
                .setActionTextColor(context.getColorFromRes(R.color.colorActive))
            snackbar?.show()
        } else {
            if (connection == null) {
                connection = inflateLayout(type, layoutId)
                addView(connection)
            }
            connection?.apply {
                if (visibility != View.VISIBLE) visibility = View.VISIBLE
            }
            // Looks up the retry button under two ids so either kind of layout works. A null
            // listener leaves the button without a click action.
            val retry = connection?.findViewById<FloatingActionButton>(R.id.fabEmptyRetry)
                    ?: connection?.findViewById<FloatingActionButton>(R.id.fabRetry)
            retry?.setOnClickListener(listener)
        }
    }

    private fun inflateLayout(type: ConnectionError, @LayoutRes layoutId: Int?): View {
        // An explicit layoutId wins. Otherwise FULL gets the large layout and any other type the
        // small one.
        val resId = layoutId ?: if (type == ConnectionError.FULL) {
            R.layout.layout_connection_error
        } else R.layout.layout_connection_error_small

        // Inflated without a root, so the child gets this FrameLayout's default layout params from
        // addView.
        return LayoutInflater.from(context).inflate(resId, null, false)
    }

    fun showEmptyWithRetry(
        shortText: String,
        fullText: String,
        @DrawableRes drawableId: Int,
        listener: OnClickListener,
        @LayoutRes layoutId: Int
    ) {
        // Inflated only once, from the first layoutId. Texts, icon and listener are refreshed on
        // every call.
        if (empty == null) {
            empty = LayoutInflater.from(context).inflate(layoutId, null, false)
            addView(empty)
        }
        empty?.apply {
            findViewById<TextView>(R.id.txtEmpty)?.text = shortText
            findViewById<TextView>(R.id.txtEmptyInfo)?.text = fullText
            val fab = findViewById<FloatingActionButton>(R.id.fabEmptyRetry)
            fab?.setImageDrawable(ContextCompat.getDrawable(context, drawableId))
            findViewById<FloatingActionButton>(R.id.fabEmptyRetry)?.setOnClickListener(listener)
            visibility = View.VISIBLE
        }

    }

    /**
     * Does nothing before the empty view exists.
     */
    fun hideEmptyWithRetry() {
        if (empty != null) {
            empty?.visibility = View.GONE
        }
    }

    /**
     * Sets only the top padding, converted from dp by dip. It has no effect until the connection
     * view exists.
     */
    fun addConnectionPadding(padding: Int) {
        connection?.setPadding(0, dip(padding), 0, 0)
    }

}
