/*
 * Decides whether LiveAddUrlDialog may open its picker. If camera permission is already granted it
 * calls onAgreePermission directly; otherwise it asks the system under its request code. The
 * dialog must forward its permission result here, where every grant leads to onAgreePermission and
 * any refusal leads to permissionFailed.
 */
package com.torsaria.explore.view.dialog;

import androidx.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

final class LiveAddUrlDialogPermissionsDispatcher {
    private static final int REQUEST_ONAGREEPERMISSION = 4;

  private static final String[] PERMISSION_ONAGREEPERMISSION = {"android.permission.CAMERA"};
  private LiveAddUrlDialogPermissionsDispatcher() {
  }

  static void onAgreePermissionWithPermissionCheck(@NonNull LiveAddUrlDialog target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONAGREEPERMISSION)) {
      target.onAgreePermission();
    } else {
      target.requestPermissions(PERMISSION_ONAGREEPERMISSION, REQUEST_ONAGREEPERMISSION);
    }
  }

  /**
   * Codes other than REQUEST_ONAGREEPERMISSION fall to the default branch and do nothing.
   */
  static void onRequestPermissionsResult(@NonNull LiveAddUrlDialog target, int requestCode, @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONAGREEPERMISSION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onAgreePermission();
        } else {
          target.permissionFailed();
        }
        break;
      default:
        break;
    }
  }
}
