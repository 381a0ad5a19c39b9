/*
 * Declares another abstract Drawable subclass that adds nothing.
 */
package app.drawables;

import android.graphics.drawable.Drawable;

public abstract class BaseProgressDrawable extends Drawable {
}
