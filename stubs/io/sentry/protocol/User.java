// Stand-in for Sentry's (io.sentry:sentry) protocol User.
package io.sentry.protocol;

/**
 * Sentry's User keeps these fields private; here they are public.
 */
public final class User {
    public String id;
    public String username;
    public String email;

    public void setId(String id) {
        this.id = id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
