/*
 * Wraps the views of the rating_again_layout resource in one object with a typed, non-null field
 * per child, so callers reach each child without their own id lookups. The inflate methods build
 * the view tree from that layout and hand its root to bind. bind looks up every required child
 * under the root, stops at the first one that is absent and throws with that view's resource name,
 * and otherwise passes all children to the private constructor. Once built, the object holds fixed
 * references; getRoot returns the LinearLayout root that callers place on screen.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.views.RatingChooseLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, since the constructor is private, so every public field is set
 * and non-null for the object's whole life; the fields are final, so a freshly inflated copy of
 * the layout needs a new binding.
 */
public final class RatingAgainLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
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
  public final LinearLayout opinionLayout;

  @NonNull
  public final CircleImageView ratingAvatar;

  @NonNull
  public final LinearLayout ratingBtnLayout;

  @NonNull
  public final TextView ratingCallCarType;

  @NonNull
  public final TextView ratingCarNumber;

  @NonNull
  public final RatingChooseLayout ratingChooseLayout;

  @NonNull
  public final TextView ratingChooseTitle;

  @NonNull
  public final TextView ratingDriverName;

  @NonNull
  public final Button ratingDriverSkip;

  @NonNull
  public final TextView ratingHint1;

  @NonNull
  public final TextView ratingHint2;

  @NonNull
  public final LinearLayout ratingHintLl;

  @NonNull
  public final LinearLayout ratingInfoLayout2;

  @NonNull
  public final TextView ratingMissionType;

  @NonNull
  public final RatingBar ratingRatingBar;

  @NonNull
  public final EditText ratingRecommendEdit;

  @NonNull
  public final LinearLayout ratingRecommendLayout;

  @NonNull
  public final TextView ratingRecommendTitle;

  @NonNull
  public final Button ratingSendRecommend;

  @NonNull
  public final TextView ratingSkip;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView ratingTime;

  @NonNull
  public final LinearLayout refusedAllLayout;

  @NonNull
  public final LinearLayout refusedLayout;

  @NonNull
  public final RadioButton refusedOptionNo;

  @NonNull
  public final RadioButton refusedOptionYes;

  @NonNull
  public final LinearLayout refusedReasonLayout;

  @NonNull
  public final TextView refusedTitle;

  @NonNull
  public final RecyclerView rvRefused;

  /**
   * Takes the children in the same order bind looks them up and stores each one as given; it does
   * no checks of its own, so the non-null guarantee rests on bind having tested every argument.
   */
  private RatingAgainLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout avatarLayout, @NonNull LinearLayout carInfoLayout,
      @NonNull LinearLayout chooseAllLayout, @NonNull ImageView imageDefault,
      @NonNull LinearLayout opinionLayout, @NonNull CircleImageView ratingAvatar,
      @NonNull LinearLayout ratingBtnLayout, @NonNull TextView ratingCallCarType,
      @NonNull TextView ratingCarNumber, @NonNull RatingChooseLayout ratingChooseLayout,
      @NonNull TextView ratingChooseTitle, @NonNull TextView ratingDriverName,
      @NonNull Button ratingDriverSkip, @NonNull TextView ratingHint1,
      @NonNull TextView ratingHint2, @NonNull LinearLayout ratingHintLl,
      @NonNull LinearLayout ratingInfoLayout2, @NonNull TextView ratingMissionType,
      @NonNull RatingBar ratingRatingBar, @NonNull EditText ratingRecommendEdit,
      @NonNull LinearLayout ratingRecommendLayout, @NonNull TextView ratingRecommendTitle,
      @NonNull Button ratingSendRecommend, @NonNull TextView ratingSkip,
      @NonNull TextView ratingText, @NonNull TextView ratingTime,
      @NonNull LinearLayout refusedAllLayout, @NonNull LinearLayout refusedLayout,
      @NonNull RadioButton refusedOptionNo, @NonNull RadioButton refusedOptionYes,
      @NonNull LinearLayout refusedReasonLayout, @NonNull TextView refusedTitle,
      @NonNull RecyclerView rvRefused) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.carInfoLayout = carInfoLayout;
    this.chooseAllLayout = chooseAllLayout;
    this.imageDefault = imageDefault;
    this.opinionLayout = opinionLayout;
    this.ratingAvatar = ratingAvatar;
    this.ratingBtnLayout = ratingBtnLayout;
    this.ratingCallCarType = ratingCallCarType;
    this.ratingCarNumber = ratingCarNumber;
    this.ratingChooseLayout = ratingChooseLayout;
    this.ratingChooseTitle = ratingChooseTitle;
    this.ratingDriverName = ratingDriverName;
    this.ratingDriverSkip = ratingDriverSkip;
    this.ratingHint1 = ratingHint1;
    this.ratingHint2 = ratingHint2;
    this.ratingHintLl = ratingHintLl;
    this.ratingInfoLayout2 = ratingInfoLayout2;
    this.ratingMissionType = ratingMissionType;
    this.ratingRatingBar = ratingRatingBar;
    this.ratingRecommendEdit = ratingRecommendEdit;
    this.ratingRecommendLayout = ratingRecommendLayout;
    this.ratingRecommendTitle = ratingRecommendTitle;
    this.ratingSendRecommend = ratingSendRecommend;
    this.ratingSkip = ratingSkip;
    this.ratingText = ratingText;
    this.ratingTime = ratingTime;
    this.refusedAllLayout = refusedAllLayout;
    this.refusedLayout = refusedLayout;
    this.refusedOptionNo = refusedOptionNo;
    this.refusedOptionYes = refusedOptionYes;
    this.refusedReasonLayout = refusedReasonLayout;
    this.refusedTitle = refusedTitle;
    this.rvRefused = rvRefused;
  }

  /**
   * Returns the root that bind received; every public field is a view somewhere beneath it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no layout params from a parent and is not attached, so
   * the caller must add it somewhere itself, for example with setContentView.
   */
  @NonNull
  public static RatingAgainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static RatingAgainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build the root's layout params from it, but always passes
    // false for attaching; attaching here would make the inflater return parent instead of the
    // layout root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.rating_again_layout, parent, false);
    if (attachToParent) {
      // Added only after inflation, so the root keeps the params built from parent and goes in as
      // parent's last child.
      parent.addView(root);
    }
    // Lookups run whether or not the root was attached; if bind throws, a root attached above
    // stays in parent.
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout, not only one made by inflate. Throws
   * NullPointerException naming the first absent child in lookup order, and ClassCastException if
   * rootView is not a LinearLayout or a found child is not of its field's type.
   */
  @NonNull
  public static RatingAgainLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves the id of the missing view.
    int id;
    // A labeled block used as a forward jump: any break skips the constructor call and lands on
    // the code after the block, so that code runs only on failure.
    missingId: {
      id = R.id.avatar_layout;
      // findChildViewById searches the views under rootView and is generic, so the type comes from
      // this assignment; a view of another class with this id throws ClassCastException here
      // rather than yielding null.
      RelativeLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      // Example: if avatar_layout is found but car_info_layout is not, id holds
      // R.id.car_info_layout when the break fires, no later lookup runs, and the message names
      // car_info_layout.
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

      id = R.id.opinion_layout;
      LinearLayout opinionLayout = ViewBindings.findChildViewById(rootView, id);
      if (opinionLayout == null) {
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

      id = R.id.rating_choose_layout;
      RatingChooseLayout ratingChooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingChooseLayout == null) {
        break missingId;
      }

      id = R.id.rating_choose_title;
      TextView ratingChooseTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingChooseTitle == null) {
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

      id = R.id.rating_hint1;
      TextView ratingHint1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingHint1 == null) {
        break missingId;
      }

      id = R.id.rating_hint2;
      TextView ratingHint2 = ViewBindings.findChildViewById(rootView, id);
      if (ratingHint2 == null) {
        break missingId;
      }

      id = R.id.rating_hint_ll;
      LinearLayout ratingHintLl = ViewBindings.findChildViewById(rootView, id);
      if (ratingHintLl == null) {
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

      id = R.id.rating_ratingBar;
      RatingBar ratingRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingRatingBar == null) {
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

      id = R.id.rating_skip;
      TextView ratingSkip = ViewBindings.findChildViewById(rootView, id);
      if (ratingSkip == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.rating_time;
      TextView ratingTime = ViewBindings.findChildViewById(rootView, id);
      if (ratingTime == null) {
        break missingId;
      }

      id = R.id.refused_all_layout;
      LinearLayout refusedAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (refusedAllLayout == null) {
        break missingId;
      }

      id = R.id.refused_layout;
      LinearLayout refusedLayout = ViewBindings.findChildViewById(rootView, id);
      if (refusedLayout == null) {
        break missingId;
      }

      id = R.id.refused_option_no;
      RadioButton refusedOptionNo = ViewBindings.findChildViewById(rootView, id);
      if (refusedOptionNo == null) {
        break missingId;
      }

      id = R.id.refused_option_yes;
      RadioButton refusedOptionYes = ViewBindings.findChildViewById(rootView, id);
      if (refusedOptionYes == null) {
        break missingId;
      }

      id = R.id.refused_reason_layout;
      LinearLayout refusedReasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (refusedReasonLayout == null) {
        break missingId;
      }

      id = R.id.refused_title;
      TextView refusedTitle = ViewBindings.findChildViewById(rootView, id);
      if (refusedTitle == null) {
        break missingId;
      }

      // Last lookup; getting past this check means every required child was found.
      id = R.id.rv_refused;
      RecyclerView rvRefused = ViewBindings.findChildViewById(rootView, id);
      if (rvRefused == null) {
        break missingId;
      }

      // Casts the root itself, which none of the lookups above tested. Arguments must follow the
      // constructor's parameter order exactly; many neighbours share a type, such as the TextViews
      // and LinearLayouts, so a swap would still compile but bind fields to the wrong views.
      return new RatingAgainLayoutBinding((LinearLayout) rootView, avatarLayout, carInfoLayout,
          chooseAllLayout, imageDefault, opinionLayout, ratingAvatar, ratingBtnLayout,
          ratingCallCarType, ratingCarNumber, ratingChooseLayout, ratingChooseTitle,
          ratingDriverName, ratingDriverSkip, ratingHint1, ratingHint2, ratingHintLl,
          ratingInfoLayout2, ratingMissionType, ratingRatingBar, ratingRecommendEdit,
          ratingRecommendLayout, ratingRecommendTitle, ratingSendRecommend, ratingSkip,
          ratingText, ratingTime, refusedAllLayout, refusedLayout, refusedOptionNo,
          refusedOptionYes, refusedReasonLayout, refusedTitle, rvRefused);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // package:type/entry name for the message, and itself throws Resources.NotFoundException if
    // the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind's non-null return contract, and callers see which id was missing,
    // for example a message ending in id/car_info_layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
