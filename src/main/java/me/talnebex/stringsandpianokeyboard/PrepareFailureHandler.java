/*
 * Default uncaught-exception handler that silently drops a TimeoutException raised on the thread
 * named FinalizerWatchdogDaemon and hands every other thread and exception to the handler it
 * wraps.
 */
package me.talnebex.stringsandpianokeyboard;

import java.util.concurrent.TimeoutException;

class PrepareFailureHandler implements Thread.UncaughtExceptionHandler {
    final RecordClickListener listener;
    /**
     * The handler that was the default before this one was installed; it receives everything not
     * filtered.
     */
    final Thread.UncaughtExceptionHandler defaultHandler;

    PrepareFailureHandler(RecordClickListener listener, Thread.UncaughtExceptionHandler defaultHandler) {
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
