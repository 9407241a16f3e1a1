/*
 * Holds a block of server-supplied settings as public mutable fields, with no methods of its own:
 * sign strings, gift ids, many URLs and description texts, hashes and checksums, option lists, app
 * ids, and nested records for boost options and room rank. Any code reads and writes the fields
 * directly, so only Java's defaults apply: unset objects, arrays and lists are null, and ints are
 * 0.
 */
package com.valvivio.video.bean.serverparam;

import com.renrovia.network.bean.WxAssetEntity;

import com.renrovia.network.bean.ShareEntity;

import com.renrovia.network.bean.RecommendTypeEntity;

import com.renrovia.network.bean.TrtcConfig;

import java.util.List;

public class BaseInfoEntity {
    public String chatTASign;
    public String chatRPSign;
    public String pkSign;
    public String micSign;
    public String fansClubSign;
    public String authSign;
    /**
     * Gift ids are 0 when absent.
     */
    public int freeGiftID;
    public int quickGiftID;
    public String rankClick;
    public String trendDesc;
    public List<String> livePresetCommentList;

    public String mlDesc;


    public List<BoostOption> wishBoostOptionList;

    /**
     * A type and value pair of ints, both 0 until set; the class does no range checks.
     */
    public static class BoostOption {
        private int type;
        private int value;

        public int getType() {
            return type;
        }

        public int getValue() {
            return value;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }


    public List<RecommendTypeEntity> recommendTag;
    public List<ShareEntity> shareInfoList;
    public String bigWheelURL;
    public String hourRankUrl;
    public String hourRankRotation;
    public String videoPbHash;
    public String videoPyHash;
    public String contactURL;
    public String gmShopURL;
    public String meiqiaAccessKey;
    public String broadcastSocketChannel;
    public String broadcastChannel;
    public int videoMinDuration;
    public String exCoinDesc;
    public String liveBroadcastDesc;
    public String registerAwardDesc;
    public String dcoinShareURL;
    public String usageSpecificationURL;
    public String myTaskURL;
    public String myTitleURL;
    public String myLevelURL;
    public String myAchievementURL;
    public String playgroundURL;
    public String specShareUrl;
    public String topUpAgreementURL;
    public String coinFAQURL;
    public String earnFAQURL;
    public String slideDesc;
    public String coverWallDescUrl;
    public String defaultCoverWall;
    public String shortVideoDesc;
    public String lotteryShowURL;
    public String ybDesc;
    public int trwLmt;
    /**
     * Plain arrays, unlike the List fields around them, so callers must check for null before
     * reading their length.
     */
    public int[] battleOptionList;
    public List<Integer> giftSendingOptionList;

    public String agoraAppID;
    public String agoraIeasyAppID;

    public int[] beautyOpt;

    public String renameDesc;
    public String pPalDesc;

    public String wishDesc;

    //pk背景
    public String pkBg;

    public WxAssetEntity wxAsset;
    public String roomChargeDesc;
    /**
     * Nested setting whose rankNum list holds RankNum entries, each a type and a count.
     */
    public RoomRank roomRankSetting;
    public TrtcConfig trtcConfig;
    public String androidMd5;
    public String cardMD5;
    public String pspMD5;
    public String aclocationDesc;
    public List<CertificationEntity> certModelList;
    public String userQualificationUrl;
    public String userCertUrl;

    public String cashoutinfo;

    public static class RoomRank {
        public List<RankNum> rankNum;

    }

    /**
     * Both ints are public and 0 when unset.
     */
    public static class RankNum {
        public int type;
        public int count;

    }


}
