/*
 * Declares an empty final class with no fields or methods.
 */
package com.briveto.app.ui.home;

public final class HomeMarker {}
