/*
 * Prepares a send request's attachments before the message goes out. On the main thread it first
 * checks that the activity is still alive. An IO coroutine then copies content URIs into the
 * session data folder and compresses images; for message type 6 it also builds video attachment
 * info with an optional preview. The main thread then dispatches the chain's buzz message, stores
 * the rewritten request in the emitter, emits and reports it, and passes downstream a copy whose
 * media lists are empty. The IO phase is capped at eight seconds, and both entry paths return code
 * 2 before that work finishes.
 */
package us.zoom.zmsg.message.send.processor

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.lifecycleScope
import com.belrozo.cmmlib.AppUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withTimeoutOrNull
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.proguard.BuzzDispatcher
import us.zoom.proguard.FileAttachmentInfo
import us.zoom.proguard.FileCopier
import us.zoom.proguard.FileItem
import us.zoom.proguard.FilePathUtils
import us.zoom.proguard.ImageCompressUtils
import us.zoom.proguard.ImageCompressor
import us.zoom.proguard.ImageMimeUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.ProcessResult
import us.zoom.proguard.QueuedBuzzMessage
import us.zoom.proguard.RequestEmitter
import us.zoom.proguard.RequestInterceptor
import us.zoom.proguard.SendRequest
import us.zoom.proguard.StringUtils2

/**
 * Open so the variants can subclass it. The emitter holds the current request: each step reads it,
 * and proceed replaces it.
 */
