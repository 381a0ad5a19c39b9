/*
 * Declares an empty final class with no fields or methods.
 */
package com.briveto.app.ui.reader.dialog.end;

public final class EndDialogPlaceholder {
}
