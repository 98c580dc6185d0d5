package mx.dramerio.sdk.compressed

// The okio types BufferedByteSource reads through; ByteSequence and ByteString are the one okio class.
typealias ByteSource = okio.Source
typealias Buffer = okio.Buffer
typealias Options = okio.Options
typealias ByteSequence = okio.ByteString
typealias ByteString = okio.ByteString
