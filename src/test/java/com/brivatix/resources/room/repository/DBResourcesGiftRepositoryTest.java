/*
 * Runs the gift repository singleton against a Robolectric database. Two gifts parsed from JSON
 * are saved and the pending download tasks are read. One task is then marked as downloaded, and
 * the remaining tasks and the stored gifts are read back. All repository calls run together in one
 * worker job, and the test thread waits on that job.
 */
package com.brivatix.resources.room.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.brivatix.resources.download.bean.ModuleType;
import com.brivatix.resources.download.bean.PrepareDownloadFileType;
import com.google.gson.Gson;
import com.prirara.furo.pusher.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import entity.GiftItem;
import fileinfo.DownloadFileInfo;

/**
 * The gift list from the app's resources is stored in app_resources2.db; what is not downloaded yet becomes
 * download tasks, and a finished download takes its task away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DBResourcesGiftRepositoryTest {

    @Before
    public void setUp() {
        // Set before each test so that code reading AppContextHolder gets the Robolectric
        // application.
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
    }

    /** Room refuses the main thread; the app runs these on its io scheduler. */
    @Test
    public void savedGiftsGiveDownloadTasksUntilDownloaded() throws Exception {
        // get() blocks until the job ends and rethrows any assertion error, wrapped in an
        // ExecutionException, so a failure inside the worker still fails the test.
        Executors.newSingleThreadExecutor().submit(this::saveListAndMark).get();
    }

    /**
     * Returns Void so that submit takes it as a Callable, which lets its errors reach the Future.
     */
    private Void saveListAndMark() {
        ArrayList<GiftItem> gifts = new ArrayList<>();
        // Gift 7 carries an animation zip and an audio file; gift 8 carries only a picture.
        gifts.add(new Gson().fromJson("{\"id\":7,\"name\":\"rose\",\"aniType\":7,\"ani\":\"http://cdn/gift/7.zip\","
                + "\"audio\":\"http://cdn/gift/7.mp3\",\"cost\":10}", GiftItem.class));
        gifts.add(new Gson().fromJson("{\"id\":8,\"name\":\"kiss\",\"pic\":\"http://cdn/gift/8.png\"}", GiftItem.class));
        DBResourcesGiftRepository.INSTANCE.saveGifts(gifts);

        List<DownloadFileInfo> tasks = DBResourcesGiftRepository.INSTANCE.getAllDownloadTasks();
        // Both tasks come from gift 7, with the animation first and then the audio; gift 8's
        // picture yields no task.
        assertEquals(2, tasks.size());
        assertEquals(ModuleType.GIFT_ANI, tasks.get(0).getModuleType());
        assertEquals(PrepareDownloadFileType.ZIP, tasks.get(0).getFileType());
        assertEquals(7, tasks.get(0).getId());
        assertEquals(ModuleType.GIFT_AUDIO, tasks.get(1).getModuleType());

        // Marking only the animation must leave the audio task pending and set the gift's
        // animation-prepared flag.
        DBResourcesGiftRepository.INSTANCE.markDownloaded(7, ModuleType.GIFT_ANI);
        tasks = DBResourcesGiftRepository.INSTANCE.getAllDownloadTasks();
        assertEquals(1, tasks.size());
        assertEquals(ModuleType.GIFT_AUDIO, tasks.get(0).getModuleType());
        assertTrue(DBResourcesGiftRepository.INSTANCE.getGift(7).isAnimationPrepared());
        assertEquals("rose", DBResourcesGiftRepository.INSTANCE.getGift(7).getName());
        // An id that was never saved reads back as null rather than throwing.
        assertNull(DBResourcesGiftRepository.INSTANCE.getGift(9));
        return null;
    }
}
