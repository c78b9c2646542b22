/*
 * Wires the nine child views of the activity_ticket_bind_info_uupon layout to typed, non-null
 * fields. Control runs from either inflate overload into bind, or into bind directly when the
 * caller already has an inflated root. bind checks the views in a fixed order, throws a
 * NullPointerException naming the first view it cannot find, and otherwise builds the object
 * through the private constructor. Its field set mirrors the happygo info screen except that the
 * image read last is bindInfoUupon.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

/**
 * An instance exists only after bind has found every view, so none of its fields can be null.
 */
public final class ActivityTicketBindInfoUuponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bindInfo;

  @NonNull
  public final ImageView bindInfoBack;

  /**
   * As on the other info screen, id and points each pair a value view with a title view.
   */
  @NonNull
  public final TextView bindInfoId;

  @NonNull
  public final TextView bindInfoIdTitle;

  @NonNull
  public final TextView bindInfoPoints;

  @NonNull
  public final TextView bindInfoPointsTitle;

  @NonNull
  public final Toolbar bindInfoToolbar;

  /**
   * The sole Button among the fields.
   */
  @NonNull
  public final Button bindInfoUnbind;

  @NonNull
  public final ImageView bindInfoUupon;

  /**
   * Private; bind passes in the views in the same order in which it found them.
   */
  private ActivityTicketBindInfoUuponBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bindInfo, @NonNull ImageView bindInfoBack, @NonNull TextView bindInfoId,
      @NonNull TextView bindInfoIdTitle, @NonNull TextView bindInfoPoints,
      @NonNull TextView bindInfoPointsTitle, @NonNull Toolbar bindInfoToolbar,
      @NonNull Button bindInfoUnbind, @NonNull ImageView bindInfoUupon) {
    this.rootView = rootView;
    this.bindInfo = bindInfo;
    this.bindInfoBack = bindInfoBack;
    this.bindInfoId = bindInfoId;
    this.bindInfoIdTitle = bindInfoIdTitle;
    this.bindInfoPoints = bindInfoPoints;
    this.bindInfoPointsTitle = bindInfoPointsTitle;
    this.bindInfoToolbar = bindInfoToolbar;
    this.bindInfoUnbind = bindInfoUnbind;
    this.bindInfoUupon = bindInfoUupon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The returned RelativeLayout is the view to show; the fields are its descendants.
    return rootView;
  }

  @NonNull
  public static ActivityTicketBindInfoUuponBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root whose top-level layout parameters are not resolved against any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketBindInfoUuponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns this layout's root, not the parent, while the
    // parent, if given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_ticket_bind_info_uupon, parent, false);
    // The root is attached by hand, so parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is cast to RelativeLayout once every lookup succeeds, so a root of another type fails
   * with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ActivityTicketBindInfoUuponBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step records its id before searching, so breaking out on a null result leaves the
    // missing view's id in id, and the remaining lookups are skipped.
    missingId: {
      id = R.id.bind_info;
      TextView bindInfo = ViewBindings.findChildViewById(rootView, id);
      if (bindInfo == null) {
        break missingId;
      }

      id = R.id.bind_info_back;
      ImageView bindInfoBack = ViewBindings.findChildViewById(rootView, id);
      if (bindInfoBack == null) {
        break missingId;
      }

      id = R.id.bind_info_id;
      TextView bindInfoId = ViewBindings.findChildViewById(rootView, id);
      if (bindInfoId == null) {
        break missingId;
      }

      id = R.id.bind_info_id_title;
      TextView bindInfoIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (bindInfoIdTitle == null) {
        break missingId;
      }

      id = R.id.bind_info_points;
      TextView bindInfoPoints = ViewBindings.findChildViewById(rootView, id);
      if (bindInfoPoints == null) {
        break missingId;
      }

      id = R.id.bind_info_points_title;
      TextView bindInfoPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (bindInfoPointsTitle == null) {
        break missingId;
      }

      id = R.id.bind_info_toolbar;
      Toolbar bindInfoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bindInfoToolbar == null) {
        break missingId;
      }

      id = R.id.bind_info_unbind;
      Button bindInfoUnbind = ViewBindings.findChildViewById(rootView, id);
      if (bindInfoUnbind == null) {
        break missingId;
      }

      // This is the last lookup, so a missing bind_info_uupon is reported only after all eight
      // earlier views have been found.
      id = R.id.bind_info_uupon;
      ImageView bindInfoUupon = ViewBindings.findChildViewById(rootView, id);
      if (bindInfoUupon == null) {
        break missingId;
      }

      return new ActivityTicketBindInfoUuponBinding((RelativeLayout) rootView, bindInfo,
          bindInfoBack, bindInfoId, bindInfoIdTitle, bindInfoPoints, bindInfoPointsTitle,
          bindInfoToolbar, bindInfoUnbind, bindInfoUupon);
    }
    // Looks up the name behind the stored id; if only bind_info_toolbar were absent, the message
    // would name id/bind_info_toolbar, the seventh of the nine views checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
