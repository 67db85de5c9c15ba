package com.zalrevex.miwitracker.ui.activity;

import android.widget.TextView;

import com.zalrevex.miwitracker.model.WifiConnectedModel;
import com.zalrevex.miwitracker.utils.DeviceListUtil;

/**
 * The Wi-Fi command 4018: its value in a text field; below the send button, the Wi-Fi networks the
 * watch reports back when the command succeeds.
 */
public class Command_WIFI_Activity extends CommandValueActivity {

    private TextView wifiText;

    @Override
    protected void initView() {
        // The base view comes first, so the list text lands below the send button.
        super.initView();
        wifiText = new TextView(context);
        commandLayout.addView(wifiText);
    }

    @Override
    protected DeviceListUtil send(String params) {
        DeviceListUtil deviceListUtil = super.send(params);
        // The listener is set on the util that the base send returns, so it only hears replies to
        // this send.
        deviceListUtil.setOnWifiListListener(wifiItem -> {
            // A watch that is offline (State 1803) sends no list.
            StringBuilder text = new StringBuilder();
            if (wifiItem != null) {
                for (WifiConnectedModel.WIFIItemBean item : wifiItem) {
                    // Example: SSID "Home" with Signal 80 shows as "Home (80)" on its own line.
                    text.append(item.SSID).append(" (").append(item.Signal).append(")\n");
                }
            }
            // Each report replaces the text, and an empty report clears what an earlier one
            // showed.
            wifiText.setText(text);
        });
        return deviceListUtil;
    }
}
