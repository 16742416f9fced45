/*
 * Process-wide uncaught-exception handler, installed by RecordClickListener after an unknown
 * recorder error, that drops only a TimeoutException on the FinalizerWatchdogDaemon thread. It
 * forwards everything else to the handler it replaced.
 */
package me.talnebex.stringsandpianokeyboard;

import java.util.concurrent.TimeoutException;

class WatchdogTimeoutFilter implements Thread.UncaughtExceptionHandler {
    final RecordClickListener listener;
    /**
     * The default handler at install time; every exception that is not filtered goes here.
     */
    final Thread.UncaughtExceptionHandler defaultHandler;

    WatchdogTimeoutFilter(RecordClickListener listener, Thread.UncaughtExceptionHandler defaultHandler) {
        this.listener = listener;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread th, Throwable ex) {
        // Filter FinalizerWatchdogDaemon timeouts
        if (!th.getName().equals("FinalizerWatchdogDaemon") || !(ex instanceof TimeoutException)) {
            defaultHandler.uncaughtException(th, ex); // Forward all others to original handler
        }
    }
}
