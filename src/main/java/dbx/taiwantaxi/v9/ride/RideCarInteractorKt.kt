package dbx.taiwantaxi.v9.ride
