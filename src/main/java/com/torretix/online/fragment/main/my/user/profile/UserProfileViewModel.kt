/*
 * Handles the profile page's clicks for one Student. Each picker writes its choice into the
 * in-memory Student and asks the fragment to redraw; nothing reaches the server until
 * clickSelectOk. On save, a picked avatar is uploaded first, and its temporary path is then sent
 * with the other fields through httpUpdateStudent. A successful update stores the returned
 * student, clears the cached lookup and posts an update event. If the language changed, it also
 * logs out and reopens the splash activity.
 */
package com.torretix.online.fragment.main.my.user.profile

import android.net.Uri
import android.view.View
import com.github.dhaval2404.imagepicker.ImagePicker
import com.torretix.online.R
import com.torretix.online.activity.ActSplash
import com.torretix.online.bean.master.Master
import com.torretix.online.bean.model.Student
import com.torretix.online.core.MBaseViewModel
import com.torretix.online.core.http.ApiCache
import com.torretix.online.core.http.ApiKT
import com.torretix.online.core.http.callback.ICallback
import com.torretix.online.core.http.callback.TipCallBack
import com.torretix.online.core.http.util.XHttpHttpServiceImpl
import com.torretix.online.ext.exitLogin
import com.torretix.online.ext.updateStudent
import com.torretix.online.utils.AppConfig
import com.torretix.online.utils.DateUtil
import com.torretix.online.utils.SettingUtils
import com.torretix.online.widget.serach_select_dlalog.SerachSelectDialog
import com.xuexiang.xaop.annotation.SingleClick
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder
import com.xuexiang.xutil.app.ActivityUtils
import com.xuexiang.xutil.file.FileUtils
import com.xuexiang.xutil.tip.ToastUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus

class UserProfileViewModel(val bf: UserProfileFragment) : MBaseViewModel() {

    /**
     * Display names of the selectable languages, kept in the same order as strLang; both are
     * filled only by clickSelectLang, so reading either earlier throws.
     */
    private lateinit var str: List<String>

    private lateinit var strLang : List<String>

    /**
     * Index into str and strLang of the current language choice; it is -1 when the student's
     * language is not in the list.
     */
    private var chooseLang = 0

    /**
     * Server path of the uploaded avatar; null means the picked image has not been uploaded yet,
     * which makes clickSelectOk upload before saving.
     */
    var uploadImageFilePath: String? = null

    /**
     * Keeps the master time zone order so that a label's position maps back to its entry; for
     * example, offset "+08:00" with label "Asia/Shanghai" becomes "( GMT +08:00 ) Asia/Shanghai".
     */
    private fun getTimeZoneDatas(): ArrayList<String> {
        val list = Master.getMasterTimeZone().list
        val s = ArrayList<String>()
        for (bean in list) {
            s.add("( GMT ${bean.offset} ) ${bean.label}")
        }
        return s
    }

    /**
     * Sends only the non-null fields; gender_id is always included as a string, and time_zone is
     * left out for BFC and OF sites, where clickSelectTimeZone also blocks editing.
     */
    private fun httpUpdateStudent(student: Student) {
        bf.showLoading()
        val params = LinkedHashMap<String, String>()
        student.lang?.let { params["lang"] = it }
        student.nickname?.let { params["nickname"] = it }
        student.birthday?.let { params["birthday"] = it }
        params["gender_id"] = student.gender_id.toString()
        if (!student.isBFCSite() && !student.isOFSite()) {
            student.time_zone?.let { params["time_zone"] = it }
        }
        student.default_video_tool?.let { params["video_tool"] = it }
        student.default_video_tool_provider?.let { params["default_video_tool_provider"] = it }

        // An empty path is treated like no image and is not sent.
        uploadImageFilePath?.let {
            if (it.isNotEmpty()) {
                params["image_file"] = it
            }
        }

        ApiKT.updateStudent(
            params,
            object : TipCallBack<Student>() {
                override fun onSuccess(stu: Student) {
                    bf.hideLoading()
                    // Reads the stored language before it is overwritten, so the comparison below
                    // can detect a change made by this save.
                    val lang = SettingUtils.getStudent().lang
                    // With no logged-in student, the method returns here, skipping the toast, the
                    // event and the language check.
                    SettingUtils.getLoginStudent()?.saveStudent(stu) ?: return
                    ApiCache.removeFindStudentCache()
                    ToastUtils.f(bf.getString(R.string.VT_Mine_SaveSuccess))
                    EventBus.getDefault().updateStudent()
                    // An unchanged language ends here; otherwise the user is logged out and the
                    // app restarts from the splash screen so the new language applies.
                    if (lang == stu.lang) return
                    EventBus.getDefault().exitLogin()
                    ActivityUtils.d(ActSplash::class.java)
                }

                override fun onError(e: ApiException) {
                    super.onError(e)
                    bf.hideLoading()
                }
            },
        )
    }

