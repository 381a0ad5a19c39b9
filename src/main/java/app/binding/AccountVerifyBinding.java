/*
 * Wraps an already-inflated account verification layout whose root is a CoordinatorLayout. bind
 * looks up five required children in a fixed order and turns three of them into nested bindings.
 * It returns an instance that holds these as final fields. If any lookup fails, it throws instead
 * of returning a partial binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.obvevel.app.R;
import androidx.viewbinding.ViewBindings;


public final class AccountVerifyBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Built by BindEmailBinding.bind from the input_mail_root child, so the email views inside it
   * are reached through this nested binding.
   */
  @NonNull
  public final BindEmailBinding inputMailRoot;

  @NonNull
  public final SetPwdBinding setPwdRoot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final VerifyCodeBinding verifyCodeRoot;

  /**
   * Only stores references. All lookup and validation happens in bind, which is the normal way to
   * obtain an instance.
   */
  public AccountVerifyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BindEmailBinding inputMailRoot, @NonNull SetPwdBinding setPwdRoot,
      @NonNull Toolbar toolbar, @NonNull VerifyCodeBinding verifyCodeRoot) {
    this.rootView = rootView;
    this.inputMailRoot = inputMailRoot;
    this.setPwdRoot = setPwdRoot;
    this.toolbar = toolbar;
    this.verifyCodeRoot = verifyCodeRoot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountVerifyBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so it always holds the ID that was last tried. When a
    // lookup returns null and the labelled block is left with break, the code after the block can
    // name exactly that view.
    int id;
    missingId: {
      id = R.id.input_mail_root;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when nothing matches.
      View inputMailRoot = ViewBindings.findChildViewById(rootView, R.id.input_mail_root);
      if (inputMailRoot == null) {
        break missingId;
      }
      BindEmailBinding binding_inputMailRoot = BindEmailBinding.bind(inputMailRoot);

      id = R.id.set_pwd_root;
      View setPwdRoot = ViewBindings.findChildViewById(rootView, R.id.set_pwd_root);
      if (setPwdRoot == null) {
        break missingId;
      }
      SetPwdBinding binding_setPwdRoot = SetPwdBinding.bind(setPwdRoot);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // This ID comes from the appcompat library's R rather than the app's. The view must still be
      // present for bind to succeed, although no field keeps it.
      id = androidx.appcompat.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, androidx.appcompat.R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.verify_code_root;
      View verifyCodeRoot = ViewBindings.findChildViewById(rootView, R.id.verify_code_root);
      if (verifyCodeRoot == null) {
        break missingId;
      }
      VerifyCodeBinding binding_verifyCodeRoot = VerifyCodeBinding.bind(verifyCodeRoot);

      // The cast runs only after every lookup has succeeded, so a root of another type fails here
      // with ClassCastException.
      return new AccountVerifyBinding((CoordinatorLayout) rootView, binding_inputMailRoot,
          binding_setPwdRoot, toolbar, binding_verifyCodeRoot);
    }
    // For example, if the toolbar lookup returns null, id still equals R.id.toolbar here.
    // getResourceName turns it into the full "package:type/entry" name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
