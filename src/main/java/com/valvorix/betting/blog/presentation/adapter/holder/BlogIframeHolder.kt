package com.valvorix.betting.blog.presentation.adapter.holder

import android.webkit.WebViewClient
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.blog.domain.model.BlogIframeModel
import com.valvorix.betting.databinding.ItemBlogContentIframeBinding

class BlogIframeHolder(
    private val binding: ItemBlogContentIframeBinding,
    private var initial: Boolean = true
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.wvContent.run {
            // A plain WebViewClient keeps link navigation inside this WebView instead of opening a
            // browser.
            webViewClient = WebViewClient()
            settings.run {
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
            }
        }
    }

    private var loadedSrc: String? = null

    fun bind(model: BlogIframeModel) {
        // The URL loads on the first bind and when the bound item's URL changes; otherwise binds leave the page as is.
        if (initial || loadedSrc != model.src) {
            binding.wvContent.loadUrl(model.src ?: "")
            loadedSrc = model.src
            initial = false
        }
    }
}
