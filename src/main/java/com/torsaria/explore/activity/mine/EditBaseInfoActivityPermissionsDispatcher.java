/*
 * Checks the camera permission before EditBaseInfoActivity opens its picker. If the permission is
 * granted, it calls onAgreePermission directly. Otherwise it requests the permission, and the
 * later result, matched by request code, leads to onAgreePermission or permissionFailed.
 */
package com.torsaria.explore.activity.mine;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class EditBaseInfoActivityPermissionsDispatcher {

      /**
       * Request code that marks this permission's result; onRequestPermissionsResult ignores any
       * other code.
       */
      private static final int REQUEST_ONAGREEPERMISSION = 2;

      private static final String[] PERMISSION_ONAGREEPERMISSION = new String[]{"android.permission.CAMERA"};

      private EditBaseInfoActivityPermissionsDispatcher() {
      }

      static void onAgreePermissionWithPermissionCheck(EditBaseInfoActivity target) {
            if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONAGREEPERMISSION)) {
                  target.onAgreePermission();
            } else {
                  ActivityCompat.requestPermissions(target, PERMISSION_ONAGREEPERMISSION, REQUEST_ONAGREEPERMISSION);
            }
      }

      static void onRequestPermissionsResult(EditBaseInfoActivity target, int requestCode, int[] grantResults) {
              if (requestCode == REQUEST_ONAGREEPERMISSION) {
                // A granted result opens the picker; any other outcome makes the activity show its
                // failure toast.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onAgreePermission();
              } else {
                    target.permissionFailed();
              }
              }
      }
}
