/*
 * Binds the send red envelope dialog layout to twelve typed fields: its send and close views,
 * three text inputs, three RelativeLayout rows and several labels. The inflate overloads create
 * the view tree and hand its root to bind. bind looks up each required id in field order and
 * constructs the binding only when all twelve are present. The first absent id ends the lookup and
 * is named in a NullPointerException, so no binding is ever built with a view left out.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class DialogSendRedEnvelopeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView sendButton;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatEditText eCoinNumberInput;

  @NonNull
  public final AppCompatTextView fightLuckTip;

  /**
   * Declared as a plain EditText rather than AppCompatEditText; the layout's view at
   * red_pack_message_et must be an EditText or a subclass, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final EditText messageInput;

  @NonNull
  public final AppCompatEditText numberInput;

  @NonNull
  public final RelativeLayout numberLayout;

  @NonNull
  public final AppCompatTextView numberText;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RelativeLayout totalEcoinLayout;

  @NonNull
  public final AppCompatTextView eCoinTip;

  @NonNull
  public final AppCompatTextView sendTipText;

  /**
   * Arguments are in the same order bind finds the views; since several share a type, swapping two
   * would still compile but bind the wrong view.
   */
  private DialogSendRedEnvelopeBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView sendButton, @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatEditText eCoinNumberInput, @NonNull AppCompatTextView fightLuckTip,
      @NonNull EditText messageInput, @NonNull AppCompatEditText numberInput,
      @NonNull RelativeLayout numberLayout, @NonNull AppCompatTextView numberText,
      @NonNull RelativeLayout titleLayout, @NonNull RelativeLayout totalEcoinLayout,
      @NonNull AppCompatTextView eCoinTip, @NonNull AppCompatTextView sendTipText) {
    this.root = root;
    this.sendButton = sendButton;
    this.closeButton = closeButton;
    this.eCoinNumberInput = eCoinNumberInput;
    this.fightLuckTip = fightLuckTip;
    this.messageInput = messageInput;
    this.numberInput = numberInput;
    this.numberLayout = numberLayout;
    this.numberText = numberText;
    this.titleLayout = titleLayout;
    this.totalEcoinLayout = totalEcoinLayout;
    this.eCoinTip = eCoinTip;
    this.sendTipText = sendTipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSendRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater; when attachToParent is true the root is
    // added here instead, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_send_red_envelope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendRedEnvelopeBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be named in the error.
    int id;
    // Each lookup sets id before searching, so a break always leaves id on the view that failed;
    // with several missing, the earliest in this sequence is reported.
    missingId: {
      id = R.id.btn_send_red_pack_tv;
      // findChildViewById is generic, so the cast to each local's type happens at assignment; a
      // layout view of another class throws ClassCastException here, not a NullPointerException.
      AppCompatTextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.create_red_pack_close;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.e_coin_number_et;
      AppCompatEditText eCoinNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (eCoinNumberInput == null) {
        break missingId;
      }

      id = R.id.fight_luck_tip_tv;
      AppCompatTextView fightLuckTip = ViewBindings.findChildViewById(rootView, id);
      if (fightLuckTip == null) {
        break missingId;
      }

      id = R.id.red_pack_message_et;
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      // numberInput and eCoinNumberInput share the AppCompatEditText type, so only the id tells
      // them apart.
      id = R.id.red_pack_number_et;
      AppCompatEditText numberInput = ViewBindings.findChildViewById(rootView, id);
      if (numberInput == null) {
        break missingId;
      }

      id = R.id.red_pack_number_rl;
      RelativeLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.red_pack_number_tv;
      AppCompatTextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.red_pack_title_rl;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.red_pack_total_ecoin_rl;
      RelativeLayout totalEcoinLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalEcoinLayout == null) {
        break missingId;
      }

      id = R.id.send_e_coin_tip;
      AppCompatTextView eCoinTip = ViewBindings.findChildViewById(rootView, id);
      if (eCoinTip == null) {
        break missingId;
      }

      id = R.id.send_red_pack_tip_tv;
      AppCompatTextView sendTipText = ViewBindings.findChildViewById(rootView, id);
      if (sendTipText == null) {
        break missingId;
      }

      // Reached only once all twelve lookups return non-null; the root must also be a
      // ConstraintLayout for the cast to succeed.
      return new DialogSendRedEnvelopeBinding((ConstraintLayout) rootView, sendButton, closeButton,
          eCoinNumberInput, fightLuckTip, messageInput, numberInput, numberLayout, numberText,
          titleLayout, totalEcoinLayout, eCoinTip, sendTipText);
    }
    // id here is always one of the twelve R.id values above, since each is assigned just before
    // its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
