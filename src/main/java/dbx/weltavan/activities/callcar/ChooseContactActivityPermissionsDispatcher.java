/*
 * Calls the contact screen's setupView only once contact-reading permission is held.
 * setupViewWithPermissionCheck does one of three things: calls setupView directly, passes a
 * PermissionRequest to onPermissionRationale, or fires a system request with code 1. The activity
 * must forward the result to onRequestPermissionsResult. That method calls setupView on a grant,
 * and otherwise onNeverAskAgain or onPermissionDenied.
 */
package dbx.weltavan.activities.callcar;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ChooseContactActivityPermissionsDispatcher {

    private static final String[] PERMISSION_SETUPVIEW = {"android.permission.READ_CONTACTS"};

    private static final int REQUEST_SETUPVIEW = 1;

    private ChooseContactActivityPermissionsDispatcher() {
    }

    static void setupViewWithPermissionCheck(ChooseContactActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SETUPVIEW)) {
            target.setupView();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SETUPVIEW)) {
                target.onPermissionRationale(new ChooseContactActivitySetupViewPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_SETUPVIEW, REQUEST_SETUPVIEW);
            }
        }
    }

    static void onRequestPermissionsResult(ChooseContactActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SETUPVIEW:
                // verifyPermissions checks the grant results the system returned, so setupView
                // runs only if READ_CONTACTS came back granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.setupView();
                } else {
                    // A denial with no rationale flag means the user has blocked further prompts,
                    // so a different callback fires than for a plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SETUPVIEW)) {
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

    private static final class ChooseContactActivitySetupViewPermissionRequest implements PermissionRequest {

        /**
         * Weak, so a pending rationale does not pin the activity. proceed sends the same request
         * code 1 again, cancel reports a plain denial, and both do nothing once the activity is
         * gone.
         */
        private final WeakReference<ChooseContactActivity> weakTarget;

        private ChooseContactActivitySetupViewPermissionRequest(ChooseContactActivity target) {
            this.weakTarget = new WeakReference<ChooseContactActivity>(target);
        }

        @Override
        public void proceed() {
            ChooseContactActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_SETUPVIEW, REQUEST_SETUPVIEW);
        }

        @Override
        public void cancel() {
            ChooseContactActivity target = weakTarget.get();
            if (target == null) return;
            target.onPermissionDenied();
        }
    }
}
