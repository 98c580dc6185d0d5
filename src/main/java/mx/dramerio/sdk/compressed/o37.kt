package mx.dramerio.sdk.compressed

typealias o37 = SessionManager
