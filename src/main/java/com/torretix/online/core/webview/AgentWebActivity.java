/*
 * goWeb packs the address, title and bar flag into extras and starts the activity. onCreate hands
 * those extras unchanged to one AgentWebFragment as its arguments and places it over the content
 * area. popPage asks that fragment to step back through its page history and closes the activity
 * only when nothing is left.
 */
package com.torretix.online.core.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torretix.online.core.BaseActivity;

/**
 * Shows a web page full screen (AgentWebFragment), with or without the title bar.
 */
public class AgentWebActivity extends BaseActivity {

    public static void goWeb(Context context, String url, String title) {
        goWeb(context, url, title, true);
    }

    public static void goWeb(Context context, String url, String title, Boolean isShowTopBar) {
        Intent intent = new Intent(context, AgentWebActivity.class);
        intent.putExtra(AgentWebFragment.KEY_URL, url);
        intent.putExtra(AgentWebFragment.KEY_TITLE, title);
        // A null flag counts as showing the bar, so goWeb(context, url, title, null) behaves like
        // the three-argument form.
        intent.putExtra(AgentWebFragment.KEY_SHOW_TOP_BAR, isShowTopBar == null || isShowTopBar);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding a new one
        // here would stack a second page.
        if (savedInstanceState == null) {
            AgentWebFragment fragment = new AgentWebFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        }
    }

    /**
     * Back walks the page's own history first.
     */
    @Override
    public void popPage() {
        if (getActiveFragment() instanceof AgentWebFragment && ((AgentWebFragment) getActiveFragment()).goBack()) {
            return;
        }
        finish();
    }
}
