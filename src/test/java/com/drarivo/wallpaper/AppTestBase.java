/*
 * JUnit base for the app's Robolectric tests. Once per class it starts the local server and
 * installs a printing default exception handler. Before each test it resets the app's static
 * state. After each test it closes the main screen and reinstalls the handler, because the app's
 * crash handler replaces the default while a test runs.
 */
package com.drarivo.wallpaper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What every test of the app does around itself: the stand-in server answers; the test starts with
 * the app's process-wide state as a new process has it; at its end the main screen it started
 * closes, so that its views take no event of the next test. The app's crash handler hands on to
 * the default handler it finds, which on Android is the system's own; a test process has none, so
 * one stands in for it and is the default again when each test's application starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Only prints the throwable; the same instance is reused everywhere, so the app's crash
     * handler always finds this one as the default to pass exceptions on to.
     */
    private static final Thread.UncaughtExceptionHandler SYSTEM_HANDLER = (thread, e) -> e.printStackTrace();

    @BeforeClass
    public static void startStandInServer() throws Exception {
        TestSupport.startServer();
        Thread.setDefaultUncaughtExceptionHandler(SYSTEM_HANDLER);
    }

    @Before
    public void startAsANewProcess() throws Exception {
        TestSupport.freshProcess();
    }

    @After
    public void closeMainScreen() {
        TestSupport.closeMainScreen();
        Thread.setDefaultUncaughtExceptionHandler(SYSTEM_HANDLER);
    }
}
