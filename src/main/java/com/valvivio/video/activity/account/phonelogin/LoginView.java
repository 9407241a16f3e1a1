package com.valvivio.video.activity.account.phonelogin;

/**
 * Login view
 * 登录界面和回调
 */
public interface LoginView {

	//显示正在加载
	void showProgress();
	//登录成功
	void onSuccess();
	//登录失败
	void onAuthFailed();
	//本机号码登录不可用
	void onAuthUnavailable();
	//结束
	void hideProgress();
}
