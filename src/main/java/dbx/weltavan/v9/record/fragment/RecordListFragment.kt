/*
 * Screen with two tabbed record pages, call-car and payment, shown in a ViewPager2 under a title
 * bar whose close button pops this fragment. The tab titles and the pages come from one ordered
 * map, so tab position i shows the string of key i above the fragment of value i.
 */
package dbx.weltavan.v9.record.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentRecordListBinding
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.record.adapter.RecordListFragmentAdapter
import dbx.weltavan.v9.record.fragment.callcar.CallCarRecordFragment
import dbx.weltavan.v9.record.fragment.pay.PayRecordFragment
import kotlin.jvm.JvmStatic

class RecordListFragment : BaseV9Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            RecordListFragment()
    }

    private lateinit var binding: FragmentRecordListBinding

    /**
     * linkedMapOf keeps insertion order, and that keeps keys and values aligned by index. Position
     * 1 therefore gets the payRecord title and PayRecordFragment.
     */
    private val fragmentMap = linkedMapOf<Int, Fragment>(
        Pair(R.string.history_btnTitle_callCar, CallCarRecordFragment.newInstance()),
        Pair(R.string.history_btnTitle_payRecord, PayRecordFragment.newInstance())
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_record_list, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleBar.setCloseListener {
            this.popBack()
        }

        binding.viewPager.adapter = RecordListFragmentAdapter(
            fragmentMap.values.toList(),
            this
        )

        // attach must run after the adapter is set, because the mediator builds its tabs from the
        // adapter's item count.
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            tab.text = getString(fragmentMap.keys.toList()[position])
        }.attach()

    }
}
