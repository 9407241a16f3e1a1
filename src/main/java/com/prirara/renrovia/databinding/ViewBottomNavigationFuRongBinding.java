/*
 * Binds the view_bottom_navigation_fu_rong layout, a ConstraintLayout with five numbered tab slots
 * plus a background image. inflate creates the view tree and delegates to bind, which resolves 26
 * required children by resource ID in a fixed order and passes them with the root to the private
 * constructor. Each slot n contributes one Group, two AnimImageView icons (normal and press), a
 * number text and a tab text, so the fields line up by suffix 1 to 5. Every field is final and
 * non-null once built, and a missing ID aborts with a NullPointerException instead of returning a
 * partial binding.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.video.view.AnimImageView;
import com.prirara.renrovia.R;

public final class  ViewBottomNavigationFuRongBinding  implements ViewBinding {
    /**
     * The root is the same view passed to bind, kept private and reached through getRoot.
     */
    @NonNull
    private final ConstraintLayout root;
    // region Views
    
    @NonNull
    public final Group groupTab1;
    
    /**
     * groupTab1 to groupTab5 are ConstraintLayout Group helpers; a Group references other views by
     * ID, so visibility set on it applies to all the views it references.
     */
    @NonNull
    public final Group groupTab2;
    
    @NonNull
    public final Group groupTab3;
    
    @NonNull
    public final Group groupTab4;
    
    @NonNull
    public final Group groupTab5;
    
    /**
     * ivBg is the only view not tied to a tab index.
     */
    @NonNull
    public final AppCompatImageView ivBg;
    
    /**
     * ivTabIconNormal1 to 5 and ivTabIconPress1 to 5 pair by suffix, giving each tab slot two
     * AnimImageView icons.
     */
    @NonNull
    public final AnimImageView ivTabIconNormal1;
    
    @NonNull
    public final AnimImageView ivTabIconNormal2;
    
    @NonNull
    public final AnimImageView ivTabIconNormal3;
    
    @NonNull
    public final AnimImageView ivTabIconNormal4;
    
    @NonNull
    public final AnimImageView ivTabIconNormal5;
    
    /**
     * Press icons follow the normal ones in both the constructor parameters and the bind lookup
     * order.
     */
    @NonNull
    public final AnimImageView ivTabIconPress1;
    
    @NonNull
    public final AnimImageView ivTabIconPress2;
    
    @NonNull
    public final AnimImageView ivTabIconPress3;
    
    @NonNull
    public final AnimImageView ivTabIconPress4;
    
    @NonNull
    public final AnimImageView ivTabIconPress5;
    
    /**
     * tvNumber1 to 5 and tvTabText1 to 5 complete each slot with two AppCompatTextView fields
     * matched to the same suffix.
     */
    @NonNull
    public final AppCompatTextView tvNumber1;
    
    @NonNull
    public final AppCompatTextView tvNumber2;
    
    @NonNull
    public final AppCompatTextView tvNumber3;
    
    @NonNull
    public final AppCompatTextView tvNumber4;
    
    @NonNull
    public final AppCompatTextView tvNumber5;
    
    @NonNull
    public final AppCompatTextView tvTabText1;
    
    @NonNull
    public final AppCompatTextView tvTabText2;
    
    @NonNull
    public final AppCompatTextView tvTabText3;
    
    @NonNull
    public final AppCompatTextView tvTabText4;
    
    @NonNull
    public final AppCompatTextView tvTabText5;
    // endregion

    private ViewBottomNavigationFuRongBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupTab1,
            @NonNull Group groupTab2, @NonNull Group groupTab3, @NonNull Group groupTab4,
            @NonNull Group groupTab5, @NonNull AppCompatImageView ivBg,
            @NonNull AnimImageView ivTabIconNormal1, @NonNull AnimImageView ivTabIconNormal2,
            @NonNull AnimImageView ivTabIconNormal3, @NonNull AnimImageView ivTabIconNormal4,
            @NonNull AnimImageView ivTabIconNormal5, @NonNull AnimImageView ivTabIconPress1,
            @NonNull AnimImageView ivTabIconPress2, @NonNull AnimImageView ivTabIconPress3,
            @NonNull AnimImageView ivTabIconPress4, @NonNull AnimImageView ivTabIconPress5,
            @NonNull AppCompatTextView tvNumber1, @NonNull AppCompatTextView tvNumber2,
            @NonNull AppCompatTextView tvNumber3, @NonNull AppCompatTextView tvNumber4,
            @NonNull AppCompatTextView tvNumber5, @NonNull AppCompatTextView tvTabText1,
            @NonNull AppCompatTextView tvTabText2, @NonNull AppCompatTextView tvTabText3,
            @NonNull AppCompatTextView tvTabText4, @NonNull AppCompatTextView tvTabText5) {
        // The constructor only copies references; all null checks happen in bind before it is
        // called, which is why it stays private.
        this.root = rootView;
        this.groupTab1 = groupTab1;
        this.groupTab2 = groupTab2;
        this.groupTab3 = groupTab3;
        this.groupTab4 = groupTab4;
        this.groupTab5 = groupTab5;
        this.ivBg = ivBg;
        this.ivTabIconNormal1 = ivTabIconNormal1;
        this.ivTabIconNormal2 = ivTabIconNormal2;
        this.ivTabIconNormal3 = ivTabIconNormal3;
        this.ivTabIconNormal4 = ivTabIconNormal4;
        this.ivTabIconNormal5 = ivTabIconNormal5;
        this.ivTabIconPress1 = ivTabIconPress1;
        this.ivTabIconPress2 = ivTabIconPress2;
        this.ivTabIconPress3 = ivTabIconPress3;
        this.ivTabIconPress4 = ivTabIconPress4;
        this.ivTabIconPress5 = ivTabIconPress5;
        this.tvNumber1 = tvNumber1;
        this.tvNumber2 = tvNumber2;
        this.tvNumber3 = tvNumber3;
        this.tvNumber4 = tvNumber4;
        this.tvNumber5 = tvNumber5;
        this.tvTabText1 = tvTabText1;
        this.tvTabText2 = tvTabText2;
        this.tvTabText3 = tvTabText3;
        this.tvTabText4 = tvTabText4;
        this.tvTabText5 = tvTabText5;
    }

    /**
     * Returns the same ConstraintLayout instance that bind received, typed so that callers need no
     * further cast.
     */
    @Override
    @NonNull
    public  ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates and binds in one call; with attachToParent false, the caller is responsible for
     * adding the returned root to a hierarchy.
     */
    @NonNull
    public static ViewBottomNavigationFuRongBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent but passing false for attachToRoot lets LayoutInflater build layout
        // params from parent without inserting the view, so the addView below is the only
        // attachment.
        View root = inflater.inflate(R.layout.view_bottom_navigation_fu_rong, parent, false);
        // No null check guards parent, so attachToParent true with a null parent throws
        // NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }

        // bind runs after any attach, so a missing child fails only after the root has already
        // been added to parent.
        return bind(root);
    }

    /**
     * Works on any inflated copy of this layout; ViewBindings.findChildViewById searches within
     * rootView's children, so rootView itself is never matched by ID.
     */
    @NonNull
    public static ViewBottomNavigationFuRongBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so the throw after it can still read the last
        // ID tried.
        int id;
        // The labelled block replaces early returns: any break skips the constructor call and
        // falls through to the throw.
        missingId:
        {
            // Lookups run in a fixed order (groups, background, normal icons, press icons,
            // numbers, then tab texts) and stop at the first miss, so only one missing ID is
            // reported even if several are absent.
            id = R.id.group_tab_1;
            Group groupTab1 = ViewBindings.findChildViewById(rootView, id);
            if (groupTab1 == null) {
                break missingId;
            }

            id = R.id.group_tab_2;
            Group groupTab2 = ViewBindings.findChildViewById(rootView, id);
            if (groupTab2 == null) {
                break missingId;
            }

            id = R.id.group_tab_3;
            Group groupTab3 = ViewBindings.findChildViewById(rootView, id);
            if (groupTab3 == null) {
                break missingId;
            }

            id = R.id.group_tab_4;
            Group groupTab4 = ViewBindings.findChildViewById(rootView, id);
            if (groupTab4 == null) {
                break missingId;
            }

            id = R.id.group_tab_5;
            Group groupTab5 = ViewBindings.findChildViewById(rootView, id);
            if (groupTab5 == null) {
                break missingId;
            }

            // Example: if all five groups are found but iv_bg is absent, id equals R.id.iv_bg at
            // the break and the exception message names it; the remaining 20 IDs are never
            // searched.
            id = R.id.iv_bg;
            AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            // The generic findChildViewById infers AnimImageView from the variable type, so a view
            // of another class under this ID fails with ClassCastException rather than reaching
            // this null check.
            id = R.id.iv_tab_icon_normal_1;
            AnimImageView ivTabIconNormal1 = ViewBindings.findChildViewById(rootView, id);
            if (ivTabIconNormal1 == null) {
                break missingId;
            }

            id = R.id.iv_tab_icon_normal_2;
            AnimImageView ivTabIconNormal2 = ViewBindings.findChildViewById(rootView, id);
            if (ivTabIconNormal2 == null) {
                break missingId;
            }

            id = R.id.iv_tab_icon_normal_3;
            AnimImageView ivTabIconNormal3 = ViewBindings.findChildViewById(rootView, id);
            if (ivTabIconNormal3 == null) {
                break missingId;
            }

            id = R.id.iv_tab_icon_normal_4;
            AnimImageView ivTabIconNormal4 = ViewBindings.findChildViewById(rootView, id);
            if (ivTabIconNormal4 == null) {
                break missingId;
            }

            id = R.id.iv_tab_icon_normal_5;
            AnimImageView ivTabIconNormal5 = ViewBindings.findChildViewById(rootView, id);
            if (ivTabIconNormal5 == null) {
                break missingId;
            }

            id = R.id.iv_tab_icon_press_1;
            AnimImageView ivTabIconPress1 = ViewBindings.findChildViewById(rootView, id);
            if (ivTabIconPress1 == null) {
                break missingId;
            }

            id = R.id.iv_tab_icon_press_2;
            AnimImageView ivTabIconPress2 = ViewBindings.findChildViewById(rootView, id);
            if (ivTabIconPress2 == null) {
                break missingId;
            }

            id = R.id.iv_tab_icon_press_3;
            AnimImageView ivTabIconPress3 = ViewBindings.findChildViewById(rootView, id);
            if (ivTabIconPress3 == null) {
                break missingId;
            }

            id = R.id.iv_tab_icon_press_4;
            AnimImageView ivTabIconPress4 = ViewBindings.findChildViewById(rootView, id);
            if (ivTabIconPress4 == null) {
                break missingId;
            }

            id = R.id.iv_tab_icon_press_5;
            AnimImageView ivTabIconPress5 = ViewBindings.findChildViewById(rootView, id);
            if (ivTabIconPress5 == null) {
                break missingId;
            }

            id = R.id.tv_number_1;
            AppCompatTextView tvNumber1 = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber1 == null) {
                break missingId;
            }

            id = R.id.tv_number_2;
            AppCompatTextView tvNumber2 = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber2 == null) {
                break missingId;
            }

            id = R.id.tv_number_3;
            AppCompatTextView tvNumber3 = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber3 == null) {
                break missingId;
            }

            id = R.id.tv_number_4;
            AppCompatTextView tvNumber4 = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber4 == null) {
                break missingId;
            }

            id = R.id.tv_number_5;
            AppCompatTextView tvNumber5 = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber5 == null) {
                break missingId;
            }

            id = R.id.tv_tab_text_1;
            AppCompatTextView tvTabText1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTabText1 == null) {
                break missingId;
            }

            id = R.id.tv_tab_text_2;
            AppCompatTextView tvTabText2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTabText2 == null) {
                break missingId;
            }

            id = R.id.tv_tab_text_3;
            AppCompatTextView tvTabText3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTabText3 == null) {
                break missingId;
            }

            id = R.id.tv_tab_text_4;
            AppCompatTextView tvTabText4 = ViewBindings.findChildViewById(rootView, id);
            if (tvTabText4 == null) {
                break missingId;
            }

            // This is the last required child; getting past this check means all 26 lookups
            // succeeded.
            id = R.id.tv_tab_text_5;
            AppCompatTextView tvTabText5 = ViewBindings.findChildViewById(rootView, id);
            if (tvTabText5 == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after every child is found, so a wrong
            // root type surfaces as ClassCastException only for an otherwise complete layout.
            return new ViewBottomNavigationFuRongBinding((ConstraintLayout) rootView, groupTab1,
                    groupTab2, groupTab3, groupTab4, groupTab5, ivBg, ivTabIconNormal1,
                    ivTabIconNormal2, ivTabIconNormal3, ivTabIconNormal4, ivTabIconNormal5,
                    ivTabIconPress1, ivTabIconPress2, ivTabIconPress3, ivTabIconPress4,
                    ivTabIconPress5, tvNumber1, tvNumber2, tvNumber3, tvNumber4, tvNumber5,
                    tvTabText1, tvTabText2, tvTabText3, tvTabText4, tvTabText5
            );
        }
        // Reached only through a break; getResourceName turns the integer id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
