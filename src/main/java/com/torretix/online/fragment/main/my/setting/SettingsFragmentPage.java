/*
 * Registers SettingsFragment as an XPage page named 系统设置, with no added behaviour.
 */
package com.torretix.online.fragment.main.my.setting;

import com.xuexiang.xpage.annotation.Page;

@Page(name = "系统设置")
public class SettingsFragmentPage extends SettingsFragment {
}
