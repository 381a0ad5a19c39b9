package viewutil

import android.view.View
import androidx.core.view.ViewCompat
import com.briveto.app.PaddingInsetsListener

/** Keeps a full-screen root clear of the system bars (side and bottom insets as padding). */
fun View.adjustRootView() {
    ViewCompat.setOnApplyWindowInsetsListener(this, PaddingInsetsListener(0))
}
