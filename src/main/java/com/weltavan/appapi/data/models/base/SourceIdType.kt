/*
 * Maps each source app to an integer code, from 0 to 2.
 */
package com.weltavan.appapi.data.models.base

enum class SourceIdType(val value: Int){
    APP_55688(0),

    APP_55899(1),

    APP_LIFE_MANAGER(2)

}
