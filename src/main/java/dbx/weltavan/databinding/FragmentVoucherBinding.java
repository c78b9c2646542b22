/*
 * Looks up the twelve views of the voucher layout under a ConstraintLayout root and holds them in
 * public final fields, one per view. inflate builds the view tree from fragment_voucher and passes
 * it to bind. bind finds each child by id in a fixed order and either returns a fully populated
 * binding or throws, naming the first view it could not find. Instances come only from bind, so
 * every field is non-null for the life of the object, and getRoot hands back the root.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.EmptyHousekeepingView;
import dbx.weltavan.v9.base.widget.textinput.BaseTextInputEditText;
import dbx.weltavan.v9.base.widget.textinput.BaseTextInputLayout;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

public final class FragmentVoucherBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed as ConstraintLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button couponAdd;

  @NonNull
  public final ConstraintLayout couponAddSection;

  @NonNull
  public final View couponErrorSquare;

  @NonNull
  public final BaseTextInputLayout couponInput;

  @NonNull
  public final BaseTextInputEditText couponInputEditText;

  @NonNull
  public final RecyclerView couponList;

  @NonNull
  public final FrameLayout couponTitleSection;

  @NonNull
  public final EmptyHousekeepingView emptyDiscount;

  @NonNull
  public final TextView newCouponTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView scanCoupon;

  @NonNull
  public final TitleBarSubView titleBar;

  /**
   * Private, so instances exist only after every lookup in bind has succeeded.
   */
  private FragmentVoucherBinding(@NonNull ConstraintLayout rootView, @NonNull Button couponAdd,
      @NonNull ConstraintLayout couponAddSection, @NonNull View couponErrorSquare,
      @NonNull BaseTextInputLayout couponInput,
      @NonNull BaseTextInputEditText couponInputEditText, @NonNull RecyclerView couponList,
      @NonNull FrameLayout couponTitleSection, @NonNull EmptyHousekeepingView emptyDiscount,
      @NonNull TextView newCouponTitle, @NonNull ProgressBar progressBar,
      @NonNull ImageView scanCoupon, @NonNull TitleBarSubView titleBar) {
    this.rootView = rootView;
    this.couponAdd = couponAdd;
    this.couponAddSection = couponAddSection;
    this.couponErrorSquare = couponErrorSquare;
    this.couponInput = couponInput;
    this.couponInputEditText = couponInputEditText;
    this.couponList = couponList;
    this.couponTitleSection = couponTitleSection;
    this.emptyDiscount = emptyDiscount;
    this.newCouponTitle = newCouponTitle;
    this.progressBar = progressBar;
    this.scanCoupon = scanCoupon;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so inflation can build layout params for it, and the false argument
    // stops the inflater from attaching; addView below does that instead and throws a
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a check breaks out it still holds the id of the view that
    // was missing.
    int id;
    // Lookups stop at the first absent view: if coupon_add is found but coupon_add_section is not,
    // the block exits with id set to coupon_add_section and the remaining ten views are never
    // searched.
    missingId: {
      id = R.id.coupon_add;
      // findChildViewById searches the root's descendants by id, and the result is assigned to the
      // declared widget type, so a view of another class under this id throws ClassCastException
      // here instead of the missing-view error.
      Button couponAdd = ViewBindings.findChildViewById(rootView, id);
      if (couponAdd == null) {
        break missingId;
      }

      id = R.id.coupon_add_section;
      ConstraintLayout couponAddSection = ViewBindings.findChildViewById(rootView, id);
      if (couponAddSection == null) {
        break missingId;
      }

      id = R.id.coupon_error_square;
      View couponErrorSquare = ViewBindings.findChildViewById(rootView, id);
      if (couponErrorSquare == null) {
        break missingId;
      }

      id = R.id.coupon_input;
      BaseTextInputLayout couponInput = ViewBindings.findChildViewById(rootView, id);
      if (couponInput == null) {
        break missingId;
      }

      id = R.id.coupon_input_edit_text;
      BaseTextInputEditText couponInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (couponInputEditText == null) {
        break missingId;
      }

      id = R.id.coupon_list;
      RecyclerView couponList = ViewBindings.findChildViewById(rootView, id);
      if (couponList == null) {
        break missingId;
      }

      id = R.id.coupon_title_section;
      FrameLayout couponTitleSection = ViewBindings.findChildViewById(rootView, id);
      if (couponTitleSection == null) {
        break missingId;
      }

      id = R.id.empty_discount;
      EmptyHousekeepingView emptyDiscount = ViewBindings.findChildViewById(rootView, id);
      if (emptyDiscount == null) {
        break missingId;
      }

      id = R.id.new_coupon_title;
      TextView newCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (newCouponTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scan_coupon;
      ImageView scanCoupon = ViewBindings.findChildViewById(rootView, id);
      if (scanCoupon == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarSubView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // view given to bind is not a ConstraintLayout.
      return new FragmentVoucherBinding((ConstraintLayout) rootView, couponAdd, couponAddSection,
          couponErrorSquare, couponInput, couponInputEditText, couponList, couponTitleSection,
          emptyDiscount, newCouponTitle, progressBar, scanCoupon, titleBar);
    }
    // The message carries the full resource name, e.g. "dbx.weltavan:id/coupon_add", not the
    // numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing ends bind, so no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
