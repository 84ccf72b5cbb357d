// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; the compiler plugin is not usable):
// layout layout_followers_data: the views by id that fragment/FollowersListFragment call (only those), typed as those calls need.
package kotlinx.android.synthetic.main.layout_followers_data

import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.widget.LinearLayout
import com.valvorix.betting.R
import com.valvorix.betting.ui.SupportRecyclerView
import com.valvorix.betting.ui.layout.StatusLayout
import kotlinx.android.synthetic.requireContentView

val Fragment.llContainer: LinearLayout get() = requireContentView().findViewById(R.id.llContainer)
val Fragment.llRefresh: SwipeRefreshLayout get() = requireContentView().findViewById(R.id.llRefresh)
val Fragment.ltStatus: StatusLayout get() = requireContentView().findViewById(R.id.ltStatus)
val Fragment.rvData: SupportRecyclerView get() = requireContentView().findViewById(R.id.rvData)
