package com.belrozo.videobox;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.belrozo.videobox.sip.server.CmmAvayaNosManager;

/**
 * Job scheduled by a phone push that arrives before the phone module is up: it shows the calls that wait
 * (job 1) or the cancels (job 2) and then finishes.
 */
public class PBXJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        CmmAvayaNosManager.getInstance().notifyIncomingCallUi();
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
