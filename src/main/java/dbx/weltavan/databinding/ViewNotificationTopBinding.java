/*
 * Binds the top-notification layout: a FrameLayout root whose tree holds a MaterialCardView, a
 * CircleImageView, a close ImageButton, an action Button, title and content texts, a Barrier and a
 * plain View. inflate creates the tree, and bind looks up the children by id in a fixed order,
 * throwing on the first absent one. The root itself is exposed twice, as rootView and as
 * imageNotificationLayout. Fields are final, so one binding stays tied to one inflated tree.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import dbx.weltavan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewNotificationTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * Comes from the circleimageview library; bind requires the view with this id to be of that
   * type.
   */
  @NonNull
  public final CircleImageView iconDriver;

  /**
   * The same object as rootView; bind fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final FrameLayout imageNotificationLayout;

  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final Button notificationButton;

  /**
   * A ConstraintLayout helper that sits in the view hierarchy, so it is found by id like the other
   * children.
   */
  @NonNull
  public final Barrier startBarrier;

  /**
   * Typed only as View, so any view type with this id is accepted.
   */
  @NonNull
  public final View titleContentView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind. tvContent and tvTitle share a type, so swapping
   * those arguments would compile but bind each field to the other view.
   */
  private ViewNotificationTopBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull CircleImageView iconDriver,
      @NonNull FrameLayout imageNotificationLayout, @NonNull ImageButton ivClose,
      @NonNull Button notificationButton, @NonNull Barrier startBarrier,
      @NonNull View titleContentView, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.iconDriver = iconDriver;
    this.imageNotificationLayout = imageNotificationLayout;
    this.ivClose = ivClose;
    this.notificationButton = notificationButton;
    this.startBarrier = startBarrier;
    this.titleContentView = titleContentView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotificationTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_notification_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order fixes which id the error reports: with cardView and tvTitle both missing, the
      // message names cardView.
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iconDriver;
      CircleImageView iconDriver = ViewBindings.findChildViewById(rootView, id);
      if (iconDriver == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root is taken directly. A root that
      // is not a FrameLayout throws ClassCastException here, before ivClose is looked up.
      FrameLayout imageNotificationLayout = (FrameLayout) rootView;

      id = R.id.ivClose;
      ImageButton ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.notificationButton;
      Button notificationButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationButton == null) {
        break missingId;
      }

      id = R.id.startBarrier;
      Barrier startBarrier = ViewBindings.findChildViewById(rootView, id);
      if (startBarrier == null) {
        break missingId;
      }

      id = R.id.titleContentView;
      View titleContentView = ViewBindings.findChildViewById(rootView, id);
      if (titleContentView == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is passed twice, once as the root and
      // once as imageNotificationLayout.
      return new ViewNotificationTopBinding((FrameLayout) rootView, cardView, iconDriver,
          imageNotificationLayout, ivClose, notificationButton, startBarrier, titleContentView,
          tvContent, tvTitle);
    }
    // Only a break reaches here, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
