/*
 * Accepts a font choice through the provider's insert call, decrypts its id and local path with a
 * DesUtils keyed by the host package name, and saves both to shared preferences. The other
 * provider operations are empty stubs. insert returns the caller's uri only when the decrypted
 * path names an existing file, so the return value tells whether the font file is present.
 */
package com.torberio.fontsdk.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import com.torberio.fontsdk.util.DesUtils;

import java.io.File;

public class ChangeFontProvider extends ContentProvider
{
  /**
   * Opened on the first insert and reused by every later insert.
   */
  private SharedPreferences usingfontconfig;

  public int delete(Uri uri, String selection, String[] selectionArgs)
  {
    return 0;
  }

  public String getType(Uri uri)
  {
    return null;
  }

  public Uri insert(Uri uri, ContentValues values) {
    Uri localUri = null;
    Context context = getContext();
    // Both values arrive encrypted and are decrypted below with the same package-name key.
    String fontId = (String)values.get("fontid");
    String fontLocalPath = (String)values.get("fontlocalpath");
    String packageName = context.getPackageName();
    try {
      DesUtils deTool = new DesUtils(packageName);
      fontId = deTool.decrypt(fontId);
      fontLocalPath = deTool.decrypt(fontLocalPath);
    } catch (Exception e) {
      e.printStackTrace();
      // Any decryption failure returns null and skips saving the preferences.
      return localUri;
    }

    // A blank path clears uri, so null is returned.
    if (fontLocalPath == null || fontLocalPath.trim().equals("")) {
      uri = null;
    }

    if (new File(fontLocalPath).exists())
      localUri = uri;
    if (this.usingfontconfig == null) {
      this.usingfontconfig = context.getSharedPreferences("fontconfig", 0);
    }
    // The id and path are saved even when the file is missing, so the stored choice can name an
    // absent file; commit writes synchronously before returning.
    SharedPreferences.Editor editor = this.usingfontconfig.edit();
    editor.putString("fontid", fontId);
    editor.putString("fontpath", fontLocalPath);
    editor.commit();
    return localUri;
  }

  public boolean onCreate()
  {
    return false;
  }

  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
  {
    return null;
  }

  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
  {
    return 0;
  }
}
