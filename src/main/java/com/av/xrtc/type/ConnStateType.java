/*
 * Three connection states, delivered through IEngineEventHandler.onConnStateChange.
 */
package com.av.xrtc.type;

public enum ConnStateType {
    DISCONNECTED, CONNECTED, FAILED
}
