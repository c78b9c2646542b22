/*
 * Wraps the inflated payment bottom sheet layout. Calls run from either inflate to bind, and bind
 * finds each named child under a ConstraintLayout root once and hands them all to the private
 * constructor. The constructor keeps them in final public fields, so callers reach the views
 * without repeated lookups. bind is the only place the tree is checked, and a missing child stops
 * construction with a NullPointerException that names it. The viewPaymentSelected child is wrapped
 * by ItemPaymentMethodBinding.bind rather than kept as a plain View, so that item's own three
 * children must also be present. No field changes after construction.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.BelowPrimaryButton;
import dbx.weltavan.v9.base.widget.TitleBarView;

public final class FragmentPaymentMethodBottomSheetBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BelowPrimaryButton belowPrimaryButton;

  @NonNull
  public final ConstraintLayout clExpandablePayments;

  @NonNull
  public final ConstraintLayout clPaymentBlock;

  @NonNull
  public final ConstraintLayout clTitleBlock;

  @NonNull
  public final CardView cvChangePayment;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final ImageView ivPaymentSelectedExpand;

  @NonNull
  public final LinearLayout llAddPayment;

  @NonNull
  public final RecyclerView rvOtherPayments;

  @NonNull
  public final RecyclerView rvPaymentMethod;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView tvAddPayment;

  @NonNull
  public final TextView tvChangePaymentTitle;

  /**
   * Holds a nested binding, not a View: the included item's views are reached as
   * viewPaymentSelected.tvPaymentName and the like, and its root as viewPaymentSelected.getRoot().
   */
  @NonNull
  public final ItemPaymentMethodBinding viewPaymentSelected;

  @NonNull
  public final TitleBarView viewPopupTitle;

  /**
   * Private, so instances come only from bind, and only after every argument has been found
   * non-null.
   */
  private FragmentPaymentMethodBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelowPrimaryButton belowPrimaryButton,
      @NonNull ConstraintLayout clExpandablePayments, @NonNull ConstraintLayout clPaymentBlock,
      @NonNull ConstraintLayout clTitleBlock, @NonNull CardView cvChangePayment,
      @NonNull View divider4, @NonNull View divider5, @NonNull ImageView ivPaymentSelectedExpand,
      @NonNull LinearLayout llAddPayment, @NonNull RecyclerView rvOtherPayments,
      @NonNull RecyclerView rvPaymentMethod, @NonNull TextView textView46,
      @NonNull TextView textView47, @NonNull TextView tvAddPayment,
      @NonNull TextView tvChangePaymentTitle, @NonNull ItemPaymentMethodBinding viewPaymentSelected,
      @NonNull TitleBarView viewPopupTitle) {
    this.rootView = rootView;
    this.belowPrimaryButton = belowPrimaryButton;
    this.clExpandablePayments = clExpandablePayments;
    this.clPaymentBlock = clPaymentBlock;
    this.clTitleBlock = clTitleBlock;
    this.cvChangePayment = cvChangePayment;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.ivPaymentSelectedExpand = ivPaymentSelectedExpand;
    this.llAddPayment = llAddPayment;
    this.rvOtherPayments = rvOtherPayments;
    this.rvPaymentMethod = rvPaymentMethod;
    this.textView46 = textView46;
    this.textView47 = textView47;
    this.tvAddPayment = tvAddPayment;
    this.tvChangePaymentTitle = tvChangePaymentTitle;
    this.viewPaymentSelected = viewPaymentSelected;
    this.viewPopupTitle = viewPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentMethodBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so layout_ attributes
    // on the root are dropped until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentMethodBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater turn the root's layout attributes into
    // LayoutParams for that parent type, and leaves the actual add to the next step.
    View root = inflater.inflate(R.layout.fragment_payment_method_bottom_sheet, parent, false);
    // A true attachToParent requires a non-null parent, because addView is then called on it; the
    // root is appended after any children parent already has.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout that lacks a child may already sit inside parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentMethodBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first child view that is missing.
    int id;
    // Example: if cl_title_block is absent, the first three lookups succeed and their views are
    // discarded, id holds the cl_title_block id when the block is left, and the thirteen later
    // lookups never run.
    missingId: {
      id = R.id.below_primary_button;
      BelowPrimaryButton belowPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (belowPrimaryButton == null) {
        break missingId;
      }

      id = R.id.cl_expandable_payments;
      ConstraintLayout clExpandablePayments = ViewBindings.findChildViewById(rootView, id);
      if (clExpandablePayments == null) {
        break missingId;
      }

      id = R.id.cl_payment_block;
      ConstraintLayout clPaymentBlock = ViewBindings.findChildViewById(rootView, id);
      if (clPaymentBlock == null) {
        break missingId;
      }

      id = R.id.cl_title_block;
      ConstraintLayout clTitleBlock = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBlock == null) {
        break missingId;
      }

      id = R.id.cv_change_payment;
      CardView cvChangePayment = ViewBindings.findChildViewById(rootView, id);
      if (cvChangePayment == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.iv_payment_selected_expand;
      ImageView ivPaymentSelectedExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentSelectedExpand == null) {
        break missingId;
      }

      id = R.id.ll_add_payment;
      LinearLayout llAddPayment = ViewBindings.findChildViewById(rootView, id);
      if (llAddPayment == null) {
        break missingId;
      }

      id = R.id.rv_other_payments;
      RecyclerView rvOtherPayments = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherPayments == null) {
        break missingId;
      }

      id = R.id.rv_payment_method;
      RecyclerView rvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView textView46 = ViewBindings.findChildViewById(rootView, id);
      if (textView46 == null) {
        break missingId;
      }

      id = R.id.textView47;
      TextView textView47 = ViewBindings.findChildViewById(rootView, id);
      if (textView47 == null) {
        break missingId;
      }

      id = R.id.tv_add_payment;
      TextView tvAddPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPayment == null) {
        break missingId;
      }

      id = R.id.tv_change_payment_title;
      TextView tvChangePaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePaymentTitle == null) {
        break missingId;
      }

      id = R.id.view_payment_selected;
      View viewPaymentSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewPaymentSelected == null) {
        break missingId;
      }
      // The nested bind runs before view_popup_title is searched, so a layout missing both a child
      // of the selected item and the title bar reports the item's child, with the exception thrown
      // from ItemPaymentMethodBinding.
      ItemPaymentMethodBinding binding_viewPaymentSelected = ItemPaymentMethodBinding.bind(viewPaymentSelected);

      id = R.id.view_popup_title;
      TitleBarView viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }

      // The root cast comes only after all children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException, not the missing-view exception.
      return new FragmentPaymentMethodBottomSheetBinding((ConstraintLayout) rootView,
          belowPrimaryButton, clExpandablePayments, clPaymentBlock, clTitleBlock, cvChangePayment,
          divider4, divider5, ivPaymentSelectedExpand, llAddPayment, rvOtherPayments,
          rvPaymentMethod, textView46, textView47, tvAddPayment, tvChangePaymentTitle,
          binding_viewPaymentSelected, viewPopupTitle);
    }
    // This line is reached only through a break, so id always holds an id from R. getResourceName
    // returns it in "package:type/entry" form, such as "dbx.weltavan:id/divider4".
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is retried; a caller catching NullPointerException catches both a missing view here
    // and one inside the nested item binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
