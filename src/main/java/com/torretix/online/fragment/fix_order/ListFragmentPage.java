/*
 * Registers FixOrderFragment unchanged as a page under its @Page name and adds no members of its
 * own.
 */
package com.torretix.online.fragment.fix_order;

import android.annotation.SuppressLint;

import com.xuexiang.xpage.annotation.Page;

@Page(name = "固定老师管理")
@SuppressLint("NonConstantResourceId")
public class ListFragmentPage extends FixOrderFragment {
 
}
