/*
 * Push receiver that logs incoming messages. It turns each command result into a localized log
 * line chosen by the command name and its success code.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.content.Context;

import com.garvinex.util.log.Logger;
import com.brixd.wallpager.R;
import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class PushMsgReceiver extends PushMessageReceiver {

    @Override
    public void onReceiveMessage(Context context, MiPushMessage message) {
        // Content is logged first, then the full message.
        Logger.error(message.getContent());
        Logger.error(message.toString());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();

        // Missing arguments become null instead of throwing, so a success string formatted with
        // them may show null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        String log;
        Logger.verbose("onCommandResult", "onCommandResult is called. " + message.toString());

        // Every command is matched by comparing strings; on success the message is formatted with
        // the first argument, and on failure with the reason from the push service.
        if ("register".equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                log = context
                        .getString(R.string.register_success);
            } else {
                log = context
                        .getString(R.string.register_fail);
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                log = context
                        .getString(R.string.set_alias_success, cmdArg1);
            } else {
                log = context
                        .getString(R.string.set_alias_fail, message.getReason());
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                log = context
                        .getString(R.string.unset_alias_success, cmdArg1);
            } else {
                log = context
                        .getString(R.string.unset_alias_fail, message.getReason());
            }
        } else if (MiPushClient.COMMAND_SUBSCRIBE_TOPIC.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                log = context
                        .getString(R.string.subscribe_topic_success, cmdArg1);
            } else {
                log = context
                        .getString(R.string.subscribe_topic_fail, message.getReason());
            }
        } else if (MiPushClient.COMMAND_UNSUBSCRIBE_TOPIC.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                log = context
                        .getString(R.string.unsubscribe_topic_success, cmdArg1);
            } else {
                log = context
                        .getString(R.string.unsubscribe_topic_fail, message.getReason());
            }
        } else if ("accept-time".equals(command)) {
            // accept-time is the only command whose success message takes both arguments, e.g.
            // arguments [a, b] fill both placeholders of set_accept_time_success.
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                log = context
                        .getString(R.string.set_accept_time_success, cmdArg1, cmdArg2);
            } else {
                log = context.getString(R.string.set_accept_time_fail, message.getReason());
            }
        } else {
            // Unrecognized commands skip the resource strings and log the raw reason.
            log = message.getReason();
        }
        Logger.verbose(log);
    }

}
