/*
 * Supplies lists of ComposerParamEx items for a numeric type code, building each list on first
 * request and caching it in a field. getItems clears the low 8 bits to find a main category: 256
 * routes by the full code to the sticker, face or body list, 512 goes to the misc list, 768 to the
 * tag list, and anything else gets an immutable empty list. Only the sticker list is filled; the
 * other lists are created empty. Callers get the same mutable ArrayList instances on every call,
 * so any change they make is seen by later callers.
 */
package com.bytedance.beauty;

import android.content.Context;

import com.bytedance.model.ComposerParamEx;
import com.bytedance.provider.ItemListProvider;
import com.bytedance.resource.ResourceHelper;
import com.prirara.renrovia.R;
import com.valvivio.video.app.YZBApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StickerListProvider extends ItemListProvider {

    private List<ComposerParamEx> stickers;
    private List<ComposerParamEx> tagList;
    private List<ComposerParamEx> miscList;
    private List<ComposerParamEx> faceList;
    private List<ComposerParamEx> bodyList;

    /**
     * Routes on the full code, not the main category: 257 gives stickers, 258 face, 259 body,
     * while for example 260 falls through to an empty list even though its main category is 256.
     */
    private List<ComposerParamEx> listForType(int type) {
        switch (type) {
            case 257:
                return this.getStickers();
            case 258:
                return this.getFaceItems();
            case 259:
                return getBodyItems();
            default:
                return Collections.emptyList();
        }
    }

    /**
     * Created empty on first call and then returned from the cache.
     */
    private List<ComposerParamEx> getMiscItems() {
        if (miscList != null) return miscList;
        miscList = new ArrayList<>();
        YZBApplication.getInstance();
        return miscList;
    }


    /**
     * The first entry is a reset item with a null path; the other five pair a label and icon with
     * a path from ResourceHelper. Labels come from the application context once, on the first
     * call, and are never resolved again.
     */
    private List<ComposerParamEx> getStickers() {
        if (this.stickers != null) return this.stickers;
        this.stickers = new ArrayList<>();
        Context context = YZBApplication.getInstance();
        stickers.add(new ComposerParamEx(context.getString(R.string.setting_reset), R.drawable.icon_beauty_reset, null));
        stickers.add(new ComposerParamEx(context.getString(R.string.sticker_heimaoyanjing), R.drawable.icon_heimaoyanjing, ResourceHelper.getStickerPath(context, "heimaoyanjing")));
        stickers.add(new ComposerParamEx(context.getString(R.string.sticker_jijiantuer), R.drawable.icon_jijiantuer, ResourceHelper.getStickerPath(context, "jijiantuer")));
        stickers.add(new ComposerParamEx(context.getString(R.string.sticker_leisituer), R.drawable.icon_leisituer, ResourceHelper.getStickerPath(context, "leisituer")));
        stickers.add(new ComposerParamEx(context.getString(R.string.sticker_wochaotian), R.drawable.icon_wochaotian, ResourceHelper.getStickerPath(context, "wochaotian")));
        stickers.add(new ComposerParamEx(context.getString(R.string.sticker_zhutouzhuer), R.drawable.icon_zhutouzhuer, ResourceHelper.getStickerPath(context, "zhutouzhuer")));
        return stickers;
    }

    /**
     * Created empty on first call and then returned from the cache.
     */
    private List<ComposerParamEx> getBodyItems() {
        if (bodyList != null) return bodyList;
        bodyList = new ArrayList<>();
        YZBApplication.getInstance();
        return bodyList;
    }

    /**
     * Created empty on first call and then returned from the cache.
     */
    private List<ComposerParamEx> getFaceItems() {
        if (faceList != null) return faceList;
        faceList = new ArrayList<>();
        YZBApplication.getInstance();
        return faceList;
    }

    /**
     * Example: 0x102 (258) & ~0xFF is 256, so listForType(258) returns the face list; 0x305 masks
     * to 768 and returns the tag list.
     */
    @Override
    public List<ComposerParamEx> getItems(int type) {

        //去掉低 8 位得到主分类
        int mainType = type & ~0xFF;
        switch (mainType) {
            case 256:
                return listForType(type);
            case 512:
                return getMiscItems();
            case 768:
                return getTagItems();
            default:
                return Collections.emptyList();
        }

    }

    /**
     * Created empty on first call and then returned from the cache, like the misc, face and body
     * lists.
     */
    private List<ComposerParamEx> getTagItems() {
        if (this.tagList != null) return tagList;
        tagList = new ArrayList<>();
        return tagList;
    }

}
