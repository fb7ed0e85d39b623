/*
 * Lets the user choose between a Bluetooth printer and a cloud printer using two toggles that
 * exclude each other, with their states saved in Hawk under "blu" and "cloud". With Bluetooth on,
 * bonded devices fill one list and a discovery scan fills a second list through a broadcast
 * receiver. Tapping a row in either list asks the static BluetoothService to connect, and the
 * handler given to that service opens the delivery screen on success. With cloud on, the printer
 * list is fetched from the server and reloaded silently when a "print_ok" RefreshEvent arrives.
 * The receiver and EventBus registrations made in initData are undone in onDestroy.
 */
package com.aldabex.communitybiz.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldabex.communitybiz.R;
import com.aldabex.communitybiz.adapter.CloudAdaper;
import com.aldabex.communitybiz.adapter.PairAdapter;
import com.aldabex.communitybiz.model.BizResponse;
import com.aldabex.communitybiz.model.Items;
import com.aldabex.communitybiz.model.RefreshEvent;
import com.aldabex.communitybiz.utils.CustomLoadingIndicatorDialog;
import com.aldabex.communitybiz.utils.HttpUtils;
import com.aldabex.communitybiz.utils.MyToast;
import com.aldabex.communitybiz.utils.Utils;
import com.aldabex.communitybiz.widget.NoScrollListView;
import com.eztlib.BluetoothService;
import com.github.johnpersano.supertoasts.SuperToast;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/*
设置打印机-选择打印机
蓝牙打印机
1.启用蓝牙，添加已配对设备，遍历显示
2.遍历未配对设备，显示


远程打印机
1.数据从接口获取
 */
