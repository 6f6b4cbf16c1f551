// Stand-in for the list video player library's PlayerFactory (GSYVideoPlayer, not on Maven Central): setPlayManager
// chooses the player kernel for the players made after.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    public static Class<?> kernel = SystemPlayerManager.class;

    public static void setPlayManager(Class<?> playManager) {
        kernel = playManager;
    }
}
