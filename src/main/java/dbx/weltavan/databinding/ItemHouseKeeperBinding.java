/*
 * Looks up the five child views of an item_house_keeper layout by id and keeps them, with the
 * ConstraintLayout root, in one immutable holder. inflate builds the view tree and passes it to
 * bind. bind does the lookups in a fixed order. It either calls the private constructor with all
 * of them or throws, naming the first id it could not find. Nothing is updated later, so a binding
 * stays valid for as long as its views do.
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

/**
 * Holds the views of item_house_keeper. Every field is non-null because bind throws before the constructor
 * runs if any view is missing.
 */
public final class ItemHouseKeeperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgEndIcon;

  @NonNull
  public final ImageView imgHouseKeeper;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewDisableOverlay;

  private ItemHouseKeeperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgEndIcon,
      @NonNull ImageView imgHouseKeeper,
      @NonNull TextView tvHint,
      @NonNull TextView tvName,
      @NonNull View viewDisableOverlay) {
    this.rootView = rootView;
    this.imgEndIcon = imgEndIcon;
    this.imgHouseKeeper = imgHouseKeeper;
    this.tvHint = tvHint;
    this.tvName = tvName;
    this.viewDisableOverlay = viewDisableOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHouseKeeperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHouseKeeperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching still gives the root layout params from that
    // parent. Attaching happens separately, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_house_keeper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHouseKeeperBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, the exception names the first
    // missing view.
    missingId: {
      id = R.id.img_end_icon;
      // The search covers the root's children and their descendants, not the root view itself.
      ImageView imgEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgEndIcon == null) {
        break missingId;
      }

      id = R.id.img_house_keeper;
      ImageView imgHouseKeeper = ViewBindings.findChildViewById(rootView, id);
      if (imgHouseKeeper == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.viewDisableOverlay;
      View viewDisableOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewDisableOverlay == null) {
        break missingId;
      }

      // This line is reached only when all five lookups succeeded. The cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemHouseKeeperBinding((ConstraintLayout) rootView, imgEndIcon, imgHouseKeeper, tvHint, tvName, viewDisableOverlay);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. For
    // example, it gives the name of tvHint when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
