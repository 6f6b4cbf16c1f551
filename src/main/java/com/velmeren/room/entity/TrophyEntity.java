/*
 * Plain data holder for one trophy's id, name, company and image, voice, effect and icon
 * references, filled by Gson. The getters and setters only read and write the fields, with no
 * checks.
 */
package com.velmeren.room.entity;

import com.google.gson.annotations.SerializedName;

/**
 * @Description 奖杯实体类
 */
public class TrophyEntity {

  /**
   * All keys here are fully lower case ("trophyid", "trophyimg" and so on) except the icon key.
   */
  @SerializedName("trophyid")
  private String trophyId;
  @SerializedName("trophyimg")
  private String trophyImg;
  @SerializedName("trophyvoice")
  private String trophyVoice;
  @SerializedName("trophyeffect")
  private String trophyEffect;
  @SerializedName("trophyname")
  private String trophyName;
  @SerializedName("companyid")
  private String companyId;
  /**
   * Unlike the other keys, this one is camel case, so the JSON must spell it "trophyIcon".
   */
  @SerializedName("trophyIcon")
  private String trophyIcon;

  public String getCompanyId() {
    return companyId;
  }

  public String getTrophyEffect() {
    return trophyEffect;
  }

  public String getTrophyIcon() {
    return trophyIcon;
  }

  public String getTrophyId() {
    return trophyId;
  }

  public String getTrophyImg() {
    return trophyImg;
  }

  public String getTrophyName() {
    return trophyName;
  }

  public String getTrophyVoice() {
    return trophyVoice;
  }

  public void setCompanyId(String companyId) {
    this.companyId = companyId;
  }

  public void setTrophyEffect(String trophyEffect) {
    this.trophyEffect = trophyEffect;
  }

  public void setTrophyIcon(String trophyIcon) {
    this.trophyIcon = trophyIcon;
  }

  public void setTrophyId(String trophyId) {
    this.trophyId = trophyId;
  }

  public void setTrophyImg(String trophyImg) {
    this.trophyImg = trophyImg;
  }

  public void setTrophyName(String trophyName) {
    this.trophyName = trophyName;
  }

  public void setTrophyVoice(String trophyVoice) {
    this.trophyVoice = trophyVoice;
  }
}
