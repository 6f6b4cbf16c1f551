/*
 * Maps one room peer record: its id, a "properties" object parsed into RoomUser, and "streams"
 * kept as a raw string.
 */
package com.velmeren.room.entity;

import com.google.gson.annotations.SerializedName;

/**
 * @Description 房间用户实体类
 */

public class UserEntity {

  @SerializedName("id")
  private String peerId;
  @SerializedName("properties")
  private RoomUser roomUser;
  @SerializedName("streams")
  private String stream;

  public String getPeerId() {
    return peerId;
  }

  /**
   * Copies peerId into the nested RoomUser before returning it, so that user carries this entity's
   * id; roomUser must be non-null here.
   */
  public RoomUser getRoomUser() {
    roomUser.setPeerId(peerId);
    return roomUser;
  }

  public String getStream() {
    return stream;
  }

  public void setPeerId(String peerId) {
    this.peerId = peerId;
  }

  public void setRoomUser(RoomUser roomUser) {
    this.roomUser = roomUser;
  }

  public void setStream(String stream) {
    this.stream = stream;
  }
}
