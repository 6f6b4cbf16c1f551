/*
 * Keeps observers in a copy-on-write list, so adding or removing one during a dispatch does not
 * break the loop.
 */
package us.zoom.proguard

import java.util.concurrent.CopyOnWriteArrayList

class ObserverDelegate<T>(private val name: String) : ObservableSink<T> {
    private val observers = CopyOnWriteArrayList<T>()

    override fun dispatchToObservers(block: (T) -> Unit) {
        for (observer in observers) {
            try {
                block(observer)
            } catch (e: Exception) {
                // An observer that throws is logged under the name, and the rest still run.
                Logger2.logException(name, e, "dispatch failed")
            }
        }
    }

    override fun observe(observer: T) {
        // Adding the same observer twice keeps one entry.
        observers.addIfAbsent(observer)
    }

    override fun unobserve(observer: T) {
        observers.remove(observer)
    }
}
