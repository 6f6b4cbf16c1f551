/*
 * Marks functions and parameters; it has no members and is kept only in source.
 */
package us.zoom.zmsg.message.send

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
annotation class StateCodeRestrict
