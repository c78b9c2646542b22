/*
 * Supplies fragment pages with tab titles that are either passed in or read from the call_car_tab
 * string array. The page count follows the fragment list, and every page reports POSITION_NONE, so
 * notifyDataSetChanged rebuilds all pages.
 */
package dbx.weltavan.adapters;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import dbx.weltavan.R;

import java.util.List;

public class AddressPageAdapter extends FragmentStatePagerAdapter {

    private String[] pageTitle;
    private List<Fragment> fragmentList;

    public AddressPageAdapter(Activity ctx, FragmentManager fm, String[] pageTitle, List<Fragment> fragmentList) {
        super(fm);

        this.pageTitle = pageTitle;
        this.fragmentList = fragmentList;
    }
    public AddressPageAdapter(Activity ctx, FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        // Titles come from call_car_tab, whose length must cover every fragment position.
        this.pageTitle = ctx.getResources().getStringArray(R.array.call_car_tab);
        this.fragmentList = fragmentList;
    }

    public AddressPageAdapter(FragmentManager fm, String[] pageTitle, List<Fragment> fragmentList) {
        super(fm);
        this.pageTitle = pageTitle;
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment frag = null;
        // A null list or an out-of-range position returns null instead of throwing.
        if (fragmentList != null && fragmentList.size() > position) {
            frag = fragmentList.get(position);
        }
        return frag;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed directly, so the array needs at least getCount() entries or this
        // throws.
        return pageTitle[position];
    }

    @Override
    public int getCount() {
        if (fragmentList != null) {
            return fragmentList.size();
        }
        return 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every existing page as removed on
        // notifyDataSetChanged, so all fragments are re-fetched from fragmentList.
        return POSITION_NONE;
    }
}
