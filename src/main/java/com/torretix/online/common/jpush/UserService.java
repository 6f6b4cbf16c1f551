/*
 * Subclasses JCommonService without overriding anything, so it behaves exactly like it.
 */
package com.torretix.online.common.jpush;

import cn.jpush.android.service.JCommonService;

public class UserService  extends JCommonService{
}
