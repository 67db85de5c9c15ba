/*
 * Builds one text row per entry from two resource arrays and shows the rows in a plain list. A tap
 * saves the matching code to SharedPref, then pops the screen.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.zalrevex.miwitracker.R;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

/**
 * Lists countries and regions with their dialling codes. A tap stores the code as "AreaCode",
 * which RegisterTwoActivity reads again when it resumes.
 */
public class AreaCodeActivity extends XActivity {

    @BindView(R.id.area_code_lv)
    ListView areaCodeLv;

    /**
     * Kept as a field so the click listener can map a row position back to its numeric code.
     */
    private int[] codes;

    @Override
    public void initView() {
        String[] names = getResources().getStringArray(R.array.AreaCode_Names);
        // The arrays are paired by index. AreaCode_Values needs at least as many entries as
        // AreaCode_Names, or the loop below throws.
        codes = getResources().getIntArray(R.array.AreaCode_Values);
        String[] rows = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            // A name with code 44 becomes the row "<name>  +44": the name, two spaces, then the
            // plus sign and the number.
            rows[i] = names[i] + "  +" + codes[i];
        }
        areaCodeLv.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    protected void initListener() {
        areaCodeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The stored value is the bare number, 44 rather than +44. The position indexes
                // codes directly, because rows were built in the same order.
                SharedPref.getInstance(context).putInt("AreaCode", codes[position]);
                Router.pop(context);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.AreaCodeVC_Title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_area_code;
    }

    @Override
    public Object newP() {
        return null;
    }
}
