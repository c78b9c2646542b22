/*
 * Binds a layout of payment action buttons: a ConstraintLayout root with three MaterialButtons,
 * two LinearLayouts and a primary Button. inflate builds the tree from
 * R.layout.button_primary_below_layout and hands it to bind. bind finds each child by id in a
 * fixed order and returns a binding with all six plus the root. The first child it cannot find
 * ends binding with a NullPointerException naming that id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import dbx.weltavan.R;

public final class ButtonPrimaryBelowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNegativeRight;

  @NonNull
  public final MaterialButton btnSubNegativeLeft;

  @NonNull
  public final MaterialButton btnSubNegativeRight;

  /**
   * This LinearLayout is looked up by R.id.flButton like any other child. It is not the root,
   * unlike the root-backed fields in some of the other bindings here.
   */
  @NonNull
  public final LinearLayout flButton;

  @NonNull
  public final LinearLayout llSubNegativeBtn;

  @NonNull
  public final Button paymentButtonPrimary;

  private ButtonPrimaryBelowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNegativeRight, @NonNull MaterialButton btnSubNegativeLeft,
      @NonNull MaterialButton btnSubNegativeRight, @NonNull LinearLayout flButton,
      @NonNull LinearLayout llSubNegativeBtn, @NonNull Button paymentButtonPrimary) {
    this.rootView = rootView;
    this.btnNegativeRight = btnNegativeRight;
    this.btnSubNegativeLeft = btnSubNegativeLeft;
    this.btnSubNegativeRight = btnSubNegativeRight;
    this.flButton = flButton;
    this.llSubNegativeBtn = llSubNegativeBtn;
    this.paymentButtonPrimary = paymentButtonPrimary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPrimaryBelowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPrimaryBelowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root can be returned. When attachToParent is true the
    // code adds the root itself, and a null parent then throws.
    View root = inflater.inflate(R.layout.button_primary_below_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPrimaryBelowLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every branch that leaves this labeled block early does so with id set to the lookup that
    // returned null, and the code after the block relies on that.
    missingId: {
      // The three MaterialButtons are checked first. For example, a layout without
      // btn_sub_negative_left fails on the second lookup, and the four views after it are never
      // searched.
      id = R.id.btn_negative_right;
      MaterialButton btnNegativeRight = ViewBindings.findChildViewById(rootView, id);
      if (btnNegativeRight == null) {
        break missingId;
      }

      id = R.id.btn_sub_negative_left;
      MaterialButton btnSubNegativeLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnSubNegativeLeft == null) {
        break missingId;
      }

      id = R.id.btn_sub_negative_right;
      MaterialButton btnSubNegativeRight = ViewBindings.findChildViewById(rootView, id);
      if (btnSubNegativeRight == null) {
        break missingId;
      }

      id = R.id.flButton;
      LinearLayout flButton = ViewBindings.findChildViewById(rootView, id);
      if (flButton == null) {
        break missingId;
      }

      id = R.id.ll_sub_negative_btn;
      LinearLayout llSubNegativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (llSubNegativeBtn == null) {
        break missingId;
      }

      // paymentButtonPrimary is declared as a plain Button, so a MaterialButton or any other
      // Button subclass with this id also satisfies the assignment.
      id = R.id.paymentButtonPrimary;
      Button paymentButtonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (paymentButtonPrimary == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // though all six children were found.
      return new ButtonPrimaryBelowLayoutBinding((ConstraintLayout) rootView, btnNegativeRight,
          btnSubNegativeLeft, btnSubNegativeRight, flButton, llSubNegativeBtn,
          paymentButtonPrimary);
    }
    // Converts the failing numeric id into its resource name and throws, so no binding is ever
    // returned with a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
