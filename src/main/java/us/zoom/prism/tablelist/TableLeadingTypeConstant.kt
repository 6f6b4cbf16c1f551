/*
 * Internal marker annotation that is kept only in source and never compiled.
 */
package us.zoom.prism.tablelist

@Retention(AnnotationRetention.SOURCE)
internal annotation class TableLeadingTypeConstant
