// Stand-in for the meeting SDK runtime's us.zoom.proguard.PTUIEventListener (not available): the app-event listener.
package us.zoom.proguard;

public interface PTUIEventListener {
    void onDataNetworkStatusChanged(boolean connected);

    void onPTAppCustomEvent(int customEvent, long result);

    void onPTAppEvent(int eventId, long result);
}
