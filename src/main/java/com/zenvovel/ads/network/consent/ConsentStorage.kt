package com.zenvovel.ads.network.consent

/**
 * The user's consent answer, with the id of the consent text answered and the answer's session id.
 */
internal interface ConsentStorage {
    /** Null while the user has not answered. */
    fun getConsent(): Boolean?

    fun id(): String?

    fun sessionId(): String?

    fun store(consent: Boolean, id: String?, sessionId: String?)
}
