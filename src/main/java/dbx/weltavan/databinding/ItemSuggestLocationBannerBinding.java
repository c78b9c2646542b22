/*
 * Gives typed access to the views of the item_suggest_location_banner layout, whose root must be a
 * LinearLayout. inflate creates the view tree and passes it to bind, which searches rootView's
 * descendants for four required views in a fixed order. A binding is built only when all four are
 * found; otherwise the first missing one is reported by name through a NullPointerException.
 * llSuggestLocationView is a LinearLayout found inside the root, not the root itself, so the two
 * fields refer to different views.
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

public final class ItemSuggestLocationBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final LinearLayout llSuggestLocationView;

  @NonNull
  public final TextView textSuggestLocationContent;

  @NonNull
  public final TextView textSuggestLocationTitle;

  private ItemSuggestLocationBannerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTriangle, @NonNull LinearLayout llSuggestLocationView,
      @NonNull TextView textSuggestLocationContent, @NonNull TextView textSuggestLocationTitle) {
    this.rootView = rootView;
    this.ivTriangle = ivTriangle;
    this.llSuggestLocationView = llSuggestLocationView;
    this.textSuggestLocationContent = textSuggestLocationContent;
    this.textSuggestLocationTitle = textSuggestLocationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestLocationBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestLocationBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so parent's layout params apply; the manual
    // addView when attachToParent is true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_suggest_location_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestLocationBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a null result breaks out with id naming that view. For
    // example, if only text_suggest_location_title is absent, the first three lookups succeed and
    // the message names R.id.text_suggest_location_title.
    missingId: {
      id = R.id.iv_triangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, R.id.iv_triangle);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.ll_suggest_location_view;
      // Must be a LinearLayout descendant of the root; findChildViewById searches the children of
      // rootView.
      LinearLayout llSuggestLocationView = ViewBindings.findChildViewById(rootView, R.id.ll_suggest_location_view);
      if (llSuggestLocationView == null) {
        break missingId;
      }

      id = R.id.text_suggest_location_content;
      TextView textSuggestLocationContent = ViewBindings.findChildViewById(rootView, R.id.text_suggest_location_content);
      if (textSuggestLocationContent == null) {
        break missingId;
      }

      id = R.id.text_suggest_location_title;
      TextView textSuggestLocationTitle = ViewBindings.findChildViewById(rootView, R.id.text_suggest_location_title);
      if (textSuggestLocationTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ItemSuggestLocationBannerBinding((LinearLayout) rootView, ivTriangle,
          llSuggestLocationView, textSuggestLocationContent, textSuggestLocationTitle);
    }
    // Converts the failed id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
