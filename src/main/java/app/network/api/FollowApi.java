package app.network.api;

import com.brivatix.network.bean.FollowResponseEntity;
import com.brivatix.network.body.FollowBody;


import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;
/**
 * 描述: 关注相关
 */
public interface FollowApi {

  /**
   * 关注用户
   */
  @POST("{version}social/follow")
  Observable<FollowResponseEntity> followUser(
      @Path("version") String version,
      @Body FollowBody body);
}
