// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; the compiler plugin is not usable):
// layout fragment_rating: the views by id that fragment/RatingIntervalFragment (its layout is fragment_rating_interval_old, which holds these ids) call (only those), typed as those calls need.
package kotlinx.android.synthetic.main.fragment_rating

import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.ui.SupportRecyclerView
import com.valvorix.betting.ui.layout.StatusLayout
import kotlinx.android.synthetic.requireContentView

val Fragment.llRefresh: SwipeRefreshLayout get() = requireContentView().findViewById(R.id.llRefresh)
val Fragment.ltBottomUserRating: View get() = requireContentView().findViewById(R.id.ltBottomUserRating)
val Fragment.ltEmpty: LinearLayout get() = requireContentView().findViewById(R.id.ltEmpty)
val Fragment.ltLeft: LinearLayout get() = requireContentView().findViewById(R.id.ltLeft)
val Fragment.ltRight: LinearLayout get() = requireContentView().findViewById(R.id.ltRight)
val Fragment.ltStatus: StatusLayout get() = requireContentView().findViewById(R.id.ltStatus)
val Fragment.ltTopUserRating: View get() = requireContentView().findViewById(R.id.ltTopUserRating)
val Fragment.rvCalendar: RecyclerView get() = requireContentView().findViewById(R.id.rvCalendar)
val Fragment.rvData: SupportRecyclerView get() = requireContentView().findViewById(R.id.rvData)
val Fragment.txtRight: LinearLayout get() = requireContentView().findViewById(R.id.txtRight)
val Fragment.vAdditional: View get() = requireContentView().findViewById(R.id.vAdditional)
