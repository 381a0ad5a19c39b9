/*
 * Binds a card layout made of a background image, an avatar, a nickname, a flag icon, expiry and
 * subscribe texts, and a privilege list. bind finds seven children by id in a fixed order and
 * stores each one. It throws a NullPointerException naming the first that is missing. After that
 * it casts the root to ConstraintLayout and builds the binding.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;

public final class VipCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardBg;

  @NonNull
  public final CircleImageView headerAvatar;

  @NonNull
  public final TextView headerNick;

  @NonNull
  public final ImageView vipFlag;

  @NonNull
  public final TextView vipExpire;

  @NonNull
  public final TextView vipOpenSub;

  @NonNull
  public final RecyclerView vipPrivilege;

  /**
   * cardBg and vipFlag are both ImageView, and headerNick, vipExpire and vipOpenSub are all
   * TextView, so swapping any of these compiles; keep the declared order.
   */
  public VipCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cardBg,
      @NonNull CircleImageView headerAvatar, @NonNull TextView headerNick,
      @NonNull ImageView vipFlag, @NonNull TextView vipExpire, @NonNull TextView vipOpenSub,
      @NonNull RecyclerView vipPrivilege) {
    this.rootView = rootView;
    this.cardBg = cardBg;
    this.headerAvatar = headerAvatar;
    this.headerNick = headerNick;
    this.vipFlag = vipFlag;
    this.vipExpire = vipExpire;
    this.vipOpenSub = vipOpenSub;
    this.vipPrivilege = vipPrivilege;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipCardBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.card_bg;
      ImageView cardBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardBg == null) {
        break missingId;
      }

      id = R.id.header_avatar;
      // CircleImageView comes from an external library; if the layout uses another image class for
      // this id, the cast throws ClassCastException.
      CircleImageView headerAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerAvatar == null) {
        break missingId;
      }

      id = R.id.header_nick;
      TextView headerNick = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerNick == null) {
        break missingId;
      }

      // The iv_ and tv_ prefixes on these ids are not carried into the field names, so search by
      // the id when changing the layout.
      id = R.id.iv_vip_flag;
      ImageView vipFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipFlag == null) {
        break missingId;
      }

      id = R.id.tv_vip_expire;
      TextView vipExpire = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipExpire == null) {
        break missingId;
      }

      id = R.id.tv_vip_open_sub;
      TextView vipOpenSub = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipOpenSub == null) {
        break missingId;
      }

      id = R.id.vip_privilege;
      RecyclerView vipPrivilege = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (vipPrivilege == null) {
        break missingId;
      }

      return new VipCardBinding((ConstraintLayout) rootView, cardBg, headerAvatar, headerNick,
          vipFlag, vipExpire, vipOpenSub, vipPrivilege);
    }
    // If header_nick and vip_privilege are both absent, only header_nick is named, because it is
    // looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
