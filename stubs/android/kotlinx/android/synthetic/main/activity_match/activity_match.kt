// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; the compiler plugin is not usable):
// layout activity_match: the views by id that activity/MatchActivity call (only those), typed as those calls need.
package kotlinx.android.synthetic.main.activity_match

import android.app.Activity
import android.support.design.widget.AppBarLayout
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.CardView
import android.support.v7.widget.Toolbar
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextSwitcher
import android.widget.TextView
import com.valvorix.betting.R
import com.valvorix.betting.ui.progress.match.CircleProgressBar

/**
 * Each read here calls findViewById again, while Kotlin Android Extensions caches each view it
 * finds per activity, so there repeated reads of one property skip the lookup.
 */
val Activity.appbar: AppBarLayout get() = findViewById(R.id.appbar)
val Activity.cvStatus: CardView get() = findViewById(R.id.cvStatus)
val Activity.imgNotification: ImageView get() = findViewById(R.id.imgNotification)
val Activity.imgTeamAway: ImageView get() = findViewById(R.id.imgTeamAway)
val Activity.imgTeamHome: ImageView get() = findViewById(R.id.imgTeamHome)
val Activity.ltWaitingLive: LinearLayout get() = findViewById(R.id.ltWaitingLive)
val Activity.pager: ViewPager get() = findViewById(R.id.pager)
val Activity.progress: CircleProgressBar get() = findViewById(R.id.progress)
val Activity.tabs: TabLayout get() = findViewById(R.id.tabs)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.txtAwayScore: TextSwitcher get() = findViewById(R.id.txtAwayScore)
val Activity.txtAwayTeam: TextView get() = findViewById(R.id.txtAwayTeam)
val Activity.txtColon: TextView get() = findViewById(R.id.txtColon)
val Activity.txtCountdown: TextView get() = findViewById(R.id.txtCountdown)
val Activity.txtHomeScore: TextSwitcher get() = findViewById(R.id.txtHomeScore)
val Activity.txtHomeTeam: TextView get() = findViewById(R.id.txtHomeTeam)
val Activity.txtInfo: TextView get() = findViewById(R.id.txtInfo)
val Activity.txtTime: TextView get() = findViewById(R.id.txtTime)
val Activity.txtTournament: TextSwitcher get() = findViewById(R.id.txtTournament)
