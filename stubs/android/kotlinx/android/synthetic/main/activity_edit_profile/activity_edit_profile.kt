// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; the compiler plugin is not usable):
// layout activity_edit_profile: the views by id that activity/EditProfileActivity call (only those), typed as those calls need.
package kotlinx.android.synthetic.main.activity_edit_profile

import android.app.Activity
import android.support.design.widget.FloatingActionButton
import android.support.v7.widget.Toolbar
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import com.valvorix.betting.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.etAbout: EditText get() = findViewById(R.id.etAbout)
val Activity.etUsername: EditText get() = findViewById(R.id.etUsername)
val Activity.fabPhoto: FloatingActionButton get() = findViewById(R.id.fabPhoto)
val Activity.imgAvatar: ImageView get() = findViewById(R.id.imgAvatar)
val Activity.svParentView: ScrollView get() = findViewById(R.id.svParentView)
