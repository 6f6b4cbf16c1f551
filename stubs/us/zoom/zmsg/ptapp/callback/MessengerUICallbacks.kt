// Stand-in for the messenger runtime's callback hubs in us.zoom.zmsg.ptapp.callback (SharedSpaceHelperUI,
// ZoomMessageTemplateUI, CrawlerLinkPreviewUI; raised by the native messenger, not available): listener lists.
package us.zoom.zmsg.ptapp.callback

import com.belrozo.videobox.ptapp.IMProtos
import java.util.concurrent.CopyOnWriteArrayList

open class ListenerList<L> {
    val listeners = CopyOnWriteArrayList<L>()
    fun addListener(l: L) { if (!listeners.contains(l)) listeners.add(l) }
    fun removeListener(l: L) { listeners.remove(l) }
}

class SharedSpaceHelperUI : ListenerList<SharedSpaceHelperUI.SharedSpacesUICallback>() {
    @Suppress("FunctionName")
    open class SharedSpacesUICallback {
        open fun NotifySharedSpacePropertyUpdate(resultCode: Int, info: IMProtos.SharedSpacesResultInfo?) {}
    }
}

@Suppress("FunctionName")
class ZoomMessageTemplateUI : ListenerList<ZoomMessageTemplateUI.IZoomMessageTemplateUIListener>() {
    interface IZoomMessageTemplateUIListener {
        fun Notify_RevokeRobotMessage(sessionId: String?, messageId: String?, robotJid: String?)
        fun Notify_EditRobotMessage(sessionId: String?, messageId: String?)
        fun Notify_SelectCommandResponse(isSuccess: Boolean, selectParam: IMProtos.SelectParam?)
        fun notifyCheckBoxsCommandResponse(sessionId: String?, messageId: String?, fieldId: String?, commandId: String?, isSuccess: Boolean)
        fun notifyDatepickerCommandResponse(sessionId: String?, messageId: String?, fieldId: String?, commandId: String?, isSuccess: Boolean)
        fun notifyRadioButtonCommandResponse(sessionId: String?, messageId: String?, fieldId: String?, commandId: String?, isSuccess: Boolean)
        fun notifyTextAreaCommandResponse(sessionId: String?, messageId: String?, fieldId: String?, commandId: String?, isSuccess: Boolean)
        fun notifyTimepickerCommandResponse(sessionId: String?, messageId: String?, fieldId: String?, commandId: String?, isSuccess: Boolean)
        fun notify_EditLinkUnfuringMessage(sessionId: String?, msgGuid: String?)
        fun notify_RevokeLinkUnfuringMessage(sessionId: String?, msgGuid: String?)
    }

    open class SimpleZoomMessageTemplateUIListener : IZoomMessageTemplateUIListener {
        override fun Notify_RevokeRobotMessage(sessionId: String?, messageId: String?, robotJid: String?) {}
        override fun Notify_EditRobotMessage(sessionId: String?, messageId: String?) {}
        override fun Notify_SelectCommandResponse(isSuccess: Boolean, selectParam: IMProtos.SelectParam?) {}
        override fun notifyCheckBoxsCommandResponse(sessionId: String?, messageId: String?, fieldId: String?, commandId: String?, isSuccess: Boolean) {}
        override fun notifyDatepickerCommandResponse(sessionId: String?, messageId: String?, fieldId: String?, commandId: String?, isSuccess: Boolean) {}
        override fun notifyRadioButtonCommandResponse(sessionId: String?, messageId: String?, fieldId: String?, commandId: String?, isSuccess: Boolean) {}
        override fun notifyTextAreaCommandResponse(sessionId: String?, messageId: String?, fieldId: String?, commandId: String?, isSuccess: Boolean) {}
        override fun notifyTimepickerCommandResponse(sessionId: String?, messageId: String?, fieldId: String?, commandId: String?, isSuccess: Boolean) {}
        override fun notify_EditLinkUnfuringMessage(sessionId: String?, msgGuid: String?) {}
        override fun notify_RevokeLinkUnfuringMessage(sessionId: String?, msgGuid: String?) {}
    }
}

@Suppress("FunctionName")
class CrawlerLinkPreviewUI private constructor() : ListenerList<CrawlerLinkPreviewUI.ICrawlerLinkPreviewUIListener>() {
    interface ICrawlerLinkPreviewUIListener {
        fun OnDownloadFavicon(status: Int, url: String?)
        fun OnDownloadImage(status: Int, url: String?)
        fun OnLinkCrawlResult(response: IMProtos.CrawlLinkResponse?)
    }

    open class SimpleCrawlerLinkPreviewUIListener : ICrawlerLinkPreviewUIListener {
        override fun OnDownloadFavicon(status: Int, url: String?) {}
        override fun OnDownloadImage(status: Int, url: String?) {}
        override fun OnLinkCrawlResult(response: IMProtos.CrawlLinkResponse?) {}
    }

    companion object {
        private val INSTANCE = CrawlerLinkPreviewUI()
        @JvmStatic fun getInstance(): CrawlerLinkPreviewUI = INSTANCE
    }
}
