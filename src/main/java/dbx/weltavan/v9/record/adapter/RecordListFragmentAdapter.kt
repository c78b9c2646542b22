/*
 * Feeds ViewPager2 the given fragments by position: the page count is the list size, and each page
 * returns the instance already held at that index.
 */
package dbx.weltavan.v9.record.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class RecordListFragmentAdapter(
    val fragments: List<Fragment>,
    val fragment: Fragment
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
