package navbar

/** Told of clicks on the bottom navigation's items. */
interface MenuClick {
    /** A new item at [newIndex] was checked. */
    fun onMenuSelected(newIndex: Int)

    /** The item at [menuItemId], already checked, was clicked again. */
    fun onMenuClick(menuItemId: Int)
}
