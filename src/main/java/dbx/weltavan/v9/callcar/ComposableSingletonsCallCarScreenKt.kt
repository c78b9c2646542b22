/*
 * Holds three fixed composable lambdas. Two call CallCarSheetContent with identical sample values
 * and no-op callbacks, and differ only in whether the first two string-resource arguments are null
 * or set. The third calls CallCarScreen with empty callbacks.
 */
package dbx.weltavan.v9.callcar

import androidx.compose.runtime.Composable
import dbx.weltavan.R

object `ComposableSingletons$CallCarScreenKt` {
    /**
     * Passes null for both leading resource IDs. Every other argument matches the next lambda.
     */
    internal val `lambda$-262096419`: @Composable () -> Unit = {
        CallCarSheetContent(
            null,
            null,
            1,
            70,
            0,
            9999,
            50,
            true,
            true,
            R.string.common_title_pick_on_point,
            "測試地址",
            R.string.common_title_drop_off_point,
            "目標地址",
            {  },
            {  },
            {  },
            {  },
            {  }
        )
    }

    /**
     * Fills the first two slots with the searching-car title and description resources, so this
     * lambda differs from the one above only in those arguments.
     */
    internal val `lambda$-1166307748`: @Composable () -> Unit = {
        CallCarSheetContent(
            R.string.searching_car_label_title_part1_no_fee_can_not_add,
            R.string.searching_car_label_desc_part1_no_fee_can_not_add,
            1,
            70,
            0,
            9999,
            50,
            true,
            true,
            R.string.common_title_pick_on_point,
            "測試地址",
            R.string.common_title_drop_off_point,
            "目標地址",
            {  },
            {  },
            {  },
            {  },
            {  }
        )
    }

    // The fourth and fifth parameters keep their defaults.
    internal val `lambda$1824629963`: @Composable () -> Unit = {
        CallCarScreen(
            { _, _ -> },
            { _, _ -> },
            { _, _, _ -> }
        ) {  }
    }
}
