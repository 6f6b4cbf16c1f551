/*
 * Holds banner image, title, link and position fields with defaults.
 */
package com.torretix.online.bean.model

class Banner {
    var image_file = ""
    var id = 0
    var title = ""
    var type_id = 0
    var url = ""
    var link_target = ""
    var position_id = 0
}
