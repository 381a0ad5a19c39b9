/*
 * Maps each AdConfigItem to an ItemDto, keeping list order and size.
 */
package ad.transform

import item.AdConfigItem

object ItemListMapper : (List<AdConfigItem>) -> List<ItemDto> {
    override fun invoke(items: List<AdConfigItem>): List<ItemDto> =
        items.map { it.toItemDto() }
}
