package com.torretix.online.fragment.teacher

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.gson.Gson
import com.torretix.online.R
import com.torretix.online.bean.ApiTeacherDetail
import com.torretix.online.bean.model.Teacher
import com.torretix.online.core.MBaseFragment
import com.torretix.online.databinding.FragmentTeacherDetailBinding
import com.torretix.online.event.EventBusBean
import com.xuexiang.xui.widget.actionbar.TitleBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows one teacher's detail page. It decodes the teacher from the arguments JSON, binds it with
 * the view model to the layout, and asks the view model to fetch fresh details. Fetched details
 * come back through setTeacher, and bookmark changes arrive as EventBus events. Each one updates
 * the shared teacher's bookmark flag and reassigns the binding bean so the layout refreshes. If
 * the arguments hold no JSON, teacher stays null and nothing is bound or loaded.
 */
open class TeacherDetailFragment2 : MBaseFragment<FragmentTeacherDetailBinding>() {

    private var teacher: Teacher? = null

    override val vm: TeacherDetailViewModel get() {
        return vmLazy
    }

    /**
     * The view model is created on first access and given this fragment, so its network callbacks
     * can call setTeacher.
     */
    private val vmLazy by lazy { TeacherDetailViewModel(this) }

    // The teacher is passed as JSON under the page name key
    private fun initTeacher() {
        arguments?.apply {
            getString(pageName)?.let {
                teacher = Gson().fromJson(it, Teacher::class.java)
                teacher?.let { t -> vm.loadData(t) }
            }
        }
    }

    override fun initTitle(): TitleBar {
        return super.initTitle().setTitle(R.string.VT_TeacherDetail_Title)
    }

    override fun initViews() {
        // This must run before binding because it fills teacher; it also starts the network load,
        // whose result can arrive after binding.
        initTeacher()
        teacher?.let {
            binding?.bean = it
            binding?.vm = vm
            binding?.ratingBar?.rating = it.rating
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEventBase(ebl: EventBusBean<TeacherDetailViewModel.TeacherFollow>) {
        // Only events flagged as teacher-follow events are handled. ADD_BOOKMARK sets the flag to
        // 1, and any other value sets it to 0.
        if (ebl.isTeacherFollow) {
            if (ebl.bean == TeacherDetailViewModel.TeacherFollow.ADD_BOOKMARK) {
                teacher?.setIsBookMarked(1)
            } else {
                teacher?.setIsBookMarked(0)
            }
            // Reassigning the bean makes the binding re-read the updated bookmark flag.
            binding?.bean = teacher
        }
    }

    fun setTeacher(res: ApiTeacherDetail) {
        // Only the bookmark flag is copied from the fetched details. If teacher is null, nothing
        // changes.
        teacher?.setIsBookMarked(res.isbookmarked)
        binding?.bean = teacher
    }

    override fun viewBindingInflate(
        inflater: LayoutInflater,
        container: ViewGroup
    ): FragmentTeacherDetailBinding {
        return FragmentTeacherDetailBinding.inflate(inflater, container, false)
    }

}
