// Stand-in for the in-meeting apps runtime's us.zoom.proguard.ZappFragmentHost2 (not available): the fragment that
// hosts an app page.
package us.zoom.proguard;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.fragment.app.Fragment;

import us.zoom.zapp.data.ZappAppInst;

public interface ZappFragmentHost2 {
    Fragment fragment();

    ZappStartArguments getStartPageInfo();

    ZappAppInst getZappAppInst();

    void fileChooserCallback(Uri[] uris);

    void handleFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
}
