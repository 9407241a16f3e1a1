/*
 * Describes one gift, filled by Gson from the startup resource list and stored by Room in
 * resources_gift_table. Several getters and setters are second names for one field, such as
 * getIcon and getIconUrl for pic or setAnimationPath for ani, so a write through either name
 * changes the same value. Three prepared flags record whether the animation, evolve animation and
 * audio files are on disk. isPrepared combines them with whether each address is present.
 * packagePath and isSelected are not stored; isSelected is also transient, so Java serialization
 * and Gson both skip it.
 */
package entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 一个礼物 (app_resources2.db resources_gift_table，也是启动资源列表 gifts 的一项)：价格、门槛、
 * 动画 / 进阶动画 / 音效地址，以及这三样文件是否已下载到本地
 */
@Entity(tableName = "resources_gift_table")
public class GiftItem implements Serializable {

    /**
     * Room fills it on insert while it is 0. It is separate from giftId, which comes from the JSON
     * key id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "row_id")
    private long rowId;

    @SerializedName("id")
    @ColumnInfo(name = "id")
    private int giftId;

    /**
     * Nullable, so a gift without a tab keeps null. It uses the same column name tab_id as
     * GiftMenuEntity.menuId.
     */
    @SerializedName("tab_id")
    @ColumnInfo(name = "tab_id")
    private Integer tabId;

    @SerializedName("name")
    private String name;

    @SerializedName("pic")
    private String pic;

    /**
     * The boxed Integer fields are null when the JSON leaves them out, and unboxing one into an
     * int throws a NullPointerException. The primitive fields fall back to 0 or false instead.
     */
    @SerializedName("type")
    private Integer type;

    @SerializedName("aniType")
    private Integer aniType;

    @SerializedName("ani")
    private String ani;

    @SerializedName("audio")
    private String audio;

    @SerializedName("costType")
    private int costType;

    @SerializedName("cost")
    private long cost;

    @SerializedName("evolveAniType")
    private Integer evolveAniType;

    @SerializedName("evolveNum")
    private int evolveNum;

    @SerializedName("evolveAni")
    private String evolveAni;

    @SerializedName("nobleLevel")
    private int nobleLevel;

    @SerializedName("guardianLevel")
    private int guardianLevel;

    @SerializedName("isUnion")
    private boolean isUnion;

    @SerializedName("isHourRank")
    private boolean isHourRank;

    /**
     * 动画打成的包（类型 3、5、7 优先下载它），只在资源列表里，不存表
     */
    @Ignore
    @SerializedName("packagePath")
    private String packagePath;

    private boolean isAniPrepared;

    private boolean isEvolveAniPrepared;

    private boolean isAudioPrepared;

    /**
     * 礼物面板里是否被选中，只在面板里用，不存表
     */
    @Ignore
    private transient boolean isSelected;

    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public Integer getTabId() {
        return tabId;
    }

