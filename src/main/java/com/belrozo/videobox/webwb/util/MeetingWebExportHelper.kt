/*
 * Saves a whiteboard export held as a byte array to shared storage and shows a toast with the
 * result. saveFile records the request, passes a permission check unless the meeting service
 * handles the export, then calls startToSaveFile. A PDF goes first to the supplied file-picker
 * launcher, and the caller must hand the returned Uri to processCreateDocUri, which writes the
 * bytes there. Images, and PDFs when no picker activity exists, go through saveFileByCustom, which
 * writes into MediaStore on Android Q and later or into a plain file under external storage before
 * Q. Both write paths clear currentSaveInfo when they finish.
 */
package com.belrozo.videobox.webwb.util

import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.module.api.meeting.IZmMeetingService
import us.zoom.proguard.AppStateManager
import us.zoom.proguard.FilePathUtils
import us.zoom.proguard.Logger
import us.zoom.proguard.ServiceLocator
import us.zoom.proguard.ToastUtil
import us.zoom.proguard.ZmSdkHelper
import us.zoom.uicommon.utils.ZmPermissionUIUtils
import us.zoom.videomeetings.R

/**
 * 导出会议文档涉及能力
 */
object MeetingWebExportHelper {

    const val TAG = "MeetingWebExportHelper"

    const val MIME_TYPE_PDF = "application/pdf"
    const val MIME_TYPE_PNG = "image/png"


    /**
     * Set on every saveFile call and reset to null after a write completes; no code here reads it.
     */
    private var currentSaveInfo: SaveInfo? = null

    @JvmStatic
    fun init() {

    }

    /**
     * Passed to the storage permission check in saveFile, so a caller handling the permission
     * result can match it by this code.
     */
    const val PERMISSION_REQUEST_CODE = 1031

    @JvmStatic
    fun saveFile(
        fragment: Fragment,
        filePickerLauncher: ActivityResultLauncher<String>,
        fileName: String,
        data: ByteArray
    ) {
        // The meeting service may be missing, and a null service counts as "not handled", so the
        // permission check below is used.
        currentSaveInfo = SaveInfo(fileName, data)
        val service = ServiceLocator.getInstance().getService(IZmMeetingService::class.java)
        // When the service reports that it handles the export, the storage permission check is
        // skipped and saving starts at once.
        val handleByBSDK = service?.exportWhiteboardFileBySDK(fragment) ?: false
        if (handleByBSDK) {
            startToSaveFile(fragment, filePickerLauncher, SaveInfo(fileName, data))
        } else {
            // 检查存储权限
            if (ZmPermissionUIUtils.checkStoragePermission(fragment, PERMISSION_REQUEST_CODE)) {
                // If the check returns false, nothing is saved by this call.
                startToSaveFile(fragment, filePickerLauncher, SaveInfo(fileName, data))
            }
        }
    }

    /**
     * Picks the save route from the detected content, not from the file name: PDF bytes go to the
     * picker, anything else is saved as an image.
     */
    @JvmStatic
    fun startToSaveFile(
        fragment: Fragment,
        filePickerLauncher: ActivityResultLauncher<String>,
        saveInfo: SaveInfo
    ) {
        Logger.info(TAG, "startToSaveFile saveInfo=%s", saveInfo)
        if (saveInfo.isPdfFile) {
            try {
                // The file name is only the launcher's input; the bytes are written later by
                // processCreateDocUri once the caller receives the Uri.
                filePickerLauncher.launch(saveInfo.fileName)
            } catch (e: ActivityNotFoundException) {
                Logger.error(TAG, "startToSaveFile activityNotFound, saveInfo=%s", saveInfo)
                // With no activity to handle the picker, the PDF is saved directly into Downloads.
                saveFileByCustom(fragment.activity, saveInfo)
            }
        } else {
            saveFileByCustom(fragment.activity, saveInfo)
        }
    }

