/*
 * Maps activity_business_signing_transaction_v9 onto a FrameLayout root and its
 * FragmentContainerView businessTransactionFragment. inflate only produces the view tree, and bind
 * does all the checking. Code that already holds the inflated tree can therefore call bind
 * directly and get the same result.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dbx.weltavan.R;

/**
 * Holds the views of activity_business_signing_transaction_v9. Every field is non-null because bind throws before the constructor
 * runs if any view is missing.
 */
public final class ActivityBusinessSigningTransactionV9Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView businessTransactionFragment;

  private ActivityBusinessSigningTransactionV9Binding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView businessTransactionFragment) {
    this.rootView = rootView;
    this.businessTransactionFragment = businessTransactionFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessSigningTransactionV9Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessSigningTransactionV9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_business_signing_transaction_v9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessSigningTransactionV9Binding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, the exception names the first
    // missing view.
    missingId: {
      id = R.id.businessTransactionFragment;
      // If this child is missing, id already holds R.id.businessTransactionFragment when the block
      // breaks, so the thrown message names it.
      FragmentContainerView businessTransactionFragment = ViewBindings.findChildViewById(rootView, id);
      if (businessTransactionFragment == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast to FrameLayout, so another root
      // type throws ClassCastException.
      return new ActivityBusinessSigningTransactionV9Binding((FrameLayout) rootView, businessTransactionFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
