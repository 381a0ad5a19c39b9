/*
 * Protocol name with a version, printed as name/major.minor, for example HTTP/1.1.
 */
package app.http

/**
 * 协议名及主、次版本号，如 HTTP/1.1
 */
data class HttpProtocol(
  val name: String,
  val major: Int,
  val minor: Int
) {
  override fun toString(): String = "$name/$major.$minor"
  companion object {
    val HTTP_1_1: HttpProtocol

    /**
     * Only HTTP_1_1 is kept; the other instances are built and then dropped.
     */
    init {
      HttpProtocol("HTTP", 2, 0)
      HTTP_1_1 = HttpProtocol("HTTP", 1, 1)
      HttpProtocol("HTTP", 1, 0)
      HttpProtocol("SPDY", 3, 0)
      HttpProtocol("QUIC", 1, 0)
    }
  }
}
