package com.velmeren.utils.permission;

/** The outcome of a TKPermissionsUtils request. */
public interface PermissionCallback {
    void onPermissionGranted();

    /** Refused, and the system will not ask again. */
    void onPermissonReject(String[] permisson);

    /**
     * Refused, but the user may be told why and asked again with TKPermissionsUtils.requestAgain(requestBean);
     * doNotAskAgain: some of the refused permissions will not be asked again.
     */
    void shouldShowRational(RequestBean requestBean, String[] rejectPermisson, boolean doNotAskAgain);
}
