/*
 * Instrumentation runner that ignores the requested application class name and always builds
 * TestApplication, so instrumented tests start from its setup.
 */
package com.business.globalexpress.utils.junit

import android.app.Application
import android.content.Context

import androidx.test.runner.AndroidJUnitRunner

class InstrumentationTestRunner : AndroidJUnitRunner() {
    override fun newApplication(cl: ClassLoader?, className: String?, context: Context?): Application {
        return super.newApplication(cl, TestApplication::class.java.name, context)
    }
}
