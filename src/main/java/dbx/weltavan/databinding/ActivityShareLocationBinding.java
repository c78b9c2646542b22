/*
 * Binds the activity_share_location layout: a RelativeLayout root holding thirteen children. These
 * are two CircleImageView avatars from the de.hdodenhof library, six TextViews, three ImageViews,
 * two LinearLayouts and a toolbar. inflate creates the tree without attaching it during inflation
 * and passes it to bind. bind resolves every child by ID in the order its fields are declared and
 * builds the binding only when all thirteen are present; otherwise it throws a
 * NullPointerException naming the first ID it could not find. Callers read and update the views
 * through the public final fields.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityShareLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView carNo;

  @NonNull
  public final CircleImageView driverAvatar;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView shareBack;

  @NonNull
  public final ImageView shareCarIcon;

  @NonNull
  public final ImageView shareRefresh;

  @NonNull
  public final LinearLayout slognView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView union;

  /**
   * Takes every child already resolved; bind is the only caller, so none of these arguments is
   * null.
   */
  private ActivityShareLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TextView carNo,
      @NonNull CircleImageView driverAvatar, @NonNull TextView driverName,
      @NonNull LinearLayout layout, @NonNull TextView location, @NonNull TextView name,
      @NonNull ImageView shareBack, @NonNull ImageView shareCarIcon,
      @NonNull ImageView shareRefresh, @NonNull LinearLayout slognView, @NonNull Toolbar toolbar,
      @NonNull TextView union) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.carNo = carNo;
    this.driverAvatar = driverAvatar;
    this.driverName = driverName;
    this.layout = layout;
    this.location = location;
    this.name = name;
    this.shareBack = shareBack;
    this.shareCarIcon = shareCarIcon;
    this.shareRefresh = shareRefresh;
    this.slognView = slognView;
    this.toolbar = toolbar;
    this.union = union;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone; the root has no parent until the caller places it, usually as the
    // activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the returned root is the layout's own top view.
    // attachToParent then adds it manually, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_share_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareLocationBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; when a lookup returns null, the labeled block is
    // left with this value intact.
    int id;
    missingId: {
      // Children are checked in this fixed order and the first missing one stops the search. For
      // example, with both car_no and toolbar absent, the error names car_no and toolbar is never
      // checked.
      id = R.id.avatar;
      // findChildViewById searches the descendants of rootView for this ID and returns the match
      // with the field's type, or null.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.car_no;
      TextView carNo = ViewBindings.findChildViewById(rootView, id);
      if (carNo == null) {
        break missingId;
      }

      id = R.id.driver_avatar;
      CircleImageView driverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (driverAvatar == null) {
        break missingId;
      }

      id = R.id.driver_name;
      TextView driverName = ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.share_back;
      ImageView shareBack = ViewBindings.findChildViewById(rootView, id);
      if (shareBack == null) {
        break missingId;
      }

      id = R.id.share_car_icon;
      ImageView shareCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareCarIcon == null) {
        break missingId;
      }

      id = R.id.share_refresh;
      ImageView shareRefresh = ViewBindings.findChildViewById(rootView, id);
      if (shareRefresh == null) {
        break missingId;
      }

      id = R.id.slognView;
      LinearLayout slognView = ViewBindings.findChildViewById(rootView, id);
      if (slognView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.union;
      TextView union = ViewBindings.findChildViewById(rootView, id);
      if (union == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a RelativeLayout; a different root
      // view type throws ClassCastException after all child lookups succeed.
      return new ActivityShareLocationBinding((RelativeLayout) rootView, avatar, carNo, driverAvatar,
          driverName, layout, location, name, shareBack, shareCarIcon, shareRefresh, slognView,
          toolbar, union);
    }
    // Only the break path arrives here; the resource name makes the failure message identify the
    // layout element without its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
