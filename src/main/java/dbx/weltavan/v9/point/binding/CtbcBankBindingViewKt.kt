package dbx.weltavan.v9.point.binding
