// Stand-in for the meeting SDK runtime's us.zoom.proguard.CallOutLabelEvent (not available): the call-out label
// chosen on the label tip screen, posted on the event bus.
package us.zoom.proguard;

public class CallOutLabelEvent {
    private final String label;
    private final int labelType;

    public CallOutLabelEvent(String label, int labelType) {
        this.label = label;
        this.labelType = labelType;
    }

    public String getLabel() { return label; }

    public int getLabelType() { return labelType; }
}
