/*
 * Two outcomes of a login step: go to password login, or success.
 */
package com.talteren.bridge.model

/**
 * 登录页要做的下一步
 */
enum class LoginAction {
    TO_LOGIN_BY_PASSWORD,
    SUCCESS
}
