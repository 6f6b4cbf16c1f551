// Stand-in for the in-meeting apps (zapp) runtime's protobuf messages us.zoom.zapp.protos.ZappProtos (generated
// code of the vendor's runtime, not available): plain value holders with the fields the app reads and the builders
// ZappCommonJni fills; serialisation is the stand-in protobuf base's.
package us.zoom.zapp.protos;

import java.util.HashMap;
import java.util.Map;

public final class ZappProtos {
    private ZappProtos() {}

    /** An app as the runtime describes it: which app, where its pages are, and its headers. */
    public static final class ZappContext {
        private final String appId, homeUrl, installUrl;
        private final Map<String, String> headers;

        public ZappContext(String appId, String homeUrl, String installUrl, Map<String, String> headers) {
            this.appId = appId; this.homeUrl = homeUrl; this.installUrl = installUrl;
            this.headers = headers == null ? new HashMap<>() : headers;
        }
        public String getAppId() { return appId; }
        public String getHomeUrl() { return homeUrl == null ? "" : homeUrl; }
        public String getInstallUrl() { return installUrl == null ? "" : installUrl; }
        public Map<String, String> getHttpsHeadersMap() { return headers; }
        public boolean getIsDisabled() { return false; }
        public String getDisplayName() { return appId; }
        public int getLaunchMode() { return 0; }
        public int getApprovalState() { return 0; }
        public int getErrorCode() { return 0; }
    }

    /** What the runtime asks for before an app is installed: how to launch it and its install page. */
    public static final class ZappAuthInfo {
        private final int launchMode;
        private final String installUrl;

        public ZappAuthInfo(int launchMode, String installUrl) { this.launchMode = launchMode; this.installUrl = installUrl; }
        public int getLaunchMode() { return launchMode; }
        public String getInstallUrl() { return installUrl; }
    }

    /** The answer of an app's authorisation. */
    public static final class ZappAuthorizeResult {
        private final String appId, state, targetUrl, redirectUri, reason;
        private final boolean result;

        public ZappAuthorizeResult(String appId, boolean result, String state, String targetUrl, String redirectUri, String reason) {
            this.appId = appId; this.result = result; this.state = state; this.targetUrl = targetUrl;
            this.redirectUri = redirectUri; this.reason = reason;
        }
        public String getAppId() { return appId; }
        public boolean getResult() { return result; }
        public String getState() { return state; }
        public String getTargetUrl() { return targetUrl; }
        public String getRedirectUri() { return redirectUri; }
        public String getReason() { return reason; }
    }

    /** Parameters of an app open as they are handed to the native runtime. */
    public static final class ZappOpenAppParam {
        final Map<String, Object> values = new HashMap<>();
        public static Builder newBuilder() { return new Builder(); }
        public byte[] toByteArray() { return values.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8); }

        public static final class Builder {
            private final ZappOpenAppParam p = new ZappOpenAppParam();
            private Builder put(String k, Object v) { p.values.put(k, v); return this; }
            public Builder setAppId(String v) { return put("appId", v); }
            public Builder setAction(int v) { return put("action", v); }
            public Builder setRunningEnv(int v) { return put("runningEnv", v); }
            public Builder setAllowAllWhiteDomains(boolean v) { return put("allowAllWhiteDomains", v); }
            public Builder setInvitationUUID(String v) { return put("invitationUUID", v); }
            public Builder setOpenPurpose(int v) { return put("openPurpose", v); }
            public Builder setIsTransferredApp(boolean v) { return put("isTransferredApp", v); }
            public Builder setTargetUrl(String v) { return put("targetUrl", v); }
            public Builder setNeedNavigate(boolean v) { return put("needNavigate", v); }
            public Builder setType(int v) { return put("type", v); }
            public Builder setNavigationCheckType(int v) { return put("navigationCheckType", v); }
            public Builder putAllExTraParas(Map<String, String> v) { return put("exTraParas", new HashMap<>(v)); }
            public ZappOpenAppParam build() { return p; }
        }
    }

    /** Extra parameters of a launcher open. */
    public static final class OpenLauncherExtraPara {
        final Map<String, Object> values = new HashMap<>();
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private final OpenLauncherExtraPara p = new OpenLauncherExtraPara();
            public Builder setAppId(String v) { p.values.put("appId", v); return this; }
            public Builder setChannelId(String v) { p.values.put("channelId", v); return this; }
            public Builder setInClientOauthUrl(String v) { p.values.put("inClientOauthUrl", v); return this; }
            public OpenLauncherExtraPara build() { return p; }
        }
    }

    /** Parameters of a launcher open as they are handed to the native runtime. */
    public static final class ZappOpenLauncherParam {
        final Map<String, Object> values = new HashMap<>();
        public static Builder newBuilder() { return new Builder(); }
        public byte[] toByteArray() { return values.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8); }

        public static final class Builder {
            private final ZappOpenLauncherParam p = new ZappOpenLauncherParam();
            public Builder setRunningEnv(int v) { p.values.put("runningEnv", v); return this; }
            public Builder setPurpose(int v) { p.values.put("purpose", v); return this; }
            public Builder setNeedNavigate(boolean v) { p.values.put("needNavigate", v); return this; }
            public Builder setExtraParas(OpenLauncherExtraPara v) { p.values.put("extraParas", v.values); return this; }
            public ZappOpenLauncherParam build() { return p; }
        }
    }

    /** An app of the lab list; without the native runtime no bytes come, so it stays empty. */
    public static final class ZoomLabAppInfo {
        public static Builder newBuilder() { return new Builder(); }
        public static ZoomLabAppInfo parseFrom(byte[] bytes) throws us.google.protobuf.InvalidProtocolBufferException {
            throw new us.google.protobuf.InvalidProtocolBufferException("no lab app info without the native runtime");
        }

        public static final class Builder {
            public ZoomLabAppInfo build() { return new ZoomLabAppInfo(); }
        }
    }
}
