// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; the compiler plugin is not usable):
// layout fragment_forecast_list: the views by id that fragment/forecast/ForecastListFragment call (only those), typed as those calls need.
package kotlinx.android.synthetic.main.fragment_forecast_list

import android.support.design.widget.FloatingActionButton
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.widget.LinearLayout
import com.valvorix.betting.R
import com.valvorix.betting.ui.SupportRecyclerView
import com.valvorix.betting.ui.layout.StatusLayout
import kotlinx.android.synthetic.requireContentView

val Fragment.fbNotAuthRetry: FloatingActionButton get() = requireContentView().findViewById(R.id.fbNotAuthRetry)
val Fragment.llRefresh: SwipeRefreshLayout get() = requireContentView().findViewById(R.id.llRefresh)
val Fragment.ltNotAuth: LinearLayout get() = requireContentView().findViewById(R.id.ltNotAuth)
val Fragment.ltStatus: StatusLayout get() = requireContentView().findViewById(R.id.ltStatus)
val Fragment.rvData: SupportRecyclerView get() = requireContentView().findViewById(R.id.rvData)
