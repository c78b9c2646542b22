package dbx.weltavan.v9.base.widget.picker
