// Stand-in for the meeting SDK's present-mode combined renderer (vendor runtime, not available): its renderers
// hold a render unit; the extension renderer also the user its content belongs to and a refresh count.
package us.zoom.presentmode.viewer.render.combine

import us.zoom.common.render.units.ZmBaseRenderUnit

class CombineRenderer {
    open class Renderer(val renderUnit: Any?)

    class ExtensionRenderer(renderUnit: ZmBaseRenderUnit?) : Renderer(renderUnit) {
        private var userId: Long = 0
        private var refreshes = 0

        fun setRelativeUserId(id: Long) { userId = id }
        fun getRelativeUserId(): Long = userId
        fun refresh() { refreshes++ }
        fun getRefreshCount(): Int = refreshes
    }
}
