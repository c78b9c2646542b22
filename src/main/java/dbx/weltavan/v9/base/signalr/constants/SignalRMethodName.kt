/*
 * TO_CLIENT names the hub method whose payloads SignalRHelper receives.
 */
package dbx.weltavan.v9.base.signalr.constants

class SignalRMethodName {

    companion object {
        const val TO_CLIENT = "ToClient"

        const val TO_SERVER = "ToServer"
    }
}
