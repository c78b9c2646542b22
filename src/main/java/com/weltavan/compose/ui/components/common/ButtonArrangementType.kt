package com.weltavan.compose.ui.components.common

/*
 Row    : buttons arranged left to right
 Column : buttons arranged top to bottom
 None   : does not need to arranged. Use Box
 */
enum class ButtonArrangementType { Row, Column, None }
