// Stand-in for Firebase Performance's Kotlin extension (not served): Firebase.performance.
package com.google.firebase.perf

import com.google.firebase.Firebase

val Firebase.performance: FirebasePerformance
    get() = FirebasePerformance.instance
