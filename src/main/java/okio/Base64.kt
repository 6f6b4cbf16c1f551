@file:JvmName("_Base64Kt")

package okio

import okio.ByteString.Companion.encodeUtf8

/** Base64 alphabet using the URL-safe characters '-' and '_'. */
internal val URL_SAFE =
  "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".encodeUtf8().toByteArray()

/**
 * Decodes this string using the base64 algorithm into the returned byte array. Returns null if
 * this string is not base64 encoded.
 */
fun String.decodeBase64(): ByteArray? {
  // Ignore trailing '=' padding and whitespace from the input.
  var limit = length
  // Trailing '=' and whitespace are stripped without counting them, so "QQ" and "QQ==" decode
  // alike.
  while (limit > 0) {
    val c = this[limit - 1]
    if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
      break
    } else {
      limit--
    }
  }

  // If the input includes whitespace, this output array will be longer than necessary.
  val out = ByteArray((limit * 6L / 8L).toInt())
  var outCount = 0
  var inCount = 0

  var word = 0
  var pos = 0
  while (pos < limit) {
    val c = this[pos].code

    val bits =
      when (c) {
        in 'A'.code..'Z'.code -> c - 'A'.code // A..Z
        in 'a'.code..'z'.code -> c - 'a'.code + 26 // a..z = 26...51
        in '0'.code..'9'.code -> c - '0'.code + 52 // 0..9 = 52..61
        '+'.code, '-'.code -> 62
        '/'.code, '_'.code -> 63
        '\n'.code, '\r'.code, ' '.code, '\t'.code -> {
          pos++
          continue
        }
        else -> {
          // An '=' before the trailing padding also ends up here.
          return null // Invalid character.
        }
      }

    // Append this char's 6 bits to the word.
    word = word shl 6 or bits

    inCount++

    // For every 4 chars of input, we accumulate 24 bits of output. Emit 3 bytes.
    if (inCount % 4 == 0) {
      out[outCount++] = (word shr 16).toByte()
      out[outCount++] = (word shr 8).toByte()
      out[outCount++] = word.toByte()
    }
    pos++
  }

  val lastWordChars = inCount % 4
  when (lastWordChars) {
    1 -> {
      // We read 1 char followed by "===". But 6 bits is a truncated byte! Fail.
      return null
    }
    2 -> {
      // We read 2 chars followed by "==". Emit 1 byte with 8 of those 12 bits.
      word = word shl 12
      out[outCount++] = (word shr 16).toByte()
    }
    3 -> {
      // We read 3 chars, followed by "=". Emit 2 bytes for 16 of those 18 bits.
      word = word shl 6
      out[outCount++] = (word shr 16).toByte()
      out[outCount++] = (word shr 8).toByte()
    }
  }

  // If we sized our out array perfectly, we're done.
  if (outCount == out.size) return out

  // Copy the decoded bytes to a new, right-sized array.
  return out.copyOf(outCount)
}

/**
 * Encodes this byte array using the base64 algorithm and the specified alphabet map and returns the
 * result.
 */
fun ByteArray.encodeBase64(map: ByteArray = STANDARD): String {
  // Rounds up to whole 4-char groups. For example, 4 bytes give 8 chars, ending in "==".
  val base64 = ByteArray((size + 2) / 3 * 4)
  var src = 0
  var dst = 0

  // Encode each 3 bytes of data
  val remaining = size - size % 3
  while (src < remaining) {
    val byte0 = this[src++].toInt() and 0xff
    val byte1 = this[src++].toInt() and 0xff
    val byte2 = this[src++].toInt() and 0xff
    base64[dst++] = map[byte0 shr 2]
    // Infix `and` and `shl` evaluate left to right, so this means (byte0 and 0x03) shl 4.
    base64[dst++] = map[(byte0 and 0x03 shl 4) or (byte1 shr 4)]
    base64[dst++] = map[(byte1 and 0x0f shl 2) or (byte2 shr 6)]
    base64[dst++] = map[(byte2 and 0x3f)]
  }

  // Single input byte remaining
  when (size - remaining) {
    1 -> {
      val byte0 = this[src].toInt() and 0xff
      base64[dst++] = map[byte0 shr 2]
      base64[dst++] = map[byte0 and 0x03 shl 4]
      base64[dst++] = '='.code.toByte()
      // This is the last slot, so dst is not advanced.
      base64[dst] = '='.code.toByte()
    }
    2 -> {
      // 2 input bytes remaining
      val byte0 = this[src++].toInt() and 0xff
      val byte1 = this[src].toInt() and 0xff
      base64[dst++] = map[byte0 shr 2]
      base64[dst++] = map[(byte0 and 0x03 shl 4) or (byte1 shr 4)]
      base64[dst++] = map[byte1 and 0x0f shl 2]
      base64[dst] = '='.code.toByte()
    }
  }

  return String(base64, Charsets.UTF_8)
}

private val STANDARD = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".encodeUtf8().toByteArray()
