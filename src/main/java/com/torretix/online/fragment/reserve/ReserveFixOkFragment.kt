/*
 * Shows the success screen after a fixed reservation, reading two JSON strings from a nested
 * arguments bundle and binding the reservation data to the layout. initViews calls initData first,
 * so reserveData and fixReserveOk are filled in before anything is bound. When the screen opens,
 * it posts newFixOrder on the default EventBus and starts a one-second timer that closes the
 * teacher search page through SearchPageTeacherFixFragment.closeActivity. Every exit button closes
 * that page and then finishes the host activity with no transition. The lesson buttons first open
 * LessonDetailFragment for the first lesson and close both pages half a second later.
 */
package com.torretix.online.fragment.reserve

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.torretix.online.R
import com.torretix.online.bean.FixReserveOk
import com.torretix.online.bean.ReserveData
import com.torretix.online.core.MBaseFragment
import com.torretix.online.databinding.FragmentLessonReserveOkBinding
import com.torretix.online.ext.changeHomeTab
import com.torretix.online.ext.newFixOrder
import com.torretix.online.fragment.lesson.LessonDetailFragment
import com.torretix.online.fragment.main.lesson.SearchPageTeacherFixFragment
import com.torretix.online.utils.QCountDownTimer
import com.xuexiang.xaop.annotation.SingleClick
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.imageview.ImageLoader
import com.xuexiang.xutil.net.JsonUtil
import org.greenrobot.eventbus.EventBus

open class ReserveFixOkFragment : MBaseFragment<FragmentLessonReserveOkBinding>() {
    companion object {
        /**
         * Keys inside the nested bundle stored under pageName, and each value is a JSON string
         * that initData parses.
         */
        const val PARAMS_KEY = "params_key"
        const val PARAMS_FIX_ORDER = "params_fix_order"

    }

    /**
     * Created lazily on first access and scoped to this fragment through ViewModelProvider(this).
     */
    override val vm: ReserveFixOkVM by lazy {
        ViewModelProvider(this).get(ReserveFixOkVM::class.java)
    }


    override fun viewBindingInflate(
        inflater: LayoutInflater,
        container: ViewGroup
    ): FragmentLessonReserveOkBinding {
        return FragmentLessonReserveOkBinding.inflate(
            inflater,
            container,
            false
        )
    }

    /**
     * Removing the left icon and the click listener leaves the user with only the on-screen
     * buttons as ways out.
     */
    override fun initTitle(): TitleBar {
        return greyTitle().also {
            it.setTitle(R.string.VT_Order_OrderSuc)
            it.setLeftImageDrawable(null)
            it.setOnClickListener(null)
        }
    }

    /**
     * Both fields stay null when no bundle arrives under pageName, so later reads use safe calls.
     */
    private var reserveData: ReserveData? = null
    private var fixReserveOk: FixReserveOk? = null
    private fun initData() {
        // The arguments hold a bundle nested under pageName rather than flat values.
        val bundle = arguments?.getBundle(pageName)
        if (bundle != null) {
            val key = bundle.getString(PARAMS_KEY)
            val fixReserveOkStr = bundle.getString(PARAMS_FIX_ORDER)
            // Gson returns null for a null string, so a missing key leaves the matching field
            // null.
            reserveData = Gson().fromJson(key, ReserveData::class.java)
            fixReserveOk = Gson().fromJson(fixReserveOkStr, FixReserveOk::class.java)
        }

    }

    override fun initViews() {
        initData()
        binding?.let { b ->
            b.rd = reserveData
            // Prefers imageFile and falls back to image_file when imageFile is null or empty, so
            // imageFile "" with image_file "t.jpg" yields "t.jpg".
            val imgUrl =
                if (TextUtils.isEmpty(reserveData?.teacher?.imageFile)) reserveData?.teacher?.image_file else reserveData?.teacher?.imageFile
            ImageLoader.get().a(b.teacherImage, imgUrl)
        }

        // Close the teacher search page shortly after the order succeeds
        object : QCountDownTimer(1000) {
            override fun onFinish() {
                closeOtherActivity()
            }
        }.start()
        EventBus.getDefault().newFixOrder()
    }

    override fun initListeners() {
        // Besides closing both pages, this button also switches the home screen to tab index 0.
        binding?.goHome?.setOnClickListener {
            closeOtherActivity()
            closeActivity()
            EventBus.getDefault().changeHomeTab(0)
        }

        // Closes the same pages as goHome but leaves the home tab unchanged.
        binding?.goReserve?.setOnClickListener {
            closeOtherActivity()
            closeActivity()
        }

        binding?.lessonView?.setOnClickListener { goLesson(it) }

        binding?.goLesson?.setOnClickListener { goLesson(it) }
    }

    @SingleClick
    fun goLesson(view: View) {
        // Uses only the first lesson in the result, and the value is null when fixReserveOk was
        // never parsed.
        val lesson = fixReserveOk?.getlessons()?.get(0)
        openNewPage(LessonDetailFragment::class.java, LessonDetailFragment.PARAMS_KEY, JsonUtil.b(lesson))
        // The 500 ms delay runs the closing after openNewPage has been called, so the detail page
        // is launched before this activity finishes.
        object : QCountDownTimer(500) {
            override fun onFinish() {
                closeOtherActivity()
                closeActivity()
            }
        }.start()
    }

    private fun closeActivity() {
        val activity = activity
        if (activity != null) {
            activity.finish()
            // Passing 0 for both animations suppresses the exit transition.
            activity.overridePendingTransition(0, 0)
        }
    }

    /**
     * The one-second timer, the buttons and goLesson all call this, so the search page's
     * closeActivity can run more than once per visit.
     */
    private fun closeOtherActivity() {

        SearchPageTeacherFixFragment.closeActivity()
    }
}
