package com.weltavan.appapi.data.data_store

const val DATA_STORE_NAME = "Android55688AppApi_DataStore"
/**
 * Appends "_dev" to the base name, giving a separate store name so dev data is kept apart from the
 * main store.
 */
const val DATA_STORE_NAME_DEV = "${DATA_STORE_NAME}_dev"
