package com.ixvoro.cash.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();
    private final byte[] body = new byte[5000];

    @Before
    public void startServer() throws Exception {
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/explain/Christmas2.mp3", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/explain/Christmas2.mp3";
    }

    /** Records the calls and idles the main looper until the task has finished. */
    private static class Recorder implements DownloadListener {
        final List<String> calls = new ArrayList<>();
        int lastProgress;

        @Override
        public void onStart() {
            calls.add("start");
        }

        @Override
        public void onProgress(int progress, long speed) {
            lastProgress = progress;
        }

        @Override
        public void onFailure() {
            calls.add("failure");
        }

        @Override
        public void onSuccess() {
            calls.add("success");
        }

        void await() throws InterruptedException {
            for (int i = 0; i < 500 && calls.size() < 2; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    @Test
    public void downloadsIntoNewFolderWithProgress() throws Exception {
        File file = new File(folder.getRoot(), "music/christmas1.mp3");
        Recorder recorder = new Recorder();

        Downloader.download(url(), file, recorder);
        recorder.await();

        assertEquals(List.of("start", "success"), recorder.calls);
        assertEquals(100, recorder.lastProgress);
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void existingFileSucceedsWithoutARequest() throws Exception {
        File file = folder.newFile("christmas1.mp3");
        Recorder recorder = new Recorder();

        Downloader.download(url(), file, recorder);
        recorder.await();

        assertEquals(List.of("start", "success"), recorder.calls);
        assertEquals(0, requests.get());
    }

    @Test
    public void unreachableServerOrMissingFileFailsAndBlankUrlIsIgnored() throws Exception {
        File file = new File(folder.getRoot(), "christmas1.mp3");
        Recorder recorder = new Recorder();
        int closedPort;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        String deadUrl = "http://127.0.0.1:" + closedPort + "/explain/Christmas2.mp3";

        Downloader.download(deadUrl, file, recorder);
        recorder.await();
        assertEquals(List.of("start", "failure"), recorder.calls);

        // A file the server does not have: its error page is not kept as the download.
        Recorder missing = new Recorder();
        Downloader.download(url().replace("Christmas2", "Christmas9"), file, missing);
        missing.await();
        assertEquals(List.of("start", "failure"), missing.calls);
        assertFalse(file.exists());

        Recorder blank = new Recorder();
        Downloader.download("  ", file, blank);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(blank.calls.isEmpty());
    }
}
