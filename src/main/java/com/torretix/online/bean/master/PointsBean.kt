/*
 * Points entry pairing a per_min string with a points count; Master matches per_min numerically.
 */
package com.torretix.online.bean.master

class PointsBean : MasterBean() {
    var per_min = ""
    var points = 0
}
