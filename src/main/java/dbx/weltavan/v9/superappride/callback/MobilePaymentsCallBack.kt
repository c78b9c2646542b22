package dbx.weltavan.v9.superappride.callback
