/*
 * Runs a swipeable welcome guide that shows one full-screen image per page, with a row of dots
 * marking the current page. onCreate picks the image list from the "id" extra, builds the first
 * dots, and attaches MyViewPagerAdapter and a page listener that redraws the dots on every page
 * change. The Next button and a tap on the pager both step forward one page; on the last page
 * either of them calls launchHomeScreen, which sets RESULT_OK and finishes. The Skip button
 * finishes at once. imageViews is the single source of the page count, and the adapter, the dots
 * and the step logic all read it.
 */
package dbx.weltavan.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import dbx.weltavan.R;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.util.StringUtil;

public class OpenActivity extends AppCompatActivity {
    /**
     * Each page is inflated from layouts[0] and filled with the matching image from imageViews.
     */
    private ViewPager viewPager;
    private MyViewPagerAdapter myViewPagerAdapter;
    private LinearLayout dotsLayout;
    private int[] layouts;
    private Button btnSkip, btnNext;
    private TextView[] dots;
    /**
     * Drawable resource ids, one per page; its length is the page count used by the adapter, the
     * dots and the last-page checks.
     */
    private int[] imageViews;

    private String screeName;

    /**
     * ViewPager page change listener
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {

            // Rebuilds every dot, so the highlight always follows the selected page.
            addBottomDots(position);

            // hide the dots on the last page
            if (position == imageViews.length - 1) {
                dotsLayout.setVisibility(View.GONE);
            } else {
                dotsLayout.setVisibility(View.VISIBLE);
            }
            setCurrent(position);
        }


        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Teach_First.toString());

        // Lets the layout draw behind the status bar, so the guide images fill the whole screen.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        setContentView(R.layout.activity_open_welcome);

        viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);
        btnSkip = findViewById(R.id.btn_skip);
        btnNext = findViewById(R.id.btn_next);

        // layouts of all welcome sliders
        layouts = new int[]{
                R.layout.view_guide
        };

        int idx = 0;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The id defaults to 0 when there are no extras, and that value selects the six-image
            // guide.
            idx = extras.getInt("id");
        }

        Log.i("msg", "sam test ==>id(" + idx + ")");

        if (idx == 0) {
            imageViews = new int[]{
                    R.mipmap.open_01,
                    R.mipmap.open_02,
                    R.mipmap.open_03,
                    R.mipmap.open_04,
                    R.mipmap.open_05,
                    R.mipmap.open_06
            };
        }

        setCurrent(0);

        addBottomDots(0);

        changeStatusBarColor();

        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);

        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchHomeScreen();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checking for last page
                // if last page home screen will be launched
                int current = getItem(+1);
                Log.i("msg", "sam test ==> current(" + current + ")");
                if (current < imageViews.length) {
                    // move to next screen
                    viewPager.setCurrentItem(current);
                } else {
                    launchHomeScreen();
                }
            }
        });

        viewPager.setOnTouchListener(new View.OnTouchListener() {
            // Horizontal distance in pixels between finger down and finger up that still counts as
            // a tap rather than a swipe.
            float oldX = 0, newX = 0, sens = 5;  // max movement still counted as a tap

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        oldX = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        newX = event.getX();

                        // For example, a finger that goes down at x=100 and up at x=103 moves 3,
                        // which is below 5, so the touch counts as a tap and advances the guide.
                        if (Math.abs(oldX - newX) < sens) {
                            // a tap moves to the next page
                            int current = getItem(+1);
                            Log.i("msg", "sam test ==> current(" + current + ")");
                            if (current < imageViews.length) {
                                // move to next screen
                                viewPager.setCurrentItem(current);
                            } else {
                                launchHomeScreen();
                            }
                            // Returning true consumes the tap's up event. Longer moves fall
                            // through and return false, so the ViewPager still handles the swipe.
                            return true;
                        }
                        oldX = 0;
                        newX = 0;
                        break;
                }
                return false;
            }
        });

    }

    private void addBottomDots(int currentPage) {
        // Makes one dot for each image and throws away the old dots before adding the new ones.
        dots = new TextView[imageViews.length];

        // Both colour arrays are indexed by page number, so each one needs at least as many
        // entries as there are images.
        int[] colorsActive = getResources().getIntArray(R.array.array_opne_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            dots[i].setText(getString(R.string.open_guide_symbol));
            dots[i].setTextSize(30);
            // Every dot starts in the inactive colour for this page, and after the loop the
            // current page's dot is recoloured with the active colour.
            dots[i].setTextColor(colorsInactive[currentPage]);
            dots[i].setPadding(0, 0, 0, 0);
            dots[i].setGravity(Gravity.CENTER);
            dotsLayout.addView(dots[i]);
        }

        dotsLayout.setGravity(Gravity.CENTER);

        // The length check skips the highlight when there are no images, since dots[currentPage]
        // would then be out of range.
        if (dots.length > 0) {
            dots[currentPage].setTextColor(colorsActive[currentPage]);
        }
    }

    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    private void launchHomeScreen() {
        // Clears Glide's memory cache of guide images before returning RESULT_OK to the caller.
        Glide.get(this).clearMemory();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Making notification bar transparent
     */
    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * View pager adapter
     */

    public class MyViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page inflates the same layout, and only the image loaded into guide_image
            // differs.
            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(layouts[0], container, false);

            ImageView ivGuide = view.findViewById(R.id.guide_image);
            int imageResId = imageViews[position];

            // The image is centre-cropped to fill the page and is not written to Glide's disk
            // cache.
            RequestOptions options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(OpenActivity.this)
                    .load(imageResId)
                    .apply(options)
                    .into(ivGuide);

            // The pager requires the new view to be added to the container here; the returned view
            // is also the key object for the page.
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return imageViews.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Works because instantiateItem returns the page view itself as its key.
            return view == obj;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }

    private void setCurrent(int current) {
        if (screeName != "") {
            String.format("%s_%d", screeName, current);
        }
    }

}
