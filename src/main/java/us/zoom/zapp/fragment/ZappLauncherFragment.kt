/*
 * Hosts the apps launcher page inside a fragment. It reads its start arguments, creates a
 * ZappLauncherComponent and forwards each fragment lifecycle step to it in order, so the component
 * builds its view, starts loading and opens the start page, and is torn down with the fragment.
 * The fragment is also the component's host: it gives the component the fragment itself, the start
 * arguments and the app instance, and routes back presses and file-chooser results to the
 * component or the dispatcher.
 */
package us.zoom.zapp.fragment

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import us.zoom.proguard.ZappCallbackDispatcher
import us.zoom.proguard.ZappFragmentHost2
import us.zoom.proguard.ZappStartArguments
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.zapp.data.ZappAppInst

/**
 * The apps launcher page: hosts ZappLauncherComponent, which shows the launcher app (the list of apps) or the
 * start page named in its ZAPP_START_ARGUMENTS, and hands the page's lifecycle to it.
 */
class ZappLauncherFragment : ZMFragment(), ZappFragmentHost2 {

    /**
     * Set only when the arguments carry a ZappStartArguments under ZAPP_START_ARGUMENTS; otherwise
     * the getters below throw on first read, as lateinit does.
     */
    private lateinit var zappStartArguments: ZappStartArguments

    /**
     * Not synchronized: it is first touched in onCreate, and every use is in a main-thread
     * callback.
     */
    private val launcherComponent: ZappLauncherComponent by lazy(LazyThreadSafetyMode.NONE) {
        ZappLauncherComponent(this)
    }

    override fun fragment(): Fragment = this

    override fun getStartPageInfo(): ZappStartArguments = zappStartArguments

    override fun getZappAppInst(): ZappAppInst = zappStartArguments.zappAppInst

    override fun fileChooserCallback(uris: Array<Uri>?) {
        ZappCallbackDispatcher.getInstance().fileChooserCallback(uris)
    }

    override fun handleFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ) {
        ZappCallbackDispatcher.getInstance().fileChooserCallback(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val obj = arguments?.getParcelable<Parcelable>("ZAPP_START_ARGUMENTS")
        if (obj is ZappStartArguments) {
            zappStartArguments = obj
        }
        launcherComponent.onComponentCreate(savedInstanceState)
        launcherComponent.onViewModelBind(ViewModelProvider(this))
        // Tied to this fragment's lifecycle, so it handles back only while the fragment is started
        // and is removed on destroy. Because it is enabled, it takes every such back press from
        // the activity's other handling.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                launcherComponent.onBackPressed()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = launcherComponent.createView(inflater, container, savedInstanceState)
        launcherComponent.attachHost(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view models are observed on the view's lifecycle, which exists from here on.
        launcherComponent.onStartLoad()
        launcherComponent.openStartPage()
    }

    override fun onStart() {
        super.onStart()
        launcherComponent.onStart()
    }

    override fun onResume() {
        super.onResume()
        launcherComponent.onResume()
    }

    override fun onPause() {
        super.onPause()
        launcherComponent.onPause()
    }

    override fun onStop() {
        super.onStop()
        launcherComponent.onStop()
    }

    /**
     * Teardown runs in reverse: view-related parts are released here, and the view models and the
     * component itself in onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        launcherComponent.onDetachFromView()
        launcherComponent.unregisterListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        launcherComponent.onViewModelUnbind(null)
        launcherComponent.release()
    }
}
