/*
 * Lists areas grouped under initial letters, with a letter side bar that scrolls the list, and
 * stores the tapped area as the current one. initData starts the area request. OnProtocalSuccess
 * parses the JSON for schema 1074, groups it, and then builds the adapter and the side bar from
 * those groups. A tap on the list header looks up the device's city. This needs a location
 * permission, takes the last known fix and runs a Geocoder lookup on a worker thread. The result
 * is posted back to the UI thread and shown in the adapter's first item.
 */
package com.evrinix.zxautopart.ui.index;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zx.basecore.bean.AreaData;
import com.zx.basecore.bean.AreaEntity;
import com.zx.basecore.bean.AreaLetterData;
import com.zx.basecore.bean.AreaPinyinComparator;
import com.zx.basecore.utils.SharedPreferencesUtils;
import com.zx.basecore.utils.SideBar;
import com.zx.basecore.utils.ToastUtils;
import com.evrinix.zxautopart.AppLoader;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseTitleActivity;
import com.evrinix.zxautopart.ui.common.HomeActivity;
import com.evrinix.zxautopart.ui.index.adapter.LocationAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 选择城市：开通区域按首字母分组。
 * With the "jump" extra (after login / attestation) a pick goes on to HomeActivity; otherwise the
 * screen returns RESULT_OK and the caller refreshes on resume.
 */
public class LocationCityActivity extends BaseTitleActivity {

    /**
     * Request code that onRequestPermissionsResult matches to tell this permission request apart.
     */
    private static final int REQUEST_LOCATION = 0x21;

    private RecyclerView rvCity;
    private SideBar sideBar;
    private TextView tvSelectLetter;
    private LinearLayoutManager manager;
    private LocationAdapter locationAdapter;
    /**
     * Replaced wholesale by showAreas with each new grouping.
     */
    private List<AreaLetterData> areaLetter = new ArrayList<>();
    private boolean jump;

    @Override
    public int getConView() {
        return R.layout.activity_location_city;
    }

    @Override
    protected String setPublicTitle() {
        return "选择城市";
    }

