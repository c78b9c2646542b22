/*
 * Holds composable lambdas as fields of one object, so each lambda is created once and reused on
 * every call. The address sample draws DetailAddressInfo from dummy step data. Its Surface variant
 * calls that same field rather than repeating the call.
 */
package com.business.globalexpress.ui.components.orderdetail

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.business.globalexpress.data.model.api.api_obj.SpecialObj
import com.business.globalexpress.utils.DummyCreateHelper

internal object ComposableSingletonsDetailAddressInfoKt {
    val `lambda-1`: @Composable () -> Unit = {}

    val `lambda-2`: @Composable () -> Unit = {}

    val `lambda-3`: @Composable () -> Unit = {}

    /**
     * getStepsObj and sendStepsObj are built from identical SpecialObj("title", 1) input, so both
     * sections show the same dummy content.
     */
    val `detail_address_info_lambda-4`: @Composable () -> Unit =
        {
            DetailAddressInfo(
                getStepsObj = DummyCreateHelper.getDummyStepsObj(
                    SpecialObj("title", 1)
                ),
                sendStepsObj = DummyCreateHelper.getDummyStepsObj(
                    SpecialObj("title", 1)
                ))
        }

    val `detail_address_info_surface_lambda-5`: @Composable () -> Unit =
        {
            Surface {
                // Calling the field above keeps the sample data in one place, so editing it
                // changes both the plain and the Surface-wrapped output.
                `detail_address_info_lambda-4`()
            }
        }
}
