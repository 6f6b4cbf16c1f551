/*
 * Hosts XPage pages and, once the base setup has built the view, hands the root content view to
 * VirturlUtil.assistActivity.
 */
package com.torretix.online.activity;

import android.os.Bundle;

import com.torretix.online.utils.VirturlUtil;
import com.xuexiang.xpage.base.XPageActivity;

/**
 * 键盘弹出时调整页面大小的页面
 */
public class MyXPageActivityReSize extends XPageActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VirturlUtil.assistActivity(findViewById(android.R.id.content));
    }
}
