/*
 * Backs a ViewPager with exactly five pages, each a fresh copy of the same static layout with no
 * data bound, so every page looks alike. Pages are inflated when the pager asks for them and
 * removed when it drops them, and the page view itself serves as the key object that
 * isViewFromObject matches.
 */
package dbx.weltavan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import dbx.weltavan.R;

public class PhotoPagerAdapter extends PagerAdapter {
    private Context mCtx;
    private LayoutInflater mInflater;

    public PhotoPagerAdapter(Context context) {
        this.mCtx = context;
        mInflater = LayoutInflater.from(mCtx);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflating with a null parent ignores the layout_ attributes on the layout's root, so the
        // pager applies its own layout params when the view is added.
        View view = mInflater.inflate(R.layout.item_photo_pager_info, null);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count is fixed and does not depend on any data.
        return 5;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works because instantiateItem returns the page view itself as its key.
        return view == object;
    }
}
