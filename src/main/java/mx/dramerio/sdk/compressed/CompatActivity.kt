package mx.dramerio.sdk.compressed

internal typealias CompatActivity = androidx.appcompat.app.AppCompatActivity
