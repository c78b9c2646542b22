/*
 * Gives typed access to the company-login item layout and its one PaymentButton. The
 * ConstraintLayout root is exposed both as getRoot and as clSigningLogin. inflate creates the tree
 * and hands it to bind. bind casts the root, finds signing_login, and builds the binding or throws
 * naming the missing id.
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
import dbx.weltavan.v9.payment.views.PaymentButton;

public final class ItemCompanyLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through either reference affect one
   * view.
   */
  @NonNull
  public final ConstraintLayout clSigningLogin;

  @NonNull
  public final PaymentButton signingLogin;

  private ItemCompanyLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSigningLogin, @NonNull PaymentButton signingLogin) {
    this.rootView = rootView;
    this.clSigningLogin = clSigningLogin;
    this.signingLogin = signingLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompanyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompanyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the layout's own root is returned. The manual addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_company_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompanyLoginBinding bind(@NonNull View rootView) {
    // The root view itself doubles as clSigningLogin; a missing child breaks out to the error below.
    ConstraintLayout clSigningLogin = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.signing_login;
      PaymentButton signingLogin = ViewBindings.findChildViewById(rootView, id);
      if (signingLogin == null) {
        break missingId;
      }

      // rootView is cast a second time here; it already passed the same cast above, so this cast
      // cannot fail.
      return new ItemCompanyLoginBinding((ConstraintLayout) rootView, clSigningLogin, signingLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
