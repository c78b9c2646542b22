/*
 * Binds the view_notification_card_real_time_info_layout layout. Its LinearLayout root holds a
 * header with a close icon and titles, content and button texts, and an image area with a
 * RecyclerView, a WrapContentHeightViewPager and a CircleIndicator. inflate loads the layout and
 * hands the root to bind, which requires all ten children and throws on the first missing one.
 * Both image containers are required, so the layout must contain each even if only one is shown.
 * This class does not link the indicator to either pager; it only locates the views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.views.WrapContentHeightViewPager;

import me.relex.circleindicator.CircleIndicator;

public final class ViewNotificationCardRealTimeInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Checked first, so if a layout lacks several views including ci_image_content_indicator, that
   * is the ID reported.
   */
  @NonNull
  public final CircleIndicator ciImageContentIndicator;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlHeaderLayout;

  @NonNull
  public final RecyclerView rvImagePager;

  @NonNull
  public final TextView tvActionBtn;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentMainTitle;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvMoreBtn;

  /**
   * A project view type. findChildViewById returns it through its generic return type, so a view
   * with this ID but another class fails with ClassCastException at the assignment in bind rather
   * than with the missing-view message.
   */
  @NonNull
  public final WrapContentHeightViewPager vpImagePager;

  /**
   * Private; its arguments arrive from bind already checked and in the same order as the fields.
   */
  private ViewNotificationCardRealTimeInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleIndicator ciImageContentIndicator, @NonNull ImageView ivClose,
      @NonNull RelativeLayout rlHeaderLayout, @NonNull RecyclerView rvImagePager,
      @NonNull TextView tvActionBtn, @NonNull TextView tvContent,
      @NonNull TextView tvContentMainTitle, @NonNull TextView tvMainTitle,
      @NonNull TextView tvMoreBtn, @NonNull WrapContentHeightViewPager vpImagePager) {
    this.rootView = rootView;
    this.ciImageContentIndicator = ciImageContentIndicator;
    this.ivClose = ivClose;
    this.rlHeaderLayout = rlHeaderLayout;
    this.rvImagePager = rvImagePager;
    this.tvActionBtn = tvActionBtn;
    this.tvContent = tvContent;
    this.tvContentMainTitle = tvContentMainTitle;
    this.tvMainTitle = tvMainTitle;
    this.tvMoreBtn = tvMoreBtn;
    this.vpImagePager = vpImagePager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationCardRealTimeInfoLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotificationCardRealTimeInfoLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and addView then attaches the root. With attachToParent
    // true and a null parent, that call throws NullPointerException.
    View root = inflater.inflate(R.layout.view_notification_card_real_time_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationCardRealTimeInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups, each setting id first so the break below carries it. For example, if only
    // tv_more_btn is absent, eight lookups succeed and the ninth breaks out.
    missingId: {
      id = R.id.ci_image_content_indicator;
      CircleIndicator ciImageContentIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ciImageContentIndicator == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_header_layout;
      RelativeLayout rlHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderLayout == null) {
        break missingId;
      }

      // Required alongside vpImagePager: bind fails unless the layout has both.
      id = R.id.rv_image_pager;
      RecyclerView rvImagePager = ViewBindings.findChildViewById(rootView, id);
      if (rvImagePager == null) {
        break missingId;
      }

      id = R.id.tv_action_btn;
      TextView tvActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvActionBtn == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_main_title;
      TextView tvContentMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_more_btn;
      TextView tvMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreBtn == null) {
        break missingId;
      }

      id = R.id.vp_image_pager;
      WrapContentHeightViewPager vpImagePager = ViewBindings.findChildViewById(rootView, id);
      if (vpImagePager == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only after all ten children have been
      // found.
      return new ViewNotificationCardRealTimeInfoLayoutBinding((LinearLayout) rootView,
          ciImageContentIndicator, ivClose, rlHeaderLayout, rvImagePager, tvActionBtn, tvContent,
          tvContentMainTitle, tvMainTitle, tvMoreBtn, vpImagePager);
    }
    // The thrown NullPointerException carries the full resource name of the missing ID rather than
    // its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
