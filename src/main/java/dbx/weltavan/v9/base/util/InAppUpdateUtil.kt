package dbx.weltavan.v9.base.util

import android.content.Context
import android.content.IntentSender
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Class to help to implement InApp update in host Activity.
 */
class InAppUpdateUtil(
    context: Context,
    private val launcher: ActivityResultLauncher<IntentSenderRequest>,
    private val updateType: Int = AppUpdateType.FLEXIBLE,
    private val onUserAcceptUpdate: (() -> Unit)? = null,
    private val onUserRejectUpdate: (() -> Unit)? = null,
    private val onDownloaded: (completeUpdate: () -> Unit) -> Unit,
) {
    // Instance of AppUpdateManager to manage app updates
    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)

    // Flag to track whether an update is currently in progress to avoid duplicate prompts
    private var isUpdateInProgress: Boolean = false

    // Listener for flexible updates, to monitor download state and complete the update when ready
    private var listener: InstallStateUpdatedListener? = null

    /**
     * Checks for app updates based on the given parameter and handles the update flow.
     *
     * @param shouldUpdate If true, triggers the update flow if available;
     * if false, does nothing.
     */
    fun checkAndStartUpdate(
        shouldUpdate: Boolean,
    ) {
        // Only proceed with the update if the condition is true and no update is in progress
        if (shouldUpdate && !isUpdateInProgress) {
            // isUpdateInProgress stays false until the success listener starts a flow, so two
            // calls made before this task completes can both reach the update flow.
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo

            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                when {
                    // Case 1: Check if the flexible update is downloaded and handle completing the update.
                    appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED -> {
                        // DOWNLOADED is checked before availability, so an update already
                        // downloaded in the background is offered for install instead of starting
                        // a new flow. The host decides when to call the passed completeUpdate
                        // lambda.
                        onDownloaded {
                            // Complete the update to install the app
                            appUpdateManager.completeUpdate()
                        }
                    }
                    // Case 2: Check if an update is available and the update type is allowed.
                    appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                            appUpdateInfo.isUpdateTypeAllowed(updateType) -> {
                        try {
                            // Set before launching so later checks are skipped while the flow
                            // runs. It is cleared only by the two failure paths below; an accepted
                            // or rejected flow leaves it true for the life of this instance.
                            isUpdateInProgress = true
                            appUpdateManager.startUpdateFlowForResult(
                                appUpdateInfo,
                                launcher,
                                AppUpdateOptions.newBuilder(updateType).build()
                            )

                            // Register listener for flexible updates to monitor download status.
                            if (updateType == AppUpdateType.FLEXIBLE) {
                                // Only flexible updates download in the background and need
                                // completeUpdate after the DOWNLOADED state.
                                registerFlexibleUpdateListener()
                            }
                        } catch (e: IntentSender.SendIntentException) {
                            e.printStackTrace()
                            // Cleared so a later call can try the update flow again.
                            isUpdateInProgress = false
                        }
                    }
                }
            }.addOnFailureListener { e ->
                e.printStackTrace()
                // A failed info query leaves no flow running, so a later call may retry.
                isUpdateInProgress = false
            }
        }

        // If shouldUpdate is false, no action is taken, and the function completes.
    }

    /**
     * Registers a listener for flexible updates to monitor the update download progress.
     * Once the update is downloaded, the app is prompted to complete and install the update.
     */
    private fun registerFlexibleUpdateListener() {
        // Unregister the previous listener if it exists
        listener?.let { appUpdateManager.unregisterListener(it) }

        // The previous listener was unregistered above, so repeated starts never leave two
        // listeners that each call onDownloaded.
        listener = InstallStateUpdatedListener { installState ->
            when {
                // Pending, downloading, failed and other states are ignored here.
                installState.installStatus() == InstallStatus.DOWNLOADED -> {
                    onDownloaded {
                        // The update has been downloaded, complete it.
                        appUpdateManager.completeUpdate()
                    }
                }
            }
        }
        // Non-null because it was assigned on the line above.
        appUpdateManager.registerListener(listener!!)
    }

    /**
     * Call this function with the result of the update flow launched through [launcher]
     * to handle the result of the in-app update process.
     *
     * @param resultCode The result code of the update flow, indicating
     * the outcome of the update flow:
     *                   - `Activity.RESULT_OK`: Update was accepted by the user.
     *                   - `Activity.RESULT_CANCELED`: Update was rejected or canceled by the user.
     */
    fun handleActivityResult(resultCode: Int) {
        // Results other than OK and CANCELED invoke neither callback.
        when (resultCode) {
            android.app.Activity.RESULT_OK -> {
                // Update was accepted by the user
                onUserAcceptUpdate?.invoke()
            }

            android.app.Activity.RESULT_CANCELED -> {
                // Update was rejected or canceled by the user
                onUserRejectUpdate?.invoke()
            }

            else -> {
                // No specific callback invocation for unknown/unexpected result codes
            }
        }
    }

    /**
     * This method should be used to clean up any resources or listeners when they are no longer needed.
     *
     * Specifically, this function unregisters the InstallStateUpdatedListener if it was previously registered,
     * ensuring that the listener is properly cleaned up to avoid memory leaks. Additionally, it sets the listener
     * reference to null to facilitate garbage collection and prevent retaining unnecessary references.
     */
    fun cleanUp() {
        // Unregister the listener and set it to null to free up resources and avoid memory leaks.
        listener?.let { appUpdateManager.unregisterListener(it) }
        // Cleared so a later flexible start registers a fresh listener rather than unregistering a
        // stale one.
        listener = null
    }
}
