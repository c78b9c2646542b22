/*
 * Binds the activity_privacy_v9 layout, a ConstraintLayout root holding one FragmentContainerView.
 * The inflate overloads inflate the layout unattached and pass the root to bind, which looks up
 * that container by id. bind returns a binding whose only field is non-null, or throws, naming the
 * id when the container is absent.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivityPrivacyV9Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView privacyV9Fragment;

    private ActivityPrivacyV9Binding(@NonNull ConstraintLayout rootView,
                                     @NonNull FragmentContainerView privacyV9Fragment) {
        this.rootView = rootView;
        this.privacyV9Fragment = privacyV9Fragment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivacyV9Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only with attachToParent false. The view is inflated unattached and
     * then added, so bind gets the layout root rather than parent.
     */
    @NonNull
    public static ActivityPrivacyV9Binding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_privacy_v9, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivacyV9Binding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, any break means privacyV9Fragment was not found, and id still
        // holds its id for the message.
        missingId: {
            id = R.id.privacyV9Fragment;
            FragmentContainerView privacyV9Fragment = ViewBindings.findChildViewById(rootView, id);
            if (privacyV9Fragment == null) {
                break missingId;
            }

            // The root is cast, not looked up, so it must be a ConstraintLayout or this throws
            // ClassCastException.
            return new ActivityPrivacyV9Binding((ConstraintLayout) rootView, privacyV9Fragment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
