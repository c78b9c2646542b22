/*
 * Wraps the views of the refused_rating_layout resource in one object with a typed, non-null field
 * per child, built the same way as RatingAgainLayoutBinding. inflate builds the tree and passes
 * its root to bind, which finds every required child under the root or throws naming the first
 * absent one, then hands them all to the private constructor. Ids such as avatar_layout and
 * rv_refused are the same constants that binding uses, because Android id constants are app-wide,
 * so equally named fields in the two classes look up views by equal ids. Beside the shared views
 * this layout has rating_close.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Created only by bind through the private constructor, so each public field is non-null and fixed
 * once an instance exists.
 */
public final class RefusedRatingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final LinearLayout carInfoLayout;

  @NonNull
  public final LinearLayout chooseAllLayout;

  @NonNull
  public final ImageView imageDefault;

  @NonNull
  public final CircleImageView ratingAvatar;

  @NonNull
  public final LinearLayout ratingBtnLayout;

  @NonNull
  public final TextView ratingCallCarType;

  @NonNull
  public final TextView ratingCarNumber;

  @NonNull
  public final TextView ratingChooseTitle;

  @NonNull
  public final TextView ratingClose;

  @NonNull
  public final TextView ratingDriverName;

  @NonNull
  public final Button ratingDriverSkip;

  @NonNull
  public final LinearLayout ratingInfoLayout2;

  @NonNull
  public final TextView ratingMissionType;

  @NonNull
  public final EditText ratingRecommendEdit;

  @NonNull
  public final LinearLayout ratingRecommendLayout;

  @NonNull
  public final TextView ratingRecommendTitle;

  @NonNull
  public final Button ratingSendRecommend;

  @NonNull
  public final TextView ratingTime;

  @NonNull
  public final RecyclerView rvRefused;

  /**
   * Parameter order mirrors the lookup order in bind; the constructor only stores the views and
   * checks nothing.
   */
  private RefusedRatingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout avatarLayout, @NonNull LinearLayout carInfoLayout,
      @NonNull LinearLayout chooseAllLayout, @NonNull ImageView imageDefault,
      @NonNull CircleImageView ratingAvatar, @NonNull LinearLayout ratingBtnLayout,
      @NonNull TextView ratingCallCarType, @NonNull TextView ratingCarNumber,
      @NonNull TextView ratingChooseTitle, @NonNull TextView ratingClose,
      @NonNull TextView ratingDriverName, @NonNull Button ratingDriverSkip,
      @NonNull LinearLayout ratingInfoLayout2, @NonNull TextView ratingMissionType,
      @NonNull EditText ratingRecommendEdit, @NonNull LinearLayout ratingRecommendLayout,
      @NonNull TextView ratingRecommendTitle, @NonNull Button ratingSendRecommend,
      @NonNull TextView ratingTime, @NonNull RecyclerView rvRefused) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.carInfoLayout = carInfoLayout;
    this.chooseAllLayout = chooseAllLayout;
    this.imageDefault = imageDefault;
    this.ratingAvatar = ratingAvatar;
    this.ratingBtnLayout = ratingBtnLayout;
    this.ratingCallCarType = ratingCallCarType;
    this.ratingCarNumber = ratingCarNumber;
    this.ratingChooseTitle = ratingChooseTitle;
    this.ratingClose = ratingClose;
    this.ratingDriverName = ratingDriverName;
    this.ratingDriverSkip = ratingDriverSkip;
    this.ratingInfoLayout2 = ratingInfoLayout2;
    this.ratingMissionType = ratingMissionType;
    this.ratingRecommendEdit = ratingRecommendEdit;
    this.ratingRecommendLayout = ratingRecommendLayout;
    this.ratingRecommendTitle = ratingRecommendTitle;
    this.ratingSendRecommend = ratingSendRecommend;
    this.ratingTime = ratingTime;
    this.rvRefused = rvRefused;
  }

  /**
   * Returns the root passed to bind; every other field is a view somewhere beneath it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root gets no parent layout params and is not attached, so the caller must add
   * it itself.
   */
  @NonNull
  public static RefusedRatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is called on it directly.
   */
  @NonNull
  public static RefusedRatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so the inflater returns the layout root, not parent, and
    // bind searches the right tree; parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.refused_rating_layout, parent, false);
    if (attachToParent) {
      // Added after inflation as parent's last child; if bind then throws, the root stays
      // attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree inflated from this layout. Throws NullPointerException for the first absent
   * child in lookup order, and ClassCastException if rootView is not a LinearLayout or a found
   * view has another class.
   */
  @NonNull
  public static RefusedRatingLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves the id of the missing view.
    int id;
    // Any break skips the constructor call and jumps to the code after this block, which runs only
    // on failure.
    missingId: {
      // The generic lookup takes its type from the assignment, so a view of another class under
      // this id fails with ClassCastException rather than null.
      id = R.id.avatar_layout;
      RelativeLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.car_info_layout;
      LinearLayout carInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (carInfoLayout == null) {
        break missingId;
      }

      id = R.id.choose_all_layout;
      LinearLayout chooseAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseAllLayout == null) {
        break missingId;
      }

      id = R.id.image_default;
      ImageView imageDefault = ViewBindings.findChildViewById(rootView, id);
      if (imageDefault == null) {
        break missingId;
      }

      id = R.id.rating_avatar;
      CircleImageView ratingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ratingAvatar == null) {
        break missingId;
      }

      id = R.id.rating_btn_layout;
      LinearLayout ratingBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingBtnLayout == null) {
        break missingId;
      }

      id = R.id.rating_call_car_type;
      TextView ratingCallCarType = ViewBindings.findChildViewById(rootView, id);
      if (ratingCallCarType == null) {
        break missingId;
      }

      id = R.id.rating_car_number;
      TextView ratingCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (ratingCarNumber == null) {
        break missingId;
      }

      id = R.id.rating_choose_title;
      TextView ratingChooseTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingChooseTitle == null) {
        break missingId;
      }

      // The view that only this layout's binding has; if it is absent, id holds R.id.rating_close
      // and the message names it.
      id = R.id.rating_close;
      TextView ratingClose = ViewBindings.findChildViewById(rootView, id);
      if (ratingClose == null) {
        break missingId;
      }

      id = R.id.rating_driver_name;
      TextView ratingDriverName = ViewBindings.findChildViewById(rootView, id);
      if (ratingDriverName == null) {
        break missingId;
      }

      id = R.id.rating_driver_skip;
      Button ratingDriverSkip = ViewBindings.findChildViewById(rootView, id);
      if (ratingDriverSkip == null) {
        break missingId;
      }

      id = R.id.rating_info_layout_2;
      LinearLayout ratingInfoLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (ratingInfoLayout2 == null) {
        break missingId;
      }

      id = R.id.rating_mission_type;
      TextView ratingMissionType = ViewBindings.findChildViewById(rootView, id);
      if (ratingMissionType == null) {
        break missingId;
      }

      id = R.id.rating_recommend_edit;
      EditText ratingRecommendEdit = ViewBindings.findChildViewById(rootView, id);
      if (ratingRecommendEdit == null) {
        break missingId;
      }

      id = R.id.rating_recommend_layout;
      LinearLayout ratingRecommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingRecommendLayout == null) {
        break missingId;
      }

      id = R.id.rating_recommend_title;
      TextView ratingRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingRecommendTitle == null) {
        break missingId;
      }

      id = R.id.rating_send_recommend;
      Button ratingSendRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ratingSendRecommend == null) {
        break missingId;
      }

      id = R.id.rating_time;
      TextView ratingTime = ViewBindings.findChildViewById(rootView, id);
      if (ratingTime == null) {
        break missingId;
      }

      // Final lookup; getting past it means every required child was found.
      id = R.id.rv_refused;
      RecyclerView rvRefused = ViewBindings.findChildViewById(rootView, id);
      if (rvRefused == null) {
        break missingId;
      }

      // Casts the root, which no lookup above tested; argument order must match the constructor,
      // since several neighbours share a type and a swap would still compile.
      return new RefusedRatingLayoutBinding((LinearLayout) rootView, avatarLayout, carInfoLayout,
          chooseAllLayout, imageDefault, ratingAvatar, ratingBtnLayout, ratingCallCarType,
          ratingCarNumber, ratingChooseTitle, ratingClose, ratingDriverName, ratingDriverSkip,
          ratingInfoLayout2, ratingMissionType, ratingRecommendEdit, ratingRecommendLayout,
          ratingRecommendTitle, ratingSendRecommend, ratingTime, rvRefused);
    }
    // Reached only after a break; getResourceName expands the id stored by the last lookup into
    // its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps bind's non-null contract and names the missing
    // id in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
