/*
 * Plain stand-in for the Xiaomi MiPush SDK's MiPushClient (the SDK is not served by any registry).
 * It only lets the app's code run: no push server is reached; the registration, topics and
 * aliases are recorded on the device and each command reports success to the app's receiver.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Push registration and its topics and aliases, recorded in the "mipush" preferences: "app_id",
 * "app_key", "reg_id", and the string sets "topics" and "aliases". Each call then broadcasts its
 * command result to the app's PushMessageReceiver, as the SDK does when the server answers.
 */
public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";
    public static final String COMMAND_UNSUBSCRIBE_TOPIC = "unsubscribe-topic";

    private static final String PREFS = "mipush";

    /**
     * Records the app's id and key; the registration id stays the same across calls.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences prefs = prefs(context);
        String regId = prefs.getString("reg_id", null);
        if (regId == null) {
            // The id is a random UUID with its four dashes removed, so it is 32 hex characters,
            // made on the device. The SDK gets the registration id from its push server.
            regId = UUID.randomUUID().toString().replace("-", "");
        }
        prefs.edit().putString("app_id", appId).putString("app_key", appKey).putString("reg_id", regId).commit();
        sendCommandResult(context, COMMAND_REGISTER, regId);
    }

    public static void setAlias(Context context, String alias, String category) {
        updateSet(context, "aliases", alias, true);
        sendCommandResult(context, COMMAND_SET_ALIAS, alias);
    }

    public static void subscribe(Context context, String topic, String category) {
        updateSet(context, "topics", topic, true);
        sendCommandResult(context, COMMAND_SUBSCRIBE_TOPIC, topic);
    }

    public static void unsubscribe(Context context, String topic, String category) {
        updateSet(context, "topics", topic, false);
        sendCommandResult(context, COMMAND_UNSUBSCRIBE_TOPIC, topic);
    }

    private static synchronized void updateSet(Context context, String key, String value, boolean add) {
        SharedPreferences prefs = prefs(context);
        Set<String> values = new HashSet<String>(prefs.getStringSet(key, new HashSet<String>()));
        if (add) {
            values.add(value);
        } else {
            values.remove(value);
        }
        prefs.edit().putStringSet(key, values).commit();
    }

    private static void sendCommandResult(Context context, String command, String argument) {
        // Every command reports ErrorCode.SUCCESS with a null reason, so the receiver never sees a
        // failed register, alias or topic command here. The SDK can report failures.
        MiPushCommandMessage message = new MiPushCommandMessage(command,
                new ArrayList<String>(Arrays.asList(argument)), ErrorCode.SUCCESS, null);
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.KEY_COMMAND, message);
        context.sendBroadcast(intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
