/*
 * Holds typed references to the root ConstraintLayout of R.layout.fragment_profile_v9 and to
 * fourteen views inside it, among them four ItemInfoView rows, a CircleImageView and a
 * TitleBarSubView. inflate builds the tree without attaching it, optionally adds it to a parent,
 * and hands it to bind. bind resolves each id in a fixed order and either returns an instance with
 * all fields set or throws naming the first id it could not find. The fields are final and
 * assigned once, so a binding keeps pointing at the same views for its whole life.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.mine.profile.views.ItemInfoView;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentProfileV9Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAccountPhoneNum;

  @NonNull
  public final ConstraintLayout clChangePassword;

  @NonNull
  public final FrameLayout flShadow3;

  @NonNull
  public final FrameLayout flShadowEnd;

  @NonNull
  public final FrameLayout flShadowLinear;

  /**
   * Typed only as View, so bind accepts whatever view class carries this id, and callers must cast
   * it to use anything beyond the View API.
   */
  @NonNull
  public final View icEditSection;

  @NonNull
  public final ItemInfoView itemBirthday;

  @NonNull
  public final ItemInfoView itemEmail;

  @NonNull
  public final ItemInfoView itemName;

  @NonNull
  public final ItemInfoView itemSex;

  @NonNull
  public final LinearLayout llInfoSection;

  @NonNull
  public final CircleImageView profileAvatar;

  @NonNull
  public final TitleBarSubView titleBarSubView;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private FragmentProfileV9Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAccountPhoneNum, @NonNull ConstraintLayout clChangePassword,
      @NonNull FrameLayout flShadow3, @NonNull FrameLayout flShadowEnd,
      @NonNull FrameLayout flShadowLinear, @NonNull View icEditSection,
      @NonNull ItemInfoView itemBirthday, @NonNull ItemInfoView itemEmail,
      @NonNull ItemInfoView itemName, @NonNull ItemInfoView itemSex,
      @NonNull LinearLayout llInfoSection, @NonNull CircleImageView profileAvatar,
      @NonNull TitleBarSubView titleBarSubView, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.clAccountPhoneNum = clAccountPhoneNum;
    this.clChangePassword = clChangePassword;
    this.flShadow3 = flShadow3;
    this.flShadowEnd = flShadowEnd;
    this.flShadowLinear = flShadowLinear;
    this.icEditSection = icEditSection;
    this.itemBirthday = itemBirthday;
    this.itemEmail = itemEmail;
    this.itemName = itemName;
    this.itemSex = itemSex;
    this.llInfoSection = llInfoSection;
    this.profileAvatar = profileAvatar;
    this.titleBarSubView = titleBarSubView;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileV9Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_ attributes; use the three-argument
    // overload with a parent when those attributes matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileV9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching is wanted, so the tree is always complete before addView
    // runs and bind sees the same tree in both cases.
    View root = inflater.inflate(R.layout.fragment_profile_v9, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileV9Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. For example, if cl_change_password is absent, the
    // break leaves id equal to R.id.cl_change_password and the twelve later lookups are skipped.
    missingId: {
      id = R.id.cl_account_phone_num;
      // findChildViewById searches the descendants of rootView, not rootView itself. A view found
      // under the id but of another class fails with ClassCastException at this assignment rather
      // than a missing-view error.
      ConstraintLayout clAccountPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (clAccountPhoneNum == null) {
        break missingId;
      }

      id = R.id.cl_change_password;
      ConstraintLayout clChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (clChangePassword == null) {
        break missingId;
      }

      id = R.id.flShadow3;
      FrameLayout flShadow3 = ViewBindings.findChildViewById(rootView, id);
      if (flShadow3 == null) {
        break missingId;
      }

      id = R.id.flShadow_end;
      FrameLayout flShadowEnd = ViewBindings.findChildViewById(rootView, id);
      if (flShadowEnd == null) {
        break missingId;
      }

      id = R.id.flShadow_linear;
      FrameLayout flShadowLinear = ViewBindings.findChildViewById(rootView, id);
      if (flShadowLinear == null) {
        break missingId;
      }

      id = R.id.ic_edit_section;
      View icEditSection = ViewBindings.findChildViewById(rootView, id);
      if (icEditSection == null) {
        break missingId;
      }

      id = R.id.item_birthday;
      ItemInfoView itemBirthday = ViewBindings.findChildViewById(rootView, id);
      if (itemBirthday == null) {
        break missingId;
      }

      id = R.id.item_email;
      ItemInfoView itemEmail = ViewBindings.findChildViewById(rootView, id);
      if (itemEmail == null) {
        break missingId;
      }

      id = R.id.item_name;
      ItemInfoView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_sex;
      ItemInfoView itemSex = ViewBindings.findChildViewById(rootView, id);
      if (itemSex == null) {
        break missingId;
      }

      id = R.id.ll_info_section;
      LinearLayout llInfoSection = ViewBindings.findChildViewById(rootView, id);
      if (llInfoSection == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      CircleImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.titleBarSubView;
      TitleBarSubView titleBarSubView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarSubView == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; otherwise this cast throws after all fourteen
      // lookups have succeeded.
      return new FragmentProfileV9Binding((ConstraintLayout) rootView, clAccountPhoneNum,
          clChangePassword, flShadow3, flShadowEnd, flShadowLinear, icEditSection, itemBirthday,
          itemEmail, itemName, itemSex, llInfoSection, profileAvatar, titleBarSubView, tvPhone);
    }
    // getResourceName gives the full package:type/entry name of the id, so the message identifies
    // the view, and it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