public class SelectPrintSetActivity extends BaseActivity {
    private static final String TAG = "SelectPrintSetActivity";
    /**
     * Gates the debug logging in the handler and in onActivityResult.
     */
    private static final boolean D = true;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tb_blu_set)
    ToggleButton tbBluSet;
    @BindView(R.id.ll_blu_set)
    LinearLayout llBluSet;
    @BindView(R.id.tb_cloud_set)
    ToggleButton tbCloudSet;
    @BindView(R.id.ll_cloud_set)
    LinearLayout llCloudSet;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.lv_cloud)
    NoScrollListView lvCloud;
    @BindView(R.id.lv_blu)
    NoScrollListView lvBlu;
    @BindView(R.id.lv_blu_no)
    NoScrollListView lvBluNo;
    @BindView(R.id.ll_blu)
    LinearLayout llBlu;
    private CloudAdaper adapter;
    /**
     * Copied from Hawk in initData only to set the toggles' starting state. After that the toggles
     * themselves hold the current choice.
     */
    private boolean bluSelected = false;
    private boolean cloudSelected = false;
    private List<Items> cloudData = new ArrayList<>();
    private PairAdapter pairAdapter;
    private PairAdapter unPairAdapter;
    /**
     * pair and pairAddress run in parallel: the name at index i belongs to the address at index i,
     * and a list click uses its position to index both. unpair and unpairAddress work the same way
     * for the discovery list.
     */
    List<String> pair = new ArrayList<String>();
    List<String> pairAddress = new ArrayList<String>();
    List<String> unpair = new ArrayList<String>();
    List<String> unpairAddress = new ArrayList<String>();
    private BluetoothAdapter mBtAdapter;
    // 蓝牙数据服务
    public static BluetoothService mService = null;
    private static final int REQUEST_CONNECT_DEVICE = 1;
    private static final int REQUEST_ENABLE_BT = 2;
    private String mDeviceName;
    private String mDeviceAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seletct_set);
        // Binding must happen before initData, which uses the bound views immediately.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        // Registered here and unregistered in onDestroy. initData runs once per onCreate, so the
        // two calls stay balanced.
        EventBus.getDefault().register(this);
        titleName.setText(R.string.打印设置选择);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(R.string.设置);
        // Hawk returns the given default of false for a key that was never stored, so both printer
        // modes start switched off on first use.
        bluSelected =  Hawk.get("blu",false);
        cloudSelected =  Hawk.get("cloud",false);
        tbBluSet.setChecked(bluSelected);
        tbCloudSet.setChecked(cloudSelected);
        //注册Receiver来获取蓝牙设备相关的结果
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        // The same receiver is registered twice, once for each single-action filter. onReceive
        // tells the two broadcasts apart by their action.
        registerReceiver(mReceiver, filter);// 用BroadcastReceiver来取得搜索结果
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(mReceiver, filter);
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        //已配对设备列表
        lvBlu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The size check skips the placeholder row added when nothing is bonded. In that
                // case pair holds one entry and pairAddress holds none, so a tap on position 0 has
                // no address to connect to.
                if (pairAddress.size() != 0) {
                    BluetoothDevice device = mBtAdapter.getRemoteDevice(pairAddress.get(position));
                    mDeviceName = pair.get(position);
                    mDeviceAddress = pairAddress.get(position);
                    // The outcome of the connection reaches mHandler, which was given to the
                    // service when it was created, and is not returned by this call.
                    mService.connect(device);
                }
            }
        });
        // The toggles were set above before their listeners were attached, so this branch does the
        // startup work the Bluetooth listener would otherwise do.
        if (tbBluSet.isChecked()) {
            llBlu.setVisibility(View.VISIBLE);
            Set<BluetoothDevice> pairedDevices = mBtAdapter.getBondedDevices();
            pair.clear();
            unpair.clear();
            int mCount = pairedDevices.size();
            if (mCount > 0) {
                for (BluetoothDevice device : pairedDevices) {
                    pair.add(device.getName());
                    pairAddress.add(device.getAddress());
                }
            } else {
                String noDevices = "没有匹配的设备";
                pair.add(noDevices);
            }
            pairAdapter = new PairAdapter(this, pair);
            pairAdapter.setPairAddress(pairAddress);
            lvBlu.setAdapter(pairAdapter);
            // Clears the unpaired lists and starts a scan. Each result is added by mReceiver.
            doDiscovery();
        } else
            llBlu.setVisibility(View.GONE);

        if (tbCloudSet.isChecked()) {
            lvCloud.setVisibility(View.VISIBLE);
            requestData(true);
        } else
            lvCloud.setVisibility(View.GONE);
        // Turning Bluetooth on unchecks the cloud toggle. That fires the cloud listener with
        // false, which saves the state and hides the cloud list, and the cloud toggle does the
        // same in reverse. After any user change, at most one mode therefore stays checked.
        tbBluSet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Hawk.put("blu", isChecked);
                if (isChecked) {
                    llBlu.setVisibility(View.VISIBLE);
                    Set<BluetoothDevice> pairedDevices = mBtAdapter.getBondedDevices();
                    pair.clear();
                    // Both parallel lists are emptied before they are refilled, so names and
                    // addresses stay aligned by index when the toggle is flipped repeatedly.
                    pairAddress.clear();
                    unpair.clear();
                    int mCount = pairedDevices.size();
                    if (mCount > 0) {
                        for (BluetoothDevice device : pairedDevices) {
                            pair.add(device.getName());
                            pairAddress.add(device.getAddress());
                        }
                    } else {
                        String noDevices = "没有匹配的设备";
                        pair.add(noDevices);
                    }
                    pairAdapter = new PairAdapter(SelectPrintSetActivity.this, pair);
                    pairAdapter.setPairAddress(pairAddress);
                    lvBlu.setAdapter(pairAdapter);
                    doDiscovery();
                    if (tbCloudSet.isChecked())
                        tbCloudSet.setChecked(false);
                } else {
                    // Stops any scan still running so that found devices stop updating the hidden
                    // list.
                    if (mBtAdapter != null) {
                        mBtAdapter.cancelDiscovery();
                    }
                    llBlu.setVisibility(View.GONE);
                }
            }
        });
        tbCloudSet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saved on every change, including the uncheck triggered by the Bluetooth
                // listener.
                Hawk.put("cloud", isChecked);
                if (isChecked) {
                    lvCloud.setVisibility(View.VISIBLE);
                    requestData(true);
                    if (tbBluSet.isChecked())
                        tbBluSet.setChecked(false);

                } else lvCloud.setVisibility(View.GONE);
            }
        });
        // Created after the startup requestData call. That is still in time, because Retrofit
        // delivers the callback later on the main thread, after initData has returned.
        adapter = new CloudAdaper(this);
        lvCloud.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "++onStart++");
        //打开蓝牙
        if (!mBtAdapter.isEnabled()) {
            Intent enableIntent = new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);// 返回REQUEST_ENABLE_BT
        } else {
            // The static service is reused if an earlier instance created it and it has not been
            // cleared yet.
            if (mService == null) {
                mService = new BluetoothService(this, mHandler);
            }
        }
    }

    /**
     * Created on the main thread, so its messages are handled there and it can show toasts and
     * start activities directly.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) { // 对应BluetoothService中的几种状态
                case 1: // state change
                    if (D)
                        Log.d(TAG, "MESSAGE_STATE_CHANGE:" + msg.arg1);
                    switch (msg.arg1) {
                        // On connect, the "connect" flag is saved and the delivery screen opens
                        // with status 0. This screen stays underneath it.
                        case 3: // connected
                            Log.e("++++++++", "MESSAGE_STATE_CHANGE=" + msg.arg1);
                            Intent intent = new Intent();
                            intent.setClass(getApplication(), OutDeliverManagerActivity.class);
                            Hawk.put("connect", true);
                            intent.putExtra("status",0);
                            startActivity(intent);
                            Toast.makeText(getApplicationContext(), "连接成功",
                                    Toast.LENGTH_SHORT).show();
                            break;
                        case 0:
                        case 1: // not connected
                            Toast.makeText(getApplicationContext(), "连接失败",
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                    break;
                // The text comes from the "toast" key of the message's data bundle.
                case 5: // toast message
                    Toast.makeText(getApplicationContext(),
                            msg.getData().getString("toast"),
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (D)
            Log.d(TAG, "onActivityResult" + resultCode);
        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                // When the request to enable Bluetooth returns
                if (resultCode == RESULT_OK) {
                    // Bluetooth is now enabled, so set up a Blu session
                    mService = new BluetoothService(this, mHandler);
                } else {
                    // User did not enable Bluetooth or an error occurred
                    Log.d(TAG, "BT not enabled");
                    Toast.makeText(this, "未启用蓝牙", Toast.LENGTH_SHORT).show();
                    // Without Bluetooth there is nothing to connect to, so the screen closes.
                    finish();
                }
        }
    }

    private void doDiscovery() {
        Log.e(TAG, "doDiscovery()");

        // If we're already discovering, stop it
        if (mBtAdapter.isDiscovering()) {
            mBtAdapter.cancelDiscovery();
        }

        // Request discover from BluetoothAdapter
        unpairAddress.clear();
        unpair.clear();
        mBtAdapter.startDiscovery();
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Get the BluetoothDevice object from the Intent
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // If it's already paired, skip it, because it's been listed
                // already
                if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    // isExit becomes true when the address is already in unpairAddress, so a
                    // device reported several times in one scan is listed once. For example, with
                    // unpairAddress holding one entry equal to the new device's address, the loop
                    // sets isExit and nothing is added.
                    boolean isExit = false;
                    // A device without a name still gets a row under a fixed placeholder label, so
                    // its address stays reachable by index.
                    if (Utils.isEmpty(device.getName())) {
                        // In both the named and unnamed branches, a name and an address are always
                        // added together, which keeps unpair and unpairAddress the same length.
                        if (unpairAddress.size() != 0) {
                            for (int i = 0; i < unpairAddress.size(); i++) {
                                if (unpairAddress.get(i).equals(
                                        device.getAddress()))
                                    isExit = true;
                            }
                            if (!isExit) {
                                unpair.add("未知");
                                unpairAddress.add(device.getAddress());
                            }
                        } else {
                            unpairAddress.add(device.getAddress());
                            unpair.add("未知");
                        }
                    } else {
                        if (unpairAddress.size() != 0) {
                            for (int i = 0; i < unpairAddress.size(); i++) {
                                if (unpairAddress.get(i).equals(
                                        device.getAddress()))
                                    isExit = true;
                            }
                            if (!isExit) {
                                unpair.add(device.getName());
                                unpairAddress.add(device.getAddress());
                            }
                        } else {
                            unpairAddress.add(device.getAddress());
                            unpair.add(device.getName());
                        }
                    }
                }
                // When discovery is finished, report if nothing was found
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // doDiscovery resets unpair, so an empty list here means this scan found no
                // unbonded device.
                if (unpair.size() == 0) {
                    String noDevices = "没有找到设备";
                    Toast.makeText(getApplicationContext(), noDevices,
                            Toast.LENGTH_SHORT).show();
                }
            }
            // Runs after every broadcast, found or finished, and rebuilds the adapter over the
            // current lists and re-attaches the click listener each time.
            unPairAdapter = new PairAdapter(SelectPrintSetActivity.this, unpair);
            lvBluNo.setAdapter(unPairAdapter);
            lvBluNo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // position can index unpairAddress directly because each row in unpair was
                    // added together with its address.
                    BluetoothDevice device = mBtAdapter
                            .getRemoteDevice(unpairAddress.get(position));
                    mDeviceName = unpair.get(position);
                    mDeviceAddress = unpairAddress.get(position);

                    mService.connect(device);
                }
            });
        }
    };


    /**
     * 云打印机
     */
    public void requestData(boolean show) {
        // The items endpoint is sent an empty JSON object.
        JSONObject object = new JSONObject();
        String requestBody = object.toString();
        // show is false for refreshes triggered by events, so those reloads happen without a
        // loading dialog.
        if (show) CustomLoadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/printer/items", requestBody).enqueue(new retrofit2.Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // Dismissed first in both callbacks, even when show was false and no dialog was
                // opened.
                CustomLoadingIndicatorDialog.dismiss();
                BizResponse bizResponse = response.body();
                // An error code of "0" means success; any other code shows the server message
                // instead, and a reply with no body counts as a network error.
                if (bizResponse == null) {
                    MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                } else if (bizResponse.error.equals("0")) {
                    // The list reference is replaced with the server's items, and the adapter is
                    // then given the new list and told to redraw.
                    cloudData = bizResponse.data.items;
                    adapter.setDatas(cloudData);
                    adapter.notifyDataSetChanged();
                } else {
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomLoadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    @OnClick({R.id.title_back, R.id.title_right})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                intent.setClass(this, PrintSetSelectActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only a "print_ok" message triggers a reload, and it runs without the loading dialog.
        // Other messages are ignored.
        if (event.getmMsg().equals("print_ok")) {
            requestData(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData, so this destroyed screen no longer receives
        // refresh events.
        EventBus.getDefault().unregister(this);
        // Make sure we're not doing discovery anymore
        if (mBtAdapter != null) {
            mBtAdapter.cancelDiscovery();
        }
        // Unregister broadcast listeners
        unregisterReceiver(mReceiver);
        // The service reports to this screen's handler, so the next screen opens its own.
        mService = null;
    }
}
