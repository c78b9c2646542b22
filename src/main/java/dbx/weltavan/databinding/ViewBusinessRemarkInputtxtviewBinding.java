/*
 * Binds the view_business_remark_inputtxtview layout to its single BaseInputTxtView, with the root
 * ConstraintLayout available through getRoot(). The inflate overloads create the tree and pass its
 * root to bind. bind finds the one child by id and throws if it is absent.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.textinput.BaseInputTxtView;

public final class ViewBusinessRemarkInputtxtviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseInputTxtView paymentInputTxtView;

  private ViewBusinessRemarkInputtxtviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseInputTxtView paymentInputTxtView) {
    this.rootView = rootView;
    this.paymentInputTxtView = paymentInputTxtView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBusinessRemarkInputtxtviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBusinessRemarkInputtxtviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added by addView,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_business_remark_inputtxtview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBusinessRemarkInputtxtviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // With a single lookup, paymentInputTxtView is the only id that can be reported as missing.
    // The cast of rootView to ConstraintLayout runs only after that view is found.
    missingId: {
      id = R.id.paymentInputTxtView;
      BaseInputTxtView paymentInputTxtView = ViewBindings.findChildViewById(rootView, id);
      if (paymentInputTxtView == null) {
        break missingId;
      }

      return new ViewBusinessRemarkInputtxtviewBinding((ConstraintLayout) rootView,
          paymentInputTxtView);
    }
    // The name comes from the id resource, for example "dbx.weltavan:id/paymentInputTxtView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
