/*
 * Binds the fragment_house_order layout, which holds a progress bar, a RecyclerView and a
 * TitleBarSubView under a ConstraintLayout root. inflate creates the view tree and passes it to
 * bind. bind checks the three ids in order and either builds the binding or throws a
 * NullPointerException naming the first one absent.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

public final class FragmentHouseOrderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rvOrderList;

    @NonNull
    public final TitleBarSubView titleBar;

    /**
     * Private: only bind calls it, after all three lookups have succeeded.
     */
    private FragmentHouseOrderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView rvOrderList,
            @NonNull TitleBarSubView titleBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.rvOrderList = rvOrderList;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHouseOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHouseOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, so the inflater returns the layout root; with
        // attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_house_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * There are no included layouts here, so every field is a direct view and no sub-binding can
     * throw.
     */
    @NonNull
    public static FragmentHouseOrderBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error below.
        int id;
        missingId: {
            // id is set before each lookup. For example, if rv_order_list is missing, the error
            // names it and titleBar is never looked up.
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rv_order_list;
            RecyclerView rvOrderList = ViewBindings.findChildViewById(rootView, id);
            if (rvOrderList == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBarSubView titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new FragmentHouseOrderBinding((ConstraintLayout) rootView, progressBar,
                    rvOrderList, titleBar);
        }
        // Reached only by a break; resolves the kept id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
