/*
 * Email and password login card. One text watcher on both fields re-checks the login button after
 * every edit. login reads the two fields and passes them to the view model, whose result the base
 * class observes.
 */
package com.torretix.online.fragment.login

import android.text.Editable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.torretix.online.databinding.FrLoginEmailCardBinding
import com.torretix.online.utils.QTextWatcher

abstract class EmailCardFragment : MBaseLoginFragment<FrLoginEmailCardBinding>() {
    override val vm: EmailCardViewModel by lazy {
        ViewModelProvider(this).get(EmailCardViewModel::class.java)
    }

    override fun initViews() {
        // One watcher instance serves both fields, so an edit to either field re-reads both values
        // together.
        val tw = object : QTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                checkButtonState()
            }
        }
        binding?.textEmail?.addTextChangedListener(tw)
        binding?.textPassword?.addTextChangedListener(tw)
    }

    /**
     * The button is disabled while either field is empty. For example, an email typed with a blank
     * password gives hasEmpty true, so changeLoginButtonState receives true.
     */
    fun checkButtonState() {
        val pw = binding?.textPassword?.text.toString()
        val em = binding?.textEmail?.text.toString()
        changeLoginButtonState(hasEmpty(em, pw))
    }

    /**
     * Nothing happens if the view is not bound. Both values are sent as typed, with no trimming or
     * format check here.
     */
    fun login() {
        binding?.let {
            val username = it.textEmail.text.toString()
            val password = it.textPassword.text.toString()
            vm.login(username, password)
        }
    }

    override fun viewBindingInflate(inflater: LayoutInflater, container: ViewGroup): FrLoginEmailCardBinding {
        return FrLoginEmailCardBinding.inflate(inflater, container, false)
    }
}
