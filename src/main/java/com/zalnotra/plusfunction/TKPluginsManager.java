package com.zalnotra.plusfunction;

import android.util.Log;

import java.util.Map;

/** The classroom's plug-in points: the statistics events and the sharing of a lesson link. */
public class TKPluginsManager {
    private static final TKPluginsManager INSTANCE = new TKPluginsManager();
    private final StatisticsApi statisticsApi = (event, values) -> Log.d("TkStatistics", event + " " + values);
    private final TkShareApi shareApi = new TkShareApi();

    public interface StatisticsApi {
        void onEvent(String event, Map values);
    }

    public static TKPluginsManager getInstance() {
        return INSTANCE;
    }

    public StatisticsApi getStatisticsApi() {
        return statisticsApi;
    }

    public TkShareApi getShareApi() {
        return shareApi;
    }
}
