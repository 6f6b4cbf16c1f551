/*
 * Hosts a Zoom app screen and relays Android callbacks to the components and dispatcher that act
 * on them. In onCreate it reads its start arguments from the fragment arguments, then binds the
 * callback view model for that app instance. ZappAppComponent builds the view, and the title bar
 * and action sheet are layered onto it in onCreateView. Lifecycle events go to the component.
 * Activity results, permission results and file chooser requests go to the shared
 * ZappCallbackDispatcher, except buddy selections and camera requests, which are handled here.
 */
package us.zoom.zapp.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.confapp.meeting.buddy.ConfSelectedBuddyInfo
import kotlinx.coroutines.launch
import us.zoom.libtools.core.UiTaskRunner
import us.zoom.module.api.IMainService
import us.zoom.module.api.meeting.IZmMeetingService
import us.zoom.proguard.SceneSwitchedListener
import us.zoom.proguard.SceneSwitchUtils
import us.zoom.proguard.TitleBarBottomProvider
import us.zoom.proguard.TitleBarStyle
import us.zoom.proguard.ContextUtils
import us.zoom.proguard.ZappCallbackDispatcher
import us.zoom.proguard.ZappFragmentHost2
import us.zoom.proguard.ZappStartArguments
import us.zoom.proguard.BuddySelectionHelper
import us.zoom.proguard.ServiceLocator
import us.zoom.proguard.FileChooserIntentFactory
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.zapp.customview.actionsheet.ZappActionSheetComponent
import us.zoom.zapp.customview.titlebar.ZappTitleBarComponent
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.viewmodel.ZappCallBackViewModel
import us.zoom.zmsg.model.ZmBuddyMetaInfo

class ZappAppFragment : ZMFragment(), ZappFragmentHost2, TitleBarBottomProvider {

    companion object {
        private const val TAG: String = "ZappAppFragment"

        /**
         * These values match the request codes sent by requestVideoPermission and checked in
         * onRequestPermissionsResult.
         */
        private const val REQUEST_CODE_OPEN_VIDEO_PERMISSION: Int = 4

        private const val REQUEST_CODE_CLOSE_VIDEO_PERMISSION: Int = 5
    }


    /**
     * The lazy blocks use no synchronization, so each one must first be read on a single thread;
     * the title bar block also reads zappAppInst, which needs the start arguments.
     */
    private val mainUIComponent: ZappAppComponent by lazy(LazyThreadSafetyMode.NONE) {
        ZappAppComponent(
            this,
        )
    }

    private val titleBarComponent by lazy(LazyThreadSafetyMode.NONE) {
        ZappTitleBarComponent(this, zappAppInst)
    }

    private val actionSheetComponent by lazy(LazyThreadSafetyMode.NONE) {
        ZappActionSheetComponent(this)
    }

    private val sceneSwitchedListener by lazy(LazyThreadSafetyMode.NONE) {
        SceneSwitchedListener()
    }

    /**
     * This stays unset if the arguments lack a ZappStartArguments, and any later read of
     * zappAppInst or startPageInfo then throws UninitializedPropertyAccessException.
     */
    private lateinit var zappStartArguments: ZappStartArguments
    private lateinit var zappCallBackViewModel: ZappCallBackViewModel


    private fun bindSceneSwitchedListener(view: View) {
        // Only the in-meeting instance listens for scene switches; the binder may be absent, in
        // which case nothing is bound.
        if (zappStartArguments.zappAppInst == ZappAppInst.CONF_INST) {
            SceneSwitchUtils.getSceneSwitchBinder(view)?.bind(this@ZappAppFragment, sceneSwitchedListener)
        }
    }

    private fun disableFinishActivityByGesture() {
        val activity = requireActivity()
        if (activity is ZMActivity) {
            activity.disableFinishActivityByGesture(true)
        }
    }

    private fun inflaterTitleBar() {
        val titleBarStyle = if (zappAppInst == ZappAppInst.CONF_INST) {
            TitleBarStyle.createConfStyle()
        } else {
            val mainService = ServiceLocator.getInstance().getService(IMainService::class.java)
            // The SimpleActivity check sits inside the null check, so if IMainService is not found
            // the style is not the settings one, even inside a SimpleActivity.
            val fromSettings: Boolean = mainService != null &&
                (mainService.queryIsLaunchFromSettingsByKey("Apps") || activity is SimpleActivity)
            TitleBarStyle.createStyle(fromSettings)
        }
        // This must run after createView, because without a container view the title bar is not
        // shown at all.
        mainUIComponent.getContainerView()?.let {
            titleBarComponent.show(
                it, titleBarStyle
            )
        }
    }

    private fun initActionSheetComponent() {
        actionSheetComponent.initialize()
    }

