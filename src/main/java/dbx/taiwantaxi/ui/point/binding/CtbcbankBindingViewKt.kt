package dbx.taiwantaxi.ui.point.binding
