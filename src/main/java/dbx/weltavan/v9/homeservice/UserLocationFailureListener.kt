/*
 * When the location task fails, resumes the waiting coroutine with the interactor's last known
 * LatLng instead, discarding the exception.
 */
package dbx.weltavan.v9.homeservice

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UserLocationFailureListener(private val continuation: Continuation<LatLng?>, private val presenter: HomeServicePresenter) : OnFailureListener {

    override fun onFailure(e: Exception) = continuation.resume(presenter.interactor.getLastKnowLatLng())
}
