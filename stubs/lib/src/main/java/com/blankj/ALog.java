// Stand-in for ALog (com.blankj) 1.9.x: only the members this app calls.
package com.blankj;

import android.content.Context;
import android.util.Log;

/** 只输出到控制台（logcat）；写文件的设置只记录不执行 */
public final class ALog {
    public static final int V = Log.VERBOSE;

    private static final Config CONFIG = new Config();

    private ALog() {
    }

    /**
     * The context is ignored here, while real ALog uses it to pick a default directory for log
     * files.
     */
    public static Config init(Context context) {
        return CONFIG;
    }

    public static void d(Object... contents) {
        if (!CONFIG.logSwitch || !CONFIG.consoleSwitch || Log.DEBUG < CONFIG.consoleFilter) return;
        StringBuilder sb = new StringBuilder();
        for (Object o : contents) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(o);
        }
        // With no global tag this stub always logs under the fixed tag ALog, while real ALog uses
        // the calling class's file name as the tag.
        String tag = CONFIG.globalTag.isEmpty() ? "ALog" : CONFIG.globalTag;
        // Arguments are joined with spaces into one Log.d call, with no head, border or stack
        // lines and no splitting of long text, which real ALog adds.
        Log.d(tag, sb.toString());
    }

    public static final class Config {
        private boolean logSwitch = true;
        private boolean consoleSwitch = true;
        private String globalTag = "";
        private boolean logHeadSwitch = true;
        private boolean log2FileSwitch;
        private String dir = "";
        private String filePrefix = "alog";
        private boolean borderSwitch = true;
        private boolean singleTagSwitch = true;
        private int consoleFilter = V;
        private int fileFilter = V;
        private int stackDeep = 1;
        private int stackOffset;
        private int saveDays = -1;

        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }

        public Config setConsoleSwitch(boolean consoleSwitch) {
            this.consoleSwitch = consoleSwitch;
            return this;
        }

        public Config setGlobalTag(String globalTag) {
            this.globalTag = globalTag == null ? "" : globalTag.trim();
            return this;
        }

        public Config setLogHeadSwitch(boolean logHeadSwitch) {
            this.logHeadSwitch = logHeadSwitch;
            return this;
        }

        public Config setLog2FileSwitch(boolean log2FileSwitch) {
            this.log2FileSwitch = log2FileSwitch;
            return this;
        }

        public Config setDir(String dir) {
            this.dir = dir;
            return this;
        }

        public Config setFilePrefix(String filePrefix) {
            this.filePrefix = filePrefix == null || filePrefix.isEmpty() ? "alog" : filePrefix;
            return this;
        }

        public Config setBorderSwitch(boolean borderSwitch) {
            this.borderSwitch = borderSwitch;
            return this;
        }

        public Config setSingleTagSwitch(boolean singleTagSwitch) {
            this.singleTagSwitch = singleTagSwitch;
            return this;
        }

        public Config setConsoleFilter(int consoleFilter) {
            this.consoleFilter = consoleFilter;
            return this;
        }

        public Config setFileFilter(int fileFilter) {
            this.fileFilter = fileFilter;
            return this;
        }

        public Config setStackDeep(int stackDeep) {
            this.stackDeep = stackDeep;
            return this;
        }

        public Config setStackOffset(int stackOffset) {
            this.stackOffset = stackOffset;
            return this;
        }

        public Config setSaveDays(int saveDays) {
            this.saveDays = saveDays;
            return this;
        }

        @Override
        public String toString() {
            return "switch: " + logSwitch + "\nconsole: " + consoleSwitch + "\ntag: " + globalTag
                    + "\nhead: " + logHeadSwitch + "\nfile: " + log2FileSwitch + "\ndir: " + dir
                    + "\nfilePrefix: " + filePrefix + "\nborder: " + borderSwitch + "\nsingleTag: " + singleTagSwitch
                    + "\nconsoleFilter: " + consoleFilter + "\nfileFilter: " + fileFilter
                    + "\nstackDeep: " + stackDeep + "\nstackOffset: " + stackOffset + "\nsaveDays: " + saveDays;
        }
    }
}
