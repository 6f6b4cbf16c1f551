// Stand-in for the meeting SDK runtime's us.zoom.proguard.IListener (not available): marker of the listeners
// that the native listener bridges fan their callbacks out to.
package us.zoom.proguard;

public interface IListener {
}
