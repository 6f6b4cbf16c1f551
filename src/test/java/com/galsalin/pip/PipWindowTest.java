/*
 * Tests the picture-in-picture overlay window that ZmPipEntrance hands out as a singleton. The
 * window shows only while the draw-overlays permission is granted. Its first ImageButton toggles
 * audio through the PipController's action-panel state. Touch drags move it by the finger's
 * offset, and docking and closing take it off screen. A window created hidden shows once the
 * controller receives a granted permission result. After showPipWindow the tests idle the main
 * looper before asserting, and the @After hook hides the singleton window so no test starts with
 * one already on screen.
 */
package com.galsalin.pip;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.galsalin.pip.di.ZmPipDiContainer;
import com.galsalin.pip.ui.PipWindow;
import com.galsalin.pip.ui.controller.PipController;
import com.galsalin.pip.utils.ZmPipEntrance;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import us.zoom.proguard.ZmPipProvider;

@RunWith(RobolectricTestRunner.class)
public class PipWindowTest {

    /**
     * Depth-first search in child order that returns the first ImageButton found, or null if the
     * tree has none; the test treats that button as the audio toggle.
     */
    private static ImageButton firstButton(View view) {
        if (view instanceof ImageButton) return (ImageButton) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageButton found = firstButton(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @After
    public void closeTheWindow() {
        // Hides the shared singleton; the last test builds its own window, so it hides that one
        // itself.
        ZmPipEntrance.INSTANCE.getPipWindow().hidePipWindow();
    }

    @Test
    public void withOverlayPermissionThePipWindowShowsAndItsAudioButtonUnmutes() {
        ShadowSettings.setCanDrawOverlays(true);
        PipWindow window = ZmPipEntrance.INSTANCE.getPipWindow();
        window.initialize();
        window.showPipWindow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(window.isWindowShowing());

        PipController controller = ZmPipProvider.getPipModule().getPipController();
        // The initial audio state is read rather than assumed, so the test holds whichever way the
        // controller starts.
        boolean wasOn = controller.getActionPanelUiStateFlow().getValue().isAudioOn();
        // The description names the action the button will take, so audio on gives "mute audio".
        assertEquals(wasOn ? "mute audio" : "unmute audio", firstButton(window).getContentDescription());
        firstButton(window).performClick();
        assertEquals(!wasOn, controller.getActionPanelUiStateFlow().getValue().isAudioOn());

        // docking takes the window off the screen, and closing it then leaves it off
        ZmPipEntrance.INSTANCE.dockWindow();
        assertFalse(window.isAttachedToWindow());
        ZmPipEntrance.INSTANCE.closeWindow();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(window.isWindowShowing());
    }

    @Test
    public void draggingThePipWindowMovesIt() {
        ShadowSettings.setCanDrawOverlays(true);
        PipWindow window = ZmPipEntrance.INSTANCE.getPipWindow();
        window.initialize();
        window.showPipWindow();
        shadowOf(Looper.getMainLooper()).idle();
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) window.getLayoutParams();
        // Starting position, compared after the drag.
        int x = at.x, y = at.y;

        // Down at (100, 100), then move and up at (220, 260): a drag of 120 px right and 160 px
        // down, which the asserts expect added to the window's x and y.
        window.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        window.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 220, 260, 0));
        window.onTouchEvent(MotionEvent.obtain(0, 80, MotionEvent.ACTION_UP, 220, 260, 0));

        at = (WindowManager.LayoutParams) window.getLayoutParams();
        assertEquals(x + 120, at.x);
        assertEquals(y + 160, at.y);
    }

    @Test
    public void withoutOverlayPermissionThePipWindowStaysHidden() {
        ShadowSettings.setCanDrawOverlays(false);
        PipWindow window = ZmPipEntrance.INSTANCE.getPipWindow();
        window.initialize();
        window.showPipWindow();
        // With the permission refused, showPipWindow leaves the window off screen.
        assertFalse(window.isWindowShowing());
    }

    @Test
    public void aHiddenPipWindowShowsOnceTheOverlayPermissionIsGranted() {
        ShadowSettings.setCanDrawOverlays(false);
        ZmPipDiContainer module = ZmPipProvider.getPipModule();
        // A fresh controller and window are built from the module's parts instead of the
        // singleton, so the permission result reaches a controller bound only to this window.
        PipController controller = new PipController(module.getPipUseCase(), module.getPipDataSource(), module.getPipUtils());
        PipWindow window = new PipWindow(RuntimeEnvironment.getApplication(), module.getPipUtils(), controller);
        window.initialize();
        window.showPipWindow();
        assertFalse(window.isWindowShowing());

        ShadowSettings.setCanDrawOverlays(true);
        // onDrawOverlaysPermissionResult is a suspend function, so it runs inside a coroutine
        // launched on the module's main scope with the lambda's continuation, and the looper idle
        // below runs it.
        BuildersKt.launch(module.getMainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> controller.onDrawOverlaysPermissionResult(continuation));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(window.isWindowShowing());
        // This window is not the singleton, so the @After hook does not hide it.
        window.hidePipWindow();
    }
}
