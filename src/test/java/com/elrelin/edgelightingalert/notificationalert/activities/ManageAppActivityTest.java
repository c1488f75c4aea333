/*
 * Drives ManageAppActivity under Robolectric against launcher apps registered with the shadow
 * package manager, and against a choice list saved as JSON under "apps_list" in the "data1"
 * preferences. installLauncherApp makes an app both installed and returned by the launcher query.
 * open runs the screen's AsyncTask loader inline and drains the main looper, so the list is
 * complete when it returns. The tests read the adapter through names, or the drawn rows through
 * rows, and check both the order shown and the JSON written back. The first test holds back the
 * loader task so it can tap a row while apps are still arriving.
 */
package com.elrelin.edgelightingalert.notificationalert.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.Borderlight.edgelighting.R;
import com.elrelin.edgelightingalert.notificationalert.adapters.AppListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.util.ReflectionHelpers;

/**
 * The chosen-apps screen over launcher apps installed for the test.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageAppActivityTest {

    /** Installs an enabled app with a launcher activity of that label. */
    public static void installLauncherApp(String packageName, String label) {
        Context context = RuntimeEnvironment.getApplication();
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = packageName;
        resolve.activityInfo.name = packageName + ".Main";
        resolve.activityInfo.applicationInfo = new ApplicationInfo();
        resolve.activityInfo.applicationInfo.packageName = packageName;
        // ResolveInfo.loadLabel returns nonLocalizedLabel when it is set, so the label needs no
        // string resource.
        resolve.nonLocalizedLabel = label;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // The installed package and the resolved activity share one ApplicationInfo, so both
        // describe the same app.
        info.applicationInfo = resolve.activityInfo.applicationInfo;
        shadowOf(context.getPackageManager()).installPackage(info);
        // Registering the resolver under the launcher intent makes a query for MAIN with
        // CATEGORY_LAUNCHER return this app.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), resolve);
    }

    /** Opens the screen from that intent with its loader run to the end. */
    public static ManageAppActivity open(Intent intent) {
        // Running AsyncTask work inline on the calling thread lets the loader finish inside
        // setup(). The idle that follows then delivers what the loader posted back to the main
        // looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ManageAppActivity screen = Robolectric.buildActivity(ManageAppActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static List<String> names(AppListAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(adapter.getItem(i).getName());
        }
        return names;
    }

    /** Runs the main looper's tasks one by one until the list holds that many apps. */
    private static void untilListed(ListView list, int count) {
        // Capped at 100 tasks, so a list that never fills fails on the assert below instead of
        // looping forever. runOneTask lets the caller stop as soon as the count is reached, with
        // later tasks still queued.
        for (int i = 0; i < 100 && list.getAdapter().getCount() < count; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(count, list.getAdapter().getCount());
    }

    /** The names on the list's rows after the window's next frame. */
    private static List<String> rows(ListView list) {
        // The decor view's parent is the window's ViewRootImpl. Calling its doTraversal measures
        // and lays out the list now, so the child rows match the adapter's current data rather
        // than the last frame.
        ReflectionHelpers.callInstanceMethod(list.getRootView().getParent(), "doTraversal");
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.row_app_layout_tv_name)).getText().toString());
        }
        return rows;
    }

    @Test
    public void aTapWhileAppsArriveKeepsChosenAppsStillToComeAndTheSortedListIsShown() {
        Context context = RuntimeEnvironment.getApplication();
        installLauncherApp("com.zebra", "Zebra");
        installLauncherApp("com.bank", "Bank");
        installLauncherApp("com.maps", "Maps");
        installLauncherApp("com.atlas", "Atlas");
        context.getSharedPreferences("data1", 0).edit()
                .putString("apps_list", "[{\"packageName\":\"com.zebra\"},{\"packageName\":\"com.maps\"}]").commit();
        Runnable[] loader = new Runnable[1];
        // The executor keeps the loader task without running it, so setup finishes with an empty
        // list.
        ShadowPausedAsyncTask.overrideExecutor(task -> loader[0] = task);
        ManageAppActivity screen = Robolectric.buildActivity(ManageAppActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.manage_app_list_view);
        shadowOf(Looper.getMainLooper()).idle();

        // The loader hands the apps on one at a time; Zebra, chosen before, is taken off at once.
        loader[0].run();
        // Stops as soon as one app is listed, with the rest of the loader's posts still queued, so
        // the tap below lands on that single row.
        untilListed(list, 1);
        list.performItemClick(null, 0, 0);
        untilListed(list, 4);
        // Mid-load, the still-chosen Maps sits first and the others follow in arrival order, which
        // is install order: Zebra, Bank, Atlas.
        assertEquals(List.of("Maps", "Zebra", "Bank", "Atlas"), rows(list));
        // Maps arrived after the tap and still shows as chosen, so the tap changed only the row it
        // hit.
        assertTrue(((AppListAdapter) list.getAdapter()).getItem(0).isSelected());

        // Loaded: the apps not chosen in their natural order.
        shadowOf(Looper.getMainLooper()).idle();
        // After the final sort the chosen Maps stays first and the rest run alphabetically: Atlas,
        // Bank, Zebra.
        assertEquals(List.of("Maps", "Atlas", "Bank", "Zebra"), rows(list));
        assertEquals("[{\"packageName\":\"com.maps\"}]",
                context.getSharedPreferences("data1", 0).getString("apps_list", null));
    }

    @Test
    public void listsChosenAppsFirstFiltersByPrefixAndSavesByPackage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        installLauncherApp("com.maps", "Maps");
        installLauncherApp("com.zebra", "Zebra");
        installLauncherApp("com.gmail", "Gmail");
        installLauncherApp("com.mail", "mail");
        installLauncherApp("com.sms", "Messages");
        installLauncherApp("com.dialer", "Phone");
        // Messages becomes the default SMS app and Phone the default dialer; the expected list
        // below leaves both out.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.sms");
        shadowOf(context.getSystemService(TelecomManager.class)).setDefaultDialerPackage("com.dialer");
        // A chosen app that is gone is dropped from the saved list.
        context.getSharedPreferences("data1", 0).edit()
                .putString("apps_list", "[{\"packageName\":\"com.gone\"},{\"packageName\":\"com.zebra\"}]").commit();

        ManageAppActivity screen = open(new Intent(context, ManageAppActivity.class));
        ListView list = screen.findViewById(R.id.manage_app_list_view);
        AppListAdapter adapter = (AppListAdapter) list.getAdapter();
        // Zebra is chosen, so it leads. The rest sort without regard to case, so "mail" comes
        // before "Maps" because i sorts before p.
        assertEquals(List.of("Zebra", "Gmail", "mail", "Maps"), names(adapter));
        // Loading rewrites the saved list, here to Zebra alone.
        assertEquals("[{\"packageName\":\"com.zebra\"}]",
                context.getSharedPreferences("data1", 0).getString("apps_list", null));

        ((SearchView) screen.findViewById(R.id.search_view)).setQuery("MA", false);
        // The filter finishes asynchronously. Each round gives it 10 ms of real time and then
        // drains the main looper, giving up after about a second.
        for (int i = 0; i < 100 && adapter.getCount() != 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // "MA" matches the start of a name regardless of case: "mail" and "Maps" stay, while
        // "Gmail" holds "ma" only in the middle and drops out.
        assertEquals(List.of("mail", "Maps"), names(adapter));

        // Position 1 of the filtered list is Maps.
        list.performItemClick(null, 1, 1);
        assertTrue(adapter.getItem(1).isSelected());
        // The count covers all chosen apps, Zebra and Maps, not just the filtered rows.
        assertEquals("2", ((TextView) screen.findViewById(R.id.tvCount)).getText().toString());
        // The new choice is appended after the one already saved.
        assertEquals("[{\"packageName\":\"com.zebra\"},{\"packageName\":\"com.maps\"}]",
                context.getSharedPreferences("data1", 0).getString("apps_list", null));
    }
}
