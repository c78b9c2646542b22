/*
 * Wraps the view tree of the activity_payment_method_binding_success layout so callers reach its
 * children through typed final fields instead of repeated ID lookups. Either inflate overload
 * builds the tree and hands it to bind, or a caller passes an existing tree straight to bind. bind
 * resolves every child, and the private constructor only stores what bind found. A tree missing
 * any listed ID, or a root that is not a ConstraintLayout, makes bind throw, so a half-filled
 * binding is never returned.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

/**
 * ViewBinding for R.layout.activity_payment_method_binding_success
 */
public final class ActivityPaymentMethodBindingSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSetDefault;

  /**
   * Not a separate child: bind stores the root view itself here, so this field and getRoot return
   * the same instance.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView ivCardImage;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  private ActivityPaymentMethodBindingSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSetDefault, @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clTitleBar, @NonNull Guideline guideline,
      @NonNull Guideline guideline1, @NonNull ImageView ivCardImage, @NonNull ImageView ivClose,
      @NonNull ImageView ivEdit, @NonNull TextView tvDescription, @NonNull TextView tvName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbSetDefault = cbSetDefault;
    this.clContainer = clContainer;
    this.clTitleBar = clTitleBar;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.ivCardImage = ivCardImage;
    this.ivClose = ivClose;
    this.ivEdit = ivEdit;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes produce no layout params until a container
   * adds the view.
   */
  @NonNull
  public static ActivityPaymentMethodBindingSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentMethodBindingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root, which bind
    // needs; a given parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_payment_method_binding_success, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentMethodBindingSuccessBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of this labeled block past the return, and id still holds the
    // ID that was being searched for.
    missingId: {
      id = R.id.cbSetDefault;
      // The generic return is cast to the declared type on assignment, so a view with this ID but
      // another class throws ClassCastException instead of reaching the break.
      CheckBox cbSetDefault = ViewBindings.findChildViewById(rootView, id);
      if (cbSetDefault == null) {
        break missingId;
      }

      // The container is the root itself, taken by cast rather than searched for; a root of
      // another type throws ClassCastException here, but only after cbSetDefault was found.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.clTitleBar;
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.ivCardImage;
      ImageView ivCardImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCardImage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast repeats the one made for clContainer
      // on the same object.
      return new ActivityPaymentMethodBindingSuccessBinding((ConstraintLayout) rootView,
          cbSetDefault, clContainer, clTitleBar, guideline, guideline1, ivCardImage, ivClose, ivEdit,
          tvDescription, tvName, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a layout lacking
    // tvName fails with a message ending in id/tvName. The exception type is NullPointerException,
    // although nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
