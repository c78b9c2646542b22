package dbx.weltavan.v9.quotation.viewholder