    /**
     * Shows the dialog, sets up its search button and resizes the window with factors 0.9 and 0.9.
     * It returns the builder so that the caller can attach a selection listener.
     */
    private fun openSearchSelectDialog(title: String, content: List<String>): SerachSelectDialog.Builder {
        val builder: SerachSelectDialog.Builder = SerachSelectDialog.Builder(bf.context)
        builder.setListData(content)
        builder.setTitle(title)
        val s = builder.show()
        builder.searchBtnOnClick()
        s.setDialogWindowAttr(0.9, 0.9, bf.activity)
        return builder
    }

    private fun uploadImage(uri: Uri, stu: Student) {
        // The Uri's path is used directly as a file path; if no file is found, the method returns
        // before showing the loading view.
        val file = FileUtils.getFileByPath(uri.path)
        val url = SettingUtils.getApiURL() + "/api/service/common/temporary_image_file/upload"
        if (file == null) return
        bf.showLoading()
        XHttpHttpServiceImpl().uploadFile(false, url, "src:upload", file, object : ICallback() {
            override fun onError(throwable: Throwable) {
                throwable.printStackTrace()
                bf.hideLoading()
            }

            override fun onSuccess(t: String) {
                // Expects a temporary_image_file object with a path in the response. Storing the
                // path before calling httpUpdateStudent makes it sent as image_file and stops a
                // later save from uploading again.
                val jsonObject = getJson(t).getAsJsonObject("temporary_image_file")
                uploadImageFilePath = jsonObject["path"].asString
                httpUpdateStudent(stu)
                bf.hideLoading()
            }
        })
    }

    /**
     * 跳转到绑定手机流程
     */
    @SingleClick
    fun bind(v: View, student: Student) {
        bf.openNewPage(BindMobileFragmentPage::class.java)
    }

    /**
     * 更换邮箱流程
     */
    @SingleClick
    fun changeEmail(v: View, student: Student) {
        bf.openNewPage(BindEmailFragmentPage::class.java)
    }

    /**
     * 更改密码
     */
    @SingleClick
    fun changePassword(v: View, student: Student) {
        bf.openNewPage(UserPasswordFragmentPage::class.java)
    }

    /**
     * 点击更换昵称
     */
    @SingleClick
    fun clickNickname(v: View, stu: Student) {
        bf.nickNameFocus()
    }

    /**
     * 选择生日日期
     */
    @SingleClick
    fun clickSelectBirthday(v: View, student: Student) {
        // Falls back to 2000-01-01 when no birthday is set.
        val calendar = DateUtil.strToCalendar(student.birthday ?: "2000-01-01")
        val pickerView = TimePickerBuilder(v.context) { date, view ->
            val strBirthDay = date.format("yyyy-MM-dd")
            student.birthday = strBirthDay
            bf.refreshStudent(student)
        }.build()
        pickerView.setDate(calendar)
        pickerView.show()
    }

    /**
     * 设置性别
     */
    @SingleClick
    fun clickSelectGender(v: View, student: Student?) {
        student ?: return
        val context = bf.context ?: return
        MaterialDialog.Builder(context)
            .title(R.string.VT_TeacherDetail_Gender)
            .items(R.array.gender)
            .itemsCallback { dialog, itemView, which, text ->
                student.gender = text.toString()
                // The first gender item maps to id 1, and every other item maps to 2.
                student.gender_id = if (which == 0) 1 else 2
                bf.refreshStudent(student)
            }
            .show()
    }

