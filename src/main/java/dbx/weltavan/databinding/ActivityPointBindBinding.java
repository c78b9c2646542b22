/*
 * Wraps the activity_point_bind layout, exposing its fourteen child views as typed final fields
 * under a ConstraintLayout root. Both inflate overloads build the tree and pass it to bind, which
 * can also be called on a tree that already exists. bind finds each child in a fixed order and
 * either returns a fully filled binding or throws naming the first missing ID. Because every field
 * is final, a binding stays tied to the tree it was built from.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

/**
 * Every public field refers to a view inside the tree returned by getRoot; binding the same tree
 * again produces a new instance pointing at the same views.
 */
public final class ActivityPointBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final ImageView asiaMilesRewardIcon;

  @NonNull
  public final TextView asiaMilesRewardText;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final TextView bindTitle;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView defaultInfo;

  /**
   * Must be a Button or a subclass; a different class under this ID throws ClassCastException in
   * bind.
   */
  @NonNull
  public final Button explainLinkButton;

  /**
   * Typed as plain View, so any view class with this ID satisfies bind.
   */
  @NonNull
  public final View failBtnDividerLine;

  @NonNull
  public final TextView failMessage;

  @NonNull
  public final ImageView pointImage;

  @NonNull
  public final TextView pointName;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final TextView tvCtbcPointHint;

  /**
   * Private, and bind is its only caller, so every instance has passed all fourteen lookups.
   */
  private ActivityPointBindBinding(@NonNull ConstraintLayout rootView, @NonNull TextView account,
      @NonNull ImageView asiaMilesRewardIcon, @NonNull TextView asiaMilesRewardText,
      @NonNull ImageView banner, @NonNull TextView bindTitle, @NonNull ImageView close,
      @NonNull TextView defaultInfo, @NonNull Button explainLinkButton,
      @NonNull View failBtnDividerLine, @NonNull TextView failMessage,
      @NonNull ImageView pointImage, @NonNull TextView pointName, @NonNull ImageView successIcon,
      @NonNull TextView tvCtbcPointHint) {
    this.rootView = rootView;
    this.account = account;
    this.asiaMilesRewardIcon = asiaMilesRewardIcon;
    this.asiaMilesRewardText = asiaMilesRewardText;
    this.banner = banner;
    this.bindTitle = bindTitle;
    this.close = close;
    this.defaultInfo = defaultInfo;
    this.explainLinkButton = explainLinkButton;
    this.failBtnDividerLine = failBtnDividerLine;
    this.failMessage = failMessage;
    this.pointImage = pointImage;
    this.pointName = pointName;
    this.successIcon = successIcon;
    this.tvCtbcPointHint = tvCtbcPointHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root, not the parent, is returned and can be
    // bound; attaching is done by addView only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_point_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointBindBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block to the error code, leaving id set to the ID that
    // was not found.
    missingId: {
      id = R.id.account;
      // A view with this ID but an unexpected class is caught by the cast on assignment, as
      // ClassCastException rather than by the null check.
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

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

      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bindTitle;
      TextView bindTitle = ViewBindings.findChildViewById(rootView, id);
      if (bindTitle == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.defaultInfo;
      TextView defaultInfo = ViewBindings.findChildViewById(rootView, id);
      if (defaultInfo == null) {
        break missingId;
      }

      id = R.id.explainLinkButton;
      Button explainLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (explainLinkButton == null) {
        break missingId;
      }

      // The snake_case ID fail_btn_divider_line backs the field failBtnDividerLine; renaming the
      // ID in the layout breaks this reference.
      id = R.id.fail_btn_divider_line;
      View failBtnDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (failBtnDividerLine == null) {
        break missingId;
      }

      id = R.id.failMessage;
      TextView failMessage = ViewBindings.findChildViewById(rootView, id);
      if (failMessage == null) {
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

      id = R.id.successIcon;
      ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      // Last in the sequence, so it appears in the error only when every earlier child was found.
      id = R.id.tv_ctbc_point_hint;
      TextView tvCtbcPointHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCtbcPointHint == null) {
        break missingId;
      }

      // The root is cast unchecked; a tree whose root is not a ConstraintLayout throws
      // ClassCastException even after every child was found.
      return new ActivityPointBindBinding((ConstraintLayout) rootView, account,
          asiaMilesRewardIcon, asiaMilesRewardText, banner, bindTitle, close, defaultInfo,
          explainLinkButton, failBtnDividerLine, failMessage, pointImage, pointName, successIcon,
          tvCtbcPointHint);
    }
    // The resource name, e.g. one ending in id/banner when banner is absent, makes the message
    // point at the layout entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
