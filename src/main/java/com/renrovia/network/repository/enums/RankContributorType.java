package com.renrovia.network.repository.enums;

/**
 * 贡献榜周期：日、周、月、年、总榜与直播间榜；请求时以 name() 作 rankType 发送
 */
public enum RankContributorType {
    DAY, WEEK, MONTH, YEAR, ALL, ROOM
}
