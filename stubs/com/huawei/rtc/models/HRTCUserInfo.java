// Stand-in for the Huawei HRTC SDK 2.x: the joining user.
package com.huawei.rtc.models;

public class HRTCUserInfo {
    private String userId;
    private String userName;
    private HRTCRoleType role = HRTCRoleType.HRTC_ROLE_TYPE_JOINER;

    public enum HRTCRoleType { HRTC_ROLE_TYPE_JOINER, HRTC_ROLE_TYPE_PLAYER }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setRole(HRTCRoleType role) {
        this.role = role;
    }

    public HRTCRoleType getRole() {
        return role;
    }
}
