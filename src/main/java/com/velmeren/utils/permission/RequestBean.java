package com.velmeren.utils.permission;

/** One permission request: what is asked and who is told. */
public class RequestBean {
    private final String[] permissions;
    private final PermissionCallback callback;

    public RequestBean(String[] permissions, PermissionCallback callback) {
        this.permissions = permissions;
        this.callback = callback;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public PermissionCallback getCallback() {
        return callback;
    }
}
