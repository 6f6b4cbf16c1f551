// Stand-in for the list video player library's PlayerFactory (GSYVideoPlayer) under the shrunk name b.p.a.e.d_2:
// a(kernel class) chooses the player kernel for the players made after.
package b.p.a.e;

public class d_2 {
    public static Class<?> kernel = e_2.class;

    public static void a(Class<?> playManager) {
        kernel = playManager;
    }
}
