// Stand-in for the meeting runtime's main-board module factory (native, not available): makes the module of a type
// on the given board.
package com.belrozo.videobox.mainboard.module

import com.belrozo.videobox.mainboard.IMainBoard
import us.zoom.core.model.ZmMainboardType
import us.zoom.proguard.IMainBoardModule

object ZmMainBoardFactory {
    @JvmStatic fun createMainBoard(boardType: ZmMainboardType, board: IMainBoard): IMainBoardModule = object : IMainBoardModule {
        override val type = boardType
        override val mainBoard = board
    }
}
