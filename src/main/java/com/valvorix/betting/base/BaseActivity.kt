/*
 * Base for plain AppCompat screens: LocaleManager wraps the base context before creation, then
 * onCreate sets the recents entry and logs a push-open event for push-flagged launch intents.
 * Preferences and analytics are resolved lazily from Koin on first access.
 */
package com.valvorix.betting.base

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.analytics.AnalyticsScreen
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.utils.LocaleManager
import com.valvorix.betting.utils.decodeSampledBitmapFromResource
import com.valvorix.betting.utils.getColorFromRes
import com.valvorix.betting.utils.preference.PreferenceUtils
import org.koin.android.ext.android.inject

abstract class BaseActivity(@LayoutRes layoutRes: Int) : AppCompatActivity(layoutRes), AnalyticsScreen {

    val utils: PreferenceUtils by inject()

    open val analytics: Analytics by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTaskDescription()
        intent?.handleIntent()
    }

    /**
     * Runs before onCreate, so all resource reads here, the task label included, use the wrapped
     * context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleManager.setLocale(newBase))
    }

    override fun applyOverrideConfiguration(configuration: Configuration?) {
        when {
            // On API 21 to 25, when the activity's uiMode equals the application's, the override
            // configuration is dropped without calling super; any other case passes it on.
            Build.VERSION.SDK_INT in 21..25 && resources.configuration.uiMode == applicationContext.resources.configuration.uiMode -> return
            else -> super.applyOverrideConfiguration(configuration)
        }
    }

    private fun Intent.handleIntent() {
        if (getBooleanExtra("from_push", false))
            // A missing type or id is sent as an empty string, with no screen parameters.
            analytics.event(
                event = Event.PUSH_OPEN.applyWithBiParams(
                    getStringExtra("type") ?: "",
                    getStringExtra("id") ?: ""
                ),
                screen = emptyMap()
            )
    }

    private fun initTaskDescription() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            val td = ActivityManager.TaskDescription(
                getString(R.string.app_name),
                R.mipmap.ic_launcher,
                getColorFromRes(R.color.colorPrimary)
            )
            setTaskDescription(td)
        } else {
            // Before API 28 TaskDescription takes a bitmap, so the launcher icon is decoded here
            // instead of passed by id.
            val icon = decodeSampledBitmapFromResource(R.mipmap.ic_launcher)
            val td = ActivityManager.TaskDescription(
                getString(R.string.app_name),
                icon,
                getColorFromRes(R.color.colorPrimary)
            )
            setTaskDescription(td)
            // Recycled only after setTaskDescription has been handed it; a null icon is skipped.
            icon?.recycle()
        }
    }

    companion object {
        /**
         * Runs once, when BaseActivity is first loaded, enabling AppCompat vector drawables from
         * resources process-wide.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }
}
