// Stand-in for the LINE SDK (com.linecorp.linesdk, not served by any registry): how a LINE sign-in ended.
package com.linecorp.linesdk

enum class LineApiResponseCode { SUCCESS, CANCEL, NETWORK_ERROR }
