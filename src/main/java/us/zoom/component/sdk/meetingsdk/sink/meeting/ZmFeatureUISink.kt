package us.zoom.component.sdk.meetingsdk.sink.meeting

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.Logger2
import us.zoom.proguard.ObservableSink
import us.zoom.proguard.ObserverDelegate
import us.zoom.proguard.ZmFeatureUIObserver

/**
 * Zoom Feature UI Sink
 * 
 * 接收 Feature UI 回调，记录日志后转发给所有已订阅的观察者。
 * 
 * 发送 Feature 生命周期事件给所有观察者。
 */
@Keep
@StabilityInferred(parameters = 0)
object ZmFeatureUISink : ZmFeatureUIObserver, ObservableSink<ZmFeatureUIObserver> {

    private const val TAG = "ZmFeatureUISink"
    /**
     * All forwarding goes through this one delegate, so every callback reaches the same observer
     * list that observe and unobserve change.
     */
    private val delegate = ObserverDelegate<ZmFeatureUIObserver>("FeatureUISink")

    /**
     * 开始切换 Feature 的回调
     * 
     * @param confInstType 会议实例类型
     * @param roomID 房间 ID
     * @param newRoomBytes 新房间数据字节
     * @param oldRoomBytes 旧房间数据字节
     * @param swithDetailsBytes 切换详情字节
     */
    override fun OnBeginSwitchFeature(confInstType: Int, roomID: Int, newRoomBytes: ByteArray, oldRoomBytes: ByteArray, swithDetailsBytes: ByteArray) {
        // Only the two ints are logged; the three byte arrays go to observers unread and unlogged,
        // so their contents never reach the log.
        Logger2.log(TAG, "OnBeginSwitchFeature called, confInstType=$confInstType, roomID=$roomID")
        // The log line comes before dispatch, so the call is recorded even when no observer is
        // registered or an observer throws.
        dispatchToObservers { it.OnBeginSwitchFeature(confInstType, roomID, newRoomBytes, oldRoomBytes, swithDetailsBytes) }
    }

    /**
     * Feature 创建完成的回调
     * 
     * @param confInstType 会议实例类型
     * @param roomID 房间 ID
     * @param isOK 是否创建成功
     * @param featureType Feature 类型
     */
    override fun OnFeatureCreated(confInstType: Int, roomID: Int, isOK: Boolean, featureType: Int) {
        // isOK and featureType are logged with the ids so a failed creation shows up in the log
        // without an observer.
        Logger2.log(TAG, "OnFeatureCreated called, confInstType=$confInstType, roomID=$roomID, isOK=$isOK, featureType=$featureType")
        dispatchToObservers { it.OnFeatureCreated(confInstType, roomID, isOK, featureType) }
    }

    /**
     * Feature 销毁中的回调
     * 
     * @param confInstType 会议实例类型
     * @param roomID 房间 ID
     * @param featureType Feature 类型
     */
    override fun OnFeatureDestroying(confInstType: Int, roomID: Int, featureType: Int) {
        Logger2.log(TAG, "OnFeatureDestroying called, confInstType=$confInstType, roomID=$roomID, featureType=$featureType")
        dispatchToObservers { it.OnFeatureDestroying(confInstType, roomID, featureType) }
    }

    /**
     * 准备 Feature 材料的回调
     * 
     * @param confInstType 会议实例类型
     * @param roomID 房间 ID
     * @param featureType Feature 类型
     */
    override fun OnPrepareFeatureMaterial(confInstType: Int, roomID: Int, featureType: Int) {
        Logger2.log(TAG, "OnPrepareFeatureMaterial called, confInstType=$confInstType, roomID=$roomID, featureType=$featureType")
        dispatchToObservers { it.OnPrepareFeatureMaterial(confInstType, roomID, featureType) }
    }

    /**
     * 切换 Feature 完成的回调
     * 
     * @param confInstType 会议实例类型
     * @param roomID 房间 ID
     * @param finalRoomBytes 最终房间数据字节
     * @param switchResultBytes 切换结果字节
     */
    override fun OnSwitchFeature(confInstType: Int, roomID: Int, finalRoomBytes: ByteArray, switchResultBytes: ByteArray) {
        // As in OnBeginSwitchFeature, finalRoomBytes and switchResultBytes are passed through
        // unread and are left out of the log.
        Logger2.log(TAG, "OnSwitchFeature called, confInstType=$confInstType, roomID=$roomID")
        dispatchToObservers { it.OnSwitchFeature(confInstType, roomID, finalRoomBytes, switchResultBytes) }
    }

    /**
     * 分发消息给所有观察者
     * 
     * @param block 要应用到观察者的操作
     */
    override fun dispatchToObservers(block: (ZmFeatureUIObserver) -> Unit) {
        // The same block runs once per observer; register and dispatch order, duplicates and
        // exceptions are whatever ObserverDelegate does.
        delegate.dispatchToObservers(block)
    }

    /**
     * 注册 Feature UI Observer
     * 
     * @param observer 要注册的 Observer
     */
    override fun observe(observer: ZmFeatureUIObserver) {
        delegate.observe(observer)
    }

    /**
     * 取消注册 Feature UI Observer
     * 
     * @param observer 要取消注册的 Observer
     */
    override fun unobserve(observer: ZmFeatureUIObserver) {
        delegate.unobserve(observer)
    }
}
