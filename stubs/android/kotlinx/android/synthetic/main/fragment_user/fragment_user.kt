// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; the compiler plugin is not usable):
// layout fragment_user: the views by id that fragment/UserFragment call (only those), typed as those calls need.
package kotlinx.android.synthetic.main.fragment_user

import android.support.design.widget.AppBarLayout
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.valvorix.betting.R
import kotlinx.android.synthetic.requireContentView

val Fragment.appbar: AppBarLayout get() = requireContentView().findViewById(R.id.appbar)
val Fragment.btnSubscribe: Button get() = requireContentView().findViewById(R.id.btnSubscribe)
val Fragment.imgAvatar: ImageView get() = requireContentView().findViewById(R.id.imgAvatar)
val Fragment.pager: ViewPager get() = requireContentView().findViewById(R.id.pager)
val Fragment.tabs: TabLayout get() = requireContentView().findViewById(R.id.tabs)
val Fragment.toolbar: Toolbar get() = requireContentView().findViewById(R.id.toolbar)
val Fragment.txtUsername: TextView get() = requireContentView().findViewById(R.id.txtUsername)
val Fragment.txtValue: TextView get() = requireContentView().findViewById(R.id.txtValue)
