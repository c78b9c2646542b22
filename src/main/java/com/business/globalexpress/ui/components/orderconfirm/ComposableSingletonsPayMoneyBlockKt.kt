package com.business.globalexpress.ui.components.orderconfirm

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.business.globalexpress.utils.DummyCreateHelper

internal object `ComposableSingletons$PayMoneyBlockKt` {
    val `lambda$1046185924` = 
        @Composable {
            // Filled-in case with every argument set, including a dummy coupon; onClick does
            // nothing.
            PayMoneyBlock(
                price = "$90", 
                count = 100, 
                time = "10:22", 
                coupon = DummyCreateHelper.couponDummy, 
                onClick = {}
            )
        }

    val `lambda$_373853056` = 
        @Composable {
            Surface(content = `lambda$1046185924`)
        }

    /**
     * Same block with price, count and coupon all null, so only the time is supplied.
     */
    val `lambda$656580848` = 
        @Composable {
            PayMoneyBlock(
                price = null, 
                count = null, 
                time = "10:22", 
                coupon = null, 
                onClick = {}
            )
        }

    val `lambda$1428769204` = 
        @Composable {
            Surface(content = `lambda$656580848`)
        }

}
