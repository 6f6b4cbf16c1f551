/*
 * Shows the stored student's family members as a list and lets the user switch to one of them
 * after a confirmation dialog. FamilyViewModel posts the list to its data LiveData, which feeds
 * mSuccess. initOther also pushes the stored family straight into the adapter. Confirming the
 * dialog starts findSwitchStudent, and a goBack signal from the view model finishes the hosting
 * activity.
 */
package com.torretix.online.fragment.main.my.family

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torretix.online.R
import com.torretix.online.adapter.base.delegate.SimpleDelegateAdapter
import com.torretix.online.bean.model.Student
import com.torretix.online.databinding.FragmentListBinding
import com.torretix.online.ext.getLAdapter
import com.torretix.online.fragment.abs.AListBaseFragment
import com.torretix.online.utils.SettingUtils
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog
import java.util.LinkedHashMap

open class FamilyFragment : AListBaseFragment<Student.Family, FragmentListBinding>() {

    override fun getEmptyRefreshString(): Int =
        R.string.VT_Mine_NoFamily

    /**
     * Creates the list adapter through getLAdapter on first read and keeps it in the inherited
     * adapter field, so later reads reuse the same instance; the cast assumes getLAdapter returns
     * a SimpleDelegateAdapter.
     */
    private val adp: SimpleDelegateAdapter<Student.Family>
        get() {
            if (adapter == null) adapter = getLAdapter()
            return adapter as SimpleDelegateAdapter<Student.Family>
        }
    override val vm: FamilyViewModel by lazy { ViewModelProvider(this)[FamilyViewModel::class.java] }
    override fun viewBindingInflate(inflater: LayoutInflater, container: ViewGroup): FragmentListBinding {
        return FragmentListBinding.inflate(inflater, container, false)
    }

    override fun initList() {

    }

    override fun initOther() {
        // Reads adapter directly rather than adp, so nothing is refreshed if the adapter has not
        // been created yet; a missing student or family list also leaves the list untouched.
        SettingUtils.getStudent()?.getFamily()?.let { adapter?.refresh(it) }
    }

    override fun initTitle(): TitleBar {
        return greyTitle().apply { setTitle(R.string.VT_Mine_Family) }
    }

    /**
     * Hands the refresh layout, status view and recycler view to the inherited refresh, statusView
     * and rc fields, and reading adp here creates the adapter.
     */
    override fun initView() {
        binding?.apply {
            refresh = refreshLayout
            statusView = multipleStatusView
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                itemAnimator = DefaultItemAnimator()
                adapter = adp
            }
            rc = recyclerView
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // Clearing existing observers first keeps a repeated initViewModel call from registering a
        // second observer, which would run mSuccess or finish twice per update.
        vm.data.removeObservers(viewLifecycleOwner)
        vm.goBack.removeObservers(viewLifecycleOwner)
        vm.data.observe(viewLifecycleOwner) { mSuccess(it) }
        vm.goBack.observe(viewLifecycleOwner) { activity?.finish() }
    }

    var dialog: MaterialDialog? = null

    /**
     * The id goes to the request as a string under family_student_id, so id 42 becomes "42"; a
     * null name shows as "(null)", and no dialog appears when the fragment has no activity.
     */
    fun showSwitchStudentTipsDialog(id: Int, name: String?) {
        val map = LinkedHashMap<String, String>()
        map["family_student_id"] = id.toString()
        dialog = MaterialDialog.Builder(activity ?: return)
                .content("${getString(R.string.VT_Mine_CutFamily)}(${name})")
                .positiveText(R.string.VT_Global_Sure).negativeText(R.string.VT_Global_Cancel)
                .onPositive { dialog, _ ->
                    vm.findSwitchStudent(map)
                    dialog.dismiss()
                }.show()
    }
}
