/*
 * Maps a fixed set of simplified Chinese menu labels to traditional Chinese or English according
 * to the app's language type, and returns any other label unchanged.
 */
package com.valvivio.video.utils;

import com.valvivio.video.app.YZBApplication;

/**
 * 翻译菜单的字符
 * <p>
 * 语言类型为 0 时原样返回，为 1 时译为繁体中文，其余译为英文
 */

public class MenuLabelTranslator {

    public static String translateLabel(String label) {
        int type = LanguageUtils.getLanguageType(YZBApplication.getInstance());

        if (type == 0) {
            return label;
        }

        // Every type other than 0 and 1 is folded into 2, so each case below only chooses between
        // English and traditional; type 5 with "游戏" gives "Game".
        if (type != 1) {
            type = 2;
        }

        // label must not be null, since a switch on a null String throws NullPointerException.
        switch (label) {
            case "贵族中心":
                label = type == 2 ? "Noble Center" : "貴族中心";
                break;
            case "账户充值":
                label = type == 2 ? "Ecoins" : "帳戶充值";
                break;
            case "我的收益":
                label = type == 2 ? "My income" : "我的收益";
                break;
            case "实名认证":
                label = type == 2 ? "Authentication" : "實名認證";
                break;
            case "分享赚钱":
                label = type == 2 ? "Paid sharing" : "分享賺錢";
                break;
            case "形象管理":
                label = type == 2 ? "Premium vehicle" : "形象管理";
                break;
            case "我守护的人":
                label = type == 2 ? "My Guardian" : "我守護的人";
                break;
            case "我的提现":
                label = type == 2 ? "Withdrawal" : "我的提現";
                break;
            case "我的等级":
                label = type == 2 ? "My Level" : "我的等級";
                break;
            case "茗莲":
                label = type == 2 ? "Fetish" : "茗蓮";
                break;
            case "颜值":
            // Both spellings give one result, so in traditional mode "颜值" becomes "顏控" rather than
            // a character-by-character conversion.
            case "颜控":
                label = type == 2 ? "Beauty" : "顏控";
                break;
            case "购物":
            case "电商":
                label = type == 2 ? "E-shop" : "電商";
                break;
            case "丽柜":
                label = type == 2 ? "Stockings" : "麗櫃";
                break;
            case "高清区":
                label = type == 2 ? "HD show" : "高清區";
                break;
            case "陪伴":
            case "陪我":
                // These keep the label as passed when the type is 1, so "陪伴" and "陪我" stay
                // distinct there.
                label = type == 2 ? "With me" : label;
                break;
            case "游戏":
                label = type == 2 ? "Game" : "遊戲";
                break;
            case "台球":
                label = type == 2 ? "Billiards" : "檯球";
                break;
            case "VR直播":
                label = type == 2 ? "VR live" : "VR直播";
                break;
            case "三千氪":
                label = type == 2 ? "Business live" : "三千氪";
                break;
            case "官方商城":
                label = type == 2 ? "Props Mall" : label;
                break;
            // Unlisted labels, including ones already in English or traditional, come back as
            // passed.
            default:
                break;
        }
        return label;
    }
}
