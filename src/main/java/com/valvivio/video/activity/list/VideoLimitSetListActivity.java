/*
 * Shows the offered limit types as a single-choice list with the current type checked. A plain
 * type is returned at once. Types 4 and 7 open a further screen first and are returned only when
 * that screen reports RESULT_OK with data; otherwise this screen stays open.
 */
package com.valvivio.video.activity.list;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prirara.renrovia.R;
import com.valvivio.video.activity.PermissionFriendsActivity;
import com.valvivio.video.activity.SetLivePayActivity;
import com.valvivio.video.base.BaseActivity;

import java.util.ArrayList;

/**
 * Who may watch the live: the kinds the prepare answer allows (0 public, 2 private, 3 friends, 4 some friends, 7 paid).
 * Some friends are picked on PermissionFriendsActivity and the price on SetLivePayActivity; the choice goes back to the
 * caller as extra_video_limit_type, extra_video_limit_allow_list and extra_key_pay_money.
 */
public class VideoLimitSetListActivity extends BaseActivity {

    /**
     * Holds the offered type ids in intent order; the labels are built in the same order, so a row
     * position indexes this list.
     */
    private final ArrayList<Integer> types = new ArrayList<>();
    /**
     * Only forwarded to the friends picker; it is not returned for other types.
     */
    private String allowList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_limit_set_list);
        setTitle(R.string.video_limit_set_title);
        int currentType = getIntent().getIntExtra("extra_video_limit_type", 0);
        allowList = getIntent().getStringExtra("extra_video_limit_allow_list");
        ArrayList<Integer> offered = getIntent().getIntegerArrayListExtra("extra_video_limit_types_id");
        // Without this extra the list stays empty and no row can be chosen.
        if (offered != null) {
            types.addAll(offered);
        }
        ArrayList<String> labels = new ArrayList<>();
        for (int type : types) {
            labels.add(getString(labelOf(type)));
        }
        ListView list = (ListView) findViewById(R.id.video_limit_list);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, labels));
        // A current type that is not offered leaves no row checked.
        if (types.contains(currentType)) {
            list.setItemChecked(types.indexOf(currentType), true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> choose(types.get(position)));
    }

    private static int labelOf(int type) {
        switch (type) {
            case 2:
                return R.string.permission_private;
            case 3:
                return R.string.permission_friends;
            case 4:
                return R.string.permission_part_friends;
            case 7:
                return R.string.permission_pay;
            default:
                // Covers 0 and any id not listed above, so an unknown id is labelled public.
                return R.string.permission_public;
        }
    }

    private void choose(int type) {
        if (type == 4) {
            Intent intent = new Intent(this, PermissionFriendsActivity.class);
            intent.putExtra("extra_video_limit_allow_list", allowList);
            intent.putExtra("extra_video_limit_type", type);
            // The request code equals the type, and onActivityResult uses it to tell the two
            // sub-screens apart.
            startActivityForResult(intent, 4);
        } else if (type == 7) {
            startActivityForResult(new Intent(this, SetLivePayActivity.class), 7);
        } else {
            finishWith(new Intent().putExtra("extra_video_limit_type", type));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 4) {
            // The picker's result intent is passed back unchanged, with whatever extras the picker
            // set.
            finishWith(data);
        } else if (requestCode == 7) {
            // Only the price string is copied from the pay screen, and type 7 is added here.
            finishWith(new Intent().putExtra("extra_video_limit_type", 7)
                    .putExtra("extra_key_pay_money", data.getStringExtra("extra_key_pay_money")));
        }
    }

    private void finishWith(Intent result) {
        setResult(RESULT_OK, result);
        finish();
    }
}
