/*
 * Writes a byte array to shared external storage, either into a document the user picks through a
 * launcher or directly into the public DCIM or Downloads area. An Info value fixes the bytes, the
 * MIME kind (given or sniffed from the header), the file name and the target folder. The caller
 * first calls setCallback, which checks storage permission and starts the save when it is held.
 * Otherwise onPermissionResult with the matching request code starts it, at most once per instance
 * because of permissionRequested. Images always skip the launcher and go to defaultAction, which
 * uses MediaStore on Q and later or a plain file write below it, then reports through the
 * callback.
 */
package us.zoom.hybrid

import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.MainThread
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.proguard.FilePathUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.ToastUtil
import us.zoom.uicommon.utils.ZmPermissionUIUtils
import us.zoom.videomeetings.R

class SaverExternal(private val fragment: Fragment, private val info: Info) {

    companion object {
        const val TAG = "SaverFactory"
        const val STORAGE_REQUEST_CODE = 4113

        /**
         * Returns PDF only when there are at least four bytes and they match the header; anything
         * shorter or different is treated as JPG, so PNG or JPEG bytes are never detected here.
         */
        fun detectFromBytes(data: ByteArray): MIME {
            // 检查PDF文件头 (%PDF)
            val pdfHeader = byteArrayOf(0x25, 0x50, 0x44, 0x46)
            if (data.size >= 4 && data.sliceArray(0..3).contentEquals(pdfHeader)) {
                return MIME.PDF
            }
            return MIME.JPG
        }
    }


    /**
     * 用于描述保存文件类型的枚举
     */
    enum class MIME(val format: String, val preSuffix: String, val lastSuffix: String) {
        PDF("application/pdf", "PDF_", ".pdf"), JPG("image/jpg", "IMG_", ".jpg"), PNG(
            "image/png", "IMG_", ".png"
        ),
        JPEG("image/jpeg", "IMG_", ".jpeg");

        companion object {
            /**
             * Exact string match only: "image/jpg" gives JPG and "image/jpeg" gives JPEG, while
             * any other string, including one differing only in case, falls back to JPG.
             */
            fun fromFormat(format: String): MIME {
                return when (format) {
                    PDF.format -> PDF
                    JPG.format -> JPG
                    PNG.format -> PNG
                    JPEG.format -> JPEG
                    else -> JPG
                }
            }

            fun isImage(mime: MIME): Boolean {
                return when (mime) {
                    PDF -> false
                    JPG, PNG, JPEG -> true
                }
            }
        }
    }

    /**
     * mimeType, realFileName and targetDir are lazy, so each is computed once on first read and
     * reused for the whole save.
     */
    data class Info(
        val data: ByteArray,
        private val fileName: String? = null,
        private val originMimeType: String = "",
        val subPath: String = ""
    ) {
        /**
         * An empty originMimeType means sniff the bytes; a non-empty but unknown type still
         * becomes JPG through fromFormat.
         */
        val mimeType: MIME by lazy {
            if (originMimeType != "") MIME.fromFormat(originMimeType)
            else detectFromBytes(data)
        }
        /**
         * Without a given name this builds "PDF_" + a yyyyMMdd_HHmmss timestamp + ".pdf" for a
         * PDF; the timestamp is taken on first access, so two saves in the same second get the
         * same name.
         */
        val realFileName by lazy {
            fileName ?: run {
                val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH)
                val date = Date()
                val dateString = dateFormat.format(date)
                "${mimeType.preSuffix}$dateString${mimeType.lastSuffix}"
            }
        }

        /**
         * On Q and later this is a relative MediaStore path, e.g. "DCIM/" for an image with no
         * stored sub path; below Q it is absolute, e.g. the storage root + "/Download/" for a PDF.
         */
        val targetDir: String by lazy {
            val mediaPath = if (!ZmOsUtils.isAtLeastQ()) {
                Environment.getExternalStorageDirectory().absolutePath + File.separator
            } else ""
            val dirType = if (MIME.isImage(mimeType)) Environment.DIRECTORY_DCIM
            else Environment.DIRECTORY_DOWNLOADS
            // The stored value is appended directly after the directory name, so it needs its own
            // leading separator to form a nested folder.
            val subDir = PreferenceUtil.readStringValue("sdk_annotation_snapshot_path", "")
            mediaPath + dirType + subDir + File.separator
        }

