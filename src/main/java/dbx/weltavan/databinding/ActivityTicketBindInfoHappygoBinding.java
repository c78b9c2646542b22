/*
 * Wires the nine child views of the activity_ticket_bind_info_happygo layout to typed, non-null
 * fields. The inflate overloads build the view tree and always pass its root to bind, and a caller
 * that already has the tree can call bind directly. bind looks the views up in a fixed order,
 * gives up at the first one it cannot find with a NullPointerException naming that view, and
 * otherwise passes them all to the private constructor. The resulting object keeps these
 * references and nothing else.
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
 * Only bind creates instances, so holding one proves all nine views were present under the root.
 */
public final class ActivityTicketBindInfoHappygoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The id and points values each come with a separate title view, so a label and its value can be
   * changed independently.
   */
  @NonNull
  public final TextView bindInfo;

  @NonNull
  public final ImageView bindInfoBack;

  @NonNull
  public final ImageView bindInfoHappygo;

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
   * bindInfoUnbind is the one Button here; the other text fields are TextView.
   */
  @NonNull
  public final Button bindInfoUnbind;

  /**
   * Reached only from bind once every lookup has succeeded, which is why each parameter can be
   * marked non-null.
   */
  private ActivityTicketBindInfoHappygoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bindInfo, @NonNull ImageView bindInfoBack,
      @NonNull ImageView bindInfoHappygo, @NonNull TextView bindInfoId,
      @NonNull TextView bindInfoIdTitle, @NonNull TextView bindInfoPoints,
      @NonNull TextView bindInfoPointsTitle, @NonNull Toolbar bindInfoToolbar,
      @NonNull Button bindInfoUnbind) {
    this.rootView = rootView;
    this.bindInfo = bindInfo;
    this.bindInfoBack = bindInfoBack;
    this.bindInfoHappygo = bindInfoHappygo;
    this.bindInfoId = bindInfoId;
    this.bindInfoIdTitle = bindInfoIdTitle;
    this.bindInfoPoints = bindInfoPoints;
    this.bindInfoPointsTitle = bindInfoPointsTitle;
    this.bindInfoToolbar = bindInfoToolbar;
    this.bindInfoUnbind = bindInfoUnbind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This RelativeLayout is the view to display; the fields are all inside it.
    return rootView;
  }

  @NonNull
  public static ActivityTicketBindInfoHappygoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned detached, and layout parameters on the layout's top
    // element have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketBindInfoHappygoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout root, which bind
    // needs; a given parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.activity_ticket_bind_info_happygo, parent, false);
    // Because the root is added manually, a true attachToParent with a null parent cannot work, so
    // callers must supply a parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast at the end requires rootView to be a RelativeLayout, and the lookups find only views
   * beneath it, so it must be this layout's root.
   */
  @NonNull
  public static ActivityTicketBindInfoHappygoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each search, so leaving the block on a null result keeps the id of
    // the first missing view for the error message below.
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

      id = R.id.bind_info_happygo;
      ImageView bindInfoHappygo = ViewBindings.findChildViewById(rootView, id);
      if (bindInfoHappygo == null) {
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

      return new ActivityTicketBindInfoHappygoBinding((RelativeLayout) rootView, bindInfo,
          bindInfoBack, bindInfoHappygo, bindInfoId, bindInfoIdTitle, bindInfoPoints,
          bindInfoPointsTitle, bindInfoToolbar, bindInfoUnbind);
    }
    // Converts the id to its resource name, e.g. if bind_info, bind_info_back and
    // bind_info_happygo are found but bind_info_id is not, the message names id/bind_info_id and
    // says nothing about later views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
