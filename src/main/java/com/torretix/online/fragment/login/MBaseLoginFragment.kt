/*
 * Common base for the login cards. It observes the view model's stu LiveData. When a student
 * arrives, it stores the login flag, applies language settings, opens the next activity, finishes
 * the host activity and posts a login event. Subclasses supply changeLoginButtonState, and
 * hasEmpty is provided for their field checks.
 */
package com.torretix.online.fragment.login

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.torretix.online.activity.FirstLoginSettingActivity
import com.torretix.online.activity.MainActivity
import com.torretix.online.bean.model.Student
import com.torretix.online.core.MBaseFragment
import com.torretix.online.ext.login
import com.torretix.online.utils.AppConfig
import com.xuexiang.xutil.app.ActivityUtils
import com.xuexiang.xutil.data.SPUtils
import org.greenrobot.eventbus.EventBus

abstract class MBaseLoginFragment<Binding : ViewBinding> :
    MBaseFragment<Binding>() {
    override val vm: MBaseLoginViewModel by lazy {
        ViewModelProvider(this).get(MBaseLoginViewModel::class.java)
    }

    abstract fun changeLoginButtonState(disabled: Boolean)

    /**
     * The activity class that is passed on depends on the student's common curriculum IDs. An
     * empty list selects FirstLoginSettingActivity; otherwise MainActivity is selected.
     */
    private fun openMainPage(student: Student) {
        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), "isLogin", "true")
        context?.let { AppConfig.settingLang(it) }
        if(student.getCommonCurriculumIds().isEmpty()){
            ActivityUtils.d(FirstLoginSettingActivity::class.java)
        }else {
            ActivityUtils.d(MainActivity::class.java)
        }
        activity?.finish()
        EventBus.getDefault().login()
    }

    fun hasEmpty(vararg str: String): Boolean {
        str.forEach {
            if (it.isEmpty()) {
                return true;
            }
        }
        return false
    }

    override fun initViewModel() {
        super.initViewModel()
        // Earlier observers for this view lifecycle are removed first, so a repeated initViewModel
        // does not register a second observer that would open the next page twice.
        vm.stu.removeObservers(viewLifecycleOwner)
        vm.stu.observe(viewLifecycleOwner, Observer {
            openMainPage(it)
        })
    }
}
