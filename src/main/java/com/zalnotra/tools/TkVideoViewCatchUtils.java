/*
 * Keeps an app-wide pool of TkSurfaceViewRenderer video views that share one lazily created
 * EglBase, and maps each renderer to the peer id it currently shows, with an empty string marking
 * a free one. getRenderer first tries to reuse a free renderer or one already bound to the same
 * peer id. A reused renderer is re-initialised on the shared EGL context, detached from its parent
 * and given rounded corners; otherwise a new renderer is created. onClearSurfaceViewPeerid returns
 * one renderer to the pool, and onClearAllSurfaceViewPeerid releases every renderer and resets the
 * pool. Callers reach the pool through the lazily created singleton from getmInstance, and the
 * toast helpers also use its removeSelfFromParent.
 */
package com.zalnotra.tools;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import com.talmeno.utils.TKLog;
import com.zalnotra.ui.holder.TkSurfaceViewRenderer;
import com.zalnotra.utils.TKUserUtil;

import java.util.HashMap;
import java.util.Set;

import org.tkwebrtc.EglBase;
import org.tkwebrtc.RendererCommon;

public class TkVideoViewCatchUtils {
    /**
     * Maps each renderer to a peer id: "" means free for any peer, and "main" stands for the local
     * user (see onPutPerrid).
     */
    private HashMap<TkSurfaceViewRenderer, String> rendererArrayList = new HashMap<>();
    private EglBase eglBase;
    private static TkVideoViewCatchUtils mInstance;
    /**
     * Source of the suffix for generated ids; only onClearAllSurfaceViewPeerid resets it to 0.
     */
    private int count;
    private static final String videoId = "videoId-";

    public TkVideoViewCatchUtils() {
    }

    /**
     * Creation and the read both happen under the class lock, so concurrent first calls get the
     * same instance.
     */
    public static TkVideoViewCatchUtils getmInstance() {
        synchronized (TkVideoViewCatchUtils.class) {
            if (mInstance == null) {
                mInstance = new TkVideoViewCatchUtils();
            }
            return mInstance;
        }
    }

