/*
 * Registers itself as an observer of its own lifecycle while attached, so ON_CREATE reaches
 * onCreated. The view comes from onCreateView and is then passed to the subclass's initView. The
 * result helpers register on the parent fragment manager and send each result for a key to
 * onFragmentResult, which subclasses may override.
 */
package dbx.weltavan.v9.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.car.listener.BackOnKeyListener
import dbx.weltavan.v9.mainpage.MainPageActivity
import dbx.weltavan.v9.payment.base.BaseV9Fragment

/**
 * Base for fragments that set the main page's bottom navigation at creation and run initView once
 * their view exists. As BaseActivity does, it inflates the layout that getContentViewLayout names;
 * a subclass that names none makes its view in its own onCreateView.
 */
abstract class BaseFragment : BaseV9Fragment(), LifecycleObserver {

    /**
     * Subclasses override this to choose the visibility passed to the main page's bottom
     * navigation; it is read only in onCreated, and other hosts ignore it.
     */
    protected open var bottomNavigationViewVisibility: Int = View.VISIBLE

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreated() {
        if (activity is MainPageActivity) {
            (activity as MainPageActivity).setBottomNavigationVisibility(
                bottomNavigationViewVisibility
            )
        }
        BackOnKeyListener(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Added here, before onCreate, so the observer is already registered when ON_CREATE is
        // dispatched.
        lifecycle.addObserver(this)
    }

    override fun onDetach() {
        super.onDetach()
        lifecycle.removeObserver(this)
    }

    /**
     * View Layout
     */
    protected open fun getContentViewLayout(): Int? = null

    /**
     * A non-null layout id is inflated without attaching to container; null defers to the
     * superclass.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        getContentViewLayout()?.let { inflater.inflate(it, container, false) }
            ?: super.onCreateView(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
    }

    protected abstract fun initView(view: View, savedInstanceState: Bundle?)

    fun setUpFragmentResultListener(initRequestKey: String) {
        // Bound to this fragment's lifecycle, so results are delivered only while it is at least
        // STARTED and the listener is removed on destroy.
        parentFragmentManager.setFragmentResultListener(
            initRequestKey,
            this
        ) { requestKey: String, result: Bundle ->
            onFragmentResult(
                requestKey,
                result
            )
        }
    }

    fun clearFragmentResultListener(initRequestKey: String) {
        // Clears any stored result for the key; the listener set by setUpFragmentResultListener
        // stays registered.
        parentFragmentManager.clearFragmentResult(initRequestKey)
    }

    open fun onFragmentResult(requestKey: String, result: Bundle) {
        LogTool.d("$requestKey,$result")
    }
}
