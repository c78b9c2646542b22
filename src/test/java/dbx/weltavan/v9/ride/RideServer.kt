package dbx.weltavan.v9.ride

import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.model.base.ServerAccessToken
import standin.server.RideDriver
import standin.server.Member
import standin.server.RideOrder
import standin.server.RideState
import standin.server.StandInServer

/** The stand-in server's orders, and a member signed in on it as login leaves the app (its account and tokens in the CommonBean). */
object RideServer {
    val state get() = StandInServer.state
    /**
     * Read through a getter on every use, so after a reset it gives the new state's part.
     */
    val rides: RideState get() = state.part(RideState::class.java) { RideState() }

    fun signIn(phone: String = "0912345678"): Member {
        val member = state.addMember(phone, "secret123").also { it.privacyAccepted = true }
        val session = state.openSession(member)
        WeltaVanApplication.commonBean.apply {
            account = phone
            refreshToken = session.refreshToken
            serverAccessToken = ServerAccessToken(accessToken = session.accessToken, keyToken = session.keyToken, expiredUTCT = session.expiresAt)
        }
        return member
    }

    /** A driver of the fleet (a new one each time: the positions it reports stay with it). */
    val driver get() = RideDriver("D1234", "Chen Da-wei", "5678", "TDA-5678", "0933111222")

    /** An order the server took for [member], with [driver] assigned. */
    fun order(member: Member, from: String = "Taipei Main Station", to: String = "Songshan Airport", at: Long = System.currentTimeMillis()): RideOrder =
        state.locked { rides.order(member.phone, from, to, at, driver) }
}
