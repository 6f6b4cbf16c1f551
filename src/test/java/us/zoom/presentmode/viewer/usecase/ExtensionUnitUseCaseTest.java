/*
 * Checks that the extension use case copies the share's owner, a fitted size and the watermark
 * position into the renderer stored under the viewer's extension-unit key. Each step writes values
 * into ExtensionUnitRepository and fires one use-case callback. It then reads the result back from
 * the renderer or its render unit. A template reload sits between onTemplateReloading and
 * onTemplateReloaded, and the test shows which updates are held during that window.
 */
package us.zoom.presentmode.viewer.usecase;

import static org.junit.Assert.assertEquals;

import android.util.Size;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.presentmode.viewer.render.combine.CombineRenderer;
import us.zoom.presentmode.viewer.repository.RenderInfoRepository;
import us.zoom.proguard.ExtensionUnitRepository;
import us.zoom.proguard.RenderInfoKeys;

@RunWith(RobolectricTestRunner.class)
public class ExtensionUnitUseCaseTest {
    private final ExtensionUnitRepository extension = new ExtensionUnitRepository();
    private final RenderInfoRepository render = new RenderInfoRepository();
    private final ZmBaseRenderUnit unit = new ZmBaseRenderUnit();
    private final CombineRenderer.ExtensionRenderer renderer = new CombineRenderer.ExtensionRenderer(unit);
    private final ExtensionUnitUseCase useCase = new ExtensionUnitUseCase(extension, render);

    @Test
    public void theExtensionFollowsTheSharesOwnerAndSizeButNotTheWatermarkWhileATemplateReloads() {
        // The renderer has to be registered under this key before any callback, because that is
        // where the use case looks for it.
        render.putRenderers(RenderInfoKeys.Viewer.EXTENSION_UNIT, List.of(renderer));
        render.setUnitOriginSize(new Size(400, 300));
        // Owner 42 shares 1600x900 into a 400x300 origin. Width limits the fit: 400/1600 = 0.25,
        // and 900 × 0.25 = 225, which gives 400x225. The last argument is the flag that the zoom
        // step below turns off.
        extension.update(42, new Size(1600, 900), 2, true);
        useCase.onShareDataSizeChanged();
        assertEquals(42, renderer.getRelativeUserId());
        assertEquals(new Size(400, 225), unit.getUnitSize());

        // While the template reloads, the watermark callback leaves the unit size at 400x225.
        useCase.onTemplateReloading();
        extension.update(43, new Size(800, 800), 1, true);
        useCase.onWaterMarkUnitPositionChanged();
        assertEquals(new Size(400, 225), unit.getUnitSize());
        // the reload's end takes the new owner, the size waits for the next change
        useCase.onTemplateReloaded();
        assertEquals(43, renderer.getRelativeUserId());
        assertEquals(new Size(400, 225), unit.getUnitSize());
        // The 800x800 share now fits by height: 300/800 = 0.375, which gives 300x300. The
        // watermark position 1 is taken from the repository update.
        useCase.onWaterMarkUnitPositionChanged();
        assertEquals(new Size(300, 300), unit.getUnitSize());
        assertEquals(1, unit.getWaterMarkPosition());

        // a zoom while the runtime allows no sizing changes nothing
        extension.update(43, new Size(1600, 900), 1, false);
        useCase.onUserZoomShareUnit();
        assertEquals(new Size(300, 300), unit.getUnitSize());
        // refreshExtension still reaches the renderer after the ignored zoom, and the renderer
        // counts exactly one refresh.
        useCase.refreshExtension();
        assertEquals(1, renderer.getRefreshCount());
    }

    @Test
    public void withoutAnExtensionRendererNothingIsUpdated() {
        // A plain Renderer under the extension key is not updated, so the unit size is never set
        // and stays null.
        render.putRenderers(RenderInfoKeys.Viewer.EXTENSION_UNIT, List.of(new CombineRenderer.Renderer(unit)));
        render.setUnitOriginSize(new Size(400, 300));
        extension.update(42, new Size(1600, 900), 2, true);
        useCase.onShareDataSizeChanged();
        useCase.refreshExtension();
        assertEquals(null, unit.getUnitSize());
    }
}
