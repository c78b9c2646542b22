package dbx.weltavan.v9.payment.discount.viewholder
