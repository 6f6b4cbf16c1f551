/*
 * Callback contract for chat deep-link actions, events and locale-string requests; each method
 * defaults to doing nothing, so implementers override only what they need.
 */
package us.zoom.zmsg.ptapp

interface IChatDeepLinkUIHandler {
    fun OnActionReceived(funcName: String, payLoad: String) {}

    fun OnEventReceived(eventName: String, payLoad: String) {}

    fun GetLocaleDisplayString(localeId: Int, inputString: String, outputString: String) {}
}
