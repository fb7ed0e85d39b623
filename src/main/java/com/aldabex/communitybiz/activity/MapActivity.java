/*
 * Tapping search sends the trimmed text to the Geocoder for at most ten matches, and show() puts
 * them into both the list adapter and the addresses field, row for row. Because the two stay in
 * the same order, onItemClick can turn a tapped row's position back into its Address. On API 33
 * and above the lookup answers through a listener, so the result is moved to the UI thread. Below
 * that, the blocking call runs inside onClick itself.
 */
package com.aldabex.communitybiz.activity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aldabex.communitybiz.R;
import com.aldabex.communitybiz.utils.MyToast;
import com.aldabex.communitybiz.utils.Utils;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.github.johnpersano.supertoasts.SuperToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Address search through the platform's Geocoder; the tapped result goes back as a PoiItem under
 * "item".
 */
public class MapActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private EditText etSearch;
    private Geocoder geocoder;
    /**
     * Parallel to the adapter rows: row i shows addresses.get(i), so this list has to be replaced
     * together with the adapter contents, as show() does.
     */
    private List<Address> addresses = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.店铺地址);
        etSearch = (EditText) findViewById(R.id.et_search);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView lvResult = (ListView) findViewById(R.id.lv_result);
        lvResult.setAdapter(adapter);
        lvResult.setOnItemClickListener(this);
        // The Geocoder is built with Locale.CHINA, which sets the locale the returned addresses
        // are given in.
        geocoder = new Geocoder(this, Locale.CHINA);
    }

    @Override
    public void onClick(View view) {
        // Back only closes the screen; any other click that reaches here is handled as the search
        // button.
        if (view.getId() == R.id.title_back) {
            finish();
            return;
        }
        String text = etSearch.getText().toString().trim();
        if (Utils.isEmpty(text)) {
            MyToast.getInstance().showToast(R.string.请输入地址, SuperToast.Background.BLUE);
            return;
        }
        // From API 33 the listener overload is used; runOnUiThread makes sure show() touches the
        // adapter and toasts on the UI thread.
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocationName(text, 10, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(final List<Address> found) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            show(found);
                        }
                    });
                }
            });
            return;
        }
        try {
            // Older devices use the blocking overload. On an IOException only a toast is shown and
            // the previous results stay listed.
            show(geocoder.getFromLocationName(text, 10));
        } catch (IOException e) {
            MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
        }
    }

    /**
     * Replaces the results and rebuilds the rows as the feature name, a line break, then the first
     * address line. With zero matches the list is emptied and a toast says nothing was found.
     */
    private void show(List<Address> found) {
        addresses = found;
        adapter.clear();
        for (Address address : addresses) {
            adapter.add(address.getFeatureName() + "\n" + address.getAddressLine(0));
        }
        if (addresses.isEmpty()) {
            MyToast.getInstance().showToast(R.string.没有找到地址, SuperToast.Background.GRAY);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight to addresses because show() added the rows in the same order.
        Address address = addresses.get(position);
        // The PoiItem id is the row position as text, so the third row gives "2". The title and
        // snippet are the feature name and first address line.
        PoiItem item = new PoiItem(String.valueOf(position), new LatLonPoint(address.getLatitude(), address.getLongitude()),
                address.getFeatureName(), address.getAddressLine(0));
        // Sets the result before finish() so the caller receives it.
        setResult(RESULT_OK, new Intent().putExtra("item", item));
        finish();
    }
}
