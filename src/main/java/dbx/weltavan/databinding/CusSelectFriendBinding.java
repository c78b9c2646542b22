/*
 * Holds typed references to the views of the cus_select_friend layout, whose root is a
 * RelativeLayout. Callers either inflate the layout through one of the two inflate methods, both
 * of which end in bind, or pass an already inflated view straight to bind. bind resolves thirteen
 * child views by ID, and only when every one is found does it build the object through the private
 * constructor, so each public field refers to a view inside getRoot(). A missing view stops
 * construction with a NullPointerException naming its resource ID.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.views.CusRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CusSelectFriendBinding implements ViewBinding {
    /**
     * Exposed only through getRoot(); bind fills it by casting the view it receives to
     * RelativeLayout, so a root of another type fails there with a ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Like every public field below, assigned once and non-null, since bind constructs the object
     * only after each lookup has succeeded.
     */
    @NonNull
    public final CusRecyclerView cusGallery;

    @NonNull
    public final CircleImageView img;

    @NonNull
    public final CircleImageView imgAdd;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final CircleImageView selectFriend;

    @NonNull
    public final CircleImageView selectFriend1;

    @NonNull
    public final CircleImageView selectFriend2;

    @NonNull
    public final TextView selectFriendName;

    @NonNull
    public final TextView selectFriendName1;

    @NonNull
    public final TextView selectFriendName2;

    @NonNull
    public final RelativeLayout swipView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView2;

    private CusSelectFriendBinding(@NonNull RelativeLayout rootView, @NonNull CusRecyclerView cusGallery,
            @NonNull CircleImageView img, @NonNull CircleImageView imgAdd,
            @NonNull RelativeLayout relativeLayout, @NonNull CircleImageView selectFriend,
            @NonNull CircleImageView selectFriend1, @NonNull CircleImageView selectFriend2,
            @NonNull TextView selectFriendName, @NonNull TextView selectFriendName1,
            @NonNull TextView selectFriendName2, @NonNull RelativeLayout swipView,
            @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = rootView;
        this.cusGallery = cusGallery;
        this.img = img;
        this.imgAdd = imgAdd;
        this.relativeLayout = relativeLayout;
        this.selectFriend = selectFriend;
        this.selectFriend1 = selectFriend1;
        this.selectFriend2 = selectFriend2;
        this.selectFriendName = selectFriendName;
        this.selectFriendName1 = selectFriendName1;
        this.selectFriendName2 = selectFriendName2;
        this.swipView = swipView;
        this.textView = textView;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root is returned detached, and the caller must
     * add it to a hierarchy.
     */
    @NonNull
    public static CusSelectFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CusSelectFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root itself rather than parent;
        // parent still supplies layout parameters, and attaching is a separate step below.
        View root = inflater.inflate(R.layout.cus_select_friend, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CusSelectFriendBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so after a break it holds the ID that was not found.
        int id;
        missingId: {
            // Lookups run in a fixed order and stop at the first null: if selectFriend1 is absent,
            // id holds R.id.selectFriend1 at the break, selectFriend2 through textView2 are never
            // checked, and the error names selectFriend1 even if later views are also missing.
            id = R.id.cus_gallery;
            CusRecyclerView cusGallery = ViewBindings.findChildViewById(rootView, id);
            if (cusGallery == null) {
                break missingId;
            }

            id = R.id.img;
            CircleImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.imgAdd;
            CircleImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
            if (imgAdd == null) {
                break missingId;
            }

            id = R.id.relativeLayout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.selectFriend;
            CircleImageView selectFriend = ViewBindings.findChildViewById(rootView, id);
            if (selectFriend == null) {
                break missingId;
            }

            id = R.id.selectFriend1;
            CircleImageView selectFriend1 = ViewBindings.findChildViewById(rootView, id);
            if (selectFriend1 == null) {
                break missingId;
            }

            id = R.id.selectFriend2;
            CircleImageView selectFriend2 = ViewBindings.findChildViewById(rootView, id);
            if (selectFriend2 == null) {
                break missingId;
            }

            id = R.id.selectFriendName;
            TextView selectFriendName = ViewBindings.findChildViewById(rootView, id);
            if (selectFriendName == null) {
                break missingId;
            }

            id = R.id.selectFriendName1;
            TextView selectFriendName1 = ViewBindings.findChildViewById(rootView, id);
            if (selectFriendName1 == null) {
                break missingId;
            }

            id = R.id.selectFriendName2;
            TextView selectFriendName2 = ViewBindings.findChildViewById(rootView, id);
            if (selectFriendName2 == null) {
                break missingId;
            }

            id = R.id.swipView;
            RelativeLayout swipView = ViewBindings.findChildViewById(rootView, id);
            if (swipView == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups found a view; the end of the block is
            // reachable only through a break.
            return new CusSelectFriendBinding((RelativeLayout) rootView, cusGallery, img, imgAdd,
                    relativeLayout, selectFriend, selectFriend1, selectFriend2, selectFriendName,
                    selectFriendName1, selectFriendName2, swipView, textView, textView2);
        }
        // Converts the numeric ID into its resource name through the view's Resources so the
        // message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull contract of bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
