package com.lorvedor.sdk.im.bean;

import java.io.Serializable;

/**
 * 系统消息 of the socket (module "sysMessage"); what it carries is read from its other fields
 */
public class SystemMessageEntity implements Serializable {
}
