// Stand-in for the messenger runtime's us.zoom.zmsg.view.mm.MessageItemAction (not available): the row actions.
package us.zoom.zmsg.view.mm

enum class MessageItemAction { MessageItemClickStar, MessageItemClickMoreOptions }
