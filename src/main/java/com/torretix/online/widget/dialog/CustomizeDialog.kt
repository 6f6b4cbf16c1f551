/*
 * Base for data-bound dialog fragments: a subclass builds the binding and sets up its views, and
 * this class inflates it, applies window settings, wires a shared view model, and offers loading
 * spinners, image loading and a small key-value map. Control runs through onCreateView (binding
 * built), onViewCreated (subclass setup, view model observers, then the registered callback) and
 * onStart (window layout and EventBus registration). The view model drives the dialog through two
 * live values: a close signal dismisses it, and the loading flag shows or hides the mini spinner.
 */
package com.torretix.online.widget.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.torretix.online.R
import com.torretix.online.core.BaseFragment
import com.torretix.online.event.EventBusBean
import com.xuexiang.xui.utils.KeyboardUtils
import com.xuexiang.xui.utils.ResUtils
import com.xuexiang.xui.utils.WidgetUtils
import com.xuexiang.xui.widget.dialog.LoadingDialog
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog
import com.xuexiang.xui.widget.imageview.ImageLoader
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum
import android.content.DialogInterface
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class CustomizeDialog<T : ViewDataBinding> : DialogFragment() {


    /**
     * Called once the view is set up; dismiss clears it, so it must be set again before the same
     * instance is shown anew.
     */
    private var onCallBackListener: OnCallBackListener<T>? = null
    private var onCommonCallBackListener: OnCommonCallBackListener? = null
    /**
     * Spinners are created lazily by showLoading and showLoading2 and nulled by hideLoading once
     * dismissed, so the next show builds a fresh one.
     */
    var mMiniLoadingDialog: MiniLoadingDialog? = null
    var mMiniLoadingDialog2: LoadingDialog? = null

    var bf: BaseFragment? = null

    var binding: T? = null

    /**
     * A colour value, not a resource id, passed to ColorDrawable in onStart; the default 0 gives a
     * fully transparent background.
     */
    var drawableBackGround: Int = 0

    var window: Window? = null

    /**
     * Window settings are read in onStart, so change them before the dialog starts; later changes
     * take effect only at the next onStart.
     */
    var windowAnimations = 0
    var width = ViewGroup.LayoutParams.MATCH_PARENT
    var height = ViewGroup.LayoutParams.WRAP_CONTENT
    var gravity = Gravity.CENTER
    var dimAmount = 0.5f
    var alpha = 1f

    /**
     * Backing store for put; filled through put, it holds only non-null values under non-empty
     * keys.
     */
    var map: MutableMap<String, Any> = mutableMapOf()

    val isShowing: Boolean get() = this.dialog != null && this.dialog!!.isShowing

    /**
     * Scoped to this dialog fragment, so the model lives as long as the fragment; subclasses may
     * override it to supply their own model.
     */
    open val vm by lazy {
        ViewModelProvider(this)[CustomizeViewModel::class.java]
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun dismiss() {
        super.dismiss()
        // Clears both listeners so they are not held after the dialog goes away.
        onCallBackListener = null
        onCommonCallBackListener = null
        KeyboardUtils.c(view)
        onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subclass setup runs before the observers are attached and before the callback, so the
        // listener sees a fully initialised binding.
        initView()
        initViewModel()
        binding?.lifecycleOwner = this
        onCallBackListener?.onCallBack(this)
    }

    open fun initViewModel() {
        // Removing first keeps repeated calls, such as an override calling super, from stacking
        // duplicate observers on the same owner.
        vm.isClosed().removeObservers(viewLifecycleOwner)
        vm.isLoading().removeObservers(viewLifecycleOwner)
        // Any posted value, true or false, dismisses the dialog.
        vm.isClosed().observe(viewLifecycleOwner) {
            this.dismiss()
        }
        vm.isLoading().observe(viewLifecycleOwner) {
            // Spinner changes are skipped while the binding has not been created.
            if (binding != null) {
                if (it) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
        }
    }

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): T

    abstract fun initView()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Stored so subclasses and the loading observer can reach the views; the root returned
        // here is the view that onViewCreated receives.
        binding = createViewBinding(inflater, container)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()

        // 获取对话框视图
        val dialog = dialog ?: return
        val window = dialog.window ?: return

        // 定义对话框的位置
        window.setGravity(this.gravity)

        // 设置视窗透明度
        window.attributes.alpha = this.alpha
        // 设置背景变暗程度
        window.attributes.dimAmount = dimAmount
        window.attributes.windowAnimations = this.windowAnimations

        // 设置对话框的大小
        window.attributes.width = this.width
        window.attributes.height = this.height
        // Assigning the attributes back makes the window apply the changed alpha, dim, animation
        // and size values.
        window.attributes = window.attributes

        //消除框框距离边缘的间隔
        window.setBackgroundDrawable(ColorDrawable(this.drawableBackGround))

        // onStart runs each time the dialog becomes visible again, so this check prevents a second
        // registration, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    /**
     * Empty hook delivered on the main thread for subclasses to override; it also gives the class
     * a subscriber method, which EventBus requires at registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEventBase(ebl: EventBusBean<*>) {

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Each spinner is dismissed and dropped only while it reports loading; an idle one is kept for
     * reuse.
     */
    open fun hideLoading() {
        mMiniLoadingDialog?.let {
            if (it.isLoading()) {
                it.dismiss()
                mMiniLoadingDialog = null
            }
        }
        mMiniLoadingDialog2?.let {
            if (it.isLoading()) {
                it.dismiss()
                mMiniLoadingDialog2 = null
            }
        }
    }

    open fun showLoading(text: String? = null) {

        // The text matters only when the spinner is first created, as an existing spinner is
        // reused as built; with no activity attached, no spinner is created and nothing shows.
        if (text == null) {
            if (mMiniLoadingDialog == null) {
                mMiniLoadingDialog = activity?.let { WidgetUtils.getMiniLoadingDialog(it, "") }
                mMiniLoadingDialog?.setCancelable(false)
                mMiniLoadingDialog?.setOnKeyListener { _: DialogInterface?, _: Int, _: KeyEvent? ->
                    false
                }
            }
            mMiniLoadingDialog?.let {
                if (!it.isLoading()) {
                    it.show()
                }
            }
        } else {
            if (mMiniLoadingDialog == null) {
                mMiniLoadingDialog = activity?.let { WidgetUtils.getMiniLoadingDialog(it, text) }
                mMiniLoadingDialog?.setCancelable(false)
                mMiniLoadingDialog?.setOnKeyListener { _: DialogInterface?, _: Int, _: KeyEvent? ->
                    false
                }
            }
            mMiniLoadingDialog?.let {
                if (!it.isLoading()) {
                    it.show()
                }
            }
        }
    }

    /**
     * A separate, larger loading dialog, controlled apart from the mini spinner; hideLoading
     * closes either one.
     */
    open fun showLoading2() {

        if (mMiniLoadingDialog2 == null) {
            mMiniLoadingDialog2 = activity?.let { WidgetUtils.getLoadingDialog(it, "") }
            mMiniLoadingDialog2?.w(0f)
            mMiniLoadingDialog2?.setOnKeyListener { _: DialogInterface?, _: Int, _: KeyEvent? ->
                false
            }
        }
        mMiniLoadingDialog2?.let {
            if (!it.isLoading()) {
                it.show()
            }
        }
    }

    /**
     * Visibility shorthands: HV hides and frees the space (GONE), HI hides but keeps the space, SV
     * shows.
     */
    open fun HV(v: View) {
        v.visibility = View.GONE
    }

    open fun HI(v: View) {
        v.visibility = View.INVISIBLE
    }

    open fun SV(v: View) {
        v.visibility = View.VISIBLE
    }

    /**
     * Does nothing for a missing view or an empty URL; otherwise it loads the image with the head
     * placeholder shown meanwhile.
     */
    open fun showTeacherImage(v: ImageView?, imgUrl: String?) {
        if (v == null) return
        if (imgUrl.isNullOrEmpty()) return
        ImageLoader.get().c(
            v, imgUrl,
            ResUtils.getDrawable(context, R.drawable.placeholder_head),
            DiskCacheStrategyEnum.AUTOMATIC,
            null
        )
    }

    open fun showOtherImage(v: ImageView?, imgUrl: String?, drawable: Int) {
        if (v == null) return
        if (imgUrl.isNullOrEmpty()) return
        // A zero resource id counts as no placeholder, and then the image is not loaded at all.
        if (drawable == 0) return
        ImageLoader.get()
            .c(
                v,
                imgUrl,
                ResUtils.getDrawable(context, drawable),
                DiskCacheStrategyEnum.AUTOMATIC,
                null
            )
    }

    /**
     * Shows through the activity's support fragment manager with an empty tag; a null activity
     * means nothing is shown.
     */
    fun showDialog(fragmentActivity: FragmentActivity?) {
        WeakReference(fragmentActivity).get()?.let { c ->
            this.show(c.supportFragmentManager, "")
        }
    }

    fun setOnCallBackListener(onCallBackListener: OnCallBackListener<T>?) {
        this.onCallBackListener = onCallBackListener
    }

    fun getOnCommonCallBackListener(): OnCommonCallBackListener? = onCommonCallBackListener

    fun setOnCommonCallBackListener(onCommonCallBackListener: OnCommonCallBackListener?) {
        this.onCommonCallBackListener = onCommonCallBackListener
    }

    fun getBaseFragment(): BaseFragment? = bf

    /**
     * Returns this so the call can be chained, for example
     * setBaseFragment(f).showDialog(activity).
     */
    fun setBaseFragment(baseFragment: BaseFragment): CustomizeDialog<T> {
        this.bf = baseFragment
        return this
    }

    /**
     * A null or empty key or a null value is ignored; in every case the whole map is returned, not
     * the stored value.
     */
    fun put(key: String?, value: Any?): MutableMap<String, Any> {
        if (key.isNullOrEmpty()) return map
        if (value == null) return map
        map[key] = value
        return map
    }

    fun get(key: String): MutableMap<String, Any> {
        map[key]
        return map
    }

    /**
     * Receives the dialog after its view and view model have been set up in onViewCreated.
     */
    interface OnCallBackListener<T : ViewDataBinding> {
        fun onCallBack(dialog: CustomizeDialog<T>)
    }

}
