// Stand-in for the meeting SDK's present-mode render-info repository (vendor runtime, not available): the
// renderers under each key and the render unit's original size, as the runtime (or a test) puts them.
package us.zoom.presentmode.viewer.repository

import android.util.Size

class RenderInfoRepository {
    private val renderers = HashMap<String, List<Any>>()
    private var originSize: Size? = null

    fun putRenderers(key: String, list: List<Any>) { renderers[key] = list }
    fun getRenderers(key: String): List<Any> = renderers[key].orEmpty()
    fun setUnitOriginSize(size: Size?) { originSize = size }
    fun getUnitOriginSize(): Size? = originSize
}
