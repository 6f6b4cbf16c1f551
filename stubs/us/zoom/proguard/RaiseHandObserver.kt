// Stand-in for the meeting SDK's native callback interface RaiseHandObserver: the native runtime calls these;
// each method does nothing unless an observer overrides it.
package us.zoom.proguard

interface RaiseHandObserver {
    fun OnRaiseHandIndexArrayChanged(confInstType: Int, roomID: Int) {}
}
