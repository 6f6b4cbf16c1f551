/*
 * Feeds title bar states to a TitleBarStateCollector, and does nothing when the view model or its
 * flow is null.
 */
package us.zoom.zapp.fragment

@Suppress("unused")
suspend fun ZappAppComponent.collectTitleBarState() {
    titleBarViewModel()?.titleBarState()?.collect(ZappAppComponent.TitleBarStateCollector(this))
}
