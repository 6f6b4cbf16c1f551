// Stand-in for the meeting runtime's main board (native, not available): the board a main-board module runs on.
package com.belrozo.videobox.mainboard

interface IMainBoard
