/*
 * Gates AddNewSiteActivity.onMapClicked behind the fine location permission. If the permission is
 * already held, the method runs at once. Otherwise the system request is made with code 0, and
 * onRequestPermissionsResult runs the method only when the grant results verify. A denial leaves
 * the drawing screen unopened.
 */
package com.android.myapplication.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AddNewSiteActivityPermissionsDispatcher {
    private AddNewSiteActivityPermissionsDispatcher() {
    }

    private static final int REQUEST_ONMAPCLICKED = 0;
    private static final String[] PERMISSION_ONMAPCLICKED = new String[]{"android.permission.ACCESS_FINE_LOCATION"};

    static void onMapClickedWithPermissionCheck(AddNewSiteActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONMAPCLICKED)) {
            target.onMapClicked();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_ONMAPCLICKED, REQUEST_ONMAPCLICKED);
        }
    }

    static void onRequestPermissionsResult(AddNewSiteActivity target, int requestCode, int[] grantResults) {
        // Request codes other than 0 are ignored.
        switch (requestCode) {
            case REQUEST_ONMAPCLICKED:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onMapClicked();
                }
                break;
            default:
                break;
        }
    }
}
