/*
 * Wraps a server area reply: Gson reads the numeric "result" into code and "serverarealist" into a
 * list of ServerAreaEntity, which stays null when the key is missing.
 */
package com.velmeren.room.entity;

import com.velmeren.base.data.BaseEntity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ServerAreaRespose extends BaseEntity{
	@SerializedName("result")
	private int code;
	@SerializedName("serverarealist")
	private List<ServerAreaEntity> serverAreaList;
	public int getCode() {
		return code;
	}
	public List<ServerAreaEntity> getServerAreaList() {
		return serverAreaList;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setServerAreaList(List<ServerAreaEntity> serverAreaList) {
		this.serverAreaList = serverAreaList;
	}
}
