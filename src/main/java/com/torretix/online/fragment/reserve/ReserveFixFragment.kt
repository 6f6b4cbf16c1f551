/*
 * Shows the confirmation screen for a fixed lesson reservation built from the ReserveData passed
 * in the arguments. initViews parses it, binds it with the teacher photo and asks ReserveFixVM for
 * the points. The button has the model show its tip dialog, and when the model reports a finished
 * reservation the success page opens. A matching success event on EventBus then closes the hosting
 * activity.
 */
package com.torretix.online.fragment.reserve

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.torretix.online.R
import com.torretix.online.bean.FixReserveOk
import com.torretix.online.bean.ReserveData
import com.torretix.online.core.MBaseFragment
import com.torretix.online.databinding.FragmentReserveFixLessonBinding
import com.torretix.online.event.EventBusBean
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.imageview.ImageLoader
import com.xuexiang.xutil.net.JsonUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class ReserveFixFragment :
    MBaseFragment<FragmentReserveFixLessonBinding>() {

    override val vm: ReserveFixVM by lazy {
        ViewModelProvider(this).get(ReserveFixVM::class.java)
    }

    private fun closeActivity() {
        activity?.finish()
        // Zero animations make the activity close without a transition.
        activity?.overridePendingTransition(0, 0)
    }

    /**
     * Stays null if the argument is missing; then nothing is bound, no points are requested and
     * the button does nothing.
     */
    private var reserveData: ReserveData? = null

    private fun initReserveData() {
        arguments?.getString(pageName)?.let {
            reserveData = Gson().fromJson(it, ReserveData::class.java)
        }
    }

    private fun openReserveOKPage(ok: FixReserveOk, data: ReserveData) {
        val bundle = Bundle()
        bundle.putString("params_key", JsonUtil.b(data))
        bundle.putString("params_fix_order", JsonUtil.b(ok))
        openNewPage(ReserveFixOkPage::class.java, bundle)
    }

    override fun initViews() {
        initReserveData()
        binding?.apply {
            rd = reserveData
            val teacher = reserveData?.teacher
            // Uses imageFile when it is non-empty and otherwise falls back to image_file.
            ImageLoader.get()
                .a(
                    teacherImage,
                    if (TextUtils.isEmpty(teacher?.imageFile)) teacher?.image_file else teacher?.imageFile
                )
        }

        reserveData?.map?.let {
            vm.getFixReservePoints(it)
        }

        initListeners()
    }

    override fun initListeners() {
        binding?.sButton?.setOnClickListener { view ->
            reserveData?.let {
                vm.showDialogTip(view!!, it)
            }
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // Removing earlier observers first keeps a repeated call from registering the same
        // observer twice and opening the success page twice.
        vm.acd.removeObservers(viewLifecycleOwner)
        vm.reserveOK.removeObservers(viewLifecycleOwner)
        vm.acd.observe(viewLifecycleOwner) {
            binding?.crd = it
        }
        vm.reserveOK.observe(viewLifecycleOwner) {
            reserveData?.let { data ->
                openReserveOKPage(it!!, data)
            }
        }
    }

    override fun initTitle(): TitleBar {
        return super.greyTitle()
            .setTitle(R.string.VT_OrderConfirm_ProperTitle)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(ebl: EventBusBean<*>) {
        if (ebl.isFixOrderNew && ebl.isSuccess) {
            closeActivity()
        }
    }

    override fun viewBindingInflate(
        inflater: LayoutInflater,
        container: ViewGroup
    ): FragmentReserveFixLessonBinding {
        // attachToParent is false because the fragment system adds the returned view to container
        // itself.
        return FragmentReserveFixLessonBinding.inflate(inflater, container, false)
    }


}
