/*
 * Holds typed references to the views of the view_yamato_info_card_layout layout, whose root is a
 * ConstraintLayout. inflate loads the layout and passes its root to bind. bind checks eleven child
 * TextViews by ID in a fixed order and throws, naming the first one absent, before building the
 * binding. The root itself also fills the lyCallCarYamatoView field, so that field and getRoot()
 * return the same object.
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

public final class ViewYamatoInfoCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arrivalTimeTv;

  @NonNull
  public final TextView arrivalTitleTv;

  @NonNull
  public final TextView bookingDetailCarType;

  @NonNull
  public final TextView carNoTitleTv;

  @NonNull
  public final TextView carNoTv;

  /**
   * Same object as rootView; bind takes it from the root, not from a lookup among the children.
   */
  @NonNull
  public final ConstraintLayout lyCallCarYamatoView;

  @NonNull
  public final TextView offAddressTv;

  @NonNull
  public final TextView offCarTitle;

  @NonNull
  public final TextView onAddressTv;

  @NonNull
  public final TextView onCarTitle;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView textView33;

  private ViewYamatoInfoCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arrivalTimeTv, @NonNull TextView arrivalTitleTv,
      @NonNull TextView bookingDetailCarType, @NonNull TextView carNoTitleTv,
      @NonNull TextView carNoTv, @NonNull ConstraintLayout lyCallCarYamatoView,
      @NonNull TextView offAddressTv, @NonNull TextView offCarTitle, @NonNull TextView onAddressTv,
      @NonNull TextView onCarTitle, @NonNull TextView statusTv, @NonNull TextView textView33) {
    // Private, so instances come only from bind, which has already checked every argument for
    // null.
    this.rootView = rootView;
    this.arrivalTimeTv = arrivalTimeTv;
    this.arrivalTitleTv = arrivalTitleTv;
    this.bookingDetailCarType = bookingDetailCarType;
    this.carNoTitleTv = carNoTitleTv;
    this.carNoTv = carNoTv;
    this.lyCallCarYamatoView = lyCallCarYamatoView;
    this.offAddressTv = offAddressTv;
    this.offCarTitle = offCarTitle;
    this.onAddressTv = onAddressTv;
    this.onCarTitle = onCarTitle;
    this.statusTv = statusTv;
    this.textView33 = textView33;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewYamatoInfoCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewYamatoInfoCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. A non-null parent only supplies layout
    // params here, and attaching happens through addView below.
    View root = inflater.inflate(R.layout.view_yamato_info_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewYamatoInfoCardLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.arrival_time_tv;
      // Each lookup searches the descendants of rootView. The first null aborts the block with id
      // naming that view, so later views are not checked.
      TextView arrivalTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTimeTv == null) {
        break missingId;
      }

      id = R.id.arrival_title_tv;
      TextView arrivalTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTitleTv == null) {
        break missingId;
      }

      id = R.id.booking_detail_car_type;
      TextView bookingDetailCarType = ViewBindings.findChildViewById(rootView, id);
      if (bookingDetailCarType == null) {
        break missingId;
      }

      id = R.id.car_no_title_tv;
      TextView carNoTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (carNoTitleTv == null) {
        break missingId;
      }

      id = R.id.car_no_tv;
      TextView carNoTv = ViewBindings.findChildViewById(rootView, id);
      if (carNoTv == null) {
        break missingId;
      }

      // No lookup or null check here: the root view itself is cast and used, so a root that is not
      // a ConstraintLayout throws ClassCastException rather than the missing-view error.
      ConstraintLayout lyCallCarYamatoView = (ConstraintLayout) rootView;

      id = R.id.off_address_tv;
      TextView offAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (offAddressTv == null) {
        break missingId;
      }

      id = R.id.off_car_title;
      TextView offCarTitle = ViewBindings.findChildViewById(rootView, id);
      if (offCarTitle == null) {
        break missingId;
      }

      id = R.id.on_address_tv;
      TextView onAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (onAddressTv == null) {
        break missingId;
      }

      id = R.id.on_car_title;
      TextView onCarTitle = ViewBindings.findChildViewById(rootView, id);
      if (onCarTitle == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; rootView is passed twice, as the root and
      // as lyCallCarYamatoView.
      return new ViewYamatoInfoCardLayoutBinding((ConstraintLayout) rootView, arrivalTimeTv,
          arrivalTitleTv, bookingDetailCarType, carNoTitleTv, carNoTv, lyCallCarYamatoView,
          offAddressTv, offCarTitle, onAddressTv, onCarTitle, statusTv, textView33);
    }
    // getResourceName converts the stored int ID into its full resource name, so the message
    // names, for example, status_tv rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
