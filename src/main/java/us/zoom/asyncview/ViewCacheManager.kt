/*
 * Keeps per-layout pools of views inflated ahead of time on a background inflater, so later
 * inflation requests can take a ready view instead of inflating anew. preInflateViews starts the
 * inflater and asks for enough views to reach each layout's capacity, and finished views land in
 * cacheViewHashMap. inflate and inflateForContext take views from the pool and fall back to a
 * normal inflate. Before pooled views are used, attachMainActivity points them, and their
 * children, at an activity context. Work that inflation code queues through runOnMainOrDefer off
 * the main thread waits in pendingCallbacks until its layout's view is polled. reset and
 * clearAttachedView drop pooled state.
 */
package us.zoom.asyncview

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub

import androidx.annotation.LayoutRes
import androidx.annotation.MainThread

import java.lang.reflect.Field
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.collections.ArrayDeque

import us.zoom.proguard.Logger2
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.AttachMainActivityCallback

class ViewCacheManager {

    private val tag: String = "ViewCacheManager"
    private val prefName: String = "asyncView_cache_sp"
    private val phoneTabKey: String = "phone_tab_key"
    private val mainTabKey: String = "main_tab_key"
    /**
     * Maps a layout id to its ready views, oldest first; pollView takes them from the front.
     */
    private val cacheViewHashMap: HashMap<Int, ArrayDeque<CachedView>> =
        HashMap<Int, ArrayDeque<CachedView>>()
    /**
     * Maps an exact context class to the layout ids that inflateForContext may serve from the pool
     * and that attachMainActivity re-contexts for that activity.
     */
    private val classLayoutIds: HashMap<Class<*>, MutableSet<Int>> =
        HashMap<Class<*>, MutableSet<Int>>()
    /**
     * Maps a layout id to callbacks queued on the inflater thread, waiting to run on the main
     * thread when a view of that layout is polled.
     */
    private val pendingCallbacks: ConcurrentHashMap<Int, ArrayList<AttachMainActivityCallback>> =
        ConcurrentHashMap<Int, ArrayList<AttachMainActivityCallback>>()

    /**
     * Set by reset to stop new pool fills and new deferrals, and cleared by preInflateViews.
     */
    private var finished: AtomicBoolean = AtomicBoolean(false)
    private var contextField: Field? = null
    private var asyncInflater: AsyncInflater? = null
    /**
     * Counts every view whose context was replaced, children included, across all attach calls; it
     * is only logged.
     */
    private var viewCount = 0

    init {
        // View.mContext is swapped by reflection so pre-inflated views can follow a new context
        try {
            val mContextField = View::class.java.getDeclaredField("mContext")
            contextField = mContextField
            contextField?.isAccessible = true
        } catch (e: Exception) {
            Logger2.error(tag, "reflection fail : %s", e.stackTrace)
        }
    }

    companion object {
        /**
         * NONE does no locking, so the single instance is built by whichever thread reads it
         * first.
         */
        private val lazyInstance: Lazy<ViewCacheManager> =
            lazy(LazyThreadSafetyMode.NONE) { ViewCacheManager() }

        fun getInstance() = lazyInstance.value
    }

    private fun isMainThread(): Boolean {
        return Thread.currentThread().id == Looper.getMainLooper().thread.id
    }

    /**
     * Off the main thread the callback is filed under the layout id in the inflater's
     * thread-local; if that id is null or reset has run, the callback is dropped.
     */
    fun runOnMainOrDefer(attachMainActivityCallback: AttachMainActivityCallback) {
        if (isMainThread()) {
            attachMainActivityCallback.onAttachMainActivity()
        } else {
            if (!finished.get()) {
                // the layout id being inflated on this background thread
                val index = AsyncInflater.resIdThreadLocal()?.get()
                index?.let {
                    if (pendingCallbacks.containsKey(it)) {
                        pendingCallbacks[it]?.add(attachMainActivityCallback)
                    } else {
                        val callbacks = arrayListOf(attachMainActivityCallback)
                        pendingCallbacks[it] = callbacks
                    }
                }
            }
        }
    }

    /**
     * Hands over and removes the queued list, so each callback is returned at most once; null if
     * nothing was queued.
     */
    fun takeCallbacks(viewId: Int): ArrayList<AttachMainActivityCallback>? {
        val callbacks = pendingCallbacks[viewId]
        pendingCallbacks.remove(viewId)
        return callbacks
    }

    /**
     * Returns an empty set when nothing has been stored under the key.
     */
    fun getPhoneTabKeys(context: Context): MutableSet<String>? {
        val sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        return sp.getStringSet(phoneTabKey, LinkedHashSet())
    }

    fun setPhoneTabKeys(context: Context, nameSet: Set<String>) {
        val sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        sp.edit().putStringSet(phoneTabKey, nameSet).apply()
    }

    fun getMainTabKeys(context: Context): MutableSet<String>? {
        val sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        return sp.getStringSet(mainTabKey, LinkedHashSet())
    }

    /**
     * classLayoutIds is kept, so registrations survive a reset and hold for the next
     * preInflateViews.
     */
    fun reset() {
        finished.set(true)
        cacheViewHashMap.clear()
        pendingCallbacks.clear()
        asyncInflater = null
    }

    fun addLayoutId(clazz: Class<*>, layoutId: Int) {
        classLayoutIds.getOrPut(clazz) { HashSet() }.add(layoutId)
    }

    fun addLayoutIds(clazz: Class<*>, layoutIds: List<Int>) {
        classLayoutIds.getOrPut(clazz) { HashSet() }.addAll(layoutIds)
    }

