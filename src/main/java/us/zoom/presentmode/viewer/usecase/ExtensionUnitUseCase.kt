/*
 * Keeps the extension unit's renderer in step with share and layout events: the public callbacks
 * decide whether to push a new owning user id, recompute the unit size, or both. The renderer is
 * looked up through RenderInfoRepository under the viewer extension key, and every update is
 * skipped when no ExtensionRenderer is registered. A template-reloading flag in
 * ExtensionUnitRepository is set by onTemplateReloading and cleared by onTemplateReloaded; while
 * it is set, watermark moves do not resize the unit. Size calculation is delegated to one lazily
 * created ExtensionUnitSizeHelper.
 */
package us.zoom.presentmode.viewer.usecase

import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.presentmode.viewer.render.combine.CombineRenderer.ExtensionRenderer
import us.zoom.presentmode.viewer.repository.RenderInfoRepository
import us.zoom.proguard.ExtensionUnitCallback
import us.zoom.proguard.ExtensionUnitRepository
import us.zoom.proguard.ExtensionUnitSizeHelper
import us.zoom.proguard.Logger2
import us.zoom.proguard.RenderInfoKeys
import us.zoom.proguard.StringFormatter

@StabilityInferred(parameters = 0)
class ExtensionUnitUseCase(
    private val extensionUnitRepository: ExtensionUnitRepository,
    private val renderInfoRepository: RenderInfoRepository,
) : ExtensionUnitCallback {

    companion object {
        private const val TAG = "ExtensionUnitUseCase"
    }

    /**
     * Created on the first allowed size update and reused afterwards, so every size calculation
     * goes through this one instance.
     */
    private val extensionUnitSizeHelper by lazy(LazyThreadSafetyMode.NONE) {
        ExtensionUnitSizeHelper()
    }

    private fun getExtensionRenderer(): ExtensionRenderer? {
        // Only the first renderer under the key is used; if it is missing or of another type the
        // result is null.
        return renderInfoRepository.getRenderers(RenderInfoKeys.Viewer.EXTENSION_UNIT).firstOrNull() as? ExtensionRenderer
    }

    private fun getRenderUnit(): ZmBaseRenderUnit? {
        // Null when there is no ExtensionRenderer or its unit is not a ZmBaseRenderUnit, which
        // makes the size update return early.
        return getExtensionRenderer()?.renderUnit as? ZmBaseRenderUnit
    }

    @JvmName("extensionUnitSizeHelperOf") // the lazy property above has the JVM getter of this name
    private fun getExtensionUnitSizeHelper(): ExtensionUnitSizeHelper {
        return extensionUnitSizeHelper
    }

    /**
     * 更新扩展内容所属的用户 id
     */
    private fun updateExtensionRelativeUserId() {
        getExtensionRenderer()?.let {
            val id = extensionUnitRepository.getRelativeUserId()
            Logger2.info(TAG, StringFormatter.format("[updateExtensionRelativeUserId] id:", id))
            it.setRelativeUserId(id)
        }
    }

    /**
     * 更新扩展内容 size 数据
     */
    private fun updateExtensionUnitSize() {
        // The repository decides whether sizing is allowed; returning here leaves the render unit
        // untouched.
        if (!extensionUnitRepository.canUpdateUnitSize()) {
            Logger2.info(TAG,"[updateExtensionUnitSize] ignore")
            return
        }
        val renderUnit = getRenderUnit() ?: return
        Logger2.info(TAG,"[updateExtensionUnitSize]")

        getExtensionUnitSizeHelper().apply {
            setShareDataSize(extensionUnitRepository.getShareDataSize())
            // When no origin size is known the setter is skipped, so the helper is not given a new
            // origin size on this call.
            renderInfoRepository.getUnitOriginSize()?.let { unitOriginSize ->
                setUnitOriginSize(unitOriginSize)
            }
            setWaterMarkPosition(extensionUnitRepository.getWaterMarkPosition())
            // All inputs are set first so that updateUnitSize works from this call's share size
            // and watermark position.
            updateUnitSize(renderUnit)
        }
    }

    /**
     * 当水印位置更新时，调用此方法，以便刷新扩展内容渲染尺寸
     */
    fun onWaterMarkUnitPositionChanged() {
        Logger2.debug(TAG, "[onWaterMarkUnitPositionChanged]")
        // onTemplateReloaded clears the flag but does not resize, so after a reload the size is
        // next recomputed on a share-size or zoom event.
        if (!extensionUnitRepository.isTemplateReloading()) {
            updateExtensionUnitSize()
        }
    }

    /**
     * 当共享数据更新时，调用此方法，以便刷新扩展内容渲染尺寸
     */
    fun onShareDataSizeChanged() {
        Logger2.debug(TAG, "[onShareDataSizeChanged]")
        // The user id is refreshed before the size, and unlike the watermark path this runs even
        // while a template is reloading.
        updateExtensionRelativeUserId()
        updateExtensionUnitSize()
    }

    /**
     * 模版重载完成调用
     */
    fun onTemplateReloaded() {
        Logger2.debug(TAG, "[onTemplateReloaded]")
        // The flag is cleared before the user id is pushed, so watermark events that arrive
        // afterwards resize the unit again.
        extensionUnitRepository.setTemplateReloading(false)
        updateExtensionRelativeUserId()
    }

    /**
     * 模版重载时调用
     */
    fun onTemplateReloading() {
        Logger2.debug(TAG, "[onTemplateReloading]")
        extensionUnitRepository.setTemplateReloading(true)
    }

    /**
     * 当用户缩放分享画面时调用，以便刷新扩展内容尺寸
     */
    fun onUserZoomShareUnit() {
        Logger2.debug(TAG, "[onUserZoomShareUnit]")
        updateExtensionUnitSize()
    }

    /**
     * 刷新扩展内容
     */
    fun refreshExtension() {
        Logger2.debug(TAG, "[refreshExtension]")
        getExtensionRenderer()?.refresh()
    }
}
