package com.drarivo.wallpaper.ui.receiver;

import android.content.Context;

import com.garvinex.util.log.Logger;
import com.brixd.wallpager.R;
import com.xiaomi.mipush.sdk.b;
import com.xiaomi.mipush.sdk.e;
import com.xiaomi.mipush.sdk.g;
import com.xiaomi.mipush.sdk.h;
import com.xiaomi.mipush.sdk.k;

import java.util.List;

public class PushMsgReceiver extends k {

    @Override
    public void a(Context context, h message) {
        Logger.error(message.c());
        Logger.error(message.toString());
    }

    @Override
    public void a(Context context, g message) {
        String command = message.b();
        List<String> arguments = message.c();

        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        String log;
        Logger.verbose("onCommandResult", "onCommandResult is called. " + message.toString());

        if ("register".equals(command)) {
            if (message.e() == b.a) {
                log = context
                        .getString(R.string.register_success);
            } else {
                log = context
                        .getString(R.string.register_fail);
            }
        } else if ("set-alias".equals(command)) {
            if (message.e() == b.a) {
                log = context
                        .getString(R.string.set_alias_success, cmdArg1);
            } else {
                log = context
                        .getString(R.string.set_alias_fail, message.d());
            }
        } else if ("unset-alias".equals(command)) {
            if (message.e() == b.a) {
                log = context
                        .getString(R.string.unset_alias_success, cmdArg1);
            } else {
                log = context
                        .getString(R.string.unset_alias_fail, message.d());
            }
        } else if (e.a.equals(command)) {
            if (message.e() == b.a) {
                log = context
                        .getString(R.string.subscribe_topic_success, cmdArg1);
            } else {
                log = context
                        .getString(R.string.subscribe_topic_fail, message.d());
            }
        } else if (e.b.equals(command)) {
            if (message.e() == b.a) {
                log = context
                        .getString(R.string.unsubscribe_topic_success, cmdArg1);
            } else {
                log = context
                        .getString(R.string.unsubscribe_topic_fail, message.d());
            }
        } else if ("accept-time".equals(command)) {
            if (message.e() == b.a) {
                log = context
                        .getString(R.string.set_accept_time_success, cmdArg1, cmdArg2);
            } else {
                log = context.getString(R.string.set_accept_time_fail, message.d());
            }
        } else {
            log = message.d();
        }
        Logger.verbose(log);
    }

}
