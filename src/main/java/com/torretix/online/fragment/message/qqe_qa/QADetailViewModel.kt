/*
 * Backs the question-and-answer detail screen. reqData loads one message by qaMessageId into
 * detail. goReply posts a reply and then calls getHttpData again. goUpload sends picked images one
 * by one and reports the uploaded paths over EventBus. openSelectPic checks the image-read
 * permission, then either shows the caller's dialog or launches the system picker, whose result
 * comes back under IMAGES_REQUEST_CODE. qaMessageId must be set, through setQAMessageID or
 * directly, before any request.
 */
package com.torretix.online.fragment.message.qqe_qa

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.torretix.online.bean.ApiQaMessageDetail
import com.torretix.online.core.http.ApiSite
import com.torretix.online.core.http.callback.ICallback
import com.torretix.online.core.http.util.XHttpHttpServiceImpl
import com.torretix.online.event.EventBusBean
import com.torretix.online.fragment.abs.AListBaseViewModel
import com.torretix.online.utils.SettingUtils
import com.xuexiang.xaop.annotation.SingleClick
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog
import org.greenrobot.eventbus.EventBus
import java.io.File

class QADetailViewModel : AListBaseViewModel<ApiQaMessageDetail.RepliesBean>() {

    companion object{
        /**
         * The caller must match this code in onActivityResult to receive the images chosen through
         * openSelectPic.
         */
        const val IMAGES_REQUEST_CODE = 10086
    }

    /**
     * Filled from the network callback with postValue, so the callback thread does not need to be
     * the main thread.
     */
    val detail = MutableLiveData<ApiQaMessageDetail>()

    // 请求参数
    var qaMessageId = ""

    // 回复消息内容
    private var replyMessage = ""


    /**
     * Only preview is read here, as the local file path that goUpload sends.
     */
    class ImageBean {
        var preview = ""
        var path = ""
    }

    // 所有图片都处理完毕后发送已上传图片的路径
    private fun sendReplyEvent(
        count: Int,
        fileList: ArrayList<ImageBean>,
        strings: List<String>
    ) {
        // count includes failed uploads, so the event fires once, when the last callback arrives.
        // With one of three files failing, strings holds two paths when it is posted.
        if (count == fileList.size) {
            hideLoading()
            EventBus.getDefault().post(EventBusBean(strings, "reply_images"))
        }
    }

    fun goReply(msg: String, images: List<String>) {
        replyMessage = msg
        showLoading()
        val param: MutableMap<String, Any> = mutableMapOf()
        // id is sent as the raw string here, while reqData converts it to Int.
        param["id"] = qaMessageId as Any
        param["content"] = msg
        param["sendmail"] = "0"
        param["image_files"] = images
        ApiSite.goQAReply(param, object: ICallback() {

            public override fun onSuccess(json: String) {
                hideLoading()
                // Cleared on any server answer, successful or not, but kept when the request
                // itself fails with an error.
                replyMessage = ""
                if(isSuccess(json)) {
                    EventBus.getDefault().post(EventBusBean(null, "reply_success"))
                    // Requests the data again so the new reply appears.
                    getHttpData()
                }else showError(json)
            }

            public override fun onError(e: Throwable) {
                super.onError(e)
                hideLoading()
            }
        })
    }

    fun goUpload(fileList: ArrayList<ImageBean>) {
        var count = 0
        val strings = ArrayList<String>()
        // Every upload starts at once and callbacks may finish in any order, so strings follows
        // completion order, not list order. An empty list sends no request and posts no event.
        for (k in fileList.indices) {
            val file = File(fileList[k].preview)
            // Loading is shown once per file, but only the final sendReplyEvent call hides it.
            showLoading()
            val url = SettingUtils.getApiURL() + "/api/service/common/temporary_image_file/upload"
            XHttpHttpServiceImpl().uploadFile(true, url, "src:upload", file, object: ICallback() {

                public override fun onSuccess(json: String) {
                    count++
                    if(isSuccess(json)) {
                        val detail = getJson(json).getAsJsonObject("temporary_image_file")
                        val path = detail["path"].asString
                        strings.add(path!!)
                        sendReplyEvent(count, fileList, strings)
                    }else {
                        hideLoading()
                        showError(json)
                        sendReplyEvent(count, fileList, strings)
                    }
                }

                public override fun onError(e: Throwable) {
                    e.printStackTrace()
                    // Network errors also count as finished, so one failed file does not hold back
                    // the event for the rest.
                    sendReplyEvent(++count, fileList, strings)
                }
            })
        }
    }

    @SingleClick
    fun openSelectPic(activity: Activity?, dialog: MaterialDialog.Builder) {
        // TIRAMISU is Android 13; from that version on, reading images needs READ_MEDIA_IMAGES
        // instead of READ_EXTERNAL_STORAGE.
        val selectPicPerm = if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_EXTERNAL_STORAGE else Manifest.permission.READ_MEDIA_IMAGES
        // activity must not be null, since !! throws otherwise. Without the permission, the
        // caller's dialog is shown and no picker opens.
        if (ContextCompat.checkSelfPermission(activity!!, selectPicPerm) != PackageManager.PERMISSION_GRANTED) {
            dialog.show()
        } else {
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "image/*"
            // Lets the user pick several images in one go.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            activity.startActivityForResult(intent, IMAGES_REQUEST_CODE)
        }
    }

    override fun reqData(param: Map<String, String>, t: String?) {
        val paramDetail = mutableMapOf<String,Any>()
        // Without an id there is nothing to load, so no request is sent.
        if(TextUtils.isEmpty(qaMessageId)){
            return
        }
        // qaMessageId must hold digits only, or toInt throws.
        paramDetail["id"]=  qaMessageId.toInt()
        ApiSite.getQADetailData(paramDetail,object :ICallback(){
            override fun onSuccess(json: String) {
                // Failed answers and network errors leave detail unchanged.
                if(isSuccess(json)){
                    val r = getIClass(json, ApiQaMessageDetail::class.java) as ApiQaMessageDetail
                    detail.postValue(r)
                }
            }

            override fun onError(e: Throwable) {

            }
        })
    }

    fun setQAMessageID(id :String){
       qaMessageId = id
    }

}
