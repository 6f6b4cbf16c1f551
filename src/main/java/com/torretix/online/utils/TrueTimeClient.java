package com.torretix.online.utils;

import com.instacart.library.truetime.TrueTime;
import com.xuexiang.xutil.data.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TrueTimeClient {

    public static long getNtpTime() {
        if(TrueTime.isInitialized()){
            // Get the current time from Ntp server
            Date time = TrueTime.now();
            long times = time.getTime();
            String timesMessage = "TrueTime is not yet initialized__." + times;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String formattedDate = sdf.format(time);
            String formattedMessage = "TrueTime: " + formattedDate;
        }
        return 0;
    };
    /**
     * Always returns seconds, not milliseconds, because both sources are divided by 1000. For
     * example, 1700000000123 ms becomes 1700000000. DateUtils.getNowMills() is the fallback whenever
     * TrueTime.isInitialized() is false.
     */
    public static long getCurrentTimestamp(){
        long defaultTime=DateUtils.getNowMills() / 1000;
        if(TrueTime.isInitialized()){
            // Get the current time from Ntp server
            defaultTime=TrueTime.now().getTime() / 1000;
        }
        return defaultTime;
    }
}
