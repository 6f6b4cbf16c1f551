/*
 * Draws a placeholder scene page: a full-screen gray box with the black text "ASL Page" centered
 * in it. The controller, host and parent page go straight to the ZmAbsComposePage constructor.
 */
package us.zoom.component.businessline.meeting.business.page.root.scene

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.AslPageController
import us.zoom.proguard.ComposeHost

class ZmASLScenePage (
    private val controller: AslPageController,
    private val host: ComposeHost,
    private val parentPage: ZmAbsComposePage?
): ZmAbsComposePage(controller, host, parentPage) {
    companion object {
        private const val TAG = "ZmASLScenePage"
    }

    @Composable
    override fun MainPage() {
        // Runs the base page content first, so anything it emits is composed before the gray box.
        super.MainPage()
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.Gray),
        ) {
            // Modifier.align works only inside the Box scope, and here it centers the label on
            // both axes.
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = "ASL Page",
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W400,
                fontSize = 30.sp,
                lineHeight = 20.sp,
                color = Color.Black,
            )
        }
    }
}
