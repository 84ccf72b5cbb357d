// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; the compiler plugin is not usable):
// layout activity_change_password: the views by id that activity/ChangePasswordActivity call (only those), typed as those calls need.
package kotlinx.android.synthetic.main.activity_change_password

import android.app.Activity
import android.support.v7.widget.Toolbar
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.valvorix.betting.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.etNewPassword: EditText get() = findViewById(R.id.etNewPassword)
val Activity.etNewPasswordConfirm: EditText get() = findViewById(R.id.etNewPasswordConfirm)
val Activity.tilNewPassword: TextInputLayout get() = findViewById(R.id.tilNewPassword)
val Activity.tilNewPasswordConfirm: TextInputLayout get() = findViewById(R.id.tilNewPasswordConfirm)
