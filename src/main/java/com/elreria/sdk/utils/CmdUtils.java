/*
 * Runs shell commands as root through one long-lived su process that is kept in static fields and
 * reused across calls. It also runs one-shot plain sh commands and copies raw resources into the
 * app's files folder. executeCmd reuses the su shell if a probe shows it still answers; otherwise
 * it starts a new one. Each command is followed by an echoed marker carrying the exit status, and
 * output is polled until that marker, an error text or a deadline. releaseSuProcess ends the shell
 * and clears the shared fields, so the next command starts a fresh one.
 */
package com.elreria.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.torberio.download.util.FileUtils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

@SuppressWarnings("unused")
public class CmdUtils {
	/**
	 * Echoed into the su shell by isSuProcessRunning; seeing it come back shows the shell still
	 * reads and runs input.
	 */
	private static final String CHECK_CMD_END_TEXT = "--CHECK_CMD_END--";

	public static String MOUNT_1 = "mount -o remount,rw /system", MOUNT_2 = "mount -o remount rw /system",
			MOUNT_3 = "mount -o remount /dev/block/mtdblock0 /system";
	public static String BUSYBOXPATH;

	public static java.lang.ProcessBuilder build;
	/**
	 * The shared su shell: dos writes to its stdin, and in reads its stdout, which also carries
	 * stderr. All three are null whenever no shell is held.
	 */
	public static java.lang.Process localProcess;
	public static DataOutputStream dos;
	public static DataInputStream in;
	static {
		BUSYBOXPATH = "";
		build = null;
		localProcess = null;
		dos = null;
		in = null;
	}

	/**
	 * Copies the resource in 1024-byte chunks until read returns -1, then closes the input.
	 */
	public static void SaveIncludedFileIntoFilesFolder(int id, String filename, Context context) throws IOException {
		InputStream ins = context.getResources().openRawResource(id);
		FileOutputStream fout = context.openFileOutput(filename, Context.MODE_WORLD_READABLE);
		byte buffer[] = new byte[1024];
		int len;
		while ((len = ins.read(buffer)) >= 0) {
			fout.write(buffer, 0, len);
		}
		ins.close();
		// Forces the written bytes to storage before the stream is closed.
		fout.getChannel().force(true);
		fout.flush();
		fout.close();
	}

	/**
	 * Wraps executeCmd1 and logs the command, the elapsed milliseconds and the result.
	 */
	public static boolean executeCmd(String cmd) {
		long sdt = System.currentTimeMillis();
		boolean re = executeCmd1(cmd);
		long edt = System.currentTimeMillis();
		FileUtils.writelog("cmd = " + cmd + " +++ time =" + (edt - sdt) + " +++ re = " + re);
		return re;
	}

