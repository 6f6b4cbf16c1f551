// Stand-in for the in-meeting apps (zapp) runtime's us.zoom.zapp.data enums (not available).
package us.zoom.zapp.data

/** Which runtime instance hosts the app: the meeting's or the main app's. */
enum class ZappAppInst { CONF_INST, PT_INST }

enum class ZappStartPageType { LAUNCHER_PAGE, INVITED_APP_PAGE, APP_PAGE }
