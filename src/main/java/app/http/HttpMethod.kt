package app.http

/**
 * An HTTP method such as GET, POST, PUT, DELETE or PATCH.
 *
 * There are two ways to create an HTTP method: these predefined definitions for common methods like
 * [HttpMethod.GET], and the constructor for more exotic method like `new HttpMethod("PROPFIND")`.
 *
 * @param value the name of this HTTP method.
 */
class HttpMethod(
  val value: String
) {
  /**
   * Equality and hash use only value, so HttpMethod("GET") equals GET; the match is
   * case-sensitive.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HttpMethod) return false
    
    if (value != other.value) return false
    
    return true
  }
  
  override fun hashCode(): Int {
    return value.hashCode()
  }
  
  override fun toString(): String = value
  
  companion object {
    val GET = HttpMethod("GET")
    val POST = HttpMethod("POST")
    val HEAD = HttpMethod("HEAD")
    val OPTIONS = HttpMethod("OPTIONS")

    /** 所有常用方法 */
    val all = listOf(
      GET,
      POST,
      HttpMethod("PUT"),
      HttpMethod("PATCH"),
      HttpMethod("DELETE"),
      HEAD,
      OPTIONS
    )
  }
}
