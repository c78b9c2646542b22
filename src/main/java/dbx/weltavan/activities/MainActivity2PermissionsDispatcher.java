/*
 * Runs MainActivity2.init() only once read-external-storage access is granted, asking for it when
 * needed. initWithPermissionCheck either calls init at once, hands the activity a rationale
 * request, or asks the system directly. The activity must pass its permission result to
 * onRequestPermissionsResult, which then calls init, onNeverAskAgain or onPermissionDenied.
 */
package dbx.weltavan.activities;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MainActivity2PermissionsDispatcher {
    /**
     * Request code that ties the system permission reply back to init in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_INIT = 2;

    private static final String[] PERMISSION_INIT = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};

    private MainActivity2PermissionsDispatcher() {
    }

    static void initWithPermissionCheck(MainActivity2 target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INIT)) {
            target.init();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INIT)) {
            target.onPermissionRationale(new MainActivity2InitPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_INIT, REQUEST_INIT);
        }
    }

    static void onRequestPermissionsResult(MainActivity2 target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_INIT:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.init();
                } else {
                    // After a denial, no rationale means the user chose never to be asked again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INIT)) {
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

    private static final class MainActivity2InitPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale request does not keep the activity alive; proceed and
         * cancel do nothing once it is gone.
         */
        private final WeakReference<MainActivity2> weakTarget;

        private MainActivity2InitPermissionRequest(MainActivity2 target) {
            this.weakTarget = new WeakReference<>(target);
        }

        public void proceed() {
            MainActivity2 target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_INIT, REQUEST_INIT);
        }

        public void cancel() {
            MainActivity2 target = weakTarget.get();
            if (target == null) return;
            target.onPermissionDenied();
        }
    }
}
