package com.belrozo.videobox.service

import us.zoom.proguard.jd2

/**
 * Opens the fragment screen that a route request names in the simple activity.
 */
interface SimpleActivityService {
    fun show(request: jd2)
}
