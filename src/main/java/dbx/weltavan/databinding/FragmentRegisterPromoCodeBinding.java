/*
 * Binds R.layout.fragment_register_promo_code: a root ConstraintLayout, a promo-code
 * TextInputEditText with its TextInputLayout, a Toolbar with a title TextView, and a nested
 * ViewPopupButtonBinding for an included layout. inflate creates the tree without attaching it,
 * adds it to a parent if asked, and passes it to bind. bind resolves the four direct views in
 * order, then binds the include, and throws naming the first missing id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dbx.weltavan.R;

public final class FragmentRegisterPromoCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etPromoCode;

  @NonNull
  public final TextInputLayout tilPromoCode;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ViewPopupButtonBinding viewActionButton;

  private FragmentRegisterPromoCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText etPromoCode, @NonNull TextInputLayout tilPromoCode,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull ViewPopupButtonBinding viewActionButton) {
    this.rootView = rootView;
    this.etPromoCode = etPromoCode;
    this.tilPromoCode = tilPromoCode;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewActionButton = viewActionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_register_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterPromoCodeBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips all later lookups, and id is left at the id that failed.
    missingId: {
      id = R.id.etPromoCode;
      TextInputEditText etPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (etPromoCode == null) {
        break missingId;
      }

      id = R.id.tilPromoCode;
      TextInputLayout tilPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (tilPromoCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.viewActionButton;
      // Found as a plain View because the id marks an included layout whose own children are
      // checked by the nested bind.
      View viewActionButton = ViewBindings.findChildViewById(rootView, id);
      if (viewActionButton == null) {
        break missingId;
      }
      // Reached only after the four direct views exist, so a missing inner view is reported by the
      // nested bind.
      ViewPopupButtonBinding binding_viewActionButton = ViewPopupButtonBinding.bind(viewActionButton
          );

      // The root must be a ConstraintLayout; any other class throws ClassCastException here.
      return new FragmentRegisterPromoCodeBinding((ConstraintLayout) rootView, etPromoCode,
          tilPromoCode, toolbar, toolbarTitle, binding_viewActionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
