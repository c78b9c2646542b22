/*
 * Binds the view_rating_choose_dialog layout: a LinearLayout root holding a nested LinearLayout
 * and two Buttons, cancel and send. inflate builds the tree and forwards it to bind. bind looks up
 * the three children in order and returns a binding, or throws a NullPointerException naming the
 * first ID it could not find.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewRatingChooseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved by ID lookup under the root, unlike rootView, which is only cast.
   */
  @NonNull
  public final LinearLayout ratingChooseDialogLayout;

  @NonNull
  public final Button ratingDialogCancel;

  @NonNull
  public final Button ratingDialogSend;

  private ViewRatingChooseDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ratingChooseDialogLayout, @NonNull Button ratingDialogCancel,
      @NonNull Button ratingDialogSend) {
    this.rootView = rootView;
    this.ratingChooseDialogLayout = ratingChooseDialogLayout;
    this.ratingDialogCancel = ratingDialogCancel;
    this.ratingDialogSend = ratingDialogSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRatingChooseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRatingChooseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's root itself. When
    // attachToParent is true, the root is added to parent afterwards, so parent must not be null.
    View root = inflater.inflate(R.layout.view_rating_choose_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRatingChooseDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.rating_choose_dialog_layout;
      LinearLayout ratingChooseDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingChooseDialogLayout == null) {
        break missingId;
      }

      // The buttons are checked after the nested layout, so a layout missing
      // rating_choose_dialog_layout reports that ID even if the buttons are missing too.
      id = R.id.rating_dialog_cancel;
      Button ratingDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (ratingDialogCancel == null) {
        break missingId;
      }

      id = R.id.rating_dialog_send;
      Button ratingDialogSend = ViewBindings.findChildViewById(rootView, id);
      if (ratingDialogSend == null) {
        break missingId;
      }

      return new ViewRatingChooseDialogBinding((LinearLayout) rootView, ratingChooseDialogLayout,
          ratingDialogCancel, ratingDialogSend);
    }
    // getResourceName maps the saved id to package:type/entry text, which is appended to the fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
