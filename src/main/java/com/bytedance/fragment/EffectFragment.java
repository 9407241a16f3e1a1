/*
 * Hosts a four-tab panel (face beauty, reshape, filter, sticker) in a pager, with one seek bar and
 * percent label shared by the first three tabs. The constructor fills levelValues and nodeMap from
 * saved preferences. Each tab's item listener sets currentKey and calls applyLevel, which runs
 * through dispatchProgress. That method writes the value into levelValues and the matching
 * ComposerNode and forwards it through the callback. Whenever the set of keys changes,
 * applyComposerNodes sends the composer's name list for the whole nodeMap. setupTabs runs last in
 * onViewCreated because every listener it installs touches the seek bar and label.
 */
package com.bytedance.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.bytedance.EffectConfig;
import com.bytedance.EffectType;
import com.bytedance.adapter.FragmentVPAdapter;
import com.bytedance.adapter.OnPageChangeListenerAdapter;
import com.bytedance.beauty.BeautyCallback;
import com.bytedance.effect.EffectComposer;
import com.bytedance.effect.EffectListener;
import com.bytedance.model.ButtonItem;
import com.bytedance.model.ComposerNode;
import com.bytedance.model.ComposerParam;
import com.bytedance.model.Placeholder;
import com.google.android.material.tabs.TabLayout;
import com.prirara.renrovia.R;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.live.callback.LiveCallback;
import com.valvivio.video.view.NoSlideViewPager;

import app.chat.AppPrefs;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The class is also an EffectListener, and onEffectChanged is its hook. onClick is implemented but
 * has an empty body.
 */
