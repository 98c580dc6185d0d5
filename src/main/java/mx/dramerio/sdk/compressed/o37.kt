package mx.dramerio.sdk.compressed

/** The intro's name for the session store: o37.a(key, value) writes where SessionManager.preferences reads. */
typealias o37 = SessionManager
