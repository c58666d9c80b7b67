/*
 * Robolectric tests of JsonUtils and MobilePhoneInfo: JSON round trips, file checks, recursive
 * folder clearing, screen resolution, IMEI, total memory and network type. TemporaryFolder gives
 * each test its own files and removes them afterwards. Network cases are set through the
 * ConnectivityManager shadow.
 */
package com.torvovex.scoremin.libs.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Rule
    public TemporaryFolder m_tmp = new TemporaryFolder();

    @Test
    public void jsonDecodesObjectsOnly() throws Exception {
        // The round trip is expected to keep the exact text, while a top-level array or a bare
        // word decodes to null instead of throwing.
        assertEquals("{\"score\":3}", JsonUtils.encodeJson(JsonUtils.decodeJson("{\"score\":3}")));
        assertNull(JsonUtils.decodeJson("[3]"));
        assertNull(JsonUtils.decodeJson("score"));
    }

    @Test
    public void filesAreCheckedAndFolderContentsDeleted() throws Exception {
        File empty = m_tmp.newFile("empty");
        File full = m_tmp.newFile("full");
        Files.write(full.toPath(), new byte[]{1});
        assertFalse(MobilePhoneInfo.checkFileExit(null));
        // A file that exists but is zero bytes long counts as absent; only the file holding one
        // byte passes, and null gives false.
        assertFalse(MobilePhoneInfo.checkFileExit(empty.getPath()));
        assertTrue(MobilePhoneInfo.checkFileExit(full.getPath()));

        File dir = m_tmp.newFolder("dir");
        File sub = new File(dir, "sub");
        assertTrue(sub.mkdir());
        Files.write(new File(sub, "a").toPath(), new byte[]{1});
        Files.write(new File(dir, "b").toPath(), new byte[]{1});
        // On a folder deleteFile is expected to empty it, nested sub and its file included, but
        // keep the folder itself; on a plain file it removes that file.
        MobilePhoneInfo.deleteFile(dir.getPath());
        assertTrue(dir.exists());
        assertEquals(0, dir.list().length);
        MobilePhoneInfo.deleteFile(full.getPath());
        assertFalse(full.exists());
    }

    @Test
    public void deviceFacts() {
        Context context = RuntimeEnvironment.getApplication();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width, a capital X, then height: a 480 by 800 display gives "480X800".
        assertEquals(metrics.widthPixels + "X" + metrics.heightPixels, MobilePhoneInfo.getResolution(context));
        assertEquals("", MobilePhoneInfo.getIMEI(context)); // no phone permission
        assertTrue(MobilePhoneInfo.getmem_TOLAL() > 0);

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Expected codes: Wi-Fi gives 1, mobile gives 0 and no active network gives -1.
        assertEquals(1, MobilePhoneInfo.getNetworkType(context));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(0, MobilePhoneInfo.getNetworkType(context));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(-1, MobilePhoneInfo.getNetworkType(context));
    }
}
