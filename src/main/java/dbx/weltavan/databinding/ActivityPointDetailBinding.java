/*
 * Binds the views of the point detail layout to typed fields so callers avoid repeated id lookups.
 * Either inflate overload builds the layout and hands its root to bind. bind looks up twenty
 * required descendants by id in a fixed order and stops at the first one that is absent; otherwise
 * it passes them all to the private constructor. The included viewCommonBtn view is wrapped in its
 * own binding before the object is built. The fields are final, so one instance stays tied to the
 * view tree it was bound from.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

public final class ActivityPointDetailBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot. bind fills it by casting the view it was given, so a
   * layout whose top-level view is not a ConstraintLayout fails with ClassCastException once all
   * lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView asiaMilesRewardIcon;

  @NonNull
  public final TextView asiaMilesRewardText;

  @NonNull
  public final FrameLayout discount;

  @NonNull
  public final CheckBox discountCheckbox;

  @NonNull
  public final RadioGroup discountOptions;

  @NonNull
  public final RadioButton discountType8020;

  @NonNull
  public final RadioButton discountTypeAll;

  @NonNull
  public final View divider;

  @NonNull
  public final Button explainLinkButton;

  @NonNull
  public final TextView pointAccount;

  @NonNull
  public final ImageView pointImage;

  @NonNull
  public final TextView pointName;

  @NonNull
  public final FrameLayout reward;

  @NonNull
  public final CheckBox rewardCheckbox;

  @NonNull
  public final TextView save;

  @NonNull
  public final TitleBarSubView titleBar;

  @NonNull
  public final TextView tvCtbcPointHint;

  @NonNull
  public final TextView tvPointInfo;

  @NonNull
  public final Button unbindButton;

  /**
   * Holds the binding built over the included viewCommonBtn view, not the view itself, so code
   * reaches that part of the screen through this nested object.
   */
  @NonNull
  public final ViewPopupButtonBinding viewCommonBtn;

  /**
   * Called only from bind after every lookup has returned a view, which is what makes the NonNull
   * marks on the fields hold.
   */
  private ActivityPointDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView asiaMilesRewardIcon, @NonNull TextView asiaMilesRewardText,
      @NonNull FrameLayout discount, @NonNull CheckBox discountCheckbox,
      @NonNull RadioGroup discountOptions, @NonNull RadioButton discountType8020,
      @NonNull RadioButton discountTypeAll, @NonNull View divider,
      @NonNull Button explainLinkButton, @NonNull TextView pointAccount,
      @NonNull ImageView pointImage, @NonNull TextView pointName, @NonNull FrameLayout reward,
      @NonNull CheckBox rewardCheckbox, @NonNull TextView save, @NonNull TitleBarSubView titleBar,
      @NonNull TextView tvCtbcPointHint, @NonNull TextView tvPointInfo,
      @NonNull Button unbindButton, @NonNull ViewPopupButtonBinding viewCommonBtn) {
    this.rootView = rootView;
    this.asiaMilesRewardIcon = asiaMilesRewardIcon;
    this.asiaMilesRewardText = asiaMilesRewardText;
    this.discount = discount;
    this.discountCheckbox = discountCheckbox;
    this.discountOptions = discountOptions;
    this.discountType8020 = discountType8020;
    this.discountTypeAll = discountTypeAll;
    this.divider = divider;
    this.explainLinkButton = explainLinkButton;
    this.pointAccount = pointAccount;
    this.pointImage = pointImage;
    this.pointName = pointName;
    this.reward = reward;
    this.rewardCheckbox = rewardCheckbox;
    this.save = save;
    this.titleBar = titleBar;
    this.tvCtbcPointHint = tvCtbcPointHint;
    this.tvPointInfo = tvPointInfo;
    this.unbindButton = unbindButton;
    this.viewCommonBtn = viewCommonBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent: the root is not attached and gets no layout params from
   * a container, so the caller must place it itself.
   */
  @NonNull
  public static ActivityPointDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the inflater derive layout params for the root
    // from parent, while making inflate return the layout root instead of parent. Attaching is
    // done by hand on the next lines so bind sees the right view.
    View root = inflater.inflate(R.layout.activity_point_detail, parent, false);
    // parent may be null only when attachToParent is false; a true flag with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the listed order and only the first absent view is reported. If
    // asiaMilesRewardIcon and asiaMilesRewardText exist but discount does not, id is left at
    // R.id.discount and the later views are never searched.
    missingId: {
      id = R.id.asiaMilesRewardIcon;
      ImageView asiaMilesRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (asiaMilesRewardIcon == null) {
        break missingId;
      }

      id = R.id.asiaMilesRewardText;
      TextView asiaMilesRewardText = ViewBindings.findChildViewById(rootView, id);
      if (asiaMilesRewardText == null) {
        break missingId;
      }

      id = R.id.discount;
      FrameLayout discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.discountCheckbox;
      CheckBox discountCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (discountCheckbox == null) {
        break missingId;
      }

      id = R.id.discountOptions;
      RadioGroup discountOptions = ViewBindings.findChildViewById(rootView, id);
      if (discountOptions == null) {
        break missingId;
      }

      id = R.id.discountType8020;
      RadioButton discountType8020 = ViewBindings.findChildViewById(rootView, id);
      if (discountType8020 == null) {
        break missingId;
      }

      id = R.id.discountTypeAll;
      RadioButton discountTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (discountTypeAll == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.explainLinkButton;
      Button explainLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (explainLinkButton == null) {
        break missingId;
      }

      id = R.id.pointAccount;
      TextView pointAccount = ViewBindings.findChildViewById(rootView, id);
      if (pointAccount == null) {
        break missingId;
      }

      id = R.id.pointImage;
      ImageView pointImage = ViewBindings.findChildViewById(rootView, id);
      if (pointImage == null) {
        break missingId;
      }

      id = R.id.pointName;
      TextView pointName = ViewBindings.findChildViewById(rootView, id);
      if (pointName == null) {
        break missingId;
      }

      id = R.id.reward;
      FrameLayout reward = ViewBindings.findChildViewById(rootView, id);
      if (reward == null) {
        break missingId;
      }

      id = R.id.rewardCheckbox;
      CheckBox rewardCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (rewardCheckbox == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarSubView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The resource id uses underscores while the field is camel case, so an error for this view
      // names tv_ctbc_point_hint, not the field name.
      id = R.id.tv_ctbc_point_hint;
      TextView tvCtbcPointHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCtbcPointHint == null) {
        break missingId;
      }

      id = R.id.tvPointInfo;
      TextView tvPointInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPointInfo == null) {
        break missingId;
      }

      id = R.id.unbindButton;
      Button unbindButton = ViewBindings.findChildViewById(rootView, id);
      if (unbindButton == null) {
        break missingId;
      }

      // Found as a plain View because it is only handed to ViewPopupButtonBinding.bind, which
      // builds the nested binding stored in viewCommonBtn.
      id = R.id.viewCommonBtn;
      View viewCommonBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewCommonBtn == null) {
        break missingId;
      }
      ViewPopupButtonBinding binding_viewCommonBtn = ViewPopupButtonBinding.bind(viewCommonBtn);

      return new ActivityPointDetailBinding((ConstraintLayout) rootView, asiaMilesRewardIcon,
          asiaMilesRewardText, discount, discountCheckbox, discountOptions, discountType8020,
          discountTypeAll, divider, explainLinkButton, pointAccount, pointImage, pointName, reward,
          rewardCheckbox, save, titleBar, tvCtbcPointHint, tvPointInfo, unbindButton,
          binding_viewCommonBtn);
    }
    // Reached only through a break, with id holding the first missing view. getResourceName gives
    // the full package:type/entry name, so the message names the exact layout id to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
