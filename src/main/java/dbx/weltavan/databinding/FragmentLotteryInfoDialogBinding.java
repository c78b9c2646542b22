/*
 * Wraps the fragment_lottery_info_dialog layout in a holder for its two buttons, button container,
 * divider, info and rating sections, popup button row and an included popup title. Both inflate
 * overloads lead to bind, which finds each child by id in field order and throws on the first one
 * missing. The title is not a plain view. bind hands the found title view to
 * ViewPopupTitleBinding.bind, so the nested binding checks the title's own children before this
 * holder is built. getRoot returns the top ConstraintLayout.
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

import dbx.weltavan.R;

public final class FragmentLotteryInfoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCta;

  @NonNull
  public final Button btnSub;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llLotteryInfo;

  @NonNull
  public final ConstraintLayout llRatingContent;

  @NonNull
  public final LinearLayout viewPopupButton;

  /**
   * A nested binding for the included title layout, not a view. Its children are reached through
   * this object, and its root is the view found under view_popup_title.
   */
  @NonNull
  public final ViewPopupTitleBinding viewPopupTitle;

  private FragmentLotteryInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCta, @NonNull Button btnSub, @NonNull ConstraintLayout clButton,
      @NonNull View divider, @NonNull LinearLayout llLotteryInfo,
      @NonNull ConstraintLayout llRatingContent, @NonNull LinearLayout viewPopupButton,
      @NonNull ViewPopupTitleBinding viewPopupTitle) {
    this.rootView = rootView;
    this.btnCta = btnCta;
    this.btnSub = btnSub;
    this.clButton = clButton;
    this.divider = divider;
    this.llLotteryInfo = llLotteryInfo;
    this.llRatingContent = llRatingContent;
    this.viewPopupButton = viewPopupButton;
    this.viewPopupTitle = viewPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLotteryInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLotteryInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater so that bind always receives the layout's root. Attaching is
    // done separately below, and only when asked for.
    View root = inflater.inflate(R.layout.fragment_lottery_info_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLotteryInfoDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the first absent id. For
    // example, if btn_sub and divider are both missing, the error names btn_sub.
    missingId: {
      id = R.id.btn_cta;
      Button btnCta = ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
        break missingId;
      }

      id = R.id.btn_sub;
      Button btnSub = ViewBindings.findChildViewById(rootView, id);
      if (btnSub == null) {
        break missingId;
      }

      id = R.id.cl_button;
      ConstraintLayout clButton = ViewBindings.findChildViewById(rootView, id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ll_lottery_info;
      LinearLayout llLotteryInfo = ViewBindings.findChildViewById(rootView, id);
      if (llLotteryInfo == null) {
        break missingId;
      }

      id = R.id.ll_rating_content;
      ConstraintLayout llRatingContent = ViewBindings.findChildViewById(rootView, id);
      if (llRatingContent == null) {
        break missingId;
      }

      id = R.id.view_popup_button;
      LinearLayout viewPopupButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupButton == null) {
        break missingId;
      }

      id = R.id.view_popup_title;
      // Looked up as a plain View because the id marks the root of the included layout; its typed
      // children are resolved in the next step.
      View viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }
      // Any failure inside the nested bind comes from that call, after every view in this layout
      // has already been found.
      ViewPopupTitleBinding binding_viewPopupTitle = ViewPopupTitleBinding.bind(viewPopupTitle);

      return new FragmentLotteryInfoDialogBinding((ConstraintLayout) rootView, btnCta, btnSub,
          clButton, divider, llLotteryInfo, llRatingContent, viewPopupButton, binding_viewPopupTitle
          );
    }
    // Only reached by a break. The resource name of the missing id is put into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
