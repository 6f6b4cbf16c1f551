/*
 * Wraps a single Data point record under a data field.
 */
package com.torretix.online.bean.qqe_api

class StudentPoint(
    var data: Data
)
