// Stand-in for the meeting SDK's native callback interface ZmFeatureUIObserver: the native runtime calls these;
// each method does nothing unless an observer overrides it.
package us.zoom.proguard

interface ZmFeatureUIObserver {
    fun OnBeginSwitchFeature(confInstType: Int, roomID: Int, newRoomBytes: ByteArray, oldRoomBytes: ByteArray, swithDetailsBytes: ByteArray) {}
    fun OnFeatureCreated(confInstType: Int, roomID: Int, isOK: Boolean, featureType: Int) {}
    fun OnFeatureDestroying(confInstType: Int, roomID: Int, featureType: Int) {}
    fun OnPrepareFeatureMaterial(confInstType: Int, roomID: Int, featureType: Int) {}
    fun OnSwitchFeature(confInstType: Int, roomID: Int, finalRoomBytes: ByteArray, switchResultBytes: ByteArray) {}
}
