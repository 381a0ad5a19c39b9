/*
 * Declares one no-argument click callback; with a single abstract method it can be given as a
 * lambda.
 */
package com.briveto.app.ui.bookdetail;

public interface DetailListener {
    void onClick();
}
