// Stand-in for the Agora RTC SDK 3.x: the listener of a second channel (the stand-in raises no channel events).
package io.agora.rtc;

public abstract class IRtcChannelEventHandler {
}
