/*
 * Registers a fresh user through TestServer, writes a temporary file of known bytes and uploads it
 * as a one-item list through the upload manager of UploadClient's lazy instance. The anonymous
 * callback records the results, the first failure and a finished flag in arrays that the test body
 * reads. The test body polls the main looper until that flag is set or time runs out. It then
 * expects no failure and exactly one result whose size matches the written bytes, and it expects
 * the same bytes back when the returned URL is read.
 */
package server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import callback.UploadCallback;
import com.prirara.furo.uploader.UploadClient;
import com.prirara.furo.uploader.exception.OSSClientException;
import com.prirara.furo.uploader.exception.OSSServiceException;
import com.prirara.furo.uploader.net.enums.MediaModule;
import com.renrovia.network.bean.LoginEntity;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import upload.UploadEntity;
import upload.UploadResult;
import zeus.ShadowZeusApp;

/** A file uploaded through the upload client gets credentials from the gateway, lands in the stand-in's object store and is served back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class UploadClientTest {

    @Test
    public void uploadedImageIsServedBackFromItsUrl() throws Exception {
        LoginEntity user = TestServer.register("13900000061");
        File photo = File.createTempFile("photo", ".jpg");
        // The bytes need not form a valid image, because the test only compares their length and
        // content after the round trip.
        byte[] content = "not really a jpeg".getBytes(StandardCharsets.UTF_8);
        Files.write(photo.toPath(), content);
        ArrayList<UploadEntity> files = new ArrayList<>();
        files.add(new UploadEntity() {
            public String getPath() {
                return photo.getAbsolutePath();
            }

            public String getType() {
                return "image/jpeg";
            }
        });
        ArrayList<UploadResult> done = new ArrayList<>();
        // One-element arrays are used because an anonymous class can capture only effectively
        // final locals, yet the callback must hand values back to the test body.
        Throwable[] failed = new Throwable[1];
        boolean[] finished = new boolean[1];
        UploadClient.Companion.getLazyInstance().getUploadManager().uploadFileList(RuntimeEnvironment.getApplication(), MediaModule.CHAT,
                user.getName(), null, files, new UploadCallback() {
                    public void onStart() { }
                    public void onItemProgress(int index, UploadEntity entity, long current, long total) { }
                    public void onTotalProgress(int progress) { }
                    public void onSuccess(ArrayList<UploadResult> data) {
                        done.addAll(data);
                    }
                    public void onFailure(OSSClientException client, OSSServiceException service) {
                        // This keeps the client exception if there is one, otherwise the service
                        // one. If both are null, null is stored and the later assertNull does not
                        // catch the failure.
                        failed[0] = client != null ? client : service;
                    }
                    public void onError(Throwable throwable) {
                        failed[0] = throwable;
                    }
                    public void onFinish() {
                        finished[0] = true;
                    }
                });
        // The wait lasts at most 300 × 50 ms, about 15 s. On timeout the loop just ends, and the
        // assertions below fail on whatever was collected, such as an empty result list.
        for (int i = 0; i < 300 && !finished[0]; i++) {
            // With Robolectric's paused main looper, tasks posted to the main thread run only when
            // the looper is idled, so any callback delivered there needs this call.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertNull(failed[0]);
        assertEquals(1, done.size());
        assertEquals(content.length, done.get(0).getFileSize());
        // The URL is opened with plain java.net, so the stored file must be reachable from the
        // test JVM. Try-with-resources closes the stream.
        try (InputStream in = new URL(done.get(0).getUrl()).openStream()) {
            assertArrayEquals(content, in.readAllBytes());
        }
    }
}
