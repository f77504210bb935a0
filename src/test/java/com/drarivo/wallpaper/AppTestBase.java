package com.drarivo.wallpaper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What every test of the app does around itself: the stand-in server answers; the test starts with
 * the app's process-wide state as a new process has it; at its end the main screen it started
 * closes, so that its views take no event of the next test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startStandInServer() throws Exception {
        TestSupport.startServer();
    }

    @Before
    public void startAsANewProcess() throws Exception {
        TestSupport.freshProcess();
    }

    @After
    public void closeMainScreen() {
        TestSupport.closeMainScreen();
    }
}
