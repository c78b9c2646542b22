package dbx.weltavan.v9.payment.views
