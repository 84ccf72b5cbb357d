// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; the compiler plugin is not usable):
// layout fragment_match_statistic: the views by id that fragment/MatchStatisticFragment call (only those), typed as those calls need.
package kotlinx.android.synthetic.main.fragment_match_statistic

import android.support.v4.app.Fragment
import android.widget.LinearLayout
import com.valvorix.betting.R
import com.valvorix.betting.ui.ContainerLayout
import com.valvorix.betting.ui.layout.StatusLayout
import kotlinx.android.synthetic.requireContentView

val Fragment.llStatus: StatusLayout get() = requireContentView().findViewById(R.id.llStatus)
val Fragment.ltEmpty: LinearLayout get() = requireContentView().findViewById(R.id.ltEmpty)
val Fragment.ltStatistic: ContainerLayout get() = requireContentView().findViewById(R.id.ltStatistic)
