/*
 * Lets the user pick their relation to a device from eight fixed choices or a typed-in one, and
 * returns it to the caller. initView labels the eight slots using a device type read from shared
 * preferences. onViewClicked puts the matching label under "relation" on the launching intent,
 * returns that intent with result code 1, and closes. The custom choice goes through an input
 * dialog, which does the return and close itself. init must run before initView because sp is
 * assigned there, and initData must run before any click because it supplies the intent.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.zalrevex.miwitracker.R;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

public class AddDeviceRelationActivity extends XActivity {

    @BindView(R.id.relationiv1)
    ImageView relationiv1;
    @BindView(R.id.relationtv1)
    TextView relationtv1;
    @BindView(R.id.relationiv2)
    ImageView relationiv2;
    @BindView(R.id.relationtv2)
    TextView relationtv2;
    @BindView(R.id.relationiv3)
    ImageView relationiv3;
    @BindView(R.id.relationtv3)
    TextView relationtv3;
    @BindView(R.id.relationiv4)
    ImageView relationiv4;
    @BindView(R.id.relationtv4)
    TextView relationtv4;
    @BindView(R.id.relationiv5)
    ImageView relationiv5;
    @BindView(R.id.relationtv5)
    TextView relationtv5;
    @BindView(R.id.relationiv6)
    ImageView relationiv6;
    @BindView(R.id.relationtv6)
    TextView relationtv6;
    @BindView(R.id.relationiv7)
    ImageView relationiv7;
    @BindView(R.id.relationtv7)
    TextView relationtv7;
    @BindView(R.id.relationiv8)
    ImageView relationiv8;
    @BindView(R.id.relationtv8)
    TextView relationtv8;
    /**
     * The intent that started this activity is reused as the result, so the caller gets back its
     * own extras plus "relation".
     */
    private Intent intent;
    private SharedPref sp;
    private LinearLayout relation_dad_la;

    /**
     * Device type from the preference "DeviceType", read once in initView. Only the value 2
     * switches to the alternate label set; any other value, including the default 15 used when the
     * key is absent, keeps the first set.
     */
    int whatType;

    @Override
    protected void init() {
        super.init();
        sp = SharedPref.getInstance(context);
    }

    @Override
    protected void initView() {
        relation_dad_la = findViewById(R.id.relation_dad_la);

        whatType = sp.getInt("DeviceType", 15);
        LogUtils.e("whatType=" + whatType);

        // Slot n gets the same string here that onViewClicked returns for the nth clickable id, so
        // the two lists must be edited together. For instance, slot 5 shows Grandson when whatType
        // is 2 and Grandma otherwise.
        if (whatType == 2) {
            relationiv1.setImageResource(R.mipmap.icon_son);
            relationiv2.setImageResource(R.mipmap.icon_daughter);
            relationiv3.setImageResource(R.mipmap.icon_erxi);
            relationiv4.setImageResource(R.mipmap.icon_nvxu);
            relationiv5.setImageResource(R.mipmap.icon_sunzi);
            relationiv6.setImageResource(R.mipmap.icon_sunnv);
            relationiv7.setImageResource(R.mipmap.icon_waisun);
            relationiv8.setImageResource(R.mipmap.icon_waisunnv);
            relationtv1.setText(getString(R.string.AddDevice_Relation_Son));
            relationtv2.setText(getString(R.string.AddDevice_Relation_Daughter));
            relationtv3.setText(getString(R.string.AddDevice_Relation_Daughterinlaw));
            relationtv4.setText(getString(R.string.AddDevice_Relation_Soninlaw));
            relationtv5.setText(getString(R.string.AddDevice_Relation_Grandson));
            relationtv6.setText(getString(R.string.AddDevice_Relation_Granddaughter));
            relationtv7.setText(getString(R.string.AddDevice_Relation_Grandsonwai));
            relationtv8.setText(getString(R.string.AddDevice_Relation_Granddaughterwai));
        } else {
            relationiv1.setImageResource(R.mipmap.icon_dad);
            relationiv2.setImageResource(R.mipmap.icon_mom);
            relationiv3.setImageResource(R.mipmap.icon_sister);
            relationiv4.setImageResource(R.mipmap.icon_grandpa);
            relationiv5.setImageResource(R.mipmap.icon_grandma);
            relationiv6.setImageResource(R.mipmap.icon_brother);
            relationiv7.setImageResource(R.mipmap.icon_grandfather);
            relationiv8.setImageResource(R.mipmap.icon_grandmother);
            relationtv1.setText(getString(R.string.AddDevice_Relation_Dad));
            relationtv2.setText(getString(R.string.AddDevice_Relation_Mom));
            relationtv3.setText(getString(R.string.AddDevice_Relation_Sister));
            relationtv4.setText(getString(R.string.AddDevice_Relation_Grandpa));
            relationtv5.setText(getString(R.string.AddDevice_Relation_Grandma));
            relationtv6.setText(getString(R.string.AddDevice_Relation_Brother));
            relationtv7.setText(getString(R.string.AddDevice_Relation_Grandfather));
            relationtv8.setText(getString(R.string.AddDevice_Relation_Grandmother));
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Kept as a field because every click branch and both dialog callbacks write into this
        // same intent object.
        intent = getIntent();
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.AddDevice_Relation);
    }

    @Override
    public int getLayoutId() {


        return R.layout.activity_add_device_relation;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * The click ids keep their fixed names (dad, mom and so on) whichever label set is shown, so
     * the branch on whatType, not the id alone, decides the returned text.
     */
    @OnClick({R.id.relation_dad_tv, R.id.relation_mom_tv,
            R.id.relation_sister_tv, R.id.relation_grandpa_tv,
            R.id.relation_grandma_tv, R.id.relation_brother_tv,
            R.id.relation_grandfather_tv, R.id.relation_grandmother_tv,
            R.id.relation_default_tv})
    public void onViewClicked(View view) {

        // Example: with whatType 2, tapping relation_grandma_tv stores the Grandson string; with
        // whatType 15 the same tap stores Grandma.
        switch (view.getId()) {
            case R.id.relation_dad_tv:
                if (whatType == 2) {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Son));
                } else {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Dad));
                }
                break;
            case R.id.relation_mom_tv:
                if (whatType == 2) {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Daughter));
                } else {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Mom));
                }
                break;
            case R.id.relation_sister_tv:
                if (whatType == 2) {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Daughterinlaw));
                } else {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Sister));
                }
                break;
            case R.id.relation_grandpa_tv:
                if (whatType == 2) {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Soninlaw));
                } else {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Grandpa));
                }
                break;
            case R.id.relation_grandma_tv:
                if (whatType == 2) {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Grandson));
                } else {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Grandma));
                }
                break;
            case R.id.relation_brother_tv:
                if (whatType == 2) {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Granddaughter));
                } else {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Brother));
                }
                break;
            case R.id.relation_grandfather_tv:
                if (whatType == 2) {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Grandsonwai));
                } else {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Grandfather));
                }
                break;
            case R.id.relation_grandmother_tv:
                if (whatType == 2) {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Granddaughterwai));
                } else {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Grandmother));
                }
                break;
            // The dialog allows empty input, and the entry is trimmed, so a blank entry comes back
            // as an empty relation string.
            case R.id.relation_default_tv:
                new MaterialDialog.Builder(context)
                        .title(R.string.AddDevice_Relation_Default)
                        .input("", "", true, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {
                                // Stores the trimmed text when the dialog reports its input. The
                                // negative-button handler below reads the edit field again and
                                // overwrites this value anyway.
                                intent.putExtra("relation", charSequence.toString().trim());
                            }
                        }).negativeText(R.string.App_Confirm)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Reads the edit field directly, so the returned value does not
                                // depend on whether the input callback has already run.
                                intent.putExtra("relation", dialog.getInputEditText().getText().toString().trim());
                                setResult(1, intent);
                                finish();
                            }
                        })
                        .positiveText(R.string.App_Cancel)
                        .show();
                // Breaking here does not end the activity: the check below skips setResult and
                // finish for this id and leaves both to the dialog.
                break;
            default:
                break;
        }
        // Every other id has already stored its relation above, so the result is sent and the
        // screen closes at once. Skipping this for the custom id keeps the activity open while its
        // dialog is showing.
        if (view.getId() != R.id.relation_default_tv) {
            setResult(1, intent);
            finish();
        }
    }

}
