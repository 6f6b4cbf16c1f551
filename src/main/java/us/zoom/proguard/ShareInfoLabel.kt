package us.zoom.proguard

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.datasource.ShareInfoLabelDataSource
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.intent.IShareInfoLabelIntent

/** The "waiting for <sharer>" text, null when nothing is awaited. */
data class WaitingInfoState(val content: String? = null)

/** The "<sharer> is sharing" text, null when hidden. */
data class ShareUserInfoState(val user: String? = null) {
    val content: String? get() = user
}

sealed class ShareInfoIntent : IShareInfoLabelIntent {
    /** The present-mode page started showing a share. */
    object Start : ShareInfoIntent()
    /** The share of the user changed (started, content arrived, stopped). */
    data class Refresh(val userId: Long) : ShareInfoIntent()
}

sealed class UserInfoIntent : IShareInfoLabelIntent {
    object Refresh : UserInfoIntent()
    /** isReset: hide the sharer label now instead of refreshing it. */
    data class Update(val isReset: Boolean) : UserInfoIntent()
    object Hide : UserInfoIntent()
}

interface ShareInfoLabelListener {
    fun onWaitingInfoChanged(content: String?)
    fun onShareUserInfoChanged(content: String?)
}

fun interface ToolbarVisibilityListener {
    fun onToolbarVisibilityChanged(visible: Boolean)
}

/** A share info label panel's command side, attached to the lifecycle of the page that shows it. */
interface ShareInfoLabelPanel {
    fun attach(owner: LifecycleOwner)
    fun detach()
}

/**
 * The label texts from the current normal share: the waiting text while its content has not arrived, the sharer text
 * once it has and the label may show (no toolbar, no edit).
 */
class ShareInfoLabelRepository(private val dataSource: ShareInfoLabelDataSource) {
    fun getShareUserInfo(): String? {
        val source = dataSource.getCurrentNormalShareUser() ?: return null
        if (!dataSource.isReceivingShare(source) || !dataSource.canShowShareUserInfoLabel()) return null
        return dataSource.getShareUserInfoContent(source)
    }

    fun getWaitingInfo(): String? {
        val source = dataSource.getCurrentNormalShareUser() ?: return null
        if (dataSource.isReceivingShare(source)) return null
        return dataSource.getWaitingInfoContent(source)
    }

    fun bindActivity(activity: FragmentActivity) {
        dataSource.bindOwner(activity)
    }
}

object StringConcatUtil {
    @JvmStatic fun concat(vararg parts: Any?): String = parts.joinToString("")
}

object ConfigMessageFormatter {
    @JvmStatic fun format(vararg parts: Any?): String = parts.joinToString("")
}
