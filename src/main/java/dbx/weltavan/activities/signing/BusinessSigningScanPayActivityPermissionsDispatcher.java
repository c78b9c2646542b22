/*
 * Guards the signing screen's scan-to-pay step behind camera permission, using request code 0.
 * initScanWithPermissionCheck starts the scan when the camera is already granted; otherwise it
 * offers a rationale or asks the system. onRequestPermissionsResult, which the activity must call
 * with the system's answer, resumes initScan on a grant or reports why it was refused. Permission
 * state lives with the system, so this class holds nothing that changes between calls.
 */
package dbx.weltavan.activities.signing;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class BusinessSigningScanPayActivityPermissionsDispatcher {

    private static final String[] PERMISSION_INITSCAN = {"android.permission.CAMERA"};

    /**
     * Only results carrying code 0 are handled below. If the activity forwards a result for some
     * other request that also uses 0, that result would start the scan.
     */
    private static final int REQUEST_INITSCAN = 0;

    private BusinessSigningScanPayActivityPermissionsDispatcher() {
    }

    static void initScanWithPermissionCheck(BusinessSigningScanPayActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITSCAN)) {
            target.initScan();
        } else {
            // A rationale is due only after an earlier plain denial; on a first request or after
            // never-ask-again, the system request goes out directly.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITSCAN)) {
                target.onPermissionRationale(new BusinessSigningScanPayActivityInitScanPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_INITSCAN, REQUEST_INITSCAN);
            }
        }
    }

    static void onRequestPermissionsResult(BusinessSigningScanPayActivity target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_INITSCAN:
                // The scan starts only if every entry in grantResults is granted; for this single
                // camera permission that is the one entry.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.initScan();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITSCAN)) {
                        target.onNeverAskAgain();
                    } else {
                        target.onPermissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class BusinessSigningScanPayActivityInitScanPermissionRequest implements PermissionRequest {

        /**
         * Held weakly. If the activity is gone by the time the user answers the rationale, nothing
         * is requested or reported.
         */
        private final WeakReference<BusinessSigningScanPayActivity> weakTarget;

        private BusinessSigningScanPayActivityInitScanPermissionRequest(BusinessSigningScanPayActivity target) {
            this.weakTarget = new WeakReference<BusinessSigningScanPayActivity>(target);
        }

        @Override
        public void proceed() {
            BusinessSigningScanPayActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_INITSCAN, REQUEST_INITSCAN);
        }

        @Override
        public void cancel() {
            BusinessSigningScanPayActivity target = weakTarget.get();
            if (target == null) return;
            target.onPermissionDenied();
        }
    }
}
