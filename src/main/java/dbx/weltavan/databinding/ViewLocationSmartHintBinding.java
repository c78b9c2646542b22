/*
 * Binds the view_location_smart_hint layout to typed fields. inflate loads the layout and passes
 * its root to bind, which looks up six required children by ID and hands them, with the root, to
 * the private constructor. The root must be a LinearLayout. It serves both as getRoot and as
 * llSmartHintLayout, so those two refer to the same view. If any required child is absent, bind
 * throws instead of returning a partly filled binding.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewLocationSmartHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSmartHintEndIcon;

  @NonNull
  public final ImageView ivSmartHintIcon;

  @NonNull
  public final LinearLayout llSmartHintEndLayout;

  /**
   * Not looked up by ID: bind assigns the root view here, so padding, visibility or listeners set
   * through this field apply to the root itself.
   */
  @NonNull
  public final LinearLayout llSmartHintLayout;

  @NonNull
  public final TextView tvSmartHint;

  @NonNull
  public final TextView tvSmartHintEnd;

  @NonNull
  public final TextView tvSmartHintTitle;

  private ViewLocationSmartHintBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSmartHintEndIcon, @NonNull ImageView ivSmartHintIcon,
      @NonNull LinearLayout llSmartHintEndLayout, @NonNull LinearLayout llSmartHintLayout,
      @NonNull TextView tvSmartHint, @NonNull TextView tvSmartHintEnd,
      @NonNull TextView tvSmartHintTitle) {
    this.rootView = rootView;
    this.ivSmartHintEndIcon = ivSmartHintEndIcon;
    this.ivSmartHintIcon = ivSmartHintIcon;
    this.llSmartHintEndLayout = llSmartHintEndLayout;
    this.llSmartHintLayout = llSmartHintLayout;
    this.tvSmartHint = tvSmartHint;
    this.tvSmartHintEnd = tvSmartHintEnd;
    this.tvSmartHintTitle = tvSmartHintTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLocationSmartHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLocationSmartHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and is done by addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_location_smart_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLocationSmartHintBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before checking it. A null result breaks out of this block
    // to the throw below, so the message names the first missing view in this order. For example,
    // if both iv_smart_hint_icon and tv_smart_hint are absent, only iv_smart_hint_icon is
    // reported.
    missingId: {
      id = R.id.iv_smart_hint_end_icon;
      ImageView ivSmartHintEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSmartHintEndIcon == null) {
        break missingId;
      }

      id = R.id.iv_smart_hint_icon;
      ImageView ivSmartHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSmartHintIcon == null) {
        break missingId;
      }

      id = R.id.ll_smart_hint_end_layout;
      LinearLayout llSmartHintEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSmartHintEndLayout == null) {
        break missingId;
      }

      // This cast throws ClassCastException if bind is given a root that is not a LinearLayout,
      // before the remaining three IDs are checked.
      LinearLayout llSmartHintLayout = (LinearLayout) rootView;

      id = R.id.tv_smart_hint;
      TextView tvSmartHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartHint == null) {
        break missingId;
      }

      id = R.id.tv_smart_hint_end;
      TextView tvSmartHintEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartHintEnd == null) {
        break missingId;
      }

      id = R.id.tv_smart_hint_title;
      TextView tvSmartHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartHintTitle == null) {
        break missingId;
      }

      return new ViewLocationSmartHintBinding((LinearLayout) rootView, ivSmartHintEndIcon,
          ivSmartHintIcon, llSmartHintEndLayout, llSmartHintLayout, tvSmartHint, tvSmartHintEnd,
          tvSmartHintTitle);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName turns that
    // numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
