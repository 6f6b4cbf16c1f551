// Stand-in for the Huawei HRTC SDK 2.x: room join options.
package com.huawei.rtc.models;

import com.huawei.rtc.utils.HRTCEnums;

public class HRTCMediaOptions {
    private boolean autoSubscribeAudio = true;
    private boolean autoSubscribeVideo = true;
    private HRTCEnums.HRTCMediaType mediaType = HRTCEnums.HRTCMediaType.HRTC_MEDIA_TYPE_VIDEO;

    public void setAutoSubscribeAudio(boolean autoSubscribeAudio) {
        this.autoSubscribeAudio = autoSubscribeAudio;
    }

    public void setAutoSubscribeVideo(boolean autoSubscribeVideo) {
        this.autoSubscribeVideo = autoSubscribeVideo;
    }

    public void setMediaType(HRTCEnums.HRTCMediaType mediaType) {
        this.mediaType = mediaType;
    }

    public HRTCEnums.HRTCMediaType getMediaType() {
        return mediaType;
    }
}
