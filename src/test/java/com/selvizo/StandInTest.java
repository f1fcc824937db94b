package com.selvizo;

import android.os.Looper;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.stubserver.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.lang.reflect.Modifier;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the screen tests: the backend stand-in on a free port, the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected BackendStandIn server;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void startServer() throws Exception {
        // Token keeps the session in static fields: each test starts with none (its preferences are new).
        for (Field field : Token.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !field.getName().equals(field.getName().toUpperCase())) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        server = BackendStandIn.start(0);
        ConstantValue.ServerURL = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Restarts the stand-in over a copy of its data and files in which each route answers with its json. */
    protected void answerWith(String... routeJsonPairs) throws Exception {
        File dir = tmp.newFolder();
        for (String sub : new String[]{"data", "files"}) {
            new File(dir, sub).mkdirs();
            for (File f : new File("stubs/server/" + sub).listFiles()) {
                Files.copy(f.toPath(), new File(dir, sub + "/" + f.getName()).toPath());
            }
        }
        for (int i = 0; i < routeJsonPairs.length; i += 2) {
            Files.write(new File(dir, "data/" + routeJsonPairs[i].replace('/', '_') + ".json").toPath(),
                    routeJsonPairs[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        server.stop();
        System.setProperty("stubserver.dir", dir.getPath());
        server = BackendStandIn.start(0);
        System.clearProperty("stubserver.dir");
        ConstantValue.ServerURL = server.url();
    }

    /** Runs the main looper until the condition holds (answers arrive on OkHttp's threads). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not reached in 10 s");
    }
}
