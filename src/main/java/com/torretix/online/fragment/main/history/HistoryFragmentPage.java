/*
 * Registers HistoryFragment as an XPage page with no transition animation. It shares one lazily
 * created instance until that instance is destroyed, and it defers list setup until initLoad runs.
 */
package com.torretix.online.fragment.main.history;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;

@Page(anim = CoreAnim.none, name = "HistoryFragment")
public class HistoryFragmentPage extends HistoryFragment {
    private static HistoryFragmentPage historyFragment = null;

    /**
     * Creates the instance on the first call; onDestroy clears it, so a later call builds a fresh
     * one.
     */
    public static HistoryFragmentPage getInstance(){
        if (historyFragment == null)
            historyFragment = new HistoryFragmentPage();
        return historyFragment;
    }

    @Override
    public void initList() {

    }

    @Override
    public void initOther() {

    }

    public void initLoad() {
        if (getRc() != null) {
            // An adapter that is already set means loading has happened, so repeat calls do
            // nothing.
            if (getRc().getAdapter()!=null)
                return;
            getRc().setAdapter(getDA());
            getVm().getHttpData();
            getVm().getStudyRaceData();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        historyFragment = null;
    }
}
