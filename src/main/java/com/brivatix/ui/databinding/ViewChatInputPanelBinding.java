/*
 * Binds the chat input panel layout to typed fields: a LinearLayout root that holds a send button,
 * an edit text, a bottom LinearLayout and seven FuroImageButton actions. Callers either inflate
 * the layout, which then hands the new view to bind, or pass an already inflated root to bind
 * directly. bind resolves every child by id in a fixed order and builds the instance only once all
 * ten are found, so a built binding never holds a null view.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.FuroImageButton;

import com.prirara.renrovia.R;

public final class ViewChatInputPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton sendButton;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AppCompatEditText inputText;

  @NonNull
  public final FuroImageButton callButton;

  @NonNull
  public final FuroImageButton giftButton;

  @NonNull
  public final FuroImageButton hiButton;

  @NonNull
  public final FuroImageButton imageButton;

  @NonNull
  public final FuroImageButton redEnvelopesButton;

  @NonNull
  public final FuroImageButton transferButton;

  @NonNull
  public final FuroImageButton videoButton;

  /**
   * Private, so a binding can only come from bind, which has already checked every argument for
   * null before calling here.
   */
  private ViewChatInputPanelBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton sendButton, @NonNull LinearLayout bottomLayout,
      @NonNull AppCompatEditText inputText, @NonNull FuroImageButton callButton,
      @NonNull FuroImageButton giftButton, @NonNull FuroImageButton hiButton,
      @NonNull FuroImageButton imageButton, @NonNull FuroImageButton redEnvelopesButton,
      @NonNull FuroImageButton transferButton, @NonNull FuroImageButton videoButton) {
    this.rootView = rootView;
    this.sendButton = sendButton;
    this.bottomLayout = bottomLayout;
    this.inputText = inputText;
    this.callButton = callButton;
    this.giftButton = giftButton;
    this.hiButton = hiButton;
    this.imageButton = imageButton;
    this.redEnvelopesButton = redEnvelopesButton;
    this.transferButton = transferButton;
    this.videoButton = videoButton;
  }

  /**
   * Returns the LinearLayout that bind received and cast, not a separate lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so parent only supplies layout params, then adds the view by
   * hand when attachToParent is true; either way the inflated root, not parent, is what gets
   * bound. attachToParent true needs a non-null parent for addView.
   */
  @NonNull
  public static ViewChatInputPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_chat_input_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatInputPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the code after this block with id still set to the id that
    // failed; for example, if et_input is absent, id equals R.id.et_input and the message names
    // it. Lookups after the failing one never run, so only the first missing view is reported.
    missingId: {
      id = R.id.btn_send;
      AppCompatImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.et_input;
      AppCompatEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.ib_call;
      FuroImageButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.ib_gift;
      FuroImageButton giftButton = ViewBindings.findChildViewById(rootView, id);
      if (giftButton == null) {
        break missingId;
      }

      id = R.id.ib_hi;
      FuroImageButton hiButton = ViewBindings.findChildViewById(rootView, id);
      if (hiButton == null) {
        break missingId;
      }

      id = R.id.ib_image;
      FuroImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.ib_red_envelopes;
      FuroImageButton redEnvelopesButton = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopesButton == null) {
        break missingId;
      }

      id = R.id.ib_transfer;
      FuroImageButton transferButton = ViewBindings.findChildViewById(rootView, id);
      if (transferButton == null) {
        break missingId;
      }

      id = R.id.ib_video;
      FuroImageButton videoButton = ViewBindings.findChildViewById(rootView, id);
      if (videoButton == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout; any other view type throws
      // ClassCastException here, after all lookups succeeded.
      return new ViewChatInputPanelBinding((LinearLayout) rootView, sendButton, bottomLayout,
          inputText, callButton, giftButton, hiButton, imageButton, redEnvelopesButton,
          transferButton, videoButton);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
