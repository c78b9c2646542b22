package dbx.weltavan.v9.base.network.helper.ncpm
