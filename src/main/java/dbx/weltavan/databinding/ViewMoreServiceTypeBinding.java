/*
 * Gives typed access to a service-type booking layout: an icon ImageView, three TextViews and a
 * plain View, all under a root ConstraintLayout. Callers either inflate the layout through one of
 * the two inflate overloads or pass an already inflated view to bind. bind resolves each child by
 * id and, only if all five exist, returns a binding whose final fields point at them. Otherwise it
 * throws a NullPointerException naming the first missing id.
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

public final class ViewMoreServiceTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBookingIcon;

  @NonNull
  public final TextView tvBookingContent;

  @NonNull
  public final TextView tvBookingTitle;

  @NonNull
  public final TextView tvSelectedServiceTitle;

  @NonNull
  public final View viewBooking;

  private ViewMoreServiceTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBookingIcon, @NonNull TextView tvBookingContent,
      @NonNull TextView tvBookingTitle, @NonNull TextView tvSelectedServiceTitle,
      @NonNull View viewBooking) {
    this.rootView = rootView;
    this.ivBookingIcon = ivBookingIcon;
    this.tvBookingContent = tvBookingContent;
    this.tvBookingTitle = tvBookingTitle;
    this.tvSelectedServiceTitle = tvSelectedServiceTitle;
    this.viewBooking = viewBooking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreServiceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoreServiceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated root rather than parent. The
    // attach step is done separately below, and bind always receives this layout's own root.
    View root = inflater.inflate(R.layout.view_more_service_type, parent, false);
    // A true attachToParent with a null parent makes addView throw, so a parent is required
    // whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreServiceTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Ids are checked in the order iv_booking_icon, tv_booking_content, tv_booking_title,
    // tv_selected_service_title, view_booking. The first null exits the labeled block, which skips
    // the constructor and leaves id naming the missing view.
    missingId: {
      id = R.id.iv_booking_icon;
      ImageView ivBookingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBookingIcon == null) {
        break missingId;
      }

      id = R.id.tv_booking_content;
      TextView tvBookingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingContent == null) {
        break missingId;
      }

      id = R.id.tv_booking_title;
      TextView tvBookingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingTitle == null) {
        break missingId;
      }

      id = R.id.tv_selected_service_title;
      TextView tvSelectedServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedServiceTitle == null) {
        break missingId;
      }

      id = R.id.view_booking;
      // viewBooking is looked up as a plain View, so any widget type with this id satisfies the
      // lookup.
      View viewBooking = ViewBindings.findChildViewById(rootView, id);
      if (viewBooking == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException instead of the missing-view error.
      return new ViewMoreServiceTypeBinding((ConstraintLayout) rootView, ivBookingIcon,
          tvBookingContent, tvBookingTitle, tvSelectedServiceTitle, viewBooking);
    }
    // Runs only after a break, when id holds the first unresolved view's id; getResourceName
    // converts it to a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
