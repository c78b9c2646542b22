/*
 * Binds the item_suggested_pickup_banner layout, a LinearLayout root with one required text view.
 * inflate builds the tree and bind finds the text view by id, failing with a NullPointerException
 * that names the id when it is absent.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemSuggestedPickupBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textSuggestLocationContent;

  private ItemSuggestedPickupBannerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textSuggestLocationContent) {
    this.rootView = rootView;
    this.textSuggestLocationContent = textSuggestLocationContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestedPickupBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestedPickupBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but unattached so parent's layout params apply; attachToParent true
    // then adds the root by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_suggested_pickup_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestedPickupBannerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit path: a missing text view breaks out with id still set
    // to R.id.text_suggest_location_content.
    missingId: {
      id = R.id.text_suggest_location_content;
      TextView textSuggestLocationContent = ViewBindings.findChildViewById(rootView, R.id.text_suggest_location_content);
      if (textSuggestLocationContent == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a LinearLayout.
      return new ItemSuggestedPickupBannerBinding((LinearLayout) rootView,
          textSuggestLocationContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
