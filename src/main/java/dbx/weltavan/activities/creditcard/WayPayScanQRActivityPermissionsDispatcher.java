/*
 * Puts QR scanning on the payment screen behind camera permission. initScan runs at once when the
 * camera is granted. Otherwise the activity shows a rationale through onPermissionRationale, or
 * the system dialog is shown with request code 8. The result must come back through
 * onRequestPermissionsResult, which starts the scan on a grant. On a denial it tells a permanent
 * refusal (onNeverAskAgain) apart from an ordinary one (onPermissionDenied).
 */
package dbx.weltavan.activities.creditcard;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class WayPayScanQRActivityPermissionsDispatcher {

    private static final String[] PERMISSION_INITSCAN = {"android.permission.CAMERA"};

    /**
     * Any result arriving with a code other than 8 falls into the default branch and is dropped.
     */
    private static final int REQUEST_INITSCAN = 8;

    private WayPayScanQRActivityPermissionsDispatcher() {
    }

    static void initScanWithPermissionCheck(WayPayScanQRActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITSCAN)) {
            target.initScan();
        } else {
            // The rationale is offered only when the system reports it should be, that is, after
            // an earlier denial without never-ask-again.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITSCAN)) {
                target.onPermissionRationale(new WayPayScanQRActivityInitScanPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_INITSCAN, REQUEST_INITSCAN);
            }
        }
    }

    static void onRequestPermissionsResult(WayPayScanQRActivity target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_INITSCAN:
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

    private static final class WayPayScanQRActivityInitScanPermissionRequest implements PermissionRequest {

        /**
         * The weak reference lets the activity be collected while a rationale is still pending;
         * proceed and cancel then return with no effect.
         */
        private final WeakReference<WayPayScanQRActivity> weakTarget;

        private WayPayScanQRActivityInitScanPermissionRequest(WayPayScanQRActivity target) {
            this.weakTarget = new WeakReference<WayPayScanQRActivity>(target);
        }

        @Override
        public void proceed() {
            WayPayScanQRActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_INITSCAN, REQUEST_INITSCAN);
        }

        /**
         * Declining the rationale takes the same path as a denial from the system dialog, never
         * onNeverAskAgain.
         */
        @Override
        public void cancel() {
            WayPayScanQRActivity target = weakTarget.get();
            if (target == null) return;
            target.onPermissionDenied();
        }
    }
}
