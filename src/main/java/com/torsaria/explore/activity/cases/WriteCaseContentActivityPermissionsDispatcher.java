/*
 * Puts both picker actions of WriteCaseContentActivity behind the camera permission. Each check
 * method runs its action at once if the permission is already held; otherwise it requests the
 * permission under its own code, 10 for content images or 11 for the cover. The activity forwards
 * onRequestPermissionsResult here, and the code decides which action to resume.
 */
package com.torsaria.explore.activity.cases;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class WriteCaseContentActivityPermissionsDispatcher {
  private static final int REQUEST_ONAGREEPERMISSION = 10;

  private static final String[] PERMISSION_ONAGREEPERMISSION = new String[] {"android.permission.CAMERA"};

  private static final int REQUEST_ONAGREEPERMISSIONPAGE = 11;

  private static final String[] PERMISSION_ONAGREEPERMISSIONPAGE = new String[] {"android.permission.CAMERA"};

  private WriteCaseContentActivityPermissionsDispatcher() {
  }

  static void onAgreePermissionWithPermissionCheck(WriteCaseContentActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONAGREEPERMISSION)) {
      target.onAgreePermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONAGREEPERMISSION, REQUEST_ONAGREEPERMISSION);
    }
  }

  static void onAgreePermissionPageWithPermissionCheck(WriteCaseContentActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONAGREEPERMISSIONPAGE)) {
      target.onAgreePermissionPage();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONAGREEPERMISSIONPAGE, REQUEST_ONAGREEPERMISSIONPAGE);
    }
  }

  /**
   * A grant resumes the matching action, any denial calls permissionFailed, and codes not issued
   * here are ignored.
   */
  static void onRequestPermissionsResult(WriteCaseContentActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONAGREEPERMISSION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onAgreePermission();
        } else {
          target.permissionFailed();
        }
        break;
      case REQUEST_ONAGREEPERMISSIONPAGE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onAgreePermissionPage();
        } else {
          target.permissionFailed();
        }
        break;
      default:
        break;
    }
  }
}
