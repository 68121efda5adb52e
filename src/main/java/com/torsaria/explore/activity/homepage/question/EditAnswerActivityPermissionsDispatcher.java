/*
 * Checks the camera permission before EditAnswerActivity opens its picture picker. If the
 * permission is already granted, onAgreePermission runs at once; otherwise a runtime request goes
 * out with code 1. The activity forwards the result back here, and a grant calls onAgreePermission
 * while a denial calls permissionFailed.
 */
package com.torsaria.explore.activity.homepage.question;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class EditAnswerActivityPermissionsDispatcher {
    private static final int REQUEST_ONAGREEPERMISSION = 1;

    private static final String[] PERMISSION_ONAGREEPERMISSION = new String[] {"android.permission.CAMERA"};

    private EditAnswerActivityPermissionsDispatcher() {
    }

   static void onAgreePermissionWithPermissionCheck(EditAnswerActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONAGREEPERMISSION)) {
            target.onAgreePermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_ONAGREEPERMISSION, REQUEST_ONAGREEPERMISSION);
        }
    }

    static void onRequestPermissionsResult(EditAnswerActivity target, int requestCode, int[] grantResults) {
        // Results carrying any other request code are ignored; verifyPermissions judges the grant
        // from grantResults.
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
