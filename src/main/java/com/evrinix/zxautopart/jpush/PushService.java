/*
 * Subclass of JPush's JCommonService that adds nothing to it.
 */
package com.evrinix.zxautopart.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
