// Stand-in for the native game's JNI callbacks (common.CallNative): each call is recorded in calls and logged.
package common;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CallNative {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    /**
     * The game's own methods pass into native code, but here each call only becomes a text record
     * such as nativeDialogButtonClicked(2), with byte arrays decoded in the platform's default
     * charset.
     */
    private static void record(String name, Object... args) {
        StringBuilder sb = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            sb.append(i > 0 ? "," : "").append(args[i] instanceof byte[] ? new String((byte[]) args[i]) : String.valueOf(args[i]));
        }
        String call = sb.append(')').toString();
        calls.add(call);
        Log.d("CallNative", call);
    }

    public static void nativeSendMessage2Cpp(String name, String message) {
        record("nativeSendMessage2Cpp", name, message);
    }

    public static void nativeSaveSnapshotResult(boolean success, String name, String description, long playedTime, long progressValue, long timestamp, byte[] data, int errorCode, String errorMessage) {
        record("nativeSaveSnapshotResult", success, name, description, playedTime, progressValue, timestamp, data, errorCode, errorMessage);
    }

    public static void nativeLoadSnapshotResult(boolean success, String name, String description, long playedTime, long progressValue, long timestamp, byte[] data) {
        record("nativeLoadSnapshotResult", success, name, description, playedTime, progressValue, timestamp, data);
    }

    public static void nativeGameServiceLoginResult(boolean signedIn) {
        record("nativeGameServiceLoginResult", signedIn);
    }

    public static void nativeConvertOldKVDataInt(String key, int value) {
        record("nativeConvertOldKVDataInt", key, value);
    }

    public static void nativeConvertOldKVDataString(String key, String value) {
        record("nativeConvertOldKVDataString", key, value);
    }

    public static void nativeConvertOldKVDataFloat(String key, float value) {
        record("nativeConvertOldKVDataFloat", key, value);
    }

    public static void nativeConvertOldKVDataBool(String key, boolean value) {
        record("nativeConvertOldKVDataBool", key, value);
    }

    public static void nativeRemoteConfigFetchComplete() {
        record("nativeRemoteConfigFetchComplete");
    }

    public static void nativeBulldogRequestInterstitialAdMapCallback(String googleId) {
        record("nativeBulldogRequestInterstitialAdMapCallback", googleId);
    }

    public static void nativeDialogButtonClicked(int buttonIndex) {
        record("nativeDialogButtonClicked", buttonIndex);
    }
}
