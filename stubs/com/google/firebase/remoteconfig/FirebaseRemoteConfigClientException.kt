// Stand-in for Firebase Remote Config's FirebaseRemoteConfigClientException (not served): a client-side config failure.
package com.google.firebase.remoteconfig

import com.google.firebase.FirebaseException

class FirebaseRemoteConfigClientException(message: String) : FirebaseException(message)
