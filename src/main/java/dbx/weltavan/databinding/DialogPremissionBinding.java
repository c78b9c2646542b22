/*
 * Inflates or wraps the dialog_premission layout and exposes its root LinearLayout and five
 * required child views as final fields. Callers either use an inflate overload, which builds the
 * view tree and hands it to bind, or call bind directly on a tree they already have. bind is the
 * only caller of the private constructor. It looks up every child by id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find, so a returned binding never
 * holds a null view.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class DialogPremissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyCamera;

  @NonNull
  public final LinearLayout lyMic;

  @NonNull
  public final LinearLayout lyWriteExternalStorage;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPermissionCameraHint;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogPremissionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyCamera,
      @NonNull LinearLayout lyMic, @NonNull LinearLayout lyWriteExternalStorage,
      @NonNull TextView tvConfirm, @NonNull TextView tvPermissionCameraHint) {
    this.rootView = rootView;
    this.lyCamera = lyCamera;
    this.lyMic = lyMic;
    this.lyWriteExternalStorage = lyWriteExternalStorage;
    this.tvConfirm = tvConfirm;
    this.tvPermissionCameraHint = tvPermissionCameraHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPremissionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root's layout_ attributes are not turned
    // into LayoutParams; whoever adds the view later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams of the parent's type.
    // Attaching stays false and is done by addView below, because inflate with attachToRoot true
    // would return the parent instead of the inflated root that bind needs.
    View root = inflater.inflate(R.layout.dialog_premission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPremissionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. When a lookup returns null and breaks out of the labelled
    // block, id still holds the id that failed, so the message below names it.
    missingId: {
      id = R.id.ly_camera;
      LinearLayout lyCamera = ViewBindings.findChildViewById(rootView, id);
      if (lyCamera == null) {
        break missingId;
      }

      id = R.id.ly_mic;
      LinearLayout lyMic = ViewBindings.findChildViewById(rootView, id);
      if (lyMic == null) {
        break missingId;
      }

      id = R.id.ly_write_external_storage;
      LinearLayout lyWriteExternalStorage = ViewBindings.findChildViewById(rootView, id);
      if (lyWriteExternalStorage == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_permission_camera_hint;
      TextView tvPermissionCameraHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionCameraHint == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a different root type throws
      // ClassCastException here.
      return new DialogPremissionBinding((LinearLayout) rootView, lyCamera, lyMic,
          lyWriteExternalStorage, tvConfirm, tvPermissionCameraHint);
    }
    // getResourceName gives the full name. For example, if ly_camera is found but ly_mic is not,
    // the message ends in "dbx.weltavan:id/ly_mic".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
