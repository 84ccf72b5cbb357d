// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; the compiler plugin is not usable):
// layout activity_onboarding: the views by id that activity/OnBoardingActivity call (only those), typed as those calls need.
package kotlinx.android.synthetic.main.activity_onboarding

import android.app.Activity
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextSwitcher
import com.rd.PageIndicatorView
import com.valvorix.betting.R

val Activity.btnOkay: TextSwitcher get() = findViewById(R.id.btnOkay)
val Activity.indicator: PageIndicatorView get() = findViewById(R.id.indicator)
val Activity.pager: ViewPager get() = findViewById(R.id.pager)
val Activity.vShadows: View get() = findViewById(R.id.vShadows)
