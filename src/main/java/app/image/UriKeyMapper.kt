/*
 * Builds a key from a Uri: its text alone, except that resource-scheme URIs also carry the current
 * night mode.
 */
package app.image

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.request.Options

class UriKeyMapper : KeyMapper<Uri> {
    override fun map(data: Uri, options: Options): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            buildString {
                append(data.toString())
                append('-')
                // Appends only the night-mode bits of uiMode, so the day and night versions of one
                // resource get different keys.
                append(options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
            }
        } else {
            data.toString()
        }
    }
}
