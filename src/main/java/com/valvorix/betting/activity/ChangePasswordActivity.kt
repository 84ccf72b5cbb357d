/*
 * Lets a signed-in user set a new password by typing it twice and tapping the save menu item,
 * which sends the session id and new password to the presenter. Text watchers on both fields keep
 * the save item's visibility and the field errors in step with the input. The presenter reports
 * back through the three ChangePasswordView callbacks.
 */
package com.valvorix.betting.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import com.valvorix.betting.App
import com.valvorix.betting.R
import com.valvorix.betting.data.body.UserChangePasswordBody
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.di.subcomponent.user.password.change.ChangeModule
import com.valvorix.betting.model.UserChangePasswordModel
import com.valvorix.betting.presenter.impl.ChangePasswordPresenterImpl
import com.valvorix.betting.view.ChangePasswordView

import kotlinx.android.synthetic.main.activity_change_password.*

class ChangePasswordActivity : BaseActivity(), ChangePasswordView {

    companion object {
        /**
         * Minimum password length. It can be read anywhere but set only inside this class.
         */
        var MIN_NUMBER_OF_CHARACTERS = 6
            private set
    }

    lateinit var presenter: ChangePasswordPresenterImpl

    override fun injectDependencies(applicationComponent: ApplicationComponent) {
        // Builds the subcomponent with this activity and injects the presenter. Runs from
        // BaseActivity.onCreate, before the layout is set.
        applicationComponent.plus(ChangeModule(this)).injectTo(this)
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_change_password
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.inflateMenu(R.menu.save_menu)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // Nothing is sent if no user is stored, the user has no session id, or validation fails.
        // Returning false leaves the click unconsumed.
        toolbar.setOnMenuItemClickListener {
            val user = App.instance.user
            if (user != null) {
                val sessionId = user.sessionId
                if (sessionId != null && isValid()) {
                    val body = UserChangePasswordBody(sessionId, etNewPassword.text.toString())
                    presenter.changePassword(body)
                }
            }
            false
        }
        etNewPassword.addTextChangedListener(textChangeListener)
        etNewPasswordConfirm.addTextChangedListener(textChangeListener)
    }

    override fun onChangePassword(model: UserChangePasswordModel) {

    }

    override fun onInnerError() {

    }

    override fun onChangePasswordConnectionError() {

    }

    private val textChangeListener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        // Runs on every edit of either field, so save visibility and errors update with each
        // keystroke.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            checkFieldsForChanges()
            checkPasswords()
        }
    }

    private fun checkFieldsForChanges() {
        // The save item comes from save_menu, inflated in onCreate, and is shown only while both
        // fields hold text.
        val miSave = toolbar.menu.findItem(R.id.miEdit)
        miSave.isVisible = fieldsNotEmpty()
    }

    private fun fieldsNotEmpty(): Boolean {
        return etNewPassword.text.isNotEmpty() && etNewPasswordConfirm.text.isNotEmpty()
    }

    private fun isValid(): Boolean {
        // The match check runs first and short-circuits. On a mismatch, isPasswordFull is not
        // called and the length error is not set on that pass.
        return isPasswordMatchValid() && isPasswordFull()
    }

    // The confirm field stays disabled until a new password is typed. Both checks also set errors
    // as a side effect: a 4-character password shows the length error, and once both fields are
    // filled a mismatch shows the confirm error. Each error is cleared when its rule passes.
    private fun checkPasswords() {
        tilNewPasswordConfirm.isEnabled = etNewPassword.text.isNotEmpty()
        if (isPasswordFull()) tilNewPassword.error = ""
        if (isPasswordFieldsNotEmpty() && isPasswordMatchValid()) tilNewPasswordConfirm.error = ""
    }

    fun isPasswordFull(): Boolean {
        // Sets the field's error as well as returning the result, so every caller shows the
        // message. For example, "abc" fails because 3 < 6.
        if (etNewPassword.length() < MIN_NUMBER_OF_CHARACTERS) {
            tilNewPassword.error = getString(R.string.six_character)
            return false
        }
        return true
    }

    private fun isPasswordFieldsNotEmpty(): Boolean {
        return etNewPassword.text.isNotEmpty() && etNewPasswordConfirm.text.isNotEmpty()
    }

    private fun isPasswordMatchValid(): Boolean {
        if (etNewPassword.text.toString() != etNewPasswordConfirm.text.toString()) {
            tilNewPasswordConfirm.error = getString(R.string.passwords_not_equal)
            return false
        }
        return true
    }

}
