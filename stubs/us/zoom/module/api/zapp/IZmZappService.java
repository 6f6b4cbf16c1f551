// Stand-in for the meeting SDK's in-meeting apps module service interface (us.zoom.module.api.zapp.IZmZappService,
// not available): the sign-in module tells it about log-in and log-out.
package us.zoom.module.api.zapp;

public interface IZmZappService {
    void onLoginSuccess();

    void onLogout();
}
