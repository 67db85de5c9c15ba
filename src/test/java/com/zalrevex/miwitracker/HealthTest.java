package com.zalrevex.miwitracker;

import android.widget.TextView;

import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;
import com.zalrevex.miwitracker.model.HealthInfoModle;
import com.zalrevex.miwitracker.model.HealthInfoRequestModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.ui.activity.HealthH18Activity;
import com.zalrevex.miwitracker.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import trackerservice.TrackerService;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h820dp-xhdpi")
public class HealthTest {
    private final String serial = TestSupport.unique("86");
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    private MainActivity main;

    @Test
    public void heartRate() {
        report("'kind':'health','time':'" + today + " 08:00:00','HeartRate':70");
        report("'kind':'health','time':'" + today + " 09:00:00','HeartRate':90");
        HealthH18Activity hr = open(HealthH18Activity.HEART_RATE);
        TestSupport.settle();
        System.out.println("AVG " + text(hr, R.id.healthValue1) + " MAX " + text(hr, R.id.healthValue2) + " MIN " + text(hr, R.id.healthValue3) + " NEWS " + text(hr, R.id.newsValueText) + " / " + text(hr, R.id.newsTimeText) + " time " + text(hr, R.id.timeValueText));
        hr.findViewById(R.id.weekRadioButton).performClick();
        TestSupport.settle();
        System.out.println("W " + text(hr, R.id.healthText1) + " = " + text(hr, R.id.healthValue1) + " time " + text(hr, R.id.timeValueText));
        hr.findViewById(R.id.monthRadioButton).performClick();
        TestSupport.settle();
        System.out.println("M " + text(hr, R.id.healthText1) + " = " + text(hr, R.id.healthValue1) + " time " + text(hr, R.id.timeValueText));
    }

    private void report(String fields) {
        TrackerService.report(("{'serial':'" + serial + "'," + fields + "}").replace('\'', '"'));
    }

    private HealthH18Activity open(int mark) {
        main = TestSupport.loggedInWithWatch(serial);
        HealthInfoRequestModel request = new HealthInfoRequestModel();
        request.DeviceId = SharedPref.getInstance(main).getInt("Id", -1);
        HealthInfoModle[] model = new HealthInfoModle[1];
        NetApi.HealthInfo(request, new JsonCallback<HealthInfoModle>() {
            @Override
            public void onResponse(HealthInfoModle response, int id) {
                model[0] = response;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
            }
        });
        TestSupport.waitFor(() -> model[0] != null);
        Router.newIntent(main).to(HealthH18Activity.class).putSerializable("HealthModel", model[0]).putInt("Mark", mark).launch();
        return TestSupport.next(main);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
