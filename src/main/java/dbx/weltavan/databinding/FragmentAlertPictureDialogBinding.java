/*
 * Gives typed access to the icon, the message text and two nested popup bindings of the
 * fragment_alert_picture_dialog layout. Both inflate overloads inflate the layout and hand the
 * root to bind, which is also the entry point for a view inflated elsewhere. bind resolves each
 * child by ID in turn and throws on the first one absent, so a returned instance has every field
 * set. The button and title entries are ViewSuperAppPopupButtonBinding and
 * ViewSuperAppPopupTitleBinding objects built over the found child views.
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

public final class FragmentAlertPictureDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvMessage;

  /**
   * Its type differs from the same-named field in FragmentAirportFlightInfoDialogBinding, which
   * uses ViewPopupButtonBinding, so the two are not interchangeable.
   */
  @NonNull
  public final ViewSuperAppPopupButtonBinding viewPopupButton;

  @NonNull
  public final ViewSuperAppPopupTitleBinding viewPopupTitle;

  private FragmentAlertPictureDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvMessage,
      @NonNull ViewSuperAppPopupButtonBinding viewPopupButton,
      @NonNull ViewSuperAppPopupTitleBinding viewPopupTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvMessage = tvMessage;
    this.viewPopupButton = viewPopupButton;
    this.viewPopupTitle = viewPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertPictureDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertPictureDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, then adds the root to parent by hand when attachToParent
    // is true, so parent supplies layout params either way.
    View root = inflater.inflate(R.layout.fragment_alert_picture_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertPictureDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // id is updated before each lookup, so a break leaves it holding the ID that was not found.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.view_popup_button;
      View viewPopupButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupButton == null) {
        break missingId;
      }
      // Built only after the null check above, so the nested binding always receives an existing
      // view.
      ViewSuperAppPopupButtonBinding binding_viewPopupButton = ViewSuperAppPopupButtonBinding.bind(viewPopupButton);

      id = R.id.view_popup_title;
      View viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }
      ViewSuperAppPopupTitleBinding binding_viewPopupTitle = ViewSuperAppPopupTitleBinding.bind(viewPopupTitle);

      return new FragmentAlertPictureDialogBinding((ConstraintLayout) rootView, ivIcon, tvMessage,
          binding_viewPopupButton, binding_viewPopupTitle);
    }
    // Reached only through a break; the resource name lets the message identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
