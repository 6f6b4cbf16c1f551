// Stand-in for LocalizationActivity's (com.akexorcist:localization, not on Maven Central) OnLocaleChangedListener:
// called before and after the language changes.
package com.akexorcist.localizationactivity.core;

public interface OnLocaleChangedListener {
    void onBeforeLocaleChanged();

    void onAfterLocaleChanged();
}
