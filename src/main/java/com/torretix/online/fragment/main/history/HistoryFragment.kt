/*
 * Extends the lesson list screen with a header stack. getDA chains top, study-race and search
 * adapters ahead of the lesson adapter in one vlayout DelegateAdapter. The rank LiveData from
 * HistoryViewModel refreshes the study-race section. Each lesson row gets reserve-again, report
 * and review handlers. EventBus messages then either mark a reviewed lesson in place or change the
 * curriculum in the teacher schedule dialog, which teacherSchedule holds between the click and the
 * event.
 */
package com.torretix.online.fragment.main.history

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.torretix.online.adapter.base.delegate.SingleDelegateAdapter
import com.torretix.online.bean.model.Curriculum
import com.torretix.online.bean.model.Lesson
import com.torretix.online.bean.model.Teacher
import com.torretix.online.bean.model.TeacherReview
import com.torretix.online.core.http.ApiCache
import com.torretix.online.databinding.AdapterItemLessonHistoryBinding
import com.torretix.online.databinding.FragmentHistoryHeaderBinding
import com.torretix.online.event.EventBusBean
import com.torretix.online.ext.getSearchAdapter
import com.torretix.online.ext.getStudyRaceAdapter
import com.torretix.online.ext.getTopAdapter
import com.torretix.online.ext.iTitle
import com.torretix.online.fragment.schedule.teacher.DialogTeacherSchedule
import com.torretix.online.utils.CustomDialog
import com.xuexiang.xaop.annotation.SingleClick
import com.xuexiang.xui.widget.actionbar.TitleBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class HistoryFragment: LessonListFragment() {

    override val vm: HistoryViewModel by lazy {
        ViewModelProvider(this)[HistoryViewModel::class.java]
    }

    private val studyRaceAdapter: SingleDelegateAdapter by lazy { getStudyRaceAdapter() }
    private val searchAdapter: SingleDelegateAdapter by lazy { getSearchAdapter() }
    private val topAdapter: SingleDelegateAdapter by lazy { getTopAdapter() }

    private var studyRaceView: View? = null
    /**
     * Returns a DelegateAdapter tied to a new VirtualLayoutManager. The recycler view setup only
     * runs when rc is non-null.
     */
    private fun initRecyclerView(
    ): DelegateAdapter {
        // 第一步：设置 VirtualLayoutManager 为 RecyclerView 的布局管理器
        val layoutManager: VirtualLayoutManager? = context?.let { VirtualLayoutManager(it) }
        if(rc!=null){
            rc!!.setLayoutManager(layoutManager)
            // 第二步：设置 RecyclerView 的 RecycledViewPool （可选）
            // 设置 Item 的类型所能复用 View 的数量，在多屏同类布局用该方法可以使只创建第一个屏幕的View，剩余屏幕复用第一个屏幕的View。
            val viewPool = RecyclerView.RecycledViewPool()
            // View type 0 may keep up to 10 recycled views in the pool.
            viewPool.setMaxRecycledViews(0, 10)
            rc!!.setRecycledViewPool(viewPool)
            // With zero change duration and change animations turned off, notifyItemChanged in
            // reviewOK redraws a row without a cross-fade.
            rc!!.getItemAnimator()?.setChangeDuration(0)
            (rc!!.getItemAnimator() as DefaultItemAnimator).supportsChangeAnimations = false
        }
        // 第三步：设置 DelegateAdapter
        return DelegateAdapter(layoutManager)
    }

    /**
     * The order of the addAdapter calls is the on-screen order: top, study race, search, then the
     * lesson rows in adp. Each call builds a new adapter and replaces the one stored in
     * delegateAdapter.
     */
    fun getDA(): DelegateAdapter {
        val delegateAdapter = initRecyclerView()
        delegateAdapter.addAdapter(topAdapter)
        delegateAdapter.addAdapter(studyRaceAdapter)
        delegateAdapter.addAdapter(searchAdapter)
        delegateAdapter.addAdapter(adp)
        this.delegateAdapter = delegateAdapter
        return delegateAdapter
    }

    override fun initList() {
        //skip originalAdapter
    }

    override fun initTitle(): TitleBar {
        return iTitle()
    }

    // 数据流入口
    override fun initViewModel() {
        super.initViewModel()
        // Removing earlier observers first stops a repeated initViewModel call from adding a
        // second observer to the same owner.
        vm.rank.removeObservers(viewLifecycleOwner)
        vm.rank.observe(viewLifecycleOwner) {
            // Only a refresh is triggered; the emitted value is not read here.
            studyRaceAdapter.notifyDataSetChanged()
        }
    }

    override fun itemBindingOther(item: AdapterItemLessonHistoryBinding, l: Lesson) {
        item.reserveAgain.setOnClickListener {
            l.teacher?.run {
                // Fills availableCurriculumCodes from available_curriculum_codes only when the
                // list exists and is empty; a null list is left as it is.
                if(availableCurriculumCodes?.isEmpty() == true){
                    availableCurriculumCodes = this.available_curriculum_codes
                }
            }
            this.reserveAgain(it, l.teacher)
        }
        item.ftlReport.setOnClickListener {
            vm.openFTLReport(it)
        }
        item.reviewView.setOnClickListener {
            goReview(it, l)
        }
    }

    @SingleClick
    fun goReview(v: View, l: Lesson) {
        CustomDialog.showDialogForTeacherReview(l, this, null)
    }

    var teacherSchedule: DialogTeacherSchedule? = null
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(ebl: EventBusBean<*>) {
        // Both checks run on each event, so a review result and a curriculum change are handled
        // independently.
        if (ebl.isLessonReviewOk && ebl.isSuccess) {
            // A bean of another type returns from the whole handler, so the curriculum check below
            // is skipped as well.
            val tr = ebl.bean as? TeacherReview ?: return
            reviewOK(tr)
        }

        // Only applies while reserveAgain has stored a schedule dialog.
        if (ebl.isAgainReserveForTeacherChangeCurriculum && ebl.isSuccess && teacherSchedule!=null) {
            val bean = ebl.bean as? Curriculum ?: return
            val dialog = teacherSchedule?.changeCurriculum(bean)
            // The schedule is shown again only when changeCurriculum returns a dialog that is
            // currently showing.
            if(dialog?.isShowing==true){
                teacherSchedule?.show()
            }
        }
    }

    /**
     * Scans every row by index. Each row whose id equals lesson_id gets can_post_review set to 0,
     * stores the review and is redrawn, and the cached history lesson list is removed. For
     * example, a match at index 2 calls notifyItemChanged(2). refreshUI runs even when no row
     * matched.
     */
    fun reviewOK(tr: TeacherReview) {
        val lessonId = tr.lesson_id
        val adapter = adp
        var ii = 0
        for (o in adapter.data) {
            if (o.id == lessonId) {
                adapter.data[ii].can_post_review = 0
                adapter.data[ii].teacher_review = tr
                adapter.notifyItemChanged(ii)
                //更新缓存
                ApiCache.removeHistoryLessonList()
            }
            ii++
        }
        refreshUI()
    }

    @SingleClick
    fun reserveAgain(view: View?, model: Teacher) {
        // Kept so onMessageEvent can later change its curriculum; each click replaces the previous
        // reference.
        teacherSchedule =  DialogTeacherSchedule(context, this, model)
        teacherSchedule?.show()
    }

    /**
     * Show and hide both store the binding root in studyRaceView. Show makes it visible at full
     * width and height. Hide sets it to GONE with a 0 by 0 size, so it takes no space in the
     * layout.
     */
    fun showStudyRaceView(view: FragmentHistoryHeaderBinding) {
        studyRaceView = view.root
        studyRaceView?.let {
            it.visibility = View.VISIBLE
            it.layoutParams = VirtualLayoutManager.LayoutParams(
                VirtualLayoutManager.LayoutParams.MATCH_PARENT,
                VirtualLayoutManager.LayoutParams.MATCH_PARENT
            )
        }
    }

    fun hideStudyRaceView(view: FragmentHistoryHeaderBinding) {
        studyRaceView = view.root
        studyRaceView?.let {
            it.visibility = View.GONE
            it.layoutParams = VirtualLayoutManager.LayoutParams(
                0,
                0
            )
        }
    }
}
