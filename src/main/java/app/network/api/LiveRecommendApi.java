package app.network.api;

import com.brivatix.network.bean.RecommendUserEntity;
import com.brivatix.network.body.GetLiveRecommendBody;

import io.reactivex.l;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 描述: 直播推荐
 */

public interface LiveRecommendApi {

  /**
   * 获取直播推荐
   */
  @POST("{version}app/video/furo/recommend")
  l<ArrayList<RecommendUserEntity>> fetchLiveRecommend(
      @Path("version") String version,
      @Body GetLiveRecommendBody body);
}