public class EffectFragment extends BaseFeatureFragment<EffectComposer, LiveCallback>
        implements MakeupOptionFragment.OptionListener, View.OnClickListener, EffectListener {

    /**
     * Progress is a percentage: the level is progress / 100f, and the level is shown back as (int)
     * (level * 100).
     */
    private SeekBar seekBar;
    private TabLayout tabLayout;
    private TextView titleText;
    private NoSlideViewPager viewPager;
    private AppCompatTextView percentText;

    /**
     * The order of addition in setupTabs fixes the tab positions: 0 face, 1 reshape, 2 filter, 3
     * sticker. onTabSelected and dispatchProgress test currentTab against these positions.
     */
    private List<Fragment> fragments;
    private BeautyFaceFragment faceFragment;
    private BeautyFaceFragment reshapeFragment;

    private FilterFragment filterFragment;
    private TabStickerFragment stickerFragment;

    // 当前调整选项的 key，327680 表示滤镜
    private int currentKey = 65536;
    /**
     * Holds the slider level (0..1) for each item key. The same map object is handed to both
     * BeautyFaceFragments through setValues.
     */
    private SparseArray<Float> levelValues = new SparseArray<>();
    /**
     * For tab keys 65536 and 131072 this holds the key of the item last chosen in that tab. For
     * 327680 it holds the filter position. onEffectChanged also stores currentKey mapped to a
     * position.
     */
    private SparseIntArray indexMap = new SparseIntArray();
    /**
     * Holds the active node for each item key. applyComposerNodes turns the whole map into the
     * name list, so adding or removing a key changes which nodes the callback receives.
     */
    private SparseArray<ComposerNode> nodeMap = new SparseArray<>();

    /**
     * Position of the chosen item in the face list, used for refreshItem and for re-selecting on
     * tab switch. Position 0 is the reset button, so 1 is the first real option.
     */
    private int faceMode = 1;
    private int reshapeMode = 1;
    private AppPrefs preferences;

    /**
     * A filter position of 0 means no filter. The filter listener and dispatchProgress both test
     * for it.
     */
    private int filterPosition;
    private String filterPath;


    /**
     * Null while no filter is selected. In that state the filter tab hides the slider.
     */
    private ComposerParam filterItem;

    private ButtonItem faceItem;
    private ButtonItem reshapeItem;

    private int currentTab;//当前tab 美颜、塑型、滤镜、贴纸

    /**
     * Set through withComposer and handed to the child fragments in setupTabs, so it must be set
     * before the view is created.
     */
    private EffectConfig effectConfig;

    /**
     * Every apply helper below returns early when getCallback() is null, so the callback is
     * installed before any tab can fire. loadDefaults runs after preferences is assigned because
     * it reads from it.
     */
    public EffectFragment() {
        new Placeholder();
        setCallback(new BeautyCallback());
        preferences = AppPrefs.getInstance(YZBApplication.getInstance());
        // Restores the last filter position. The filter listener writes this key again on every
        // pick.
        filterPosition = preferences.getInt("byte_dance_filter_position", 0);

        loadDefaults();
    }
    // 加载已保存的美颜参数值（未保存时使用默认值）
    private void loadDefaults() {
        //住播美颜基础列表
        float smooth = preferences.getFloat("byte_dance_smooth_value", 0.7f);
        // Each value read here is put under its key and then reused below to seed the node with
        // the same key, so slider and node start equal. For example, with nothing saved, smooth is
        // 0.7: key 65792 holds 0.7, its node value is 0.7, and the label would read 70%.
        levelValues.put(65792, smooth);

        float whiten = preferences.getFloat("byte_dance_whiten_value", 0.33f);
        levelValues.put(66048, whiten);

        float sharpen = preferences.getFloat("byte_dance_sharpen_value", 0.45f);
        levelValues.put(66304, sharpen);

        //住播美颜塑型基础列表
         float cheekReshape = preferences.getFloat("byte_dance_cheek_reshape_value", 0.45f);
        levelValues.put(131328, cheekReshape);

        float faceCut = preferences.getFloat("byte_dance_face_cut_value", 0.0f);
        levelValues.put(132096, faceCut);

        float faceSmall = preferences.getFloat("byte_dance_face_small_value", 0.0f);
        levelValues.put(131840, faceSmall);

        float eyeReshape = preferences.getFloat("byte_dance_eye_reshape_value", 0.45f);
        levelValues.put(131584, eyeReshape);

        //美颜塑型模式
        float eyeRotate = preferences.getFloat("reshape_eye_rotate", 0.0f);
        levelValues.put(133888, eyeRotate);

        float cheek = preferences.getFloat("reshape_cheek", 0.2f);
        levelValues.put(132352, cheek);

        float jaw = preferences.getFloat("reshape_jaw", 0.4f);
        levelValues.put(132608, jaw);

        float noseLean = preferences.getFloat("byte_dance_nose_lean_value", 0.2f);
        levelValues.put(132864, noseLean);

        float noseLong = preferences.getFloat("reshape_nose_long", 0.0f);
        levelValues.put(133120, noseLong);

        float chin = preferences.getFloat("byte_dance_chin_value", 0.0f);
        levelValues.put(133376, chin);

        float forehead = preferences.getFloat("byte_dance_forehead_value", 0.0f);
        levelValues.put(133632, forehead);

        float mouthZoom = preferences.getFloat("byte_dance_mouth_zoom_value", 0.15f);
        levelValues.put(134144, mouthZoom);

        float mouthSmile = preferences.getFloat("reshape_mouth_smile", 0.0f);
        levelValues.put(134400, mouthSmile);

        float eyeSpacing = preferences.getFloat("reshape_eye_spacing", 0.15f);
        levelValues.put(134656, eyeSpacing);

        float eyeMove = preferences.getFloat("reshape_eye_move", 0.0f);
        levelValues.put(134912, eyeMove);

        float mouthMove = preferences.getFloat("reshape_mouth_move", 0.0f);
        levelValues.put(135168, mouthMove);

        float brightenEye = preferences.getFloat("reshape_brighten_eye", 0.0f);
        levelValues.put(135424, brightenEye);

        float removePouch = preferences.getFloat("reshape_remove_pouch", 0.0f);
        levelValues.put(135680, removePouch);

        float smileFolds = preferences.getFloat("reshape_smile_folds", 0.0f);
        levelValues.put(135936, smileFolds);

        float whitenTeeth = preferences.getFloat("reshape_whiten_teeth", 0.0f);
        levelValues.put(136192, whitenTeeth);

        float singleToDouble = preferences.getFloat("reshape_single_to_double_eyelid", 0.0f);
        levelValues.put(136448, singleToDouble);

        // This read goes through AppPrefs.peekInstance() rather than the preferences field. The
        // fallback when unsaved is 0.35.
        float eyePlump = AppPrefs.peekInstance().getFloat("reshape_eye_plump", 0.35F);
        levelValues.put(136704, eyePlump);

        //填充  key -> indexList 方便找到对应key 在指定列表中的索引
        indexMap.put(65536, 65792);
        indexMap.put(131072, 131328);
        //填充一些基础参数  key ->node
        nodeMap.put(65792,
                new ComposerNode(65792, "beauty_Android_live", "smooth", smooth));
        nodeMap.put(66048,
                new ComposerNode(66048, "beauty_Android_live", "whiten", whiten));
        nodeMap.put(66304,
                new ComposerNode(66304, "beauty_Android_live", "sharp", sharpen));

        nodeMap.put(131328,
                new ComposerNode(131328, "reshape_live", "Internal_Deform_Overall", cheekReshape));
        nodeMap.put(132096,
                new ComposerNode(132096, "reshape_live", "Internal_Deform_CutFace", faceCut));
        nodeMap.put(131840,
                new ComposerNode(131840, "reshape_live", "Internal_Deform_Face", faceSmall));
        nodeMap.put(131584,
                new ComposerNode(131584, "reshape_live", "Internal_Deform_Eye", eyeReshape));

        ///美颜塑型模式
        nodeMap.put(133888,
                new ComposerNode(133888, "reshape_live", "Internal_Deform_RotateEye", eyeRotate));
        nodeMap.put(132352,
                new ComposerNode(132352, "reshape_live", "Internal_Deform_Zoom_Cheekbone", cheek));
        nodeMap.put(132608,
                new ComposerNode(132608, "reshape_live", "Internal_Deform_Zoom_Jawbone", jaw));
        nodeMap.put(132864,
                new ComposerNode(132864, "reshape_live", "Internal_Deform_Nose", noseLean));
        nodeMap.put(133120,
                new ComposerNode(133120, "reshape_live", "Internal_Deform_MovNose", noseLong));
        nodeMap.put(133376,
                new ComposerNode(133376, "reshape_live", "Internal_Deform_Chin", chin));
        nodeMap.put(133632,
                new ComposerNode(133632, "reshape_live", "Internal_Deform_Forehead", forehead));
        nodeMap.put(134144,
                new ComposerNode(134144, "reshape_live", "Internal_Deform_ZoomMouth", mouthZoom));
        nodeMap.put(134400,
                new ComposerNode(134400, "reshape_live", "Internal_Deform_MouthCorner", mouthSmile));
        nodeMap.put(134656,
                new ComposerNode(134656, "reshape_live", "Internal_Eye_Spacing", eyeSpacing));
        nodeMap.put(134912,
                new ComposerNode(134912, "reshape_live", "Internal_Deform_Eye_Move", eyeMove));
        nodeMap.put(135168,
                new ComposerNode(135168, "reshape_live", "Internal_Deform_MovMouth", mouthMove));
        // Nodes from other groups share this map with the reshape nodes, so one name list covers
        // all three groups.
        nodeMap.put(135424,
                new ComposerNode(135424, "beauty_4Items", "BEF_BEAUTY_BRIGHTEN_EYE", brightenEye));
        nodeMap.put(135680,
                new ComposerNode(135680, "beauty_4Items", "BEF_BEAUTY_REMOVE_POUCH", removePouch));
        nodeMap.put(135936,
                new ComposerNode(135936, "beauty_4Items", "BEF_BEAUTY_SMILES_FOLDS", smileFolds));
        nodeMap.put(136192,
                new ComposerNode(136192, "beauty_4Items", "BEF_BEAUTY_WHITEN_TEETH", whitenTeeth));
        nodeMap.put(136448,
                new ComposerNode(136448, "beauty_eye_surgery", "BEF_BEAUTY_EYE_SINGLE_TO_DOUBLE", singleToDouble));
        nodeMap.put(136704,
                new ComposerNode(136704, "beauty_eye_surgery", "BEF_BEAUTY_EYE_PLUMP", eyePlump));
    }

    /**
     * Builds the four child pages and their listeners, then binds them to the pager and tabs. It
     * relies on seekBar, percentText and viewPager already being found, so it only runs at the end
     * of onViewCreated.
     */
    private void setupTabs() {
        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        BeautyFaceFragment face = new BeautyFaceFragment();
        // The type 65536 is also the indexMap key the listener below updates with the chosen item
        // key.
        face.setType(65536);
        face.setValues(levelValues);
        face.setIndexes(indexMap);
        face.setEffectType(getEffectType());
        face.setConfig(effectConfig);
        // Shows the slider and records the position and item. It makes the item's id the current
        // key; id -1 is the reset button. A key not yet in nodeMap is added and the name list
        // resent. The item's stored value then goes through applyLevel. For example, a value of
        // 0.339 becomes (int) 33.9 = 33, shown as "33%".
        face.setOnItemChangedListener((button, position) -> {
            percentText.setVisibility(View.VISIBLE);//显示调整百分比
             seekBar.setVisibility(View.VISIBLE);

            faceMode = position;//选项角标
            faceItem = button;
            currentKey = button.node.id; // 获得当前选中选项 的 key值  例如 美肤 平滑 65792
            indexMap.put(65536, currentKey);
            // Reset returns before applyLevel. resetFaceItems rewrites and reapplies all three
            // face values itself.
            if (currentKey == -1) {//重置
                resetFaceItems();
                return;
            }
            // A node is only added when the key is absent, so an existing node keeps its current
            // value. The list is resent only when the key set actually grew.
            if (nodeMap.get(currentKey) == null) {//添加  没添加前为null
                nodeMap.put(currentKey, button.node);
                applyComposerNodes();
            }
            float value = button.node.value;
            applyLevel(value);//应用
            int percent = (int) (value * 100);
            percentText.setText(percent + "%");//显示百分比
        });
        faceFragment = face;
        // Once the face list has loaded, the seek bar and label are synced to the selected item.
        // onItemChanged is then replayed at position 1, which goes back through the listener above
        // and applies that item's level.
        faceFragment.setLoadedListener(() -> {
            faceItem = faceFragment.getSelectedItem();
            if (faceItem != null) {
                int percent = (int) (faceItem.node.value * 100);
                seekBar.setProgress(percent);
                percentText.setText(percent + "%");
            }
            // The position is forced to 1 whatever getSelectedItem returned.
            faceMode = 1; // set default position
            if (faceItem != null) {
                faceFragment.onItemChanged(faceItem, faceMode);
            }
        });
        fragments.add(faceFragment);
        titles.add(getString(R.string.tab_face_beautification));


        BeautyFaceFragment reshape = new BeautyFaceFragment();
        reshape.setType(131072);
        reshape.setValues(levelValues);
        reshape.setIndexes(indexMap);
        reshape.setEffectType(getEffectType());
        reshape.setConfig(effectConfig);
        // Same flow as the face listener, but for tab key 131072, with resetReshapeItems on the
        // reset button.
        reshape.setOnItemChangedListener((button, position) -> {

            percentText.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.VISIBLE);

            reshapeMode = position;
            reshapeItem = button;
            currentKey = button.node.id;
            indexMap.put(131072, currentKey);
            if (currentKey == -1) {
                resetReshapeItems();
                return;
            }
            if (nodeMap.get(currentKey) == null) {
                nodeMap.put(currentKey, button.node);
                applyComposerNodes();
            }
            float value = button.node.value;
            applyLevel(value);
            int percent = (int) (value * 100);
            percentText.setText(percent + "%");
        });
        reshapeFragment = reshape;
        // Unlike the face tab, loading only remembers the selected item. No level is applied here.
        reshapeFragment.setLoadedListener(() -> {
            reshapeItem = reshapeFragment.getSelectedItem();
        });
        fragments.add(reshapeFragment);
        titles.add(getString(R.string.tab_face_beauty_reshape));


        FilterFragment filter = new FilterFragment();
        filter.setSelectedIndexes(indexMap);

        filter.setFilterCallback(effectConfig);

        // Saves the position, then handles position 0 as "no filter": the slider is hidden and the
        // selection cleared. It sets currentKey to 327680 so dispatchProgress routes the level to
        // setBeautyLevel instead of to a node.
        filter.setOnItemChangedListener((data, position) -> {
            preferences.putInt("byte_dance_filter_position", position);
            File path = null;

            if (position == 0) {
                filterItem = null;
                percentText.setVisibility(View.INVISIBLE);
                seekBar.setVisibility(View.INVISIBLE);

                if (filterFragment != null) {
                    filterFragment.syncSelection();
                    filterFragment.setSelected(-1);
                    filterFragment.refresh();
                }
            } else {
                filterItem = data;
                percentText.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.VISIBLE);

            }
            filterPosition = position;
            currentKey = 327680;
            indexMap.put(327680, position);//将当前点击的角标put 到indexMap中

            // The item text holds the filter file path. Empty text leaves path null, filterPath
            // becomes "", and setFilterFile then passes null to onFileRemoved.
            if (!data.text.equals("")) {
                path = new File(data.text);//取出地址
            }
            filterPath = path == null ? "" : path.getAbsolutePath();
            setFilterFile(filterPath);//应用滤镜路径
            // With position 0, dispatchProgress skips the item update because filterPosition is 0.
            // It still stores the level and calls setBeautyLevel.
            applyLevel(data.level);
            int percent = (int) (data.level * 100);
            percentText.setText(percent + "%");
        });
        filterFragment = filter;

        // Keeps filterItem in step with the page's own selection so the filter tab can restore it
        // later.
        filterFragment.setListener(() -> {
            filterItem = filterFragment.getSelectedItem();
        });
        fragments.add(filterFragment);
        titles.add(getString(R.string.tab_filter));

        TabStickerFragment sticker = new TabStickerFragment();
        sticker.setConfig(effectConfig);
        sticker.setType(256);
        // Position 0 clears the sticker selection and stores -1 as the saved sticker position.
        // Every pick, including position 0, is forwarded to onFile.
        sticker.setOnItemChangedListener((f, position) -> {
            if (position == 0) {

                if (stickerFragment != null) {
                    stickerFragment.refreshItem(-1);
                    preferences.putInt("byte_dance_sticker_position", -1);
                    stickerFragment.refresh();
                }
            }
            if (getCallback() != null) {
                getCallback().onFile(f);
            }
        });
        stickerFragment = sticker;
        fragments.add(stickerFragment);
        titles.add("贴纸");

        FragmentVPAdapter adapter = new FragmentVPAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // The limit equals the page count, so all four pages stay alive. Their listeners and
        // selections therefore survive tab switches.
        viewPager.setOffscreenPageLimit(fragments.size());
        // The page listener has an empty body. Tab switches are handled by the tab listener in
        // onViewCreated.
        viewPager.addOnPageChangeListener(new OnPageChangeListenerAdapter(){

            @Override
            public void onPageSelected(int position) {
            }
        });
        // Links the tabs to the pager. The tab labels come from the titles passed to the adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Restores the three face items to 0.7, 0.33 and 0.45, the same values as loadDefaults'
     * fallbacks. It returns without doing anything if the fragment is detached or the face page
     * was never built.
     */
    private void  resetFaceItems(){
        if (getContext() == null || faceFragment == null) return;

        List<ButtonItem> list = new ArrayList<>(4);

        list.add(new ButtonItem(R.drawable.icon_beauty_reset, getContext().getString(R.string.setting_reset), new ComposerNode(-1)));
        list.add(new ButtonItem(R.drawable.ic_byte_smooth, getContext().getString(R.string.beauty_face_smooth), new ComposerNode(65792, "beauty_Android_live", "smooth", 0.7f)));
        list.add(new ButtonItem(R.drawable.ic_byte_whiten, getContext().getString(R.string.beauty_face_whiten), new ComposerNode(66048, "beauty_Android_live", "whiten", 0.33f)));
        list.add(new ButtonItem(R.drawable.ic_byte_reshapen, getContext().getString(R.string.beauty_face_sharpen), new ComposerNode(66304, "beauty_Android_live", "sharp", 0.45f)));

        // Replaces the list and selects position 1, the smooth item.
        faceFragment.updateItems(list,1);

        faceItem = faceFragment.getSelectedItem();
        if (faceItem != null) {
            int percent = (int) (faceItem.node.value * 100);
            seekBar.setProgress(percent);
            percentText.setText(percent + "%");
            faceMode = 1;
            // Replaying the item re-enters the face listener. Key 65792 is already in nodeMap
            // there, so it only applies the 0.7 level through applyLevel.
            faceFragment.onItemChanged(faceItem, faceMode);
        }
        faceMode = 1;//美颜tab 第一个作为角标
        // These levels and the nodes below must match the values in the list above, or the slider
        // and effect would disagree.
        levelValues.put(65792, 0.7f);
        levelValues.put(66048, 0.33f);
        levelValues.put(66304, 0.45f);

        ComposerNode smooth = new ComposerNode(65792,
                "beauty_Android_live", "smooth", 0.7f);
        nodeMap.put(65792, smooth);

        ComposerNode white = new ComposerNode(66048,
                "beauty_Android_live", "whiten", 0.33f);
        nodeMap.put(66048, white);

        ComposerNode sharpen = new ComposerNode(66304,
                "beauty_Android_live", "sharp", 0.45f);
        nodeMap.put(66304, sharpen);

        // The name list is sent first, then each node's value. Without the per-node calls, only
        // the key set would reach the callback, not the restored values.
        applyComposerNodes();

        applyNode(smooth);
        applyNode(white);
        applyNode(sharpen);
    }

    /**
     * Rebuilds the reshape list and resets every reshape key. Overall and eye deform go to 0.45
     * and every other key to 0.0. Some of these differ from loadDefaults' fallbacks; for example,
     * jaw falls back to 0.4 when unsaved but resets to 0.0.
     */
    private void resetReshapeItems() {
        if (getContext() == null || reshapeFragment == null) return;

        List<ButtonItem> list = new ArrayList<>();
        list.add(new ButtonItem(R.drawable.icon_beauty_reset, "重置", new ComposerNode(-1)));
        list.add(new ButtonItem(R.drawable.ic_beauty_cheek_reshape, "瘦脸", new ComposerNode(131328, "reshape_live", "Internal_Deform_Overall", 0.45f)));
        list.add(new ButtonItem(R.drawable.ic_beauty_reshape_face_cut, "窄脸", new ComposerNode(132096, "reshape_live", "Internal_Deform_CutFace", 0.0f)));
        list.add(new ButtonItem(R.drawable.ic_beauty_reshape_face_small, "小脸", new ComposerNode(131840, "reshape_live", "Internal_Deform_Face", 0.0f)));
        list.add(new ButtonItem(R.drawable.ic_beauty_eye_reshape, "大眼", new ComposerNode(131584, "reshape_live", "Internal_Deform_Eye", 0.45f)));

        //美颜塑型 模式
        list.add(new ButtonItem(R.drawable.ic_beauty_reshape_eye_rotate, "眼角度", new ComposerNode(133888, "reshape_live", "Internal_Deform_RotateEye", 0.0f)));
        list.add(new ButtonItem(R.drawable.ic_beauty_reshape_cheek, "瘦颧骨", new ComposerNode(132352, "reshape_live", "Internal_Deform_Zoom_Cheekbone", 0.0f)));
        list.add(new ButtonItem(R.drawable.ic_beauty_reshape_jaw, "下颌骨", new ComposerNode(132608, "reshape_live", "Internal_Deform_Zoom_Jawbone", 0.0f)));
        list.add(new ButtonItem(R.drawable.ic_beauty_reshape_nose_lean, "瘦鼻", new ComposerNode(132864, "reshape_live", "Internal_Deform_Nose", 0.0f)));
        list.add(new ButtonItem(R.drawable.ic_beauty_reshape_nose_long, "长鼻", new ComposerNode(133120, "reshape_live", "Internal_Deform_MovNose", 0.0f)));
        list.add(new ButtonItem(R.drawable.ic_beauty_reshape_chin, "下巴", new ComposerNode(133376, "reshape_live", "Internal_Deform_Chin", 0.0f)));
        list.add(new ButtonItem(R.drawable.ic_beauty_reshape_forehead, "额头", new ComposerNode(133632, "reshape_live", "Internal_Deform_Forehead", 0.0f)));
        list.add(new ButtonItem(R.drawable.ic_beauty_reshape_mouth_zoom, "嘴型", new ComposerNode(134144, "reshape_live", "Internal_Deform_ZoomMouth", 0.0f)));
        list.add(new ButtonItem(R.drawable.ic_beauty_reshape_mouth_smile, "微笑", new ComposerNode(134400, "reshape_live", "Internal_Deform_MouthCorner", 0.0f)));
        list.add(new ButtonItem(R.drawable.ic_beauty_reshape_eye_space, "眼距", new ComposerNode(134656, "reshape_live", "Internal_Eye_Spacing", 0.0f)));
        list.add(new ButtonItem(R.drawable.ic_beauty_reshape_eye_move, "眼移动", new ComposerNode(134912, "reshape_live", "Internal_Deform_Eye_Move", 0.0f)));
        list.add(new ButtonItem(R.drawable.ic_beauty_reshape_mouth_move, "缩人中", new ComposerNode(135168, "reshape_live", "Internal_Deform_MovMouth", 0.0f)));

        //亮眼
        list.add(new ButtonItem(R.drawable.ic_beauty_brighten_eye, "亮眼", new ComposerNode(135424, "beauty_4Items", "BEF_BEAUTY_BRIGHTEN_EYE", 0.0f)));
        list.add(new ButtonItem(R.drawable.ic_beauty_remove_pouch, "黑眼圈", new ComposerNode(135680, "beauty_4Items", "BEF_BEAUTY_REMOVE_POUCH", 0.0f)));
        list.add(new ButtonItem(R.drawable.ic_beauty_smile_folds, "法令纹", new ComposerNode(135936, "beauty_4Items", "BEF_BEAUTY_SMILES_FOLDS", 0.0f)));
        list.add(new ButtonItem(R.drawable.ic_beauty_whiten_teeth, "白牙", new ComposerNode(136192, "beauty_4Items", "BEF_BEAUTY_WHITEN_TEETH", 0.0f)));

        //双眼皮 卧蚕
        list.add(new ButtonItem(R.drawable.ic_beauty_double_eyelid, "双眼皮", new ComposerNode(136448, "beauty_eye_surgery", "BEF_BEAUTY_EYE_SINGLE_TO_DOUBLE", 0.0f)));
        list.add(new ButtonItem(R.drawable.ic_beauty_eye_plump, "卧蚕", new ComposerNode(136704, "beauty_eye_surgery", "BEF_BEAUTY_EYE_PLUMP", 0.0f)));
        // Position 1 is the first real option, after the reset button at 0.
        reshapeFragment.updateItems(list, 1);
        reshapeItem = reshapeFragment.getSelectedItem();
        if (reshapeItem != null) {
            int percent = (int) (reshapeItem.node.value * 100);
            seekBar.setProgress(percent);
            percentText.setText(percent + "%");
            reshapeMode = 1;//默认模式为第一个位置


            // Replays the selection through the reshape listener, which applies the item's level
            // to key 131328.
            reshapeFragment.onItemChanged(reshapeItem, reshapeMode);
        }
        reshapeMode = 1;//default position
        levelValues.put(131328, 0.45f);
        levelValues.put(132096, 0.0f);
        levelValues.put(131840, 0.0f);
        levelValues.put(131584, 0.45f);
        //美颜塑型 模式
        levelValues.put(133888, 0.0f);
        levelValues.put(132352, 0.0f);
        levelValues.put(132608, 0.0f);
        levelValues.put(132864, 0.0f);
        levelValues.put(133120, 0.0f);
        levelValues.put(133376, 0.0f);
        levelValues.put(133632, 0.0f);
        levelValues.put(134144, 0.0f);
        levelValues.put(134400, 0.0f);
        levelValues.put(134656, 0.0f);
        levelValues.put(134912, 0.0f);
        levelValues.put(135168, 0.0f);

        //亮眼
        levelValues.put(135424, 0.0f);
        levelValues.put(135680, 0.0f);
        levelValues.put(135936, 0.0f);
        levelValues.put(136192, 0.0f);
        //双眼皮 卧蚕
        levelValues.put(136448, 0.0f);
        levelValues.put(136704, 0.0f);

        ComposerNode cheekReshape = new ComposerNode(131328,
                "reshape_live", "Internal_Deform_Overall", 0.45f);
        nodeMap.put(131328, cheekReshape);

        ComposerNode faceCut = new ComposerNode(132096,
                "reshape_live", "Internal_Deform_CutFace", 0.0f);
        nodeMap.put(132096, faceCut);

        ComposerNode faceSmall = new ComposerNode(131840,
                "reshape_live", "Internal_Deform_Face", 0.0f);

        nodeMap.put(131840, faceSmall);

        ComposerNode eyeReshape = new ComposerNode(131584,
                "reshape_live", "Internal_Deform_Eye", 0.45f);
        nodeMap.put(131584, eyeReshape);

        //美颜塑型 模式
        ComposerNode eyeRotate = new ComposerNode(133888,
                "reshape_live", "Internal_Deform_RotateEye", 0.0f);
        nodeMap.put(133888, eyeRotate);

        ComposerNode cheek = new ComposerNode(132352,
                "reshape_live", "Internal_Deform_Zoom_Cheekbone", 0.0f);
        nodeMap.put(132352, cheek);

        ComposerNode jaw = new ComposerNode(132608,
                "reshape_live", "Internal_Deform_Zoom_Jawbone", 0.0f);
        nodeMap.put(132608, jaw);

        ComposerNode noseLean = new ComposerNode(132864,
                "reshape_live", "Internal_Deform_Nose", 0.0f);
        nodeMap.put(132864, noseLean);

        ComposerNode noseLong = new ComposerNode(133120,
                "reshape_live", "Internal_Deform_MovNose", 0.0f);
        nodeMap.put(133120, noseLong);

        ComposerNode chin = new ComposerNode(133376,
                "reshape_live", "Internal_Deform_Chin", 0.0f);
        nodeMap.put(133376, chin);

        ComposerNode forehead = new ComposerNode(133632,
                "reshape_live", "Internal_Deform_Forehead", 0.0f);
        nodeMap.put(133632, forehead);

        ComposerNode mouthZoom = new ComposerNode(134144,
                "reshape_live", "Internal_Deform_ZoomMouth", 0.0f);
        nodeMap.put(134144, mouthZoom);

        ComposerNode mouthSmile = new ComposerNode(134400,
                "reshape_live", "Internal_Deform_MouthCorner", 0.0f);
        nodeMap.put(134400, mouthSmile);

        ComposerNode eyeSpacing = new ComposerNode(134656,
                "reshape_live", "Internal_Eye_Spacing", 0.0f);
        nodeMap.put(134656, eyeSpacing);

        ComposerNode eyeMove = new ComposerNode(134912,
                "reshape_live", "Internal_Deform_Eye_Move", 0.0f);
        nodeMap.put(134912, eyeMove);

        ComposerNode mouthMove = new ComposerNode(135168,
                "reshape_live", "Internal_Deform_MovMouth", 0.0f);
        nodeMap.put(135168, mouthMove);

        //亮眼
        ComposerNode brightenEye = new ComposerNode(135424,
                "beauty_4Items", "BEF_BEAUTY_BRIGHTEN_EYE", 0.0f);
        nodeMap.put(135424, brightenEye);

        ComposerNode removePouch =
                new ComposerNode(135680,
                        "beauty_4Items", "BEF_BEAUTY_REMOVE_POUCH", 0.0f);
        nodeMap.put(135680, removePouch);

        ComposerNode smileFolds =
                new ComposerNode(135936,
                        "beauty_4Items", "BEF_BEAUTY_SMILES_FOLDS", 0.0f);
        nodeMap.put(135936, smileFolds);

        ComposerNode whitenTeeth = new ComposerNode(136192,
                "beauty_4Items", "BEF_BEAUTY_WHITEN_TEETH", 0.0f);
        nodeMap.put(136192, whitenTeeth);

        //双眼皮 卧蚕
        ComposerNode singleToDouble =
                new ComposerNode(136448,
                        "beauty_eye_surgery", "BEF_BEAUTY_EYE_SINGLE_TO_DOUBLE", 0.0f);
        nodeMap.put(136448, singleToDouble);

        //卧蚕
        ComposerNode eyePlump =
                new ComposerNode(136704,
                        "beauty_eye_surgery", "BEF_BEAUTY_EYE_PLUMP", 0.0f);
        nodeMap.put(136704, eyePlump);
        // The full name list is sent once, then each reset node individually, the same order as
        // resetFaceItems.
        applyComposerNodes();

        applyNode(cheekReshape);
        applyNode(faceCut);
        applyNode(faceSmall);
        applyNode(eyeReshape);

        applyNode(eyeRotate);
        applyNode(cheek);
        applyNode(jaw);
        applyNode(noseLean);
        applyNode(noseLong);
        applyNode(chin);
        applyNode(forehead);
        applyNode(mouthZoom);
        applyNode(mouthSmile);
        applyNode(eyeSpacing);
        applyNode(eyeMove);
        applyNode(mouthMove);

        //亮眼
        applyNode(brightenEye);
        applyNode(removePouch);
        applyNode(smileFolds);
        applyNode(whitenTeeth);
        applyNode(singleToDouble);
        applyNode(eyePlump);
    }

    /**
     * composer (an inherited field) converts every node in nodeMap into a string array, which goes
     * out through onNames. It is called whenever keys are added, removed or replaced.
     */
    private void applyComposerNodes() {
        String[] nodes = composer.buildNodes(nodeMap);
        applyStickers(nodes);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_effect, container, false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Finds the views and installs the slider and tab listeners, then calls setupTabs last,
        // after all the views it uses are set.
        super.onViewCreated(view, savedInstanceState);
        seekBar = view.findViewById(R.id.pb_effect);
        tabLayout = view.findViewById(R.id.tl_identify);
        titleText = view.findViewById(R.id.tv_title_identify);
        viewPager = view.findViewById(R.id.vp_identify);
        viewPager.setSlide(true);
        percentText = view.findViewById(R.id.effect_percent);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user are applied. setProgress calls made from code arrive with
                // fromUser false and are ignored, which stops dispatchProgress from feeding
                // itself. For example, dragging to 37 applies 0.37 and shows "37%".
                if (fromUser) {
                    applyLevel(progress / 100f);
                    percentText.setText(progress + "%");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {//某个tab被选中
                // Replaying the remembered item re-enters that tab's listener, which moves
                // currentKey to the tab's item. The slider is then synced to the item's value, or
                // to 0 when no item is known.
                currentTab = tab.getPosition();//当前选中的角标
                if (currentTab == 0) {// 美颜
                    if (faceFragment != null && faceItem != null) {
                        faceFragment.onItemChanged(faceItem, faceMode);
                    }
                    percentText.setVisibility(View.VISIBLE);
                    seekBar.setVisibility(View.VISIBLE);
                    if (faceItem != null) {
                        int percent = (int) (faceItem.node.value * 100);
                        percentText.setText(percent + "%");
                        seekBar.setProgress(percent);
                    } else {
                        percentText.setText(0 + "%");
                        seekBar.setProgress(0);
                    }
                } else if (currentTab == 1) { // 塑型
                    if (reshapeFragment != null && reshapeItem != null) {
                        reshapeFragment.onItemChanged(reshapeItem, reshapeMode);
                    }
                    percentText.setVisibility(View.VISIBLE);
                    seekBar.setVisibility(View.VISIBLE);
                    if (reshapeItem != null) {
                        int percent = (int) (reshapeItem.node.value * 100);
                        percentText.setText(percent + "%");
                        seekBar.setProgress(percent);
                    } else {
                        percentText.setText(0 + "%");
                        seekBar.setProgress(0);
                    }
                } else if (currentTab == 2) { //滤镜
                    // currentKey only becomes 327680 when a filter is replayed or picked. With no
                    // filter the slider is hidden, so drags cannot reach the previous tab's key.
                    if (filterFragment != null && filterItem != null) {
                        filterFragment.onItemChanged(filterItem, filterPosition);
                    }
                    if (filterItem != null) {
                        int percent = (int) (filterItem.level * 100);
                        percentText.setText(percent + "%");
                        seekBar.setProgress(percent);
                        percentText.setVisibility(View.VISIBLE);
                        seekBar.setVisibility(View.VISIBLE);
                    } else {
                        percentText.setVisibility(View.INVISIBLE);
                        seekBar.setVisibility(View.INVISIBLE);
                    }
                } else if (currentTab == 3) { //贴纸
                    // The sticker tab hides the slider and leaves currentKey as it was.
                    seekBar.setVisibility(View.INVISIBLE);
                    percentText.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        setupTabs();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Reads the "effect_type" argument. It falls back to CAMERA when there are no arguments or the
     * value is not an EffectType.
     */
    public EffectType getEffectType() {
        if (getArguments() == null)
            return EffectType.CAMERA;

        Serializable serializable = getArguments().getSerializable("effect_type");
        if (serializable instanceof EffectType)
            return (EffectType) serializable;

        return EffectType.CAMERA;
    }

    /**
     * Returns this, so it can be chained at creation. It must run before onViewCreated, because
     * setupTabs hands effectConfig to the child pages.
     */
    public EffectFragment withComposer(EffectConfig config) {
        this.effectConfig = config;
        return this;
    }

    /**
     * A negative key, such as the reset id -1, stops here. When fromUser is set, the current tab's
     * item takes the new value, its row is refreshed and the slider is synced. The level is then
     * stored under currentKey and sent as the filter intensity for key 327680, or as a node value
     * otherwise. For example, on the face tab with key 65792, progress 0.52 sets faceItem,
     * levelValues and the node to 0.52, then calls onConfig.
     */
    private void dispatchProgress(float progress, boolean fromUser) {
        if (currentKey < 0) return;

        if (fromUser) {
            //当前选择 非 无 滤镜角标
            if (currentTab == 2 && filterItem != null && filterPosition != 0) {
                filterItem.level = progress;
                filterFragment.refreshItem(filterPosition);
            } else if (currentTab == 0) { // 美颜
                faceItem.node.value = progress;
                faceFragment.refreshItem(faceMode);
            } else if (currentTab == 1) { //塑型
                reshapeItem.node.value = progress;
                reshapeFragment.refreshItem(reshapeMode);

            }
            if (seekBar != null) {
                // Setting progress from code triggers the seek listener with fromUser false, so it
                // does not recurse.
                seekBar.setProgress((int) (progress * 100));
            }
        }


        // Stored before the node lookup, so a key with no node still keeps its level.
        levelValues.put(currentKey, progress);

        if (currentKey == 327680) {
            setBeautyLevel(progress);//应用滤镜
        } else {
            ComposerNode node = nodeMap.get(currentKey);
            // Without a node there is nothing to send, and only the stored level changes.
            if (node == null) {
                return;
            }
            node.value = progress;
            applyNode(node);//应用美颜塑型 选项
        }
    }

    /**
     * Always passes fromUser true. Levels applied from listeners therefore also update the item
     * row and the slider.
     */
    private void applyLevel(float level) {
        dispatchProgress(level, true);
    }

    /**
     * Acts on currentKey, not on the node's own id. Id -1 removes the key from all three maps,
     * zeroes the slider and resends the smaller name list. Otherwise the node replaces the old one
     * and its stored level is reapplied, with EffectComposer.defaultLevel(key) used when none is
     * stored.
     */
    @Override
    public void onEffectChanged(ComposerNode node, int position) {
        int key = currentKey;
        indexMap.put(key, position);

        if (node.id == -1) {//检测重置事件
            nodeMap.remove(key);
            levelValues.remove(key);
            indexMap.delete(key);
            seekBar.setProgress(0);

            applyComposerNodes();
            return;
        }

        nodeMap.put(key, node);

        applyComposerNodes();

        float value = levelValues.get(key, EffectComposer.defaultLevel(key));
        applyLevel(value);
    }

    /**
     * An empty or null path passes null to onFileRemoved. A non-empty one is wrapped in a File.
     */
    private void setFilterFile(String path) {
        if (getCallback() == null)
            return;

        getCallback().onFileRemoved(TextUtils.isEmpty(path) ? null : new File(path));
    }

    /**
     * Only the filter uses this route. Node levels go through applyNode instead.
     */
    private void setBeautyLevel(float level) {
        if (getCallback() == null)
            return;

        getCallback().onProgress(level);
    }

    /**
     * Public switch forwarded to onToggle. Like the other helpers, it does nothing while no
     * callback is set.
     */
    public void setBeautyEnabled(boolean enabled) {
        if (getCallback() == null)
            return;

        getCallback().onToggle(enabled);
    }

    /**
     * Receives the name array from applyComposerNodes and forwards it through onNames.
     */
    private void applyStickers(String[] files) {
        if (getCallback() == null)
            return;

        getCallback().onNames(files);
    }

    /**
     * Sends one node, with its current value, through onConfig. dispatchProgress and the reset
     * methods call it after changing node values.
     */
    private void applyNode(ComposerNode node) {
        if (getCallback() == null)
            return;


        getCallback().onConfig(node);
    }

}
