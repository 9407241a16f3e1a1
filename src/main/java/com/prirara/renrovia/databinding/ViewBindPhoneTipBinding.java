/*
 * Binds the view_bind_phone_tip layout. inflate builds the view tree and hands it to bind, which
 * looks up five required children by ID and packs them, together with the ConstraintLayout root,
 * into a binding whose fields are all final. If any child is missing, bind stops with a
 * NullPointerException that names the absent ID, so callers get either every field filled or no
 * binding at all.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class  ViewBindPhoneTipBinding  implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    // region Views
    
    @NonNull
    public final AppCompatTextView btnBind;
    
    @NonNull
    public final AppCompatImageView ivBindPhoneTip;
    
    @NonNull
    public final AppCompatImageView ivClose;
    
    @NonNull
    public final AppCompatTextView tvBindPhoneDesc;
    
    @NonNull
    public final AppCompatTextView tvBindPhoneTitle;
    // endregion

    private ViewBindPhoneTipBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnBind,
            @NonNull AppCompatImageView ivBindPhoneTip, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatTextView tvBindPhoneDesc, @NonNull AppCompatTextView tvBindPhoneTitle) {
        this.root = rootView;
        this.btnBind = btnBind;
        this.ivBindPhoneTip = ivBindPhoneTip;
        this.ivClose = ivClose;
        this.tvBindPhoneDesc = tvBindPhoneDesc;
        this.tvBindPhoneTitle = tvBindPhoneTitle;
    }

    @Override
    @NonNull
    public  ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewBindPhoneTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater derive layout params from
        // it without adding the view; attaching is done by hand below, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.view_bind_phone_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ViewBindPhoneTipBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so breaking out of this block leaves id holding
        // the first ID not found; e.g. if btn_bind exists but iv_bind_phone_tip does not, the
        // exception names iv_bind_phone_tip.
        missingId:
        {
            id = R.id.btn_bind;
            AppCompatTextView btnBind = ViewBindings.findChildViewById(rootView, id);
            if (btnBind == null) {
                break missingId;
            }

            id = R.id.iv_bind_phone_tip;
            AppCompatImageView ivBindPhoneTip = ViewBindings.findChildViewById(rootView, id);
            if (ivBindPhoneTip == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_bind_phone_desc;
            AppCompatTextView tvBindPhoneDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvBindPhoneDesc == null) {
                break missingId;
            }

            id = R.id.tv_bind_phone_title;
            AppCompatTextView tvBindPhoneTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBindPhoneTitle == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout; binding any other
            // view type throws ClassCastException here.
            return new ViewBindPhoneTipBinding((ConstraintLayout) rootView, btnBind,
                    ivBindPhoneTip, ivClose, tvBindPhoneDesc, tvBindPhoneTitle
            );
        }
        // Reached only via a break; getResourceName turns the numeric id into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