    @Override
    public void initView() {
        jump = getIntent().getBooleanExtra("jump", false);
        tvSend.setVisibility(View.GONE);
        rvCity = findViewById(R.id.rv_location_city);
        sideBar = findViewById(R.id.side_bar_city);
        tvSelectLetter = findViewById(R.id.tv_city_select_letter);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvCity.setLayoutManager(manager);
        sideBar.setTextView(tvSelectLetter);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Letter touches that arrive before the area list is loaded are ignored.
                if (locationAdapter == null) {
                    return;
                }
                // Returns -1 when no group starts with the touched letter, and then the list does
                // not move.
                int position = locationAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    @Override
    public void initData() {
        urlListener.showDialog();
        urlListener.getAreaList();
    }

    @Override
    public void OnProtocalSuccess(Object obj, int curSchema) {
        super.OnProtocalSuccess(obj, curSchema);
        // Other schemas are left to the base class.
        if (curSchema == 1074) {
            AreaEntity areaEny = new Gson().fromJson(obj.toString(), AreaEntity.class);
            // A non-zero code shows the server message and leaves the list empty.
            if (areaEny.getCode() == 0) {
                // Null data is treated as an empty list, so the grouping yields no groups and the
                // side bar gets zero letters.
                List<AreaData> areas = areaEny.getData() != null ? areaEny.getData() : new ArrayList<AreaData>();
                showAreas(groupByLetter(areas));
            } else {
                ToastUtils.showToast(this, areaEny.getMsg());
            }
        }
    }

    /**
     * Same grouping as the attestation area picker: initial from the pinyin, sorted, then
     * consecutive entries with one initial gathered into one AreaLetterData.
     */
    private List<AreaLetterData> groupByLetter(List<AreaData> areas) {
        for (AreaData area : areas) {
            // Entries named "市辖区" are always filed under S, whatever their pinyin says.
            if ("市辖区".equals(area.getName())) {
                area.setPinyinPrefix("S");
            } else if (area.getPinyin() != null && !area.getPinyin().isEmpty()) {
                // Locale.ROOT keeps the upper-casing independent of the device language. For
                // example, pinyin "beijing" gets prefix "B".
                area.setPinyinPrefix(area.getPinyin().substring(0, 1).toUpperCase(Locale.ROOT));
            } else {
                // Areas with no pinyin are filed under "#".
                area.setPinyinPrefix("#");
            }
        }
        // The grouping below only merges neighbouring entries. If the comparator does not keep
        // equal prefixes adjacent, one letter could appear as several groups.
        Collections.sort(areas, new AreaPinyinComparator());
        List<AreaLetterData> groups = new ArrayList<>();
        AreaLetterData current = null;
        for (AreaData area : areas) {
            String initial = area.getPinyinPrefix().substring(0, 1).toUpperCase(Locale.ROOT);
            // A new group starts whenever the initial differs from the previous one. For example,
            // sorted prefixes B, B, C, S give groups B with two areas, C with one and S with one.
            if (current == null || !initial.equals(current.getIn())) {
                current = new AreaLetterData();
                current.setIn(initial);
                current.setData(new ArrayList<AreaData>());
                groups.add(current);
            }
            current.getData().add(area);
        }
        return groups;
    }

    private void showAreas(List<AreaLetterData> groups) {
        areaLetter = groups;
        // Anonymous subclass that routes the header's locate tap and the area taps back into this
        // activity.
        locationAdapter = new LocationAdapter(this, areaLetter) {
            @Override
            public void setLocationClick() {
                startLocation();
            }

            @Override
            public void setItemClick(AreaData data) {
                selectArea(data);
            }
        };
        rvCity.setAdapter(locationAdapter);

        List<String> letters = new ArrayList<>();
        for (AreaLetterData group : areaLetter) {
            letters.add(group.getIn());
        }
        // 50 px per letter, as the other letter bars in the app.
        ViewGroup.LayoutParams layoutParams = sideBar.getLayoutParams();
        // Worked example: 5 letters give a bar height of 5 × 50 + 50 = 300 px and a drawing height
        // of 250 px, so the bar keeps 50 px beyond the letters.
        layoutParams.height = letters.size() * 50 + 50;
        sideBar.setLayoutParams(layoutParams);
        sideBar.setB(letters);
        sideBar.setSetHeight(letters.size() * 50);
        sideBar.invalidate();
    }

    /**
     * Makes the city the current area (the same keys AppLoader.initArea reads back) and moves on.
     */
    private void selectArea(AreaData data) {
        if ("市辖区".equals(data.getName())) {
            // This changes the passed AreaData itself, so the short name is what AppLoader and the
            // saved name receive.
            data.setName(data.getShortName());
        }
        // The area is updated both in memory and in preferences, so the current run and the next
        // start agree.
        AppLoader.setAreaData(data);
        SharedPreferencesUtils.saveString(this, "area_id", data.getId());
        SharedPreferencesUtils.saveString(this, "area_code", data.getAreaCode());
        SharedPreferencesUtils.saveString(this, "area_name", data.getName());
        SharedPreferencesUtils.saveString(this, "parent_code", data.getParentCode());
        if (jump) {
            Intent intent = new Intent();
            intent.setClass(this, HomeActivity.class);
            startActivity(intent);
        } else {
            // The result is set only on the path without "jump". With "jump" the caller gets the
            // default result.
            setResult(RESULT_OK);
        }
        finish();
    }

    private void startLocation() {
        // Either permission is enough to try locating.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locateCity();
        } else {
            // Both permissions are requested together, and the result callback accepts either one.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION) {
            boolean granted = false;
            // Any single grant counts, matching the check in startLocation.
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    granted = true;
                }
            }
            if (granted) {
                locateCity();
            } else {
                ToastUtils.showToast(this, "未开启定位权限,无法定位");
            }
        }
    }

    /**
     * Last known position of any provider, turned into a city name by the Geocoder off the main
     * thread; the name is shown in the header of the list.
     */
    private void locateCity() {
        Location location = null;
        try {
            LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
            if (lm != null) {
                // Only enabled providers are checked. The fix with the newest time wins.
                for (String provider : lm.getProviders(true)) {
                    Location last = lm.getLastKnownLocation(provider);
                    if (last != null && (location == null || last.getTime() > location.getTime())) {
                        location = last;
                    }
                }
            }
        } catch (SecurityException e) {
            // A permission revoked in the meantime surfaces as a SecurityException and is treated
            // as no fix.
            location = null;
        }
        // With no fix or no Geocoder backend, the failure toast shows and no thread is started.
        if (location == null || !Geocoder.isPresent()) {
            ToastUtils.showToast(this, "定位失败");
            return;
        }
        final double latitude = location.getLatitude();
        final double longitude = location.getLongitude();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String city = "";
                try {
                    // getFromLocation blocks, hence the worker thread. Only one address is asked
                    // for, and its locality is the city.
                    List<Address> addresses = new Geocoder(LocationCityActivity.this, Locale.CHINA).getFromLocation(latitude, longitude, 1);
                    if (addresses != null && addresses.size() > 0 && addresses.get(0).getLocality() != null) {
                        city = addresses.get(0).getLocality();
                    }
                } catch (Exception e) {
                    // Any lookup failure leaves the name empty, which the UI step reports as a
                    // failure.
                    city = "";
                }
                final String located = city;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The result is dropped if the screen is closing or the list was never
                        // built.
                        if (isFinishing() || locationAdapter == null) {
                            return;
                        }
                        if (located.isEmpty()) {
                            ToastUtils.showToast(LocationCityActivity.this, "定位失败");
                        } else {
                            locationAdapter.setLocationCity(located);
                            // Only item 0 is refreshed, the one that shows the located city.
                            locationAdapter.notifyItemChanged(0);
                        }
                    }
                });
            }
        }).start();
    }
}
