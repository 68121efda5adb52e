/*
 * Puts a camera permission check in front of SendCommentImgDialog.onAgreePermission. If the
 * permission is already granted it calls through at once; otherwise it asks the system, and when
 * the dialog forwards the result it either proceeds or calls permissionFailed.
 */
package com.torsaria.explore.view.dialog;

import permissions.dispatcher.PermissionUtils;

final class SendCommentImgDialogPermissionsDispatcher {
    /**
     * The dialog's onRequestPermissionsResult must pass this code back unchanged for the switch
     * below to act; other codes are ignored.
     */
    private static final int REQUEST_ONAGREEPERMISSION = 7;

    private static final String[] PERMISSION_ONAGREEPERMISSION = new String[]{"android.permission.CAMERA"};

    private SendCommentImgDialogPermissionsDispatcher() {
    }

    static void onAgreePermissionWithPermissionCheck(SendCommentImgDialog target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONAGREEPERMISSION)) {
            target.onAgreePermission();
        } else {
            target.requestPermissions(PERMISSION_ONAGREEPERMISSION, REQUEST_ONAGREEPERMISSION);
        }
    }

    static void onRequestPermissionsResult(SendCommentImgDialog target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ONAGREEPERMISSION:
                // Proceeds only when every entry in grantResults is a grant.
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
