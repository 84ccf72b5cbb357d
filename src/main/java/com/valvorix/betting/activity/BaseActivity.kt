/*
 * Common base for the app's activities. Its onCreate injects dependencies, sets the layout each
 * subclass names, and sets the recents-screen task description, in that order. Subclasses supply
 * the layout and the injection through the two abstract methods.
 */
package com.valvorix.betting.activity

import android.app.ActivityManager
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatDelegate

import com.arlib.floatingsearchview.R
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.valvorix.betting.App
import com.valvorix.betting.analytics.screen.ScreenAnalyticsModel
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.listeners.OnAnalyticsListener

abstract class BaseActivity : RxAppCompatActivity(), OnAnalyticsListener {

    companion object {
        /**
         * Runs once when the class is loaded, before any activity instance exists, so vector
         * drawables from resources work in every subclass.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

    private val analytics = HashMap<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes before setContentView, so injected fields are ready for any code the
        // layout setup triggers. A subclass's own onCreate code runs after all three steps.
        injectDependencies(App.graph)
        setContentView(getLayoutResource())
        initTaskDescription()
    }

    private fun initTaskDescription() {
        val bm = BitmapFactory.decodeResource(resources, com.valvorix.betting.R.mipmap.ic_launcher)
        val taskDescription = ActivityManager.TaskDescription(getString(R.string.app_name),
                bm, ContextCompat.getColor(this, com.valvorix.betting.R.color.colorPrimary))
        setTaskDescription(taskDescription)
        bm.recycle()
    }

    /**
     * Builds a new, empty model on each read.
     */
    override val screenAnalytics: ScreenAnalyticsModel get() {
        return ScreenAnalyticsModel()
    }

    protected abstract fun getLayoutResource(): Int

    abstract fun injectDependencies(applicationComponent: ApplicationComponent)

}
