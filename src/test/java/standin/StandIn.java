/*
 * Tests share one server process per JVM. ensureRunning probes the port with answers and starts a
 * child only when the probe fails, then polls the same probe until it succeeds. A server started
 * earlier or by hand is therefore reused without a second process or shutdown hook.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Paths;

/**
 * Starts the stand-in server (stubs/server) for the tests: unless something already answers on
 * port 80 of its address (127.0.0.1, or the property standin.address), it runs
 * standin.StandInServer from target/test-classes as a child process, waits until it answers and
 * stops it when the JVM exits. Its output goes to target/stand-in-server.log.
 */
public final class StandIn {
    private static Process process;
    private static final String ADDRESS = System.getProperty("standin.address", "127.0.0.1");

    private StandIn() {
    }

    /** Makes sure the server answers; call it from @BeforeClass. */
    public static synchronized void ensureRunning() throws Exception {
        if (answers()) {
            return;
        }
        String base = System.getProperty("user.dir");
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        // The classpath is target/test-classes, so StandInServer must already be compiled there
        // when this runs.
        ProcessBuilder builder = new ProcessBuilder(java, "-cp", Paths.get(base, "target", "test-classes").toString(),
                "standin.StandInServer", Paths.get(base, "stubs", "server", "data.json").toString(), "80", ADDRESS);
        builder.redirectErrorStream(true);
        builder.redirectOutput(new File(base, "target/stand-in-server.log"));
        process = builder.start();
        final Process started = process;
        Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
        long deadline = System.currentTimeMillis() + 30000;
        // Polls every 100 ms for up to 30 seconds, and gives up at once if the child has already
        // exited.
        while (!answers()) {
            if (!started.isAlive() || System.currentTimeMillis() > deadline) {
                throw new IllegalStateException("the stand-in server did not start, see target/stand-in-server.log");
            }
            Thread.sleep(100);
        }
    }

    private static boolean answers() {
        try (Socket socket = new Socket()) {
            // Each probe waits at most 500 ms, and a refusal or a timeout both count as not
            // answering.
            socket.connect(new InetSocketAddress(ADDRESS, 80), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
