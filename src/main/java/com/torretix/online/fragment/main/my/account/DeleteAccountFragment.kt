/*
 * Runs a pre-delete check of the account and enables the confirm button only when nothing blocks
 * deletion. initViews starts checkLesson, which counts open lessons; after a two-second pause it
 * marks any it found and asks ApiUtils for a fresh student. The student arrives as a find-student
 * event in onMessageEvent, which hands it to checkSubscription. Its timers mark an active
 * subscription at two seconds and active tickets at four, and the later timer calls checkAll.
 * Findings collect in flags, and checkAll turns them into the final icon and button state.
 */
package com.torretix.online.fragment.main.my.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torretix.online.R
import com.torretix.online.bean.ApiListLesson
import com.torretix.online.bean.model.Student
import com.torretix.online.core.MBaseFragment
import com.torretix.online.core.http.ApiKT
import com.torretix.online.core.http.ApiUtils
import com.torretix.online.core.http.callback.TipCallBack
import com.torretix.online.databinding.FragmentManageAccountDeleteAccountCheckBinding
import com.torretix.online.event.EventBusBean
import com.torretix.online.utils.QCountDownTimer
import com.torretix.online.utils.SettingUtils
import com.xuexiang.xhttp2.cache.model.CacheMode
import com.xuexiang.xui.widget.actionbar.TitleBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class DeleteAccountFragment : MBaseFragment<FragmentManageAccountDeleteAccountCheckBinding>() {
    /**
     * Holds one set of findings per fragment instance; the show* methods set the flags and
     * checkAll reads them, so each flag must be set before checkAll runs.
     */
    private var flags: Flags = Flags()

    /**
     * Shows exactly one of the two buttons: btnSure when showBt1 is true, and btnSureDis
     * otherwise.
     */
    private fun changLoginBt(showBt1: Boolean) {
        binding?.let {
            it.btnSure.visibility = if (showBt1) View.VISIBLE else View.GONE
            it.btnSureDis.visibility = if (showBt1) View.GONE else View.VISIBLE
        }

    }

    fun checkAll() {
        // Any single finding blocks deletion; for example, lessonFlag true with the other two
        // false still gives the error icon and the disabled button.
        val hasData = flags.lessonFlag || flags.subscriptionFlag || flags.ticketFlag
        binding?.let { b ->
            b.checkOk1.visibility = View.VISIBLE
            b.checkOk1.setImageResource(if (hasData) R.drawable.error else R.drawable.ok)
            // Hides bar1 once the result is known.
            b.bar1.visibility = View.GONE
            changLoginBt(!hasData)
        }
    }

    private fun checkLesson() {
        val map = mutableMapOf<String, String>()
        map["status_ids"] = "1,2"
        map["page"] = "1"
        // Only pager.total is used, so a single row from the first page is enough.
        map["limit"] = "1"
        ApiKT.getLessonList("lessonKey", map, CacheMode.ONLY_REMOTE, object : TipCallBack<ApiListLesson>() {
            override fun onSuccess(lesson: ApiListLesson?) {
                // A missing pager or total counts as zero lessons.
                val total = lesson?.pager?.total?.toInt() ?: 0
                object : QCountDownTimer(2000) {
                    override fun onFinish() {
                        if (total > 0) {
                            showHasLessonView()
                        }
                        // The student request is sent only after the lesson result is recorded, so
                        // the subscription and ticket checks it leads to come after
                        // showHasLessonView.
                        ApiUtils.findStudent(CacheMode.ONLY_REMOTE)
                    }
                }.start()
            }

        })
    }

    private fun checkSubscription(student: Student?) {
        // Without a student the method returns at once and starts no timers.
        student?: return
        val hasSub = student.has_active_subscription

        object : QCountDownTimer(2000) {
            override fun onFinish() {
                // Only the value 1 counts as an active subscription; the same rule applies to
                // tickets below.
                if (hasSub == 1) {
                    showSubscriptionView()
                }
            }
        }.start()


        // Both timers start at the same moment, so this four-second one fires after the two-second
        // one, and subscriptionFlag is already set when checkAll reads it.
        object : QCountDownTimer(4000) {
            override fun onFinish() {
                val hasTik = student.has_active_tickets
                if (hasTik == 1) {
                    showTicketView()
                }
                checkAll()
            }
        }.start()


    }


    fun showHasLessonView() {
        flags.lessonFlag = true
        binding?.let { b ->
            b.lCheckView2.visibility = View.VISIBLE
            b.checkText2.text = activity?.getString(R.string.VT_Account_Manage_HaveLesson)
        }
    }

    fun showSubscriptionView() {
        flags.subscriptionFlag = true
        binding?.let { b ->
            b.lCheckView3.visibility = View.VISIBLE
            b.checkText3.text = activity?.getString(R.string.VT_Account_Delete_HavePlan_Unfinished)
        }
    }

    fun showTicketView() {
        flags.ticketFlag = true
        binding?.let { b ->
            b.lCheckView4.visibility = View.VISIBLE
            b.checkText4.text = activity?.getString(R.string.VT_Account_Delete_HaveTickets_Unfinished)
        }

    }

    override fun initTitle(): TitleBar {
        return super.initTitle().setTitle(R.string.VT_Account_Manage_Delete)
    }

    override fun initViews() {
        binding?.let { b ->

            b.btnSure.setOnClickListener {
                // btnSure is visible only when checkAll found nothing, so this page opens only
                // after a clean check.
                openPage(VerificationDeleteAccountFragmentPage::class.java)
            }

            b.btnCancel.setOnClickListener {
                activity?.finish()
            }


        }

        checkLesson()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(ebl: EventBusBean<*>) {
        // Reacts only to successful find-student events, such as the reply to the request made in
        // checkLesson; the student is read back from SettingUtils, not from the event.
        if (ebl.isFindStudent && ebl.isSuccess) {
            checkSubscription(SettingUtils.getStudent())
        }
    }

    override fun viewBindingInflate(inflater: LayoutInflater, container: ViewGroup): FragmentManageAccountDeleteAccountCheckBinding {
        return FragmentManageAccountDeleteAccountCheckBinding.inflate(inflater, container, false)
    }

   inner class Flags() {
        var lessonFlag = false
        var subscriptionFlag = false
        var ticketFlag = false
    }
}
