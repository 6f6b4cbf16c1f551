// Stand-in for the meeting SDK's render unit (us.zoom.common.render.units, native renderer, not available): keeps
// the size and watermark position it was last given.
package us.zoom.common.render.units

import android.util.Size

open class ZmBaseRenderUnit {
    var unitSize: Size? = null
        private set
    var waterMarkPosition: Int = 0
        private set

    fun updateUnitSize(size: Size, waterMarkPosition: Int) {
        unitSize = size
        this.waterMarkPosition = waterMarkPosition
    }
}
