// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; the compiler plugin is not usable):
// layout fragment_statistic: the views by id that fragment/UserStatisticFragment call (only those), typed as those calls need.
package kotlinx.android.synthetic.main.fragment_statistic

import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import com.valvorix.betting.R
import com.valvorix.betting.ui.ContainerLayout
import com.valvorix.betting.ui.layout.StatusLayout
import kotlinx.android.synthetic.requireContentView

val Fragment.llRefresh: SwipeRefreshLayout get() = requireContentView().findViewById(R.id.llRefresh)
val Fragment.ltStatistic: ContainerLayout get() = requireContentView().findViewById(R.id.ltStatistic)
val Fragment.ltStatus: StatusLayout get() = requireContentView().findViewById(R.id.ltStatus)
