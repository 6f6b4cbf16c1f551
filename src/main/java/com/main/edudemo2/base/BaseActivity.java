/*
 * Subclass screens start in a fixed order: after the platform's onCreate, initView builds the
 * views, then initData fills them.
 */
package com.main.edudemo2.base;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * 页面基类：onCreate 里先 initView 再 initData
 */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing here sets a content view, so subclasses must do it in initView.
        initView();
        initData(savedInstanceState);
    }

    public abstract void initView();

    public abstract void initData(Bundle savedInstanceState);

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
