/*
 * Holds app update details: the version name and code, a download URL, a forced-update flag, the
 * dialog text and an A/B-test flag.
 */
package app.model

data class AppVersion(
    val content: String,
    val downloadUrl: String,
    val forcedUpdate: Int,
    val siteName: String,
    val title: String,
    val updateVersion: Int,
    val version: String,
    val versionCode: Int,
    val abTest: Boolean
) {
    /**
     * The output has the generated data-class layout, with the prefix AppVersionNew and all nine
     * properties in constructor order.
     */
    override fun toString(): String {
        return "AppVersionNew(content=$content, downloadUrl=$downloadUrl, forcedUpdate=$forcedUpdate, siteName=$siteName, title=$title, updateVersion=$updateVersion, version=$version, versionCode=$versionCode, abTest=$abTest)"
    }
}
