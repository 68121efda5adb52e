/*
 * Routes the location permission check for SearchBarFragment. If fine and coarse location are both
 * held, it calls onAgreePermission directly. Otherwise it asks the fragment to request them, and
 * the forwarded result leads to onAgreePermission or permissionFailed.
 */
package com.torsaria.explore.fragment.other;

import permissions.dispatcher.PermissionUtils;

/**
 * 定位权限请求与结果分发
 *
 */
final class SearchBarFragmentPermissionsDispatcher {
  private static final int REQUEST_ONAGREEPERMISSION = 6;

  private static final String[] PERMISSION_ONAGREEPERMISSION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private SearchBarFragmentPermissionsDispatcher() {
  }

  static void onAgreePermissionWithPermissionCheck(SearchBarFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONAGREEPERMISSION)) {
      target.onAgreePermission();
    } else {
      target.requestPermissions(PERMISSION_ONAGREEPERMISSION, REQUEST_ONAGREEPERMISSION);
    }
  }

  static void onRequestPermissionsResult(SearchBarFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONAGREEPERMISSION:
      // Both permissions must be granted; any denied entry counts as refusal.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.onAgreePermission();
      } else {
        target.permissionFailed();
      }
      break;
      // Results for other request codes are ignored.
      default:
      break;
    }
  }
}
