package stubserver;

import com.main.torretix.register.RegisterFragment;
import com.xuexiang.xhttp2.XHttpSDK;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Points the fixed https hosts that the app names (site config and domain lists, log-in and register gateways, IP
 * lookup) at the backend stand-in, as a name override would: a request of the app's HTTP client to any host but this
 * machine goes to the stand-in's address over plain http, with its path and query. The register pages post with their
 * own client to the addresses in RegisterFragment's settings, which get the same mapping. No outside host is reached.
 */
public final class FixedHosts implements Interceptor {
    private static volatile HttpUrl target;
    private static boolean added;
    private static String[] registerUrls;

    public static void to(BackendServer backend) {
        target = HttpUrl.get(backend.baseUrl());
        synchronized (FixedHosts.class) {
            if (!added) {
                XHttpSDK.addInterceptor(new FixedHosts());
                added = true;
            }
        }
        if (registerUrls == null) {
            registerUrls = new String[]{RegisterFragment.sendEmailCodeUrl, RegisterFragment.verifiedEmailCodeUrl, RegisterFragment.registerUrl};
        }
        RegisterFragment.sendEmailCodeUrl = route(HttpUrl.get(registerUrls[0])).toString();
        RegisterFragment.verifiedEmailCodeUrl = route(HttpUrl.get(registerUrls[1])).toString();
        RegisterFragment.registerUrl = route(HttpUrl.get(registerUrls[2])).toString();
    }

    private static HttpUrl route(HttpUrl url) {
        HttpUrl t = target;
        if (t == null || url.host().equals(t.host()) || url.host().equals("localhost")) {
            return url;
        }
        return url.newBuilder().scheme(t.scheme()).host(t.host()).port(t.port()).build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().url(route(chain.request().url())).build());
    }
}
