/*
 * Shows a phone or Weibo contact list in a RecyclerView with letter headers, a pinyin prefix
 * filter and an action button on each row. setData loads and sorts the lists, the filter rebuilds
 * dataList from filteredList, and onBindViewHolder reads only dataList. The button's label and
 * action depend on the contact's type. For type 1 it invites the contact by SMS or by a Weibo
 * share, depending on the mode given to the constructor. For type 0 it calls changeFollow, and a
 * successful reply turns the contact into type 2.
 */
package com.valvivio.video.activity_new.item;


import json.OkGoConfig;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.prirara.renrovia.R;
import com.renrovia.network.bean.DataEntity;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.utils.FileConstants;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.TextFormatUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.utils.UserSortComparator;
import de.hdodenhof.circleimageview.CircleImageView;
import app.live.share.content.ShareParams;
import app.chat.AppPrefs;
import app.net.ApiHelper;
import app.net.ApiUrls;
import json.callback.RetvalCallback;
import json.callback.StatusCodeCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps three copies of the contact list, each sorted by the same comparator in setData: dataList
 * drives rows, sectionList answers section lookups, and filteredList is what the filter reads.
 */
public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactsAdapterHolder> implements SectionIndexer, Filterable {
    private Context context;

    /**
     * Mode values are compared in the invite click handler; any other mode makes a type-1 tap do
     * nothing.
     */
    public static int MODE_SMS = 1;
    public static int MODE_WEIBO = 2;
    private int mode;

    private List<UserEntity> sectionList = new ArrayList<>();
    private List<UserEntity> filteredList = new ArrayList<>();
    /**
     * Package-private, and the only list rows are bound from; both setData and publishResults
     * replace its contents in place.
     */
    List<UserEntity> dataList = new ArrayList<>();

    public ContactsAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;

    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call, and it always searches filteredList, the full sorted
        // copy from setData, so a new query does not narrow earlier results. performFiltering runs
        // on the Filter's worker thread and publishResults on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                ArrayList tempList = new ArrayList();
                //filteredList is your data set you will filter on
                String character = charSequence.toString().toLowerCase();
                for (int i = 0, size = filteredList.size(); i < size; i++) {
                    if (filteredList.get(i).getPinyin().toLowerCase().startsWith(character)) {
                        tempList.add(filteredList.get(i));
                    }
                }
                filterResults.count = tempList.size();
                filterResults.values = tempList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces dataList's contents in place, then refreshes all rows.
                dataList.clear();
                dataList.addAll((List) filterResults.values);
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object[] getSections() {
        // No section objects are exposed; the two methods below use character codes as section
        // values instead.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int i) {
        // The section index is read as a character code, so 65 ('A') returns the first entry whose
        // uppercased sort letter starts with 'A', and -1 if none does. The index is into
        // sectionList, which matches dataList's order only while no filter is applied.
        for (int index = 0; index < sectionList.size(); index++) {
            String sectionFirst = sectionList.get(index).getSortLetter();
            if (sectionFirst != null) {
                if (sectionFirst.toUpperCase().charAt(0) == i) {
                    return index;
                }
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int i) {
        // Returns the raw char code of the first sort letter, not uppercased, or -1 for a null
        // entry or an empty letter; a position past sectionList's end throws
        // IndexOutOfBoundsException.
        return sectionList.get(i) == null || TextUtils.isEmpty(sectionList.get(i).getSortLetter()) ?
                -1 : sectionList.get(i).getSortLetter().charAt(0);
    }

    /**
     * 添加数据
     */
    public void setData(List<UserEntity> userList) {
        // Each list gets its own copy of userList, so later additions or removals in the caller's
        // list never reach the adapter. Sorting all three with the same comparator keeps their
        // positions aligned until a filter narrows dataList.
        dataList.clear();
        dataList.addAll(userList);

        sectionList.clear();
        filteredList.clear();
        sectionList.addAll(userList);
        filteredList.addAll(userList);
        UserSortComparator comp = new UserSortComparator();
        comp.sortContacts(sectionList);
        comp.sortContacts(filteredList);
        comp.sortContacts(dataList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ContactsAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout_ attributes on the layout's root are not
        // applied.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_contact_layout, null);
        return new ContactsAdapterHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ContactsAdapterHolder holder, int position) {
        final UserEntity user = dataList.get(position);
        UserHelper.loadAvatarDefault(context, user.getLogourl(), holder.myUserPhoto);
        LogUtils.log("ContactsAdapter", user.getSortLetter() + "......");
        // The header shows on the first row and wherever the sort letter differs from the previous
        // row's. For example, rows with letters A, A, B show headers at 0 and 2. A null letter
        // hides the header on every row except the first. Both branches set visibility, so a
        // recycled view never keeps an old state.
        if (position == 0) {
            holder.letterTv.setVisibility(View.VISIBLE);
        } else if (position > 0) {
            if (user.getSortLetter()!=null&&!user.getSortLetter().equals(dataList.get(position - 1).getSortLetter())) {
                holder.letterTv.setVisibility(View.VISIBLE);
            } else {
                holder.letterTv.setVisibility(View.GONE);
            }
        }
        holder.letterTv.setText(user.getSortLetter());
        // A non-empty nickname takes the place of the contact name.
        String userName = user.getContact_name();
        if (!TextUtils.isEmpty(user.getNickname())) {
            userName = user.getNickname();
        }
        holder.tvUserName.setText(userName);

        // The button is hidden first and tagged with this row's contact, so a recycled view keeps
        // no old label, and types other than 0, 1 and 2 stay hidden. changeFollow later compares
        // against this tag.
        holder.tvUserInvite.setVisibility(View.GONE);
        holder.tvUserInvite.setTag(user);
        if (user.getType() == 1) {
            holder.tvUserInvite.setVisibility(View.VISIBLE);
            holder.tvUserInvite.setText(R.string.invite);
        } else if (user.getType() == 2) {
            holder.tvUserInvite.setVisibility(View.VISIBLE);
            holder.tvUserInvite.setText(R.string.followed);
        } else if (user.getType() == 0) {
            holder.tvUserInvite.setVisibility(View.VISIBLE);
            holder.tvUserInvite.setText(R.string.follow);
        }

        // Captured for the Weibo share text built in the click handler.
        final String finalUserName = userName;
        holder.tvUserInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is read at click time, not bind time, so a contact that changeFollow
                // switched to type 2 does nothing on later taps; type 2 has no case.
                int type = user.getType();
                switch (type) {
                    case 1:
                        if (mode == MODE_SMS) {
                            // The recipient is the secondSegment of the stored phone value. The
                            // body joins string resources with getName2 and the common share URL.
                            Uri smsToUri = Uri.parse("smsto:" + TextFormatUtils.secondSegment(user.getPhone()));
                            String shareText = context.getResources().getString(R.string.share_to_contact_friends) +
                                    AppPrefs.getInstance(context).getName2()
                                    + "," + context.getResources().getString(R.string.attention_me)
                                    + context.getResources().getString(R.string.download_msg) + context.getResources().getString(R.string.common_share_url);
                            Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                            intent.putExtra("sms_body", shareText);
                            context.startActivity(intent);
                        } else if (mode == MODE_WEIBO) {
                            ShareParams param = new ShareParams(context.getString(R.string.title_share),
                                    buildShareText(finalUserName),
                                    context.getString(R.string.common_share_url) + AppPrefs.getInstance(context).getName2(),
                                    context.getFilesDir()
                                            + File.separator
                                            + FileConstants.SHARE_IMAGE_NAME);
                            // This cast requires the adapter's context to be an Activity whenever
                            // the mode is Weibo.
                            ShareUtils.shareTo((Activity) context, "weibo", param, "app");
                            // After the share starts, a GET to the share request URL is tagged
                            // with the context, and its reply body is ignored.
                            GetRequest request = (GetRequest) OkGoConfig.get(ApiUrls.SHARE_REQUEST_URL).tag(context);
                            request.execute(new RetvalCallback<String>() {
                                @Override
                                public void onSuccess(Response<String> response) {

                                }
                            });
                        }
                        break;
                    case 0:
                        // The tap passes this row's button so that changeFollow can relabel it
                        // once the request succeeds.
                        changeFollow("unfollow", holder.tvUserInvite, user);
                        break;
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type-1 rows are invite rows and open nothing; every other type opens the user
                // center using the name and the contact name.
                if (user.getType() != 1)
                    UserHelper.startUserCenterWithName(context, user.getName(), user.getContact_name());
            }
        });
    }


    /**
     * Only a body whose getData() is true marks the contact followed, sets type 2 and relabels the
     * button if it still shows that contact; any other response leaves the row as it is.
     */
    private void changeFollow(String reqType, final TextView textView, final UserEntity contact) {

        // The request is keyed by the contact's name. Its callback runs later, when the row may
        // already be bound to someone else.
        ApiHelper.submitNamedVideo(context, contact.getName(), "", new StatusCodeCallback<DataEntity>() {
            @Override
            public void onSuccess(Response<DataEntity> response) {

                DataEntity dataEntity = response.body();
                if (dataEntity != null) {
                    if (dataEntity.getData()) {
                        contact.setFollowed(1);
                        ToastUtils.show(context, R.string.msg_follow_success);
                        contact.setType(2);
                        // Identity check against the tag set in onBindViewHolder: if the view was
                        // rebound to another contact in the meantime, only the entity changes and
                        // the new row keeps its label.
                        if (textView.getTag() == contact) {
                            textView.setText(R.string.followed);
                        }
                    }
                }
            }
        });
    }


    private String buildShareText(String userName) {
        // For a user named Li this gives "@Li" followed by the common share message resource.
        return "@" + userName + context.getResources().getString(R.string.common_share_message);
    }

    /**
     * Its fields are assigned by the generated ViewBinding when the constructor calls
     * ButterKnife.bind, which is why they are not private.
     */
    static class ContactsAdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.letter_tv)
        TextView letterTv;
        @BindView(R.id.my_user_photo)
        CircleImageView myUserPhoto;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_user_invite)
        TextView tvUserInvite;


        ContactsAdapterHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }

    }
}
