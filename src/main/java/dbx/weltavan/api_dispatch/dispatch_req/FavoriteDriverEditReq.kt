/*
 * Carries an action code, an IVENO and a job id, each initially null.
 */
package dbx.weltavan.api_dispatch.dispatch_req

class FavoriteDriverEditReq : DispatchBaseReq(){
    var Act: Int? = null

    var IVENO: String? = null
    var JobId: String? = null
}
