/*
 * Assembles a CrashDetailBean for a native crash from three sources: the arguments passed in,
 * process and device details from CrashAppInfo and DeviceInfo, and record files left in the native
 * crash handler's record directory. createCrashDetail is the single entry point and fills the bean
 * in one pass. When both a record directory and sid are available, it reads reg_record.txt and
 * map_record.txt, keeps each only if its first line starts with sid, and formats them into one
 * text block. The path of backup_record.txt is attached when that file exists, and missing inputs
 * fall back to fixed default strings.
 */
package app.crash;

import android.content.Context;

import com.tencent.bugly.crashreport.crash.CrashDetailBean;
import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;

import java.io.BufferedReader;
import java.io.File;
import java.util.HashMap;

/**
 * 将 JNI/记录数据组装为 {@link CrashDetailBean}
 */
public final class CrashReportBuilder {

    public final Context context;
    public final CrashAppInfo appInfo;

    public CrashReportBuilder(Context context, CrashAppInfo appInfo) {
        this.context = context;
        this.appInfo = appInfo;
    }

    /**
     * traceTail, crashType and stackSummary may be null and get defaults below, while siginfo is
     * stored only when non-null.
     */
    public final CrashDetailBean createCrashDetail(String crashType, String crashMessage, long crashTime, String threadName,
                                              String stackTrace, String traceTail, String appVersion, String packageName,
                                              String sid, String stackSummary, String stackSummaryFull,
                                              String tombstoneContent, byte[] siginfo, HashMap<String, String> customInfo) {
        // The ANR flag is read once here, so the ANR note stored below reflects the flag at the
        // moment this bean is built.
        boolean isANRCrash = CrashModuleManager.getInstance().crashModule.anrTriggered.get();

        CrashDetailBean bean = new CrashDetailBean();
        bean.b = 1;
        bean.e = this.appInfo.processName;
        bean.f = this.appInfo.getAppVersion();
        bean.g = this.appInfo.getAppName();
        this.appInfo.getUserInfo();

        bean.m = "unknown";
        bean.n = threadName;
        bean.o = isANRCrash ? " This Crash Caused By ANR , PLS To Fix ANR , This Trace May Be Not Useful![Bugly]" : "";
        bean.p = stackTrace;
        // traceTail is turned into an empty string here so that the digest below never calls
        // getBytes on null.
        if (traceTail == null) {
            traceTail = "";
        }

        bean.q = traceTail;
        bean.r = crashTime;
        bean.u = CommonUtil.digest(traceTail.getBytes());

        bean.A = crashType;
        bean.B = crashMessage;
        bean.L = this.appInfo.getForegroundState();
        synchronized (this.appInfo) {
        }
        bean.h = null;

        synchronized (this.appInfo) {
        }
        bean.i = null;

        bean.v = sid;
        NativeCrashHandler handler;
        // The handler instance and its record directory are each read under the class lock; with
        // no handler there is no directory, and every record-file step below is skipped.
        synchronized (NativeCrashHandler.class) {
            handler = NativeCrashHandler.j;
        }

        String recordDir;
        if (handler != null) {
            synchronized (NativeCrashHandler.class) {
                recordDir = NativeCrashHandler.l;
            }
        } else {
            recordDir = null;
        }

        String recordInfo = null;
        // Records are only read when sid is known, because sid is what ties a record file to this
        // crash.
        if (recordDir != null && sid != null) {
            StringBuilder infoBuilder = new StringBuilder();
            BufferedReader reader = CommonUtil.openReader(recordDir, "reg_record.txt");
            String registerInfo;
            if (reader != null) {
                try {
                    StringBuilder registerBuilder = new StringBuilder();
                    String header = reader.readLine();
                    // A file whose first line does not start with this sid belongs to some other
                    // crash, so register info stays null.
                    if (header != null && header.startsWith(sid)) {
                        int count = 0;
                        int width = 18;
                        int prevLength = 0;

                        // 每行四个寄存器，按上一项长度补齐空格
                        String line;
                        // Every fourth line starts a new row indented two spaces, and other lines
                        // are padded with width minus prevLength spaces taken from a 16-space
                        // string. For example, a 12-character previous value with width 18 gives 6
                        // spaces, so columns start 18 characters apart; once a non-first column
                        // exceeds 16 characters, width stays 28 for the rest of the file.
                        while ((line = reader.readLine()) != null) {
                            if (count % 4 == 0) {
                                if (count > 0) {
                                    registerBuilder.append("\n");
                                }

                                registerBuilder.append("  ");
                            } else {
                                if (line.length() > 16) {
                                    width = 28;
                                }

                                registerBuilder.append("                ".substring(0, width - prevLength));
                            }

                            prevLength = line.length();
                            registerBuilder.append(line);
                            ++count;
                        }

                        // The trailing newline ends the last row, so a header with no register
                        // lines still yields a non-empty string.
                        registerBuilder.append("\n");
                        registerInfo = registerBuilder.toString();
                    } else {
                        registerInfo = null;
                    }

                    try {
                        reader.close();
                    } catch (Exception ignored) {
                    }
                } catch (Throwable readError) {
                    try {
                        reader.close();
                    } catch (Exception ignored) {
                    }

                    registerInfo = null;
                }
            } else {
                registerInfo = null;
            }

            if (registerInfo != null && !registerInfo.isEmpty()) {
                infoBuilder.append("Register infos:\n");
                infoBuilder.append(registerInfo);
            }

            String mapInfo = null;
            reader = CommonUtil.openReader(recordDir, "map_record.txt");
            if (reader != null) {
                try {
                    StringBuilder mapBuilder = new StringBuilder();
                    String mapHeader = reader.readLine();
                    // The map file uses the same sid check, and each of its remaining lines is
                    // indented two spaces, one per line.
                    if (mapHeader != null && mapHeader.startsWith(sid)) {
                        String mapLine = null;

                        do {
                            mapLine = reader.readLine();
                            if (mapLine == null) {
                                break;
                            }

                            mapBuilder.append("  ");
                            mapBuilder.append(mapLine);
                            mapBuilder.append("\n");
                        } while (true);

                        mapInfo = mapBuilder.toString();
                    }

                    try {
                        reader.close();
                    } catch (Exception ignored) {
                    }
                } catch (Throwable readError) {
                    try {
                        reader.close();
                    } catch (Exception ignored) {
                    }
                }
            }

            if (mapInfo != null && !mapInfo.isEmpty()) {
                // A blank line separates the sections only when the register section was written
                // first.
                if (infoBuilder.length() > 0) {
                    infoBuilder.append("\n");
                }

                infoBuilder.append("System SO infos:\n");
                infoBuilder.append(mapInfo);
            }

            recordInfo = infoBuilder.toString();
        }

        // Record text is stored only when at least one section produced content.
        if (!CommonUtil.isEmpty(recordInfo)) {
            bean.Z = recordInfo;
        }

        // The variable is reused to hold the backup file path, which is stored as a path and not
        // read.
        recordInfo = null;
        File backupFile;
        if (recordDir != null && (backupFile = new File(recordDir, "backup_record.txt")).exists()) {
            recordInfo = backupFile.getAbsolutePath();
        }

        bean.aa = recordInfo;
        bean.w = CrashRecordUtil.readLog(stackSummary, false);
        bean.x = CrashRecordUtil.readLog(stackSummaryFull, true);
        bean.N = packageName;
        bean.O = appVersion;
        bean.P = tombstoneContent;
        bean.F = this.appInfo.getTotalMemory();
        bean.G = this.appInfo.getTotalStorage();
        bean.H = this.appInfo.getTotalSdCard();
        bean.I = DeviceInfo.getFreeMemory(this.context);
        bean.J = DeviceInfo.getFreeStorage();
        bean.K = DeviceInfo.getFreeSdCard();
        bean.C = -1L;
        bean.D = -1L;
        bean.E = -1L;

        // A null stack summary is replaced by a fixed note, so this text is never null.
        if (bean.w == null) {
            bean.w = "This crash occurred at last process! Log is miss, when get an terrible ABRT Native Exception etc.";
        }

        bean.Q = -1L;
        bean.U = -1;
        bean.V = -1;
        bean.W = customInfo;
        bean.X = this.appInfo.getSessionId();
        bean.z = null;
        // A missing crash type gets a marker showing it came from records.
        if (bean.A == null) {
            bean.A = "unknown(record)";
        }

        if (siginfo != null) {
            bean.y = siginfo;
        }

        return bean;
    }

}
