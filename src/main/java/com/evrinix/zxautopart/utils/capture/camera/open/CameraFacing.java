/*
 * Names the two camera directions, back and front, that a camera can be opened with.
 */
package com.evrinix.zxautopart.utils.capture.camera.open;

/**
 * 摄像头类型枚举
 *
 */
public enum CameraFacing {

  BACK,
  FRONT,
}
