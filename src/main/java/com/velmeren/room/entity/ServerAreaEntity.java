/*
 * Carries one server area entry read from JSON, with Gson mapping lowercase keys such as
 * "serverareaname" onto camel-case fields. It holds ten text fields and nothing else: no defaults,
 * checks or derived values, so each getter returns null until a setter or parsing supplies the
 * value. ServiceInfo's constructor copies the area name and the Chinese and English descriptions
 * out of it.
 */
package com.velmeren.room.entity;

import com.velmeren.base.data.BaseEntity;

import com.google.gson.annotations.SerializedName;

public class ServerAreaEntity extends BaseEntity{
	@SerializedName("chinesedesc")
	private String chineseDesc;
	@SerializedName("countrytype")
	private String countryType;
	@SerializedName("englishdesc")
	private String englishDesc;
	@SerializedName("id")
	private String id;
	@SerializedName("isptype")
	private String ispType;
	@SerializedName("japanesedesc")
	private String japaneseDesc;
	@SerializedName("matching")
	private String matching;
	@SerializedName("remarks")
	private String remarks;
	@SerializedName("serverareaname")
	private String serverAreaName;
	@SerializedName("statetype")
	private String stateType;
	public String getChineseDesc() {
		return chineseDesc;
	}
	public String getCountryType() {
		return countryType;
	}
	public String getEnglishDesc() {
		return englishDesc;
	}
	public String getId() {
		return id;
	}
	public String getIspType() {
		return ispType;
	}
	public String getJapaneseDesc() {
		return japaneseDesc;
	}
	public String getMatching() {
		return matching;
	}
	public String getRemarks() {
		return remarks;
	}
	public String getServerAreaName() {
		return serverAreaName;
	}
	public String getStateType() {
		return stateType;
	}
	/**
	 * Each setter stores the value as given, null included, and leaves every other field
	 * unchanged.
	 */
	public void setChineseDesc(String chineseDesc) {
		this.chineseDesc = chineseDesc;
	}
	public void setCountryType(String countryType) {
		this.countryType = countryType;
	}
	public void setEnglishDesc(String englishDesc) {
		this.englishDesc = englishDesc;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIspType(String ispType) {
		this.ispType = ispType;
	}
	public void setJapaneseDesc(String japaneseDesc) {
		this.japaneseDesc = japaneseDesc;
	}
	public void setMatching(String matching) {
		this.matching = matching;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public void setServerAreaName(String serverAreaName) {
		this.serverAreaName = serverAreaName;
	}
	public void setStateType(String stateType) {
		this.stateType = stateType;
	}
	
}
