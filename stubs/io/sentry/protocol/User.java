// Stand-in for Sentry's (io.sentry:sentry) protocol User: q = setId, t = setUsername, p = setEmail.
package io.sentry.protocol;

public final class User {
    public String id;
    public String username;
    public String email;

    public void q(String id) {
        this.id = id;
    }

    public void t(String username) {
        this.username = username;
    }

    public void p(String email) {
        this.email = email;
    }
}
