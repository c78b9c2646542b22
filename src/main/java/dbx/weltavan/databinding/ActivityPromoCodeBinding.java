/*
 * Wraps the activity_promo_code layout, whose root is a RelativeLayout, with typed references to
 * its four required children. inflate produces the root and passes it to bind, which looks each
 * child up by ID in turn. If a child is absent, bind throws a NullPointerException naming the
 * first one missing; otherwise the private constructor stores all four in final fields.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivityPromoCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView codeBack;

  @NonNull
  public final Button codeConfirm;

  @NonNull
  public final Toolbar codeToolbar;

  @NonNull
  public final EditText promoCode;

  private ActivityPromoCodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView codeBack,
      @NonNull Button codeConfirm, @NonNull Toolbar codeToolbar, @NonNull EditText promoCode) {
    this.rootView = rootView;
    this.codeBack = codeBack;
    this.codeConfirm = codeConfirm;
    this.codeToolbar = codeToolbar;
    this.promoCode = promoCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent. The root
    // is then added by hand when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromoCodeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.code_back;
      ImageView codeBack = ViewBindings.findChildViewById(rootView, id);
      if (codeBack == null) {
        break missingId;
      }

      id = R.id.code_confirm;
      Button codeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (codeConfirm == null) {
        break missingId;
      }

      id = R.id.code_toolbar;
      Toolbar codeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (codeToolbar == null) {
        break missingId;
      }

      id = R.id.promo_code;
      EditText promoCode = ViewBindings.findChildViewById(rootView, id);
      if (promoCode == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all four lookups succeed, so a missing view is
      // reported before a root of another type fails with ClassCastException.
      return new ActivityPromoCodeBinding((RelativeLayout) rootView, codeBack, codeConfirm,
          codeToolbar, promoCode);
    }
    // With code_confirm and promo_code both absent, code_confirm comes first in the order above,
    // so only its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
