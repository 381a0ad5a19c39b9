/*
 * Declares an empty final class with no fields or methods to read or call.
 */
package com.briveto.app.ui.bookdetail;

public final class DetailConstants {
}
