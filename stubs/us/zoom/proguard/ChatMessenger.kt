// Stand-in for the messenger runtime's us.zoom.proguard chat services (MessengerInstance, MessengerProvider,
// NavContext and the small helpers the chat lists call; not available): one in-memory messenger per process.
package us.zoom.proguard

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.callback.ListenerList
import us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI
import us.zoom.zmsg.ptapp.callback.ZoomMessageTemplateUI
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.view.mm.MMMessageItem

/**
 * Keeps one in-memory MessengerInstance in MessengerProvider, which reset replaces, so instances
 * and helpers fetched before a reset still point at the old messenger. Buddy lookups go through
 * zoomMessenger and give null when it is null; BuddyHelper falls back to the session's buddy only
 * when includeSession is true. Many services here return fixed results: deep links are never
 * handled, getOption and the preview dialog give null, and the suspicious-link dialog and
 * preloading do nothing. Downloads and forwarding only log. getPermission gives 3 for the
 * signed-in user's own messages and 1 otherwise, and the emoji dialog's showing flag clears on
 * dismiss.
 */
class MessengerInstance {
    var zoomMessenger: ZoomMessenger? = ZoomMessenger()
    private val uiListeners = ListenerList<SimpleZoomMessengerUIListener>()
    private val sharedSpaceUI = SharedSpaceHelperUI()
    private val templateUI = ZoomMessageTemplateUI()

    fun getBuddyHelper(): BuddyHelper = BuddyHelper(this)
    fun getMessengerUIListenerMgr(): ListenerList<SimpleZoomMessengerUIListener> = uiListeners
    fun getSharedSpaceHelperUI(): SharedSpaceHelperUI = sharedSpaceUI
    fun getZoomMessageTemplateUI(): ZoomMessageTemplateUI = templateUI
    fun getMessagePermissionHelper(): MessagePermissionHelper = MessagePermissionHelper
    fun getOption(): Any? = null

    /** Deep links need the messenger's own pages, which are not here. */
    fun isDeepLink(url: String?): Boolean = false

    fun getBuddyStore(): BuddyStore = BuddyStore(this)

    /** The contact cards of the messenger's contacts. */
    class BuddyStore(private val inst: MessengerInstance) {
        fun getBuddyByJid(jid: String?): ZmBuddyMetaInfo? =
            inst.zoomMessenger?.getBuddyWithJID(jid)?.let { ZmBuddyMetaInfo.fromZoomBuddy(it, inst) }
    }

    companion object {
        @JvmStatic fun getInstance(): MessengerInstance = MessengerProvider.getMessengerInst()
    }

    class BuddyHelper(private val inst: MessengerInstance) {
        fun getBuddyByJid(jid: String?, includeSession: Boolean): ZoomBuddy? {
            val messenger = inst.zoomMessenger ?: return null
            return messenger.getBuddyWithJID(jid) ?: if (includeSession) messenger.getSessionById(jid)?.sessionBuddy else null
        }
    }

    object MessagePermissionHelper {
        /** Everyone may read; only the sender may edit or delete (bit 1). */
        fun getPermission(msg: ZoomMessage): Int = if (msg.senderID == MessengerProvider.getZoomMessenger()?.myself?.jid) 3 else 1
    }
}

object MessengerProvider {
    private var inst = MessengerInstance()
    private val navContext = NavContext()

    @JvmStatic fun getMessengerInst(): MessengerInstance = inst
    @JvmStatic fun getNavContext(): NavContext = navContext
    @JvmStatic fun getZoomMessenger(): ZoomMessenger? = inst.zoomMessenger
    /** A fresh messenger (as after a new sign-in). */
    @JvmStatic fun reset() { inst = MessengerInstance() }
}

class NavContext {
    val navDialogController = NavDialogController()
    private val dialogHelper = DialogHelper()
    private val moduleConfig = ModuleConfig()

    fun getDialogHelper(): DialogHelper = dialogHelper
    fun getModuleConfig(): ModuleConfig = moduleConfig

    class NavDialogController {
        fun buildNavDialog(messageId: String?, sessionId: String?): NavDialogRequest = NavDialogRequest(sessionId, messageId)
        fun openLink(fragment: Fragment, sessionId: String?, url: String?) = LinkOpenUtils.openUrl(fragment.context, url)
        fun showSuspiciousLinkDialog(fm: FragmentManager, sessionId: String?, url: String?) {}
        fun createPreviewDialog(sessionId: String, linkId: String): DialogFragment? = null
    }

