/*
 * Feeds UI states to a UiStateCollector, and does nothing when the view model or its flow is null.
 */
package us.zoom.zapp.fragment

suspend fun ZappAppComponent.collectUiState() {
    uiViewModel()?.uiState()?.collect(ZappAppComponent.UiStateCollector(this))
}
