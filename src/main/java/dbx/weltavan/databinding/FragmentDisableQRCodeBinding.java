/*
 * Wraps the view tree of the fragment_disable_q_r_code layout and exposes its button, image and
 * two text views as typed fields. Callers either use one of the inflate overloads, which both end
 * in bind, or pass an existing root view to bind directly. bind finds every required child by ID.
 * It throws a NullPointerException naming the first one it cannot find, so a binding that gets
 * built always holds non-null views.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class FragmentDisableQRCodeBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to ConstraintLayout, so a layout whose root is
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSwitchAccount;

  @NonNull
  public final ImageView ivNoAccess;

  @NonNull
  public final TextView tvDisablePayment;

  @NonNull
  public final TextView tvTitle;

  private FragmentDisableQRCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSwitchAccount, @NonNull ImageView ivNoAccess,
      @NonNull TextView tvDisablePayment, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSwitchAccount = btnSwitchAccount;
    this.ivNoAccess = ivNoAccess;
    this.tvDisablePayment = tvDisablePayment;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisableQRCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisableQRCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent but leaves attaching to the next step. So attachToParent true with a null parent
    // throws when addView is called.
    View root = inflater.inflate(R.layout.fragment_disable_q_r_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisableQRCodeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.btn_switch_account;
      Button btnSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchAccount == null) {
        break missingId;
      }

      id = R.id.iv_no_access;
      ImageView ivNoAccess = ViewBindings.findChildViewById(rootView, id);
      if (ivNoAccess == null) {
        break missingId;
      }

      id = R.id.tv_disable_payment;
      TextView tvDisablePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvDisablePayment == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentDisableQRCodeBinding((ConstraintLayout) rootView, btnSwitchAccount,
          ivNoAccess, tvDisablePayment, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
