// Stand-in for the meeting SDK runtime's share-render helpers (us.zoom.proguard: the proper share source, share
// defaults and switches, the present-mode extension unit's repository, size helper and keys; vendor runtime, not
// available): plain holders of what the runtime (or a test) sets, with no native share behind them.
package us.zoom.proguard

import android.util.Size
import us.zoom.common.render.units.ZmBaseRenderUnit

/** The meeting instance and share source a share view shows. */
data class ProperShareSource(val instType: Int, val shareSourceId: Long)

object ShareSourceDefaults {
    /** The default meeting instance. */
    @JvmStatic fun getDefaultInstType(): Int = 1
}

object ShareSourceFeature {
    /** Choosing among several share sources needs the runtime's share service: off here. */
    @JvmStatic fun isEnabled(): Boolean = false
}

object ShareStateUtils {
    @JvmStatic fun getConfInstType(): Int = ShareSourceDefaults.getDefaultInstType()
    @JvmStatic fun isRemoteControlling(sharerId: Long): Boolean = false
    @JvmStatic fun isSharingOut(): Boolean = false
}

object StringFormatter {
    @JvmStatic fun format(prefix: String, value: Any?): String = prefix + value
}

object RenderInfoKeys {
    object Viewer {
        const val EXTENSION_UNIT = "viewer_extension_unit"
    }
}

/** Marks the receiver of the extension unit's events. */
interface ExtensionUnitCallback

/** What the runtime knows of the extension content shown beside a share: its owner, sizes and state. */
class ExtensionUnitRepository {
    private var userId: Long = 0
    private var sizeUpdatable = true
    private var dataSize: Size? = null
    private var waterMark = 0
    private var templateReloading = false

    /** What the runtime reports: the content's owner, the share's size, the watermark, whether sizing is allowed. */
    fun update(relativeUserId: Long, shareDataSize: Size?, waterMarkPosition: Int, canUpdateUnitSize: Boolean = true) {
        userId = relativeUserId
        dataSize = shareDataSize
        waterMark = waterMarkPosition
        sizeUpdatable = canUpdateUnitSize
    }

    fun getRelativeUserId(): Long = userId
    fun canUpdateUnitSize(): Boolean = sizeUpdatable
    fun getShareDataSize(): Size? = dataSize
    fun getWaterMarkPosition(): Int = waterMark
    fun isTemplateReloading(): Boolean = templateReloading
    fun setTemplateReloading(reloading: Boolean) { templateReloading = reloading }
}

/** Sizes the extension unit: the share's size fitted into the unit's original size, beside the watermark. */
class ExtensionUnitSizeHelper {
    private var shareDataSize: Size? = null
    private var unitOriginSize: Size? = null
    private var waterMarkPosition = 0

    fun setShareDataSize(size: Size?) { shareDataSize = size }
    fun setUnitOriginSize(size: Size) { unitOriginSize = size }
    fun setWaterMarkPosition(position: Int) { waterMarkPosition = position }

    fun updateUnitSize(unit: ZmBaseRenderUnit) {
        val share = shareDataSize ?: return
        val origin = unitOriginSize ?: return
        if (share.width <= 0 || share.height <= 0) return
        val scale = minOf(origin.width.toFloat() / share.width, origin.height.toFloat() / share.height)
        unit.updateUnitSize(Size((share.width * scale).toInt(), (share.height * scale).toInt()), waterMarkPosition)
    }
}
