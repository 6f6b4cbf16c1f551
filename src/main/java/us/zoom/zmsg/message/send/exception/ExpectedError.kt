/*
 * An unchecked exception with an optional message and a fixed serialization version id.
 */
package us.zoom.zmsg.message.send.exception

class ExpectedError : RuntimeException {

    constructor() : super()

    constructor(msg: String) : super(msg)

    companion object {
        private const val serialVersionUID: Long = -5207826011468783817L
    }
}
