package com.brivatix.flavor.activity

import com.brivatix.video.activity_new.activity.password.BaseSetPasswordActivity

/**
 * The set-password screen that settings opens: the shared password screen with its own layout.
 */
class SetPasswordActivity : BaseSetPasswordActivity()
