/*
 * Binds the four views of a contact row into a ContactsAdapter holder by looking each one up by id
 * in the source view, and sets them back to null on unbind. The binding keeps its holder reference
 * only until unbind runs, so unbind works once and a second call throws.
 */
package com.valvivio.video.activity_new.item;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class ContactsAdapter$ContactsAdapterHolder_ViewBinding implements Unbinder {
    private ContactsAdapter.ContactsAdapterHolder holder;

    @UiThread
    public ContactsAdapter$ContactsAdapterHolder_ViewBinding(ContactsAdapter.ContactsAdapterHolder holder, View source) {
        this.holder = holder;

        // Each lookup is required: ButterKnife's findRequiredViewAsType throws if the id is
        // missing from source or the view is not of the given class, and the quoted field name
        // goes into that error message.
        holder.letterTv = Utils.findRequiredViewAsType(source, R.id.letter_tv, "field 'letterTv'", TextView.class);
        holder.myUserPhoto = Utils.findRequiredViewAsType(source, R.id.my_user_photo, "field 'myUserPhoto'", CircleImageView.class);
        holder.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        holder.tvUserInvite = Utils.findRequiredViewAsType(source, R.id.tv_user_invite, "field 'tvUserInvite'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactsAdapter.ContactsAdapterHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, which is what makes a repeated
        // unbind fail the null check above.
        this.holder = null;

        holder.letterTv = null;
        holder.myUserPhoto = null;
        holder.tvUserName = null;
        holder.tvUserInvite = null;
    }
}
