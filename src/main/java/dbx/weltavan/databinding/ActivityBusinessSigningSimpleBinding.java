/*
 * Wraps the activity_business_signing_simple layout, giving typed access to two buttons, an image
 * view and a Toolbar under a RelativeLayout root. The inflate methods create the view tree and
 * pass it to bind, which looks up the four required ids in order and throws for the first one
 * missing. Otherwise it returns an instance whose fields never change.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivityBusinessSigningSimpleBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout, and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSigningEditTransaction;

  @NonNull
  public final Button btnSigningRecord;

  @NonNull
  public final ImageView ivSigningBack;

  @NonNull
  public final Toolbar signingToolbar;

  private ActivityBusinessSigningSimpleBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSigningEditTransaction, @NonNull Button btnSigningRecord,
      @NonNull ImageView ivSigningBack, @NonNull Toolbar signingToolbar) {
    this.rootView = rootView;
    this.btnSigningEditTransaction = btnSigningEditTransaction;
    this.btnSigningRecord = btnSigningRecord;
    this.ivSigningBack = ivSigningBack;
    this.signingToolbar = signingToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessSigningSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root's layout attributes get no parent to turn them into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessSigningSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root bind expects;
    // attaching, if asked for, happens by hand below.
    View root = inflater.inflate(R.layout.activity_business_signing_simple, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessSigningSimpleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup so that, after a break, it identifies the first absent
    // view for the message below.
    missingId: {
      id = R.id.btn_signing_edit_transaction;
      Button btnSigningEditTransaction = ViewBindings.findChildViewById(rootView, id);
      if (btnSigningEditTransaction == null) {
        break missingId;
      }

      id = R.id.btn_signing_record;
      Button btnSigningRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnSigningRecord == null) {
        break missingId;
      }

      id = R.id.iv_signing_back;
      ImageView ivSigningBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSigningBack == null) {
        break missingId;
      }

      id = R.id.signing_toolbar;
      Toolbar signingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (signingToolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even after all four lookups
      // succeed.
      return new ActivityBusinessSigningSimpleBinding((RelativeLayout) rootView,
          btnSigningEditTransaction, btnSigningRecord, ivSigningBack, signingToolbar);
    }
    // Turns the stored id into its "package:type/entry" resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
