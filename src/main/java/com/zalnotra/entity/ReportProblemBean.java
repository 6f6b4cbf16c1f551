/*
 * Models one selectable entry of a report form. The same type serves both a problem and its
 * sub-problems through child, so the choices form a tree, and check marks whether the entry is
 * ticked.
 */
package com.zalnotra.entity;

import java.util.List;

/** A problem one can report (its id, title, the third party's id and its sub-problems), or a student to report about. */
public class ReportProblemBean {
    private String questionId;
    private String title;
    private boolean check;
    private String thirdid;
    /**
     * Stays null after either constructor until setChild is called, so readers must check for null
     * before walking the sub-problems.
     */
    private List<ReportProblemBean> child;

    public ReportProblemBean() {
    }

    /**
     * Builds a leaf entry, because child is left null here.
     */
    public ReportProblemBean(String questionId, String title, boolean check, String thirdid) {
        this.questionId = questionId;
        this.title = title;
        this.check = check;
        this.thirdid = thirdid;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getThirdid() {
        return thirdid;
    }

    public void setThirdid(String thirdid) {
        this.thirdid = thirdid;
    }

    public List<ReportProblemBean> getChild() {
        return child;
    }

    public void setChild(List<ReportProblemBean> child) {
        this.child = child;
    }
}
