package listener

import com.briveto.app.ui.reader.ReaderSettingView
import elritix.io.component.widget.RadioGroupLayout

/**
 * The settings panel's theme buttons (kind 1): the font size bar takes the theme's colours and the reader screen's
 * listener applies the theme.
 */
class CharTree(val target: Any, val kind: Int) : RadioGroupLayout.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroupLayout, checkedId: Int) {
        val view = target as ReaderSettingView
        val themeId = view.themeMap[checkedId] ?: return
        ReaderSettingView.updateFontProgress(view, themeId)
        view.settingChangeListener?.applyTheme(themeId)
    }
}
