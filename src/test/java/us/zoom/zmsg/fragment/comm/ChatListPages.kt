package us.zoom.zmsg.fragment.comm

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import us.zoom.proguard.MessengerProvider
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

/** Test driver of the chat list pages: a fresh messenger with one group chat, and pages opened as the host opens them. */
object ChatListPages {
    const val TEAM = "team@groups.chat"
    val started = ArrayList<ActivityController<*>>()

    /** A new messenger whose group chat holds messages "m1".."mN" sent by Ann, at server times 1000, 2000, ... */
    fun messengerWithTeamChat(texts: List<String>): ZoomMessenger {
        MessengerProvider.reset()
        val messenger = MessengerProvider.getZoomMessenger()!!
        val session = messenger.addSession(ZoomChatSession(TEAM, true, ZoomBuddy("ann@chat", "Ann")))
        texts.forEachIndexed { i, text -> session.messages.add(ZoomMessage("m${i + 1}", text, "ann@chat", 1000L * (i + 1))) }
        return messenger
    }

    /** A chat page opened the way the app opens it: from a page in a SimpleActivity, which starts the next one. */
    fun open(launch: (Fragment) -> Unit): SimpleActivity {
        val host = Robolectric.buildActivity(SimpleActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SimpleActivity::class.java)).setup()
        started.add(host)
        val from = Fragment()
        host.get().supportFragmentManager.beginTransaction().add(from, "from").commitNow()
        launch(from)
        val next = shadowOf(host.get()).nextStartedActivityForResult
        assertEquals(SimpleActivity::class.java.name, next.intent.component!!.className)
        val page = Robolectric.buildActivity(SimpleActivity::class.java, next.intent).setup()
        started.add(page)
        idle()
        return page.get()
    }

    fun idle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** The texts of the list's rows as laid out on screen. */
    fun rows(list: View): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val group = list as android.view.ViewGroup
        return (0 until group.childCount).mapNotNull { (group.getChildAt(it) as? TextView)?.text?.toString() }
    }

    fun closeAll() {
        started.reversed().forEach { it.pause().stop().destroy() }
        started.clear()
        MessengerProvider.reset()
    }
}
