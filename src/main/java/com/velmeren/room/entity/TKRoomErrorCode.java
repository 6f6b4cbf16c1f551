package com.velmeren.room.entity;

/**
 * Result codes as plain int constants. Zero means success. Codes 1 to 6 are general errors, 103
 * and 104 concern the microphone, 152 and 153 the camera, and 1516 and up are SDK-specific
 * failures.
 */
public class TKRoomErrorCode {

  /**
   * No error (no error occurred).
   */
  public final static int ERR_OK = 0;

  /**
   * 1: A general error occurred (no specified reason).
   */
  public final static int ERR_FAILED = 1;

  /**
   * 2: Not initialized.
   */
  public final static int ERR_NOT_INITIALIZED = 2;

  /**
   * 3: Not ready.
   */
  public final static int ERR_NOT_READY = 3;

  /**
   * 4: The App ID is invalid.
   */
  public final static int ERR_INVALID_APP_ID = 4;

  /**
   * 5: An invalid argument was passed.
   */
  public final static int ERR_INVALID_ARGUMENT = 5;

  /**
   * 6: Called too often.
   */
  public final static int ERR_TOO_OFTEN = 6;

  /**
   * 103: No permission to access the microphone. To fix this issue, ask the end user to grant
   * microphone access permission.
   */
  public final static int ERR_ADM_RECORDING_DEVICE_NOT_ALLOWED = 103;

  /**
   * 104: The microphone cannot be used because the current system settings disable access to it.
   */
  public final static int ERR_ADM_RECORDING_DEVICE_NOT_READABLE = 104;

  /**
   * 152: No permission to access the camera.
   */
  public final static int ERR_VDM_CAMERA_NOT_ALLOWED = 152;

  /**
   * 153: The camera cannot be used because the current system settings disable access to it.
   */
  public final static int ERR_VDM_CAMERA_NOT_READABLE = 153;

  /**
   * 1516: Audio Devices initialization error.
   */
  public final static int ERR_ADM_RECORDING_DEVICE_INIT = 1516;

  /**
   * 1517: Audio Devices Recording error.
   */
  public final static int ERR_ADM_RECORDING_DEVICE_START = 1517;

  /**
   * 1518: Server recording has already been started.
   */
  public final static int ERR_SERVER_RECORDED = 1518;

  /**
   * 1519: 获取配置失败
   */
  public final static int ERR_GET_CONFIG = 1519;

  /**
   * 1520: 初始化音频引擎失败
   */
  public final static int ERR_INIT_MEDIA_ENGINE = 1520;

  /**
   * 1521: 渲染未初始化或者已释放
   */
  public final static int ERR_RENDERER_NOT_INIT_OR_RELEASED = 1521;

}
