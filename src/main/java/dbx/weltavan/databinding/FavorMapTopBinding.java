/*
 * Binds the favourite map header layout to its title bar, address input and tooltip, all three
 * being app-defined widget classes. inflate builds the tree and defers to bind, which resolves
 * each widget by id in a fixed order. It throws on the first one absent, and otherwise wraps them
 * with the root in an immutable holder.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.TooltipComposeView;
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.EditRecyclerAddedView;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

public final class FavorMapTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TooltipComposeView addressTooltip;

  @NonNull
  public final EditRecyclerAddedView favorMapAddressInputView;

  @NonNull
  public final TitleBarSubView titleBar;

  private FavorMapTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull TooltipComposeView addressTooltip,
      @NonNull EditRecyclerAddedView favorMapAddressInputView, @NonNull TitleBarSubView titleBar) {
    this.rootView = rootView;
    this.addressTooltip = addressTooltip;
    this.favorMapAddressInputView = favorMapAddressInputView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavorMapTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavorMapTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent only to build layout params, because attachToRoot is false, and
    // attachment happens explicitly below.
    View root = inflater.inflate(R.layout.favor_map_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavorMapTopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup assigns id first, so after a break id names exactly the widget that was not
    // found, and the widgets after it are never searched.
    missingId: {
      id = R.id.address_tooltip;
      // The lookup result is assigned without a check on its type, so a view with this id but of
      // another class fails with a ClassCastException rather than the missing-view exception.
      TooltipComposeView addressTooltip = ViewBindings.findChildViewById(rootView, id);
      if (addressTooltip == null) {
        break missingId;
      }

      id = R.id.favor_map_address_input_view;
      EditRecyclerAddedView favorMapAddressInputView = ViewBindings.findChildViewById(rootView, id);
      if (favorMapAddressInputView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarSubView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children have been found, so a
      // missing child is reported before a root of the wrong type.
      return new FavorMapTopBinding((ConstraintLayout) rootView, addressTooltip,
          favorMapAddressInputView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
