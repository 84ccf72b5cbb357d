// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; the compiler plugin is not usable):
// layout activity_search: the views by id that activity/BaseSearchActivity call (only those), typed as those calls need.
package kotlinx.android.synthetic.main.activity_search

import android.app.Activity
import com.arlib.floatingsearchview.FloatingSearchView
import com.valvorix.betting.R

val Activity.svSearch: FloatingSearchView get() = findViewById(R.id.svSearch)
