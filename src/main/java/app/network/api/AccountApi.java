package app.network.api;

import com.talteren.network.bean.AwardListEntity;
import com.renrovia.network.bean.LoginEntity;
import com.renrovia.network.bean.UserInfoEntity;
import com.brivatix.network.body.GetAwardListBody;
import com.brivatix.network.body.GetUserInfoBody;
import com.brivatix.network.body.LoginBody;
import com.brivatix.network.body.RegisterBody;


import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;
/**
 * 描述: 用户相关
 */

public interface AccountApi {

  /**
   * 登录
   */
  @POST("{version}app/user/login")
  Observable<LoginEntity> login(
      @Path("version") String version,
      @Body LoginBody body);

  /**
   * 获取用户信息
   */
  @POST("{version}app/user/userInfo")
  Observable<UserInfoEntity> getUserInfo(
      @Path("version") String version,
      @Body GetUserInfoBody body);

  /**
   * 获取注册奖励列表
   */
  @POST("{version}app/user/register/award/list")
  Observable<ArrayList<AwardListEntity>> getAwardList(
      @Path("version") String version,
      @Body GetAwardListBody body);

  /**
   * 登录或注册
   */
  @POST("{version}app/user/login/reg")
  Observable<LoginEntity> regLogin(
      @Path("version") String version,
      @Body LoginBody body);

  /**
   * 注册
   */
  @POST("{version}app/user/register")
  Observable<LoginEntity> register(
      @Path("version") String version,
      @Body RegisterBody body);

  /**
   * 领取注册奖励
   */
  @POST("{version}app/user/register/award")
  Observable<Object> getRegisterAward(
      @Path("version") String version,
      @Body GetAwardListBody body);
}
