// Stand-in for the list video player library's system player kernel (GSYVideoPlayer's SystemPlayerManager, not on
// Maven Central): the kernel that plays through Android's MediaPlayer.
package com.shuyu.gsyvideoplayer.player;

public class SystemPlayerManager {
}
