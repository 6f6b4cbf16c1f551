/*
 * Drives the screen for raising a new question. Picked images upload one by one to a
 * temporary-file endpoint, and their server paths are posted on EventBus as "reply_images" once
 * every upload has answered. goSend then submits subject, category, content and those paths, and
 * announces success with a "reply_success" event and a toast. Categories are fetched and broadcast
 * as "get_category_success", and openSelectPic either shows a permission dialog or opens the image
 * picker.
 */
package com.torretix.online.fragment.message.qqe_qa

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.torretix.online.R
import com.torretix.online.bean.ApiQaMessageDetail
import com.torretix.online.bean.CategoryBean
import com.torretix.online.core.http.ApiSite
import com.torretix.online.core.http.callback.ICallback
import com.torretix.online.core.http.util.XHttpHttpServiceImpl
import com.torretix.online.event.EventBusBean
import com.torretix.online.fragment.abs.AListBaseViewModel
import com.torretix.online.utils.SettingUtils
import com.torretix.online.utils.ToastUtils
import com.xuexiang.xaop.annotation.SingleClick
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog
import org.greenrobot.eventbus.EventBus
import java.io.File

public class QARaiseModel : AListBaseViewModel<ApiQaMessageDetail.RepliesBean>() {

    /**
     * Holds the subject of the question being sent; it is set when goSend starts and cleared only
     * on a successful reply, so after an error it keeps the last subject.
     */
    private var replyMessage: String = ""
    /**
     * Left empty, so this model requests no list data through it.
     */
    override fun reqData(map: Map<String, String>, url: String?) {
    }

    // Posts the uploaded image paths once every file has finished (success or failure)
    fun sendReplyEvent(
        count: Int,
        fileList: ArrayList<QADetailViewModel.ImageBean>,
        strings: List<String>
    ) {
        // Fires only when count equals the file count: three files post after the third callback,
        // and with two successes and one failure the event carries just two paths, in completion
        // order.
        if (count == fileList.size) {
            hideLoading()
            EventBus.getDefault().post(EventBusBean(strings, "reply_images"))
        }

    }

    fun getCategory() {
        ApiSite.getCategory(object : ICallback() {
            override fun onSuccess(json: String) {
                if (isSuccess(json)) {
                    val bean = Gson().fromJson(json, CategoryBean::class.java)
                    EventBus.getDefault().post(EventBusBean(bean, "get_category_success"))
                } else
                    showError(json)
            }

        })
    }

    /**
     * Images go as a list under image_files in a LinkedHashMap, so keys keep insertion order;
     * loading is hidden on both error and success.
     */
    fun goSend(subject: String, content: String, category_id: String, images: List<String?>) {
        this.replyMessage = subject
        this.showLoading()
        val map = LinkedHashMap<String, Any>()
        map["subject"] = subject
        map["category_id"] = category_id
        map["content"] = content
        map["image_files"] = images
        ApiSite.goQASend(map,object : ICallback() {
            override fun onError(e: Throwable) {
                super.onError(e)
                hideLoading()
            }

            override fun onSuccess(json: String) {
                hideLoading()
                this@QARaiseModel.replyMessage = ""
                if (isSuccess(json)) {
                    EventBus.getDefault().post(EventBusBean(null, "reply_success"))
                    ToastUtils.showLong(R.string.VT_LeaveMsg_Success)
                } else
                    showError(json)
            }
        })
    }

    /**
     * Starts every upload at once; count is shared by all callbacks and each success, failure or
     * error raises it by one, so sendReplyEvent sees it reach fileList.size exactly once. An empty
     * list starts nothing and posts no event.
     */
    fun goUpload(fileList: ArrayList<QADetailViewModel.ImageBean>) {
        var count = 0
        val strings: MutableList<String> = ArrayList()
        for (i in 0 until fileList.size) {
            val imagePath = fileList[i].preview
            val file = File(imagePath)
            showLoading()
            val url = SettingUtils.getApiURL() + "/api/service/common/temporary_image_file/upload"
            XHttpHttpServiceImpl().uploadFile(true,url ,"src:upload",file,object : ICallback(){

                override fun onSuccess(json: String) {
                    count++
                    if (isSuccess(json)) {
                        val asJsonObject =
                            getJson(json).getAsJsonObject("temporary_image_file")
                        // Reads temporary_image_file.path from the reply; this server path, not
                        // the local preview, is what gets collected.
                        val asString = asJsonObject["path"].asString
                        strings.add(asString)
                        sendReplyEvent(count, fileList, strings)
                    } else {
                        hideLoading()
                        showError(json)
                        sendReplyEvent(count, fileList, strings)
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    sendReplyEvent(++count, fileList, strings)
                }
            })
        }
    }

    @SingleClick
    fun openSelectPic(activity: Activity?, dialog: MaterialDialog.Builder) {
            var permission = Manifest.permission.READ_EXTERNAL_STORAGE
            // API 33 and above check READ_MEDIA_IMAGES; older versions check
            // READ_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= 33) permission = Manifest.permission.READ_MEDIA_IMAGES
            if (ContextCompat.checkSelfPermission(
                    activity!!,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) dialog.show()
            else {
                val intent = Intent(Intent.ACTION_PICK)
                intent.type = "image/*"
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                // The picker result returns to the activity with request code 10086, so its result
                // handler must test for that same value; activity cannot be null here because the
                // !! above would already have thrown.
                activity.startActivityForResult(intent, 10086)
            }
    }
}
