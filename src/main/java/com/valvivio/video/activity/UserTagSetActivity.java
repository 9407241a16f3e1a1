/*
 * Lets the user pick up to five interest tags from a server-loaded list shown in a KeywordsFlow,
 * and returns the picks to the caller. onCreate runs initView, which seeds the selection from
 * comma-separated intent extras, then loadData, which fills the tag lists and calls setupFlow to
 * draw the flow. The four lists are shared state: tagNames/tagIds and selectedNames/selectedIds
 * are each pairs kept in step by index or by paired add/remove. Tapping the complete menu item
 * writes the selection back as comma-separated extras and finishes.
 */
package com.valvivio.video.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.bean.TagEntity;
import com.valvivio.video.bean.TagEntityArray;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.view.KeywordsFlow;

import app.net.ApiCallback;
import app.net.ApiHelper;
import app.net.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置用户标签
 */
public class UserTagSetActivity extends BaseActivity {

    /**
     * Parallel lists filled by loadData: index i of tagNames and tagIds describe the same tag.
     */
    private List<String> tagNames = new ArrayList<String>();
    private List<String> tagIds = new ArrayList<String>();
    /**
     * Current selection, seeded from the intent in initView, changed one entry at a time by the
     * flow's click listener, and written back in onOptionsItemSelected.
     */
    private List<String> selectedNames = new ArrayList<String>();
    private List<String> selectedIds = new ArrayList<String>();
    private KeywordsFlow keywordsFlow;

    /**
     * Installs the click listener, hands the tag lists and current selection to the flow, then
     * shows it; runs after every successful load and on each tap of interest_ll.
     */
    private void setupFlow() {
        keywordsFlow.setDuration(800l);
        keywordsFlow.setOnItemClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Whitespace is stripped so the label compares equal to names read from the
                // intent, which initView also strips.
                String str = ((TextView) v).getText().toString().replaceAll("\\s*", "");
                // The clicked view's id, as a decimal string, is what gets matched against
                // selectedIds; loadData builds tag ids the same way with "" + int.
                String idStr = ("" + v.getId()).replaceAll("\\s*","");
                GradientDrawable myGrad = (GradientDrawable) v.getBackground();
                // Selection is decided by id; a hit removes the tint and drops the matching value
                // from both lists.
                if (selectedIds.contains(idStr)) {
                    myGrad.clearColorFilter();
                    selectedNames.remove(str);
                    selectedIds.remove(idStr);
                } else {
                    // The limit is checked before any change, so a sixth pick only shows a toast
                    // and leaves the tint and both lists untouched.
                    if (selectedNames.size() >= 5) {
                        ToastUtils.show(UserTagSetActivity.this, getString(R.string.msg_user_set_tag));
                        return;
                    }
                    // A MULTIPLY tint on the item's background marks it as selected.
                    myGrad.setColorFilter(getResources().getColor(R.color.action_bar_title_indicator_selected), PorterDuff.Mode.MULTIPLY);
                    // a single empty placeholder selection is replaced by the first real one
                    if (selectedNames.size()==1&&selectedNames.get(0).equals("")||selectedIds.size()==1&&selectedIds.get(0).equals("0")){
                        selectedIds.clear();
                        selectedNames.clear();
                    }
                    selectedNames.add(str);
                    selectedIds.add(idStr);
                }
            }
        });
        // The current selection is passed in so the flow can mark tags that are already chosen.
        fillFlow(keywordsFlow, tagNames, tagIds, selectedIds);
        keywordsFlow.showKeywords(1);


    }

    private static void fillFlow(KeywordsFlow keywordsFlow, List<String> names, List<String> ids, final List<String> arrays) {
        keywordsFlow.setKeywords(names, ids, arrays);
    }

    private void initView() {
        setTitle(R.string.interest);
        keywordsFlow = (KeywordsFlow) findViewById(R.id.key_words_flow);
        // Tapping interest_ll rebuilds the flow from the lists already loaded, without a new
        // request.
        findViewById(R.id.interest_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupFlow();
            }
        });

        // Ids and names arrive comma-separated; stripping whitespace turns "3, 7" into "3,7" so
        // each piece matches the id strings used elsewhere.
        String ids = getIntent().getStringExtra("extra_user_tag_list_id");
        if (!TextUtils.isEmpty(ids)){
            ids = ids.replaceAll("\\s*","");
        }
        String names = getIntent().getStringExtra("extra_user_tag_list_name");
        if (!TextUtils.isEmpty(names)){
            names = names.replaceAll("\\s*","");
        }
        // Pairs are taken by index and the loop runs over the id count, so names must hold at
        // least as many entries; e.g. "3,7" with "music,travel" gives selectedIds [3,7] and
        // selectedNames [music,travel].
        if (!TextUtils.isEmpty(ids)&&!TextUtils.isEmpty(names)){
            for (int i = 0 ;i < ids.split(",").length;i++){
                selectedIds.add(ids.split(",")[i]);
                selectedNames.add(names.split(",")[i]);
            }
        }

    }

    protected void loadData() {

        // On success the tag lists are replaced and the flow rebuilt; a null result changes
        // nothing, and a failure only shows the message.
        ApiHelper.getInstance(this).getTagList(new ApiCallback<TagEntityArray>() {
            @Override
            public void onSuccess(TagEntityArray tagEntityArray) {
                if (tagEntityArray != null) {
                    List<TagEntity> tags = tagEntityArray.getTags();
                    tagNames.clear();
                    tagIds.clear();
                    for (int i = 0; i < tags.size(); i++) {
                        String tagName = tags.get(i).getTagname();
                        int tagId = tags.get(i).getTagid();
                        tagNames.add(tagName);
                        // Ids are stored as decimal strings so they compare equal to view ids and
                        // intent ids.
                        tagIds.add("" + tagId);
                    }
                    setupFlow();
                }

            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_tag);
        initView();
        loadData();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.complete, menu);
        menu.findItem(R.id.menu_complete).setTitle(R.string.complete);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_complete) {
            Intent intent = getIntent();
            // List.toString gives "[music, travel]"; removing brackets and whitespace gives
            // "music,travel", the same format initView reads. An empty selection yields "".
            String names = selectedNames.toString().replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\\s*","");
            String ids = selectedIds.toString().replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\\s*","");
            intent.putExtra("extra_user_tag_list_name", names);
            intent.putExtra("extra_user_tag_list_id", ids);
            // The launching intent is reused as the result, so any other extras it carried go back
            // too.
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
