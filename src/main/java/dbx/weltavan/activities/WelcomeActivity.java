/*
 * Shows a swipeable, full-width guide of images, one page at a time, and closes itself when the
 * user skips or taps past the last page. onCreate reads an integer "id" from the launch extras,
 * picks a set of image resource ids for it, and hands that same list to the inner adapter, which
 * loads each page with Glide. A scroll listener and the Next button share one last-page test, so
 * the button text, the Skip button's visibility and the Next action stay in step.
 */
package dbx.weltavan.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import dbx.weltavan.R;
import dbx.weltavan.views.WelcomeIndicatorDecoration;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends AppCompatActivity {

    private RecyclerView mRvImagePager;
    private TextView tvNext;
    private TextView tvSkip;

    /**
     * Drawable resource ids for the pages; the adapter keeps this same list instance, so its
     * contents when pages are bound decide what is shown.
     */
    private List<Integer> imageViews = new ArrayList<>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        tvNext = findViewById(R.id.btn_next);
        tvSkip = findViewById(R.id.btn_skip);


        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 when the key is missing, so an absent extra and an explicit 0
        // both show the first image set.
        int id = 0;
        if (bundle != null)
            id = bundle.getInt("id");

        Log.i("msg","won test ==>id("+id+")");
        imageViews.clear();
        // An id with no case here (for example 8, 9, 10, a negative value or anything above 12)
        // adds nothing, so the list stays empty and the adapter reports zero pages; ids 11 and 12
        // reuse the map and scan sets without their first image.
        switch (id)
        {
            case 0:
                imageViews.add(R.mipmap.guide_main1);
                imageViews.add(R.mipmap.guide_main2);
                imageViews.add(R.mipmap.guide_main3);
                imageViews.add(R.mipmap.guide_main4);
                break;
            case 1:
                imageViews.add(R.mipmap.guide_quick1);
                imageViews.add(R.mipmap.guide_quick2);
                imageViews.add(R.mipmap.guide_quick3);
                imageViews.add(R.mipmap.guide_quick4);
                imageViews.add(R.mipmap.guide_quick5);
                break;
            case 2:
                imageViews.add(R.mipmap.guide_map1);
                imageViews.add(R.mipmap.guide_map2);
                imageViews.add(R.mipmap.guide_map3);
                imageViews.add(R.mipmap.guide_map4);
                break;
            case 3:
                imageViews.add(R.mipmap.guide_ex1);
                imageViews.add(R.mipmap.guide_ex2);
                imageViews.add(R.mipmap.guide_ex3);
                imageViews.add(R.mipmap.guide_ex4);
                break;
            case 4:
                imageViews.add(R.mipmap.guide_agent1);
                imageViews.add(R.mipmap.guide_agent2);
                imageViews.add(R.mipmap.guide_agent3);
                imageViews.add(R.mipmap.guide_agent4);
                break;
            case 5:
                imageViews.add(R.mipmap.guide_booking1);
                imageViews.add(R.mipmap.guide_booking2);
                imageViews.add(R.mipmap.guide_booking3);
                imageViews.add(R.mipmap.guide_booking4);
                imageViews.add(R.mipmap.guide_booking5);
                imageViews.add(R.mipmap.guide_booking6);
                imageViews.add(R.mipmap.guide_booking7);
                break;
            case 6:
                imageViews.add(R.mipmap.guide_way_scan1);
                imageViews.add(R.mipmap.guide_way_scan2);
                imageViews.add(R.mipmap.guide_way_scan3);
                break;
            case 7:
                imageViews.add(R.mipmap.guide_share1);
                imageViews.add(R.mipmap.guide_share2);
                break;
            case 12:
                imageViews.add(R.mipmap.guide_way_scan2);
                imageViews.add(R.mipmap.guide_way_scan3);
                break;
            case 11:
                imageViews.add(R.mipmap.guide_map2);
                imageViews.add(R.mipmap.guide_map3);
                break;
        }


        mRvImagePager = findViewById(R.id.rv_image_pager);

        // A horizontal linear list combined with PagerSnapHelper settles on exactly one whole
        // image after each fling, which is what makes the list act as a pager.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvImagePager.setLayoutManager(layoutManager);
        mRvImagePager.setAdapter(new WelcomeRVAdapter(this, imageViews));
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRvImagePager);
        mRvImagePager.addItemDecoration(new WelcomeIndicatorDecoration(this));
        mRvImagePager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Last-page test: with 4 images and index 3 shown, 1 visible child plus first
                // position 3 gives 4, which is at least 4. During a swipe from index 2 to 3, 2
                // children plus position 2 also gives 4, so the label switches before the swipe
                // settles.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                    tvNext.setText(getString(R.string.guide_finish));
                    tvSkip.setVisibility(View.GONE);
                } else {
                    tvNext.setText(getString(R.string.guide_next));
                    tvSkip.setVisibility(View.VISIBLE);
                }
            }
        });

        // Repeats the scroll listener's test on click. On the last page it closes the guide;
        // otherwise it jumps without animation to the page after the first visible one.
        tvNext.setOnClickListener(view -> {
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                launchHomeScreen();
            } else {
                int nextPosition = firstVisibleItemPosition + 1;
                layoutManager.scrollToPosition(nextPosition);
            }
        });

        tvSkip.setOnClickListener(view -> launchHomeScreen());
    }

    /**
     * Reached from Skip and from Next on the last page; clearing Glide's memory cache releases the
     * guide bitmaps before the activity finishes and returns to the previous screen.
     */
    private void launchHomeScreen() {
        Glide.get(this).clearMemory();
        finish();
    }

    /**
     * On API 21 and above, lets the window draw the system bar background and makes the status bar
     * transparent.
     */
    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Adapter that turns each resource id into one full page, created from the R.layout.view_guide
     * layout.
     */
    public class WelcomeRVAdapter extends RecyclerView.Adapter<WelcomeRVAdapter.ViewHolder> {
        private final Context mCtx;
        private LayoutInflater mInflater;
        private List<Integer> mImageList;

        public WelcomeRVAdapter(final Context mCtx, final List<Integer> mImageList) {
            this.mCtx = mCtx;
            this.mInflater = LayoutInflater.from(mCtx);
            this.mImageList = mImageList;
        }

        @Override
        public WelcomeRVAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            View view = mInflater.inflate(R.layout.view_guide, parent, false);
            return new WelcomeRVAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final WelcomeRVAdapter.ViewHolder holder, final int position) {
            Integer imageRes = mImageList.get(position);
            // RESOURCE keeps only the decoded, transformed result in the disk cache, not the
            // original data.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(mCtx).load(imageRes).apply(options).into(holder.imgPic);
        }

        @Override
        public int getItemCount() {
            // Treats a null list as empty so the RecyclerView shows no pages instead of failing.
            return mImageList != null ? mImageList.size() : 0;
        }

        /**
         * Looks up the ImageView once per inflated page so rebinding on recycle does not search
         * the view tree again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imgPic;
            View itemView;

            public ViewHolder(final View itemView) {
                super(itemView);
                this.itemView = itemView;
                this.imgPic = itemView.findViewById(R.id.guide_image);
            }

        }
    }

}
