package com.brivatix.video.mvp.presenter;

import com.brivatix.video.base.mvp.BasePresenterImpl;

/**
 * 编辑头像
 */

public class ChangeAvatarPresenter extends BasePresenterImpl<Object> {

}
