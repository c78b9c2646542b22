package dbx.weltavan.v9.mine.favor.map

/**
 * Keys for this screen's result bundle; sender and reader must use the same strings.
 */
const val FAVOR_MAP_BUNDLE_KEY = "favor_map_bundle_Key"
const val FAVOR_MAP_RESULT_KEY = "favor_map_result_key"
