// Stand-in for the Cockroach crash-guard library (com.wanjian.cockroach), which is not served by
// any registry. Only the members the app calls. Unlike the library it runs no nested
// Looper.loop(): it only sets the default uncaught-exception handler, which hands every uncaught
// exception to the app's handler and keeps the process alive.
package com.wanjian.cockroach;

public final class Cockroach {

    public interface ExceptionHandler {
        void handlerException(Thread thread, Throwable throwable);
    }

    private Cockroach() {
    }

    public static synchronized void install(final ExceptionHandler exceptionHandler) {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                if (exceptionHandler != null) {
                    exceptionHandler.handlerException(t, e);
                }
            }
        });
    }
}
