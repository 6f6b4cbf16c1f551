package com.zalnotra.ui.live.model;

/** A sign-in the teacher started (signal "InitSignIn"): its id, the prompt shown and how long it stays open, in ms. */
public class TKSignInModel {
    private String signinid;
    private String prompt;
    private long timer;

    public String getSigninid() {
        return signinid;
    }

    public void setSigninid(String signinid) {
        this.signinid = signinid;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public long getTimer() {
        return timer;
    }

    public void setTimer(long timer) {
        this.timer = timer;
    }
}
