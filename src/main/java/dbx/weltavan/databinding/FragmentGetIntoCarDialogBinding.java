/*
 * Gives typed access to the four child views of the fragment_get_into_car_dialog layout. inflate
 * builds the tree, and bind looks up image_car_banner, tv_get_into_car_desc, view_popup_button and
 * view_popup_title in that order, throwing a NullPointerException that names the first absent id.
 * No nested bindings are built: view_popup_button here resolves to a BelowPrimaryButton rather
 * than to a wrapped sub-layout as in the feedback binding.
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

public final class FragmentGetIntoCarDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageCarBanner;

  @NonNull
  public final TextView tvGetIntoCarDesc;

  @NonNull
  public final BelowPrimaryButton viewPopupButton;

  @NonNull
  public final TitleBarView viewPopupTitle;

  /**
   * Reached only from bind, once all four views have been found.
   */
  private FragmentGetIntoCarDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageCarBanner, @NonNull TextView tvGetIntoCarDesc,
      @NonNull BelowPrimaryButton viewPopupButton, @NonNull TitleBarView viewPopupTitle) {
    this.rootView = rootView;
    this.imageCarBanner = imageCarBanner;
    this.tvGetIntoCarDesc = tvGetIntoCarDesc;
    this.viewPopupButton = viewPopupButton;
    this.viewPopupTitle = viewPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetIntoCarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetIntoCarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent holds, so bind receives the inflated view and not
    // the parent; with attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_get_into_car_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetIntoCarDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup and kept when a null breaks out of this block. Example: if
    // view_popup_title is missing, the first three lookups succeed, and the message below names
    // R.id.view_popup_title.
    missingId: {
      id = R.id.image_car_banner;
      ImageView imageCarBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageCarBanner == null) {
        break missingId;
      }

      id = R.id.tv_get_into_car_desc;
      TextView tvGetIntoCarDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGetIntoCarDesc == null) {
        break missingId;
      }

      id = R.id.view_popup_button;
      // The view's class comes from this declared type; a view with this id but another class
      // throws ClassCastException here instead of taking the null branch.
      BelowPrimaryButton viewPopupButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupButton == null) {
        break missingId;
      }

      id = R.id.view_popup_title;
      TitleBarView viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }

      return new FragmentGetIntoCarDialogBinding((ConstraintLayout) rootView, imageCarBanner,
          tvGetIntoCarDesc, viewPopupButton, viewPopupTitle);
    }
    // Turns the failing id into its qualified resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
