/*
 * Displays the terms page from a string resource URL in a WebView. The toolbar's back icon acts
 * like the system back button. A progress bar stays visible until the WebView client reports that
 * the page has finished loading, and is then hidden.
 */
package com.valvorix.betting.activity

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.valvorix.betting.R
import com.valvorix.betting.di.ApplicationComponent

class TermsConditionsActivity : BaseActivity() {

    override fun getLayoutResource() = R.layout.activity_terms_conditions

    override fun injectDependencies(applicationComponent: ApplicationComponent) {
    }

    /**
     * The WebViewClient is attached before loadUrl, so the callback that hides the loader is in
     * place for the first load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (findViewById(R.id.toolbar) as Toolbar).title = getString(R.string.old_title_terms)
        (findViewById(R.id.toolbar) as Toolbar).setNavigationIcon(R.drawable.old_ic_back_dark)
        (findViewById(R.id.toolbar) as Toolbar).setNavigationOnClickListener { onBackPressed() }

        (findViewById(R.id.wvTermsConditions) as WebView).webViewClient = object : WebViewClient() {

            // This can fire again when later pages load in the same WebView, and setting GONE
            // again has no further visible effect.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                (findViewById(R.id.pbLoader) as ProgressBar).visibility = View.GONE
            }
        }

        (findViewById(R.id.wvTermsConditions) as WebView).loadUrl(getString(R.string.old_terms_url))
    }
}
