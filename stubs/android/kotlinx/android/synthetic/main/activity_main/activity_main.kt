// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; the compiler plugin is not usable):
// layout activity_main: the views by id that activity/MainActivity call (only those), typed as those calls need.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import com.valvorix.betting.R
import it.sephiroth.android.library.bottomnavigation.BottomNavigation

val Activity.bnMenu: BottomNavigation get() = findViewById(R.id.bnMenu)
val Activity.pager: ViewPager get() = findViewById(R.id.pager)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
