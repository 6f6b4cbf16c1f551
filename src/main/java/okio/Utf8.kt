/*
 * Counts how many bytes a UTF-16 string range takes in UTF-8, without encoding it.
 */
@file:JvmName("Utf8")

package okio

@JvmOverloads
fun String.utf8Size(beginIndex: Int = 0, endIndex: Int = length): Long {
  // The range is half-open, from beginIndex up to but not including endIndex; bounds outside the
  // string throw IllegalArgumentException.
  require(beginIndex >= 0) { "beginIndex < 0: $beginIndex" }
  require(endIndex >= beginIndex) {
    "endIndex < beginIndex: $endIndex < $beginIndex"
  }
  require(endIndex <= length) {
    "endIndex > string.length: $endIndex > $length"
  }

  var result = 0L
  var i = beginIndex
  while (i < endIndex) {
    val c = this[i].code

    when {
      c < 0x80 -> {
        result++
        i++
      }

      c < 0x800 -> {
        result += 2
        i++
      }

      c !in 0xd800..0xdfff -> {
        result += 3
        i++
      }

      else -> {
        // At the end of the range the next char reads as 0, which fails the low-surrogate test.
        val low = if (i + 1 < endIndex) this[i + 1].code else 0

        when {
          // A lone low surrogate, or a high surrogate with no low surrogate after it, counts as 1
          // byte.
          c > 0xdbff -> {
            result++
            i++
          }
          low !in 0xdc00..0xdfff -> {
            result++
            i++
          }
          else -> {
            // A valid surrogate pair is one code point of 4 bytes; for example, "a€😀" gives 1 + 3
            // + 4 = 8.
            result += 4
            i += 2
          }
        }
      }
    }
  }
  return result
}
