package studio

/**
 * 直播间的业务回调，由房间页面通过 BaseStudioManager.setStudioListener 交给管理器
 */
interface StudioCallback
