/*
 * Implements PipApi by handing out a DefaultPipDataSource and a DefaultPipActionController, each
 * built on first access and then reused by this instance.
 */
package us.zoom.component.businessline.meeting.pip

import us.zoom.proguard.DefaultPipActionController
import us.zoom.proguard.DefaultPipDataSource
import us.zoom.proguard.PipActionController
import us.zoom.proguard.PipApi
import us.zoom.proguard.PipDataSource

import kotlin.LazyThreadSafetyMode

/**
 * Meeting-level PiP API implementation supplying default data source and action controller.
 */
class ZmConfPipAPI : PipApi {

    /**
     * NONE mode takes no lock, so two threads reading this at the same time on first access could
     * each build an instance.
     */
    override val pipDataSource: PipDataSource? by lazy(LazyThreadSafetyMode.NONE) {
        DefaultPipDataSource()
    }

    override val pipActionController: PipActionController? by lazy(LazyThreadSafetyMode.NONE) {
        DefaultPipActionController()
    }

    companion object {
        private const val TAG = "ZmConfPipAPI"
    }
}
