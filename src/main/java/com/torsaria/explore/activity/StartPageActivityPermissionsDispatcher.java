/*
 * Holds the two external-storage permissions and request code 9 for StartPageActivity. The check
 * method runs onAgreePermission at once when both are held, or else asks the system. The result
 * method is fed from the activity's onRequestPermissionsResult and calls onAgreePermission only if
 * every requested permission was granted, and permissionFailed otherwise.
 */
package com.torsaria.explore.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class StartPageActivityPermissionsDispatcher {
  private static final int REQUEST_ONAGREEPERMISSION = 9;
  private static final String[] PERMISSION_ONAGREEPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private StartPageActivityPermissionsDispatcher() {
  }

  static void onAgreePermissionWithPermissionCheck(StartPageActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONAGREEPERMISSION)) {
      target.onAgreePermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONAGREEPERMISSION, REQUEST_ONAGREEPERMISSION);
    }
  }

  static void onRequestPermissionsResult(StartPageActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONAGREEPERMISSION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onAgreePermission();
        } else {
          target.permissionFailed();
        }
        break;
      // Results for any other request code are ignored.
      default:
        break;
    }
  }
}
