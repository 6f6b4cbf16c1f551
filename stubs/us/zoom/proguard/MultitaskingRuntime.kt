// Stand-in for the meeting runtime's multitasking pieces (us.zoom.proguard.*, not available): the interfaces the
// multitasking bottom sheet's content and top bar implement, the screen metrics holder it reports its size to, and
// the controller chain its DI container builds. Plain: sizes come from the display, data sources hold no data.
package us.zoom.proguard

import android.content.Context
import android.util.Size
import android.view.View
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum

interface IContainerState {
    fun notifyContainerStateChanged(state: ZmMultitaskingContainerStateEnum)
}

/** What the sheet's content (a meeting page) offers the container. */
interface IMultitaskingBottomSheet {
    fun setCallback(callback: IMultitaskingBottomSheetCallback?)
    fun notifyContainerStateChanged(state: ZmMultitaskingContainerStateEnum)
    fun onGetTopbarView(context: Context): IMultitaskingBottomSheetTopBar?
}

/** What the container offers the sheet's content. */
interface IMultitaskingBottomSheetCallback {
    fun getContainerState(): ZmMultitaskingContainerStateEnum
    fun onBottomSheetOpen()
    fun onBottomSheetClose()
    fun applyContainerState(screenState: ZmMultitaskingContainerStateEnum): Boolean
}

interface IMultitaskingBottomSheetTopBar {
    fun getTopBarTitle(): String?
    fun addCallback(callback: IMultitaskingTopBarCallback?)
    fun removeCallback(callback: IMultitaskingTopBarCallback?)
    fun initView()
    fun onTopBarDisplayed()
}

/** State 0: the top bar asks to close the sheet. */
fun interface IMultitaskingTopBarCallback {
    fun onTopBarStateChanged(state: Int)
}

object DisplayUtils {
    @JvmStatic
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}

/** Dependencies a host may register; none by default. */
interface MultitaskingDependencies {
    fun provideMultitaskHandler(): MultitaskingDataSource?
}

/** Screen metrics the multitasking container reads and the meeting layout size it reports. */
class AppContextHolder3 private constructor() {
    private var topOffset = 0
    private var layoutSize: Size? = null

    /** Height above the sheet that the meeting's top bar takes (status bar), in px. */
    fun getTopOffset(): Int = topOffset
    fun setTopOffset(offset: Int) { topOffset = offset }
    /** Size left to the meeting's main layout, as the container last reported it. */
    fun getLayoutSize(): Size? = layoutSize
    fun setLayoutSize(size: Size) { layoutSize = size }

    fun getTabletScreenHeight(): Int = DisplayUtils.getScreenHeight(getContext())

    companion object {
        private val instance = AppContextHolder3()
        private var dependencies: MultitaskingDependencies? = null
        @JvmStatic fun setDependencies(deps: MultitaskingDependencies?) { dependencies = deps }

        @JvmStatic fun getInstance(): AppContextHolder3 = instance
        @JvmStatic fun getContext(): Context = AppContextHolder.getAppContext()
        @JvmStatic fun getDependencies(): MultitaskingDependencies? = dependencies
    }
}

interface MultitaskingDataSource {
    fun isMultitaskingEnabled(): Boolean
}

class DefaultMultitaskingDataSource : MultitaskingDataSource {
    override fun isMultitaskingEnabled(): Boolean = false
}

class MultitaskingUseCase(val dataSource: MultitaskingDataSource)

class MultitaskingController(val useCase: MultitaskingUseCase) {
    fun isMultitaskingEnabled(): Boolean = useCase.dataSource.isMultitaskingEnabled()
}

