package app.network.api;

import com.brivatix.network.bean.RankListInfo;
import com.brivatix.network.body.GetRankListBody;

import io.reactivex.l;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 描述: 排行榜相关
 */
public interface RankApi {
  /**
   * 获取排行榜列表
   */
  @POST("{version}app/rank/asset/rank")
  l<RankListInfo> fetchRankList(
      @Path("version") String version,
      @Body GetRankListBody body);
}
