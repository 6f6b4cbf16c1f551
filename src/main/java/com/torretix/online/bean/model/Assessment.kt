/*
 * Holds an assessment message, pages summary and fair id.
 */
package com.torretix.online.bean.model

class Assessment {
    var message = ""
    var pages_summary = ""
    var fair_id = 0
}
