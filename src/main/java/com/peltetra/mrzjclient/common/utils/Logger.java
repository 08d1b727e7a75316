/*
 * Writes Android log messages at info, warn and error level through one lazily created shared
 * instance. Each call is dropped unless debugEnabled is true. Otherwise buildCallerTag walks the
 * current thread's stack to the first frame outside Thread and Logger, and prefixes the message
 * with that caller's thread name, file, line and method. Every message is logged under the static
 * logTag.
 */
package com.peltetra.mrzjclient.common.utils;

import android.util.Log;

	public class Logger {

	    private static Logger instance;

	    /**
	     * Starts false, and every logging method returns at once while it stays false.
	     */
	    private static boolean debugEnabled = false;

	    /**
	     * Shared by all callers as the Android log tag. getInstance overwrites it on first use.
	     */
	    public static String logTag = "TAG";

	    /**
	     * Text placed before the caller details in each tag; getInstance passes it the current
	     * logTag.
	     */
	    private String prefix = null;

	    private Logger(String tag) {
	        this.prefix = tag;
	    }

	    /**
	     * @return 调试实例
	     */
	    public static Logger getInstance() {
	        if(instance == null) {
	            // The tag is set before construction so the single instance uses "applog" both as
	            // its prefix and as the Android tag.
	            logTag = "applog";
	            instance = new Logger(logTag);
	        }

	        return instance;
	    }

	    /**
	     * @return 调用跟踪信息
	     */
	    private String buildCallerTag() {
	        String callerTag = null;
	        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
	        if(null != stackTraceElements) {
	            for(StackTraceElement stackTraceElement : stackTraceElements) {
	                // Native frames, Thread frames such as getStackTrace itself, and this logger's
	                // own frames are skipped, so the first remaining frame is the code that called
	                // info, warn or error.
	                if(stackTraceElement.isNativeMethod()) {
	                    continue;
	                }

	                if(stackTraceElement.getClassName().equals(Thread.class.getName())) {
	                    continue;
	                }

	                if(stackTraceElement.getClassName().equals(Logger.this.getClass().getName())) {
	                    continue;
	                }

	                StringBuilder sb = new StringBuilder();
	                sb.append(this.prefix);
	                sb.append("[ ");
	                sb.append(Thread.currentThread().getName());
	                sb.append(": ");
	                sb.append(stackTraceElement.getFileName());
	                sb.append(":");
	                sb.append(stackTraceElement.getLineNumber());
	                sb.append(" ");
	                sb.append(stackTraceElement.getMethodName());
	                sb.append(" ]");
	                // A typical result is applog[ main: MainActivity.java:42 onCreate ].
	                callerTag = sb.toString();
	                break;
	            }
	        }

	        // Stays null if every frame was skipped.
	        return callerTag;
	    }

	    /**
	     * @param log 打印信息
	     */
	    public void info(Object log) {
	        if(false == debugEnabled) {
	            return;
	        }

	        String tag = this.buildCallerTag();
	        if(null != tag) {
	            StringBuilder message = new StringBuilder();
	            message.append(tag);
	            message.append(" - ");
	            message.append(log);

	            Log.i(logTag, message.toString());
	        } else {
	            // Without caller details, only the message itself is logged.
	            Log.i(logTag, log.toString());
	        }
	    }

	    /**
	     * @param log 打印信息
	     */
	    public void warn(Object log) {
	        if(false == debugEnabled) {
	            return;
	        }

	        String tag = this.buildCallerTag();
	        if(null != tag) {
	            StringBuilder message = new StringBuilder();
	            message.append(tag);
	            message.append(" - ");
	            message.append(log);

	            Log.w(logTag, message.toString());
	        } else {
	            Log.w(logTag, log.toString());
	        }
	    }

	    /**
	     * @param log 打印信息
	     */
	    public void error(Object log) {
	        if(false == debugEnabled) {
	            return;
	        }

	        String tag = this.buildCallerTag();
	        if(null != tag) {
	            StringBuilder message = new StringBuilder();
	            message.append(tag);
	            message.append(" - ");
	            message.append(log);
	            Log.e(logTag, message.toString());
	        } else {
	            Log.e(logTag, log.toString());
	        }
	    }
	}
