package com.zalnotra.weplayer.listener;

import java.util.LinkedHashMap;

/**
 * A player that holds one source per definition (name to url) and can switch between them.
 */
public interface DefinitionMediaPlayerControl {
    LinkedHashMap<String, String> getDefinitionData();

    void setDefinitionVideos(LinkedHashMap<String, String> videos);

    void switchDefinition(String definition);

    void setDanmuku(boolean isChecked);
}
