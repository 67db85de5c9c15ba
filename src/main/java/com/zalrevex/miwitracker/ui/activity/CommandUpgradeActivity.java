/*
 * Reuses the OTA setting form without its check box. super.initView must run first because it
 * creates the switch and check box changed here. The switch is relabelled and preset from the
 * model's upgrade flag, params sends three comma-joined parts, and send adds the intent's "Id"
 * extra, which is -1 when absent.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.utils.DeviceListUtil;

/**
 * OTA upgrade 9301: shows the versions and the upgrade switch, sent as
 * "currentVersion,latestVersion,upgrade" to the device "Id".
 */
public class CommandUpgradeActivity extends CommandUpgradeSettingActivity {

    @Override
    protected void initView() {
        super.initView();
        downloadCheck.setVisibility(View.GONE);
        upgradeSwitch.setText(R.string.Upgrade_Upgrade);
        upgradeSwitch.setChecked(model.upgrade.equals("1"));
    }

    @Override
    protected String params() {
        return model.currentVersion + "," + model.latestVersion + "," + flag(upgradeSwitch);
    }

    @Override
    protected DeviceListUtil send(String params) {
        return new DeviceListUtil(context).sendCommand(cmdCode, params, getIntent().getIntExtra("Id", -1));
    }
}
