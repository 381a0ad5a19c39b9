/*
 * Pairs an image vector with integer configuration flags; equality compares both.
 */
package app.vector

import androidx.compose.ui.graphics.vector.ImageVector

data class ImageVectorEntry(val imageVector: ImageVector, val configFlags: Int)
