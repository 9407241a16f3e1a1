/*
 * Checks the order of callbacks a BaseObserver gives. A recording subclass and a StateListener
 * append to one shared list, first for a successful reply and then for an upstream error.
 */
package app.network;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import app.callback.StateListener;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.lorvedor.sdk.network.response.FailResponse;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A request's loading state starts when it is subscribed and ends when it completes or fails; the reply reaches handleData. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseObserverTest {

    @Test
    public void loadingStartsOnSubscribeAndEndsOnCompleteOrError() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> events = new ArrayList<>();
        StateListener listener = new StateListener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onEnd() {
                events.add("end");
            }
        };
        // A reply with code "ok" and data "data", which the first run must hand to handleData.
        BaseResponse<String> reply = new BaseResponse<>();
        reply.setCode("ok");
        reply.setData("data");

        Observable.just(reply).subscribe(new RecordingObserver(context, listener, events));
        // On success, start comes first, then handleData, then end.
        assertEquals(List.of("start", "data:data", "end"), events);

        // The same list serves both runs, so it is emptied between them.
        events.clear();
        Observable.<BaseResponse<String>>error(new IllegalStateException("offline"))
                .subscribe(new RecordingObserver(context, listener, events));
        // On error the order changes: end is reported before handleException, and handleFail does
        // not appear.
        assertEquals(List.of("start", "end", "exception:offline"), events);
    }

    /**
     * Each handler only appends a tagged line, so the assertions can read the exact sequence of
     * calls.
     */
    private static class RecordingObserver extends BaseObserver<String, Object> {
        private final List<String> events;

        RecordingObserver(Context context, StateListener listener, List<String> events) {
            super(context, listener);
            this.events = events;
        }

        @Override
        public void handleData(BaseResponse<String> data) {
            events.add("data:" + data.getData());
        }

        @Override
        public void handleFail(FailResponse<Object> response) {
            events.add("fail");
        }

        @Override
        public void handleException(Throwable e) {
            events.add("exception:" + e.getMessage());
        }
    }
}
