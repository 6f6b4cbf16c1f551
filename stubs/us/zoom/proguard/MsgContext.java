// Stand-in for the messenger runtime's us.zoom.proguard.MsgContext (not available): a page's context for the
// message handlers, the messenger it shows.
package us.zoom.proguard;

public interface MsgContext {
    MessengerInstance getMessengerInst();

    NavContext getNavContext();
}
