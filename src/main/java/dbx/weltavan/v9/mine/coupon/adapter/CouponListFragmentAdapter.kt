/*
 * Supplies ViewPager2 with exactly two CouponListFragment pages. Each page receives its index as a
 * "position" argument, and every page's usable and unusable counts are sent to one shared
 * listener.
 */
package dbx.weltavan.v9.mine.coupon.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import dbx.weltavan.v9.mine.coupon.list.CouponListFragment

class CouponListFragmentAdapter(
    fragment: Fragment,
    private val listener: CouponListOnClickListener
) :
    FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = CouponListFragment()

        val bundle = Bundle()
        // The page index is the only argument a page receives, so whatever differs between pages 0
        // and 1 depends on it.
        bundle.putInt("position", position)
        fragment.arguments = bundle
        // Counts from either page arrive through the same callback, without saying which page sent
        // them.
        fragment.setCountListener { usableCount, unUsableCount ->
            listener.onCount(
                usableCount,
                unUsableCount
            )
        }
        return fragment
    }

    interface CouponListOnClickListener {
        fun onCount(usableCount: Int, unUsableCount: Int)
    }
}
