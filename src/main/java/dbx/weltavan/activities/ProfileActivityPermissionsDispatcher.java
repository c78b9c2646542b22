/*
 * Puts the profile screen's photo actions behind runtime permissions. Taking a photo needs camera
 * and external-storage write access; selecting one needs storage write access only. Each
 * ...WithPermissionCheck call runs the action at once when everything is granted. Otherwise it
 * either hands the activity a PermissionRequest so it can show a rationale, or asks the system
 * directly. The system's answer must be passed back through onRequestPermissionsResult, which uses
 * the request code to pick the flow and then runs the action, reports a plain denial, or reports a
 * never-ask-again refusal.
 */
package dbx.weltavan.activities;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ProfileActivityPermissionsDispatcher {

    /**
     * The select flow asks only for storage write access, so a camera refusal never blocks
     * selectPhoto.
     */
    private static final String[] PERMISSION_SELECTPHOTO = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Codes 3 and 4 tell the two flows apart when results come back, so they must stay distinct
     * for the switch below to route correctly.
     */
    private static final int REQUEST_SELECTPHOTO = 3;

    /**
     * Both entries must be granted before takePhoto runs, because hasSelfPermissions and
     * verifyPermissions need every permission in the array.
     */
    private static final String[] PERMISSION_TAKEPHOTO = {"android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_TAKEPHOTO = 4;

    private ProfileActivityPermissionsDispatcher() {
    }

    static void takePhotoWithPermissionCheck(ProfileActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTO)) {
            target.takePhoto();
        } else {
            // True when the user has denied before without blocking further prompts, so the
            // activity explains first and later calls proceed or cancel on the request it
            // receives.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTO)) {
                target.onShowRationaleTakePhoto(new ProfileActivityTakePhotoPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
            }
        }
    }

    static void selectPhotoWithPermissionCheck(ProfileActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPHOTO)) {
            target.selectPhoto();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SELECTPHOTO)) {
                target.onShowRationaleSelectPhoto(new ProfileActivitySelectPhotoPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_SELECTPHOTO, REQUEST_SELECTPHOTO);
            }
        }
    }

    static void onRequestPermissionsResult(ProfileActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SELECTPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.selectPhoto();
                } else {
                    // After a denial, a missing rationale flag means the system will no longer
                    // show the dialog, so this counts as a permanent refusal rather than an
                    // ordinary denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SELECTPHOTO)) {
                        target.onNeverAskSelectPhoto();
                    } else {
                        target.onDeniedSelectPhoto();
                    }
                }
                break;
            case REQUEST_TAKEPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takePhoto();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTO)) {
                        target.onNeverAskTakePhoto();
                    } else {
                        target.onDeniedTakePhoto();
                    }
                }
                break;
            // Results with any other request code are ignored, so the activity can forward every
            // result here.
            default:
                break;
        }
    }

    private static final class ProfileActivitySelectPhotoPermissionRequest implements PermissionRequest {

        /**
         * Held weakly so that a rationale dialog which outlives the activity does not keep it in
         * memory. Once the activity is collected, proceed and cancel return without doing
         * anything.
         */
        private final WeakReference<ProfileActivity> weakTarget;

        private ProfileActivitySelectPhotoPermissionRequest(ProfileActivity target) {
            this.weakTarget = new WeakReference<ProfileActivity>(target);
        }

        @Override
        public void proceed() {
            ProfileActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_SELECTPHOTO, REQUEST_SELECTPHOTO);
        }

        @Override
        public void cancel() {
            ProfileActivity target = weakTarget.get();
            if (target == null) return;
            // Declining the rationale is reported as an ordinary denial, not as never-ask-again.
            target.onDeniedSelectPhoto();
        }
    }

    private static final class ProfileActivityTakePhotoPermissionRequest implements PermissionRequest {

        private final WeakReference<ProfileActivity> weakTarget;

        private ProfileActivityTakePhotoPermissionRequest(ProfileActivity target) {
            this.weakTarget = new WeakReference<ProfileActivity>(target);
        }

        @Override
        public void proceed() {
            ProfileActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
        }

        @Override
        public void cancel() {
            ProfileActivity target = weakTarget.get();
            if (target == null) return;
            target.onDeniedTakePhoto();
        }
    }
}
