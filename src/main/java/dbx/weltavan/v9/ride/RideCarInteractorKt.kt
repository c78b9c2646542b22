package dbx.weltavan.v9.ride
