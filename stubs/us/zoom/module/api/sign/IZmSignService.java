// Stand-in for the meeting SDK's sign-in module service interface (us.zoom.module.api.sign.IZmSignService, not
// available): the module is looked up through ServiceLocator; none is registered here unless a test registers one.
package us.zoom.module.api.sign;

public interface IZmSignService {
    LoginApp getLoginApp();

    interface LoginApp {
        Object getLoginObserver();
    }
}