    /**
     * 点击更换语言
     */
    @SingleClick
    fun clickSelectLang(v: View, stu: Student) {
        val canSelectLang = AppConfig.canSelectLang()
        str = canSelectLang.map { it.name.toString() }
        strLang = canSelectLang.map { it.key.toString() }
        // A value of -1 here is passed as the initial selection when the stored language is not
        // selectable.
        chooseLang = strLang.indexOf(stu.lang)
        val context = bf.context ?: return
        MaterialDialog.Builder(context)
            .items(str)
            .positiveText(R.string.QQ_Sure)
            .negativeText(R.string.QQ_Cancle)
            .title(R.string.VT_Mine_PersonMsg_Language)
            .itemsCallbackSingleChoice(chooseLang) { dialog, itemView, which, text ->
                chooseLang = which
                // Changes only the local Student and the label; the value is sent on save, and
                // returning true accepts the choice.
                stu.lang = strLang[which]
                bf.binding?.tvLang?.setRightString(str[chooseLang])
                true
            }
            .show()
    }

    /**
     * 个人中心保存
     */
    @SingleClick
    fun clickSelectOk(v: View, stu: Student) {
        // Uploads only when an image was picked and not yet uploaded; in every other case the
        // profile is saved directly.
        if (bf.mProfileUri != null && uploadImageFilePath == null) {
            val mProfileUri = bf.mProfileUri
            // The fragment property is re-read into a local variable so that the null check can
            // narrow its type.
            if (mProfileUri != null) {
                uploadImage(mProfileUri, stu)
            }
        } else {
            httpUpdateStudent(stu)
        }
    }

    /**
     * 更改学员头像
     */
    @SingleClick
    fun clickSelectStudentImage(v: View, student: Student?) {
        student ?: return
        // Cleared so that the next save uploads the newly picked image instead of reusing the old
        // path.
        uploadImageFilePath = null
        ImagePicker.with(bf)
            .galleryOnly()
            .crop()
            .compress(1024)
            .maxResultSize(1080, 1080)
            .start(bf.GALLERY_IMAGE_REQ_CODE)
    }

    /**
     * 更改时区
     */
    @SingleClick
    fun clickSelectTimeZone(v: View, stu: Student) {
        // BFC and OF site students cannot change their time zone here.
        if (stu.isBFCSite() || stu.isOFSite()) {
            return
        }
        val string = bf.getString(R.string.VT_Regist_Third_TimeZone_Tip)
        val timeZoneList = Master.getMasterTimeZone().list
        val arrayList = getTimeZoneDatas()
        openSearchSelectDialog(string, arrayList)
            .setSelectedListiner {s,_ ->
                bf.binding?.tvTimeZone?.apply {
                    setRightString(s)
                    // Finds the chosen string's position in the generated list, which lines up
                    // with timeZoneList; the label is stored on the student and mirrored into the
                    // view tag.
                    val indexOf = arrayList.indexOf(s)
                    if (indexOf >= 0) {
                        stu.time_zone = timeZoneList[indexOf].label
                        tag = stu.time_zone
                    }
                }
            }
    }

    fun clickSelectVideoTool(v: View, student: Student?) {
        student ?: return
        val context = bf.context ?: return
        MaterialDialog.Builder(context)
            .title(R.string.VT_Mine_PersonMsg_PickClassType)
            .items(R.array.videoTool)
            .itemsCallback { dialog, itemView, which, text ->
                student.default_video_tool = "classroom"
                student.default_video_tool_provider = if (text == "classroom") "" else "4"
                bf.refreshStudent(student)
            }
            .show()
    }

    /**
     * Builds a new formatter on each call, using the device's default locale.
     */
    fun Date.format(pattern: String): String {
        return SimpleDateFormat(pattern, Locale.getDefault()).format(this)
    }

}
