package com.belrozo.videobox.mainboard;

/**
 * The phone/meeting engine's main board; it is initialized once the native engine has loaded.
 */
public class Mainboard {
    private boolean initialized;
    private String pbxExtensionNumber;

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public String getPBXExtensionNumber() {
        return pbxExtensionNumber;
    }

    public void setPBXExtensionNumber(String number) {
        pbxExtensionNumber = number;
    }
}
