package stubserver;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/**
 * The classroom's talk host for the start and the tests: a name that the app's setting (UtilClassroom.setTalkHost)
 * points the classroom at, and that the app asks on its fixed port 443 (host and port apart, as it builds its
 * "https://host:port/ClientAPI/..." addresses). Requests for that name, on any port, reach the room server stand-in,
 * as a name and port override would: the JVM's proxy selector sends them to the stand-in's loopback address. So do
 * requests for the fixed talk host that the older app's BrowserActivity joins its rooms at (port 80), which no setting
 * of the app changes.
 */
public final class TalkHost extends ProxySelector {
    public static final String NAME = "talk.classroom.test";
    /** The older app's fixed talk host (BrowserActivity.openClassroomUrl). */
    public static final String OLD_APP_HOST = "global.talk-cloud.net";
    private static final String TARGET = "talkhost.target";
    private final ProxySelector base;

    private TalkHost(ProxySelector base) {
        this.base = base;
    }

    /** Routes the talk host to room (the latest started) and returns the name to hand to the classroom. */
    public static String to(RoomServer room) {
        System.setProperty(TARGET, room.hostAndPort());
        ProxySelector current = ProxySelector.getDefault();
        if (current == null || !current.getClass().getName().equals(TalkHost.class.getName())) {
            ProxySelector.setDefault(new TalkHost(current));
        }
        return NAME;
    }

    @Override
    public List<Proxy> select(URI uri) {
        String target = System.getProperty(TARGET);
        if (target != null && (NAME.equalsIgnoreCase(uri.getHost()) || OLD_APP_HOST.equalsIgnoreCase(uri.getHost()))) {
            String[] hp = target.split(":");
            return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(hp[0], Integer.parseInt(hp[1]))));
        }
        return base == null ? Collections.singletonList(Proxy.NO_PROXY) : base.select(uri);
    }

    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        if (base != null) base.connectFailed(uri, sa, ioe);
    }
}
