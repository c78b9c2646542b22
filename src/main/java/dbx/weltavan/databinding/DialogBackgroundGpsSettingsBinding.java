/*
 * Provides typed references into the dialog_background_gps_settings layout: a RelativeLayout root
 * with an ImageView, a CheckBox, a Toolbar and two TextViews. Both inflate overloads inflate the
 * layout and pass its root to bind, which requires all five children to exist and otherwise
 * reports the first missing one by resource name in a NullPointerException.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class DialogBackgroundGpsSettingsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBack;

    /**
     * Typed as CheckBox, so whatever view carries switch_func_trigger must be a CheckBox or
     * subclass, or the assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final CheckBox switchFuncTrigger;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvFuncDescription;

    @NonNull
    public final TextView tvToolbarTitle;

    private DialogBackgroundGpsSettingsBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivBack, @NonNull CheckBox switchFuncTrigger,
            @NonNull Toolbar toolbar, @NonNull TextView tvFuncDescription,
            @NonNull TextView tvToolbarTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.switchFuncTrigger = switchFuncTrigger;
        this.toolbar = toolbar;
        this.tvFuncDescription = tvFuncDescription;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent; the returned root is not attached to any hierarchy.
     */
    @NonNull
    public static DialogBackgroundGpsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBackgroundGpsSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view the layout root; attachment,
        // when requested, is a separate addView on parent, which then must not be null.
        View root = inflater.inflate(R.layout.dialog_background_gps_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBackgroundGpsSettingsBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is iv_back, switch_func_trigger, toolbar, tv_func_description,
        // tv_toolbar_title; the first null breaks out and the later IDs are not checked.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.switch_func_trigger;
            CheckBox switchFuncTrigger = ViewBindings.findChildViewById(rootView, id);
            if (switchFuncTrigger == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_func_description;
            TextView tvFuncDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvFuncDescription == null) {
                break missingId;
            }

            id = R.id.tv_toolbar_title;
            TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarTitle == null) {
                break missingId;
            }

            // rootView is cast only here, after every child has been found, so a root of the wrong
            // type is detected only once all five children exist.
            return new DialogBackgroundGpsSettingsBinding((RelativeLayout) rootView, ivBack,
                    switchFuncTrigger, toolbar, tvFuncDescription, tvToolbarTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
