package app.network.api;

import com.brivatix.network.bean.BannerEntity;


import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;
/**
 * 描述: 获取轮播图
 */
public interface BannerApi {

  /**
   * 获取轮播图
   */
  @POST("{version}app/general/carousels")
  @FormUrlEncoded
  Observable<ArrayList<BannerEntity>> fetchBanners(
      @Path("version") String version,
      @FieldMap HashMap<String, String> map);

}
