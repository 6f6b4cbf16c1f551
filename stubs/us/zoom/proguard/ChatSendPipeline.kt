// Stand-in for the messenger runtime's chat send pipeline (us.zoom.proguard.SendRequest, RequestEmitter,
// RequestInterceptor, ProcessResult, FileItem, FileAttachmentInfo, BuzzMessage, QueuedBuzzMessage, BuzzDispatcher;
// the vendor's runtime, not available): the request being sent with its files, the chain of send steps and the
// queue of messages handed to the messenger.
package us.zoom.proguard

import androidx.fragment.app.FragmentActivity

/** A picked file: its path (a file path or a content URI), name and type, and the attachment built for it. */
class FileItem(private val path: String?, private val name: String?, private val type: Int) {
    private var attachment: FileAttachmentInfo? = null

    fun path() = path
    fun name() = name
    fun type() = type
    fun fileName(): String? = name ?: path?.substringAfterLast('/')
    fun fileSize(): Long = path?.let { java.io.File(it).length() } ?: 0L
    fun setAttachment(info: FileAttachmentInfo?) { attachment = info }
}

data class FileAttachmentInfo(
    val path: String, val name: String, val size: Long, val previewPath: String,
    val previewWidth: Int, val previewHeight: Int, val isVideo: Boolean
)

data class ProcessResult(val sessionToken: String?, val code: Int, val processorRequest: String?)

/** A message to send in a chat session, with the media picked for it. */
data class SendRequest(
    private val sessionId: String?,
    private val requestId: String?,
    private val activity: FragmentActivity,
    private val sessionDataPath: String,
    private val messageType: Int,
    private val maxImageFileSize: Int,
    val isSupportVideoClip: Boolean,
    private val files: List<FileItem> = ArrayList(),
    private val images: List<FileItem> = ArrayList(),
    private val videos: List<FileItem> = ArrayList(),
    private val attachments: List<FileAttachmentInfo> = ArrayList()
) {
    fun sessionId() = sessionId
    fun requestId() = requestId
    fun getActivity() = activity
    fun sessionDataPath() = sessionDataPath
    fun getMessageType() = messageType
    fun maxImageFileSize() = maxImageFileSize
    fun getFiles() = files
    fun getImages() = images
    fun getVideos() = videos
}

/** What the pipeline hands to the messenger. */
open class BuzzMessage {
    fun prepare() {}
}

open class BuzzDispatcher {
    open fun dispatch(message: BuzzMessage) {}

    companion object {
        @JvmField val DEFAULT = BuzzDispatcher()
    }
}

class QueuedBuzzMessage(private val dispatcher: BuzzDispatcher) : BuzzMessage() {
    fun dispatcher() = dispatcher
}

/** Holds the request being sent and hands the message on. */
interface RequestEmitter {
    fun currentRequest(): SendRequest
    fun updateRequest(request: SendRequest)
    fun emit(message: BuzzMessage): BuzzMessage
}

/** One step of the send pipeline. */
interface RequestInterceptor {
    fun intercept(chain: RequestInterceptorChain): ProcessResult
    fun proceed(chain: RequestInterceptorChain, newRequest: SendRequest): ProcessResult

    interface RequestInterceptorChain {
        fun buzzMessage(): BuzzMessage
        fun fail(code: Int, error: Throwable)
        fun report(message: BuzzMessage)
        fun proceed(request: SendRequest): ProcessResult
    }
}
