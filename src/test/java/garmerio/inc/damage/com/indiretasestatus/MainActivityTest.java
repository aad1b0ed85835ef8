/*
 * Checks the start screen, the options menu and the category kept through recreation. The list and
 * mStrings fields are read by reflection, so the same helpers work for all fourteen fragment
 * classes. shown() idles the main looper first, so a committed replace has run before the
 * container is looked up.
 */
package garmerio.inc.damage.com.indiretasestatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.Window;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static Fragment shown(MainActivity activity) {
        // The fragment transaction commits asynchronously, so the container stays empty or stale
        // until the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static ListView list(Fragment fragment) throws Exception {
        // getDeclaredField sees only fields declared on the fragment's own class, not those
        // inherited from a superclass. Access works from this package only if the field isn't
        // private; otherwise get throws IllegalAccessException.
        return (ListView) fragment.getClass().getDeclaredField("list").get(fragment);
    }

    static String[] mStrings(Fragment fragment) throws Exception {
        return (String[]) fragment.getClass().getDeclaredField("mStrings").get(fragment);
    }

    @Test
    public void startsOnStatusWithItsRowsAndABanner() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Fragment fragment = shown(activity);

        assertEquals(Status.class, fragment.getClass());
        assertEquals("Status", activity.getTitle());
        // Status has 167 rows, so 166 is its last index.
        assertEquals(167, list(fragment).getAdapter().getCount());
        assertEquals(mStrings(fragment)[166], list(fragment).getAdapter().getItem(166));
        // getAdRequest stays null until loadAd is called, so a non-null value shows that the
        // banner asked for an ad.
        assertNotNull(((AdView) fragment.getView().findViewById(R.id.adView)).getAdRequest());
    }

    @Test
    public void menuOpensEachOfTheFourteenCategories() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Menu menu = new RoboMenu(activity);
        // Fills the RoboMenu through onCreateOptionsMenu, so the titles and ids are the activity's
        // own.
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        assertEquals(14, menu.size());

        for (int i = 0; i < menu.size(); i++) {
            shadowOf(activity).clickMenuItem(menu.getItem(i).getItemId());
            Fragment fragment = shown(activity);

            // The title is set by the shown fragment and has to match the menu entry.
            assertEquals(menu.getItem(i).getTitle(), activity.getTitle());
            assertEquals(mStrings(fragment).length, list(fragment).getAdapter().getCount());
            assertNotNull(((AdView) fragment.getView().findViewById(R.id.adView)).getAdRequest());
        }
    }

    @Test
    public void keepsTheShownCategoryWhenRecreated() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Id 8 is CATEGORIAS[8], Maturidade.
        shadowOf(controller.get()).clickMenuItem(8);
        // Idles so the replace is committed before the state is saved.
        shown(controller.get());

        // The recreated activity gets saved state, so its onCreate skips mostra(0). The fragment
        // manager then restores Maturidade.
        controller.recreate();

        assertEquals(Maturidade.class, shown(controller.get()).getClass());
        assertEquals("Maturidade", controller.get().getTitle());
    }
}
