// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; the compiler plugin is not usable):
// layout activity_followers: the views by id that activity/FollowersActivity call (only those), typed as those calls need.
package kotlinx.android.synthetic.main.activity_followers

import android.app.Activity
import android.support.v7.widget.Toolbar
import com.valvorix.betting.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
