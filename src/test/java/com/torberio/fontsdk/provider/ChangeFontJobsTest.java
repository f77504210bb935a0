/*
 * Checks, under Robolectric, that the font provider decrypts inserted values keyed by the app's
 * package name and records them in the fontconfig preferences. registerProvider attaches the
 * provider before each test. Each test encrypts its values with values, inserts them through the
 * resolver and reads the preferences back. Only an existing font file makes insert return URI.
 */
package com.torberio.fontsdk.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.drarivo.wallpaper.AppTestBase;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.io.File;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The Font Manager app hands the chosen font to the app through ChangeFontProvider.insert,
 * its values DES-encrypted with the app's package name.
 */
public class ChangeFontJobsTest extends AppTestBase {

    private static final Uri URI = Uri.parse("content://com.brixd.wallpager.changefont/font");

    private Context context;

    @Before
    public void registerProvider() {
        context = RuntimeEnvironment.getApplication();
        // The authority must match the one in URI, or the resolver finds no provider for the
        // inserts.
        Robolectric.buildContentProvider(ChangeFontProvider.class).create("com.brixd.wallpager.changefont");
    }

    @Test
    public void fontManagerInsertStoresTheChosenFont() throws Exception {
        File ttf = new File(context.getFilesDir(), "shujuan-zh.ttf");
        // The empty file only has to exist on disk for insert to return URI.
        ttf.createNewFile();

        Uri answer = context.getContentResolver().insert(URI, values(context.getPackageName(), "shujuan", ttf.getPath()));

        assertEquals(URI, answer);
        SharedPreferences config = context.getSharedPreferences("fontconfig", Context.MODE_PRIVATE);
        assertEquals("shujuan", config.getString("fontid", null));
        assertEquals(ttf.getPath(), config.getString("fontpath", null));
    }

    /** A path with no file is stored but not confirmed; values under another key store nothing. */
    @Test
    public void aMissingFileIsStoredButNotConfirmedAndAnotherKeyIsRefused() throws Exception {
        String missing = new File(context.getFilesDir(), "none.ttf").getPath();
        assertNull(context.getContentResolver().insert(URI, values(context.getPackageName(), "dazi", missing)));
        SharedPreferences config = context.getSharedPreferences("fontconfig", Context.MODE_PRIVATE);
        assertEquals(missing, config.getString("fontpath", null));

        // These values are keyed by "com.othe", the first eight bytes of this package name, so the
        // stored id must stay dazi from the insert above.
        assertNull(context.getContentResolver().insert(URI, values("com.other.app", "qingya", missing)));
        assertEquals("dazi", config.getString("fontid", null));
    }

    /** The caller's side: hex of DES/ECB/PKCS5 keyed by the first 8 bytes of the key text. */
    private static ContentValues values(String key, String fontId, String path) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // DES keys are 8 bytes, hence the substring, and a key text under eight characters makes
        // it throw. PKCS5 pads "shujuan" (7 bytes) to one 8-byte block, which is 16 hex digits.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.substring(0, 8).getBytes("UTF-8"), "DES"));
        ContentValues values = new ContentValues();
        // doFinal resets the cipher to its initialised state, so both values are encrypted
        // independently with the same key.
        values.put("fontid", hex(cipher.doFinal(fontId.getBytes("UTF-8"))));
        values.put("fontlocalpath", hex(cipher.doFinal(path.getBytes("UTF-8"))));
        return values;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // A byte of -1 prints as ff rather than ffffffff, since the formatter treats a Byte as
            // 8 unsigned bits. Each byte therefore gives exactly two lowercase digits.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
