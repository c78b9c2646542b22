/*
 * Holds typed references to the views of the activity_booking_page layout, whose root must be a
 * RelativeLayout. inflate inflates the layout, optionally adds it to a parent, and calls bind.
 * bind looks up seven child ids in alphabetical order of field name and passes them to the private
 * constructor. The first id that returns null is named in a NullPointerException, so every field
 * of a returned binding is set.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

/**
 * Instances come only from bind. Each field is final and set once in the private constructor.
 */
public final class ActivityBookingPageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bookingNoItem;

    @NonNull
    public final ImageView fragmentPageAdd;

    @NonNull
    public final ImageView fragmentPageBack;

    @NonNull
    public final ListView fragmentPageList;

    @NonNull
    public final TextView fragmentPageTitle;

    @NonNull
    public final ImageView imageView16;

    /**
     * Typed as the AndroidX Toolbar, not the platform android.widget.Toolbar. The element under
     * R.id.lost_toolbar must be that class, or the generic lookup in bind throws
     * ClassCastException.
     */
    @NonNull
    public final Toolbar lostToolbar;

    private ActivityBookingPageBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bookingNoItem,
            @NonNull ImageView fragmentPageAdd, @NonNull ImageView fragmentPageBack,
            @NonNull ListView fragmentPageList, @NonNull TextView fragmentPageTitle,
            @NonNull ImageView imageView16, @NonNull Toolbar lostToolbar) {
        this.rootView = rootView;
        this.bookingNoItem = bookingNoItem;
        this.fragmentPageAdd = fragmentPageAdd;
        this.fragmentPageBack = fragmentPageBack;
        this.fragmentPageList = fragmentPageList;
        this.fragmentPageTitle = fragmentPageTitle;
        this.imageView16 = imageView16;
        this.lostToolbar = lostToolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBookingPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBookingPageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is this layout's root, not the
        // parent. The parent still provides layout params, and the root is added by hand only when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_booking_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBookingPageBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. Example: if booking_no_item and fragment_page_add are
        // found but fragment_page_back is not, id is R.id.fragment_page_back when the nested ifs
        // are left, and that name goes into the exception.
        int id = R.id.booking_no_item;
        LinearLayout bookingNoItem = ViewBindings.findChildViewById(rootView, R.id.booking_no_item);
        if (bookingNoItem != null) {
            id = R.id.fragment_page_add;
            ImageView fragmentPageAdd = ViewBindings.findChildViewById(rootView, R.id.fragment_page_add);
            if (fragmentPageAdd != null) {
                id = R.id.fragment_page_back;
                ImageView fragmentPageBack = ViewBindings.findChildViewById(rootView, R.id.fragment_page_back);
                if (fragmentPageBack != null) {
                    id = R.id.fragment_page_list;
                    ListView fragmentPageList = ViewBindings.findChildViewById(rootView, R.id.fragment_page_list);
                    if (fragmentPageList != null) {
                        id = R.id.fragment_page_title;
                        TextView fragmentPageTitle = ViewBindings.findChildViewById(rootView, R.id.fragment_page_title);
                        if (fragmentPageTitle != null) {
                            id = R.id.imageView16;
                            ImageView imageView16 = ViewBindings.findChildViewById(rootView, R.id.imageView16);
                            if (imageView16 != null) {
                                id = R.id.lost_toolbar;
                                Toolbar lostToolbar = ViewBindings.findChildViewById(rootView, R.id.lost_toolbar);
                                if (lostToolbar != null) {
                                    // rootView is cast to RelativeLayout here, after all seven
                                    // lookups have succeeded. A root of another type throws
                                    // ClassCastException instead of the missing-view exception.
                                    return new ActivityBookingPageBinding((RelativeLayout) rootView, bookingNoItem, fragmentPageAdd, fragmentPageBack, fragmentPageList, fragmentPageTitle, imageView16, lostToolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into a readable resource name for the message. It
        // throws Resources.NotFoundException if the id is unknown to rootView's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
