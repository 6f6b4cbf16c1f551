/*
 * The two roles, anchor or audience, passed to XrtcEngine.switchRole.
 */
package com.av.xrtc.type;

public enum RoleType {
    ANCHOR, AUDIENCE
}
