package app.network.api;

import com.brivatix.network.bean.RecommendUserEntity;
import com.brivatix.network.body.GetLiveRecommendBody;


import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;
/**
 * 描述: 直播推荐
 */

public interface LiveRecommendApi {

  /**
   * 获取直播推荐
   */
  @POST("{version}app/video/furo/recommend")
  Observable<ArrayList<RecommendUserEntity>> fetchLiveRecommend(
      @Path("version") String version,
      @Body GetLiveRecommendBody body);
}
