/*
 * Declares no fields or methods, so its instances carry no state or behaviour.
 */
package com.briveto.app.ui.bookdetail;

public final class DetailPlaceholder {
}
