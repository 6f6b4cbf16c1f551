/*
 * Holds one nullable string flag, left null when unset.
 */
package com.torretix.online.bean.master.utils.other

class GameBean {
    var can_play_puzzle_game: String? = null
}
