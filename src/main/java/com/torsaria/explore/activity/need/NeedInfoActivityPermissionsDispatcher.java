/*
 * Runs NeedInfoActivity.onAgreeCamera only once the camera permission is held. If it is already
 * granted, the call happens at once. Otherwise it follows the system permission dialog, whose
 * result NeedInfoActivity forwards to onRequestPermissionsResult. A denial calls
 * permissionCamreFailed instead.
 */
package com.torsaria.explore.activity.need;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class NeedInfoActivityPermissionsDispatcher {
  private static final String[] PERMISSION_ONAGREECAMERA = new String[] {"android.permission.CAMERA"};

  /**
   * Request code matched in onRequestPermissionsResult; results carrying other codes are ignored.
   */
  private static final int REQUEST_ONAGREECAMERA = 5;

  private NeedInfoActivityPermissionsDispatcher() {
  }

  static void onAgreeCameraWithPermissionCheck(NeedInfoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONAGREECAMERA)) {
      target.onAgreeCamera();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONAGREECAMERA, REQUEST_ONAGREECAMERA);
    }
  }

  static void onRequestPermissionsResult(NeedInfoActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONAGREECAMERA:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.onAgreeCamera();
      } else {
        target.permissionCamreFailed();
      }
      break;
      default:
      break;
    }
  }
}
