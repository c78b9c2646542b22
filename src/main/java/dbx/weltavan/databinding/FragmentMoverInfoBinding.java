/*
 * Gives typed access to the fragment_mover_info layout through ViewBinding: a title bar, a
 * picture, a title and content text, service fee and service item texts each paired with a detail
 * text, and a primary button at the bottom. inflate loads the layout and goes straight to bind.
 * bind resolves every child by id and passes them all to the private constructor. If any child is
 * missing, it throws a NullPointerException naming that child's resource. So an instance exists
 * only when all nine views were found, and its fields are never null.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.BelowPrimaryButton;
import dbx.weltavan.v9.base.widget.TitleBarView;

/**
 * Holds only view references and no other state, so its lifetime should match that of the inflated
 * hierarchy.
 */
public final class FragmentMoverInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BelowPrimaryButton belowPrimaryButton;

  @NonNull
  public final ImageView ivMovingPic;

  @NonNull
  public final TitleBarView titleBarView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvServiceFee;

  @NonNull
  public final TextView tvServiceFeeDetail;

  @NonNull
  public final TextView tvServiceStuff;

  @NonNull
  public final TextView tvServiceStuffDetail;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, and it does so only after all lookups
   * succeed.
   */
  private FragmentMoverInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelowPrimaryButton belowPrimaryButton, @NonNull ImageView ivMovingPic,
      @NonNull TitleBarView titleBarView, @NonNull TextView tvContent,
      @NonNull TextView tvServiceFee, @NonNull TextView tvServiceFeeDetail,
      @NonNull TextView tvServiceStuff, @NonNull TextView tvServiceStuffDetail,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.belowPrimaryButton = belowPrimaryButton;
    this.ivMovingPic = ivMovingPic;
    this.titleBarView = titleBarView;
    this.tvContent = tvContent;
    this.tvServiceFee = tvServiceFee;
    this.tvServiceFeeDetail = tvServiceFeeDetail;
    this.tvServiceStuff = tvServiceStuff;
    this.tvServiceStuffDetail = tvServiceStuffDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoverInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the returned root is detached and the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoverInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent contributes layout parameters but does not
    // yet contain the view.
    View root = inflater.inflate(R.layout.fragment_mover_info, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoverInfoBinding bind(@NonNull View rootView) {
    // On the first missing child, fails with that view's resource name.
    int id;
    // Each lookup first stores its id, so a break leaves id holding the failed one. If
    // tv_service_fee is absent, the loop stops after tv_content and reports tv_service_fee.
    missingId: {
      id = R.id.below_primary_button;
      // The lookup is generic, so a view with this id of a different class throws
      // ClassCastException at this assignment rather than a NullPointerException.
      BelowPrimaryButton belowPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (belowPrimaryButton == null) {
        break missingId;
      }

      id = R.id.iv_moving_pic;
      ImageView ivMovingPic = ViewBindings.findChildViewById(rootView, id);
      if (ivMovingPic == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      // The title bar is held as a TitleBarView directly rather than as a nested binding, unlike
      // included layouts elsewhere.
      TitleBarView titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_service_fee;
      TextView tvServiceFee = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceFee == null) {
        break missingId;
      }

      id = R.id.tv_service_fee_detail;
      TextView tvServiceFeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceFeeDetail == null) {
        break missingId;
      }

      id = R.id.tv_service_stuff;
      TextView tvServiceStuff = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceStuff == null) {
        break missingId;
      }

      id = R.id.tv_service_stuff_detail;
      TextView tvServiceStuffDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceStuffDetail == null) {
        break missingId;
      }

      // The last required lookup; once it passes, all nine views have been found.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top-level view to be a ConstraintLayout, or this
      // throws ClassCastException.
      return new FragmentMoverInfoBinding((ConstraintLayout) rootView, belowPrimaryButton,
          ivMovingPic, titleBarView, tvContent, tvServiceFee, tvServiceFeeDetail, tvServiceStuff,
          tvServiceStuffDetail, tvTitle);
    }
    // Reached only through a break, so id is always the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
