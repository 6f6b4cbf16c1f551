/*
 * Holds the two binding flags as strings, so the sample value 1 must be compared as "1"; nothing
 * here converts them to booleans.
 */
package com.torretix.online.bean;

public class SiteAccount {

    /**
     * bind_mobile : 1
     * bind_email : 1
     */

    private String bind_mobile;//代表是否已绑定手机
    private String bind_email;//代表是否已绑定邮箱

    public String getBind_email() {
        return bind_email;
    }

    public String getBind_mobile() {
        return bind_mobile;
    }

    public void setBind_email(String bind_email) {
        this.bind_email = bind_email;
    }

    public void setBind_mobile(String bind_mobile) {
        this.bind_mobile = bind_mobile;
    }
}
