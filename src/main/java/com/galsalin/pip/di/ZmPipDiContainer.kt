/*
 * Builds the picture-in-picture object graph on demand and hands out one shared instance of each
 * part. The data source and action controller come from the API that PipEnvironment.getPipApi()
 * returns, or from default implementations when that API is null. The use case and the controller
 * are assembled from the other getters. Every lazy except mainScope uses
 * LazyThreadSafetyMode.NONE, with no locking, so each one must first be reached from a single
 * thread.
 */
package com.galsalin.pip.di

import android.content.Context
import com.galsalin.pip.ui.controller.PipController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import us.zoom.proguard.PipUseCase
import us.zoom.proguard.PipUtils
import us.zoom.proguard.PipActionController
import us.zoom.proguard.PipDataSource
import us.zoom.proguard.DefaultPipActionController
import us.zoom.proguard.DefaultPipDataSource
import us.zoom.proguard.PipEnvironment

class ZmPipDiContainer {

    companion object

    /**
     * Get application context
     */
    val appContext: Context get() = PipEnvironment.getAppContext()

    // region private val
    private val mainScope: Lazy<CoroutineScope> = lazy { MainScope() }
    // endregion

    // region Data Source
    private val pipDataSource: Lazy<PipDataSource> = lazy(mode = LazyThreadSafetyMode.NONE) {
        (PipEnvironment.getPipApi())?.pipDataSource ?: DefaultPipDataSource()
    }
    // endregion

    // region action controller
    private val pipActionController: Lazy<PipActionController> =
        lazy(mode = LazyThreadSafetyMode.NONE) {
            (PipEnvironment.getPipApi())?.pipActionController ?: DefaultPipActionController()
        }
    // endregion

    // region use case
    private val pipUseCase: Lazy<PipUseCase> = lazy(mode = LazyThreadSafetyMode.NONE) {
        // Goes through the getters, so the use case holds the same controller and data source that
        // callers receive.
        PipUseCase(
            pipActionController = getPipActionController(),
            pipDataSource = getPipDataSource()
        )
    }
    // endregion

    // region utils
    private val pipUtils: Lazy<PipUtils> = lazy(mode = LazyThreadSafetyMode.NONE) {
        PipUtils(context = appContext)
    }
    // endregion

    // region controller
    private val pipController: Lazy<PipController> = lazy(mode = LazyThreadSafetyMode.NONE) {
        // Receives the same data source instance that was handed to the use case.
        PipController(
            pipUseCase = getPipUseCase(),
            pipDataSource = getPipDataSource(),
            pipUtils = getPipUtils()
        )
    }
    // endregion

    // region getter
    fun getMainScope(): CoroutineScope = mainScope.value

    /**
     * The choice between the API and the default is made on the first call and kept after that.
     */
    fun getPipDataSource(): PipDataSource = pipDataSource.value

    fun getPipActionController(): PipActionController = pipActionController.value

    fun getPipUseCase(): PipUseCase = pipUseCase.value

    fun getPipUtils(): PipUtils = pipUtils.value

    fun getPipController(): PipController = pipController.value

    // endregion
}