    private fun initCallbackViewModelObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each start,
            // so permission prompts are never raised while the screen is stopped.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                zappCallBackViewModel.videoPermissionRequests().collect(::requestVideoPermission)
            }
        }
    }

    private fun initViewModel() {
        // This reads zappAppInst through startPageInfo, so onCreate must assign the start
        // arguments first.
        zappCallBackViewModel = ZappCallBackViewModel.getInstance(this.zappAppInst)
    }

    private fun requestVideoPermission(openVideo: Boolean) {
        zm_requestPermissions(
            arrayOf(
                "android.permission.CAMERA"
            ),
            if (openVideo) {
                4
            } else {
                5
            }
        )

    }

    override fun fileChooserCallback(uris: Array<Uri>?) {
        ZappCallbackDispatcher.getInstance().fileChooserCallback(uris)
    }

    override fun fragment(): Fragment {
        return this
    }

    override fun getStartPageInfo(): ZappStartArguments {
        return this.zappStartArguments
    }

    override fun getTitleBarBottom(): Int =
        titleBarComponent.bottom

    override fun getZappAppInst(): ZappAppInst {
        return startPageInfo.zappAppInst
    }

    override fun handleFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ) {
        // If the fragment is detached, the request is not dispatched.
        if (activity != null) {
            ZappCallbackDispatcher.getInstance().dispatchFileChooser(
                this,
                FileChooserIntentFactory.create(),
                filePathCallback,
                fileChooserParams
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val activity = activity
        // A result of -1 is Activity.RESULT_OK; any other result, or a detached fragment, falls
        // through to the null file chooser callback below.
        if (activity != null && resultCode == -1) {
            if (data != null) {
                // Code 1001 carries a single buddy to send the app to in the meeting, and 1002
                // carries a changed person list; other codes only reach the dispatcher.
                if (requestCode == 1001) {
                    BuddySelectionHelper.selectedBuddyInfo(data)?.let {
                        mainUIComponent.sendAppInConf(it)
                    }
                } else if (requestCode == 1002) {
                    BuddySelectionHelper.selectedBuddyList(data)?.let {
                        mainUIComponent.onPersonListChanged(it)
                    }
                }
            }
            ZappCallbackDispatcher.getInstance().dispatchActivityResult(activity, requestCode, resultCode, data)
            return
        }
        // Passes null on to the dispatcher's file chooser callback for cancelled results.
        fileChooserCallback(null as Array<Uri>?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        val obj = arguments?.getParcelable<Parcelable>("ZAPP_START_ARGUMENTS")
        // A missing bundle, a missing key or another Parcelable type leaves the arguments
        // unassigned.
        if (obj is ZappStartArguments) {
            zappStartArguments = obj
        }
        disableFinishActivityByGesture()
        // The view model and the component are set up here, before any view exists, so both are
        // ready when onCreateView uses them.
        initViewModel()
        mainUIComponent.onComponentCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Created first, because the title bar, the focus request and the host binding all need
        // the container view.
        val onCreateView = mainUIComponent.createView(inflater, container, savedInstanceState)
        inflaterTitleBar()
        initActionSheetComponent()
        requestTitleFocus()
        mainUIComponent.attachHost(this)
        initCallbackViewModelObserver()
        return onCreateView
    }

    override fun onDestroy() {
        super.onDestroy()
        mainUIComponent.release()
    }

    /**
     * Listeners are dropped with the view, while the component itself is released only in
     * onDestroy, since the fragment can outlive its view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mainUIComponent.unregisterListener()
    }

    fun onNewIntent(intent: Bundle?) {
        mainUIComponent.onRestoreState(intent)
    }

    override fun onPause() {
        super.onPause()
        mainUIComponent.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val imeetingService =
            ServiceLocator.getInstance().getService(IZmMeetingService::class.java)
        // A grant result of 0 is PERMISSION_GRANTED. For example, permissions [CAMERA] with
        // results [0] under code 4 calls openOrCloseVideo(true), and with results [-1] nothing
        // happens. Codes 4 and 5 are never forwarded to the dispatcher.
        if (requestCode == 4) {
            for (index in permissions.indices) {
                // The first granted entry triggers the video action once and ends the method, so
                // later entries are not checked.
                if (grantResults[index] == 0) {
                    if (imeetingService != null) {
                        imeetingService.openOrCloseVideo(true)
                    }
                    return
                }
            }
        } else if (requestCode == 5) {
            for (index in permissions.indices) {
                if (grantResults[index] == 0) {
                    if (imeetingService != null) {
                        imeetingService.openOrCloseVideo(false)
                    }
                    return
                }
            }
        } else {
            // Any other request code is forwarded to the dispatcher.
            ZappCallbackDispatcher.getInstance().dispatchPermissionsResult(this, requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        mainUIComponent.onResume()
    }

    override fun onStart() {
        super.onStart()
        mainUIComponent.onStart()
    }

    override fun onStop() {
        super.onStop()
        mainUIComponent.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindSceneSwitchedListener(view)
    }

    fun requestTitleFocus() {
        // Focus is moved only when accessibility is on, so users without it keep the default
        // focus.
        if (ContextUtils.isAccessibilityEnabled(context)) {
            // Focus the container only once it is attached to a window
            UiTaskRunner.post {
                mainUIComponent.getContainerView()?.takeIf { view -> view.isAttachedToWindow }?.let { view ->
                    view.requestFocus(View.FOCUS_UP)
                }
            }
        }
    }
}
