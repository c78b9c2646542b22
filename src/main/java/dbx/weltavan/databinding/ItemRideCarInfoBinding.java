/*
 * Binds the item_ride_car_info layout to typed fields. It follows the same path as the other
 * bindings here: inflate creates the tree and calls bind, which looks up seven children in a fixed
 * order and throws on the first missing one. The children are five TextViews, an ImageView and a
 * CircleImageView from the hdodenhof circleimageview library. getRoot exposes the
 * ConstraintLayout, so a caller can place the whole item, for instance as an adapter row.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemRideCarInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView driverCarName;

  @NonNull
  public final TextView driverCarNumber;

  @NonNull
  public final TextView driverMemberNumber;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final TextView driverScore;

  @NonNull
  public final ImageView iconCar;

  @NonNull
  public final CircleImageView iconDriver;

  private ItemRideCarInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView driverCarName, @NonNull TextView driverCarNumber,
      @NonNull TextView driverMemberNumber, @NonNull TextView driverName,
      @NonNull TextView driverScore, @NonNull ImageView iconCar,
      @NonNull CircleImageView iconDriver) {
    // Only bind calls this constructor, so every argument has already been found and checked. That
    // is why the fields can be both final and non-null.
    this.rootView = rootView;
    this.driverCarName = driverCarName;
    this.driverCarNumber = driverCarNumber;
    this.driverMemberNumber = driverMemberNumber;
    this.driverName = driverName;
    this.driverScore = driverScore;
    this.iconCar = iconCar;
    this.iconDriver = iconDriver;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRideCarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRideCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource is fixed, so this binding always reads item_ride_car_info, whatever parent is
    // passed.
    View root = inflater.inflate(R.layout.item_ride_car_info, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRideCarInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookup order decides which id gets reported. If driverScore and icon_driver are both
      // absent, the fifth check breaks first, so the error names driverScore.
      id = R.id.driverCarName;
      TextView driverCarName = ViewBindings.findChildViewById(rootView, id);
      if (driverCarName == null) {
        break missingId;
      }

      id = R.id.driverCarNumber;
      TextView driverCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (driverCarNumber == null) {
        break missingId;
      }

      id = R.id.driverMemberNumber;
      TextView driverMemberNumber = ViewBindings.findChildViewById(rootView, id);
      if (driverMemberNumber == null) {
        break missingId;
      }

      id = R.id.driverName;
      TextView driverName = ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.driverScore;
      TextView driverScore = ViewBindings.findChildViewById(rootView, id);
      if (driverScore == null) {
        break missingId;
      }

      id = R.id.icon_car;
      ImageView iconCar = ViewBindings.findChildViewById(rootView, id);
      if (iconCar == null) {
        break missingId;
      }

      id = R.id.icon_driver;
      // findChildViewById is generic, so the assignment casts the result. A view with this id that
      // is not a CircleImageView throws ClassCastException instead of breaking to the error below.
      CircleImageView iconDriver = ViewBindings.findChildViewById(rootView, id);
      if (iconDriver == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemRideCarInfoBinding((ConstraintLayout) rootView, driverCarName, driverCarNumber,
          driverMemberNumber, driverName, driverScore, iconCar, iconDriver);
    }
    // Turns the failing numeric id into its resource name, so the message names the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
