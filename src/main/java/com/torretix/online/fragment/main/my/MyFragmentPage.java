/*
 * Registers the my-page fragment as an XPage page without a transition animation and keeps one
 * shared instance of it. onDestroy drops that instance, so the next getInstance call builds a new
 * fragment.
 */
package com.torretix.online.fragment.main.my;

import com.torretix.online.utils.SettingUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;

@Page(name = "MyFragmentPage",anim = CoreAnim.none)
public class MyFragmentPage extends MyFragment {

    private static MyFragmentPage myFragment;

    public static MyFragmentPage getInstance() {
        if (myFragment == null) {
            myFragment = new MyFragmentPage();
        }
        return myFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        myFragment = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Views are rebuilt on each resume, but only while the fragment has an activity and a
        // student is logged in.
        if (getActivity() != null && SettingUtils.getLoginStudent() != null) {
            initViews();
        }
    }

    /**
     * Rebuilds the views without the activity and login checks that onResume makes.
     */
    public void reloadStudent() {
        initViews();
    }

}
