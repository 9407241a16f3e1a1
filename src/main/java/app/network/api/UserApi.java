package app.network.api;

import com.brivatix.network.bean.CaptchaEntity;
import com.brivatix.network.bean.PersonalListInfo;
import com.brivatix.network.bean.VerifyCaptchaEntity;
import com.renrovia.network.bean.VideoListInfo;
import com.valvivio.video.bean.change_psd.CheckPsdEntity;
import com.lorvedor.sdk.network.response.BaseResponse;


import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import io.reactivex.Observable;
/**
 * 描述: 用户相关 api
 */
public interface UserApi {
  /**
   * 自定义专题视频列表
   */
  @GET("{version}customtopicvideolist")
  Observable<BaseResponse<VideoListInfo>> fetchCustomTopicVideos(
      @Path("version") String version,
      @QueryMap HashMap<String, String> params
      );

  /**
   * 验证短信验证码
   */
  @GET("{version}smsverify")
  Observable<BaseResponse<VerifyCaptchaEntity>> verifySmsCaptcha(
      @Path("version") String version,
      @QueryMap HashMap<String, String> params
  );

  /**
   * 获取短信验证码 新接口
   */
  @GET("{version}smssendnew")
  Observable<BaseResponse<CaptchaEntity>> sendSmsCaptcha(@Path("version") String version,
                                                @QueryMap HashMap<String, String> params);

  /**
   * 检查是否设置过初始化密码
   */
  @GET("{version}checkinitpassword")
  Observable<BaseResponse<CheckPsdEntity>> checkInitPassword(@Path("version") String version,
                                                             @QueryMap HashMap<String, String> params);

  /**
   * 获取个人列表
   */
  @GET("{version}personallist")
  Observable<BaseResponse<PersonalListInfo>> getPersonalList(@Path("version") String version,
                                                    @QueryMap HashMap<String, String> params);

  /**
   * 手机号密码登录
   */
  @POST("{version}loginwithphonepassword")
  @FormUrlEncoded
  Observable<BaseResponse<Object>> loginWithPassword(@Path("version") String version,
                                        @FieldMap HashMap<String, String> params);

  /**
   * 重置密码
   */
  @POST("{version}userresetpassword")
  @FormUrlEncoded
  Observable<BaseResponse<Object>> resetPassword(@Path("version") String version,
                                        @FieldMap HashMap<String, String> params);
}
