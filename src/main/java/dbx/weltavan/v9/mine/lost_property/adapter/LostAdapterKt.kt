package dbx.weltavan.v9.mine.lost_property.adapter
