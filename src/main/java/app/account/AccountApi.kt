/*
 * Each method wraps its request body in a one-item Observable, moves the work to the IO scheduler
 * and, inside flatMap, builds the network AccountApi interface from the inherited Retrofit
 * provider. It then sends the body with the tag from getGatewayTag and delivers the result on the
 * Android main thread. The body is built when the method is called, but the network call runs only
 * on subscription. login, loginQuick and register also call LoginHelper.prepareLogin() right away
 * and use refreshSignedRetrofit. The award and user-info calls use getSignedRetrofit instead.
 */
package app.account

import android.content.Context

import com.talteren.network.bean.AwardListEntity
import com.renrovia.network.bean.LoginEntity
import com.renrovia.network.bean.UserInfoEntity
import com.brivatix.network.body.GetAwardListBody
import com.brivatix.network.body.GetUserInfoBody
import com.brivatix.network.body.LoginBody
import com.brivatix.network.body.RegisterBody
import com.brivatix.network.enum_.UserInformationType

import app.login.LoginHelper
import app.network.RetrofitProvider
import app.network.api.AccountApi as NetworkAccountApi

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

object AccountApi : RetrofitProvider() {

    /**
     * Sends a new default GetAwardListBody and emits the award list as the endpoint returns it.
     */
    @JvmStatic
    fun getAwardList(context: Context): Observable<ArrayList<AwardListEntity>> {
        return Observable
            .just(GetAwardListBody())
            .subscribeOn(Schedulers.io())
            .flatMap {
                getSignedRetrofit(context).create(NetworkAccountApi::class.java)
                    .getAwardList(getGatewayTag(context), it)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Reuses GetAwardListBody as the request body for the register-award endpoint, and the
     * response is left untyped as Any.
     */
    @JvmStatic
    fun getRegisterAward(context: Context): Observable<Any> {
        return Observable
            .just(GetAwardListBody())
            .subscribeOn(Schedulers.io())
            .flatMap {
                getSignedRetrofit(context).create(NetworkAccountApi::class.java)
                    .getRegisterAward(getGatewayTag(context), it)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun login(context: Context, loginBody: LoginBody): Observable<LoginEntity> {
        // prepareLogin runs when login is called, not when the Observable is subscribed, so it
        // happens even if nobody ever subscribes.
        LoginHelper.prepareLogin()
        return Observable
            .just(loginBody)
            .subscribeOn(Schedulers.io())
            .flatMap {
                // Unlike the award and user-info calls, this gets its Retrofit from
                // refreshSignedRetrofit and posts to the regLogin endpoint.
                refreshSignedRetrofit(context).create(NetworkAccountApi::class.java)
                    .regLogin(getGatewayTag(context), it)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun loginQuick(context: Context, loginBody: LoginBody): Observable<LoginEntity> {
        // Same body type and setup as login, but the request goes to the login endpoint rather
        // than regLogin.
        LoginHelper.prepareLogin()
        return Observable
            .just(loginBody)
            .subscribeOn(Schedulers.io())
            .flatMap {
                refreshSignedRetrofit(context).create(NetworkAccountApi::class.java)
                    .login(getGatewayTag(context), it)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun register(context: Context, registerBody: RegisterBody): Observable<LoginEntity> {
        LoginHelper.prepareLogin()
        return Observable
            .just(registerBody)
            .subscribeOn(Schedulers.io())
            .flatMap {
                refreshSignedRetrofit(context).create(NetworkAccountApi::class.java)
                    .register(getGatewayTag(context), it)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * userId may be null and is passed into the body unchanged, along with the enum's type value.
     */
    fun getUserInfo(
        context: Context, userId: String?, userInformationType: UserInformationType
    ): Observable<UserInfoEntity> {
        return Observable
            .just(GetUserInfoBody(userId, userInformationType.type))
            .subscribeOn(Schedulers.io())
            .flatMap {
                getSignedRetrofit(context).create(NetworkAccountApi::class.java)
                    .getUserInfo(getGatewayTag(context), it)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }
}
