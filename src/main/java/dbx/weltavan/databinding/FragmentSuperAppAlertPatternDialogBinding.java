/*
 * Binds the alert pattern dialog layout to typed fields, either by inflating the layout or by
 * wrapping a view tree that already exists. Both inflate overloads end in bind, which looks up
 * each required child by id and throws with the resource name of the first one it can't find.
 * Three of the children are included layouts rather than plain widgets. For each of these, bind
 * passes the found view to that layout's own binding, and those bindings can throw for their own
 * missing children.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class FragmentSuperAppAlertPatternDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageUrl;

  @NonNull
  public final ViewSuperAppPopupButtonBinding viewPopupButton;

  @NonNull
  public final ViewSuperAppPopupTitleBinding viewPopupTitle;

  @NonNull
  public final ViewSuperAppPopupThreeVerticalButtonBinding viewSuperAppPopupThreeVertical;

  /**
   * Private, so only bind creates instances, and it does so only after every lookup has succeeded.
   */
  private FragmentSuperAppAlertPatternDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMessage, @NonNull TextView tvMessageUrl,
      @NonNull ViewSuperAppPopupButtonBinding viewPopupButton,
      @NonNull ViewSuperAppPopupTitleBinding viewPopupTitle,
      @NonNull ViewSuperAppPopupThreeVerticalButtonBinding viewSuperAppPopupThreeVertical) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.tvMessageUrl = tvMessageUrl;
    this.viewPopupButton = viewPopupButton;
    this.viewPopupTitle = viewPopupTitle;
    this.viewSuperAppPopupThreeVertical = viewSuperAppPopupThreeVertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the XML root gets no layout params from a container.
   */
  @NonNull
  public static FragmentSuperAppAlertPatternDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuperAppAlertPatternDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so parent only supplies layout
    // params. Adding the view by hand keeps root pointing at the inflated view, which bind needs;
    // inflating with attach on would return parent instead.
    View root = inflater.inflate(R.layout.fragment_super_app_alert_pattern_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuperAppAlertPatternDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_message_url;
      TextView tvMessageUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageUrl == null) {
        break missingId;
      }

      id = R.id.view_popup_button;
      View viewPopupButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupButton == null) {
        break missingId;
      }
      // The found view is the root of an included layout. Its own bind checks that layout's
      // children and can throw for an id that isn't in this method's sequence.
      ViewSuperAppPopupButtonBinding binding_viewPopupButton = ViewSuperAppPopupButtonBinding.bind(viewPopupButton);

      id = R.id.view_popup_title;
      View viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }
      ViewSuperAppPopupTitleBinding binding_viewPopupTitle = ViewSuperAppPopupTitleBinding.bind(viewPopupTitle);

      id = R.id.view_super_app_popup_three_vertical;
      View viewSuperAppPopupThreeVertical = ViewBindings.findChildViewById(rootView, id);
      if (viewSuperAppPopupThreeVertical == null) {
        break missingId;
      }
      ViewSuperAppPopupThreeVerticalButtonBinding binding_viewSuperAppPopupThreeVertical = ViewSuperAppPopupThreeVerticalButtonBinding.bind(viewSuperAppPopupThreeVertical);

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws a
      // ClassCastException here.
      return new FragmentSuperAppAlertPatternDialogBinding((ConstraintLayout) rootView, tvMessage,
          tvMessageUrl, binding_viewPopupButton, binding_viewPopupTitle,
          binding_viewSuperAppPopupThreeVertical);
    }
    // getResourceName turns the int id into a readable name in package:type/entry form, such as an
    // id/tv_message entry. It throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
