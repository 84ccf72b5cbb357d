/*
 * Shows one of three legal pages in a WebView, taking the toolbar title and URL from the intent's
 * "type" extra, and hides a loader once the page finishes loading. The navigation icon calls
 * onBackPressed, and a screen event is logged on each resume.
 */
package com.valvorix.betting.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.base.BaseActivity
import com.valvorix.betting.databinding.ActivityTermsConditionsBinding

class TermsRulesActivity : BaseActivity(R.layout.activity_terms_conditions) {

    private val viewBinding: ActivityTermsConditionsBinding by viewBinding(viewBinder = TermsRulesActivityViewBinder(R.id.llRootLayout))

    /**
     * Both fields are set only by the type branch in onCreate and are read right after it, so the
     * intent must carry "terms", "rules" or "policy" before onCreate reaches the toolbar.
     */
    private lateinit var toolbarTitle: String
    private lateinit var pageUrl: String

    companion object {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.getStringExtra("type")?.let {
            when(it) {
                "terms" -> {
                    toolbarTitle = getString(R.string.toolbar_terms_conditions)
                    pageUrl = getString(R.string.terms_condition)
                }
                "rules" -> {
                    toolbarTitle = getString(R.string.toolbar_rules)
                    pageUrl = getString(R.string.rules)
                }
                "policy" -> {
                    toolbarTitle = getString(R.string.toolbar_privacy_policy)
                    pageUrl = getString(R.string.privacy_policy)
                }
            }
        }
        viewBinding.toolbar.apply {
            title = toolbarTitle
            setNavigationOnClickListener { onBackPressed() }
        }
        viewBinding.wvTermsRules.apply {
            webViewClient = object : WebViewClient() {

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // The state check keeps a load that finishes after the activity has stopped
                    // from touching the loader view.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) viewBinding.pbLoader.visibility = View.GONE
                }
            }
            loadUrl(pageUrl)
        }
    }

    /**
     * Logging here rather than in onCreate records the screen again each time the user returns to
     * it.
     */
    override fun onResume() {
        super.onResume()
        analytics.screen(screenAnalytics)
    }

    /**
     * All three page types report the same RULES screen.
     */
    override fun getScreenAnalytics(): Map<String, Any> = Screen.RULES.apply()
}
