/*
 * Gives typed access to the dialog_sign_in2 layout. Its views are a commit button, seven
 * SignInItemView entries for ids cl_day_1 to cl_day_7, a nested sign-in ConstraintLayout, a close
 * image, a diamonds image with count and title texts, a tip text and an XConstraintLayout. inflate
 * builds the tree from R.layout.dialog_sign_in2 and passes the root to bind, which resolves
 * fifteen ids one after another. bind returns a holder only when all of them are present. The
 * first missing id ends the lookup and is reported by resource name in a NullPointerException.
 */
package com.talteren.bridge.databinding;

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

import com.brivatix.ui.view.SignInItemView;
import com.prirara.renrovia.R;
import com.garnetro.view.XTextView;
import com.garnetro.view.layout.XConstraintLayout;

public final class DialogSignIn2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final XConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView closeImage;

    @NonNull
    public final XTextView commitButton;

    @NonNull
    public final AppCompatTextView diamondsCountText;

    @NonNull
    public final AppCompatImageView diamondsImage;

    @NonNull
    public final AppCompatTextView diamondsTitleText;

    @NonNull
    public final SignInItemView day1Item;

    @NonNull
    public final SignInItemView day2Item;

    @NonNull
    public final SignInItemView day3Item;

    @NonNull
    public final SignInItemView day4Item;

    @NonNull
    public final SignInItemView day5Item;

    @NonNull
    public final SignInItemView day6Item;

    @NonNull
    public final SignInItemView day7Item;

    @NonNull
    public final AppCompatTextView tipText;

    @NonNull
    public final ConstraintLayout signInLayout;

    /**
     * The parameter order differs from the field declaration order, and seven parameters share the
     * SignInItemView type. The call in bind must therefore list arguments in exactly this order.
     * Moving day3Item and day4Item, for example, would compile and bind each field to the other
     * day's view.
     */
    private DialogSignIn2Binding(@NonNull ConstraintLayout rootView,
                                 @NonNull XTextView commitButton, @NonNull SignInItemView day1Item,
                                 @NonNull SignInItemView day2Item, @NonNull SignInItemView day3Item,
                                 @NonNull SignInItemView day4Item, @NonNull SignInItemView day5Item,
                                 @NonNull SignInItemView day6Item, @NonNull SignInItemView day7Item,
                                 @NonNull ConstraintLayout signInLayout,
                                 @NonNull AppCompatImageView closeImage, @NonNull AppCompatImageView diamondsImage,
                                 @NonNull AppCompatTextView diamondsCountText, @NonNull AppCompatTextView diamondsTitleText,
                                 @NonNull AppCompatTextView tipText, @NonNull XConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.commitButton = commitButton;
        this.day1Item = day1Item;
        this.day2Item = day2Item;
        this.day3Item = day3Item;
        this.day4Item = day4Item;
        this.day5Item = day5Item;
        this.day6Item = day6Item;
        this.day7Item = day7Item;
        this.signInLayout = signInLayout;
        this.closeImage = closeImage;
        this.diamondsImage = diamondsImage;
        this.diamondsCountText = diamondsCountText;
        this.diamondsTitleText = diamondsTitleText;
        this.tipText = tipText;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSignIn2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSignIn2Binding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent shapes the root's layout params, while attaching is left to the addView
        // call. That call is reached only when attachToParent is true, and it then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_sign_in2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSignIn2Binding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be reported by name.
        int id;
        missingId:
        {
            id = R.id.btn_commit;
            // The generic lookup is cast to XTextView on assignment, so a view with this id but of
            // another class throws ClassCastException instead of breaking out.
            XTextView commitButton = ViewBindings.findChildViewById(rootView, id);
            if (commitButton == null) {
                break missingId;
            }
            // Day items are found by id, not by their position in the layout, so day1Item always
            // maps to cl_day_1 whatever order the views appear in.
            id = R.id.cl_day_1;
            SignInItemView day1Item = ViewBindings.findChildViewById(rootView, id);
            if (day1Item == null) {
                break missingId;
            }

            id = R.id.cl_day_2;
            SignInItemView day2Item = ViewBindings.findChildViewById(rootView, id);
            if (day2Item == null) {
                break missingId;
            }

            id = R.id.cl_day_3;
            SignInItemView day3Item = ViewBindings.findChildViewById(rootView, id);
            if (day3Item == null) {
                break missingId;
            }

            id = R.id.cl_day_4;
            SignInItemView day4Item = ViewBindings.findChildViewById(rootView, id);
            if (day4Item == null) {
                break missingId;
            }

            id = R.id.cl_day_5;
            SignInItemView day5Item = ViewBindings.findChildViewById(rootView, id);
            if (day5Item == null) {
                break missingId;
            }

            id = R.id.cl_day_6;
            SignInItemView day6Item = ViewBindings.findChildViewById(rootView, id);
            if (day6Item == null) {
                break missingId;
            }

            id = R.id.cl_day_7;
            SignInItemView day7Item = ViewBindings.findChildViewById(rootView, id);
            if (day7Item == null) {
                break missingId;
            }
            // signInLayout is a nested ConstraintLayout found like any other child. It is a
            // different object from the root, which is cast separately when the holder is built.
            id = R.id.cl_sign_in;
            ConstraintLayout signInLayout = ViewBindings.findChildViewById(rootView, id);
            if (signInLayout == null) {
                break missingId;
            }
            id = R.id.iv_close;
            AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }
            id = R.id.iv_diamonds;
            AppCompatImageView diamondsImage = ViewBindings.findChildViewById(rootView, id);
            if (diamondsImage == null) {
                break missingId;
            }
            // The count and title texts share a type, so the same argument-order care as in the
            // constructor applies when they are passed on.
            id = R.id.tv_my_diamonds_count;
            AppCompatTextView diamondsCountText = ViewBindings.findChildViewById(rootView, id);
            if (diamondsCountText == null) {
                break missingId;
            }
            id = R.id.tv_my_diamonds_title;
            AppCompatTextView diamondsTitleText = ViewBindings.findChildViewById(rootView, id);
            if (diamondsTitleText == null) {
                break missingId;
            }
            id = R.id.tv_tip;
            AppCompatTextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }
            // XConstraintLayout is looked up last, so a layout lacking both it and tv_tip reports
            // tv_tip.
            id = R.id.xcl_content;
            XConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here and throws ClassCastException if it is
            // another type. This happens only after all fifteen child lookups have passed.
            return new DialogSignIn2Binding((ConstraintLayout) rootView, commitButton, day1Item,day2Item
                    , day3Item, day4Item, day5Item, day6Item, day7Item,  signInLayout, closeImage,
                    diamondsImage, diamondsCountText, diamondsTitleText, tipText, contentLayout);
        }
        // Reached only through a break, with id holding the first missing view's id. For a missing
        // cl_day_5, the first five lookups succeed and the message names the package:id/cl_day_5
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