    public void setTabId(Integer tabId) {
        this.tabId = tabId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * getIconUrl, getIcon and getPic all return pic, just as getId returns giftId.
     */
    public String getIconUrl() {
        return pic;
    }

    public String getIcon() {
        return pic;
    }

    public int getId() {
        return giftId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * This pair and getAniType/setAniType both work on aniType, so either name may be used. The
     * same holds for the animation path, audio path and evolve pairs below.
     */
    public Integer getAnimationType() {
        return aniType;
    }

    public void setAnimationType(Integer aniType) {
        this.aniType = aniType;
    }

    public Integer getAniType() {
        return aniType;
    }

    public void setAniType(Integer aniType) {
        this.aniType = aniType;
    }

    public String getAnimationPath() {
        return ani;
    }

    public void setAnimationPath(String ani) {
        this.ani = ani;
    }

    public String getAni() {
        return ani;
    }

    public void setAni(String ani) {
        this.ani = ani;
    }

    public String getAudioPath() {
        return audio;
    }

    public void setAudioPath(String audio) {
        this.audio = audio;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public int getCostType() {
        return costType;
    }

    public void setCostType(int costType) {
        this.costType = costType;
    }

    public long getCost() {
        return cost;
    }

    public void setCost(long cost) {
        this.cost = cost;
    }

    public Integer getEvolveAnimationType() {
        return evolveAniType;
    }

    public void setEvolveAnimationType(Integer evolveAniType) {
        this.evolveAniType = evolveAniType;
    }

    public Integer getEvolveAniType() {
        return evolveAniType;
    }

    public void setEvolveAniType(Integer evolveAniType) {
        this.evolveAniType = evolveAniType;
    }

    public int getEvolveNum() {
        return evolveNum;
    }

    public void setEvolveNum(int evolveNum) {
        this.evolveNum = evolveNum;
    }

    public String getEvolveAnimationPath() {
        return evolveAni;
    }

    public void setEvolveAnimationPath(String evolveAni) {
        this.evolveAni = evolveAni;
    }

    public String getEvolveAni() {
        return evolveAni;
    }

    public void setEvolveAni(String evolveAni) {
        this.evolveAni = evolveAni;
    }

    /**
     * 连送进阶后播放的动画
     */
    public String getComboResource() {
        return evolveAni;
    }

    /**
     * 连送到这个数目时播放进阶动画
     */
    public int getComboCount() {
        return evolveNum;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public int getGuardianLevel() {
        return guardianLevel;
    }

    public void setGuardianLevel(int guardianLevel) {
        this.guardianLevel = guardianLevel;
    }

    public boolean isUnion() {
        return isUnion;
    }

    public void setUnion(boolean union) {
        isUnion = union;
    }

    public boolean isHourRank() {
        return isHourRank;
    }

    public void setHourRank(boolean hourRank) {
        isHourRank = hourRank;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getPackagePath() {
        return packagePath;
    }

    public void setPackagePath(String packagePath) {
        this.packagePath = packagePath;
    }

    /**
     * Same flag as isAniPrepared; the evolve and audio flags likewise have two names each.
     */
    public boolean isAnimationPrepared() {
        return isAniPrepared;
    }

    public void setAnimationPrepared(boolean prepared) {
        isAniPrepared = prepared;
    }

    public boolean isAniPrepared() {
        return isAniPrepared;
    }

    public void setAniPrepared(boolean prepared) {
        isAniPrepared = prepared;
    }

    public boolean isEvolveAnimationPrepared() {
        return isEvolveAniPrepared;
    }

    public void setEvolveAnimationPrepared(boolean prepared) {
        isEvolveAniPrepared = prepared;
    }

    public boolean isEvolveAniPrepared() {
        return isEvolveAniPrepared;
    }

    public void setEvolveAniPrepared(boolean prepared) {
        isEvolveAniPrepared = prepared;
    }

    public boolean isAudioPrepared() {
        return isAudioPrepared;
    }

    public void setAudioPrepared(boolean prepared) {
        isAudioPrepared = prepared;
    }

    /**
     * 礼物有的每样文件（动画、进阶动画、音效）都已在本地
     */
    public boolean isPrepared() {
        // A missing address, null or empty, counts as ready. For example, ani set with
        // isAniPrepared true, evolveAni null and audio empty gives true. The same gift with an
        // audio address and isAudioPrepared false gives false. A gift with no addresses at all is
        // always prepared.
        return (isEmpty(ani) || isAniPrepared) && (isEmpty(evolveAni) || isEvolveAniPrepared)
                && (isEmpty(audio) || isAudioPrepared);
    }

    /**
     * 日志里的一句描述
     */
    public String describe() {
        // Calls isPrepared, so the logged flag is the download state at the moment of the call.
        return "GiftItem(id=" + giftId + ", name=" + name + ", aniType=" + aniType + ", prepared=" + isPrepared() + ")";
    }

    /**
     * Treats null and the empty string alike, which lets isPrepared pass over both.
     */
    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