    /**
     * 根据外部回调的 Uri 。写入截图文件
     */
    @JvmStatic
    fun processCreateDocUri(activity: FragmentActivity?, info: SaveInfo?, uri: Uri) {
        // A null activity or null info returns silently with no toast; otherwise any exception
        // from the write becomes a failure toast instead of escaping the coroutine.
        if (activity == null) return
        if (info == null) return
        activity.lifecycleScope.launch {
            try {
                savePdfToUri(activity, uri, info)
                showResultToast(saved = true, toDownload = true, success = true)
            } catch (e: Exception) {
                Logger.error(
                    TAG,
                    e,
                    "processCreateDocUri fail" +
                            " fileName=${info.fileName}" +
                            " uri=$uri"
                )
                showResultToast(saved = true, toDownload = true, success = false)
            }
        }
    }

    /**
     * The stream is opened and written on the IO dispatcher; a null stream from the resolver
     * writes nothing and throws nothing.
     */
    private suspend fun savePdfToUri(activity: FragmentActivity, uri: Uri, info: SaveInfo) {
        withContext(Dispatchers.IO) {
            val data = info.data
            // 写入文件
            activity.contentResolver.openOutputStream(uri)?.use { outputStream ->
                outputStream.write(data)
                outputStream.flush()
                Logger.info(
                    TAG,
                    "savePdfToUri success" +
                            " fileName=${info.fileName}" +
                            " uri=$uri"
                )
            }

            // The shared field is reset on the main thread, the thread that saveFile sets it from.
            withContext(Dispatchers.Main) {
                currentSaveInfo = null
            }
        }
    }

