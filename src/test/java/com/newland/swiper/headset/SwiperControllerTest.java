/*
 * Tests SwiperController, the driver for a card reader on the headset jack, with no hardware. A
 * sticky headset-plug broadcast makes a reader with a microphone look plugged in. An AudioTrack
 * shadow listener keeps every PCM byte the controller plays. framesOnLine decodes those bytes back
 * into frames with Session.Demodulator and Protocol. Reader replies are injected through
 * controller.session.receive, and listener callbacks are logged as strings in events. The tests
 * cover the poll sent on swipe, state changes, one exchange at a time, checksum rejection, resends
 * ending in an error, and the swipe deadline.
 */
package com.newland.swiper.headset;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sunrise.swiper.CSwiperControllerState;
import com.sunrise.swiper.SwiperStateListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SwiperControllerTest {
    /**
     * Filled by the audio writing thread and read by the test thread, so both lock on it.
     */
    private final ByteArrayOutputStream played = new ByteArrayOutputStream();
    /**
     * Copies each written audio buffer into played as it is written.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener tap = (track, data, format) -> {
        synchronized (played) {
            played.write(data, 0, data.length);
        }
    };
    /**
     * Each callback appends a short string, for example "data [9, 8]" for a two-byte reply, so
     * tests can check events by equality.
     */
    private final List<String> events = new ArrayList<>();
    private SwiperController controller;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // Sticky, so a receiver the controller registers later still gets the plugged state with a
        // microphone.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("microphone", 1));
        ShadowAudioTrack.addAudioDataListener(tap);
        controller = new SwiperController(context, new SwiperStateListener() {
            public void onDevicePlugged() { events.add("plugged"); }
            public void onDeviceUnplugged() { events.add("unplugged"); }
            public void onDeviceReady() { events.add("ready"); }
            public void onTimeout() { events.add("timeout"); }
            public void onDataReceived(byte[] data) { events.add("data " + Arrays.toString(data)); }
            public void onError(int code, String message) { events.add("error " + code); }
        });
    }

    @After
    public void tearDown() {
        // Stops the controller before the tap is removed, so nothing it plays is left unheard by a
        // listener.
        controller.stop();
        ShadowAudioTrack.removeAudioDataListener(tap);
    }

    /** Waits for the sender thread to play {@code count} frames and returns all frames decoded from the line. */
    private List<byte[]> framesOnLine(int count) throws InterruptedException {
        List<byte[]> frames = new ArrayList<>();
        // Up to 200 passes of 10 ms, about 2 s, stopping early once count frames are decoded.
        for (int wait = 0; wait < 200 && frames.size() < count; wait++) {
            Thread.sleep(10);
            byte[] pcm;
            synchronized (played) {
                pcm = played.toByteArray();
            }
            // The whole buffer is decoded again from the start each pass, so a fresh demodulator
            // and parser are needed; reusing them would count frames twice.
            Session.Demodulator demodulator = new Session.Demodulator();
            Protocol protocol = new Protocol();
            frames.clear();
            // Steps 4 bytes, one 16-bit stereo sample. Bytes i and i+1 are the left sample, low
            // byte first: bytes 0x34, 0x12 give 0x1234.
            for (int i = 0; i + 1 < pcm.length; i += 4) { // left channel of 16-bit stereo
                int b = demodulator.feed((short) (pcm[i] & 0xFF | pcm[i + 1] << 8));
                // A negative value means no full byte has been demodulated yet, so the parser is
                // fed only real bytes.
                byte[] frame = b < 0 ? null : protocol.feed((byte) b);
                if (frame != null) {
                    frames.add(frame);
                }
            }
        }
        return frames;
    }

    private static void idle(long millis) {
        // Runs the main-looper tasks due within millis of Robolectric's clock; idle(0) runs only
        // what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void swipeAndDataGoOutAsFramesAndStatesReachTheListener() throws Exception {
        controller.swipe();
        idle(0);
        // After swipe the controller waits for the reader, and the only traffic on the line is its
        // poll.
        assertEquals(CSwiperControllerState.STATE_WAITING_FOR_DEVICE, controller.getState());
        byte[] poll = framesOnLine(1).get(0);
        assertArrayEquals(new byte[]{(byte) 0xA5, 0x10, 0, 0x10, 0x5A}, poll);

        // A poll frame injected as the reader's answer moves the controller to recording.
        controller.session.receive(SwiperController.buildFrame(new byte[0], (byte) Protocol.POLL)); // the reader answers
        assertEquals(CSwiperControllerState.STATE_RECORDING, controller.getState());
        assertTrue(controller.sendData(new byte[]{1, 2, 3}));
        // While the first data frame awaits its reply, a second send is refused.
        assertFalse("one exchange at a time", controller.sendData(new byte[]{4}));
        List<byte[]> frames = framesOnLine(2);
        // The data frame is checked against buildFrame on payload 0x11, 1, 2, 3 with type 0x60. It
        // is taken as the last frame decoded, after the poll.
        assertArrayEquals(SwiperController.buildFrame(new byte[]{0x11, 1, 2, 3}, (byte) 0x60), frames.get(frames.size() - 1));

        // The reader's DATA reply ends the exchange and reaches the listener as "data [9, 8]".
        controller.session.receive(SwiperController.buildFrame(new byte[]{9, 8}, (byte) Protocol.DATA));
        assertTrue(events.toString(), events.containsAll(Arrays.asList("ready", "data [9, 8]")));
        // With the exchange over, a new send is accepted again.
        assertTrue(controller.sendData(new byte[]{4}));
    }

    @Test
    public void badChecksumsUnansweredDataAndTheDeadlineEndAsErrors() throws Exception {
        Protocol protocol = new Protocol();
        byte[] frame = SwiperController.buildFrame(new byte[]{7}, (byte) Protocol.DATA);
        byte[] corrupt = frame.clone();
        // Flipping one bit of byte 3 breaks the checksum. The parser returns null for every byte
        // and counts one bad frame.
        corrupt[3] ^= 1;
        for (byte b : corrupt) {
            assertNull(protocol.feed(b));
        }
        assertEquals(1, protocol.badFrames);
        byte[] last = null;
        for (byte b : frame) {
            // The intact frame that follows is still parsed, and it comes back whole on its last
            // byte.
            last = protocol.feed(b);
        }
        assertArrayEquals(frame, last);

        controller.swipe();
        idle(0);
        controller.session.receive(SwiperController.buildFrame(new byte[0], (byte) Protocol.POLL));
        assertTrue(controller.sendData(new byte[]{1}));
        // Advances the looper 3000 ms with no reply, long enough for both resends and the final
        // give-up.
        idle(3000); // the reader never answers: sent again twice, then given up
        // Four frames: one poll and three copies of the data frame.
        assertEquals(4, framesOnLine(4).size()); // poll + data sent three times
        assertTrue(events.toString(), events.contains("error " + Session.ERR_NO_RESPONSE));
        // After the error the exchange is closed, so sending is allowed again.
        assertTrue(controller.sendData(new byte[]{1}));

        controller.reset();
        controller.swipe();
        idle(0);
        // Runs the deadline task at once instead of waiting out its time with no reader.
        new TimeoutTask(controller).run(); // the 10 s deadline with no reader
        idle(0);
        assertTrue(events.contains("timeout"));
        // The timeout reports to the listener and returns the controller to idle.
        assertEquals(CSwiperControllerState.STATE_IDLE, controller.getState());
    }
}
