// Stand-in for AndroidAutoSize's ExternalAdaptManager: the Activities of other libraries that keep the system density.
package me.jessyan.autosize.external;

import java.util.ArrayList;
import java.util.List;

public class ExternalAdaptManager {
    private final List<String> cancelled = new ArrayList<>();

    public synchronized ExternalAdaptManager addCancelAdaptOfActivity(Class<?> cls) {
        if (!cancelled.contains(cls.getName())) cancelled.add(cls.getName());
        return this;
    }
}
