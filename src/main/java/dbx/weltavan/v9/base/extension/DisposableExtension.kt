/*
 * Adds disposables to a composite that may be null or already disposed, and always returns the
 * composite the caller should keep.
 */
package dbx.weltavan.v9.base.extension

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Adds [d] to this composite and returns the composite to keep: a new one when there is none yet
 * or this one was disposed (a disposed composite would dispose [d] at once).
 */
infix fun CompositeDisposable?.addDisposable(d: Disposable): CompositeDisposable {
    // E.g. with a disposed composite, a new one takes d and is returned, so the caller must store
    // the result.
    val composite = if (this == null || isDisposed) CompositeDisposable() else this
    composite.add(d)
    return composite
}

@JvmName("addDisposableTo")
fun addDisposable(compositeDisposable: CompositeDisposable?, d: Disposable): CompositeDisposable =
    compositeDisposable.addDisposable(d)
