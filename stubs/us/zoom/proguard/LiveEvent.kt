// Stand-in for the meeting SDK runtime's us.zoom.proguard.LiveEvent (not available): a value posted once through LiveData.
package us.zoom.proguard

class LiveEvent<T>(val content: T)
