// Stand-in for the list video player library's system player kernel (GSYVideoPlayer's SystemPlayerManager) under the
// shrunk name b.p.a.e.e_2: the kernel that plays through Android's MediaPlayer.
package b.p.a.e;

public class e_2 {
}
