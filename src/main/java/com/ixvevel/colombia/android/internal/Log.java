/*
 * Gates Android logging behind one static level. NOT_SET and NONE both have value 0, so every
 * message is suppressed until setInternalLogLevel raises the level. debug needs DEBUG or higher,
 * and internal needs INTERNAL. internal messages are prefixed with the calling file and method.
 */
package com.ixvevel.colombia.android.internal;

public class Log {
    private static INTERNAL_LOG_LEVEL logLevel = INTERNAL_LOG_LEVEL.NOT_SET;

    public static void setInternalLogLevel(INTERNAL_LOG_LEVEL level){
        logLevel = level;
    }

    public static void internal(String tag, String msg) {
        if(logLevel.getValue() >= INTERNAL_LOG_LEVEL.INTERNAL.getValue()) {
            Exception e = new Exception();
            StackTraceElement[] e1 = e.getStackTrace();
            // Frame 0 is this method and frame 1 is its caller. When debug forwards here, the
            // prefix therefore names debug in Log.java.
            StackTraceElement el = e1[1];
            android.util.Log.v(tag, el.getFileName() + ": " + el.getMethodName() + " " + msg);

        }
    }

    public static void internal(String tag, String msg, Throwable t) {
        if(logLevel.getValue() >= INTERNAL_LOG_LEVEL.INTERNAL.getValue()) {
            Exception e = new Exception();
            StackTraceElement[] e1 = e.getStackTrace();
            StackTraceElement el = e1[1];
            android.util.Log.e(tag, el.getFileName() + ": " + el.getMethodName() + " " + msg, t);
        }
    }

    public static void debug(String tag, String msg){
        if(logLevel.getValue() >= INTERNAL_LOG_LEVEL.DEBUG.getValue()) {
            android.util.Log.d(tag, msg);
        }
    }

    /**
     * At DEBUG the throwable is dropped and only the message is logged. At INTERNAL the message
     * goes to error level with the throwable. Any other level logs nothing.
     */
    public static void debug(String tag, String msg, Throwable t) {
        switch (logLevel)
        {
            case DEBUG:
                debug(tag, msg);
                break;

            case INTERNAL:
                internal(tag,msg,t);
                break;

        }
    }

    public enum INTERNAL_LOG_LEVEL {

        NOT_SET(0),NONE(0),DEBUG(1),INTERNAL(2);
        private final int ll;
        private INTERNAL_LOG_LEVEL(int ll){
            this.ll=ll;
        }
        public int getValue(){
            return this.ll;
        }
    }
}
