/*
 * Runs row taps and row thumbnails against a local HTTPS image host started once for the class.
 * The host serves JPEGs that each test writes into a shared temporary folder by URL path. A test
 * publishes an image, taps a row through the ListView shadow, and then uses waitFor to pump the
 * main looper until the background result lands. assertSharesImg then reads the chooser intent
 * that the activity started. The folder lives for the whole class, so files published by one test
 * stay there for the tests after it.
 */
package garmerio.inc.damage.com.indiretasestatus;

import static garmerio.inc.damage.com.indiretasestatus.MainActivityTest.list;
import static garmerio.inc.damage.com.indiretasestatus.MainActivityTest.mStrings;
import static garmerio.inc.damage.com.indiretasestatus.MainActivityTest.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.sun.net.httpserver.HttpsServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import host.ImageHost;

/** Through the image host stand-in: each test puts the images that it needs in the host's folder. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the host's TLS runs in this JVM, on the JDK's own provider
public class DownloadShareTest {

    /**
     * As a class rule, the folder is created before startHost runs and removed after stopHost, so
     * folder.getRoot() is valid in both.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    static HttpsServer host;

    @BeforeClass
    public static void startHost() throws Exception {
        // ImageHost.start reads its key store from the javax.net.ssl system properties and binds
        // port 443 on the loopback address.
        host = ImageHost.start(folder.getRoot());
    }

    @AfterClass
    public static void stopHost() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        host.stop(0);
    }

    /** Puts a w x h JPEG on the host at the URL's path; returns its bytes. */
    static byte[] publish(String url, int w, int h) throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A new BufferedImage is all black, so only the width and height set one image apart from
        // another. For example, category 3 row 0 gets a 13 x 10 image.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        // getPath() decodes the URL path, so .../a%20b/1.jpg becomes /a b/1.jpg. That is the same
        // file that the host's handler finds from its own decoded request path.
        File file = new File(folder.getRoot(), new URI(url).getPath());
        // Each URL path may name folders that don't exist yet under the root.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), jpeg.toByteArray());
        return jpeg.toByteArray();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 10 ms for up to 20 seconds. Each round runs the queued main-looper tasks,
        // such as onPostExecute and toasts, before checking.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean())
                return;
        }
        fail("timed out");
    }

    static File img() {
        return new File(Environment.getExternalStorageDirectory(), "pastadoapp/img.jpg");
    }

    /** Waits for the share chooser and checks that it offers pastadoapp/img.jpg. */
    static void assertSharesImg(MainActivity activity) throws InterruptedException {
        // peek leaves the intent queued, so that getNextStartedActivity takes it and a later
        // assertNull sees the queue empty.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Escolha uma das Opções e Compartilhe", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // Every share points at the same single file, so the test compares its bytes right after
        // each share.
        assertEquals(Uri.fromFile(img()), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void tapSharesThatRowsImageOrReportsItsFailureInEveryCategory() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // MainActivity gives each menu item an id equal to its index in CATEGORIAS, so
        // clickMenuItem(i) opens category i.
        for (int i = 0; i < MainActivity.CATEGORIAS.length; i++) {
            shadowOf(activity).clickMenuItem(i);
            Fragment fragment = shown(activity);
            String[] urls = mStrings(fragment);
            ListView list = list(fragment);

            // Two rows, the second image replacing the first in the one fixed file.
            for (int row : new int[]{0, urls.length - 1}) {
                byte[] image = publish(urls[row], 10 + i, 10 + row);
                shadowOf(list).performItemClick(row);
                // The loading toast is expected right after the click, before anything is waited
                // for.
                assertEquals("Carregando Imagem", ShadowToast.getTextOfLatestToast());
                assertSharesImg(activity);
                // The message names the fragment class and row, so a failure shows which category
                // broke.
                assertArrayEquals(fragment.getClass().getSimpleName() + " row " + row,
                        image, Files.readAllBytes(img().toPath()));
            }

            // An image missing on the host: the user is told, and the last image is not shared.
            shadowOf(list).performItemClick(urls.length - 2);
            // Polled, because the failure toast only comes once the background download has
            // failed.
            waitFor(() -> "Não foi possível baixar a imagem".equals(ShadowToast.getTextOfLatestToast()));
            // assertSharesImg already took the earlier chooser, so any intent found here would be
            // a share of the failed row.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void onItemClickWarnsThenDownloadsAndShares() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Status is the category shown at start.
        Status status = (Status) shown(activity);
        byte[] image = publish(status.mStrings[5], 40, 30);

        // Calls the handler directly instead of clicking through the ListView.
        status.onItemClick(5);

        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        assertTrue(ShadowToast.showedToast("baixando imagem"));
        assertEquals(Toast.LENGTH_LONG, toasts.get(0).getDuration());
        assertEquals("Carregando Imagem", ShadowToast.getTextOfLatestToast());
        // Exactly two toasts are expected: the long first one, then the loading one.
        assertEquals(2, toasts.size());
        assertSharesImg(activity);
        assertArrayEquals(image, Files.readAllBytes(img().toPath()));
    }

    @Test
    public void leavingACategoryDuringItsDownloadDropsThatShare() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        for (int i = 0; i < MainActivity.CATEGORIAS.length; i++) {
            shadowOf(activity).clickMenuItem(i);
            Fragment left = shown(activity);
            publish(mStrings(left)[3], 12, 12);
            shadowOf(list(left)).performItemClick(3);

            // The next category replaces it at once, before the download can end.
            shadowOf(activity).clickMenuItem((i + 1) % MainActivity.CATEGORIAS.length);
            // The replacement is committed without idling the main looper, unlike shown(), so no
            // pending result of the first download runs here.
            activity.getSupportFragmentManager().executePendingTransactions();
            Fragment next = activity.getSupportFragmentManager().findFragmentById(R.id.container);
            byte[] image = publish(mStrings(next)[4], 14, 14);
            shadowOf(list(next)).performItemClick(4);

            // Downloads run one after another: the chooser for the second follows the first's end.
            assertSharesImg(activity);
            // A single chooser: the share from the category that was left is dropped.
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertArrayEquals(image, Files.readAllBytes(img().toPath()));
        }
    }

    @Test
    public void rowsShowTheirOwnImagesAndARecycledRowDropsTheOldOne() throws Exception {
        // The fragment's URL array is read without attaching it, so the images can be published
        // before the rows first load.
        String[] urls = new Status().mStrings;
        publish(urls[0], 30, 20);
        publish(urls[1], 20, 30);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView list = ((Status) shown(activity)).list;
        // Each row's root view is the ImageView itself.
        ImageView row0 = (ImageView) list.getChildAt(0);
        ImageView row1 = (ImageView) list.getChildAt(1);

        waitFor(() -> row0.getDrawable() != null && row1.getDrawable() != null);
        // The widths differ (30 against 20), so two swapped images would fail these checks.
        assertEquals(30, ((BitmapDrawable) row0.getDrawable()).getBitmap().getWidth());
        assertEquals(20, ((BitmapDrawable) row1.getDrawable()).getBitmap().getWidth());

        // Row 0's view reused for row 2: the old image goes at once, then row 2's comes.
        publish(urls[2], 25, 40);
        // Passing row0 as convertView makes the adapter reuse it. The tag and the cleared image
        // are set synchronously, before the load starts.
        list.getAdapter().getView(2, row0, list);
        assertNull(row0.getDrawable());
        waitFor(() -> row0.getDrawable() != null);
        assertEquals(25, ((BitmapDrawable) row0.getDrawable()).getBitmap().getWidth());
    }
}
