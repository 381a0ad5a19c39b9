/*
 * A full-screen loading dialog that shows an optional message, which is set beforehand with
 * setMessage and applied on each show.
 */
package ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.obvevel.app.R

 class LoadingDialog @JvmOverloads constructor(context: Context, themeResId: Int = R.style.Theme_AppCompat_Dialog_Loading_Fullscreen) :
    Dialog(context, themeResId) {
    private lateinit var mTextView: TextView

    private var  mMessage: CharSequence? = null

     fun setMessage(message: String) {
        mMessage = message
    }

    init {
        // Back dismisses it, but a touch outside does not.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        mTextView = findViewById<TextView>(R.id.dialog_loading_text)
        window?.setGravity(Gravity.CENTER)
    }

    override fun show() {
        super.show()
        // super.show() runs onCreate on the first show, so mTextView is bound by this point; a
        // message set while the dialog is showing appears only at the next show.
        if (mMessage != null) {
            mTextView.setText(mMessage)
        }
    }
}
