/*
 * Wraps a native park service reached through a handle and turns its serialized replies into
 * protobuf objects. Each query method follows one path. It returns null at once when the handle is
 * zero or a required key is null, then calls the matching private external function. A null or
 * empty byte array also gives null; otherwise the bytes are parsed as a list wrapper or a single
 * message, and a parse that throws InvalidProtocolBufferException is logged and gives null. The
 * action methods do nothing, or return false, on a zero handle. setPBXParkServiceListener links
 * the shared IPBXParkServiceListenerUI to the native side.
 */
package com.belrozo.videobox.sip.server

import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.ptapp.PhoneProtos.CallParkGroupListProto
import com.belrozo.videobox.ptapp.PhoneProtos.CallParkGroupProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmAimedParkCodeInfoListProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmAimedParkCodeInfoProto
import com.belrozo.videobox.ptapp.PhoneProtos.PublicCallParkCrossSiteGroupProto
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.Logger2

@StabilityInferred(parameters = 0)
class IPBXParkService(private val nativeHandle: Long) {

    companion object {
        private const val TAG = "IPBXParkService"
    }

    fun getNativeHandle(): Long = nativeHandle

    /**
     * Returns the repeated groups field of a CallParkGroupListProto; null covers a zero handle,
     * null bytes, empty bytes and a parse failure alike, so callers cannot tell these cases apart.
     */
    fun getAllCallParkGroup(): MutableList<CallParkGroupProto>? {
        if (nativeHandle == 0L) return null
        val byteArray = getAllCallParkGroupImpl(nativeHandle) ?: return null
        // Empty bytes are treated as no data instead of being parsed; parsing zero bytes would
        // give a default message, so the result would be an empty list rather than null.
        if (byteArray.isEmpty()) return null
        try {
            val callParkGroupListProto = CallParkGroupListProto.parseFrom(byteArray) ?: return null
            return callParkGroupListProto.callParkGroupsList
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "[getAllCallParkGroup] exception")
        }
        return null
    }

    /**
     * Same decoding as getAllCallParkGroup but fed by the user-level native query, so both results
     * share the CallParkGroupListProto format.
     */
    fun getUserLevelParkGroupList(): MutableList<CallParkGroupProto>? {
        if (nativeHandle == 0L) return null
        val byteArray = getUserLevelParkGroupListImpl(nativeHandle) ?: return null
        if (byteArray.isEmpty()) return null
        try {
            val callParkGroupListProto = CallParkGroupListProto.parseFrom(byteArray) ?: return null
            return callParkGroupListProto.callParkGroupsList
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "[getUserLevelParkGroupList] exception")
        }
        return null
    }

    /**
     * A null groupId short-circuits before the native call, since the external function takes a
     * non-null String.
     */
    fun getCallParkGroupByGroupId(groupId: String?): CallParkGroupProto? {
        if (nativeHandle == 0L || groupId == null) return null
        val byteArray = getCallParkGroupByGroupIdImpl(nativeHandle, groupId) ?: return null
        if (byteArray.isEmpty()) return null
        try {
            return CallParkGroupProto.parseFrom(byteArray)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "[getCallParkGroupByGroupId] exception")
        }
        return null
    }

    /**
     * Same single-group lookup as getCallParkGroupByGroupId, keyed by sharedLineGroupId instead.
     */
    fun getCallParkGroupBySLGExtId(sharedLineGroupId: String?): CallParkGroupProto? {
        if (nativeHandle == 0L || sharedLineGroupId == null) return null
        val byteArray = getCallParkGroupBySLGExtIdImpl(nativeHandle, sharedLineGroupId) ?: return null
        if (byteArray.isEmpty()) return null
        try {
            return CallParkGroupProto.parseFrom(byteArray)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "[getCallParkGroupBySLGExtId] exception")
        }
        return null
    }

    /**
     * Returns the aimed park codes for one group, decoded from a CmmAimedParkCodeInfoListProto and
     * unwrapped to its repeated aimedParkCodes field.
     */
    fun getPrivateAimedCallParkList(groupId: String?): MutableList<CmmAimedParkCodeInfoProto>? {
        if (nativeHandle == 0L || groupId == null) return null
        val byteArray = getPrivateAimedCallParkListImpl(nativeHandle, groupId) ?: return null
        if (byteArray.isEmpty()) return null
        try {
            val aimedParkCodeListProto = CmmAimedParkCodeInfoListProto.parseFrom(byteArray) ?: return null
            return aimedParkCodeListProto.aimedParkCodesList
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "[getPrivateAimedCallParkList] exception")
        }
        return null
    }

    /**
     * Public variant with no group key; decoding and null rules match getPrivateAimedCallParkList.
     */
    fun getPublicAimedCallParkList(): MutableList<CmmAimedParkCodeInfoProto>? {
        if (nativeHandle == 0L) return null
        val byteArray = getPublicAimedCallParkListImpl(nativeHandle) ?: return null
        if (byteArray.isEmpty()) return null
        try {
            val aimedParkCodeListProto = CmmAimedParkCodeInfoListProto.parseFrom(byteArray) ?: return null
            return aimedParkCodeListProto.aimedParkCodesList
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "[getPublicAimedCallParkList] exception")
        }
        return null
    }

    /**
     * Returns the whole PublicCallParkCrossSiteGroupProto message rather than a list.
     */
    fun getPublicCallParkCrossSiteGroup(): PublicCallParkCrossSiteGroupProto? {
        if (nativeHandle == 0L) return null
        val byteArray = getPublicCallParkCrossSiteGroupImpl(nativeHandle) ?: return null
        if (byteArray.isEmpty()) return null
        try {
            return PublicCallParkCrossSiteGroupProto.parseFrom(byteArray)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "[getPublicCallParkCrossSiteGroup] exception")
        }
        return null
    }

    fun getAimedCallParkList(): MutableList<CmmAimedParkCodeInfoProto>? {
        if (nativeHandle == 0L) return null
        val byteArray = getAimedCallParkListImpl(nativeHandle) ?: return null
        if (byteArray.isEmpty()) return null
        try {
            val aimedParkCodeListProto = CmmAimedParkCodeInfoListProto.parseFrom(byteArray) ?: return null
            return aimedParkCodeListProto.aimedParkCodesList
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "[getAimedCallParkList] exception")
        }
        return null
    }

    /**
     * Single-entry counterpart of the aimed list queries: the bytes decode as one
     * CmmAimedParkCodeInfoProto.
     */
    fun getAimedParkByLocNum(locNum: String?): CmmAimedParkCodeInfoProto? {
        if (nativeHandle == 0L || locNum == null) return null
        val byteArray = getAimedParkByLocNumtImpl(nativeHandle, locNum) ?: return null
        if (byteArray.isEmpty()) return null
        try {
            return CmmAimedParkCodeInfoProto.parseFrom(byteArray)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "[getAimedParkByLocNum] exception")
        }
        return null
    }

    /**
     * Returns nothing, so a caller cannot tell a zero handle from a forwarded request.
     */
    fun emitQueryRequestManually() {
        if (nativeHandle == 0L) return
        emitQueryRequestManuallyImpl(nativeHandle)
    }

    /**
     * Gives false on a zero handle and otherwise the native result; locNum is passed as the native
     * keyTone argument and privateGroupId as groupID.
     */
    fun parkCall(callId: String, isGroup: Boolean, locNum: String, privateGroupId: String): Boolean {
        if (nativeHandle == 0L) return false
        return parkCallImpl(nativeHandle, callId, isGroup, locNum, privateGroupId)
    }

    /**
     * Initializes the shared listener here if needed; when init() returns zero the method returns
     * without registering, so the native side gets no listener handle.
     */
    fun setPBXParkServiceListener() {
        if (nativeHandle == 0L) return
        var listener = IPBXParkServiceListenerUI.getInstance()
        if (!listener.initialized()) {
            if (listener.init() == 0L) {
                return
            }
        }
        setPBXParkServiceListenerImpl(nativeHandle, listener.mNativeHandler)
    }

    /**
     * Each external function takes the handle explicitly; the byte-array results are serialized
     * protobuf messages decoded by the public wrappers above.
     */
    private external fun getAllCallParkGroupImpl(nativeHandle: Long): ByteArray?

    private external fun getUserLevelParkGroupListImpl(nativeHandle: Long): ByteArray?

    private external fun getCallParkGroupByGroupIdImpl(nativeHandle: Long, groupId: String): ByteArray?

    private external fun getCallParkGroupBySLGExtIdImpl(nativeHandle: Long, sharedLineGroupId: String): ByteArray?

    private external fun getPrivateAimedCallParkListImpl(nativeHandle: Long, groupId: String): ByteArray?

    private external fun getPublicAimedCallParkListImpl(nativeHandle: Long): ByteArray?

    private external fun getPublicCallParkCrossSiteGroupImpl(nativeHandle: Long): ByteArray?

    private external fun getAimedCallParkListImpl(nativeHandle: Long): ByteArray?

    private external fun getAimedParkByLocNumtImpl(nativeHandle: Long, locNum: String): ByteArray?

    private external fun emitQueryRequestManuallyImpl(nativeHandle: Long)

    private external fun parkCallImpl(nativeHandle: Long, callID: String, isGroup: Boolean, keyTone: String, groupID: String): Boolean

    private external fun setPBXParkServiceListenerImpl(nativeHandle: Long, handle: Long)
}
