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

    override fun getLayoutResource() = 2130968622

    override fun injectDependencies(applicationComponent: ApplicationComponent) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (findViewById(R.id.toolbar) as Toolbar).title = getString(2131231082)
        (findViewById(R.id.toolbar) as Toolbar).setNavigationIcon(2130837953)
        (findViewById(R.id.toolbar) as Toolbar).setNavigationOnClickListener { onBackPressed() }

        (findViewById(R.id.wvTermsConditions) as WebView).webViewClient = object : WebViewClient() {

            // Fires for each finished page load; the loader is only ever hidden here, never shown
            // again for later navigation inside the WebView.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                (findViewById(R.id.pbLoader) as ProgressBar).visibility = View.GONE
            }
        }

        (findViewById(R.id.wvTermsConditions) as WebView).loadUrl(getString(2131231074))
    }
}
