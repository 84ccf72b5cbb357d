package com.valvorix.betting.activity

import android.os.Bundle
import android.os.Handler

import com.arlib.floatingsearchview.FloatingSearchView
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion
import com.valvorix.betting.R
import com.valvorix.betting.fragment.SearchFragment

import kotlinx.android.synthetic.main.activity_search.*

abstract class BaseSearchActivity : BaseActivity() {

    var text = ""
    val handler = Handler()
    // Searches with whatever text holds when it runs, not the text it held when it was posted.
    val search = Runnable { getSearchFragment()?.newSearch(text) }

    override fun getLayoutResource(): Int {
        return R.layout.activity_search
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set on submit so that the text change that follows it does not start a delayed search
        var isSubmit = false
        svSearch.setOnSearchListener(object : FloatingSearchView.OnSearchListener {
            override fun onSuggestionClicked(searchSuggestion: SearchSuggestion?) {

            }

            override fun onSearchAction(query: String?) {
                isSubmit = true
                // Submitting searches at once and cancels any pending delayed search.
                if (query != null) {
                    handler.removeCallbacks(search)
                    text = query
                    getSearchFragment()?.newSearch(text)
                }
            }
        })
        svSearch.setOnQueryChangeListener(object : FloatingSearchView.OnQueryChangeListener {
            override fun onSearchTextChanged(oldQuery: String?, newQuery: String?) {
                if (!isSubmit) {
                    if (newQuery != null) text = newQuery
                    handler.removeCallbacks(search)
                    // Debounce: each change cancels the pending search and schedules a new one.
                    // Typing "a" then "ab" within 750 ms runs a single search for "ab", 750 ms
                    // after the last change. A null query keeps the previous text but still
                    // reschedules.
                    handler.postDelayed(search, 750)
                } else {
                    isSubmit = false
                }
            }
        })
        svSearch.setOnHomeActionClickListener(object : FloatingSearchView.OnHomeActionClickListener {
            override fun onHomeClicked() {
                onBackPressed()
            }
        })
        // Runs one search 300 ms after opening, using the empty initial text unless the user has
        // already typed.
        handler.postDelayed(search, 300)
    }

    override fun onDestroy() {
        // Drops any pending search so it cannot run after the activity is destroyed.
        handler.removeCallbacks(search)
        super.onDestroy()
    }

    abstract fun getSearchFragment(): SearchFragment?

}
