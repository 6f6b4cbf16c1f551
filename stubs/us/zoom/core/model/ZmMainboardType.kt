// Stand-in for the meeting SDK's main-board types (us.zoom.core.model, not available).
package us.zoom.core.model

enum class ZmMainboardType { zVideoApp, zChatApp }
