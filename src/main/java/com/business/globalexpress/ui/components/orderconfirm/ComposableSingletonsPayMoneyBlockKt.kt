package com.business.globalexpress.ui.components.orderconfirm

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.business.globalexpress.utils.DummyCreateHelper

internal object `ComposableSingletons$PayMoneyBlockKt` {
    val `lambda$1046185924` = 
        @Composable {
            // Filled-in case with every argument set, including a dummy coupon;
            // onPayMoneyClick does nothing.
            PayMoneyBlock(
                price = "$90", 
                originalPrice = 100, 
                updateTime = "10:22", 
                coupon = DummyCreateHelper.getCouponDummy(), 
                onPayMoneyClick = {}
            )
        }

    val `lambda$_373853056` = 
        @Composable {
            Surface(content = `lambda$1046185924`)
        }

    /**
     * Same block with price, originalPrice and coupon all null, so only the time is supplied.
     */
    val `lambda$656580848` = 
        @Composable {
            PayMoneyBlock(
                price = null, 
                originalPrice = null, 
                updateTime = "10:22", 
                coupon = null, 
                onPayMoneyClick = {}
            )
        }

    val `lambda$1428769204` = 
        @Composable {
            Surface(content = `lambda$656580848`)
        }

}
