package dbx.weltavan.v9.quotation.adapter
