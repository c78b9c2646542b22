/*
 * Binds the dialog_notice_settings layout, which has a RelativeLayout root holding an androidx
 * Toolbar and a CheckBox. inflate creates the tree and bind resolves both children, throwing
 * NullPointerException with the first missing ID.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class DialogNoticeSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar appBar;

  @NonNull
  public final CheckBox noticeCouponSwitch;

  private DialogNoticeSettingsBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar appBar,
      @NonNull CheckBox noticeCouponSwitch) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.noticeCouponSwitch = noticeCouponSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoticeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.dialog_notice_settings, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoticeSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.app_bar;
      Toolbar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.notice_coupon_switch;
      CheckBox noticeCouponSwitch = ViewBindings.findChildViewById(rootView, id);
      if (noticeCouponSwitch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new DialogNoticeSettingsBinding((RelativeLayout) rootView, appBar, noticeCouponSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
