package dbx.taiwantaxi.v9.base.network.helper.ncpm
