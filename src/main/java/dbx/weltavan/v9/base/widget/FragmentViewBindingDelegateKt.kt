/*
 * Provides viewBinding helpers: for a Fragment it builds a FragmentViewBindingDelegate from the
 * fragment and a factory, and for an activity it inflates the binding lazily on first access.
 */
@file:JvmName("FragmentViewBindingDelegateKt")

package dbx.weltavan.v9.base.widget

import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

fun <T : ViewBinding> Fragment.viewBinding(
    viewBindingFactory: (View) -> T,
): FragmentViewBindingDelegate<T> {
    return FragmentViewBindingDelegate(this, viewBindingFactory)
}

/**
 * @param bindingInflater 綁定[AppCompatActivity.getLayoutInflater]的inflate方法
 */
inline fun <T : ViewBinding> AppCompatActivity.viewBinding(crossinline bindingInflater: (LayoutInflater) -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) {
        bindingInflater.invoke(layoutInflater)
    }
