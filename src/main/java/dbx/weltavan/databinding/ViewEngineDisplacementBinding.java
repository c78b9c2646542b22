/*
 * Wraps the view_engine_displacement layout, whose LinearLayout root holds a TextView and an
 * AppCompatSpinner. The inflate overloads build the tree and pass it to bind, which looks up both
 * children in order and throws if either is missing, so a returned binding always has both fields
 * set.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewEngineDisplacementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView labelForEngineDisplacement;

    /**
     * Typed as AppCompatSpinner, so bind fails with ClassCastException if the spinner_for_cc id
     * sits on a view of another class.
     */
    @NonNull
    public final AppCompatSpinner spinnerForCc;

    private ViewEngineDisplacementBinding(@NonNull LinearLayout rootView,
            @NonNull TextView labelForEngineDisplacement, @NonNull AppCompatSpinner spinnerForCc) {
        this.rootView = rootView;
        this.labelForEngineDisplacement = labelForEngineDisplacement;
        this.spinnerForCc = spinnerForCc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEngineDisplacementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEngineDisplacementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching happens through addView,
        // which throws NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.view_engine_displacement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEngineDisplacementBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            id = R.id.label_for_engine_displacement;
            TextView labelForEngineDisplacement = ViewBindings.findChildViewById(rootView, id);
            if (labelForEngineDisplacement == null) {
                break missingId;
            }

            // Checked only after the label was found; if this spinner is absent, id is left at
            // spinner_for_cc and the exception names it.
            id = R.id.spinner_for_cc;
            AppCompatSpinner spinnerForCc = ViewBindings.findChildViewById(rootView, id);
            if (spinnerForCc == null) {
                break missingId;
            }

            // The cast requires the root given to bind to be a LinearLayout.
            return new ViewEngineDisplacementBinding((LinearLayout) rootView,
                    labelForEngineDisplacement, spinnerForCc);
        }
        // Only a failed lookup reaches this line, so the resource name is that of the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
