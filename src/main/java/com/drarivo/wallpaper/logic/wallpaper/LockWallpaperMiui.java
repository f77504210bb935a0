/*
 * MIUI lock-screen wallpaper by one of two routes. Below API 14 it calls WallpaperManager's hidden
 * setStream(InputStream, boolean) by reflection. From API 14 on it binds the theme service whose
 * name isMiUI(Context) stored in SERVICE_NAME, waits for the binder and sends the file path in a
 * raw Binder transaction. Create must therefore run isMiUI(Context) before any instance can save,
 * and that static name is shared by every instance.
 */
package com.drarivo.wallpaper.logic.wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;

import com.garvinex.util.intent.IntentUtils;
import com.drarivo.wallpaper.ui.app.WallpaperApplication;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;

public class LockWallpaperMiui extends LockWallpaper implements ServiceConnection {
	private static final String SERVICE_NAME1 = "miui.app.resourcebrowser.service.IThemeManagerService";
	private static final String SERVICE_NAME2 = "miui.content.res.IThemeService";
	private static final String SERVICE_NAME3 = "com.miui.service.THEME";
	/**
	 * Set as a side effect of isMiUI(Context) to the service that bound; saveLockWallpaper depends
	 * on it being non-null.
	 */
	private static String SERVICE_NAME = null;
	
	/**
	 * Written by the connection callbacks on the main thread and polled by setLockWallpaper on
	 * another thread, hence volatile.
	 */
	private volatile IBinder binder = null;
	private WallpaperManager manager = null;
	private Method method = null;
	
	protected LockWallpaperMiui(Context context) throws NoSuchMethodException {
		super(context);
		// Only the pre-14 route needs the reflective method; a missing method throws out of the
		// constructor, so Create returns null.
		if (Build.VERSION.SDK_INT < 14) {
			manager = WallpaperManager.getInstance(context);
			method = WallpaperManager.class.getMethod("setStream", InputStream.class, boolean.class);
		}
	}

	public static LockWallpaperMiui Create(Context context) {
		try {
			if (isMiUI(context)) {
				return new LockWallpaperMiui(context);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public boolean setLockWallpaper(Activity activity, String path, boolean cut, Handler handler) {
		try {
			if (Build.VERSION.SDK_INT < 14) {
				FileInputStream stream = new FileInputStream(path);
				// The boolean argument true is passed as-is to the hidden method.
				method.invoke(manager, stream, true);
				stream.close();
				return true;
			}
			// Blocks the caller until connected or timed out: never call this on the main thread, because the
			// binder arrives there.
			Intent intent = new Intent(SERVICE_NAME);
			if (mContext.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
				// wait, for a bounded time, until onServiceConnected delivers the binder
				for (int i = 0; binder == null && i < 100; i++) {
					// 100 tries of 50 ms wait at most about 5 seconds for the binder.
					Thread.sleep(50);
				}
				if (binder != null) {
					saveLockWallpaper(path);
				}
				// Unbinding and clearing binder lets the next call wait for a fresh connection
				// instead of reusing a stale one.
				mContext.unbindService(this);
				binder = null;
				// Reached whenever binding succeeded, even if the binder never arrived or the save
				// returned false.
				return true;
			}
		}
		catch (Exception e) {
		}
		return false;
	}

	public void onServiceConnected(ComponentName name, IBinder service) {
		binder = service;
	}

	public void onServiceDisconnected(ComponentName name) {
		binder = null;
	}
	
	/**
	 * Precondition: binder and SERVICE_NAME are both non-null. The request carries an interface
	 * token and the path; the reply must hold no exception, then an int where 0 means failure and
	 * anything else means success.
	 */
	private boolean saveLockWallpaper(String path) {
		Parcel source = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			// When bound through SERVICE_NAME3, the token written is SERVICE_NAME2.
			if (SERVICE_NAME.equals(SERVICE_NAME3)) {
				source.writeInterfaceToken(SERVICE_NAME2);
			} else {
				source.writeInterfaceToken(SERVICE_NAME);
			}
			source.writeString(path);
			binder.transact(1, source, reply, 0);
			reply.readException();
			if (reply.readInt() == 0) {
				return false;
			}
			else {
				return true;
			}
		}
		catch (Error e) {
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			// Both parcels go back to the pool on every path, including after an Error.
			reply.recycle();
			source.recycle();
		}
		return false;
	}	

	/**
	 * Guesses MIUI from build values alone: Build.ID equal to miui, brand xiaomi, or a model
	 * containing xiaomi or miui, all ignoring case.
	 */
	private static boolean isMiUI() {
	    boolean isMiui = "miui".equalsIgnoreCase(Build.ID);
	    if("xiaomi".equalsIgnoreCase(Build.BRAND)){
	    	isMiui = true;
	    }
	    if(Build.MODEL != null){
		    String mode = Build.MODEL.toLowerCase();
			if(mode.contains("xiaomi")){
				isMiui = true;
			}
			if(mode.contains("miui")){
				isMiui = true;
			}
	    }
	    return isMiui;
	}
	
	/**
	 * Requires isMyMiUI first, then tries to bind SERVICE_NAME3. Only when that bind throws does
	 * it try SERVICE_NAME2, and then SERVICE_NAME1. A bind that simply returns false stops the
	 * search with the result false, and SERVICE_NAME keeps its earlier value. Each successful bind
	 * is undone at once; the empty connection exists only to make the bind call.
	 */
	private static boolean isMiUI(Context context) {
		boolean isMiUI = false;
		boolean isMyMiUI = isMyMiUI(context);
		if(isMyMiUI) {
			ServiceConnection serviceConnection = new ServiceConnection() {
				
				@Override
				public void onServiceConnected(ComponentName name, IBinder service) {
					
				}
				
				@Override
				public void onServiceDisconnected(ComponentName name) {
					
				}
			};
			
			try {
				boolean bindSuccess = WallpaperApplication.getInstance().bindService(new Intent(SERVICE_NAME3), serviceConnection, Context.BIND_AUTO_CREATE);
				if(bindSuccess) {
					isMiUI = true;
					SERVICE_NAME = SERVICE_NAME3;
					WallpaperApplication.getInstance().unbindService(serviceConnection);
				}
			} catch (Exception e1) {
				e1.printStackTrace();
				try {
					boolean bindSuccess = WallpaperApplication.getInstance().bindService(new Intent(SERVICE_NAME2), serviceConnection, Context.BIND_AUTO_CREATE);
					if(bindSuccess) {
						isMiUI = true;
						SERVICE_NAME = SERVICE_NAME2;
						WallpaperApplication.getInstance().unbindService(serviceConnection);
					}
				} catch (Exception e2) {
					try {
						boolean bindSuccess = WallpaperApplication.getInstance().bindService(new Intent(SERVICE_NAME1), serviceConnection, Context.BIND_AUTO_CREATE);
						if(bindSuccess) {
							isMiUI = true;
							SERVICE_NAME = SERVICE_NAME1;
							WallpaperApplication.getInstance().unbindService(serviceConnection);
						}
					} catch (Exception e3) {
					}
				}
				
			}
			
		}
		return isMiUI;
	}

    /**
     * First checks whether the MIUI permission editor activity resolves; if not, it falls back to
     * the build-value heuristic.
     */
    public static boolean isMyMiUI(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.android.settings", "com.miui.securitycenter.permission.AppPermissionsEditor");
        if(IntentUtils.isIntentResolvable(context, intent)) {
            return true;
        }else {
        	return isMiUI();
        }
    }
    
}
