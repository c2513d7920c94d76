/*
 * Tests the IP camera screens: login opens a grid of MjpegView cells, a tapped cell opens the
 * single camera view, count buttons resize the grid while only the first four cells stream, and
 * closing the single view or removing its fragment stops its stream.
 */
package com.solnotor.ipcamera.ipcameraview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.niqdev.mjpeg.MjpegView;
import com.solnotor.ipcamera.storeslogin.StoresLoginActivity;
import com.solnotor.spiritsgo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class IpCameraTest {

    private static MjpegView cell(GridView grid, int i) {
        // Each grid child holds its MjpegView under surfaceView, so cell i is read from the i-th
        // child view.
        return grid.getChildAt(i).findViewById(R.id.surfaceView);
    }

    @Test
    public void loginOpensTheGridWhoseCellOpensTheSingleCamera() {
        StoresLoginActivity login = Robolectric.buildActivity(StoresLoginActivity.class).setup().get();
        // Login here is a tap on the button alone, with no fields filled in.
        login.findViewById(R.id.btnStoresLogin).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(IpCameraActivity.class.getName(), next.getComponent().getClassName());

        IpCameraActivity cams = Robolectric.buildActivity(IpCameraActivity.class, next).setup().get();
        // The grid fills its cells through the main looper, so it is idled before the cells are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = cams.findViewById(R.id.ipcamgrid);
        assertEquals(1, grid.getChildCount());
        assertTrue(cell(grid, 0).isStreaming());

        grid.getChildAt(0).performClick();
        // The single camera view starts only after a delay, so the clock is moved on one second
        // before reading the started intent.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent detail = shadowOf(cams).getNextStartedActivity();
        assertEquals(IpCamDetailActivity.class.getName(), detail.getComponent().getClassName());
        IpCamDetailActivity one = Robolectric.buildActivity(IpCamDetailActivity.class, detail).setup().get();
        assertTrue(((MjpegView) one.findViewById(R.id.detailSurfaceView)).isStreaming());
    }

    @Test
    public void countButtonsShowThatManyCellsAndStreamOnlyTheKnownCameras() {
        IpCameraActivity cams = Robolectric.buildActivity(IpCameraActivity.class).setup().get();
        GridView grid = cams.findViewById(R.id.ipcamgrid);
        int[] buttons = {R.id.camCount4, R.id.camCount8, R.id.camCount16, R.id.allCams, R.id.camCount1};
        // Buttons and expected cell counts pair up by index: 4 gives 4, 8 gives 9, 16 gives 16,
        // all gives 4 and 1 gives 1.
        int[] cells = {4, 9, 16, 4, 1};
        for (int b = 0; b < buttons.length; b++) {
            cams.findViewById(buttons[b]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(cells[b], grid.getChildCount());
            for (int i = 0; i < cells[b]; i++) {
                // A cell streams only when its index is below 4; in the 9 and 16 layouts, cells 4
                // and up are shown but stay idle.
                assertEquals(cells[b] + " cells, cell " + i, i < 4, cell(grid, i).isStreaming());
                // Every cell takes clicks, idle ones included.
                assertTrue(grid.getChildAt(i).hasOnClickListeners());
            }
        }
    }

    @Test
    public void leavingTheSingleCameraStopsItsStream() {
        ActivityController<IpCamDetailActivity> one = Robolectric.buildActivity(IpCamDetailActivity.class).setup();
        MjpegView view = one.get().findViewById(R.id.detailSurfaceView);
        // Running the whole teardown from pause to destroy must leave the stream stopped.
        one.pause().stop().destroy();
        assertFalse(view.isStreaming());
    }

    @Test
    public void removingTheCameraFragmentStopsItsStream() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        IpCamDetailFragment fragment = new IpCamDetailFragment();
        // commitNow attaches the fragment at once, so its view and stream exist on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        MjpegView view = fragment.getView().findViewById(R.id.detailSurfaceView);
        assertTrue(view.isStreaming());
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // Removing the fragment alone stops the stream, while its host activity is still running.
        assertFalse(view.isStreaming());
    }
}
