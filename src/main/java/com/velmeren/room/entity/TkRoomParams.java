/*
 * Room options parsed by Gson from the keys in the annotations, which often differ from the field
 * names. The class is only public fields with defaults and holds no logic. When Gson builds it
 * through the no-arg constructor, the initializers such as -100 and -1 remain for any key the JSON
 * lacks.
 */
package com.velmeren.room.entity;

import com.velmeren.base.data.BaseEntity;

import com.google.gson.annotations.SerializedName;

/**
 * @Description 房间参数
 */
public class TkRoomParams extends BaseEntity {
  @SerializedName("tk_host")
  public String tkHost;
  /**
   * Mapped from the JSON key tk_auto_subscribe_stream.
   */
  @SerializedName("tk_auto_subscribe_stream")
  public boolean autoSubAv = false;             // 自动订阅
  /**
   * The key is capitalized and has no tk_ prefix, so the JSON must spell it exactly "AudioSource".
   */
  @SerializedName("AudioSource")
  public int audioSource = -100;                // 音频源
  @SerializedName("tk_max_reconnect_count")
  public int maxReconnectCount = -100;          // 最大重连数量
  @SerializedName("tk_use_secure_socket")
  public boolean useSecureSocket = true;
  @SerializedName("encryptMediaData")
  public boolean encryptMediaData = false;      // 是否加密
  @SerializedName("tk_port")
  public int tkPort = -100;
  /**
   * Holds a TK_ROOM_TYPE code; the default -1 equals TK_ROOM_TYPE.NULL, so both isSmallClass and
   * isIMClass return false until it is set.
   */
  @SerializedName("tk_room_type")
  public int tkRoomType = -1;                   // 房间类型 TK_ROOM_TYPE
  @SerializedName("hasWhiteboard")
  public boolean hasWhiteboard = true;          // 是否创建白板
  @SerializedName("isAutoDisconnect")
  public boolean isAutoDisconnect = false;      // 是否自动断开
  /**
   * The key uses upper-case "AGC" while the field uses "Agc"; only the key spelling matters for
   * parsing.
   */
  @SerializedName("isDisableAGC")
  public boolean isDisableAgc = false;          // 是否禁用自动增益
  @SerializedName("tk_videocodec")
  public int tkVideoCodec = -1;                 // 视频编码
  @SerializedName("tk_auto_close_camera")
  public boolean tkAutoCloseCamera = false;     // 自动关闭摄像头
  /**
   * This annotation applies to tkAudioStereo on the next line.
   */
  @SerializedName("tk_audio_stereo")            // 是否使用立体声
  public boolean tkAudioStereo = false;
  /**
   * Has no initializer, so it stays false when the key is absent; tkGetRoomFile and
   * tkMaintainResolution behave the same way.
   */
  @SerializedName("tk_disable_auto_leave_room")
  public boolean tkDisableAutoLeaveRoom;        // 是否禁用自动退出房间
  @SerializedName("tk_checkroom_interrupt")
  public boolean tkCheckroomInterrupt = false; // 是否中断联网请求
  @SerializedName("tk_getroomfile")
  public boolean tkGetRoomFile;                 // 是否获取房间文件
  @SerializedName("tk_ui_version")
  public String tkUiVersion;                    // UI 版本
  @SerializedName("tk_ui_uniform_version")
  public int tkUiUniformVersion = -100;         // 房间 UI 版本号
  @SerializedName("tk_disable_location_request")
  public boolean tkDisableLocationRequest = false; // 禁止获取位置权限
  @SerializedName("tk_disable_bluetooth_request")
  public boolean tkDisableBluetoothRequest = false; // 禁止获取蓝牙权限
  @SerializedName("tk_maintain_resolution")
  public boolean tkMaintainResolution;            // 维持分辨率
  /**
   * The key mixes styles as "tk_companyDomain", so it must match that case exactly.
   */
  @SerializedName("tk_companyDomain")
  public String companyDomain;                    // 企业域名
}
