package app.reader

/**
 * The reader screen's side of the settings panel's menu (catalogue, day/night, detail, chapter moves): the panel's
 * listeners reach the reader screen through it.
 */
interface MenuEventListener
