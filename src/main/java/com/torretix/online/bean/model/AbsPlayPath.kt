/*
 * Base type whose subclasses must supply a play path URL.
 */
package com.torretix.online.bean.model

abstract class AbsPlayPath {

    abstract val playPathUrl: String
}