	private static boolean executeCmd1(String cmd) {
		boolean re = false;
		FileUtils.writelog("cmd = " + cmd);

		cmd = getSDcardPath(cmd);

		try {
			// A live shell is reused only if it answers the probe. Otherwise initSuProcess
			// replaces it, and a false result from both skips the command.
			if (isSuProcessRunning() || initSuProcess(0)) {
				// Drains leftover output so lines from an earlier command cannot be read as this
				// command's marker.
				while (in.available() > 0) {
					if (in.readLine() == null) {
						break;
					}
				}

				dos.writeBytes(cmd + "\n");
				dos.flush();

				// print a marker followed by the exit status of the command
				dos.writeBytes("echo magic-text $? \n");
				dos.flush();

				// Polls available() instead of blocking in readLine, so a command that never
				// prints the marker returns false after about 5 seconds. The shell is left running
				// in that case.
				long timeout = System.currentTimeMillis() + 5000;
				outer: while (true) {
					if (System.currentTimeMillis() >= timeout) {
						break;
					}

					while (in.available() > 0) {
						String line = in.readLine();
						if (line == null) {
							break;
						}

						FileUtils.writelog(line);

						if (line.contains("permission denied") || line.contains("operation not permitted")
								|| line.contains("connect ui: timer expired") || line.contains("not found")) {
							re = false;
							break outer;
						}

						if (!line.contains("magic-text")) {
							continue;
						}
						// For example, the line "magic-text 0" splits into ["magic-text", "0"] and
						// gives true.
						String[] params = line.split(" ");

						if (params.length > 1 && "0".equals(params[1])) {
							re = true;
							break outer;
						}

						DataInputStream errout = new DataInputStream(localProcess.getErrorStream());
						if ("0".equals(params[1])) {
							re = true;
						} else {
							String s1 = errout.readLine();
							if (s1 == null || "".equals(s1)) {
								re = false;
							} else {
								re = false;
							}
						}
						break outer;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return re;

	}

	/**
	 * Runs the command in a new non-root sh that is destroyed on return. The outer loop only ends
	 * at its 3-second deadline, so each call takes about 3 seconds even after the marker arrives.
	 */
	public static boolean executeCmdsh(String cmd) {
		boolean re = false;

		cmd = getSDcardPath(cmd);

		Process process = null;
		BufferedReader br = null;
		InputStreamReader isr = null;
		DataOutputStream dos = null;
		InputStream is = null;
		try {
			process = Runtime.getRuntime().exec("sh");

			dos = new DataOutputStream(process.getOutputStream());

			dos.writeBytes(cmd + "\n");
			dos.flush();

			dos.writeBytes("echo magic-text $?\n");
			dos.flush();

			is = process.getInputStream();
			isr = new InputStreamReader(is);
			br = new BufferedReader(isr);

			long timeout = System.currentTimeMillis() + 3000;
			while (System.currentTimeMillis() < timeout) {
				while (is.available() > 0) {
					String temp = br.readLine();
					if (temp == null) {
						break;
					}
					if (temp.contains("magic-text")) {
						String[] params = temp.split(" ");

						if (params.length > 1 && "0".equals(params[1])) {
							re = true;
						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (dos != null) {
				try {

					dos.close();
				} catch (IOException e) {

					e.printStackTrace();
				}
			}

			if (isr != null) {
				try {

					isr.close();
				} catch (IOException e) {

					e.printStackTrace();
				}
			}
			if (br != null) {
				try {

					br.close();
				} catch (IOException e) {

					e.printStackTrace();
				}
			}

			if (process != null) {
				process.destroy();
			}
		}
		return re;

	}

	/**
	 * On API 18 and later, the external storage path is rewritten to /mnt/sdcard. replaceAll reads
	 * oldPath as a regex. For example, "/storage/emulated/0/a.apk" becomes "/mnt/sdcard/a.apk"
	 * when that is the storage path.
	 */
	public static String getSDcardPath(String cmd) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			String oldPath = Environment.getExternalStorageDirectory().getPath();
			String newPath = "/mnt/sdcard";

			cmd = cmd.replaceAll(oldPath, newPath);
		}
		return cmd;
	}

	/**
	 * Uses RootUtils.supath if set, else "su". Any previous shell is released first, so only one
	 * is held at a time. It returns true once the process starts, so a denied root request shows
	 * up later as output lines.
	 */
	private static boolean initSuProcess(long timeout) {

		String cmd = "su";
		if (RootUtils.supath != null) {
			cmd = RootUtils.supath;
		}

		boolean re = false;
		try {
			releaseSuProcess();

			java.lang.ProcessBuilder builder = new java.lang.ProcessBuilder(cmd);
			// Merges stderr into stdout so su error messages arrive on the same stream that is
			// polled.
			builder.redirectErrorStream(true);
			localProcess = builder.start();
			dos = new DataOutputStream(localProcess.getOutputStream());
			in = new DataInputStream(localProcess.getInputStream());
			re = true;
		} catch (IOException e) {
			e.printStackTrace();
			re = false;
		}

		return re;
	}

	/**
	 * Lowercases the line first, so the matching ignores case.
	 */
	private static boolean isPermissionDenied(String line) {
		line = line.toLowerCase();

		if (line.contains("permission denied") || line.contains("operation not permitted")
				|| line.contains("connect ui: timer expired") || line.contains("can't set uid 0")
				|| line.contains("can't set gid 0")) {
			return true;
		}

		return false;

	}

	/**
	 * Returns false without releasing if the process has already exited. Otherwise it echoes the
	 * marker and waits up to 5 seconds. Any result other than the marker coming back releases the
	 * shell, so the caller starts a new one.
	 */
	private static boolean isSuProcessRunning() {
		boolean re = false;
		if (localProcess != null) {
			int exitValue;
			boolean isFinished = true;

			try {
				// exitValue() throws while the process is still running
				exitValue = localProcess.exitValue();
				isFinished = true;
			} catch (Exception e) {
				isFinished = false;
			}
			if (isFinished) {
				return re;
			}
			try {
				dos.writeBytes("echo " + CHECK_CMD_END_TEXT + "\n");
				dos.flush();

				boolean permissionError = false;
				boolean isCMDFinished = false;

				long timeout = System.currentTimeMillis() + 5000;
				outer: while (true) {
					if (System.currentTimeMillis() >= timeout) {
						break;
					}

					while (in.available() > 0) {
						String line = in.readLine();
						if (line == null) {
							break;
						}

						permissionError = isPermissionDenied(line);
						if (permissionError) {
							re = false;
							isCMDFinished = true;
							break;
						}

						if (line.contains(CHECK_CMD_END_TEXT)) {
							isCMDFinished = true;
							re = true;
							break;
						}
					}

					if (isCMDFinished) {
						break outer;
					}

				}

				if (!re) {
					releaseSuProcess();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return re;
	}

	/**
	 * Sends exit before closing so the shell can end on its own, then destroys it. The fields are
	 * set to null so isSuProcessRunning and executeCmd1 see no shell.
	 */
	public static synchronized void releaseSuProcess() {
		if (dos != null) {
			try {
				dos.writeBytes("exit\n");
				dos.flush();
				dos.close();
			} catch (IOException e) {

				e.printStackTrace();
			}
			dos = null;
		}
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {

				e.printStackTrace();
			}
			in = null;
		}

		if (localProcess != null) {
			try {
				localProcess.destroy();
			} catch (Exception e) {
				e.printStackTrace();
			}

			localProcess = null;
		}
	}

	public static boolean installbusybox(){

		return true;
	}
}