        override fun toString(): String {
            return "fileName=$realFileName, targetDir=$targetDir, dateLength=${data.size}"
        }
    }

    /**
     * Looked up once by this fragment; when absent, a non-image save does nothing and no callback
     * fires.
     */
    val launcher: ActivityResultLauncher? by lazy {
        SaverFactory.activityLaunchers[fragment]
    }


    private var permissionRequested = false
    /**
     * Arguments are (saved through a user-picked Uri, MIME kind, success).
     */
    private var callback: (Boolean, MIME, Boolean) -> Unit = ::defaultCallbackOnlyShowToast

    /**
     * Only non-image types use the document picker; when no activity can handle it, the direct
     * save is used instead.
     */
    private fun launchCreateDocument() {
        if (MIME.isImage(info.mimeType)) {
            defaultAction()
        } else {
            try {
                launcher?.launch(ActivityResultLauncher.Type.DOCUMENT, info.realFileName, info.mimeType.format)
            } catch (e: ActivityNotFoundException) {
                defaultAction()
            }
        }
    }

    /**
     * 用于处理SAF的回调和StorageRequest的回调
     */
    @MainThread
    fun setCallback(function: ((Boolean, MIME, Boolean) -> Unit)? = null) {
        // Passing null keeps the current callback, so a repeated call does not reset a custom one.
        callback = function ?: callback

        // When permission is not yet held nothing starts here; the permission result has to be
        // forwarded to onPermissionResult to continue.
        if (ZmPermissionUIUtils.checkStoragePermission(
                fragment, STORAGE_REQUEST_CODE, ZmPermissionUIUtils.StorageType.WRITE
            )
        ) {
            launchCreateDocument()
            permissionRequested = true
        }
    }

    @MainThread
    fun onPermissionResult(requestCode: Int): Boolean {
        // Whether permission was granted is not checked here; defaultAction re-checks and returns
        // without a callback when it is missing.
        if (!permissionRequested && requestCode == STORAGE_REQUEST_CODE) {
            launchCreateDocument()
            permissionRequested = true
            return true
        }
        return false
    }

    @MainThread
    fun defaultCallbackOnlyShowToast(isUriSave: Boolean, mimeType: MIME, isSuccess: Boolean) {
        val context = ZmBaseApplication.getAppContext() ?: return
        val message = if (isUriSave) {
            context.getString(if (isSuccess) R.string.zm_wb_saved_succ_771868 else R.string.zm_wb_saved_fail_771868)
        } else if (MIME.isImage(mimeType)) {
            context.getString(
                if (isSuccess) R.string.zm_mm_msg_saved_to_album else R.string.zm_mm_msg_saved_to_album_failed_102727
            )
        } else {
            context.getString(
                if (isSuccess) R.string.zm_wb_saved_to_download_succ_771868 else R.string.zm_wb_saved_to_download_fail_771868
            )
        }
        ToastUtil.showToast(message)
    }

    /**
     * 用于处理SAF的回调
     */
    fun processCreateDocumentAction(uri: Uri) {
        // Runs in the activity's lifecycle scope, so it is cancelled with the activity; with no
        // attached activity the Uri is ignored.
        val activity = fragment.activity ?: return
        activity.lifecycleScope.launch {
            try {
                saveExternalWithUri(activity, uri)
                // Any exception from the write, not only IOException, becomes a failure callback.
                callback(true, info.mimeType, true)
            } catch (e: Exception) {
                Logger2.error(TAG, e, "processCreateDocUri fail fileName=${info.realFileName} uri=$uri")
                callback(true, info.mimeType, false)
            }
        }
    }

    /**
     * Writes on the IO dispatcher; a null uri or a null stream writes nothing and throws nothing,
     * so callers report success.
     */
    private suspend fun saveExternalWithUri(activity: FragmentActivity, uri: Uri?) {
        withContext(Dispatchers.IO) {
            uri?.let {
                val contentResolver = activity.contentResolver
                contentResolver.openOutputStream(it)?.use { outputStream ->
                    outputStream.write(info.data)
                    outputStream.flush()
                    Logger2.info(TAG, "savePdfToUri success fileName=${info.realFileName} uri=$uri")
                }
            }

        }
    }

    /**
     * Returns without a callback when the fragment is detached or write permission is missing.
     */
    private fun defaultAction() {
        val activity = fragment.activity ?: return
        activity.lifecycleScope.launch {
            if (!ZmPermissionUIUtils.hasStoragePermission(activity)) {
                Logger2.debug(
                    TAG, "saveFileByCustom no permission,return startToSave fileName=${info.realFileName}"
                )
                return@launch
            }
            Logger2.info(TAG, "saveFileByCustom start saveFileByCustom $info")
            try {
                if (ZmOsUtils.isAtLeastQ()) {
                    saveToExternalAboveQ(activity, info)
                } else {
                    saveToExternalBelowQ(info)
                }

                Logger2.debug(TAG, "saveFileByCustom name=${info.realFileName}, saved file successfully")
                callback(false, info.mimeType, true)
            } catch (e: IOException) {
                Logger2.error(TAG, e, "saveFileByCustom name=${info.realFileName}, saved file fail")
                callback(false, info.mimeType, false)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private suspend fun saveToExternalAboveQ(activity: FragmentActivity, info: Info) {
        val docDir = info.targetDir
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, info.realFileName)
            put(MediaStore.MediaColumns.MIME_TYPE, info.mimeType.format)
            put(MediaStore.MediaColumns.RELATIVE_PATH, docDir)
            put(MediaStore.MediaColumns.IS_PENDING, 1) // 使文件在写入完成之前不可见
            put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis())
        }

        val resolver = activity.contentResolver
        val uri = if (MIME.isImage(info.mimeType)) {
            // Images go into the images collection, where a DCIM relative path fits; other kinds
            // go into Downloads.
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        } else {
            resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
        }

        saveExternalWithUri(activity, uri)

        // Clearing the pending flag after the write makes the entry visible; if the write throws,
        // this step is not reached.
        contentValues.clear()
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
        uri?.let { resolver.update(it, contentValues, null, null) }
    }

    /**
     * The result of mkdirs is not checked; if the folder still does not exist, opening the stream
     * throws FileNotFoundException, an IOException.
     */
    private suspend fun saveToExternalBelowQ(info: Info) {
        val targetDir = File(info.targetDir)
        if (!targetDir.exists()) {
            targetDir.mkdirs()
        }

        val saveFile = File(targetDir, info.realFileName)
        withContext(Dispatchers.IO) {
            FileOutputStream(saveFile).use {
                it.write(info.data)
                it.flush()
            }
        }

        // Lets other apps see the new file: images through the media scanner, other kinds through
        // the file-saved notifier.
        if (MIME.isImage(info.mimeType)) {
            ZmMimeTypeUtils.notifyMediaScanner(ZmBaseApplication.getAppContext(), saveFile)
        } else {
            FilePathUtils.notifyFileSaved(ZmBaseApplication.getAppContext(), saveFile)
        }
    }

}
