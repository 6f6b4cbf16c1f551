/*
 * Declares how observers of type T are added, removed and each handed a block.
 */
package us.zoom.proguard

interface ObservableSink<T> {
    fun dispatchToObservers(block: (T) -> Unit)
    fun observe(observer: T)
    fun unobserve(observer: T)
}
