/*
 * Builds the multitasking objects on demand: the first getMultitaskingController call creates the
 * controller, which needs the use case, which needs the data source, and each is then kept for the
 * life of this container. The lambdas run only on first read, after construction, so the order the
 * properties are declared in does not matter. getContext just forwards to AppContextHolder3.
 */
package us.zoom.meeting.multitasking.controller.di

import android.content.Context
import us.zoom.proguard.AppContextHolder3
import us.zoom.proguard.DefaultMultitaskingDataSource
import us.zoom.proguard.Logger2
import us.zoom.proguard.MultitaskingController
import us.zoom.proguard.MultitaskingDataSource
import us.zoom.proguard.MultitaskingUseCase

class ZmMultitaskingDIContainer {

    companion object {
        private const val TAG = "ZmMultitaskingDIContainer"
    }

    fun getContext() : Context {
        return AppContextHolder3.getContext()
    }

    @get:JvmName("multitaskingControllerLazy") // a private delegated val's getter clashes with getMultitaskingController()
    private val multitaskingController: MultitaskingController by lazy(LazyThreadSafetyMode.NONE) {
        // The also block runs on the Lazy wrapper while the container is being built, so this log
        // line appears at construction, not when the value is first created.
        MultitaskingController(multitaskingUseCase) }.also {
            Logger2.d(TAG, "multitaskingController called")
    }

    private val multitaskingDataSource: MultitaskingDataSource by lazy(LazyThreadSafetyMode.NONE) {
            // Falls back to DefaultMultitaskingDataSource when getDependencies() or
            // provideMultitaskHandler() yields null.
            AppContextHolder3.getDependencies()?.provideMultitaskHandler() ?: DefaultMultitaskingDataSource() }.also {
            Logger2.d(TAG, "multitaskingDataSource called")
    }

    private val multitaskingUseCase: MultitaskingUseCase by lazy(LazyThreadSafetyMode.NONE) {
        MultitaskingUseCase(multitaskingDataSource) }.also {
            Logger2.d(TAG, "multitaskingUseCase called")
    }

    fun getMultitaskingController(): MultitaskingController {
        return multitaskingController
    }

}