open class FileAndTextProcessor constructor(
    val emitter: RequestEmitter
) : RequestInterceptor {

    companion object {
        private const val TAG = "FileAndTextProcessor"
    }

    /**
     * The media work starts on the main thread. When the caller is already there, it runs inline
     * and its own result is returned. Otherwise the work is posted to the main looper, and code 2
     * comes back at once with the ids of the request read here.
     */
    override fun intercept(chain: RequestInterceptor.RequestInterceptorChain): ProcessResult {
        val req = emitter.currentRequest()
        val mainHandler = Handler(Looper.getMainLooper())
        return if (Looper.getMainLooper() == Looper.myLooper()) {
            handleFilesAndImages(chain, req.isSupportVideoClip)
        } else {
            val message = Message.obtain(mainHandler) {
                handleFilesAndImages(chain, req.isSupportVideoClip)
            }
            mainHandler.sendMessage(message)
            ProcessResult(
                sessionToken = req.sessionId(),
                code = 2,
                processorRequest = req.requestId(),
            )
        }
    }

    private fun handleFilesAndImages(
        chain: RequestInterceptor.RequestInterceptorChain,
        supportVideoClip: Boolean
    ): ProcessResult {
        // The request is read again from the emitter, so this sees whatever the emitter holds when
        // the main thread runs it, not the request read in intercept.
        val request = emitter.currentRequest()
        val files = request.getFiles()
        val images = request.getImages()
        val videos = request.getVideos()
        val activity = request.getActivity()
        val sessionDataPath = request.sessionDataPath()
        val maxImageFileSize = request.maxImageFileSize()

        // The IO block uses this handler to post its result back to the main thread.
        val processorMainHandler = Handler(Looper.getMainLooper())
        val buzzMessage = chain.buzzMessage()
        chain.buzzMessage().prepare()
        // A destroyed activity's lifecycleScope is already cancelled, so the launched work would
        // never run. Instead the chain is failed with code 14, and the same code is returned.
        if (activity.isFinishing || activity.isDestroyed) {
            chain.fail(
                14,
                RuntimeException("FileAndTextProcessor handles with files and images failed(context's lifecycle has been ended up)."),
            )
            return ProcessResult(
                sessionToken = request.sessionId(),
                code = 14,
                processorRequest = request.requestId(),
            )
        }
        // The coroutine is bound to the activity: destroying the activity cancels it, and with it
        // the IO block.
        activity.lifecycleScope.launch {
            // ret is null only when the 8,000 ms limit passes. runInterruptible then interrupts
            // the IO thread, so a slow copy is abandoned before the final post to the main thread.
            val ret: Boolean? = withTimeoutOrNull(8_000) {
                runInterruptible(Dispatchers.IO) {
                val copiedFiles = copyFilesFromUri(activity, sessionDataPath, files)
                val sessionId = request.sessionId()
                // Only message type 6 attaches file info to its videos; other types keep the plain
                // copied video items.
                val copiedVideos = if (request.getMessageType() == 6) {
                    copyFilesFromUri(activity, sessionDataPath, videos)
                        .map {
                            it.setAttachment(
                                buildFileInfo(
                                    sessionId = sessionId,
                                    filePath = it.path(),
                                    fileName = it.fileName(),
                                    fileSize = it.fileSize(),
                                    supportVideoClip = supportVideoClip,
                                )
                            )
                            it
                        }
                        .toMutableList()
                } else {
                    copyFilesFromUri(activity, sessionDataPath, videos)
                }
                // Images are copied and, except for GIFs, videos and giphy paths, compressed to
                // maxImageFileSize.
                val copiedImages = copyAndCompressImagsFromUri(activity, sessionDataPath, images, maxImageFileSize)
                // Back on the main thread, the copied lists replace the originals in a request
                // copy. The buzz message goes to its own dispatcher when it is a
                // QueuedBuzzMessage, and to the default one otherwise, before proceed emits.
                processorMainHandler.sendMessage(Message.obtain(processorMainHandler) {
                    val updatedReq = request.copy(
                        files = copiedFiles,
                        images = copiedImages,
                        videos = copiedVideos
                    )
                    ((buzzMessage as? QueuedBuzzMessage)?.dispatcher() ?: BuzzDispatcher.DEFAULT)
                        .dispatch(buzzMessage)
                    proceed(chain, updatedReq)
                }.apply {
                    // Asynchronous messages are not held back by the main looper's sync barriers,
                    // so the send does not wait behind pending view traversals.
                    isAsynchronous = true
                })
                }
            }
            if (ret == null) {
                Logger2.w("FileAndTextProcessor", "[handleFilesAndImages]timeout, and canceled.")
            }
        }

        // Code 2 is returned at once; the actual outcome reaches the chain later through report in
        // proceed.
        return ProcessResult(
            sessionToken = request.sessionId(),
            code = 2,
            processorRequest = request.requestId(),
        )
    }

    /**
     * The emitter is updated first so that it holds the copied media when the chain's message is
     * emitted. The emit result is reported to the chain. Downstream interceptors then get a copy
     * with files, images, videos and attachments all emptied.
     */
    override fun proceed(
        chain: RequestInterceptor.RequestInterceptorChain,
        newRequest: SendRequest
    ): ProcessResult {
        emitter.updateRequest(newRequest)
        val mg = emitter.emit(chain.buzzMessage())
        val rst = newRequest.copy(
            files = ArrayList(),
            images = ArrayList(),
            videos = ArrayList(),
            attachments = ArrayList()
        )
        chain.report(mg)
        return chain.proceed(rst)
    }

    /**
     * 拷贝文件到新的目录
     */
    private fun copyFilesFromUri(
        context: Context,
        sessionDataPath: String,
        fileList: List<FileItem>
    ): List<FileItem> {
        return fileList.mapNotNull {
            val path = it.path()
            if (StringUtils2.isEmpty(path)) {
                return@mapNotNull null
            }
            if (path!!.startsWith("content://")) {
                val uri = Uri.parse(path)
                val fileInfo = ZmMimeTypeUtils.getFileInfoFromUri(context, uri)
                if (fileInfo != null) {
                    // The destination in the session folder is built from the provider's display
                    // name and extension.
                    val destFile = FilePathUtils.generateNonexistentFile(
                        context,
                        sessionDataPath,
                        fileInfo.getDisplayName(),
                        fileInfo.getExtension()
                    )
                    if (FileCopier.copyFileFromUri(context, uri, destFile)) {
                        // The copy gets the new path but keeps the item's name and type.
                        return@mapNotNull FileItem(destFile, it.name(), it.type())
                    } else {
                        Logger2.w("MMChatInputFragment", "[copyFileFromUri] file copyFileFromUri failed!")
                    }
                }
            } else {
                // Paths that are not content URIs are not copied; the item is returned as is.
                return@mapNotNull it
            }
            return@mapNotNull null
        }
    }

    /**
     * 拷贝图片到新的目录,并且对其压缩
     */
    private fun copyAndCompressImagsFromUri(
        context: Context, sessionDataPath: String, fileList: List<FileItem>, maxImageFileSize: Int
    ): List<FileItem> {
        // Each item is handled by its source and type: content URIs by their resolved MIME type,
        // local paths by ImageMimeUtils. Videos from content URIs and GIFs are copied without
        // compression, and other images are compressed to maxImageFileSize. A failure drops the
        // item and logs a warning.
        return fileList.mapNotNull {
            val path = it.path()
            if (StringUtils2.isEmpty(path)) {
                return@mapNotNull null
            }
            if (path!!.startsWith("content://")) {
                val uri = Uri.parse(path)
                val mimeType = FilePathUtils.getMimeType(context, uri)
                if (!StringUtils2.isEmpty(mimeType) && mimeType.startsWith("video/")) {
                    val filePath = FilePathUtils.generateFilePath(context, uri, sessionDataPath)
                    if (FilePathUtils.copyUriToFile(context, uri, filePath)) {
                        return@mapNotNull FileItem(filePath, it.name(), it.type())
                    }
                } else if (!StringUtils2.isEmpty(mimeType)
                    && "image/gif" == mimeType
                ) {
                    val filePath =
                        AppUtil.createTempFile("pic", sessionDataPath, "gif")
                    if (FilePathUtils.copyUriToFile(context, uri, filePath)) {
                        return@mapNotNull FileItem(filePath, it.name(), it.type())
                    } else {
                        Logger2.w(
                            "MMChatInputFragment",
                            "[copyAndCompressImagsFromUri] gif copyFileFromUri failed!"
                        )
                    }
                } else {
                    // Everything else is compressed with the size limit, including a content URI
                    // whose MIME type is empty; a null path means the compression failed.
                    val tempImagePath = ImageCompressUtils.compressImageFromUri(
                        context,
                        uri,
                        "pic",
                        sessionDataPath,
                        maxImageFileSize
                    )
                    if (tempImagePath != null) {
                        return@mapNotNull FileItem(tempImagePath, it.name(), it.type())
                    } else {
                        Logger2.w(
                            "MMChatInputFragment",
                            "[copyAndCompressImagsFromUri] compressImageFromUri failed!"
                        )
                    }
                }
            } else {
                val mimeType = ImageMimeUtils.getImageMimeType(path)
                // Local paths containing giphy skip both copying and compression and pass through
                // unchanged, even when they are GIFs.
                if (path.contains("giphy")) {
                    return@mapNotNull it
                } else if ("image/gif" == mimeType) {
                    val gifPath =
                        AppUtil.createTempFile("pic", sessionDataPath, "gif")
                    if (FileCopier.copyFile(path, gifPath)) {
                        return@mapNotNull FileItem(gifPath, it.name(), it.type())
                    } else {
                        Logger2.w(
                            "MMChatInputFragment",
                            "[copyAndCompressImagsFromUri] copyFile failed!"
                        )
                    }
                } else {
                    // A PNG gets a .png temp file; every other type, for example image/webp, gets
                    // .jpg before compression.
                    val tempImagePath =
                        AppUtil.createTempFile(
                            "pic",
                            sessionDataPath,
                            if ("image/png" == mimeType) "png" else "jpg"
                        )
                    if (ImageMimeUtils.compressImage(
                            path,
                            tempImagePath, maxImageFileSize
                        )
                    ) {
                        return@mapNotNull FileItem(tempImagePath, it.name(), it.type())
                    } else {
                        Logger2.w(
                            "MMChatInputFragment",
                            "preprocessImages, compressImage failed!"
                        )
                    }
                }
            }
            return@mapNotNull null
        }
    }

    /**
     * 构建视频文件的附件信息
     */
    private fun buildFileInfo(
        sessionId: String?,
        filePath: String?, fileName: String?,
        fileSize: Long, supportVideoClip: Boolean
    ): FileAttachmentInfo? {
        // Returns null, leaving the video without attachment info, in any of these cases: the
        // session id or path is empty, the size is Int.MAX_VALUE (2,147,483,647 bytes) or more, no
        // application context exists, the name is empty, or the path is not an existing regular
        // file.
        if (StringUtils2.isEmpty(sessionId)
            || StringUtils2.isEmpty(filePath) || fileSize >= Int.MAX_VALUE
        ) {
            return null
        }
        val context = ZmBaseApplication.getContext() ?: return null
        val file = File(filePath!!)
        if (StringUtils2.isEmpty(fileName) || !file.exists() || !file.isFile) {
            return null
        }

        // The file is renamed on disk to its display name here. layoutName is the resulting path,
        // and the preview and the returned info both use it.
        val layoutName = ensureUniqueName(filePath, fileName)

        // These defaults mean no preview: an empty path with zero width and height.
        var previewPath = ""
        var previewW = 0
        var previewH = 0

        if (supportVideoClip) {
            val mimeTypeInfo = ZmMimeTypeUtils.getMimeTypeInfo(layoutName)
            if (mimeTypeInfo != null && !StringUtils2.isEmpty(mimeTypeInfo.mimeType)) {
                val mimeType = mimeTypeInfo.mimeType
                // 生成视频预览图
                if (mimeType!!.startsWith("video/") && File(layoutName).length() <= 30 * 1024 *  1024L) {
                    previewPath =
                        FilePathUtils.createTempFile(context, "preview", null, "jpg")
                    val result = ImageCompressor.compress(
                        layoutName,
                        previewPath, 420, 320, 80
                    )
                    if (result) {
                        // Decoding bounds only reads the preview's width and height without
                        // loading its pixels into a bitmap.
                        val options = BitmapFactory.Options()
                        options.inJustDecodeBounds = true
                        options.inSampleSize = 1
                        BitmapFactory.decodeFile(previewPath, options)
                        previewW = options.outWidth
                        previewH = options.outHeight
                    }
                }
            }
        }
        val actualName = fileName ?: file.name
        return FileAttachmentInfo(
            layoutName, actualName, fileSize, previewPath, previewW, previewH, true
        )
    }

    /**
     * 按显示名重命名文件，重名时追加序号
     */
    private fun ensureUniqueName(filePath: String, displayName: String?): String {
        // The file is renamed only when the display name is non-empty, the file exists and its
        // current name is not the same as the display name; otherwise the input path is returned
        // unchanged.
        var fileFullPath = filePath
        val origin = File(fileFullPath)
        if (!StringUtils2.isEmpty(displayName) && origin.exists() && origin.isFile) {
            val oriName = origin.name
            if (!StringUtils2.isSameName(displayName, oriName)) {
                val dir = origin.parentFile
                var target = File(dir, displayName!!)
                if (target.exists()) {
                    val targetDir = target.parentFile
                    var baseName = target.name
                    // The split is at the first dot. If clip.v2.mp4 is taken, the base is clip and
                    // the extension is .v2.mp4, so clip(2).v2.mp4 is tried, then clip(3).v2.mp4,
                    // until a name is free.
                    val dotIndex = baseName.indexOf(".")
                    val ext: String
                    if (dotIndex >= 0) {
                        ext = baseName.substring(dotIndex)
                        baseName = baseName.substring(0, dotIndex)
                    } else {
                        ext = ""
                    }
                    var i = 2
                    do {
                        val fileName = String.format(
                            "%s(%d)%s",
                            baseName,
                            i,
                            ext
                        )
                        target = File(targetDir, fileName)
                        ++i
                    } while (target.exists())
                }
                origin.renameTo(target)
                fileFullPath = target.absolutePath
            }
            return fileFullPath
        }
        return fileFullPath
    }
}
