/*
 * Drives the live-room comment input bar: bindViews wires the input field, send button, emoji
 * pager, barrage checkbox and a list of preset comments, and KeyboardUtil and KPSwitchConflictUtil
 * swap the soft keyboard with the emoji panel. showInput opens the bar and closeCommentPanel hides
 * it. The emojiShown and commentListShown flags record which panel and list are meant to be up,
 * and resetPanelIcons puts them back to their resting values. Sent text, keyboard appearance and
 * panel closing are reported through CommentListener. bindViews must run before any other method
 * that touches the views, and onKeyboardHeightChanged sizes the panel from the keyboard height.
 */
package com.valvivio.video.live;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.viewpager.widget.ViewPager;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import callback.KeyEventListener;
import com.keyboard.utils.SmileUtils;
import com.prirara.renrovia.R;
import com.valvivio.video.activity.PlayerActivity;
import com.valvivio.video.adapter.CommentReserveAdapter;
import com.valvivio.video.adapter.EmojiAdapter;
import com.valvivio.video.adapter.ExpressionPagerAdapter;
import com.valvivio.video.bean.RoomInfoEntity;
import com.valvivio.video.utils.DensityUtil;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.view.TextEditTextView;

import app.chat.AppPrefs;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LiveCommentManager {
    private Activity activity;
    private LinearLayout rootLayout;
    private KPSwitchPanelLinearLayout panelRoot;
    private ViewSwitcher panelSwitcher;

    private TextEditTextView inputEdit;
    private Button sendButton;

    private ImageView faceButton;
    private ImageView commentToggle;

    private CheckBox barrageCheck;
    private ListView commentListView;

    /**
     * Preset comment strings loaded in the constructor; when null, the preset list is never
     * measured, filled or shown.
     */
    private List<String> commentList;

    View faceContainer;
    private List<String> emojiNames;

    /**
     * True while the emoji panel stands in for the keyboard; the keyboard listener reads it to
     * tell a switch to emoji apart from a real dismissal.
     */
    private boolean emojiShown = false;

    private CommentListener listener;
    /**
     * Last soft keyboard height given to onKeyboardHeightChanged, in pixels.
     */
    private int keyboardHeight;
    private RoomInfoEntity roomInfo;
    /**
     * Whether the preset list is meant to be visible; the toggle button flips it.
     */
    private boolean commentListShown = false;

    /**
     * Largest of the keyboard heights and valid panel heights that updateKeyboardHeight has seen
     * so far.
     */
    private int maxKeyboardHeight = 0;

    public LiveCommentManager(Activity activity) {
        this.activity = activity;
        commentList = ShareUtils.getCommentPresets(activity);
    }

    /**
     * Reads the platform status_bar_height dimension by name; if it is missing or zero, falls back
     * to 20dp rounded up, e.g. 55px at density 2.75.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        if (result == 0) {
            result = (int) Math.ceil(20 * activity.getResources().getDisplayMetrics().density);
        }
        return result;
    }

    private void adjustListWidth() {
        if (commentList != null) {
            TextView textView = new TextView(activity);
            TextPaint paint = textView.getPaint();
            float[] widthArray = new float[commentList.size()];
            for (int i = 0; i < commentList.size(); i++) {
                widthArray[i] = paint.measureText(commentList.get(i));
            }
            // After the ascending sort the last entry is the widest text, so maxWidth is the width
            // of the widest preset.
            Arrays.sort(widthArray);
            float maxWidth = Math.max(widthArray[0], widthArray[widthArray.length - 1]);
            float finalWidth = 0f;
            //字太短，给个最小宽度
            float minEn = DensityUtil.dp2px(activity, 139);
            //字太长，给个最大宽度
            float maxEn = DensityUtil.dp2px(activity, 198);
            // Adds 28dp of padding to the widest text, then clamps the result between 139dp and
            // 198dp; e.g. if these come to 56, 278 and 396px, a widest text of 300px gives 356px,
            // which stays unclamped.
            finalWidth = maxWidth + DensityUtil.dp2px(activity, 28);
            if (finalWidth < minEn) {
                finalWidth = minEn;
            } else if (finalWidth > maxEn) {
                finalWidth = maxEn;
            }
            // The cast needs the list view's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) commentListView.getLayoutParams();
            layoutParams.width = (int) finalWidth;
            commentListView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Marks the emoji panel closed and restores the normal face icon; it also sets
     * commentListShown to true and the toggle icon to open without touching the list's visibility.
     */
    private void resetPanelIcons() {
        emojiShown = false;
        faceButton.setImageResource(R.drawable.icon_face_normal);
        commentListShown = true;
        commentToggle.setImageResource(R.drawable.living_icon_comment_options_open);
    }

    /**
     * 隐藏软键盘
     */
    public void hidePanel() {
        // Only the keyboard is hidden; the bar, flags and icons are left as they are.
        KeyboardUtil.hideKeyboard(panelRoot);
    }

    /**
     * 关闭输入面板
     */
    public void closeCommentPanel() {
        // Flags and icons are reset before the bar is hidden, and the listener hears onPanelClosed
        // last, after the panel and keyboard are gone.
        resetPanelIcons();
        rootLayout.setVisibility(View.GONE);
        KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
        if (listener != null) {
            listener.onPanelClosed();
        }
    }

    public boolean isEmojiShown() {
        return emojiShown;
    }

    public boolean isFirstOpenKeyboard() {
        // Defaults to true until the keyboard-showing listener in bindViews stores false on its
        // first callback.
        return AppPrefs.getInstance(activity).getBoolean("key_first_open_softkeyboard", true);
    }

    public void clearInput() {
        if (inputEdit != null) {
            inputEdit.setText("");
        }
    }

    public void showInput() {
        rootLayout.setVisibility(View.VISIBLE);
        // Until the keyboard has opened once, the panel is not shown ahead of the keyboard; after
        // that showPanel runs before showKeyboard.
        if (!isFirstOpenKeyboard()) {
            KPSwitchConflictUtil.showPanel(panelRoot);
        }
        // Makes the field focusable and focused, also as if by touch, before showKeyboard is asked
        // to open the keyboard for it.
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        inputEdit.requestFocus();
        inputEdit.findFocus();
        inputEdit.requestFocusFromTouch();

        KPSwitchConflictUtil.showKeyboard(panelRoot, inputEdit);

        commentListShown = true;

        if (commentList != null) {
            // The preset list stays hidden, with the toggle showing closed, when the host is a
            // PlayerActivity reporting a game shown or screenOrientation equal to 2; otherwise the
            // list is shown with the toggle open.
            if (activity instanceof PlayerActivity && (((PlayerActivity) activity).isGameShown() || (((PlayerActivity) activity).screenOrientation == 2))) {
                commentToggle.setImageResource(R.drawable.living_icon_comment_options_close);
                commentListView.setVisibility(View.GONE);
            } else {
                commentListView.setVisibility(View.VISIBLE);
                commentToggle.setImageResource(R.drawable.living_icon_comment_options_open);
            }
        }
    }

    public void showFaceButton() {
        if (faceButton != null) {
            faceButton.setVisibility(View.VISIBLE);
        }
    }

    private void initEmojiPager(View rootView) {
        ViewPager vPager = (ViewPager) rootView.findViewById(R.id.vPager);
        final LinearLayout hasPointLl = (LinearLayout) rootView.findViewById(R.id.ll_dots);
        //表情list
        emojiNames = buildEmojiNames(80);
        List<View> views = new ArrayList<View>();
        for (int i = 0, index = (emojiNames.size() / 20); i < index; i++) {
            views.add(createEmojiGridView(i + 1));
        }
        // Dots are added only when there is more than one page, one per page, with the first drawn
        // white as selected; each dot's id is its page index.
        for (int i = 0, index = (emojiNames.size() / 20); i < index; i++) {
            if (index > 1) {
                ImageView imageView = new ImageView(activity);
                if (i == 0) {
                    imageView.setBackgroundResource(R.drawable.shape_white_cornor);
                } else {
                    imageView.setBackgroundResource(R.drawable.shape_gray_cornor);
                }
                imageView.setId(i);
                hasPointLl.addView(imageView);
                // getLayoutParams is read after addView, once the parent has given the dot
                // LinearLayout params to adjust.
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                linearLayoutParams.leftMargin = 10;
                imageView.setLayoutParams(linearLayoutParams);
            }
        }
        vPager.setAdapter(new ExpressionPagerAdapter(views));
        vPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateDots(hasPointLl, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 设置面板高度
     */
    private void setPanelHeight(int panelHeight) {
        // Requires panelRoot to sit in a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) panelRoot.getLayoutParams();
        params.height = panelHeight;
        panelRoot.setLayoutParams(params);
    }

    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    /**
     * Must run before showInput, closeCommentPanel and the other view methods, which use the
     * fields set here without null checks; it ends by building the emoji pages, sizing the preset
     * list and attaching its adapter.
     */
    public void bindViews(LinearLayout rootView) {
        rootLayout = rootView;

        inputEdit = rootView.findViewById(R.id.send_edt);
        panelRoot = rootView.findViewById(R.id.panel_root);
        panelSwitcher = rootView.findViewById(R.id.panel_view_switcher);
        faceButton = rootView.findViewById(R.id.plus_iv);
        commentToggle = rootView.findViewById(R.id.plus_comment);
        commentListView = rootView.findViewById(R.id.comment_listview);
        faceContainer = rootView.findViewById(R.id.ll_face_container);

        // The preset list starts hidden; showInput decides its visibility.
        commentListView.setVisibility(View.GONE);
        sendButton = rootView.findViewById(R.id.btn_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input is ignored; otherwise the trimmed text and the barrage
                // checkbox state go to the listener, then the bar closes and the field is cleared,
                // even with no listener set.
                String content = inputEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    if (listener != null) {
                        listener.onSendComment(content, barrageCheck.isChecked());
                    }
                    closeCommentPanel();
                    clearInput();
                }
            }
        });

        // The field's own keyboard-hide callback closes the whole bar.
        inputEdit.setOnKeyBoardHideListener(new KeyEventListener() {
            @Override
            public void onKey(int i, KeyEvent keyEvent) {
                closeCommentPanel();
            }
        });

        barrageCheck = rootView.findViewById(R.id.cb_barrage);
        barrageCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked switches the field to barrage mode, with the hint from roomInfo and a
                // 30-character limit, but only once roomInfo is set; unchecked restores the
                // default hint and a 60-character limit. setFilters replaces any earlier limit.
                if (isChecked) {
                    if (roomInfo != null) {
                        inputEdit.setHint(roomInfo.getBullet_desc());
                        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                    }
                } else {
                    inputEdit.setHint(activity.getResources().getString(R.string.barrage_hint_input));
                    inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
                }
            }
        });

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button background tracks whether the field is empty.
                if (TextUtils.isEmpty(s.toString())) {
                    sendButton.setBackgroundResource(R.drawable.btn_send_bg_disable);
                } else {
                    sendButton.setBackgroundResource(R.drawable.btn_send_bg);
                }

                // When the text passes 57 characters and the part from index 57 on contains '[',
                // the field is reset to the first 57 + i characters for each tail index i, with
                // the cursor moved to the end; each setText call re-enters this watcher.
                if (s.length() > 57) {
                    String lastWord = s.subSequence(57, s.length()).toString();
                    for (int i = 0; i < lastWord.length(); i++) {
                        if (lastWord.contains("[")) {
                            inputEdit.setText(s.subSequence(0, 57 + i));
                            inputEdit.setSelection(inputEdit.length());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // A shown keyboard is reported to the listener with panelRoot; a hidden keyboard closes
        // the bar unless emojiShown says the emoji panel took its place.
        KeyboardUtil.attach(activity, panelRoot, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean shown) {
                if (shown) {
                    if (listener != null) {
                        listener.onKeyboardShown(panelRoot);
                    }
                } else {
                    if (!emojiShown) {
                        closeCommentPanel();
                    } else {
                        LogUtils.debug("LiveCommentManager", "keyboard close but emoji show");
                    }
                }
                // The first callback of either kind clears the first-open flag that showInput
                // checks.
                if (isFirstOpenKeyboard()) {
                    AppPrefs.getInstance(activity).putBoolean("key_first_open_softkeyboard", false);
                }
            }
        });
        KPSwitchConflictUtil.attach(panelRoot, faceButton, inputEdit);
        faceButton.setImageResource(R.drawable.icon_face_normal);
        faceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always shows switcher child 1, then toggles: from emoji back to keyboard, the
                // panel goes INVISIBLE once the keyboard is asked for; from keyboard to emoji, the
                // panel is shown and handleShow is called.
                panelSwitcher.setDisplayedChild(1);
                if (emojiShown) {
                    emojiShown = false;
                    faceContainer.setVisibility(View.GONE);
                    KPSwitchConflictUtil.showKeyboard(panelRoot, inputEdit);
                    panelRoot.setVisibility(View.INVISIBLE);
                    faceButton.setImageResource(R.drawable.icon_face_normal);
                } else {
                    emojiShown = true;
                    faceContainer.setVisibility(View.VISIBLE);
                    KPSwitchConflictUtil.showPanel(panelRoot);
                    panelRoot.handleShow();
                    faceButton.setImageResource(R.drawable.icon_face_pop);
                }
            }
        });

        commentToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Showing the list again needs commentList to exist; the icon flips either way.
                if (commentListShown) {
                    commentListShown = false;
                    commentListView.setVisibility(View.GONE);
                    commentToggle.setImageResource(R.drawable.living_icon_comment_options_close);
                } else {
                    commentListShown = true;
                    if (commentList != null) {
                        commentListView.setVisibility(View.VISIBLE);
                    }
                    commentToggle.setImageResource(R.drawable.living_icon_comment_options_open);
                }
            }
        });

        inputEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the field while the emoji panel is up only resets the face icon and the
                // two flags here.
                if (emojiShown) {
                    faceButton.setImageResource(R.drawable.icon_face_normal);
                    emojiShown = false;
                    commentListShown = true;
                }
            }
        });

        // These steps use inputEdit and commentListView, so they come after the lookups above.
        initEmojiPager(rootView);
        adjustListWidth();
        updateCommentList(rootView);
    }

    /**
     * 加载表情grideView的数据
     */
    private View createEmojiGridView(final int position) {
        View view = View.inflate(activity, R.layout.view_expression_gridview, null);
        GridView gridview = (GridView) view.findViewById(R.id.gridview);
        //选中position之前的数据
        int end = position * 20;
        List<String> subList = new ArrayList<String>();
        //取消报错
        end = end > emojiNames.size() ? emojiNames.size() : end;
        subList.addAll(emojiNames.subList((position - 1) * 20, end));
        //添加最后" 删除键"
        subList.add("icon_del");
        final EmojiAdapter mGvAdapter = new EmojiAdapter(activity, 1, subList);
        gridview.setAdapter(mGvAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = (String) mGvAdapter.getItem(position);

                try {
                    // A name is looked up as a public static String field of SmileUtils whose
                    // value is the emoji key, and that key is appended as smiley text; a name with
                    // no such field throws and is only logged.
                    if (!name.equals("icon_del")) {
                        Class<?> clazz = Class.forName("com.keyboard.utils.SmileUtils");
                        Field field = clazz.getField(name);
                        String key = (String) field.get(null);
                        inputEdit.append(SmileUtils.getSmiledText(activity, key));
                    } else {
                        // The delete key works on text before the cursor: if the span from the
                        // last '[' to the cursor is a known emoji key, the whole span goes,
                        // otherwise one character; e.g. with "ab[xy]" and the cursor at 6, a known
                        // "[xy]" removes indices 2 to 5, else only ']' is removed.
                        if (!TextUtils.isEmpty(inputEdit.getText())) {
                            int selectionStart = inputEdit.getSelectionStart();
                            if (selectionStart > 0) {
                                String str = inputEdit.getText().toString().substring(0, selectionStart);
                                int i = str.lastIndexOf("[");
                                if (i != -1) {
                                    CharSequence cs = str.substring(i, selectionStart);
                                    if (SmileUtils.containsKey(cs.toString())) {
                                        inputEdit.getEditableText().delete(i, selectionStart);
                                    } else {
                                        inputEdit.getEditableText().delete(selectionStart - 1, selectionStart);
                                    }
                                } else {
                                    inputEdit.getEditableText().delete(selectionStart - 1, selectionStart);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.error("", "", e);
                }
            }
        });
        return view;
    }

    public EditText getInputEdit() {
        return inputEdit;
    }

    public void hideFaceButton() {
        if (faceButton != null) {
            faceButton.setVisibility(View.GONE);
        }
    }

    /**
     * 更新点点的背景
     */
    private void updateDots(LinearLayout hasPointLl, int selected) {
        // Marks the dot at index selected white and all others gray.
        for (int i = 0; i < hasPointLl.getChildCount(); i++) {
            if (i == selected) {
                hasPointLl.getChildAt(i).setBackgroundResource(R.drawable.shape_white_cornor);
            } else {
                hasPointLl.getChildAt(i).setBackgroundResource(R.drawable.shape_gray_cornor);
            }
        }
    }

    /**
     * Builds emoji_1 to emoji_count in order; taps only insert text for names that exist as fields
     * in SmileUtils.
     */
    private List<String> buildEmojiNames(int count) {
        List<String> emojiNames = new ArrayList<String>();
        for (int i = 1; i <= count; i++) {
            emojiNames.add("emoji_" + i);
        }
        return emojiNames;
    }

    private void updateCommentList(final View rootView) {
        if (commentList != null) {
            final CommentReserveAdapter reserveAdapter = new CommentReserveAdapter(activity, commentList);
            commentListView.setAdapter(reserveAdapter);
            // Tapping a preset sends it at once with the barrage state; the list is hidden only
            // when a listener is set, while rootView is hidden either way without calling
            // closeCommentPanel, so onPanelClosed does not fire.
            commentListView.setOnItemClickListener((parent, view, position, id) -> {
                String content = (String) parent.getAdapter().getItem(position);
                if (listener != null) {
                    listener.onSendComment(content, barrageCheck.isChecked());
                    commentListShown = false;
                    commentListView.setVisibility(View.GONE);
                    commentToggle.setImageResource(R.drawable.living_icon_comment_options_close);
                }
                if (rootView != null) {
                    rootView.setVisibility(View.GONE);
                }
            });
        }
    }

    public void setRoomInfo(RoomInfoEntity roomInfo) {
        this.roomInfo = roomInfo;

        // Once views are bound, roomInfo must not be null here; this method only ever hides the
        // checkbox and never shows it again.
        if (barrageCheck != null && !roomInfo.isShow_bullet()) {
            barrageCheck.setVisibility(View.GONE);
        }
    }

    /**
     * onSendComment gets typed or preset text plus the barrage flag, onKeyboardShown gets
     * panelRoot when the keyboard appears, and onPanelClosed fires from closeCommentPanel.
     */
    public interface CommentListener {
        void onSendComment(String content, boolean sendBarrage);

        void onKeyboardShown(View keyboardView);

        void onPanelClosed();
    }

    public void updateKeyboardHeight(boolean isInit) {
        KeyboardUtil.getValidPanelHeight(activity);
        getStatusBarHeight();

        LogUtils.info("setKeyboardHeight", "keyboardHeight=" + keyboardHeight + "  " + KeyboardUtil.getValidPanelHeight(activity) + "  " + getStatusBarHeight());
        // Raises maxKeyboardHeight to the keyboard height or the library's valid panel height when
        // either is larger.
        if (maxKeyboardHeight < keyboardHeight) {
            maxKeyboardHeight = keyboardHeight;
        }
        if (maxKeyboardHeight < KeyboardUtil.getValidPanelHeight(activity)) {
            maxKeyboardHeight = KeyboardUtil.getValidPanelHeight(activity);
        }

        // Together these checks give the panel the smaller of keyboardHeight and the valid panel
        // height; e.g. 800 against 700 gives 700, 600 against 700 gives 600, and equal values give
        // that value.
        if (keyboardHeight > KeyboardUtil.getValidPanelHeight(activity)) {
            setPanelHeight(KeyboardUtil.getValidPanelHeight(activity));
        }
        if (keyboardHeight < KeyboardUtil.getValidPanelHeight(activity)) {
            setPanelHeight(keyboardHeight);
        }

        if (keyboardHeight == KeyboardUtil.getValidPanelHeight(activity)) {
            if (keyboardHeight == maxKeyboardHeight) {
                if (isInit) {
                    setPanelHeight(keyboardHeight);
                } else {
                    setPanelHeight(keyboardHeight);
                }
            } else {
                setPanelHeight(keyboardHeight);
            }
        }
    }

    public void onKeyboardHeightChanged(int softKeyboardHeight, boolean isInit) {
        // Stores the new height, then resizes the panel at once.
        keyboardHeight = softKeyboardHeight;
        updateKeyboardHeight(isInit);
    }
}
