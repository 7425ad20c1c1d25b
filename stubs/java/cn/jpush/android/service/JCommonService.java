// Stands in for the JPush SDK's JCommonService (not served by the registry): a small replacement
// written from this project's callers (jpush/PushService subclasses it and adds nothing). With no
// push server behind it, it is a plain service that binds to nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
