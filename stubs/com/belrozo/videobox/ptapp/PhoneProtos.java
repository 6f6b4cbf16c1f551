// Stand-in for the phone engine's protobuf messages (PhoneProtos, generated from the vendor's native engine,
// not available): each message keeps its fields by name and writes them with Java serialization, so that a
// message built here reads back with parseFrom; unset fields read as the protobuf defaults.
package com.belrozo.videobox.ptapp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import us.google.protobuf.InvalidProtocolBufferException;

public final class PhoneProtos {
    private PhoneProtos() {}

    public abstract static class Message implements Serializable {
        final LinkedHashMap<String, Object> fields = new LinkedHashMap<>();

        /**
         * toByteArray writes the field map with Java object serialization, not the protobuf wire
         * format, so its bytes read back only through this stub's parse, and bytes from a real
         * protobuf encoder cannot be read here.
         */
        public byte[] toByteArray() {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(fields);
                out.close();
                return bytes.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        @SuppressWarnings("unchecked")
        static <M extends Message> M parse(byte[] data, M message) throws InvalidProtocolBufferException {
            // Null data throws InvalidProtocolBufferException in this stub, whereas a generated
            // protobuf parseFrom(byte[]) throws NullPointerException.
            if (data == null) throw new InvalidProtocolBufferException("null data");
            if (data.length == 0) return message;
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
                // Only the top-level map is checked when parsing, so a value of the wrong type
                // under a known key is accepted here and fails later with ClassCastException when
                // its getter casts it, whereas protobuf getters never throw.
                message.fields.putAll((LinkedHashMap<String, Object>) in.readObject());
                return message;
            } catch (IOException | ClassNotFoundException | ClassCastException e) {
                throw new InvalidProtocolBufferException(e);
            }
        }

        String s(String k) { Object v = fields.get(k); return v == null ? "" : (String) v; }
        int i(String k) { Object v = fields.get(k); return v == null ? 0 : (Integer) v; }
        long l(String k) { Object v = fields.get(k); return v == null ? 0L : (Long) v; }
        boolean b(String k) { Object v = fields.get(k); return v != null && (Boolean) v; }
        @SuppressWarnings("unchecked")
        <T> List<T> list(String k) { Object v = fields.get(k); return v == null ? Collections.emptyList() : (List<T>) v; }
        @SuppressWarnings("unchecked")
        <T> T m(String k) { return (T) fields.get(k); }

        @Override
        public String toString() { return getClass().getSimpleName() + fields; }
    }

