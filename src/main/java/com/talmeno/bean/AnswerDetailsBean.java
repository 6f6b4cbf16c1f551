package com.talmeno.bean;

/**
 * One student's answer to a published question: who, when, the chosen options and whether they are right.
 */
public class AnswerDetailsBean {
    private String peerId;
    private String nickname;
    private String time;
    private String answer;
    private boolean correct;

    public AnswerDetailsBean() {
    }

    /** A member who has not answered yet: only who. */
    public AnswerDetailsBean(String nickname, String peerId) {
        this.nickname = nickname;
        this.peerId = peerId;
    }

    public String getPeerId() { return peerId; }
    public void setPeerId(String peerId) { this.peerId = peerId; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getAnswer() { return answer; }
    public void setAnswer(String answer) { this.answer = answer; }
    public boolean isCorrect() { return correct; }
    public void setCorrect(boolean correct) { this.correct = correct; }
}
