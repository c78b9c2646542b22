/*
 * Empty fragment that inflates its binding directly, bypassing getContentViewLayout, and passes
 * false to setSaveInstanceState once its view exists.
 */
package dbx.weltavan.v9.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dbx.weltavan.databinding.FragmentBlankBinding

class BlankFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBlankBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBlankBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        setSaveInstanceState(false)
    }

    companion object {
        @JvmStatic
        fun newInstance(): BlankFragment = BlankFragment()
    }
}
