// Stand-in for the meeting runtime's protobuf messages com.belrozo.videobox.ptapp.PTAppProtos (generated code, not
// available): the performance-metrics event the chat lists build.
package com.belrozo.videobox.ptapp;

public final class PTAppProtos {
    private PTAppProtos() {}

    public static final class PerfMetricsEvents {
        private final int platformEvent;

        private PerfMetricsEvents(int platformEvent) { this.platformEvent = platformEvent; }
        public int getPlatformEvent() { return platformEvent; }
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private int platformEvent;

            public Builder setPlatformEvent(int event) { platformEvent = event; return this; }
            public PerfMetricsEvents build() { return new PerfMetricsEvents(platformEvent); }
        }
    }
}
