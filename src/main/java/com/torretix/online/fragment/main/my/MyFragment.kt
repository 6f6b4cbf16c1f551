/*
 * Shows the student profile page. It reads the stored student from SettingUtils and sets up
 * bindings and optional menus from AppConfig flags. The title bar is reduced to a settings icon. A
 * pull-to-refresh calls vm.findStudent. The refresh is finished in the EventBus handler, which
 * re-runs initViews when an event with isFindStudent arrives. The certificate count is fetched
 * through the view model and reaches the view through a LiveData observer.
 */
package com.torretix.online.fragment.main.my

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.torretix.online.R
import com.torretix.online.bean.ApiLoginStudent
import com.torretix.online.bean.model.Student
import com.torretix.online.core.MBaseFragment
import com.torretix.online.databinding.FragmentMyBinding
import com.torretix.online.event.EventBusBean
import com.torretix.online.utils.AppConfig
import com.torretix.online.utils.SettingUtils
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.imageview.ImageLoader
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class MyFragment : MBaseFragment<FragmentMyBinding>() {

    override fun viewBindingInflate(
        inflater: LayoutInflater,
        container: ViewGroup,
    ): FragmentMyBinding = FragmentMyBinding.inflate(inflater, container, false)

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider.
     */
    override val vm: MyFragmentViewModel by lazy {
        ViewModelProvider(this)[MyFragmentViewModel::class.java]
    }

    override fun initTitle(): TitleBar {
        // 此页面和其他页面不一样,不需要有title
        // 因此这里只添加 右侧按钮 添加个 设置按钮

        val titleBar = greyTitle()
        // Clears the title, the back icon and its listener, so the inherited grey bar keeps only
        // the added action.
        titleBar.setTitle("")
        titleBar.setLeftImageDrawable(null)
        titleBar.setLeftClickListener(null)
        titleBar.setBackgroundColor(ContextCompat.getColor(titleBar.context, R.color.white))
        titleBar.addAction(createSettingImageAction())
        return titleBar
    }

    private fun createSettingImageAction(): TitleBar.ImageAction {
        return object : TitleBar.ImageAction(R.mipmap.setting_gray) {

            /**
             * Horizontal padding on each side of the settings icon.
             */
            override fun leftPadding(): Int {
                // 左边的padding
                return 10
            }

            override fun rightPadding(): Int {
                // 右边的padding
                return 10
            }

            override fun performAction(view: View) {
                vm.openSettingPage(view)
            }
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // Drops earlier observers on this owner first, so a repeated initViewModel does not add a
        // second setCertificateNum callback.
        vm.certificateNum.removeObservers(viewLifecycleOwner)
        vm.certificateNum.observe(viewLifecycleOwner) {
            setCertificateNum(it)
        }

    }

    /**
     * Runs on the main thread because it touches views. Events without isFindStudent are ignored,
     * and the refresh indicator keeps spinning until a matching event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEventBase(ebl: EventBusBean<ApiLoginStudent>) {
        if (ebl.isFindStudent) {
            initViews()
            binding?.refreshLayout?.finishRefresh()
        }
    }

    private fun setCertificateNum(num:String?){
        // Null or empty leaves the badge as it was, so it is only ever shown here, never hidden.
        if (num.isNullOrEmpty()){
            return
        }
        binding?.let {
            it.tvCurriculumCertificateNum.text = num
            it.vCurriculumCertificateNum.setVisibility(View.VISIBLE)
        }
    }



    override fun initListeners() {
        super.initListeners()
        binding?.refreshLayout?.let {
            // Only pull-down refresh is used; load-more is switched off.
            it.setEnableLoadMore(false)

            it.setOnRefreshListener {
                vm.findStudent()
            }
        }
    }

    override fun initViews() {
        // When no student is stored, nothing is bound and no certificate fetch starts.
        val student = SettingUtils.getStudent()
        student?.let { stu ->
            binding?.let { bind ->
                initStudentImage(stu)
                bind.bean = stu
                bind.vm = vm
                // These menus are only switched to VISIBLE here. Their hidden state must come from
                // the layout, because a later call never hides them again.
                if (AppConfig.canTextBookUrl()) {
                    bind.menuUseTextbook.visibility = View.VISIBLE
                }
                if (AppConfig.isCnMarketSite) {
                    bind.menuUseFtl.visibility = View.VISIBLE
                }
                if (AppConfig.isCnAdultApp()) {
                    bind.shareForCn.visibility = View.VISIBLE
                }

                // Hidden when the site's curriculum list is empty. A null config or list makes the
                // check false, so the else branch runs and hides the menu only for a test-email
                // student.
                if (AppConfig.getSiteConfig()?.getAIGCCurriculum()?.isEmpty() == true) {
                    bind.menuMyAi.visibility = View.GONE
                } else {
                    if (AppConfig.student?.isTestEmail() == true) {
                        bind.menuMyAi.visibility = View.GONE
                    }
                }
            }

            // The count arrives later through the certificateNum observer set in initViewModel.
            if (AppConfig.canShowCertificate()) {
                vm.fetchCertificateNum()
            }

        }

    }

    /**
     * 加载学生头像
     */
    private fun initStudentImage(student: Student) {

        binding?.let {
            val context = context

            // Loads image_file into the head view with the student_icon drawable as placeholder;
            // with no context attached, the placeholder is null.
            ImageLoader.get()
                .c(
                    it.rivHeadPic,
                    student.image_file,
                    context?.let { it1 -> ContextCompat.getDrawable(it1, R.drawable.student_icon) },
                    DiskCacheStrategyEnum.AUTOMATIC,
                    null
                )
        }

    }
}
