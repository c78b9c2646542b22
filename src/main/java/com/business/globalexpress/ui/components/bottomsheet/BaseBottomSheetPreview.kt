/*
 * Holds composables that each build an expanded modal sheet state and pass it to
 * BusinessDragHandleBottomSheet with empty content, plus one that draws the cancel icon. Only
 * BaseBottomSheetIconPreview carries @Preview, so it is the only one the IDE renders on its own.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview

import com.business.globalexpress.R

/**
 * Its body is the same as BaseBottomSheetPreview2 and BaseBottomSheetPreview3.
 */
@Composable
fun BaseBottomSheetPreview1() {

    val bottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Expanded,
        skipHalfExpanded = true
    )

    BusinessDragHandleBottomSheet(bottomSheetState = bottomSheetState, content = { })
}

@Composable
fun BaseBottomSheetPreview2() {

    val bottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Expanded,
        skipHalfExpanded = true
    )

    BusinessDragHandleBottomSheet(bottomSheetState = bottomSheetState, content = { })
}

@Composable
fun BaseBottomSheetPreview3() {

    val bottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Expanded,
        skipHalfExpanded = true
    )

    BusinessDragHandleBottomSheet(bottomSheetState = bottomSheetState, content = { })
}

@Preview
@Composable
fun BaseBottomSheetIconPreview() {
    // painterResource loads the drawable by its R id, so the resource must exist for the build to
    // compile. contentDescription gives accessibility services a label for the icon.
    Icon(
        painter = painterResource(id = R.drawable.globalexpress_icon_cancel),
        contentDescription = "關閉"
    )
}