    /**
     * Attaches the renderer to the shared EGL context with aspect-fit scaling. If init throws, the
     * renderer and the shared EglBase are released, a fresh EglBase replaces it for all later
     * renderers, and init is retried once; a second IllegalStateException is only printed.
     */
    private void initEglbase(TkSurfaceViewRenderer renderer) {
        try {
            if (eglBase == null) {
                eglBase = EglBase.create();
            }
            renderer.init(eglBase.getEglBaseContext(), null);
            renderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        } catch (Exception e) {
            e.printStackTrace();
            renderer.release();

            eglBase.release();
            eglBase = EglBase.create();
            EglBase.Context eglBaseContext = eglBase.getEglBaseContext();
            try {
                renderer.init(eglBaseContext, null);
                renderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
        }
    }

    private TkSurfaceViewRenderer onCreateSurfaceView(Context context) {
        if (eglBase == null) {
            eglBase = EglBase.create();
        }
        TkSurfaceViewRenderer surfaceView = new TkSurfaceViewRenderer(context.getApplicationContext());
        initEglbase(surfaceView);
        return surfaceView;
    }

    public TkSurfaceViewRenderer getRenderer(Context context, float radius) {
        // Generates a fresh id per call, e.g. the third call uses "videoId-3", so each such
        // request binds a renderer to its own id.
        count++;
        return getRenderer(context, videoId + count, radius);
    }

    public void onClearAllSurfaceViewPeerid() {
        // Each renderer is reset, freed and released. Afterwards the map is emptied, the EglBase
        // reference is dropped so the next renderer creates a new one, and the id counter
        // restarts.
        Set<TkSurfaceViewRenderer> keyssset = rendererArrayList.keySet();
        for (TkSurfaceViewRenderer key : keyssset) {
            onClearSurfaceViewPeerid(key);
            key.release();
        }
        rendererArrayList.clear();
        eglBase = null;
        count = 0;
    }

    public void onClearSurfaceViewPeerid(TkSurfaceViewRenderer mRenderer) {
        if (mRenderer != null) {
            TKLog.i("TheVideoRenderState [onClearRenderer]" + rendererArrayList.get(mRenderer));
            // Releasing and then re-initialising leaves the renderer ready for reuse; outline,
            // z-order and mirror are reset so the next peer starts from defaults, and the empty id
            // marks it free.
            mRenderer.release();
            initEglbase(mRenderer);
            mRenderer.setClipToOutline(false);
            mRenderer.setZOrderMediaOverlay(false);
            mRenderer.setMirror(false);
            mRenderer.setOutlineProvider(null);
            rendererArrayList.put(mRenderer, "");
            if (mRenderer.getParent() != null) {
                removeSelfFromParent(mRenderer);
            }
        }
    }

    public void onPutPerrid(TkSurfaceViewRenderer mRenderer, String stringid) {
        TKLog.i("TheVideoRenderState [onPutPerrid]" + stringid);
        // The local user's own peer id is stored as "main" instead of the real id.
        if (stringid.equals(TKUserUtil.mySelf().getPeerId())) {
            stringid = "main";
        }
        rendererArrayList.put(mRenderer, stringid);
    }

    /*视频圆角处理*/
    public void onSetRadius(View view, float round) {
        // A radius of zero or less leaves the view's clipping and outline untouched.
        if (round <= 0) {
            return;
        }
        view.setClipToOutline(true);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                int leftMargin = 0;
                int topMargin = 0;
                // The outline has the view's visible size anchored at 0,0; e.g. a global visible
                // rect of (100,200)-(400,380) gives a rounded rect of (0,0,300,180).
                Rect selfRect = new Rect(leftMargin, topMargin,
                        rect.right - rect.left - leftMargin, rect.bottom - rect.top - topMargin);
                outline.setRoundRect(selfRect, round);
            }
        });
    }

    /**
     * 移除自身View，当需要添加时 由上层接口决定
     */
    public void removeSelfFromParent(View view) {
        if (view != null) {
            // The parent is cast to ViewGroup; a view with no parent is left alone.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
    }

    /** The peer's renderer without rounded corners. */
    public TkSurfaceViewRenderer getRenderer(Context context, String peerid) {
        return getRenderer(context, peerid, 0);
    }

    public TkSurfaceViewRenderer getRenderer(Context context, String peerid, float radius) {
        // Locks on the pool instance, so two callers cannot claim the same free renderer.
        synchronized (this) {
            if (rendererArrayList.size() > 0) {
                Set<TkSurfaceViewRenderer> keyssset = rendererArrayList.keySet();
                for (TkSurfaceViewRenderer key : keyssset) {
                    // The first match wins, whether it is free or already bound to this peer;
                    // among free renderers, HashMap iteration order decides which one is chosen.
                    if (key != null && (TextUtils.isEmpty(rendererArrayList.get(key))
                            || peerid.equals(rendererArrayList.get(key)))) {
                        rendererArrayList.put(key, peerid);
                        TKLog.i("TheVideoRenderState [getRenderer1]" + peerid);
                        initEglbase(key);
                        // Detached here so the caller can add it to a new parent without an
                        // existing-parent error.
                        removeSelfFromParent(key);
                        if (key.getVisibility() != View.VISIBLE) {
                            key.setVisibility(View.VISIBLE);
                        }
                        onSetRadius(key, radius);
                        key.setMirror(false);
                        return key;
                    }
                }
            }
            // With no match, a new renderer is created and registered under this peer id.
            TkSurfaceViewRenderer mRenderer = onCreateSurfaceView(context);
            TKLog.i("TheVideoRenderState [getRenderer2]" + peerid);
            rendererArrayList.put(mRenderer, peerid);
            if (mRenderer.getVisibility() != View.VISIBLE) {
                mRenderer.setVisibility(View.VISIBLE);
            }
            onSetRadius(mRenderer, radius);
            mRenderer.setMirror(false);
            return mRenderer;
        }
    }
}
