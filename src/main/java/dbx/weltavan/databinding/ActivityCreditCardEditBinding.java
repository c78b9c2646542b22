/*
 * Binds the activity_credit_card_edit layout to three typed child views under a RelativeLayout
 * root. inflate builds the tree and passes its root to bind. bind looks up each view by id in
 * field order and either returns a filled instance or throws a NullPointerException naming the
 * first missing id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivityCreditCardEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView creditBack;

  @NonNull
  public final RecyclerView creditEditCardList;

  /**
   * An AndroidX Toolbar. bind assigns the lookup result to this type, so a different view class
   * under credit_toolbar throws a ClassCastException.
   */
  @NonNull
  public final Toolbar creditToolbar;

  private ActivityCreditCardEditBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView creditBack, @NonNull RecyclerView creditEditCardList,
      @NonNull Toolbar creditToolbar) {
    this.rootView = rootView;
    this.creditBack = creditBack;
    this.creditEditCardList = creditEditCardList;
    this.creditToolbar = creditToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditCardEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditCardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind needs. A non-null
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_credit_card_edit, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditCardEditBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // A null lookup breaks to the throw below. The return runs only if all three views are found.
    missingId: {
      id = R.id.credit_back;
      ImageView creditBack = ViewBindings.findChildViewById(rootView, id);
      if (creditBack == null) {
        break missingId;
      }

      id = R.id.credit_edit_card_list;
      RecyclerView creditEditCardList = ViewBindings.findChildViewById(rootView, id);
      if (creditEditCardList == null) {
        break missingId;
      }

      id = R.id.credit_toolbar;
      Toolbar creditToolbar = ViewBindings.findChildViewById(rootView, id);
      if (creditToolbar == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout for this cast to succeed.
      return new ActivityCreditCardEditBinding((RelativeLayout) rootView, creditBack,
          creditEditCardList, creditToolbar);
    }
    // If credit_back and credit_edit_card_list are found but credit_toolbar is not, id is
    // R.id.credit_toolbar here, and its resource name is used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
