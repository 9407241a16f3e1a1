package app.network.api;

import com.renrovia.network.bean.FollowListInfo;
import com.brivatix.network.bean.RecommendUserEntity;
import com.brivatix.network.body.GetFuRongFollowListBody;
import com.brivatix.network.body.GetFuRongRecommendListBody;


import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;
/**
 * 描述: 芙蓉关注相关
 */
public interface FuRongFollowApi {

  /**
   * 获取关注列表
   */
  @POST("{version}app/follower/furo/list")
  Observable<FollowListInfo> loadFollowList(
      @Path("version") String version,
      @Body GetFuRongFollowListBody body
  );

  /**
   * 获取推荐关注用户列表
   */
  @POST("{version}app/follower/furo/recommend")
  Observable<ArrayList<RecommendUserEntity>> loadRecommendList(
      @Path("version") String version,
      @Body GetFuRongRecommendListBody body
  );
}
