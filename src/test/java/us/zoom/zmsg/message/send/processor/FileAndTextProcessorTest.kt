/*
 * Drives FileAndTextProcessor.intercept with two fakes. Emitter keeps the current SendRequest and
 * records the request in force at each emit, and Chain records a fail code or the request given to
 * proceed. One test mixes a content URI, a plain file and an empty path; the other hands in an
 * activity that is already finishing.
 */
package us.zoom.zmsg.message.send.processor

import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import java.io.ByteArrayInputStream
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.proguard.BuzzMessage
import us.zoom.proguard.FileItem
import us.zoom.proguard.ProcessResult
import us.zoom.proguard.RequestEmitter
import us.zoom.proguard.RequestInterceptor
import us.zoom.proguard.SendRequest

@RunWith(RobolectricTestRunner::class)
class FileAndTextProcessorTest {
    private class Emitter(var request: SendRequest) : RequestEmitter {
        val emitted = ArrayList<SendRequest>()
        override fun currentRequest() = request
        override fun updateRequest(request: SendRequest) { this.request = request }
        /**
         * Stores the request rather than the message, so the test can read which files went out
         * with the single emit.
         */
        override fun emit(message: BuzzMessage): BuzzMessage { emitted.add(request); return message }
    }

    private class Chain : RequestInterceptor.RequestInterceptorChain {
        val message = BuzzMessage()
        var failed: Int? = null
        var proceeded: SendRequest? = null
        override fun buzzMessage() = message
        override fun fail(code: Int, error: Throwable) { failed = code }
        override fun report(message: BuzzMessage) {}
        override fun proceed(request: SendRequest): ProcessResult {
            proceeded = request
            // Always answers with code 0, so the code 2 that the first test expects comes from the
            // processor, not from proceed.
            return ProcessResult(request.sessionId(), 0, request.requestId())
        }
    }

    private fun request(activity: FragmentActivity, dir: File, files: List<FileItem>) =
        SendRequest("s1", "r1", activity, dir.absolutePath, 1, 1 shl 20, false, files = files)

    @Test
    fun pickedContentIsCopiedIntoTheSessionFolderAndSentOnceThenTheChainGoesOnWithoutMedia() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dir = File(activity.cacheDir, "session-s1")
        val plain = File(activity.cacheDir, "notes.txt").apply { writeText("plain") }
        val uri = Uri.parse("content://docs.example/report.pdf")
        // The shadow content resolver serves these bytes when the URI is opened.
        shadowOf(activity.contentResolver).registerInputStream(uri, ByteArrayInputStream("%PDF-1.7".toByteArray()))
        val emitter = Emitter(request(activity, dir, listOf(FileItem(uri.toString(), "report.pdf", 1),
            FileItem(plain.absolutePath, "notes.txt", 1), FileItem("", "empty", 1))))
        val chain = Chain()

        val result = FileAndTextProcessor(emitter).intercept(chain)
        // The work can finish after intercept returns. This loop drains the main looper for up to
        // 200 rounds of 10 ms, about two seconds, until proceed has been called.
        for (i in 0 until 200) {
            if (chain.proceeded != null) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(2, result.code)
        val sent = emitter.emitted.single().getFiles()
        // Only two of the three items go out; the item with an empty path is left out.
        assertEquals(2, sent.size)
        // The content URI is copied into the request's folder under the item's name, while the
        // plain file keeps its own path.
        assertEquals(File(dir, "report.pdf").absolutePath, sent[0].path())
        assertEquals("%PDF-1.7", File(sent[0].path()!!).readText())
        assertEquals(plain.absolutePath, sent[1].path())
        assertTrue(chain.proceeded!!.getFiles().isEmpty())
    }

    @Test
    fun aClosingActivityFailsTheSendWithCode14() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        controller.get().finish()
        val chain = Chain()

        val result = FileAndTextProcessor(Emitter(request(controller.get(), File("unused"), emptyList()))).intercept(chain)

        assertEquals(14, result.code)
        // Code 14 reaches both the chain's fail and the returned result, and proceed is never
        // called.
        assertEquals(14, chain.failed)
        assertEquals(null, chain.proceeded)
    }
}
