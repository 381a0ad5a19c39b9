/*
 * Declares no methods, so implementing it only marks a class with this type.
 */
package com.briveto.app.ui.bookdetail;

public interface DetailMarker {
}