    class DialogHelper {
        private var shown = false
        fun showUnsupportedEmojiDialog(activity: ZMActivity?) {
            activity ?: return
            shown = true
            android.app.AlertDialog.Builder(activity).setMessage("Unsupported emoji").setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener { shown = false }.show()
        }
        fun isUnsupportedEmojiDialogShowing(activity: ZMActivity?): Boolean = shown
    }

    class ModuleConfig {
        private val chat = ChatSettings()
        fun getChatSettings(): ChatSettings = chat
    }

    class ChatSettings {
        fun isUnsupportedEmojiPromptDisabled(): Boolean = false
    }
}

class NavDialogRequest(val sessionId: String?, val messageId: String?)

object BuddyMetaHelper {
    /** The sender's card; in a group the session's buddy is not part of it here. */
    @JvmStatic fun createMetaInfo(buddy: ZoomBuddy, sessionBuddy: ZoomBuddy?): ZmBuddyMetaInfo =
        ZmBuddyMetaInfo(buddy.jid, buddy.screenName)
}

object GroupUnionUtils {
    @JvmStatic fun union(groupId: String, subGroupIds: List<String>?): List<String> = listOf(groupId) + (subGroupIds ?: emptyList())
    @JvmStatic fun isEmpty(list: Collection<*>?): Boolean = list.isNullOrEmpty()
    @JvmStatic fun <T> contains(list: Collection<T>?, item: T): Boolean = list?.contains(item) == true
}

object SharedSpaceUtils {
    /** A shared space's chat has the space's id as its session id here. */
    @JvmStatic fun getSessionIdBySharedSpaceId(inst: MessengerInstance, sharedSpaceId: String?): String? = sharedSpaceId
}

object LinkOpenUtils {
    @JvmStatic fun openUrl(context: Context?, url: String?) {
        if (context == null || url.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try { context.startActivity(intent) } catch (e: android.content.ActivityNotFoundException) { Logger.e("LinkOpenUtils", e.toString()) }
    }
}

object DeepLinkUtils {
    @JvmStatic fun handleMessengerLink(inst: MessengerInstance, url: String?): Boolean = false
    @JvmStatic fun handleWebLink(url: String?): Boolean = false
    @JvmStatic fun handleAppLink(url: String?): Boolean = false
}

object MessageUtils {
    /** File downloads need the messenger's file service, which is not here: nothing is fetched. */
    @JvmStatic fun startDownload(context: Context, inst: MessengerInstance, sessionId: String, messageId: String,
        info: String?, extra: String?) { Logger.log("MessageUtils", "download $sessionId/$messageId not available") }
    @JvmStatic fun buildUserKey(key: String, inst: MessengerInstance): String = key + "_" + (inst.zoomMessenger?.myself?.jid ?: "")
    @JvmStatic fun preloadMessage(context: Context?, inst: MessengerInstance, sessionId: String?, messageId: String?,
        flags: Long, extras: String?) {}
}

object ForwardMessageUtils {
    @JvmStatic fun buildForwardInfo(messenger: ZoomMessenger, item: MMMessageItem): Bundle =
        Bundle().apply { putString("sessionId", item.sessionId); putString("messageId", item.messageId) }
}

object ForwardDialogHelper {
    /** The forward page belongs to the chat module, which is not here: nothing opens. */
    @JvmStatic fun show(fragment: Fragment, args: Bundle, info: Bundle, b1: Boolean, myNotes: Boolean, i1: Int, b2: Boolean,
        requestCode: Int, b3: Boolean, multiSelect: Boolean, sessionId: String?, messageId: String?, extra: String?) {
        Logger.log("ForwardDialogHelper", "forward $sessionId/$messageId")
    }
}

object RouteLogger {
    @JvmStatic fun send(action: String, event: String, fm: FragmentManager, route: String) {
        fm.setFragmentResult(route, Bundle().apply { putString(action, event) })
    }
}

object ErrorReporter {
    @JvmStatic fun report(t: Throwable) { Logger.error("ErrorReporter", t, t.message) }
}

object ChatAppShortcutUtils {
    @JvmStatic fun getChatAppShortCutPicture(inst: MessengerInstance, item: Any?): String = ""
}

object BundleUtils {
    @JvmStatic fun createBundle(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }
}

interface ChatOption
object ChatOptionManager : ChatOption {
    @JvmStatic fun getInstance(): ChatOption = this
}

interface TrackConfig
class PageTrackConfig(val page: us.zoom.zimmsg.model.IMPage?, val track: Boolean) : TrackConfig
class SessionTarget
