/*
 * Lets the user pick which launchable apps are kept in a saved selection, stored as Gson JSON
 * under "apps_list" in the "data1" preferences. onCreate binds an adapter to displayedApps and
 * starts LoadAppsTask. The task first reads the saved list into selectedApps and prunes it, then
 * passes each launcher app to the UI thread, where selected rows are kept above unselected ones. A
 * tap flips a row's flag, rebuilds selectedApps from the displayed flags and writes the list back
 * at once, so the saved selection and the list stay in step.
 */
package com.elrelin.edgelightingalert.notificationalert.activities;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.telecom.TelecomManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import com.Borderlight.edgelighting.R;
import com.tormezo.InterstitialManager;
import com.elrelin.edgelightingalert.notificationalert.adapters.AppListAdapter;
import com.elrelin.edgelightingalert.notificationalert.config.UrlUtils;
import com.elrelin.edgelightingalert.notificationalert.datamodel.ApplicationInfo;
import com.elrelin.edgelightingalert.notificationalert.datamodel.ApplicationInfoToShow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ManageAppActivity extends AppCompatActivity implements SearchView.OnQueryTextListener, View.OnFocusChangeListener {
    /**
     * Assigned in onCreate before LoadAppsTask starts, because the task reads the saved list
     * through it.
     */
    private static SharedPreferences appPrefs;
    TextView backLabel;
    private AppListAdapter adapter;
    /**
     * Not final because loadInstalledApps replaces the whole list with the one parsed from the
     * saved JSON.
     */
    private ArrayList<ApplicationInfo> selectedApps = new ArrayList();
    /**
     * The adapter is built on this list, so it is only changed in place and each change is
     * followed by notifyDataSetChanged.
     */
    private final ArrayList<ApplicationInfoToShow> displayedApps = new ArrayList();
    private SharedPreferences.Editor prefsEditor;
    private TextView countView;
    SearchView searchView;
    final View.OnClickListener backClickListener = this::onBackClicked;

    // Type 1 uses the system wallpaper, type 2 an image file or URL, any other type a plain color
    private Drawable createBackground(int type, String color, String bgLocation) {
        // The result can be null: for type 1, when the storage permission is granted but the
        // wallpaper drawable is null, nothing sets image.
        Drawable image = null;
        switch (type) {
            default:
                if (color == null) {
                    image = new ColorDrawable(Color.parseColor("#000000"));
                    break;
                } else {
                    image = new ColorDrawable(Color.parseColor(color));
                    break;
                }
            case 1:
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // From M on, reading the wallpaper needs READ_EXTERNAL_STORAGE; without it the
                    // background is plain black.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                        image = new ColorDrawable(Color.parseColor("#000000"));
                    else if (WallpaperManager.getInstance(this).getDrawable() != null) {
                        image = WallpaperManager
                                .getInstance(this).getDrawable();
                    }
                } else if (WallpaperManager.getInstance(this).getDrawable() != null) {
                    image = WallpaperManager
                            .getInstance(this).getDrawable();
                }

                break;
            case 2:
                if (bgLocation == null) {
                    image = new ColorDrawable(Color.parseColor("#000000"));
                    break;
                }
                // A URI is turned into a file path first; a null path then takes the same colour
                // fallback as a missing file.
                if (UrlUtils.isUri(bgLocation))
                    bgLocation = UrlUtils.getPathFromUri(bgLocation);
                if (bgLocation == null || !(new File(bgLocation)).exists()) {
                    if (color == null) {
                        image = new ColorDrawable(Color.parseColor("#000000"));
                        break;
                    } else {
                        image = new ColorDrawable(Color.parseColor(color));
                        break;
                    }
                }
                // A very large image can throw OutOfMemoryError while decoding; that is caught and
                // black is used instead.
                try {
                    image = Drawable.createFromPath(new File(bgLocation).getAbsolutePath());
                    break;
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    image = new ColorDrawable(Color.parseColor("#000000"));
                }
                break;
        }
        return image;
    }

    private void makeStatusBarTransparent() {
        Window window = getWindow();
        // The translucent flag is cleared and bar backgrounds are drawn by the window, so the
        // transparent bar colours set next take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.getDecorView().setBackground(new ColorDrawable(Color.BLACK));
    }

    private boolean isRtlLayout() {
        Configuration configuration = getResources().getConfiguration();
        return configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    private void onBackClicked(View v) {
        // Only the lnBack view goes back, which is the view this listener is attached to in
        // onCreate.
        if (v.getId() == R.id.lnBack) {
            onBackPressed();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView do its default submit handling; filtering already
        // happens as the text changes.
        return false;
    }

    private void onAppItemClick(AdapterView parent, View view, int pos, long id) {
        // Every displayed entry with the tapped package name gets the new flag, so duplicate rows
        // for one package stay alike.
        if (adapter.getItem(pos).isSelected()) {
            for (ApplicationInfoToShow app : displayedApps) {
                if (app.getPackageName().equals(adapter.getItem(pos).getPackageName())) {
                    app.setSelected(false);
                }
            }
        } else {
            for (ApplicationInfoToShow app : displayedApps) {
                if (app.isSelected()) {
                }
            }
            for (ApplicationInfoToShow app : displayedApps) {
                if (app.getPackageName().equals(adapter.getItem(pos).getPackageName())) {
                    app.setSelected(true);
                }
            }
        }
        adapter.notifyDataSetChanged();

        // The saved selection is rebuilt from the displayed flags, so it cannot drift from what the
        // list shows; saved apps that the loader has not listed yet are kept.
        ArrayList<ApplicationInfo> notListedYet = new ArrayList<>(selectedApps);
        for (ApplicationInfoToShow app : displayedApps) {
            notListedYet.removeAll(Collections.singleton(app.toApplicationInfo()));
        }
        selectedApps.clear();
        selectedApps.addAll(notListedYet);
        for (ApplicationInfoToShow app : displayedApps) {
            if (app.isSelected()) {
                selectedApps.add(app.toApplicationInfo());
            }
        }
        updateCountLabel();

        // Putting null removes the key, so an empty selection leaves no "apps_list" and the loader
        // skips parsing next time.
        if (selectedApps.isEmpty()) {
            prefsEditor.putString("apps_list", null);
            prefsEditor.commit();
        } else {
            Gson gson = new Gson();
            String json = gson.toJson(selectedApps);
            prefsEditor.putString("apps_list", json);
            prefsEditor.commit();
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The filter is asynchronous and works on the adapter's view of displayedApps, not on the
        // list itself.
        adapter.getFilter().filter(newText);
        return false;
    }

    public void updateCountLabel() {
        if (countView != null && selectedApps != null) {
            // Zero shows an empty label rather than "0".
            countView.setText(selectedApps.size() > 0 ? String.valueOf(selectedApps.size()) : "");
        }
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only from the ad manager's callback, so back navigation waits for
        // the interstitial flow.
        InterstitialManager.getInstance().showInterstitialAd(this, this::finish);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_app);
        makeStatusBarTransparent();

        appPrefs = getSharedPreferences("data1", Context.MODE_PRIVATE);
        prefsEditor = appPrefs.edit();


        findViewById(R.id.lnBack).setOnClickListener(backClickListener);
        countView = findViewById(R.id.tvCount);
        backLabel = findViewById(R.id.txtBack);

        ListView list = findViewById(R.id.manage_app_list_view);
        searchView = findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(this);

        searchView.setOnQueryTextFocusChangeListener(this);

        // In RTL layouts the search box is forced to LTR.
        if (isRtlLayout()) {
            searchView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        EditText editText = searchView.findViewById(com.google.android.material.R.id.search_src_text);
        editText.setTextColor(getResources().getColor(R.color.white));
        editText.setHintTextColor(getResources().getColor(R.color.white));

        // The resource id 0 is passed as the adapter's layout argument.
        adapter = new AppListAdapter(this, 0, displayedApps);
        list.setAdapter(adapter);

        (new LoadAppsTask()).execute();
        list.setOnItemClickListener((parent, view, pos, id) -> onAppItemClick(parent, view, pos, id));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The back label is hidden while the search field has focus, which gives the query
            // text more room.
            backLabel.setVisibility(View.GONE);
        } else {
            backLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * doInBackground runs loadInstalledApps off the main thread; each publishProgress call reaches
     * onProgressUpdate on the main thread, where displayedApps is changed and the adapter is
     * notified.
     */
    private class LoadAppsTask extends AsyncTask<Void, ApplicationInfoToShow, Void> {
        @Override
        protected void onProgressUpdate(ApplicationInfoToShow... values) {
            super.onProgressUpdate(values);

            ApplicationInfoToShow ai = values[0];
            updateCountLabel();

            // Membership uses ApplicationInfo equality, the same test the tap handler uses when it
            // rebuilds selectedApps.
            if (selectedApps.contains(ai.toApplicationInfo())) {
                ai.setSelected(true);
                if (!displayedApps.isEmpty()) {
                    ArrayList<ApplicationInfoToShow> displayedAppsCopy = new ArrayList<>(displayedApps);
                    int i;
                    // Puts a selected row before the first unselected one: with [A sel, B unsel],
                    // a selected C goes in at index 1, giving [A, C, B]; if every row is selected,
                    // i ends equal to the size and C is appended.
                    for (i = 0; i < displayedAppsCopy.size(); i++) {
                        if (!displayedAppsCopy.get(i).isSelected()) {
                            displayedApps.add(i, ai);
                            break;
                        }
                    }
                    if (i == displayedAppsCopy.size()) {
                        displayedApps.add(ai);
                    }
                } else {
                    displayedApps.add(0, ai);
                }
                // Collections.sort is stable, so this comparator only moves selected rows ahead
                // and keeps arrival order within each group.
                Collections.sort(displayedApps, (app1, app2) -> Boolean.compare(app2.isSelected(), app1.isSelected()));
                adapter.notifyDataSetChanged();
            } else {
                displayedApps.add(ai);
                Collections.sort(displayedApps, (app1, app2) -> Boolean.compare(app2.isSelected(), app1.isSelected()));
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Final order: selected rows in the order they arrived, then unselected rows in the
            // row type's own natural order.
            ArrayList<ApplicationInfoToShow> selectedRows = new ArrayList<>();

            ArrayList<ApplicationInfoToShow> unselectedRows = new ArrayList<>();
            for (ApplicationInfoToShow ai : displayedApps) {
                if (ai.isSelected()) {
                    selectedRows.add(ai);
                } else {
                    unselectedRows.add(ai);
                }
            }
            Collections.sort(unselectedRows);
            displayedApps.clear();
            displayedApps.addAll(selectedRows);
            displayedApps.addAll(unselectedRows);
            adapter.notifyDataSetChanged();
        }


        protected Void loadInstalledApps() {
            // Null when nothing has been saved, or after an empty selection removed the key.
            String jsonselectedapps = appPrefs.getString("apps_list", null);
            TelecomManager telecom = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
            String packageName = getPackageName();
            // An empty string stands for no default SMS app, so the equals test in the filter
            // below stays valid.
            String smsApp = Telephony.Sms.getDefaultSmsPackage(getApplicationContext()) != null ? Telephony.Sms.getDefaultSmsPackage(getApplicationContext()) : "";

            String dialerApp = "";

            // The default dialer is asked for only from M on; below that, dialerApp stays empty
            // and no dialer is skipped.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                dialerApp = telecom.getDefaultDialerPackage();

            if (jsonselectedapps != null) {
                Gson gson1 = new Gson();
                // TypeToken keeps the generic element type, so Gson builds ApplicationInfo objects
                // rather than maps.
                selectedApps = gson1.fromJson(jsonselectedapps, new TypeToken<ArrayList<ApplicationInfo>>() {
                }.getType());


                // Drop saved apps that are no longer installed or enabled
                ArrayList<ApplicationInfo> savedAppsCopy = new ArrayList<>();
                savedAppsCopy.addAll(selectedApps);
                for (ApplicationInfo info : savedAppsCopy) {
                    if (!isAppEnabled(info.getPackageName())) {
                        selectedApps.remove(info);

                    }
                }
                // The pruned list is written straight back, so removed apps also disappear from
                // storage.
                if (selectedApps.isEmpty()) {
                    prefsEditor.putString("apps_list", null);
                    prefsEditor.commit();

                } else {
                    Gson gson = new Gson();
                    String json = gson.toJson(selectedApps);
                    prefsEditor.putString("apps_list", json);
                    prefsEditor.commit();
                }
            }
            PackageManager packageManager = getApplicationContext().getPackageManager();
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Cleared before any progress update is posted, so reloading does not duplicate rows.
            displayedApps.clear();
            List<ResolveInfo> aps = getApplicationContext().getPackageManager().queryIntentActivities(intent, 0);
            // Skip this app and the default SMS and dialer apps
            for (ResolveInfo info : aps) {
                // Every launcher activity that passes is published on its own, so an app with
                // several launcher activities gives several rows.
                if (!info.activityInfo.packageName.equals(packageName) && !info.activityInfo.packageName.equals(smsApp) && !info.activityInfo.packageName.equals(dialerApp)) {
                    ApplicationInfoToShow ai = new ApplicationInfoToShow();
                    ai.setName(info.loadLabel(packageManager).toString());
                    ai.setIcon(info.loadIcon(packageManager));
                    ai.setPackageName(info.activityInfo.packageName);
                    publishProgress(ai);
                }
            }

            return null;
        }

        @Override
        public Void doInBackground(Void... params) {
            return loadInstalledApps();
        }
    }

    /**
     * Returns false both for disabled apps and for packages that are no longer installed
     * (NameNotFoundException).
     */
    public boolean isAppEnabled(String packageName) {
        PackageManager packageManager = getPackageManager();
        android.content.pm.ApplicationInfo info;
        try {
            info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            return info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