    public static final class AvayaPushCallResult extends Message {
        public static AvayaPushCallResult parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new AvayaPushCallResult()); }
    }

    public static final class CallHistoryList extends Message {
        public List<CallHistoryProto> getCallhistorysList() { return list("callhistorysList"); }
        public static CallHistoryList parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CallHistoryList()); }
    }

    public static final class CallHistoryProto extends Message {
        public String getId() { return s("id"); }
        public boolean hasId() { return fields.containsKey("id"); }
        public String getNumber() { return s("number"); }
        public boolean hasNumber() { return fields.containsKey("number"); }
        public long getTime() { return l("time"); }
        public boolean hasTime() { return fields.containsKey("time"); }
        public static CallHistoryProto parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CallHistoryProto()); }
    }

    public static final class CallParkGroupListProto extends Message {
        public List<CallParkGroupProto> getCallParkGroupsList() { return list("callParkGroupsList"); }
        public static CallParkGroupListProto parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CallParkGroupListProto()); }
    }

    public static final class CallParkGroupProto extends Message {
        public static CallParkGroupProto parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CallParkGroupProto()); }
    }

    public static final class CloudPBX extends Message {
        public String getExtensionNumber() { return s("extensionNumber"); }
        public boolean hasExtensionNumber() { return fields.containsKey("extensionNumber"); }
        public static CloudPBX parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CloudPBX()); }
    }

    public static final class CmmAimedParkCodeInfoListProto extends Message {
        public List<CmmAimedParkCodeInfoProto> getAimedParkCodesList() { return list("aimedParkCodesList"); }
        public static CmmAimedParkCodeInfoListProto parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CmmAimedParkCodeInfoListProto()); }
    }

    public static final class CmmAimedParkCodeInfoProto extends Message {
        public static CmmAimedParkCodeInfoProto parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CmmAimedParkCodeInfoProto()); }
    }

    public static final class CmmCallParkParam extends Message {
        public int getEvent() { return i("event"); }
        public boolean hasEvent() { return fields.containsKey("event"); }
        public String getLocNum() { return s("locNum"); }
        public boolean hasLocNum() { return fields.containsKey("locNum"); }
        public long getBeginTime() { return l("beginTime"); }
        public boolean hasBeginTime() { return fields.containsKey("beginTime"); }
        public long getTimeOut() { return l("timeOut"); }
        public boolean hasTimeOut() { return fields.containsKey("timeOut"); }
        public static CmmCallParkParam parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CmmCallParkParam()); }
    }

    public static final class CmmCallPeerDataProto extends Message {
        public static CmmCallPeerDataProto parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CmmCallPeerDataProto()); }
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final CmmCallPeerDataProto message = new CmmCallPeerDataProto();
            public Builder setCountryCode(int value) { message.fields.put("countryCode", value); return this; }
            /**
             * The Builder setters in this stub accept null and store it, which makes the has
             * method true and the String getter return "", whereas generated protobuf setters
             * throw NullPointerException on null.
             */
            public Builder setPeerUri(String value) { message.fields.put("peerUri", value); return this; }
            public Builder setNumberType(int value) { message.fields.put("numberType", value); return this; }
            public Builder setPeerName(String value) { message.fields.put("peerName", value); return this; }
            public Builder setPushCallActionType(int value) { message.fields.put("pushCallActionType", value); return this; }
            public Builder setEmCallType(int value) { message.fields.put("emCallType", value); return this; }
            public Builder setEmCallActionType(int value) { message.fields.put("emCallActionType", value); return this; }
            public Builder setPeerLocation(String value) { message.fields.put("peerLocation", value); return this; }
            public Builder setFlags(int value) { message.fields.put("flags", value); return this; }
            public Builder setNomadicInfo(CmmSIPCallNomadicLocation value) { message.fields.put("nomadicInfo", value); return this; }
            public CmmSIPCallNomadicLocation getNomadicInfo() { return message.m("nomadicInfo"); }
            public Builder setCdrInfo(CmmSIPCallCDRInfoProto value) { message.fields.put("cdrInfo", value); return this; }
            public CmmSIPCallCDRInfoProto getCdrInfo() { return message.m("cdrInfo"); }
            public CmmCallPeerDataProto build() { CmmCallPeerDataProto copy = new CmmCallPeerDataProto(); copy.fields.putAll(message.fields); return copy; }
        }
    }

    public static final class CmmIndicatorStatus extends Message {
        public float getCallQuality() { return m("callQuality") == null ? 0f : (Float) m("callQuality"); }
        public boolean hasCallQuality() { return fields.containsKey("callQuality"); }
        public boolean getHasHdFlag() { return b("hasHdFlag"); }
        public boolean hasHasHdFlag() { return fields.containsKey("hasHdFlag"); }
        public boolean getHasEncryptFlag() { return b("hasEncryptFlag"); }
        public boolean hasHasEncryptFlag() { return fields.containsKey("hasEncryptFlag"); }
        public boolean getHasPqE2EFlag() { return b("hasPqE2EFlag"); }
        public boolean hasHasPqE2EFlag() { return fields.containsKey("hasPqE2EFlag"); }
        public int getCallMode() { return i("callMode"); }
        public boolean hasCallMode() { return fields.containsKey("callMode"); }
        public static CmmIndicatorStatus parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CmmIndicatorStatus()); }
    }

    public static final class CmmLiveTranscriptionSentenceProto extends Message {
        public static CmmLiveTranscriptionSentenceProto parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CmmLiveTranscriptionSentenceProto()); }
    }

    public static final class CmmPBXCallQueueConfig extends Message {
        public static CmmPBXCallQueueConfig parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CmmPBXCallQueueConfig()); }
    }

    public static final class CmmPBXCallQueueConfigList extends Message {
        public List<CmmPBXCallQueueConfig> getCallQueueConfigsList() { return list("callQueueConfigsList"); }
        public static CmmPBXCallQueueConfigList parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CmmPBXCallQueueConfigList()); }
    }

    public static final class CmmPBXFeatureOptionBit extends Message {
        public int getBitIdx() { return i("bitIdx"); }
        public boolean hasBitIdx() { return fields.containsKey("bitIdx"); }
        public int getAction() { return i("action"); }
        public boolean hasAction() { return fields.containsKey("action"); }
        public static CmmPBXFeatureOptionBit parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CmmPBXFeatureOptionBit()); }
    }

    public static final class CmmPBXFeatureOptionChangedBits extends Message {
        public List<CmmPBXFeatureOptionBit> getChangedBitList() { return list("changedBitList"); }
        public static CmmPBXFeatureOptionChangedBits parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CmmPBXFeatureOptionChangedBits()); }
    }

    public static final class CmmPBXKYCStatusProto extends Message {
        public static CmmPBXKYCStatusProto parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CmmPBXKYCStatusProto()); }
    }

    public static final class CmmPBXSLAConfig extends Message {
        public static CmmPBXSLAConfig parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CmmPBXSLAConfig()); }
    }

    public static final class CmmPBXSLAConfigList extends Message {
        public List<CmmPBXSLAConfig> getSlaConfigsList() { return list("slaConfigsList"); }
        public static CmmPBXSLAConfigList parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CmmPBXSLAConfigList()); }
    }

    public static final class CmmPBXSLGConfig extends Message {
        public static CmmPBXSLGConfig parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CmmPBXSLGConfig()); }
    }

    public static final class CmmPBXSLGConfigList extends Message {
        public List<CmmPBXSLGConfig> getSlgConfigsList() { return list("slgConfigsList"); }
        public static CmmPBXSLGConfigList parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CmmPBXSLGConfigList()); }
    }

    public static final class CmmPBXUrlActionSMSParamProto extends Message {
        public String getToNumber() { return s("toNumber"); }
        public boolean hasToNumber() { return fields.containsKey("toNumber"); }
        public static CmmPBXUrlActionSMSParamProto parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CmmPBXUrlActionSMSParamProto()); }
    }

    public static final class CmmPBXWebResponseProto extends Message {
        public static CmmPBXWebResponseProto parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CmmPBXWebResponseProto()); }
    }

    public static final class CmmPushReleaseRequestProto extends Message {
        public static CmmPushReleaseRequestProto parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CmmPushReleaseRequestProto()); }
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final CmmPushReleaseRequestProto message = new CmmPushReleaseRequestProto();
            public Builder setPushCallActionType(int value) { message.fields.put("pushCallActionType", value); return this; }
            public Builder setSid(String value) { message.fields.put("sid", value); return this; }
            public Builder setPeerUri(String value) { message.fields.put("peerUri", value); return this; }
            public Builder setServerId(String value) { message.fields.put("serverId", value); return this; }
            public Builder setSiplb(String value) { message.fields.put("siplb", value); return this; }
            public Builder setTraceId(String value) { message.fields.put("traceId", value); return this; }
            public Builder setCdrInfo(CmmSIPCallCDRInfoProto value) { message.fields.put("cdrInfo", value); return this; }
            public CmmSIPCallCDRInfoProto getCdrInfo() { return message.m("cdrInfo"); }
            public CmmPushReleaseRequestProto build() { CmmPushReleaseRequestProto copy = new CmmPushReleaseRequestProto(); copy.fields.putAll(message.fields); return copy; }
        }
    }

    public static final class CmmSIPCallAddressDetailProto extends Message {
        public static CmmSIPCallAddressDetailProto parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CmmSIPCallAddressDetailProto()); }
    }

    public static final class CmmSIPCallCDRInfoProto extends Message {
        public boolean isAllowAccessLocation() { return b("allowAccessLocation"); }
        public static CmmSIPCallCDRInfoProto parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CmmSIPCallCDRInfoProto()); }
        /**
         * Returns a new empty instance on every call, whereas protobuf returns one shared default
         * instance, so identity comparison with it never matches here.
         */
        public static CmmSIPCallCDRInfoProto getDefaultInstance() { return new CmmSIPCallCDRInfoProto(); }
    }

    public static final class CmmSIPCallE2EEResultProto extends Message {
        public static CmmSIPCallE2EEResultProto parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CmmSIPCallE2EEResultProto()); }
    }

    public static final class CmmSIPCallEmergencyInfo extends Message {
        public static CmmSIPCallEmergencyInfo parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CmmSIPCallEmergencyInfo()); }
    }

    public static final class CmmSIPCallIPDRInfoProto extends Message {
        public static CmmSIPCallIPDRInfoProto parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CmmSIPCallIPDRInfoProto()); }
    }

    public static final class CmmSIPCallLiveTranscriptionResultProto extends Message {
        public static CmmSIPCallLiveTranscriptionResultProto parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CmmSIPCallLiveTranscriptionResultProto()); }
    }

    public static final class CmmSIPCallNomadicLocation extends Message {
        public static CmmSIPCallNomadicLocation parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CmmSIPCallNomadicLocation()); }
    }

    public static final class CmmSIPCallQueryISOCountryCodeInfoProto extends Message {
        public static CmmSIPCallQueryISOCountryCodeInfoProto parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CmmSIPCallQueryISOCountryCodeInfoProto()); }
    }

    public static final class CmmSIPCallRedirectInfoProto extends Message {
        public static CmmSIPCallRedirectInfoProto parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CmmSIPCallRedirectInfoProto()); }
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final CmmSIPCallRedirectInfoProto message = new CmmSIPCallRedirectInfoProto();
            public Builder setLastType(int value) { message.fields.put("lastType", value); return this; }
            public Builder setLastNumber(String value) { message.fields.put("lastNumber", value); return this; }
            public Builder setLastName(String value) { message.fields.put("lastName", value); return this; }
            public Builder setEndType(int value) { message.fields.put("endType", value); return this; }
            public Builder setEndNumber(String value) { message.fields.put("endNumber", value); return this; }
            public Builder setEndName(String value) { message.fields.put("endName", value); return this; }
            public Builder setEndExtId(String value) { message.fields.put("endExtId", value); return this; }
            public CmmSIPCallRedirectInfoProto build() { CmmSIPCallRedirectInfoProto copy = new CmmSIPCallRedirectInfoProto(); copy.fields.putAll(message.fields); return copy; }
        }
    }

    public static final class CmmSIPCallRegResultProto extends Message {
        public int getStatus() { return i("status"); }
        public boolean hasStatus() { return fields.containsKey("status"); }
        public int getCode() { return i("code"); }
        public boolean hasCode() { return fields.containsKey("code"); }
        public String getDetail() { return s("detail"); }
        public boolean hasDetail() { return fields.containsKey("detail"); }
        public String getMessage() { return s("message"); }
        public boolean hasMessage() { return fields.containsKey("message"); }
        public static CmmSIPCallRegResultProto parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CmmSIPCallRegResultProto()); }
    }

    public static final class CmmSIPCallVoicemailDropItem extends Message {
        public static CmmSIPCallVoicemailDropItem parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CmmSIPCallVoicemailDropItem()); }
    }

    public static final class CmmSIPCallVoicemailDropItemList extends Message {
        public List<CmmSIPCallVoicemailDropItem> getVoicemailDropItemsList() { return list("voicemailDropItemsList"); }
        public static CmmSIPCallVoicemailDropItemList parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CmmSIPCallVoicemailDropItemList()); }
    }

    public static final class CmmSIPRealtimeLogProto extends Message {
        public static CmmSIPRealtimeLogProto parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CmmSIPRealtimeLogProto()); }
    }

    public static final class CmmSipCallSDKConfigurationProto extends Message {
        public static CmmSipCallSDKConfigurationProto parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CmmSipCallSDKConfigurationProto()); }
    }

    public static final class CustomDisclaimerProto extends Message {
        public static CustomDisclaimerProto parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new CustomDisclaimerProto()); }
    }

    public static final class NetworkInfoList extends Message {
        public static NetworkInfoList parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new NetworkInfoList()); }
    }

    public static final class OrganizationExProto extends Message {
        public static OrganizationExProto parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new OrganizationExProto()); }
    }

    public static final class PBXAICallSummaryInfoProto extends Message {
        public static PBXAICallSummaryInfoProto parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new PBXAICallSummaryInfoProto()); }
    }

    public static final class PBXCallOutInfoProto extends Message {
        public static PBXCallOutInfoProto parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new PBXCallOutInfoProto()); }
    }

    public static final class PBXCallOutInfoProtoList extends Message {
        public List<PBXCallOutInfoProto> getCallOutInfoList() { return list("callOutInfoList"); }
        public static PBXCallOutInfoProtoList parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new PBXCallOutInfoProtoList()); }
    }

    public static final class PBXFaxBlockNumberParam extends Message {
        public String getFaxNumber() { return s("faxNumber"); }
        public boolean hasFaxNumber() { return fields.containsKey("faxNumber"); }
        public String getWebId() { return s("webId"); }
        public boolean hasWebId() { return fields.containsKey("webId"); }
        public String getOwnerName() { return s("ownerName"); }
        public boolean hasOwnerName() { return fields.containsKey("ownerName"); }
        public String getReason() { return s("reason"); }
        public boolean hasReason() { return fields.containsKey("reason"); }
        public String getComment() { return s("comment"); }
        public boolean hasComment() { return fields.containsKey("comment"); }
        public static PBXFaxBlockNumberParam parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new PBXFaxBlockNumberParam()); }
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            private final PBXFaxBlockNumberParam message = new PBXFaxBlockNumberParam();
            public Builder setFaxNumber(String value) { message.fields.put("faxNumber", value); return this; }
            public Builder setWebId(String value) { message.fields.put("webId", value); return this; }
            public Builder setOwnerName(String value) { message.fields.put("ownerName", value); return this; }
            public Builder setReason(String value) { message.fields.put("reason", value); return this; }
            public Builder setComment(String value) { message.fields.put("comment", value); return this; }
            public PBXFaxBlockNumberParam build() { PBXFaxBlockNumberParam copy = new PBXFaxBlockNumberParam(); copy.fields.putAll(message.fields); return copy; }
        }
    }

    public static final class PBXIntercomCallUserListProto extends Message {
        public List<PBXIntercomCallUserProto> getIntercomCallUsersList() { return list("intercomCallUsersList"); }
        public int getIntercomCallUsersCount() { return list("intercomCallUsersList").size(); }
        public static PBXIntercomCallUserListProto parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new PBXIntercomCallUserListProto()); }
    }

    public static final class PBXIntercomCallUserProto extends Message {
        public static PBXIntercomCallUserProto parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new PBXIntercomCallUserProto()); }
    }

    public static final class PublicCallParkCrossSiteGroupProto extends Message {
        public static PublicCallParkCrossSiteGroupProto parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new PublicCallParkCrossSiteGroupProto()); }
    }

    public static final class SIPCallOptionFeatureBit extends Message {
        public static SIPCallOptionFeatureBit parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new SIPCallOptionFeatureBit()); }
    }

    public static final class SIPCallOptionFeatureChangedBits extends Message {
        public List<SIPCallOptionFeatureBit> getChangedBitList() { return list("changedBitList"); }
        public static SIPCallOptionFeatureChangedBits parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new SIPCallOptionFeatureChangedBits()); }
    }

    public static final class SipPhoneIntegration extends Message {
        public static SipPhoneIntegration parseFrom(byte[] data) throws InvalidProtocolBufferException { return parse(data, new SipPhoneIntegration()); }
    }

}
