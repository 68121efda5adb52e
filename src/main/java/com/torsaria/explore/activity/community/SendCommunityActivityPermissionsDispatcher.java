/*
 * Guards the activity's picker launch behind the camera permission. When the permission is already
 * held it calls onAgreeCamera at once; otherwise it requests the permission under code 8. The
 * activity forwards the answer to onRequestPermissionsResult, which calls onAgreeCamera on grant
 * or permissionCamreFailed on denial.
 */
package com.torsaria.explore.activity.community;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SendCommunityActivityPermissionsDispatcher {
  private static final int REQUEST_ONAGREECAMERA = 8;

  private static final String[] PERMISSION_ONAGREECAMERA = new String[] {"android.permission.CAMERA"};

  private SendCommunityActivityPermissionsDispatcher() {
  }

  static void onAgreeCameraWithPermissionCheck(SendCommunityActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONAGREECAMERA)) {
      target.onAgreeCamera();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONAGREECAMERA, REQUEST_ONAGREECAMERA);
    }
  }

  static void onRequestPermissionsResult(SendCommunityActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONAGREECAMERA:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.onAgreeCamera();
      } else {
        target.permissionCamreFailed();
      }
      break;
      // Results for any other request code are ignored.
      default:
      break;
    }
  }
}
