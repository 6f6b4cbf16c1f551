/*
 * Backs the personal page: the open* handlers take the tapped view and either push a fragment page
 * through the object returned by bf(v) or open a web address with Utils.goWeb in the view's
 * context. Because of the safe call, the page handlers do nothing when bf(v) returns null. Two
 * methods go to the network instead: findStudent asks ApiUtils for the student with
 * CacheMode.FIRST_REMOTE, and fetchCertificateNum loads a count and publishes it through
 * certificateNum for observers. No state is shared between the handlers beyond that LiveData.
 */
package com.torretix.online.fragment.main.my

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.torretix.online.core.MBaseViewModel
import com.torretix.online.core.http.ApiSite
import com.torretix.online.core.http.ApiUtils
import com.torretix.online.core.http.callback.ICallback
import com.torretix.online.fragment.ai.MyAILessonFragmentPage
import com.torretix.online.fragment.bookmark_teacher.TeacherListF
import com.torretix.online.fragment.curriculum.ChangeCurriculumFragmentPage
import com.torretix.online.fragment.fix_order.ListFragmentPage
import com.torretix.online.fragment.main.my.family.FamilyFragmentPage
import com.torretix.online.fragment.main.my.setting.SettingsFragmentPage
import com.torretix.online.fragment.main.my.user.profile.UserProfileFragmentPage
import com.torretix.online.fragment.message.qqe_qa.QARaiseFragmentPage
import com.torretix.online.fragment.my_calendar.CalendarScheduleFragmen
import com.torretix.online.fragment.ticket.TicketListFragmentPage
import com.torretix.online.utils.AppConfig
import com.torretix.online.utils.SettingUtils
import com.torretix.online.utils.Utils
import com.xuexiang.xaop.annotation.SingleClick
import com.xuexiang.xhttp2.cache.model.CacheMode
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView

class MyFragmentViewModel : MBaseViewModel() {


    /**
     * Holds the count string from fetchCertificateNum; it stays empty until a successful response
     * arrives, and failures leave it as it was.
     */
    val certificateNum: MutableLiveData<String> = MutableLiveData()

    fun findStudent() {
        // FIRST_REMOTE tries the network first and falls back to the cache; nothing is returned
        // here, so callers must pick up the result elsewhere.
        ApiUtils.findStudent(CacheMode.FIRST_REMOTE)
    }

    @SingleClick
    fun openAILessonPage(v: View) {
        val f = bf(v)
        f?.openNewPage(MyAILessonFragmentPage::class.java)
    }

    @SingleClick
    fun openBookmarkTeacher(v: View) {
        val f = bf(v)
        f?.openNewPage(TeacherListF::class.java)
    }

    @SingleClick
    fun openCalendarSchedule(v: View) {
        val f = bf(v)
        f?.openNewPage(CalendarScheduleFragmen::class.java)
    }

    @SingleClick
    fun openCertificateLink(v: View) {
        Utils.goWeb(v.context, ApiUtils.getTextbookCertificateUrl())
    }

    @SingleClick
    fun openChangeCurriculum(v: View) {
        val f = bf(v)
        // Unlike the other pages, this one is opened with an extra "Setting" argument set to true.
        f?.openNewPage(ChangeCurriculumFragmentPage::class.java, "Setting", true)
    }

    @SingleClick
    fun openCustomerServiceLink(v: View) {
        // Only a SuperTextView is handled, because its leftString is passed to goWeb along with
        // the link; other views are ignored.
        if (v !is SuperTextView) return
        val stv = v
        Utils.goWeb(stv.context, SettingUtils.getHelp_link(), stv.leftString)
    }

    @SingleClick
    fun openFAQLink(v: View) {
        if (v !is SuperTextView) return
        val f = bf(v)
        f?.openNewPage(QARaiseFragmentPage::class.java)
    }

    // FTL lesson report page
    @SingleClick
    fun openFTLReport(v: View) {
        if (v !is SuperTextView) return
        // A non-empty ftlReportLessonUrl is opened at once; otherwise the address is requested,
        // and it is opened when the callback returns, using the same view's context and
        // leftString.
        if (AppConfig.ftlReportLessonUrl.length > 0) {
            Utils.goWeb(v.context, AppConfig.ftlReportLessonUrl, v.leftString)
        } else {
            ApiUtils.getFtlReportUrl(object : ApiUtils.OnFinshCallBackListener<String> {
                override fun onCallBack(str: String?) {
                    // str may be null here and is passed to goWeb unchanged.
                    Utils.goWeb(v.context, str, v.leftString)
                }
            })
        }
    }

    @SingleClick
    fun openFTlReportLink(v: View) {
        // Delegates so that both handler names behave the same, including the SuperTextView check.
        openFTLReport(v)
    }

    @SingleClick
    fun openFamilyPage(v: View) {
        val f = bf(v)
        f?.openNewPage(FamilyFragmentPage::class.java)
    }

    @SingleClick
    fun openFixOrderPage(v: View) {
        val f = bf(v)
        f?.openNewPage(ListFragmentPage::class.java)
    }

    @SingleClick
    fun openPointLink(v: View) {
        Utils.goWeb(v.context, ApiUtils.getPointListUrl())
    }

    @SingleClick
    fun openSettingPage(v: View) {
        val f = bf(v)
        f?.openNewPage(SettingsFragmentPage::class.java)
    }

    @SingleClick
    fun openShareLink(v: View) {
        Utils.goWeb(v.context, ApiUtils.getShareFriendUrlForCrm())
    }

    @SingleClick
    fun openStoreUrlLink(v: View) {
        Utils.goWeb(v.context, ApiUtils.getStoreUrlForCrm())
    }

    @SingleClick
    fun openTextbookLink(v: View) {
        if (v !is SuperTextView) return
        val stv = v
        // The textbook address comes from AppConfig rather than from ApiUtils like the other
        // links.
        Utils.goWeb(v.getContext(), AppConfig.textBookDownloadUrl, stv.leftString)
    }

    @SingleClick
    fun openTicketLink(v: View) {
        val f = bf(v)
        f?.openNewPage(TicketListFragmentPage::class.java)
    }

    @SingleClick
    fun openUserSettingPage(v: View) {
        val f = bf(v)
        f?.openNewPage(UserProfileFragmentPage::class.java)
    }


    fun fetchCertificateNum() {
        ApiSite.getCertificateNum(object : ICallback() {
            override fun onSuccess(str: String) {
                // Responses that isSuccess rejects are dropped, and certificateNum keeps its old
                // value.
                if (!isSuccess(str)) return
                val j = getJson(str).getAsJsonObject("data")
                // Reads data.count as a string; for example, {"data":{"count":3}} posts "3".
                val num = j["count"].asString
                // postValue accepts the update from the callback's thread, and observers receive
                // it on the main thread.
                certificateNum.postValue(num)
            }

            override fun onError(t: Throwable) {}
        })

    }


}