    /**
     * Must run before any pooled view exists, because it creates the inflater that fillViewPool
     * and the context-replacing code depend on.
     */
    @MainThread
    fun preInflateViews(context: Context, inflateList: List<InflateConfig>) {
        finished.set(false)
        asyncInflater = AsyncInflater(context)
        inflateList.forEach {
            fillViewPool(it.getLayoutResId(), it.getMaxCapacity())
        }
    }

    private fun fillViewPool(viewId: Int, inflateCount: Int) {
        Logger2.info(tag, "addViewToMap : %d, isFinish: %s", viewId, finished)
        if (!finished.get()) {
            val viewList = cacheViewHashMap.getOrPut(viewId) { ArrayDeque() }
            // Counts only views already delivered; with capacity 3 and one ready view, two more
            // inflations are requested, and an overfull pool requests none.
            val sizeNeedFill = inflateCount - viewList.size
            if (sizeNeedFill < 0) {
                return
            }
            repeat(sizeNeedFill) {
                asyncInflater?.inflate(
                    viewId,
                    null,
                    callback = { view, resId, viewGroup -> addInflatedView(viewList, view, resId, viewGroup) },
                )
            }
        }
    }

    private fun addInflatedView(
        arrayDeque: ArrayDeque<CachedView>,
        view: View,
        resId: Int,
        viewGroup: ViewGroup?,
    ) {
        arrayDeque.add(CachedView(view))
    }

    /**
     * Takes a pooled view when one exists; otherwise inflates normally without attaching to
     * parent, so the caller adds the view either way.
     */
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, resId: Int): View {
        val view = getInstance().pollView(resId)
        return view ?: inflater.inflate(resId, parent, false)
    }

    fun inflateForContext(context: Context, inflater: LayoutInflater, parent: ViewGroup?, resId: Int): View {
        // Matches on the context's exact runtime class, so a subclass of a registered class does
        // not use the pool.
        var view = classLayoutIds[context.javaClass]?.let {
            if (it.contains(resId)) {
                getInstance().pollView(resId)
            } else {
                null
            }
        }
        return view ?: inflater.inflate(resId, parent, false)
    }

    @MainThread
    private fun pollView(viewId: Int): View? {
        cacheViewHashMap[viewId]?.let {
            if (it.size > 0) {
                // Views leave in the order they were added.
                val cachedView = it.removeFirst()
                Logger2.info(tag, "view context: %s", cachedView.getView().context)
                // Queued callbacks for this layout run before the view is returned, so their work
                // is done when the caller gets it.
                takeCallbacks(viewId)?.forEach { callback ->
                    callback.onAttachMainActivity()
                }
                return cachedView.getView()
            }
        }
        return null
    }

    /**
     * With replaceContext false, only layouts registered for this activity's class are
     * re-contexted; a class with no registrations gives null, which counts as not a target.
     */
    fun attachMainActivity(activity: Activity, replaceContext: Boolean = false) {
        val start = System.currentTimeMillis()
        asyncInflater?.updateContext(activity)
        val classSet = classLayoutIds[activity.javaClass]
        cacheViewHashMap.entries.forEach { entry ->
            val isInTarget = classSet?.let { entry.key in it }
            entry.value.forEach {
                if (replaceContext || isInTarget == true) {
                    // The tag lets clearAttachedView later remove exactly the views bound to this
                    // activity class.
                    it.setClazz(activity.javaClass)
                    replaceViewContext(it.getView(), activity)
                }
            }
        }
        Logger2.info(
            tag,
            "attachMainActivity view count: $viewCount, replaceContext: $replaceContext"
        )
        Logger2.info(tag, "attachMainActivity time: %d", System.currentTimeMillis() - start)
    }

    /**
     * Walks the whole tree depth-first so every descendant gets the new context, and it skips the
     * set when the reflected field was not found.
     */
    private fun replaceViewContext(view: View, context: Context) {
        viewCount++
        contextField?.set(view, context)
        if (view is ViewStub) {
            // A ViewStub inflates its layout later through its own inflater, so a clone bound to
            // the new context keeps that later inflation on the activity.
            view.layoutInflater = asyncInflater?.inflater?.cloneInContext(context)
        }
        if (view is ViewGroup) {
            val count = view.childCount
            for (i in 0 until count) {
                val child = view.getChildAt(i)
                replaceViewContext(child, context)
            }
        }
    }

    fun setMainTabKeys(context: Context, nameSet: Set<String>) {
        val sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        sp.edit().putStringSet(mainTabKey, nameSet).apply()
    }

    /**
     * Drops views tied to this context's class, then points the inflater at the application
     * context so later inflations do not use that activity.
     */
    fun clearAttachedView(context: Context) {
        cacheViewHashMap.values.forEach { target ->
            target.removeAll { it.getClazz() == context.javaClass }
        }
        asyncInflater?.updateContext(AppContextHolder.getAppContext())
    }

    /**
     * clazz stays null until attachMainActivity binds the view to an activity class.
     */
    class CachedView(private val view: View, private var clazz: Class<*>? = null) {

        fun getClazz(): Class<*>? {
            return clazz
        }

        fun getView(): View {
            return view
        }

        fun setClazz(clazz: Class<*>?) {
            this.clazz = clazz
        }
    }

    /**
     * JvmOverloads also gives Java callers a layout-id-only constructor with capacity 1.
     */
    data class InflateConfig @JvmOverloads constructor(
        @LayoutRes private val layoutId: Int,
        private val capacity: Int = 1,
    ) {

        fun getMaxCapacity(): Int {
            return capacity
        }

        fun getLayoutResId(): Int {
            return layoutId
        }
    }
}
