// Stand-in for the messenger runtime's us.zoom.zimmsg.model.IMPage (not available): the chat pages tracked.
package us.zoom.zimmsg.model

enum class IMPage { BOOKMARK }
