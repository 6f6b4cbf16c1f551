package com.talmeno.interfaces;

/** The input bar's text: sent (ShowText) or changed while typing (textChange). */
public interface OnSendClickListener {
    void ShowText(String text);

    void textChange(String text);
}
