/*
 * ApiException2 is a PageState2 carrying an error code and message.
 */
package app.ui.profile

class ApiException2(val code: Int, val message: String) : PageState2()
