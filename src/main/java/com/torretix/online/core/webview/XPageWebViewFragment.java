package com.torretix.online.core.webview;

/**
 * The web page as an XPage page (registered in AppPageConfig); the url comes in "base.webview.key_url".
 */
public class XPageWebViewFragment extends AgentWebFragment {
}
