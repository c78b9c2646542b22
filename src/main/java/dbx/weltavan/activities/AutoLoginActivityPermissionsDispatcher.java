/*
 * Runs AutoLoginActivity.startLogin only once both fine location and phone-call permissions are
 * held. startLoginWithPermissionCheck starts login at once if both are granted. Otherwise it
 * either hands the activity a rationale request or asks the system directly. The activity must
 * forward its permission result to onRequestPermissionsResult. That method matches request code 0
 * and either starts login or reports denial. The rationale request holds the activity weakly, so a
 * pending prompt does not keep a finished activity alive.
 */
package dbx.weltavan.activities;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AutoLoginActivityPermissionsDispatcher {
  private static final int REQUEST_STARTLOGIN = 0;

  private static final String[] PERMISSION_STARTLOGIN = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.CALL_PHONE"};

  private AutoLoginActivityPermissionsDispatcher() {
  }

  static void startLoginWithPermissionCheck(AutoLoginActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTLOGIN)) {
      target.startLogin();
    } else {
      // The activity decides when to continue, through proceed or cancel on the request object it
      // receives.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTLOGIN)) {
        target.onPermissionRationale(new AutoLoginActivityStartLoginPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_STARTLOGIN, REQUEST_STARTLOGIN);
      }
    }
  }

  static void onRequestPermissionsResult(AutoLoginActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTLOGIN:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startLogin();
      } else {
        // A denial after which the system would no longer show a rationale is treated as "never
        // ask again"; otherwise it is a plain denial.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTLOGIN)) {
          target.onNeverAskAgain();
        } else {
          target.onPermissionDenied();
        }
      }
      break;
      // Results for any other request code are ignored.
      default:
      break;
    }
  }

  private static final class AutoLoginActivityStartLoginPermissionRequest implements PermissionRequest {
    private final WeakReference<AutoLoginActivity> weakTarget;

    private AutoLoginActivityStartLoginPermissionRequest(AutoLoginActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      AutoLoginActivity target = weakTarget.get();
      // The activity may already have been garbage-collected; the request is then dropped
      // silently.
      if (target == null) {
        return;
      }
      ActivityCompat.requestPermissions(target, PERMISSION_STARTLOGIN, REQUEST_STARTLOGIN);
    }

    @Override
    public void cancel() {
      AutoLoginActivity target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.onPermissionDenied();
    }
  }
}