    private fun saveFileByCustom(activity: FragmentActivity?, saveInfo: SaveInfo) {
        if (activity == null) return
        // The permission is checked again inside the coroutine; without it the method logs and
        // returns with no toast and leaves currentSaveInfo unchanged.
        activity.lifecycleScope.launch {

            // 检查存储权限
            if (!ZmPermissionUIUtils.hasStoragePermission(activity)) {
                Logger.info(TAG, "saveFileByCustom no permission,return startToSave " +
                        "fileName=${saveInfo.fileName}")
                return@launch
            }

            Logger.info(TAG, "saveFileByCustom start saveFileByCustom $saveInfo")

            try {
                // 保存文件
                if (ZmOsUtils.isAtLeastQ()) {
                    // 设置文件元数据（高于Q）
                    val values = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, saveInfo.fileName)
                        put(MediaStore.MediaColumns.MIME_TYPE, saveInfo.mimeType)
                        put(MediaStore.MediaColumns.RELATIVE_PATH, saveInfo.targetDir)
                        // IS_PENDING=1 keeps the new entry hidden from other apps until it is
                        // reset to 0 after the bytes are written.
                        put(MediaStore.MediaColumns.IS_PENDING, 1)
                        put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis())
                    }
                    // 保存到共享存储
                    val uri = if (saveInfo.isPdfFile) {
                        // insert may return null; the write and the update below then do nothing,
                        // but the success toast is still shown.
                        activity.contentResolver.insert(
                            MediaStore.Downloads.EXTERNAL_CONTENT_URI, values
                        )
                    } else {
                        activity.contentResolver.insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
                        )
                    }
                    // 写入文件
                    withContext(Dispatchers.IO) {
                        uri?.let {
                            activity.contentResolver.openOutputStream(it)?.use { outputStream ->
                                outputStream.write(saveInfo.data)
                                outputStream.flush()
                            }
                        }

                    }
                    // 标记文件已完成
                    values.clear()
                    // Clearing the values first means the update changes only the pending flag and
                    // leaves the other columns as inserted.
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    uri?.let { activity.contentResolver.update(it, values, null, null) }

                } else {
                    // 创建目标文件
                    val directory = File(saveInfo.targetDir)
                    // Before Q targetDir is an absolute path under the external storage root, so
                    // the folders may need creating.
                    if (!directory.exists()) directory.mkdirs()
                    val file = File(directory, saveInfo.fileName)
                    withContext(Dispatchers.IO) {
                        // 写入文件
                        file.outputStream().use { outputStream ->
                            outputStream.write(saveInfo.data)
                            outputStream.flush()
                        }
                    }

                    // The new file is handed to a scan so that other apps can list it; PDFs and
                    // images use different helpers.
                    if (saveInfo.isPdfFile) {
                        FilePathUtils.scanFile(ZmBaseApplication.getAppContext(), file)
                    } else {
                        ZmMimeTypeUtils.scanMediaFile(ZmBaseApplication.getAppContext(), file)
                    }
                }
                Logger.debug(
                    TAG, "saveFileByCustom name=${saveInfo.fileName}," +
                            " saved file successfully"
                )
                showResultToast(saved = false, toDownload = saveInfo.isPdfFile, success = true)
            } catch (e: IOException) {
                // 记录错误并提示用户
                Logger.error(
                    TAG, e, "saveFileByCustom name=${saveInfo.fileName}," +
                            " saved file fail"
                )
                showResultToast(saved = false, toDownload = saveInfo.isPdfFile, success = false)
            }

            currentSaveInfo = null
        }
    }


    private suspend fun showResultToast(saved: Boolean, toDownload: Boolean, success : Boolean) {
        val context = ZmBaseApplication.getAppContext() ?: return
        val saveResultText = if (saved) {
            context.getString(
                if (success) R.string.zm_wb_saved_succ_771868 else R.string.zm_wb_saved_fail_771868
            )
        } else if (toDownload) {
            context.getString(
                if (success) R.string.zm_wb_saved_to_download_succ_771868 else R.string.zm_wb_saved_to_download_fail_771868
            )
        } else {
            context.getString(
                if (success) R.string.zm_mm_msg_saved_to_album else R.string.zm_mm_msg_saved_to_album_failed_102727
            )
        }

        // 切换到主线程显示 Toast
        withContext(Dispatchers.Main) {
            ToastUtil.show(saveResultText)
        }
    }

    /**
     * 要保存的信息
     */
    class SaveInfo(
        val fileName: String,
        val data: ByteArray
    ) {
        // PDF 文件头 "%PDF"
        val isPdfFile by lazy {
            (data.size >= 4) && data.copyOfRange(
                0, 4
            ).contentEquals(byteArrayOf(0x25, 0x50, 0x44, 0x46))
        }
        /**
         * Set when the object is built, so it forces the lazy PDF check at once.
         */
        val mimeType = if (isPdfFile) MIME_TYPE_PDF else MIME_TYPE_PNG
        /**
         * Q+ gives a relative MediaStore path such as "Download"; below Q it becomes, for an
         * image, the external root, a separator, then "DCIM".
         */
        val targetDir by lazy {
            val baseDir = if (!ZmOsUtils.isAtLeastQ()) {
                // 获取外部存储的根目录
                Environment.getExternalStorageDirectory().absolutePath + File.separator
            } else ""
            val localPath = if (isPdfFile) Environment.DIRECTORY_DOWNLOADS else Environment.DIRECTORY_DCIM
            // The stored sub path is appended directly after the standard directory name with no
            // separator; in SDK mode the SDK's sub path follows it. With an empty preference outside
            // SDK mode the result is just "Download" or "DCIM".
            var snapshotPath = localPath + PreferenceUtil.readStringValue(
                "sdk_annotation_snapshot_path", ""
            )
            // In SDK mode the SDK's sub path follows the stored preference value.
            if (AppStateManager.getInstance().isSdkMode()) {
                snapshotPath += ZmSdkHelper.getSubPath()
            }
            baseDir + snapshotPath
        }

        /**
         * Reading targetDir here evaluates the lazy path, including the preference read, the first
         * time the object is logged.
         */
        override fun toString(): String {
            return "fileName=$fileName, " +
                    "targetDir=$targetDir, " +
                    "dateLength=${data.size}"
        }
    }
}
