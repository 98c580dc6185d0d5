/*
 * Declares a buffered reader contract: typed reads of bytes, integers, strings and byte strings,
 * skipping, option selection and searching, all working over the okio Buffer that getBuffer
 * exposes, plus position and size queries and an InputStream view.
 */
package mx.dramerio.sdk.compressed

import okio.Buffer
import okio.ByteString
import okio.Options
import okio.Source
import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset

/**
 * Combines Source with ReadableByteChannel, so one object serves both the typed reads below
 * and NIO channel reads.
 */
interface BufferedByteSource : Source, ReadableByteChannel {
    fun getBuffer(): Buffer

    fun exhausted(): Boolean

    /**
     * require returns nothing while request returns a Boolean, so only request reports through its
     * result whether the bytes are there.
     */
    fun require(byteCount: Long)

    fun request(byteCount: Long): Boolean

    fun readByte(): Byte

    fun readShort(): Short

    fun readInt(): Int

    fun skip(byteCount: Long)

    fun readString(charset: Charset): String

    fun readUtf8Line(): String

    fun readUtf8(byteCount: Long): String

    fun readByteArray(): ByteArray

    fun readByteArray(byteCount: Long): ByteArray

    fun select(options: Options): Int

    fun indexOf(bytes: ByteString): Long

    fun readByteString(byteCount: Long): ByteString

    fun position(): Long

    fun size(): Long

    fun inputStream(): InputStream
}
