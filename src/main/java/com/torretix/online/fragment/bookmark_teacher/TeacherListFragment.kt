/*
 * Shows the student's bookmarked teachers in a refreshable list. Each row's action switches
 * between opening the teacher's detail and removing the bookmark. An EventBus Boolean flips two
 * mode flags and redraws the list, and both the row button label and the click handler read those
 * flags. The view model loads data as soon as the view is built, and its data and removeItem
 * LiveData feed the base class's mSuccess and removeItem.
 */
package com.torretix.online.fragment.bookmark_teacher

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torretix.online.R
import com.torretix.online.adapter.base.BroccoliSimpleDelegateAdapter
import com.torretix.online.bean.model.Teacher
import com.torretix.online.databinding.FragmentListBinding
import com.torretix.online.ext.getLAdapter
import com.torretix.online.ext.iTitle
import com.torretix.online.ext.openTeacherDetail
import com.torretix.online.ext.unFavoriteDialogTip
import com.torretix.online.fragment.abs.AListBaseFragment
import com.xuexiang.xaop.annotation.SingleClick
import com.xuexiang.xui.widget.actionbar.TitleBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class TeacherListFragment : AListBaseFragment<Teacher, FragmentListBinding>() {
    override val vm: TeacherListViewModel by lazy {
        ViewModelProvider(this)[TeacherListViewModel::class.java]
    }

    /**
     * Delete mode starts off, and onMessageEvent always sets it to the opposite of
     * showDetailButton.
     */
    private var showDeleteButton = false

    private var showDetailButton = true


    /**
     * Creates the adapter through getLAdapter on first use and reuses it afterwards; the cast
     * assumes getLAdapter returns a BroccoliSimpleDelegateAdapter of Teacher.
     */
    private fun getAdp(): BroccoliSimpleDelegateAdapter<Teacher> {
        if (adapter == null) {
            this.adapter = this.getLAdapter()
        }
        return adapter as BroccoliSimpleDelegateAdapter<Teacher>
    }

    override fun initTitle(): TitleBar = iTitle()

    override fun initView() {
        emptyStringRes = R.string.VT_Mine_MyCollection_NoCollect
        binding?.apply {
            emptyString = R.string.VT_TeacherList_NoTeacher
            refresh = refreshLayout
            statusView = multipleStatusView
            rc = recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                itemAnimator = DefaultItemAnimator()
                adapter = getAdp()
            }
        }

        // Requests data only after the refresh layout, status view and list have been assigned.
        vm.getHttpData()
    }

    override fun initList() = Unit


    override fun initViewModel() {
        super.initViewModel()
        // Clearing this owner's observers first keeps a repeated initViewModel call from stacking
        // a second observer that would deliver each list twice.
        vm.data.removeObservers(viewLifecycleOwner)
        vm.data.observe(viewLifecycleOwner) {
            mSuccess(it)
        }

        vm.removeItem.removeObservers(viewLifecycleOwner)
        vm.removeItem.observe(viewLifecycleOwner) {
            removeItem(it)
        }
    }


    override fun initOther() = Unit


    override fun viewBindingInflate(inflater: LayoutInflater, container: ViewGroup): FragmentListBinding =
        FragmentListBinding.inflate(inflater, container, false)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(b: Boolean?) {
        // A null event returns before refreshUI. True turns on delete mode and hides detail, and
        // false does the reverse.
        b?.run {
            this@TeacherListFragment.showDeleteButton = this
            this@TeacherListFragment.showDetailButton = !this
        } ?: return
        refreshUI()
    }

    @SingleClick
    fun onOpenDetailOrDelete(v: View, teacher: Teacher) {
        // The flags are always set as a complementary pair, so only one of these branches runs per
        // click.
        if (showDeleteButton) {
            unFavoriteDialogTip(teacher)
        }
        if (showDetailButton) {
            openTeacherDetail(teacher)
        }
    }

    /**
     * Labels a row button as delete in delete mode and with the detail tip otherwise, matching
     * what onOpenDetailOrDelete will do.
     */
    fun setItemButtonText(bt: Button) {
        bt.setText(
            getText(
                if (showDeleteButton) {
                    R.string.VT_Mine_MyCollection_Delete
                } else {
                    R.string.VT_TeacherDetail_Tip
                }
            )
        )
    }

}
