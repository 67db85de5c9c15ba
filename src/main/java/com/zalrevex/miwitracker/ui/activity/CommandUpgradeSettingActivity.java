/*
 * Builds the OTA form from the "UpgradeModel" intent extra: a version line, a download switch and
 * a download check box, each on only when its model flag is exactly "1". The add helper inserts
 * them above the send button in that order, and params reads the two controls back.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.UpgradeModel;

/**
 * OTA setting 9300: shows the current and latest version and sets the download switch and check
 * box, sent as "currentVersion,latestVersion,downLoadSwitch,downLoadCheckBox" with 1 for on.
 */
public class CommandUpgradeSettingActivity extends CommandValueActivity {

    protected UpgradeModel model;
    protected Switch upgradeSwitch;
    protected CheckBox downloadCheck;

    @Override
    protected void initView() {
        // The inherited text field is hidden because params is overridden here and never reads it.
        valueEdit.setVisibility(View.GONE);
        model = (UpgradeModel) getIntent().getSerializableExtra("UpgradeModel");
        add(new TextView(context)).setText(getString(R.string.Upgrade_Versions, model.currentVersion, model.latestVersion));
        upgradeSwitch = add(new Switch(context));
        upgradeSwitch.setText(R.string.Upgrade_Download);
        upgradeSwitch.setChecked(model.downLoadSwitch.equals("1"));
        downloadCheck = add(new CheckBox(context));
        downloadCheck.setText(R.string.Upgrade_DownloadCheck);
        downloadCheck.setChecked(model.downLoadCheckBox.equals("1"));
    }

    @Override
    protected String params() {
        // This never returns null, so the base class never shows the empty-field tip here. With
        // versions 1.0 and 1.2, the switch on and the box off, it gives 1.0,1.2,1,0.
        return model.currentVersion + "," + model.latestVersion + "," + flag(upgradeSwitch) + "," + flag(downloadCheck);
    }

    protected static String flag(CompoundButton button) {
        return button.isChecked() ? "1" : "0";
    }
}
