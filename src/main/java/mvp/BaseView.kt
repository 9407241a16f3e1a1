package mvp

/**
 * MVP 视图标记接口，由 BasePresenterLy 持有
 */
interface BaseView
