package app.network.api;

import com.renrovia.network.bean.RankListInfo;
import com.brivatix.network.body.GetRankListBody;


import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;
/**
 * 描述: 排行榜相关
 */
public interface RankApi {
  /**
   * 获取排行榜列表
   */
  @POST("{version}app/rank/asset/rank")
  Observable<RankListInfo> fetchRankList(
      @Path("version") String version,
      @Body GetRankListBody body);
}
