// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; the compiler plugin is not usable):
// layout fragment_top_lines: the views by id that fragment/TopLinesFragment call (only those), typed as those calls need.
package kotlinx.android.synthetic.main.fragment_top_lines

import android.support.v4.app.Fragment
import android.widget.TextView
import com.valvorix.betting.R
import com.valvorix.betting.ui.SupportRecyclerView
import kotlinx.android.synthetic.requireContentView

val Fragment.rvData: SupportRecyclerView get() = requireContentView().findViewById(R.id.rvData)
val Fragment.txtEmpty: TextView get() = requireContentView().findViewById(R.id.txtEmpty)
