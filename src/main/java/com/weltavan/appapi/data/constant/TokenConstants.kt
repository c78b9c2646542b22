/*
 * Holds one service token string in a companion object.
 */
package com.weltavan.appapi.data.constant

class TokenConstants {
    companion object{

        val serviceToken =  	    "YOUR_SERVICE_TOKEN"
    }
}
