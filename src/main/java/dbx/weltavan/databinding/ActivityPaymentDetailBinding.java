/*
 * Exposes typed references to the ten child views of the activity_payment_detail layout under a
 * ConstraintLayout root, among them a toolbar, a default checkbox, an unbind button, and payment
 * name and error texts. inflate creates the view tree and passes it to bind, and bind can also be
 * called on a view inflated elsewhere. bind resolves the ids in a fixed order and stops at the
 * first one that is absent, so a binding is only built when every field is non-null. The binding
 * holds no state beyond these final references.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivityPaymentDetailBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. clContainer is looked up among its descendants,
   * not taken from this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnUnbind;

  @NonNull
  public final CheckBox cbSetDefault;

  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * Declared as a plain View, so a widget of any type with the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivPaymentImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvPaymentError;

  @NonNull
  public final TextView tvPaymentName;

  private ActivityPaymentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnUnbind, @NonNull CheckBox cbSetDefault,
      @NonNull ConstraintLayout clContainer, @NonNull View divider, @NonNull ImageView ivEdit,
      @NonNull ImageView ivPaymentImage, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextView tvPaymentError, @NonNull TextView tvPaymentName) {
    this.rootView = rootView;
    this.btnUnbind = btnUnbind;
    this.cbSetDefault = cbSetDefault;
    this.clContainer = clContainer;
    this.divider = divider;
    this.ivEdit = ivEdit;
    this.ivPaymentImage = ivPaymentImage;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvPaymentError = tvPaymentError;
    this.tvPaymentName = tvPaymentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params, and the explicit addView
    // below does the attaching. A null parent with attachToParent true therefore throws.
    View root = inflater.inflate(R.layout.activity_payment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentDetailBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error below.
    int id;
    // Lookups run from btnUnbind to tvPaymentName, and each one sets id first, so a null break
    // leaves id at the missing view. For example, with no ivEdit view, id is R.id.ivEdit, the four
    // later lookups are skipped and the message names ivEdit.
    missingId: {
      id = R.id.btnUnbind;
      Button btnUnbind = ViewBindings.findChildViewById(rootView, id);
      if (btnUnbind == null) {
        break missingId;
      }

      id = R.id.cbSetDefault;
      CheckBox cbSetDefault = ViewBindings.findChildViewById(rootView, id);
      if (cbSetDefault == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivPaymentImage;
      ImageView ivPaymentImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The generic lookup is cast to the declared type. A view with this id that is not an
      // androidx Toolbar fails with ClassCastException rather than the missing-view error.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvPaymentError;
      TextView tvPaymentError = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentError == null) {
        break missingId;
      }

      id = R.id.tvPaymentName;
      TextView tvPaymentName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentName == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ActivityPaymentDetailBinding((ConstraintLayout) rootView, btnUnbind, cbSetDefault,
          clContainer, divider, ivEdit, ivPaymentImage, toolbar, toolbarTitle, tvPaymentError,
          tvPaymentName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
