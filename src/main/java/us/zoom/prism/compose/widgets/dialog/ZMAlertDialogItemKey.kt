/*
 * Turns a key function of index and item into one of index alone by looking the item up in items.
 */
package us.zoom.prism.compose.widgets.dialog

private class ZMAlertDialogItemKey(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    /**
     * An index outside items throws instead of producing a key.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
