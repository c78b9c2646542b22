/*
 * Binds the view_add_promo_code layout, a ConstraintLayout root holding an add Button, a divider
 * View, a Material text field (TextInputLayout with its TextInputEditText) and an ImageView
 * ivQRCode. inflate builds the views and hands the root to bind. bind looks up the five children
 * in a fixed order and builds the wrapper only if every lookup succeeds; otherwise it throws with
 * the first missing id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dbx.weltavan.R;

public final class ViewAddPromoCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final View divider;

  @NonNull
  public final TextInputEditText etPromoCode;

  @NonNull
  public final ImageView ivQRCode;

  @NonNull
  public final TextInputLayout tilPromoCode;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ViewAddPromoCodeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd,
      @NonNull View divider, @NonNull TextInputEditText etPromoCode, @NonNull ImageView ivQRCode,
      @NonNull TextInputLayout tilPromoCode) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.divider = divider;
    this.etPromoCode = etPromoCode;
    this.ivQRCode = ivQRCode;
    this.tilPromoCode = tilPromoCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.view_add_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddPromoCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etPromoCode;
      // Typed lookup: a view found under this id that is not a TextInputEditText throws
      // ClassCastException rather than counting as missing.
      TextInputEditText etPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (etPromoCode == null) {
        break missingId;
      }

      id = R.id.ivQRCode;
      ImageView ivQRCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQRCode == null) {
        break missingId;
      }

      id = R.id.tilPromoCode;
      TextInputLayout tilPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (tilPromoCode == null) {
        break missingId;
      }

      return new ViewAddPromoCodeBinding((ConstraintLayout) rootView, btnAdd, divider, etPromoCode,
          ivQRCode, tilPromoCode);
    }
    // For example, with btnAdd and divider found but etPromoCode absent, the block exits before
    // ivQRCode and tilPromoCode are searched and the message names etPromoCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
