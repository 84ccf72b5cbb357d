/*
 * Moxy-based counterpart of the plain base activity: the locale context is attached first, and
 * onCreate sets the recents-screen label, icon and color before checking the launch intent for a
 * push flag to log. Only analytics is injected, lazily from Koin, and it is open for subclasses to
 * replace.
 */
package com.valvorix.betting.base

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDelegate
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.analytics.AnalyticsScreen
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.utils.LocaleManager
import com.valvorix.betting.utils.decodeSampledBitmapFromResource
import com.valvorix.betting.utils.getColorFromRes
import moxy.MvpAppCompatActivity
import org.koin.android.ext.android.inject

abstract class BaseMvpActivity(@LayoutRes layoutRes: Int) : MvpAppCompatActivity(layoutRes), AnalyticsScreen {

    open val analytics: Analytics by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTaskDescription()
        intent?.handleIntent()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleManager.setLocale(newBase))
    }

    override fun applyOverrideConfiguration(configuration: Configuration?) {
        when {
            // Skips super on API 21 to 25 when the activity and application report the same
            // uiMode; otherwise the configuration override is applied normally.
            Build.VERSION.SDK_INT in 21..25 && resources.configuration.uiMode == applicationContext.resources.configuration.uiMode -> return
            else -> super.applyOverrideConfiguration(configuration)
        }
    }

    private fun Intent.handleIntent() {
        // Only a true from_push extra triggers logging; absent type or id extras are logged as
        // empty strings.
        if (getBooleanExtra("from_push", false))
            analytics.event(
                event = Event.PUSH_OPEN.applyWithBiParams(
                    getStringExtra("type") ?: "",
                    getStringExtra("id") ?: ""
                ),
                screen = emptyMap()
            )
    }

    private fun initTaskDescription() {
        // API 28 and up can take the launcher icon as a resource id, so no bitmap is decoded on
        // that path.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            val td = ActivityManager.TaskDescription(
                getString(R.string.app_name),
                R.mipmap.ic_launcher,
                getColorFromRes(R.color.colorPrimary)
            )
            setTaskDescription(td)
        } else {
            val icon = decodeSampledBitmapFromResource(R.mipmap.ic_launcher)
            val td = ActivityManager.TaskDescription(
                getString(R.string.app_name),
                icon,
                getColorFromRes(R.color.colorPrimary)
            )
            setTaskDescription(td)
            // The decoded bitmap is recycled after being passed to setTaskDescription; null skips
            // it.
            icon?.recycle()
        }
    }

    companion object {
        /**
         * Executed when BaseMvpActivity is first loaded, enabling vector drawables from resources
         * for AppCompat.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }
}
