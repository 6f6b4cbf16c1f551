/*
 * Activity that, once the base activity has set itself up, uses the footer_view layout as its
 * entire content.
 */
package com.torretix.online.core.http.callback.error_activity;

import android.os.Bundle;

import com.torretix.online.R;
import com.torretix.online.core.BaseActivity;

public class ErrorActivity extends BaseActivity {
    public void openClassroom() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.footer_view);
    }
}
