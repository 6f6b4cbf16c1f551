// Stand-in for the meeting SDK runtime's us.zoom.proguard.CallOutLabelResultEvent (not available): the call-out
// label setting's result, posted on the event bus when the setting screen closes.
package us.zoom.proguard;

public class CallOutLabelResultEvent {
    private final String label;
    private final int labelType;

    public CallOutLabelResultEvent(String label, int labelType) {
        this.label = label;
        this.labelType = labelType;
    }

    public String getLabel() { return label; }

    public int getLabelType() { return labelType; }
}
