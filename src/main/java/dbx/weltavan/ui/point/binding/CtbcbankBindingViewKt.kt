package dbx.weltavan.ui.point.binding
