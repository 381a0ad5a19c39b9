package com.briveto.app

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import app.core2.AppGlobals
import com.obvevel.app.R
import com.briveto.app.ui.login.LoginActivity

abstract class BaseFragment<VB : androidx.viewbinding.ViewBinding> : Fragment() {

    var binding: VB? = null

    val disposables = io.reactivex.disposables.CompositeDisposable()

    var lastClickTime = 0L

    /**
     * Takes a factory so the subscription is created and registered in one call; all registered
     * subscriptions are cleared in onDestroyView.
     */
    fun addDisposable(disposable: () -> io.reactivex.disposables.Disposable) {
        disposables.add(disposable.invoke())
    }

    fun addDisposables(vararg disposable: io.reactivex.disposables.Disposable) {
        disposables.addAll(*disposable)
    }

    /**
     * The gate is AppGlobals.getCount() > 0. With a requestCode the login result returns through
     * the activity result; "source_page" is attached only when sourcePage is non-null.
     */
    fun launchLoginIfNeeded(
        requestCode: Int? = null,
        sourcePage: String? = null,
        starter: () -> Unit,
    ) {
        if (AppGlobals.getCount() > 0) {
            starter()
        } else if (requestCode != null) {
            val intent = LoginActivity.loginIntent(requireContext())
            sourcePage?.let {
                intent.putExtra(
                    "source_page",
                    sourcePage
                )
            }
            startActivityForResult(intent, requestCode)
        } else {
            val intent = LoginActivity.loginIntent(requireContext())
            sourcePage?.let {
                intent.putExtra(
                    "source_page",
                    sourcePage
                )
            }
            startActivity(intent)
        }
    }

    fun launchLoginThrottled(
        requestCode: Int? = null,
        sourcePage: String? = null,
        starter: () -> Unit,
    ) {
        // 检查点击间隔
        if (System.currentTimeMillis() - lastClickTime < 300) return
        // Only accepted calls update the timestamp, so taps within 300 ms are dropped, e.g.
        // accepted at 1000 ms: a tap at 1250 is ignored, one at 1300 runs.
        lastClickTime = System.currentTimeMillis()

        if (AppGlobals.getCount() > 0) {
            starter()
        } else if (requestCode != null) {
            val intent = LoginActivity.loginIntent(requireContext())
            sourcePage?.let {
                intent.putExtra(
                    "source_page",
                    sourcePage
                )
            }
            startActivityForResult(intent, requestCode)
        } else {
            val intent = LoginActivity.loginIntent(requireContext())
            sourcePage?.let {
                intent.putExtra(
                    "source_page",
                    sourcePage
                )
            }
            startActivity(intent)
        }
    }


    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    open fun getPageName(): String? {
        return null
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = inflateBinding(inflater, container)
        // Applied only on Android 15 and later; layouts without an ete_root view get no inset
        // padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            binding!!.root.findViewById<View>(R.id.ete_root)
                ?.apply {
                    ViewCompat.setOnApplyWindowInsetsListener(this, PaddingInsetsListener(0))
                }
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        // Subscriptions are disposed while the binding is still set, before the superclass tears
        // the view down.
        disposables.clear()
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Pages listed by class simple name share one fragment tagged
        // ActionDialogDelegateFragment: an existing one is updated, otherwise a new one is added.
        ActionDialogConfig.pageTypes[javaClass.simpleName]?.let { action ->
            val fragmentManager = requireActivity().supportFragmentManager
            val actionDialog = fragmentManager.findFragmentByTag("ActionDialogDelegateFragment")
            if (actionDialog != null && actionDialog is ActionDialogDelegateFragment) {
                actionDialog.pageName = action.format(getPageName())
                actionDialog.loadDialogData(actionDialog.pageName)
            } else {
                fragmentManager.beginTransaction().apply {
                    add(ActionDialogDelegateFragment().apply {
                        arguments = Bundle().apply {
                            putString("page", action.format(getPageName()))
                        }
                    }, "ActionDialogDelegateFragment")
                    commit()
                }
            }
        }
    }

    /**
     * True before onCreateView and after onDestroyView; asynchronous callbacks should check it
     * before touching binding.
     */
    fun isBindingDetached(): Boolean = binding == null
}
