/*
 * Shows one kind of health reading, picked by the integer "Mark" intent extra, for a chosen day,
 * week or month. It draws a line chart, a bar chart or a sleep summary, plus min, average and max
 * figures. Day data is requested through the presenter in getDayData and arrives in showDayDate,
 * which routes it to showDayLineChart, showDayBarChart or showDaySleepData and then to
 * showDayReportData. Week and month data come from NetApi in getWeekMonthReport and are drawn by
 * showWeekMonthReportDateBP, showWeekMonthReportDateExitBP or showDayBarChart. The x label
 * formatters read the shared xValues list at draw time, so whichever builder filled it last
 * supplies the labels. A measuring mode sends a device command, then polls today's data every ten
 * seconds while animating the toolbar text.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.DayReportBPReturnModel;
import com.zalrevex.miwitracker.model.DayReportRequestModel;
import com.zalrevex.miwitracker.model.DayReportReturnModel;
import com.zalrevex.miwitracker.model.HealthInfoModle;
import com.zalrevex.miwitracker.model.HeartrateAndBloodModel;
import com.zalrevex.miwitracker.model.HeartrateAndBloodRequestModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.present.HealthHearRatePresentH18;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.zalrevex.miwitracker.view.BarMarkerView;
import com.zalrevex.miwitracker.view.LineMarkerView;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class HealthH18Activity extends XActivity<HealthHearRatePresentH18> {

    /**
     * Type codes compared against healthType. They are Integer objects compared with an int, so
     * each comparison unboxes and compares values. getWeekMonthReport sends healthType itself as
     * the report Type. In initView the four emotion codes are copied into the request's TypeId,
     * while the other six types get literal TypeId numbers there that are not always equal to
     * their code here.
     */
    public static Integer HEART_RATE = 0x01;//心率
    public static Integer BLOOD_PRESSURE = 0x02;//血压
    public static Integer BLOOD_OXYGEN = 0x03;//spo2
    public static Integer TEMPERATURE = 0x04;//温度
    public static Integer SLEEP = 0x05;//睡眠
    public static Integer RESPIRATORYRATE = 0x07;//呼吸率
    public static Integer DEPRESSED = 0x0A;//抑郁
    public static Integer PRESSURE = 0x0B;//压力
    public static Integer TRIED = 0x0C;//疲劳
    public static Integer ENERGY = 0x0F;//情绪能量
    /**
     * Views bound by ButterKnife. timeValueText shows the selected period as text, and tapping
     * timeLinear, like the calendar icon, opens the date picker.
     */
    @BindView(R.id.timeValueText)
    TextView timeValueText;
    @BindView(R.id.timeLinear)
    LinearLayout timeLinear;
    @BindView(R.id.newsTimeText)
    TextView newsTimeText;
    @BindView(R.id.newsValueText)
    TextView newsValueText;
    @BindView(R.id.newsRelative)
    RelativeLayout newsRelative;

    /**
     * dayLineChart draws one day with x in seconds since midnight, and wmLineChart draws week or
     * month ranges as columns of dots. The dayLineChart and wmLineChart fields are each bound to
     * their view, and healthValue1 to healthValue3 with their labels are the three stat rows that
     * every handler rewrites.
     */
    @BindView(R.id.dayLineChart)
    LineChart dayLineChart;
    @BindView(R.id.healthValue1)
    TextView healthValue1;
    @BindView(R.id.healthText1)
    TextView healthText1;
    @BindView(R.id.healthText2)
    TextView healthText2;
    @BindView(R.id.healthValue2)
    TextView healthValue2;
    @BindView(R.id.healthText3)
    TextView healthText3;
    @BindView(R.id.healthValue3)
    TextView healthValue3;
    @BindView(R.id.healthLinear1)
    LinearLayout healthLinear1;
    @BindView(R.id.healthLinear2)
    LinearLayout healthLinear2;
    @BindView(R.id.healthLinear3)
    LinearLayout healthLinear3;
    @BindView(R.id.healthTimeRangText)
    TextView healthTimeRangText;
    @BindView(R.id.wmLineChart)
    LineChart wmLineChart;
    @BindView(R.id.yearRadioButton)
    RadioButton yearRadioButton;
    @BindView(R.id.timeRadioGroup)
    RadioGroup timeRadioGroup;

    /**
     * healthDetailLinear holds the about text for the vital-sign types. For the four emotion types
     * initView hides it and shows emotionDetailLinear instead.
     */
    @BindView(R.id.healthDetailLinear)
    LinearLayout healthDetailLinear;
    @BindView(R.id.aboutText)
    TextView aboutText;
    @BindView(R.id.aboutDetailText)
    TextView aboutDetailText;
    @BindView(R.id.healthLinear)
    LinearLayout healthLinear;

    @BindView(R.id.barChart)
    BarChart mBarChart;
    @BindView(R.id.aboutLinear)
    LinearLayout aboutLinear;
    @BindView(R.id.aboutTitle)
    TextView aboutTitle;
    @BindView(R.id.aboutDetail)
    TextView aboutDetail;
    @BindView(R.id.aboutDetail1)
    TextView aboutDetail1;
    @BindView(R.id.aboutTitle1)
    TextView aboutTitle1;
    @BindView(R.id.aboutLinear2)
    LinearLayout aboutLinear2;
    @BindView(R.id.aboutDetail2)
    TextView aboutDetail2;
    @BindView(R.id.aboutTitle2)
    TextView aboutTitle2;
    @BindView(R.id.aboutLinear3)
    LinearLayout aboutLinear3;
    /**
     * Range rows for the emotion types. initView fills the four rows in the same order as the four
     * bar sets in showDayBarChart, so row N describes the scores that land in the Nth set and take
     * its colour.
     */
    @BindView(R.id.rangeTitle)
    TextView rangeTitle;
    @BindView(R.id.range1)
    TextView range1;
    @BindView(R.id.range2)
    TextView range2;
    @BindView(R.id.range3)
    TextView range3;
    @BindView(R.id.range4)
    TextView range4;
    @BindView(R.id.rangeDetail1)
    TextView rangeDetail1;
    @BindView(R.id.rangeDetail2)
    TextView rangeDetail2;
    @BindView(R.id.rangeDetail3)
    TextView rangeDetail3;
    @BindView(R.id.rangeDetail4)
    TextView rangeDetail4;
    @BindView(R.id.emotionDetailLinear)
    LinearLayout emotionDetailLinear;
    @BindView(R.id.circleImage2)
    ImageView circleImage2;
    /**
     * sleepLinear holds the day sleep summary and sleepDetailLinear the week/month view.
     * getReportData swaps which of the two is visible when the period changes.
     */
    @BindView(R.id.sleepLinear)
    LinearLayout sleepLinear;
    @BindView(R.id.sleepAboutLinear)
    LinearLayout sleepAboutLinear;
    @BindView(R.id.sleepAboutTitle1)
    TextView sleepAboutTitle1;
    @BindView(R.id.sleepAboutDetail1)
    TextView sleepAboutDetail1;
    @BindView(R.id.sleepTipsLinear)
    LinearLayout sleepTipsLinear;
    @BindView(R.id.sleepTipsTitle)
    TextView sleepTipsTitle;
    @BindView(R.id.sleepTipsDetail)
    TextView sleepTipsDetail;

    /**
     * Duration and start/end texts that showDaySleepData fills only while the day button is
     * checked.
     */
    @BindView(R.id.sleepDetailLinear)
    LinearLayout sleepDetailLinear;
    @BindView(R.id.sleepTimeAll)
    TextView sleepTimeAll;
    @BindView(R.id.sleepTimeDeep)
    TextView sleepTimeDeep;
    @BindView(R.id.sleepTimeLight)
    TextView sleepTimeLight;
    @BindView(R.id.sleepStartText)
    TextView sleepStartText;
    @BindView(R.id.sleepEndText)
    TextView sleepEndText;

    /**
     * formatter builds and parses the yyyy-MM-dd strings held in currentTime, startTime and
     * endTime. dateTimeFormatter parses LastUpdate timestamps so showDayReportData can tell
     * whether a fetched reading is newer than the stored one.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Toolbar text that serves both as the measure button and as the animated "measuring" label
     * while the poll runs.
     */
    TextView titleRightText;
    //手表数据
    private DeviceListUtil deviceListUtil;
    private ProgressView progressView;
    private SharedPref globalVariablesp;

    /**
     * currentTime is the selected day as yyyy-MM-dd, and week and month ranges are derived from
     * it. Year, Month (0-based) and Day mirror it so the date picker reopens on the last choice.
     * init overwrites these defaults with today.
     */
    private String currentTime = "";
    private int Year = 1995;
    private int Month = 0;
    private int Day = 1;

    /**
     * First and last day of the selected week or month, as yyyy-MM-dd. They are recomputed from
     * currentTime before every week/month request.
     */
    private String startTime = "";
    private String endTime = "";

    /**
     * healthType comes from the Mark extra and is -1 when the extra is absent, which matches no
     * type, so no type branch runs. healthUnit is appended to values and labels and stays empty
     * for the emotion and sleep types.
     */
    private String titleStr;//标题
    private int healthType;//健康数据的类型
    private String healthUnit = "";//数据的单位

    /**
     * One bar set per score band for the emotion types. For sleep, set 1 holds total sleep and set
     * 2 deep sleep, and the rate types use only set 1. All four are cleared at the start of each
     * showDayBarChart.
     */
    private ArrayList<BarEntry> yBarValues1 = new ArrayList<>();
    private ArrayList<BarEntry> yBarValues2 = new ArrayList<>();
    private ArrayList<BarEntry> yBarValues3 = new ArrayList<>();
    private ArrayList<BarEntry> yBarValues4 = new ArrayList<>();

    /**
     * Day line points: yValues feeds set1, and yValues2 feeds the second line that only blood
     * pressure draws.
     */
    private ArrayList<Entry> yValues = new ArrayList<Entry>();//折线图数据

    private ArrayList<Entry> yValues2 = new ArrayList<Entry>();//折线图数据

    /**
     * Shared label source for the x formatters of all three charts. It is filled with seconds for
     * the day line, LastUpdate strings for bars, and Datetime strings for the week/month chart.
     */
    private ArrayList<String> xValues = new ArrayList<String>();

    /**
     * Rebuilt by each line builder. For week/month it holds one single-point data set per plotted
     * dot, so its size grows with the width of every day's range.
     */
    private List<ILineDataSet> lineDataSets = new ArrayList<ILineDataSet>();
    /**
     * Keyed by x index on wmLineChart, these maps give the range shown when a column is tapped.
     * minMap/maxMap hold Item.Min's Diastolic range, or the only range for non-blood-pressure
     * types. minBPMap/maxBPMap hold Item.Max's Shrink range.
     */
    private Map<Integer, Integer> maxMap = new HashMap<>();//每天的心率或呼吸率或体温最大数
    private Map<Integer, Integer> minMap = new HashMap<>();//每天的心率或呼吸率或体温最小数
    private Map<Integer, Integer> maxBPMap = new HashMap<>();//每天的血压最大数
    private Map<Integer, Integer> minBPMap = new HashMap<>();//每天的血压最小数

    /**
     * Request for day data. initView sets TypeId, and getDayData sets the device serial and the
     * one-day range before every send.
     */
    private HeartrateAndBloodRequestModel healthHeartrateRequestModel;

    /**
     * Latest reading per type, shown in the header. init replaces it with the HealthModel extra,
     * and showDayReportData updates it whenever a fetched reading is newer.
     */
    private HealthInfoModle healthInfoModle = new HealthInfoModle();

    /**
     * textTime cycles 0 to 4 and gives the number of dots shown after testStr in the measuring
     * animation.
     */
    private int textTime = 0;
    private String testStr = "正在测量";
    /**
     * timerText drives the text animation every second and timer polls data every ten seconds.
     * stopTimer cancels both and nulls the references, and startTimer calls stopTimer first so
     * only one pair ever runs.
     */
    private Timer timerText;
    private TimerTask timerTaskText;
    private Timer timer ;
    private TimerTask timerTask;

    /**
     * Number of polls done in the current measurement. startTimer resets it, and the poll gives up
     * once it reaches 11.
     */
    private int totalTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_h18;
    }

    @Override
    public void init() {
        // Reads the intent before any view is touched. The HealthModel extra supplies the stored
        // "latest" values, and Mark selects the type, whose unit chosen here is reused by every
        // later label.
        deviceListUtil = new DeviceListUtil(context);
        progressView = new ProgressView(context);
        globalVariablesp = SharedPref.getInstance(context);
        healthHeartrateRequestModel = new HeartrateAndBloodRequestModel();
        healthInfoModle = (HealthInfoModle) getIntent().getSerializableExtra("HealthModel");
        LogUtils.e(new Gson().toJson(healthInfoModle));

        healthType = getIntent().getIntExtra("Mark", -1);

        // Heart rate sets its unit in its own if. The else-if chain below has no heart-rate
        // branch, so it leaves that unit alone.
        if (healthType == HEART_RATE) {
            healthUnit = " 次/分";
        }
        if (healthType == RESPIRATORYRATE)
            healthUnit = " 次/分";
        else if (healthType == BLOOD_OXYGEN)
            healthUnit = " %";
        else if (healthType == TEMPERATURE)
            healthUnit = " ℃";
        else if (healthType == BLOOD_PRESSURE)
            healthUnit = " mmhg";
        // Starts on today: currentTime as yyyy-MM-dd, plus the Calendar parts for the picker,
        // where Month is Calendar's 0-based value.
        currentTime = formatter.format(new Date());
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date());
        Year = ca.get(Calendar.YEAR);
        Month = ca.get(Calendar.MONTH);
        Day = ca.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Writes the selected period into timeValueText by splitting yyyy-MM-dd strings on '-' and
     * joining the parts with their unit strings. Day shows year, month and day of currentTime.
     * Week shows the full start date and only the month and day of the end. Month shows year and
     * month. The week branch also refreshes startTime and endTime, the same values getReportData
     * computes. With no button checked the text is left unchanged.
     */
    public void setCurrentTime(){
        switch (timeRadioGroup.getCheckedRadioButtonId()) {
            case R.id.dayRadioButton:
                String[] dayParts = currentTime.split("-");
                timeValueText.setText(dayParts[0] + getString(R.string.App_Year) + dayParts[1] + getString(R.string.App_Month) + dayParts[2] + getString(R.string.App_Day));
                break;
            case R.id.weekRadioButton:
                startTime = formatter.format(ToolsClass.getFirstDayOfWeek(currentTime));
                endTime = formatter.format(ToolsClass.getLastDayOfWeek(currentTime));

                String[] startParts = startTime.split("-");
                String[] endParts = endTime.split("-");
                timeValueText.setText(startParts[0] + getString(R.string.App_Year) + startParts[1] + getString(R.string.App_Month) + startParts[2] + getString(R.string.App_Day) +
                        "-" + endParts[1] + getString(R.string.App_Month) + endParts[2] + getString(R.string.App_Day));
                break;
            case R.id.monthRadioButton:
                String[] monthParts = currentTime.split("-");
                timeValueText.setText(monthParts[0] + getString(R.string.App_Year) + monthParts[1] + getString(R.string.App_Month));
                break;
        }
    }

    @Override
    public void initView() {
        // Configures the screen for healthType. It runs again when a newer reading replaces the
        // header and when a date is picked, so every branch sets its texts afresh instead of
        // appending. On every call the year button and the toolbar text are hidden.
        yearRadioButton.setVisibility(View.GONE);
        titleRightText = getToolbarRightText();
        titleRightText.setVisibility(View.GONE);
        titleRightText.setText("开始测量");
        titleRightText.setTextColor(getColor(R.color.colorPrimary));
        // Each vital-sign branch sets the request TypeId and the about text, plus the "latest"
        // header when a time is stored for that reading. substring(5, 16) of a yyyy-MM-dd HH:mm:ss
        // string keeps "MM-dd HH:mm", and replacing '-' turns it into "MM/dd HH:mm".
        if (healthType == HEART_RATE) {
            healthDetailLinear.setVisibility(View.VISIBLE);
            healthHeartrateRequestModel.TypeId = 1;
            aboutText.setText(getString(R.string.HealthVC_HeartRateAbout) + ":");
            aboutDetailText.setText(getString(R.string.HealthVC_HeartRateDetail));
            // An empty stored time means no reading yet, so the header keeps whatever the layout
            // or an earlier call put there.
            if (!healthInfoModle.HealthHeartTime.isEmpty()) {
                LogUtils.e(healthInfoModle.HealthHeartTime.substring(0, 10) + "," + ToolsClass.simpleDateFormat.format(new Date()));
                newsTimeText.setText(healthInfoModle.HealthHeartTime.substring(5, 16).replace("-", "/"));
                newsValueText.setText(healthInfoModle.HeartRate + " 次/分");
            }
        } else if (healthType == TEMPERATURE) {
            healthDetailLinear.setVisibility(View.VISIBLE);
            healthHeartrateRequestModel.TypeId = 3;
            aboutText.setText(getString(R.string.HealthVC_TemperatureAbout) + ":");
            aboutDetailText.setText(getString(R.string.HealthVC_TemperatureDetail));
            if (!healthInfoModle.HealthTempTime.isEmpty()) {
                newsTimeText.setText(healthInfoModle.HealthTempTime.substring(5, 16).replace("-", "/"));
                newsValueText.setText(healthInfoModle.Temperature + " ℃");
            }
        } else if (healthType == BLOOD_OXYGEN) {
            healthDetailLinear.setVisibility(View.VISIBLE);
            healthHeartrateRequestModel.TypeId = 6;
            aboutText.setText(getString(R.string.HealthVC_BloodOxygenAbout) + ":");
            aboutDetailText.setText(getString(R.string.HealthVC_BloodOxygenDetail));
            if (!healthInfoModle.BloodOxygenTime.isEmpty()) {
                newsTimeText.setText(healthInfoModle.BloodOxygenTime.substring(5, 16).replace("-", "/"));
                newsValueText.setText(healthInfoModle.BloodOxygen + " %");
            }
        } else if (healthType == RESPIRATORYRATE) {
            healthDetailLinear.setVisibility(View.VISIBLE);
            healthHeartrateRequestModel.TypeId = 7;
            aboutText.setText(getString(R.string.HealthVC_RespiratoryRateAbout) + ":");
            aboutDetailText.setText(getString(R.string.HealthVC_RespiratoryRateDetail));
            if (!healthInfoModle.RespiratoryRateTime.isEmpty()) {
                newsTimeText.setText(healthInfoModle.RespiratoryRateTime.substring(5, 16).replace("-", "/"));
                newsValueText.setText(healthInfoModle.RespiratoryRate + " " + healthUnit);
            }
        } else if (healthType == BLOOD_PRESSURE) {
            healthDetailLinear.setVisibility(View.VISIBLE);
            healthHeartrateRequestModel.TypeId = 2;
            aboutText.setText(getString(R.string.HealthVC_BloodPressureAbout) + ":");
            aboutDetailText.setText(getString(R.string.HealthVC_BloodPressureDetail));
            // The header prints BloodMin before BloodMax. showDayReportData stores Shrink into
            // BloodMin and Diastolic into BloodMax.
            if (!healthInfoModle.HealthBloodTime.isEmpty()) {
                newsTimeText.setText(healthInfoModle.HealthBloodTime.substring(5, 16).replace("-", "/"));
                newsValueText.setText(healthInfoModle.BloodMin + "/" + healthInfoModle.BloodMax + " " + getString(R.string.App_BPUnit));
            }
        } else if (healthType == SLEEP) {
            // Sleep hides the header, the day line chart and the stat rows, and shows the sleep
            // panels. healthDetailLinear is set visible and then gone, so it ends hidden.
            healthDetailLinear.setVisibility(View.VISIBLE);
            healthHeartrateRequestModel.TypeId = 5;
            healthDetailLinear.setVisibility(View.GONE);
            sleepAboutLinear.setVisibility(View.VISIBLE);
            newsRelative.setVisibility(View.GONE);
            dayLineChart.setVisibility(View.GONE);
            healthLinear.setVisibility(View.GONE);
            sleepLinear.setVisibility(View.VISIBLE);
        }else if (healthType == PRESSURE) {
            newsRelative.setVisibility(View.GONE);
            healthDetailLinear.setVisibility(View.GONE);
            emotionDetailLinear.setVisibility(View.VISIBLE);
            healthHeartrateRequestModel.TypeId = PRESSURE;
            rangeTitle.setText(getString(R.string.HealthVC_PressureRangTitle));
            range1.setText("X≦40");
            range2.setText("40<X<65");
            range3.setText("65≦X<80");
            range4.setText("X≧80");
            rangeDetail1.setText(getText(R.string.HealthVC_PressureRang1));
            rangeDetail2.setText(getText(R.string.HealthVC_PressureRang2));
            rangeDetail3.setText(getText(R.string.HealthVC_PressureRang3));
            rangeDetail4.setText(getText(R.string.HealthVC_PressureRang4));
            aboutTitle1.setText(getText(R.string.HealthVC_PressureAbout1));
            aboutDetail1.setText(getText(R.string.HealthVC_PressureDetail1));
            aboutTitle2.setText(getText(R.string.HealthVC_PressureAbout2));
            aboutDetail2.setText(getText(R.string.HealthVC_PressureDetail2));
        }  else if (healthType == TRIED) {
            newsRelative.setVisibility(View.GONE);
            healthDetailLinear.setVisibility(View.GONE);
            emotionDetailLinear.setVisibility(View.VISIBLE);
            healthHeartrateRequestModel.TypeId = TRIED;
            rangeTitle.setText(getString(R.string.HealthVC_TiredRangTitle));
            range1.setText("X≦40");
            range2.setText("40<X<65");
            range3.setText("65≦X<80");
            range4.setText("X≧80");
            rangeDetail1.setText(getText(R.string.HealthVC_TiredRang1));
            rangeDetail2.setText(getText(R.string.HealthVC_TiredRang2));
            rangeDetail3.setText(getText(R.string.HealthVC_TiredRang3));
            rangeDetail4.setText(getText(R.string.HealthVC_TiredRang4));
            aboutTitle1.setText(getText(R.string.HealthVC_TiredAbout1));
            aboutDetail1.setText(getText(R.string.HealthVC_TiredDetail1));
            aboutTitle2.setText(getText(R.string.HealthVC_TiredAbout2));
            aboutDetail2.setText(getText(R.string.HealthVC_TiredDetail2));
        }  else if (healthType == DEPRESSED) {
            newsRelative.setVisibility(View.GONE);
            healthDetailLinear.setVisibility(View.GONE);
            emotionDetailLinear.setVisibility(View.VISIBLE);
            healthHeartrateRequestModel.TypeId = DEPRESSED;
            rangeTitle.setText(getString(R.string.HealthVC_DepressRangTitle));
            range1.setText("X≦50");
            range2.setText("50<X<75");
            range3.setText("75≦X<90");
            range4.setText("X≧90");
            rangeDetail1.setText(getText(R.string.HealthVC_DepressRang1));
            rangeDetail2.setText(getText(R.string.HealthVC_DepressRang2));
            rangeDetail3.setText(getText(R.string.HealthVC_DepressRang3));
            rangeDetail4.setText(getText(R.string.HealthVC_DepressRang4));

            aboutLinear.setVisibility(View.VISIBLE);
            aboutTitle.setText(getText(R.string.HealthVC_DepressAbout1));
            aboutDetail.setText(getText(R.string.HealthVC_DepressDetail1));
            aboutTitle1.setText(getText(R.string.HealthVC_DepressAbout2));
            aboutDetail1.setText(getText(R.string.HealthVC_DepressDetail2));
            aboutTitle2.setText(getText(R.string.HealthVC_DepressAbout3));
            aboutDetail2.setText(getText(R.string.HealthVC_DepressDetail3));
        }  else if (healthType == ENERGY) {
            newsRelative.setVisibility(View.GONE);
            healthDetailLinear.setVisibility(View.GONE);
            emotionDetailLinear.setVisibility(View.VISIBLE);
            healthHeartrateRequestModel.TypeId = ENERGY;
            rangeTitle.setText(getString(R.string.HealthVC_EnergyTitle));
            range1.setText("X≧90");
            range2.setText("75≦X<90");
            range3.setText("50<X<75");
            range4.setText("X≦50");
            rangeDetail1.setText(getText(R.string.HealthVC_EnergyRang1));
            rangeDetail2.setText(getText(R.string.HealthVC_EnergyRang2));
            rangeDetail3.setText(getText(R.string.HealthVC_EnergyRang3));
            rangeDetail4.setText(getText(R.string.HealthVC_EnergyRang4));

            aboutLinear.setVisibility(View.VISIBLE);
            aboutTitle.setText(getText(R.string.HealthVC_EnergyAbout1));
            aboutDetail.setText(getText(R.string.HealthVC_EnergyDetail1));

            circleImage2.setImageResource(R.drawable.circle_bar2_energy);

            aboutLinear2.setVisibility(View.GONE);
            aboutLinear3.setVisibility(View.GONE);
        }
        // Ends any measuring poll and resets the toolbar text. Because of this, picking a date or
        // receiving a newer reading, which both rerun initView, also ends a measurement.
        stopTimer();
    }

    @Override
    protected void initListener() {
        // Each period change refetches through getReportData, which also switches the visible
        // chart for that period, and then rewrites the period text.
        timeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                getReportData();
                setCurrentTime();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Charts get their fixed settings before any data can arrive. Checking the day button
        // fires the listener from initListener, which issues the first request. RadioGroup.check
        // does nothing when that id is already checked, so the fetch happens only if the selection
        // actually changes.
        initDayLineChar();
        initWeekMonthLineChar();
        initBarChar();

        // The progress view stays up until showDayDate or showError resolves it. Week/month
        // replies never touch it.
        progressView.show();
        timeRadioGroup.check(R.id.dayRadioButton);
        setCurrentTime();
    }

    /**
     * The calendar icon and the period text both open the date picker. The toolbar button sends a
     * type-specific device command, or an empty string for types not listed, and starts measuring
     * only when the send reports state 0.
     */
    @OnClick({R.id.calendarImage, R.id.toolbar_right,R.id.timeLinear})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.calendarImage:
            case R.id.timeLinear:
                DatePopupWindow();
                break;
            case R.id.toolbar_right:
                String cmd = "";
                if (healthType == TEMPERATURE) {
                    cmd = "9111";
                } else if (healthType == HEART_RATE) {
                    cmd = "9012";
                } else if (healthType == BLOOD_OXYGEN) {
                    cmd = "9511";
                }else if (healthType == BLOOD_PRESSURE) {
                    cmd = "9510";
                }
                deviceListUtil.sendCommand(cmd, "").setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
                    @Override
                    public void SendState(int state) {
                        if (state == 0) {
                            startTimer();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Turns the progress view into a network-failure message. The charts keep whatever they showed
     * before.
     */
    public void showError(NetError e) {
        progressView.failed(R.string.App_Tips_NetWorkFailed);
    }

    /**
     * Handles a day result: it resolves the progress view, draws the chart for the type, then
     * computes the summary figures. Sleep never shows "no data" here because its day result sits
     * in SleepItems, not Items.
     */
    public void showDayDate(HeartrateAndBloodModel heartrateAndBloodModel) {
        if (healthType == SLEEP) {
            progressView.hide();
        } else {
            if (heartrateAndBloodModel.Items.size() == 0) {
                progressView.failed(R.string.App_NoData);
            } else {
                progressView.hide();
            }
        }
        // Oxygen, respiration and the four emotion types use bars, sleep uses the sleep panel, and
        // heart rate, temperature and blood pressure use the line chart. showDayReportData runs
        // last, so its rows overwrite the single-value detail that showDayBarChart writes for
        // emotion types in day mode.
        if (healthType == BLOOD_OXYGEN || healthType == RESPIRATORYRATE || healthType == PRESSURE || healthType == TRIED||healthType == DEPRESSED||healthType == ENERGY) {
            showDayBarChart(heartrateAndBloodModel.Items);
        }else if(healthType == SLEEP){
            showDaySleepData(heartrateAndBloodModel.SleepItems);
        }else {
            showDayLineChart(heartrateAndBloodModel.Items);
        }
        showDayReportData(heartrateAndBloodModel.Items);
    }

    /**
     * Fills the sleep panel from one ItemsBean. Durations and start/end times are filled only in
     * day mode. The quality verdict is refreshed in every mode, so tapping a week or month bar
     * changes only the verdict texts.
     */
    public void showDaySleepData(HeartrateAndBloodModel.ItemsBean itemsBean) {
        LogUtils.e("showDaySleepData:"+new Gson().toJson(itemsBean));
        if (timeRadioGroup.getCheckedRadioButtonId() == R.id.dayRadioButton) {
            // The hour and minute parts from ToolsClass.getHM are passed separately so
            // changTVsizeSleep can style each number apart from its unit.
            String[] totalSleep= ToolsClass.getHM(itemsBean.TotalSleep).split(":");
            sleepTimeAll.setText(changTVsizeSleep(totalSleep[0],getString(R.string.App_Hour),totalSleep[1],getString(R.string.App_Mintue)));
            String[] deepSleep= ToolsClass.getHM(itemsBean.DeepSleep).split(":");
            sleepTimeDeep.setText(changTVsizeSleep(deepSleep[0],getString(R.string.App_Hour),deepSleep[1],getString(R.string.App_Mintue)));
            String[] lightSleep= ToolsClass.getHM(itemsBean.LightSleep).split(":");
            sleepTimeLight.setText(changTVsizeSleep(lightSleep[0],getString(R.string.App_Hour),lightSleep[1],getString(R.string.App_Mintue)));
            sleepStartText.setText(itemsBean.Start);
            sleepEndText.setText(itemsBean.End);
        }
        // Quality selects the verdict text and colour: 0 no data, 1 good, 2 too little, 3 too
        // much. Only 0 changes the tips panel, by hiding it. The other branches leave its
        // visibility as it is, and any other value leaves every previous text in place.
        if(itemsBean.Quality == 0){
            sleepAboutTitle1.setText("暂无数据");
            sleepAboutTitle1.setTextColor(getColor(R.color.color_text_gray));

            sleepAboutDetail1.setText("建议在睡眠期间持续佩戴，以便手表采集您的睡眠数据，为您提供健康分析。（佩戴过松、遮挡光感口、入睡过晚、喝酒、感冒发烧、服用药物等情况可能会导致心率升高而无法得出睡眠数据。）");
            sleepTipsLinear.setVisibility(View.GONE);
        }else if(itemsBean.Quality == 1){
            sleepAboutTitle1.setText("睡眠良好");
            sleepAboutTitle1.setTextColor(getColor(R.color.colorPrimary));
            sleepAboutDetail1.setText("\u7761\u7720\u5bf9\u4e8e\u4fdd\u6301\u60c5\u7eea\u5065\u5eb7\uff0c\u5c24\u5176\u662f\u4fdd\u6301\u52a8\u529b\u5145\u6c9b\u8d77\u7740\u81f3\u5173\u91cd\u8981\u7684\u4f5c\u7528\u3002\u60c5\u7eea\u7a33\u5b9a\u662f\u7531\u5927\u8111\u795e\u7ecf\u9012\u8d28\u7ef4\u62a4\uff0c\u5145\u8db3\u7684\u7761\u7720\u53ef\u4ee5\u4fdd\u8bc1\u795e\u7ecf\u9012\u8d28\u7684\u6b63\u5e38\u5206\u6ccc\uff0c\u8fdb\u800c\u4e0d\u5bb9\u6613\u51fa\u73b0\u813e\u6c14\u66b4\u8e81\u3001\u6613\u6012\u6216\u8005\u60c5\u7eea\u4f4e\u843d\u7684\u73b0\u8c61\u3002\u7761\u7720\u65f6\u4eba\u4f53\u5404\u810f\u5668\u80fd\u5408\u6210\u5e76\u5236\u9020\u4eba\u4f53\u6240\u9700\u7684\u80fd\u91cf\u7269\u8d28\uff0c\u53ef\u4ee5\u6062\u590d\u4f53\u529b\uff0c\u6d88\u9664\u8eab\u4f53\u7684\u75b2\u52b3\u3002\u826f\u597d\u7684\u7761\u7720\u5bf9\u5927\u8111\u5177\u6709\u4fdd\u62a4\u4f5c\u7528\uff0c\u63d0\u9ad8\u514d\u75ab\u529b\uff0c\u4fc3\u8fdb\u513f\u7ae5\u9752\u5c11\u5e74\u7684\u751f\u957f\u53d1\u80b2\u3002");
            sleepTipsDetail.setText("您的睡眠良好，请继续保持规律的作息。");
        }else if(itemsBean.Quality == 2){
            sleepAboutTitle1.setText("睡眠不足");
            sleepAboutTitle1.setTextColor(getColor(R.color.color_barSleepDeep));
            sleepAboutDetail1.setText("\u9752\u5c11\u5e74\u7761\u7720\u4e0d\u8db3\u4f1a\u5bfc\u81f4\u8eab\u4f53\u529f\u80fd\u53d7\u5230\u9650\u5236\uff0c\u963b\u788d\u751f\u957f\u53d1\u80b2\u3002\u5982\uff1a\u4e13\u6ce8\u529b\u4e0b\u964d\uff0c\u8bb0\u5fc6\u529b\u51cf\u9000\uff0c\u5f71\u54cd\u6b63\u5e38\u7684\u5b66\u4e60\u3002\u7761\u7720\u548c\u8eab\u9ad8\u4e4b\u95f4\u7684\u5173\u7cfb\u975e\u5e38\u5bc6\u5207\uff0c\u957f\u65f6\u95f4\u7761\u7720\u4e0d\u8db3\uff0c\u751a\u81f3\u96be\u4ee5\u8fdb\u5165\u6df1\u7761\u7720\u72b6\u6001\uff0c\u4f1a\u5bfc\u81f4\u751f\u957f\u6fc0\u7d20\u5206\u6ccc\u4e0d\u8db3\uff0c\u8eab\u9ad8\u53d1\u80b2\u901f\u5ea6\u4e5f\u4f1a\u56e0\u6b64\u53d8\u5f97\u7f13\u6162\uff0c\u5f71\u54cd\u6210\u5e74\u540e\u8eab\u9ad8\u3002");
            sleepTipsDetail.setText("1. \u8c03\u6574\u73af\u5883\uff1a\u7761\u7720\u4e0d\u8db3\u9996\u5148\u5e94\u8003\u8651\u73af\u5883\u56e0\u7d20\uff0c\u5982\u5149\u7ebf\u592a\u5f3a\u3001\u6e29\u6e7f\u5ea6\u4e0d\u9002\u5408\u3001\u6c1b\u56f4\u4e0d\u591f\u5b89\u9759\u3001\u5e7d\u6697\u7b49\u3002\n2. \u907f\u514d\u5174\u594b\uff1a\u5982\u679c\u7761\u89c9\u524d\u6d3b\u52a8\u592a\u8fc7\u5174\u594b\uff0c\u5bfc\u81f4\u5165\u7761\u540e\u5927\u8111\u4ecd\u957f\u4e45\u5904\u4e8e\u6d3b\u8dc3\u72b6\u6001\uff0c\u96be\u4ee5\u5165\u7761\u6216\u7761\u7740\u4e86\u4e5f\u4e0d\u8e0f\u5b9e\uff0c\u4ece\u800c\u5f15\u8d77\u7761\u7720\u4e0d\u8db3\u3002\u5efa\u8bae\u7761\u524d\u53ef\u542c\u8212\u7f13\u7684\u97f3\u4e50\u4ee3\u66ff\u523a\u6fc0\u7684\u6e38\u620f\u3001\u7535\u89c6\u8282\u76ee\uff0c\u4ece\u800c\u6709\u5229\u4e8e\u7761\u7720\u3002\n3. \u517b\u6210\u5408\u7406\u7684\u4f5c\u606f\u89c4\u5f8b\uff1a\u4e0d\u8981\u957f\u65f6\u95f4\u7684\u71ac\u591c\u5b66\u4e60\uff0c\u6bcf\u665a\u7761\u89c9\u65f6\u957f\u8981\u4fdd\u8bc1\u57288~10\u5c0f\u65f6\u3002\u5982\u679c\u6709\u7761\u7720\u969c\u788d\u65f6\u53ef\u4ee5\u8fdb\u884c\u4f53\u80b2\u953b\u70bc\uff0c\u6216\u8005\u6237\u5916\u6d3b\u52a8\u6765\u52a0\u4ee5\u8c03\u7406\u3002");
        }else if(itemsBean.Quality == 3){
            sleepAboutTitle1.setText("睡眠过久");
            sleepAboutTitle1.setTextColor(getColor(R.color.color_barSleepDeep));
            sleepAboutDetail1.setText("\u9752\u5c11\u5e74\u7761\u7720\u65f6\u95f4\u8fc7\u957f\uff0c\u53ef\u80fd\u4f1a\u5bfc\u81f4\u7cbe\u795e\u72b6\u6001\u4e0d\u4f73\u3001\u8eab\u4f53\u75b2\u4e4f\u3001\u80a5\u80d6\u7b49\u5371\u5bb3\u3002 \u4eba\u4f53\u4f11\u606f\u7684\u65f6\u5019\u5fc3\u810f\u4e5f\u5904\u4e8e\u76f8\u5bf9\u4f11\u606f\u7684\u72b6\u6001\uff0c\u7761\u7720\u65f6\u95f4\u8fc7\u957f\u6709\u53ef\u80fd\u4f1a\u5f71\u54cd\u5fc3\u810f\u7684\u6536\u7f29\u7387\uff0c\u5bfc\u81f4\u51fa\u73b0\u5fc3\u810f\u4e4f\u529b\u3001\u5fc3\u529f\u80fd\u4e0b\u964d\u7684\u73b0\u8c61\u3002\u957f\u65f6\u95f4\u7684\u7761\u7720\u4f1a\u5f71\u54cd\u673a\u4f53\u65b0\u9648\u4ee3\u8c22\u4ee5\u53ca\u8840\u6db2\u5faa\u73af\uff0c\u6c27\u6c14\u548c\u8425\u517b\u7269\u8d28\u4e0d\u80fd\u53ca\u65f6\u758f\u901a\uff0c\u6709\u53ef\u80fd\u5bfc\u81f4\u5927\u8111\u7f3a\u6c27\uff0c\u51fa\u73b0\u8d8a\u7761\u8d8a\u56f0\u7684\u73b0\u8c61\u3002\u957f\u65f6\u95f4\u8eba\u5728\u5e8a\u4e0a\u9020\u6210\u70ed\u91cf\u6d88\u8017\u8fc7\u5c11\u5f15\u53d1\u80a5\u80d6\u3002");
            sleepTipsDetail.setText("1. \u907f\u514d\u71ac\u591c\uff0c\u53bb\u9664\u4e0d\u826f\u7684\u751f\u6d3b\u4e60\u60ef\uff0c\u517b\u6210\u89c4\u5f8b\u7684\u4f5c\u606f\u3002\n2. \u6539\u5584\u996e\u98df\u7ed3\u6784\uff0c\u5c11\u5403\u5bcc\u542b\u6fc0\u7d20\u7684\u98df\u7269\uff0c\u907f\u514d\u66b4\u996e\u66b4\u98df\uff0c\u5747\u8861\u8425\u517b\uff0c\u4fdd\u8bc1\u996e\u98df\u89c4\u5f8b\u3002\n3. \u79ef\u6781\u53c2\u52a0\u4f53\u80b2\u8fd0\u52a8\uff0c\u589e\u5f3a\u81ea\u8eab\u7684\u4f53\u8d28\u3002");
        }
    }

    private SpannableString changTVsizeSleep(String hours, String hourUnit, String minutes, String minuteUnit) {
        SpannableString spanableInfo = new SpannableString(hours+hourUnit+minutes+minuteUnit);
        // Only the two numeric parts, hours and minutes, are enlarged to twice the size and coloured
        // black. The unit strings keep the default style.
        spanableInfo.setSpan(new ForegroundColorSpan(Color.BLACK), 0,
                hours.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new RelativeSizeSpan(2f), 0, hours.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The minute span starts after the hours and the hour unit. With "7", "h", "30", "m" the
        // text is "7h30m", the hour span covers [0,1) and the minute span [2,4).
        spanableInfo.setSpan(new ForegroundColorSpan(Color.BLACK), hours.length()+hourUnit.length(),
                hours.length()+hourUnit.length()+minutes.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new RelativeSizeSpan(2f), hours.length()+hourUnit.length(),
                hours.length()+hourUnit.length()+minutes.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanableInfo;
    }

    /**
     * Computes min, max and average for the type in one pass over the items and writes them to the
     * three stat rows. For day data it also sets the chart axes and may replace the "latest"
     * header. The maximum starts at 0 while the minimum is seeded from the first item.
     */
    public void showDayReportData(List<HeartrateAndBloodModel.ItemsBean> items) {
        int maxHRBP = 0;
        int minHRBP = 0;
        int maxLRBP = 0;
        int minLRBP = 0;
        float allHR = 0;
        int hrCount = 0;
        float yInterval = 0;
        int maxTop = 0;
        float xInterval = 0;
        for (int i = 0; i < items.size(); i++) {
            if (i == 0) {
                // Seeding the minimum from item 0 is needed because a start of 0 would keep every
                // minimum at 0, shown as "--". Blood pressure seeds both its Shrink and Diastolic
                // minimums.
                if (healthType == HEART_RATE)
                    minHRBP = items.get(0).Heartbeat;
                else if (healthType == BLOOD_OXYGEN)
                    minHRBP = items.get(0).BloodSugar;
                else if (healthType == RESPIRATORYRATE)
                    minHRBP = items.get(0).RespiratoryRate;
                else if (healthType == TEMPERATURE)
                    minHRBP = (int) items.get(0).Temperature;
                else if (healthType == PRESSURE || healthType == TRIED||healthType == DEPRESSED||healthType == ENERGY)
                    minHRBP = items.get(0).Score;
                else if (healthType == BLOOD_PRESSURE) {
                    minHRBP = items.get(0).Shrink;
                    minLRBP = items.get(0).Diastolic;
                }
            }
            if (healthType == HEART_RATE) {
                allHR = allHR + (float) items.get(i).Heartbeat;
                if (items.get(i).Heartbeat > maxHRBP)
                    maxHRBP = items.get(i).Heartbeat;
                if (items.get(i).Heartbeat < minHRBP)
                    minHRBP = items.get(i).Heartbeat;

            } else if (healthType == BLOOD_OXYGEN) {
                allHR = allHR + (float) items.get(i).BloodSugar;
                if (items.get(i).BloodSugar > maxHRBP)
                    maxHRBP = items.get(i).BloodSugar;
                if (items.get(i).BloodSugar < minHRBP)
                    minHRBP = items.get(i).BloodSugar;
            } else if (healthType == RESPIRATORYRATE) {
                allHR = allHR + (float) items.get(i).RespiratoryRate;
                if (items.get(i).RespiratoryRate > maxHRBP)
                    maxHRBP = items.get(i).RespiratoryRate;
                if (items.get(i).RespiratoryRate < minHRBP)
                    minHRBP = items.get(i).RespiratoryRate;
            }else if (healthType == TEMPERATURE) {
                // Temperature is summed as a float, but min and max are truncated to int. For
                // readings 36.8 and 37.4 the average is (int)(74.2/2) = 37, the max is 37 and the
                // min 36.
                allHR = allHR + items.get(i).Temperature;
                if (items.get(i).Temperature > maxHRBP)
                    maxHRBP = (int) items.get(i).Temperature;
                if (items.get(i).Temperature < minHRBP)
                    minHRBP = (int) items.get(i).Temperature;
            }else if (healthType == PRESSURE || healthType == TRIED||healthType == DEPRESSED||healthType == ENERGY) {
            allHR = allHR + items.get(i).Score;
            if (items.get(i).Score > maxHRBP)
                maxHRBP = items.get(i).Score;
            if (items.get(i).Score < minHRBP)
                minHRBP = items.get(i).Score;
            }else if (healthType == BLOOD_PRESSURE) {
                // Blood pressure tracks Shrink in the HRBP pair and Diastolic in the LRBP pair. It
                // adds nothing to allHR, since no average is shown for it.
                if (items.get(i).Shrink > maxHRBP)
                    maxHRBP = items.get(i).Shrink;
                if (items.get(i).Shrink < minHRBP)
                    minHRBP = items.get(i).Shrink;
                if (items.get(i).Diastolic > maxLRBP)
                    maxLRBP = items.get(i).Diastolic;
                if (items.get(i).Diastolic < minLRBP)
                    minLRBP = items.get(i).Diastolic;
            }
            // hrCount counts every item. With an empty list, allHR/hrCount is 0f/0, which is NaN,
            // and casting NaN to int gives 0, so the rows below print "--".
            hrCount++;
        }
        // The y axis top comes from the larger maximum: yInterval = ceil(maxTop/5) and the axis
        // ends at 5*yInterval, so a max of 98 gives 20 and a top of 100. Heart rate doubles first
        // (98 → 196 → 40 → 200), which keeps its line in the lower half. With no positive maximum,
        // the axes keep their earlier settings.
        maxTop = Math.max(maxHRBP, maxLRBP);
        if (maxTop > 0) {
            yInterval = (int) (Math.ceil(maxTop * 1.0f / 5));
            if (healthType == HEART_RATE) {
                maxTop = maxTop * 2;
                yInterval = (int) (Math.ceil(maxTop * 1.0f / 5));
            }
            dayLineChart.getAxisLeft().setGranularityEnabled(true);
            dayLineChart.getAxisLeft().setGranularity(yInterval);
            dayLineChart.getAxisLeft().setLabelCount(6);//y轴标签数量
            dayLineChart.getAxisLeft().setAxisMaximum(5 * yInterval);

            // Oxygen bars always use a 0 to 100 axis in steps of 20, whatever the data.
            if (healthType == BLOOD_OXYGEN) {
                mBarChart.getAxisLeft().setGranularityEnabled(true);
                mBarChart.getAxisLeft().setGranularity(20);
                mBarChart.getAxisLeft().setLabelCount(5);//y轴标签数量
                mBarChart.getAxisLeft().setAxisMinimum(0);
                mBarChart.getAxisLeft().setAxisMaximum(100);
            } else {
                mBarChart.getAxisLeft().setGranularityEnabled(true);
                mBarChart.getAxisLeft().setGranularity(yInterval);
                mBarChart.getAxisLeft().setLabelCount(6);//y轴标签数量
                mBarChart.getAxisLeft().setAxisMaximum(5 * yInterval);
            }
            LogUtils.e("dayLineChart maxY :" + maxTop + ",yInterval :" + yInterval + ",getAxisMinimum :" + dayLineChart.getAxisLeft().getAxisMinimum() +
                    ",getAxisMaximum :" + dayLineChart.getAxisLeft().getAxisMaximum() + ",getGranularity :" + dayLineChart.getAxisLeft().getGranularity());

            // The day x axis spans 0 to 86400 seconds with a 14400-second (four-hour) step and 7
            // labels. This matches the seconds-since-midnight x values set in showDayLineChart.
            xInterval = (24 * 3600.0f / 6);
            dayLineChart.getXAxis().setGranularityEnabled(true);
            dayLineChart.getXAxis().setGranularity(xInterval);
            dayLineChart.getXAxis().setLabelCount(7);//x轴标签数量
            dayLineChart.getXAxis().setAxisMinimum(0);
            dayLineChart.getXAxis().setAxisMaximum(24 * 3600);
            LogUtils.e("dayLineChart maxX :86400,xInterval :" + xInterval + ",getAxisMaximum :" + dayLineChart.getXAxis().getAxisMaximum() +
                    ",getGranularity :" + dayLineChart.getXAxis().getGranularity());
        }
        // A LastUpdate or stored time that fails to parse throws into the catch below. The rest of
        // that type's rows is then skipped and keeps its earlier text.
        try {
            if (healthType == HEART_RATE) {
                // Only a reading newer than the one passed in by the intent (any reading when none
                // was passed in) replaces the "latest" header. initView then redraws it, and
                // stopTimer ends the measuring poll because a fresh value has arrived. Items are
                // newest-first here, since index 0 is compared.
                if (items.size() > 0 && (healthInfoModle.HealthHeartTime.isEmpty() || dateTimeFormatter.parse(items.get(0).LastUpdate).getTime() > dateTimeFormatter.parse(healthInfoModle.HealthHeartTime).getTime())) {
                    healthInfoModle.HealthHeartTime = items.get(0).LastUpdate;
                    healthInfoModle.HeartRate = items.get(0).Heartbeat;
                    initView();
                    stopTimer();
                }
                // Heart rate, respiration and temperature show average, max and min. A value of 0
                // prints as "--", and the unit follows in small grey text from changTVsize.
                healthLinear1.setVisibility(View.VISIBLE);
                healthLinear2.setVisibility(View.VISIBLE);
                healthLinear3.setVisibility(View.VISIBLE);
                healthTimeRangText.setVisibility(View.GONE);

                // The average is truncated: readings 72, 75 and 77 sum to 224, and 224/3 = 74.67
                // shows as 74.
                int avager1 = (int) (allHR / hrCount);
                healthText1.setText("平均心率");
                healthValue1.setText("");
                if (avager1 == 0) {
                    healthValue1.append("--");
                    healthValue1.append(changTVsize(healthUnit));
                } else {
                    healthValue1.append(avager1 + "");
                    healthValue1.append(changTVsize(healthUnit));
                }

                healthText2.setText("最高心率");
                healthValue2.setText("");
                if (maxHRBP == 0) {
                    healthValue2.append("--");
                    healthValue2.append(changTVsize(healthUnit));
                } else {
                    healthValue2.append(maxHRBP + "");
                    healthValue2.append(changTVsize(healthUnit));
                }
                healthText3.setText("最低心率");
                healthValue3.setText("");
                if (minHRBP == 0) {
                    healthValue3.append("--");
                    healthValue3.append(changTVsize(healthUnit));
                } else {
                    healthValue3.append(minHRBP + "");
                    healthValue3.append(changTVsize(healthUnit));
                }
            } else if (healthType == RESPIRATORYRATE) {
                if (items.size() > 0 && (healthInfoModle.RespiratoryRateTime.isEmpty() || dateTimeFormatter.parse(items.get(0).LastUpdate).getTime() > dateTimeFormatter.parse(healthInfoModle.RespiratoryRateTime).getTime())) {
                    healthInfoModle.RespiratoryRateTime = items.get(0).LastUpdate;
                    healthInfoModle.RespiratoryRate = items.get(0).RespiratoryRate;
                    initView();
                    stopTimer();
                }
                healthLinear1.setVisibility(View.VISIBLE);
                healthLinear2.setVisibility(View.VISIBLE);
                healthLinear3.setVisibility(View.VISIBLE);
                healthTimeRangText.setVisibility(View.GONE);

                int avager1 = (int) (allHR / hrCount);
                healthText1.setText("平均");
                healthValue1.setText("");
                if (avager1 == 0) {
                    healthValue1.append("--");
                    healthValue1.append(changTVsize(healthUnit));
                } else {
                    healthValue1.append(avager1 + "");
                    healthValue1.append(changTVsize(healthUnit));
                }

                healthText2.setText("最大");
                healthValue2.setText("");
                if (maxHRBP == 0) {
                    healthValue2.append("--");
                    healthValue2.append(changTVsize(healthUnit));
                } else {
                    healthValue2.append(maxHRBP + "");
                    healthValue2.append(changTVsize(healthUnit));
                }
                healthText3.setText("最小");
                healthValue3.setText("");
                if (minHRBP == 0) {
                    healthValue3.append("--");
                    healthValue3.append(changTVsize(healthUnit));
                } else {
                    healthValue3.append(minHRBP + "");
                    healthValue3.append(changTVsize(healthUnit));
                }
            } else if (healthType == BLOOD_OXYGEN) {
                // Oxygen shows the average in row 1 and a min-max range in row 2, and hides row 3.
                if (items.size() > 0 && (healthInfoModle.BloodOxygenTime.isEmpty() || dateTimeFormatter.parse(items.get(0).LastUpdate).getTime() > dateTimeFormatter.parse(healthInfoModle.BloodOxygenTime).getTime())) {
                    healthInfoModle.BloodOxygenTime = items.get(0).LastUpdate;
                    healthInfoModle.BloodOxygen = items.get(0).BloodSugar;
                    initView();
                    stopTimer();
                }
                healthLinear1.setVisibility(View.VISIBLE);
                healthLinear2.setVisibility(View.VISIBLE);
                healthLinear3.setVisibility(View.GONE);
                healthTimeRangText.setVisibility(View.GONE);

                int avager1 = (int) (allHR / hrCount);
                healthText1.setText("血氧平均值");
                healthValue1.setText("");
                if (avager1 == 0) {
                    healthValue1.append("--");
                    healthValue1.append(changTVsize(healthUnit));
                } else {
                    healthValue1.append(avager1 + "");
                    healthValue1.append(changTVsize(healthUnit));
                }
                healthLinear2.setVisibility(View.VISIBLE);
                healthText2.setText("血氧范围");
                healthValue2.setText("");
                // The range shows "--" only when both ends are 0. A positive maximum with a 0
                // minimum still prints "0-max".
                if (maxHRBP == 0 && minHRBP == 0) {
                    healthValue2.append("--");
                    healthValue2.append(changTVsize(healthUnit));
                } else {
                    healthValue2.append(minHRBP + "-" + maxHRBP);
                    healthValue2.append(changTVsize(healthUnit));
                }
            } else if (healthType == TEMPERATURE) {
                if (items.size() > 0 && (healthInfoModle.HealthTempTime.isEmpty() || dateTimeFormatter.parse(items.get(0).LastUpdate).getTime() > dateTimeFormatter.parse(healthInfoModle.HealthTempTime).getTime())) {
                    healthInfoModle.HealthTempTime = items.get(0).LastUpdate;
                    healthInfoModle.Temperature = items.get(0).Temperature;
                    initView();
                    stopTimer();
                }

                healthLinear1.setVisibility(View.VISIBLE);
                healthLinear2.setVisibility(View.VISIBLE);
                healthLinear3.setVisibility(View.VISIBLE);
                healthTimeRangText.setVisibility(View.GONE);

                int avager1 = (int) (allHR / hrCount);
                healthText1.setText("平均体温");
                healthValue1.setText("");
                if (avager1 == 0) {
                    healthValue1.append("--");
                    healthValue1.append(changTVsize(healthUnit));
                } else {
                    healthValue1.append(avager1 + "");
                    healthValue1.append(changTVsize(healthUnit));
                }

                healthText2.setText("最高体温");
                healthValue2.setText("");
                if (maxHRBP == 0) {
                    healthValue2.append("--");
                    healthValue2.append(changTVsize(healthUnit));
                } else {
                    healthValue2.append(maxHRBP + "");
                    healthValue2.append(changTVsize(healthUnit));
                }
                healthText3.setText("最低体温");
                healthValue3.setText("");
                if (minHRBP == 0) {
                    healthValue3.append("--");
                    healthValue3.append(changTVsize(healthUnit));
                } else {
                    healthValue3.append(minHRBP + "");
                    healthValue3.append(changTVsize(healthUnit));
                }
            }else if ((healthType == DEPRESSED || healthType == TRIED||healthType == PRESSURE || healthType == ENERGY)){
                if(timeRadioGroup.getCheckedRadioButtonId() == R.id.dayRadioButton) {
                        healthLinear1.setVisibility(View.VISIBLE);
                        healthLinear2.setVisibility(View.VISIBLE);
                        healthLinear3.setVisibility(View.VISIBLE);
                        healthTimeRangText.setVisibility(View.GONE);

                        // Rows here go min, average, max, unlike the vital-sign rows, which go
                        // average, max, min.
                        int avager1 = (int) (allHR / hrCount);
                        healthText1.setText("最小值");
                        if (minHRBP == 0) {
                            healthValue1.setText("--");
                        } else {
                            healthValue1.setText(minHRBP + "");
                        }
                        healthText2.setText("平均值");
                        if (avager1 == 0) {
                            healthValue2.setText("--");
                        } else {
                            healthValue2.setText(avager1 + "");
                        }
                        healthText3.setText("最大值");
                        if (maxHRBP == 0) {
                            healthValue3.setText("--");
                        } else {
                            healthValue3.setText(maxHRBP + "");
                        }
                }
            }else if (healthType == BLOOD_PRESSURE) {
                // When the newest item is newer than the stored one, it stores Diastolic as
                // BloodMax and Shrink as BloodMin, which initView prints as BloodMin/BloodMax.
                if (items.size() > 0 && (healthInfoModle.HealthBloodTime.isEmpty() || dateTimeFormatter.parse(items.get(0).LastUpdate).getTime() > dateTimeFormatter.parse(healthInfoModle.HealthBloodTime).getTime())) {
                    healthInfoModle.HealthBloodTime = items.get(0).LastUpdate;
                    healthInfoModle.BloodMax = items.get(0).Diastolic;
                    healthInfoModle.BloodMin = items.get(0).Shrink;
                    initView();
                    stopTimer();
                }
                healthLinear1.setVisibility(View.VISIBLE);
                healthLinear2.setVisibility(View.VISIBLE);
                healthLinear3.setVisibility(View.GONE);
                healthTimeRangText.setVisibility(View.VISIBLE);
                // Row 1 shows the Shrink range and row 2 the Diastolic range, each as min-max with
                // the unit in the label. The time-range text is made visible, and the week/month
                // handler fills it.
                healthText1.setText("收缩压" + healthUnit);
                healthValue1.setText("");
                if (minHRBP == 0 && maxHRBP == 0) {
                    healthValue1.setText("--");
                } else {
                    healthValue1.setText(minHRBP + "-" + maxHRBP);
                }
                healthText2.setText("舒张压" + healthUnit);
                healthValue2.setText("");
                if (minLRBP == 0 && maxLRBP == 0) {
                    healthValue2.setText("--");
                } else {
                    healthValue2.setText(minLRBP + "-" + maxLRBP);
                }
            }
        }catch(ParseException e){
            e.printStackTrace();
        }


    }
    /**
     * Sets the day line chart's fixed look once. The per-day axis ranges come later from
     * showDayReportData. The marker layout depends on healthType, so init must have set it first.
     */
    private void initDayLineChar() {
        Description description = new Description();
        description.setText("");
        dayLineChart.setDescription(description);
        dayLineChart.setNoDataText("");
        dayLineChart.setDrawGridBackground(false);
        dayLineChart.setTouchEnabled(true);
        dayLineChart.setClickable(true);
        dayLineChart.setDragEnabled(true);
        dayLineChart.setScaleEnabled(false);
        dayLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        dayLineChart.getXAxis().setDrawGridLines(false);
        dayLineChart.getXAxis().setTextColor(Color.BLACK);
        dayLineChart.getXAxis().setGranularity(1f);//设置最小间距，防止当放大时，出现重复标签。
        dayLineChart.getAxisRight().setEnabled(false);
        dayLineChart.getAxisRight().setAxisLineColor(Color.parseColor("#00000000"));
        dayLineChart.getAxisRight().setTextColor(Color.parseColor("#00000000"));
        dayLineChart.getLegend().setEnabled(false);
        dayLineChart.getAxisLeft().setDrawGridLines(true);
        dayLineChart.getAxisLeft().setAxisMinimum(0f);// 设置y轴的最小值
        LineMarkerView lmv;
        // Temperature's marker layout is also the default for every type other than heart rate.
        int layoutId = R.layout.item_marker_temper_view;
        if (healthType == TEMPERATURE) {
            layoutId = R.layout.item_marker_temper_view;
        } else if (healthType == HEART_RATE) {
            layoutId = R.layout.item_marker_heartrate_view;
        }
            dayLineChart.setDrawMarkers(true);
            lmv = new LineMarkerView(context, layoutId, healthType);
            // Set the marker to the chart
            lmv.setChartView(dayLineChart);
            dayLineChart.setMarker(lmv);
    }
    /**
     * Builds the day line with each reading plotted at its time of day. An empty list clears the
     * chart and turns markers off, so no marker remains over an empty chart.
     */
    private void showDayLineChart(List<HeartrateAndBloodModel.ItemsBean> lists) {
        if (lists.size() == 0) {
            dayLineChart.setDrawMarkers(false);
            dayLineChart.setData(new LineData());
            dayLineChart.invalidate();
            return;
        } else {
            dayLineChart.setDrawMarkers(true);
        }
        xValues.clear();
        yValues.clear();
        yValues2.clear();
        lineDataSets.clear();

        // A copy is reversed, oldest first for the chart, so the caller's list stays newest-first
        // for showDayReportData.
        lists = new ArrayList<>(lists);
        Collections.reverse(lists);

        // Adds 86401 labels, one per second from 0 to 86400. The x formatter only checks the
        // list's size, so every position within the day can get a label.
        for (int i = 0; i <= 24 * 3600; i++) {
            xValues.add(i + "");
        }

        for (int i = 0; i < lists.size(); i++) {
            // LastUpdate must be "date time" with H:m:s after the space. For example, 08:30:15
            // gives 8*3600 + 30*60 + 15 = 30615.
            String[] timeStamps = lists.get(i).LastUpdate.split(" ")[1].split(":");
            int second = Integer.parseInt(timeStamps[0]) * 3600 + Integer.parseInt(timeStamps[1]) * 60 + Integer.parseInt(timeStamps[2]);
            LogUtils.e("secondStr:" + second);
            //从0时开始
            Entry entry = new Entry();
            // Both entries carry the ItemsBean so the marker can read the whole reading. entry1 is
            // added to yValues2 only for blood pressure.
            entry.setData(lists.get(i));
            entry.setX((float) second);

            Entry entry1 = new Entry();
            entry1.setData(lists.get(i));
            entry1.setX((float) second);

            if (healthType == HEART_RATE) {
                entry.setY((float) lists.get(i).Heartbeat);
            } else if (healthType == TEMPERATURE) {
                entry.setY(lists.get(i).Temperature);
            } else if (healthType == RESPIRATORYRATE) {
                DecimalFormat df = new DecimalFormat("##0.0");
                entry.setY(Float.parseFloat(df.format(lists.get(i).RespiratoryRate)));
            } else if (healthType == BLOOD_OXYGEN) {
                DecimalFormat df = new DecimalFormat("##0.0");
                entry.setY(Float.parseFloat(df.format(lists.get(i).BloodSugar)));
            } else if (healthType == BLOOD_PRESSURE) {
                // Blood pressure draws Diastolic in set1 and Shrink in set2 at the same x.
                entry.setY(lists.get(i).Diastolic);

                entry1.setY(lists.get(i).Shrink);
                yValues2.add(entry1);
            }
            yValues.add(entry);
        }

        dayLineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Turns an axis value in seconds into hours and minutes via ToolsClass.getHMS.
                // Values of -1 and positions beyond the label list get an empty label.
                int position = (int) value;
                String[] HMS = ToolsClass.getHMS(position).split(":");
                String str = "";
                if (value != -1 && xValues.size() > 0 && position < xValues.size()) {
                    str =  HMS[0] + ":" + HMS[1];
                }
                return str;
            }
        });

        dayLineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String str = "";
                // Zero and -1 are left unlabelled on the y axis. Other values show truncated to
                // int.
                if (value != -1 && value != 0) {
                    str = (int) value + "";
                }
                return str;
            }
        });

        LineDataSet set1 = new LineDataSet(yValues, "");
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String str = "";
                if (healthType == TEMPERATURE) {
                    DecimalFormat df = new DecimalFormat("##0.0");
                    str = df.format(value);
                } else {
                    str = (int) value + "";
                }
                return str;
            }
        });
        set1.setDrawValues(false);
        set1.setValueTextSize(10);
        set1.setLineWidth(2.5f);
        // A single point draws no line segment, so it gets a circle of radius 4 to stay visible.
        // Two or more points draw as a plain line.
        if (yValues.size() == 1) {
            set1.setDrawCircles(true);
            set1.setCircleRadius(4f);
        } else {
            set1.setDrawCircles(false);
        }
        set1.setHighlightEnabled(true);//选中是显示Highlight
        set1.setDrawVerticalHighlightIndicator(true);
        set1.setDrawHorizontalHighlightIndicator(false);
        // Each type gets its own colour for line, circle and highlight. set1 is the only
        // highlightable set, so a touch never selects the second blood-pressure line.
        if (healthType == HEART_RATE) {
            set1.setValueTextColor(getColor(R.color.color_line_hr));
            set1.setCircleHoleColor(getColor(R.color.color_line_hr));
            set1.setCircleColor(getColor(R.color.color_line_hr));
            set1.setColor(getColor(R.color.color_line_hr));
            set1.setHighLightColor(getColor(R.color.color_line_hr));
        } else if (healthType == TEMPERATURE) {
            set1.setValueTextColor(getColor(R.color.color_line_tp));
            set1.setCircleHoleColor(getColor(R.color.color_line_tp));
            set1.setCircleColor(getColor(R.color.color_line_tp));
            set1.setColor(getColor(R.color.color_line_tp));
            set1.setHighLightColor(getColor(R.color.color_line_tp));
        } else if (healthType == BLOOD_PRESSURE) {
            set1.setValueTextColor(getColor(R.color.color_line_sbp));
            set1.setCircleHoleColor(getColor(R.color.color_line_sbp));
            set1.setCircleColor(getColor(R.color.color_line_sbp));
            set1.setColor(getColor(R.color.color_line_sbp));
            set1.setHighLightColor(getColor(R.color.color_line_sbp));
        } else if (healthType == BLOOD_OXYGEN) {
            set1.setValueTextColor(getColor(R.color.color_line_spo));
            set1.setCircleHoleColor(getColor(R.color.color_line_spo));
            set1.setCircleColor(getColor(R.color.color_line_spo));
            set1.setColor(getColor(R.color.color_line_spo));
            set1.setHighLightColor(getColor(R.color.color_line_spo));
        } else if (healthType == RESPIRATORYRATE) {
            set1.setValueTextColor(getColor(R.color.color_line_rr));
            set1.setCircleHoleColor(getColor(R.color.color_line_rr));
            set1.setCircleColor(getColor(R.color.color_line_rr));
            set1.setColor(getColor(R.color.color_line_rr));
            set1.setHighLightColor(getColor(R.color.color_line_rr));
        }
        // A cubic intensity of 0.05 rounds the corners slightly while keeping the curve close to
        // the points.
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setCubicIntensity(0.05f);

        LineDataSet set2 = new LineDataSet(yValues2, "");
        set2.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return (int) value + "";
            }
        });
        set2.setDrawValues(false);
        set2.setValueTextSize(10);
        set2.setLineWidth(2.5f);
        if (yValues2.size() == 1) {
            set2.setDrawCircles(true);
            set2.setCircleRadius(4f);
        } else {
            set2.setDrawCircles(false);
        }
        set2.setHighlightEnabled(false);
        set2.setValueTextColor(getColor(R.color.color_line_dbp));
        set2.setCircleHoleColor(getColor(R.color.color_line_dbp));
        set2.setCircleColor(getColor(R.color.color_line_dbp));
        set2.setColor(getColor(R.color.color_line_dbp));

        if (healthType == BLOOD_PRESSURE) {
            set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set2.setCubicIntensity(0.05f);
        }
        // Only blood pressure adds set2. For other types yValues2 stays empty and set2 is built
        // but not drawn.
        lineDataSets.add(set1);
        if (healthType == BLOOD_PRESSURE)
            lineDataSets.add(set2);

        // create a data object with the data sets
        LineData data = new LineData(lineDataSets);

        // set data
        dayLineChart.setData(data);
        dayLineChart.invalidate();
    }

    /**
     * Configures the shared bar chart once, and showDayBarChart later sets its ranges and data for
     * each result. For sleep, the left axis is drawn blank and a sleep marker is attached.
     */
    private void initBarChar() {
        Description description = new Description();
        description.setText("");
        mBarChart.setDescription(description);
        mBarChart.setNoDataText("");
        mBarChart.setDrawGridBackground(false);
        mBarChart.setTouchEnabled(true);
        mBarChart.setClickable(true);
        mBarChart.setDragEnabled(true);
        mBarChart.setScaleEnabled(false);
        mBarChart.setDrawBarShadow(false);
        mBarChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mBarChart.getXAxis().setDrawGridLines(false);
        mBarChart.getXAxis().setTextColor(Color.BLACK);
        mBarChart.getXAxis().setGranularity(1f);//设置最小间距，防止当放大时，出现重复标签。
        mBarChart.getAxisRight().setEnabled(false);
        mBarChart.getAxisRight().setAxisLineColor(Color.parseColor("#00000000"));
        mBarChart.getAxisRight().setTextColor(Color.parseColor("#00000000"));
        mBarChart.getLegend().setEnabled(false);
        mBarChart.getAxisLeft().setDrawGridLines(true);
        mBarChart.getAxisLeft().setAxisMinimum(0f);// 设置y轴的最小值

        if (healthType == SLEEP) {
            mBarChart.getAxisLeft().setDrawGridLines(false);
            mBarChart.getAxisLeft().setDrawAxisLine(false);
            mBarChart.getAxisLeft().setDrawLabels(false);
            mBarChart.setDrawMarkers(true);
            BarMarkerView lmv = new BarMarkerView(context, R.layout.item_marker_sleep_view,healthType);
            lmv.setChartView(mBarChart);
            mBarChart.setMarker(lmv);
        }

        mBarChart.animateX(0);
    }

    /**
     * Builds bars for oxygen, respiration, sleep and emotion types, from day items or from the
     * week/month items converted in getWeekMonthReport. Bars sit at indices 0..n-1, and xValues
     * gets each item's LastUpdate at the same index for the labels.
     */
    private void showDayBarChart(List<HeartrateAndBloodModel.ItemsBean> lists) {
        // Markers start off. The tap listeners below turn them on only when a bar is selected
        // outside day mode.
        mBarChart.setDrawMarkers(false);
        xValues.clear();
        yBarValues1.clear();
        yBarValues2.clear();
        yBarValues3.clear();
        yBarValues4.clear();

        // A copy is reversed before building bars, so bar index 0 is the first element after
        // reversal and the caller's list keeps its order. xValues is filled with the same index.
        lists = new ArrayList<>(lists);
        Collections.reverse(lists);

        int maxTop = 0;
        // playIndex becomes the first index with a nonzero Score or TotalSleep. It selects the day
        // whose detail shows before any tap, and stays -1 when every item is zero.
        int playIndex = -1;//首个有数据的位置
        for (int i = 0; i < lists.size(); i++) {
            if(lists.get(i).Score != 0 || lists.get(i).TotalSleep != 0) {
                if (playIndex == -1) {
                    playIndex = i;
                }
            }
            // Respiration and oxygen use one bar set, with each value formatted to one decimal and
            // parsed back to a float.
            if(healthType == RESPIRATORYRATE) {
                DecimalFormat df = new DecimalFormat("##0.0");
                yBarValues1.add(new BarEntry(i, Float.parseFloat(df.format(lists.get(i).RespiratoryRate))));
            }else if(healthType == BLOOD_OXYGEN){
                DecimalFormat df = new DecimalFormat("##0.0");
                yBarValues1.add(new BarEntry(i, Float.parseFloat(df.format(lists.get(i).BloodSugar))));
            }else if(healthType == SLEEP) {
                // maxTop tracks the longest total sleep, and the axis top is later set to twice
                // that, so 480 gives 960 and the bars fill at most half the height.
                if(lists.get(i).TotalSleep>maxTop)
                    maxTop = lists.get(i).TotalSleep;
                BarEntry barEntry = new BarEntry(i, lists.get(i).TotalSleep);
                barEntry.setData(lists.get(i));
                yBarValues1.add(barEntry);

                // Deep sleep goes into set 2 at the same index as total sleep, so both bars share
                // one x position.
                yBarValues2.add(new BarEntry(i, lists.get(i).DeepSleep));
            }else if(healthType == PRESSURE || healthType == TRIED||healthType == DEPRESSED||healthType == ENERGY) {
                BarEntry barEntry = new BarEntry(i, lists.get(i).Score);
                barEntry.setData(lists.get(i));
                // Each score goes into exactly one of four sets by band, so every index has one
                // bar, coloured by its band. For PRESSURE and TRIED, scores up to 40 go to set 1,
                // 41–64 to set 2, 65–79 to set 3, and 80 and up to set 4; a score of 65 lands in
                // set 3.
                if  (healthType == PRESSURE || healthType == TRIED) {
                    if (lists.get(i).Score <= 40) {
                        yBarValues1.add(barEntry);
                    } else if (lists.get(i).Score < 65) {
                        yBarValues2.add(barEntry);
                    } else if (lists.get(i).Score < 80) {
                        yBarValues3.add(barEntry);
                    } else {
                        yBarValues4.add(barEntry);
                    }
                }else if (healthType == DEPRESSED) {
                // DEPRESSED: up to 50 goes to set 1, 51–74 to set 2, 75–89 to set 3, and 90 and up
                // to set 4.
                if (lists.get(i).Score <= 50) {
                    yBarValues1.add(barEntry);
                } else if (lists.get(i).Score < 75) {
                    yBarValues2.add(barEntry);
                } else if (lists.get(i).Score < 90) {
                    yBarValues3.add(barEntry);
                } else {
                    yBarValues4.add(barEntry);
                }
                }else if (healthType == ENERGY) {
                    // ENERGY runs the other way: 90 and up goes to set 1, 75–89 to set 2, 51–74 to
                    // set 3, and 50 or less to set 4.
                    if (lists.get(i).Score >= 90) {
                        yBarValues1.add(barEntry);
                    } else if (lists.get(i).Score >= 75&&lists.get(i).Score < 90) {
                        yBarValues2.add(barEntry);
                    } else if (lists.get(i).Score > 50&&lists.get(i).Score < 75) {
                        yBarValues3.add(barEntry);
                    } else {
                        yBarValues4.add(barEntry);
                    }
                }
            }
            // add(i, ...) appends, because i equals the list size at each step after the clear
            // above.
            xValues.add(i, lists.get(i).LastUpdate);
        }
        if(healthType == SLEEP)
            mBarChart.getAxisLeft().setAxisMaximum(maxTop*2);

        mBarChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int position = (int) value;
                String str = "";
                // Day labels show HH:mm from LastUpdate on every ceil(n/7)th bar. With 48 bars the
                // step is 7, giving labels at 0, 7, …, 42.
                if (timeRadioGroup.getCheckedRadioButtonId() == R.id.dayRadioButton) {
                    int i = (int) Math.ceil(xValues.size() * 1.0 / 7);
                    if (position >= 0 && position < xValues.size() && position % i == 0)
                        str = xValues.get(position).split(" ")[1].substring(0, 5);
                } else if (timeRadioGroup.getCheckedRadioButtonId() == R.id.weekRadioButton) {
                    // Week labels: sleep shows the stored string as it is, and the others drop the
                    // first five characters, the year and dash of a yyyy-MM-dd string.
                    if(healthType == SLEEP){
                        if (position >= 0 && position < xValues.size())
                            str = xValues.get(position);
                    }else {
                        if (position >= 0 && position < xValues.size())
                            str = xValues.get(position).substring(5);
                    }
                } else {
                    // Month labels use a step by month length (28 → 4, 29 → 5, 30 → 6, 31 → 8,
                    // otherwise 5), and the last bar is always labelled. With 30 bars, labels fall
                    // at 0, 6, 12, 18, 24 and 29.
                    int labTime = 5;
                    if (xValues.size() == 28) {
                        labTime = 4;
                    } else if (xValues.size() == 29) {
                        labTime = 5;
                    } else if (xValues.size() == 30) {
                        labTime = 6;
                    } else if (xValues.size() == 31) {
                        labTime = 8;
                    } else {
                        labTime = 5;
                    }
                    if(healthType == SLEEP){
                        if (position >= 0 && position < xValues.size() && (position % labTime == 0 || position == xValues.size()-1))
                            str = xValues.get(position);
                    }else {
                        if (position >= 0 && position < xValues.size() && (position % labTime == 0 || position == xValues.size()-1))
                            str = xValues.get(position).substring(5).replace("-","/");
                    }
                }
                return str;
            }
        });

        mBarChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String str = "";
                if (value != -1 && value != 0) {
                    str = (int) value + "";
                }
                return str;
            }
        });

        // set1 is always added to the chart, even when empty. Sets 2 to 4 are added only when they
        // hold bars.
        BarDataSet set1 = new BarDataSet(yBarValues1, "");
        set1.setHighlightEnabled(false);
        set1.setValueTextSize(8);
        set1.setDrawValues(false);
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String str = "";
                // Value labels hide zero and negative values and show the rest truncated to int.
                if (value > 0) {
                    str = (int) value + "";
                }
                return str;
            }
        });
        if(healthType == BLOOD_OXYGEN){
            set1.setColor(getColor(R.color.color_line_spo));
            set1.setValueTextColor(getColor(R.color.color_line_spo));
        }else if(healthType == RESPIRATORYRATE) {
            set1.setColor(getColor(R.color.color_line_rr));
            set1.setValueTextColor(getColor(R.color.color_line_rr));
        }else if (healthType == PRESSURE || healthType == TRIED||healthType == DEPRESSED||healthType == ENERGY) {
            set1.setColor(getColor(R.color.color_bar1));
            set1.setValueTextColor(getColor(R.color.color_bar1));
        }else if (healthType == SLEEP) {
            set1.setColor(getColor(R.color.color_barSleepTotal));
            set1.setValueTextColor(getColor(R.color.color_barSleepTotal));
            set1.setHighLightColor(getColor(R.color.color_barSleepTotal));
            // For sleep, only the total-sleep set highlights, and it highlights in its own colour.
            set1.setHighlightEnabled(true);
        }
        BarDataSet set2 = new BarDataSet(yBarValues2, "");
        set2.setHighlightEnabled(false);
        set2.setValueTextSize(8);
        set2.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String str = "";
                if (value > 0) {
                    str = (int) value + "";
                }
                return str;
            }
        });
        if(healthType == ENERGY){
            set2.setColor(getColor(R.color.color_bar2_energy));
            set2.setValueTextColor(getColor(R.color.color_bar2_energy));
        }else if (healthType == SLEEP) {
            set2.setColor(getColor(R.color.color_barSleepDeep));
            set2.setValueTextColor(getColor(R.color.color_barSleepDeep));
            set2.setDrawValues(false);
        } else{
            set2.setColor(getColor(R.color.color_bar2));
            set2.setValueTextColor(getColor(R.color.color_bar2));
        }
        BarDataSet set3 = new BarDataSet(yBarValues3, "");
        set3.setColor(getColor(R.color.color_bar3));
        set3.setValueTextColor(getColor(R.color.color_bar3));
        set3.setHighlightEnabled(false);
        set3.setValueTextSize(8);
        set3.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String str = "";
                if (value > 0) {
                    str = (int) value + "";
                }
                return str;
            }
        });
        BarDataSet set4 = new BarDataSet(yBarValues4, "");
        set4.setColor(getColor(R.color.color_bar4));
        set4.setValueTextColor(getColor(R.color.color_bar4));
        set4.setHighlightEnabled(false);
        set4.setValueTextSize(8);
        set4.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String str = "";
                if (value > 0) {
                    str = (int) value + "";
                }
                return str;
            }
        });
        // Sleep shows the first night with data, or an empty ItemsBean when there is none. The
        // sleep and emotion branches pick from the reversed copy, so playIndex refers to the same
        // order as the bar indices.
        if (healthType == SLEEP){
            if(playIndex != -1)
                showDaySleepData(lists.get(playIndex));
            else
                showDaySleepData(new HeartrateAndBloodModel.ItemsBean());
            // Highlights are enabled and a listener attached only outside day mode. In day mode
            // the sets stay non-highlightable, so taps select nothing.
            if(timeRadioGroup.getCheckedRadioButtonId() != R.id.dayRadioButton) {
                set1.setHighlightEnabled(true);
                set2.setHighlightEnabled(true);
                mBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {//值选中监听
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        mBarChart.setDrawMarkers(true);
                        LogUtils.e("mBarChart onValueSelected:" + new Gson().toJson(e.getData()));

                        // The deep-sleep entries carry no data, so the day's ItemsBean is taken
                        // from the total-sleep bar at the same x.
                        HeartrateAndBloodModel.ItemsBean data = (HeartrateAndBloodModel.ItemsBean)mBarChart.getData().getDataSetByIndex(0).getEntryForIndex((int) e.getX()).getData();
                        showDaySleepData(data);
                    }

                    @Override
                    public void onNothingSelected() {
                    }
                });
            }
        }
        // Emotion types show values on every bar and fill row 2 from the first scored day.
        if (healthType == PRESSURE || healthType == TRIED||healthType == DEPRESSED||healthType == ENERGY) {
            set1.setDrawValues(true);
            set2.setDrawValues(true);
            set3.setDrawValues(true);
            set4.setDrawValues(true);
            if(playIndex != -1)
                showEmotionWeekMonthDetail(lists.get(playIndex));
            else
                showEmotionWeekMonthDetail(new HeartrateAndBloodModel.ItemsBean());
            // Outside day mode all four sets highlight, and tapping a bar shows that bar's day in
            // row 2.
            if(timeRadioGroup.getCheckedRadioButtonId() != R.id.dayRadioButton) {
                set1.setHighlightEnabled(true);
                set2.setHighlightEnabled(true);
                set3.setHighlightEnabled(true);
                set4.setHighlightEnabled(true);
                mBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {//值选中监听
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        mBarChart.setDrawMarkers(true);
                        LogUtils.e("mBarChart onValueSelected:" + new Gson().toJson(e.getData()));

                        // Each emotion bar carries its ItemsBean, set when the bar was built, so
                        // it can be read straight from the entry.
                        HeartrateAndBloodModel.ItemsBean data = (HeartrateAndBloodModel.ItemsBean)e.getData();
                        showEmotionWeekMonthDetail(data);
                    }

                    @Override
                    public void onNothingSelected() {
                    }
                });
            }
        }
        // One x step and one label slot per bar. The axis maximum equals the bar count, leaving
        // room after the last bar at n-1.
        mBarChart.getXAxis().setGranularityEnabled(true);
        mBarChart.getXAxis().setGranularity(1);
        mBarChart.getXAxis().setLabelCount(xValues.size());
        mBarChart.getXAxis().setAxisMaximum(xValues.size());

        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        if(yBarValues2.size()>0)
            dataSets.add(set2);
        if(yBarValues3.size()>0)
            dataSets.add(set3);
        if(yBarValues4.size()>0)
            dataSets.add(set4);
        BarData data = new BarData(dataSets);

        // Bar width scales with the total entry count: count/50 under 50, count/100 from 50 to 99,
        // and count/1000 from 100 up. So 7 bars give 0.14, 60 give 0.6 and 150 give 0.15. Sleep
        // counts both its sets, so 7 nights give 14 entries and a width of 0.28.
        int BarCount = yBarValues1.size()+yBarValues2.size()+yBarValues3.size()+yBarValues4.size();
        float BarWidth = (float)BarCount/50;
        if(BarCount >= 50 ){
            if(BarCount < 100)
                BarWidth = (float)BarCount/100;
            else
                BarWidth = (float)BarCount/1000;
        }
        LogUtils.e("mBarChart getFormattedValue BarWidth:"+BarCount+","+BarWidth);
        data.setBarWidth(BarWidth);
        mBarChart.setData(data);
        mBarChart.invalidate();
    }

    /**
     * Opens a date picker on the last chosen Year/Month/Day. Choosing a date zero-pads it into
     * currentTime, rewrites the period text, reruns initView (which also ends any measuring poll)
     * and refetches for the checked period.
     */
    public void DatePopupWindow() {
        // Month is 0-based, as Calendar returns it.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(context, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Year = year;
                Month = monthOfYear;
                Day = dayOfMonth;
                String daystr;
                String monthstr;
                // monthOfYear is 0-based, so month index 2 with day 5 becomes "-03-05".
                if (monthOfYear + 1 < 10)
                    monthstr = "0" + (monthOfYear + 1);
                else
                    monthstr = (monthOfYear + 1) + "";
                if (dayOfMonth < 10)
                    daystr = "0" + dayOfMonth;
                else
                    daystr = dayOfMonth + "";


                currentTime = year + "-" + monthstr + "-" + daystr;
                setCurrentTime();
                initView();
                getReportData();
            }
        }, Year, Month, Day);
        // Caps the picker near the current moment. Any exception while setting up or showing the
        // dialog is dropped.
        try {
            long date = new Date().getTime() + 24 * 60 * 60;
            datePickerDialog.getDatePicker().setMaxDate(date);
            datePickerDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Picks the request and the visible chart for the checked period. Day requests currentTime
     * through the presenter. Week and month take startTime and endTime from ToolsClass and call
     * getWeekMonthReport, using bars for emotion and sleep and wmLineChart for the rest.
     */
    public void getReportData() {
        switch (timeRadioGroup.getCheckedRadioButtonId()) {
            case R.id.dayRadioButton:
                if (healthType == BLOOD_OXYGEN || healthType == RESPIRATORYRATE||healthType == PRESSURE || healthType == TRIED||healthType == DEPRESSED||healthType == ENERGY) {
                    mBarChart.setVisibility(View.VISIBLE);
                }
                // Day sleep hides the bar chart and shows the day sleep panel, whose content comes
                // from showDaySleepData.
                if (healthType == SLEEP) {
                    mBarChart.setVisibility(View.GONE);
                    sleepLinear.setVisibility(View.VISIBLE);
                    sleepDetailLinear.setVisibility(View.GONE);
                }
                // The week/month chart is hidden in day mode, while dayLineChart stays as initView
                // left it.
                wmLineChart.setVisibility(View.GONE);
                getDayData(currentTime);
                break;
            case R.id.weekRadioButton:
                if(healthType == PRESSURE || healthType == TRIED||healthType == DEPRESSED||healthType == ENERGY||healthType == SLEEP){
                    mBarChart.setVisibility(View.VISIBLE);
                    if(healthType == SLEEP){
                        sleepDetailLinear.setVisibility(View.VISIBLE);
                        sleepLinear.setVisibility(View.GONE);
                    }
                }else{
                    mBarChart.setVisibility(View.GONE);
                    wmLineChart.setVisibility(View.VISIBLE);
                }
                startTime = formatter.format(ToolsClass.getFirstDayOfWeek(currentTime));
                endTime = formatter.format(ToolsClass.getLastDayOfWeek(currentTime));
                getWeekMonthReport();
                break;
            case R.id.monthRadioButton:
                if(healthType == PRESSURE || healthType == TRIED||healthType == DEPRESSED||healthType == ENERGY||healthType == SLEEP){
                    mBarChart.setVisibility(View.VISIBLE);
                    if(healthType == SLEEP){
                        sleepDetailLinear.setVisibility(View.VISIBLE);
                        sleepLinear.setVisibility(View.GONE);
                    }
                }else{
                    mBarChart.setVisibility(View.GONE);
                    wmLineChart.setVisibility(View.VISIBLE);
                }
                startTime = formatter.format(ToolsClass.getFirstDayOfMonth(currentTime));
                endTime = formatter.format(ToolsClass.getLastDayOfMonth(currentTime));
                getWeekMonthReport();
                break;
        }
    }

    /**
     * Sends a one-day request, with Start and End both set to the given day, plus the device
     * serial and access token from SharedPref. Nothing is sent while currentTime is empty.
     */
    private void getDayData(String day) {
        if (!currentTime.isEmpty() && !currentTime.isEmpty()) {
            healthHeartrateRequestModel.Imei = globalVariablesp.getString("SerialNumber", "");
            healthHeartrateRequestModel.Start = day;
            healthHeartrateRequestModel.End = day;
            getP().getHealthByType(globalVariablesp.getString("Access_Token", ""), healthHeartrateRequestModel);
        }
    }

    /**
     * Requests per-day summaries from startTime to endTime for the device Id stored in SharedPref,
     * with healthType as the report Type. Failures are ignored, so the charts keep their previous
     * content and no message appears.
     */
    public void getWeekMonthReport() {
        DayReportRequestModel dayReportRequestModel = new DayReportRequestModel();
        dayReportRequestModel.DeviceId = globalVariablesp.getInt("Id", -1);
        dayReportRequestModel.Begin = startTime;
        dayReportRequestModel.End = endTime;
        dayReportRequestModel.Type = healthType;
        // Blood pressure has its own report, which carries two ranges per day, and its own
        // handler.
        if (healthType == BLOOD_PRESSURE) {
            NetApi.DayReportBP(dayReportRequestModel, new JsonCallback<DayReportBPReturnModel>() {
                @Override
                public void onResponse(DayReportBPReturnModel response, int id) {
                    showWeekMonthReportDateBP(response);
                }

                @Override
                public void onFail(Call call, Exception e, int id) {

                }
            });
        } else {
            NetApi.DayReport(dayReportRequestModel, new JsonCallback<DayReportReturnModel>() {
                @Override
                public void onResponse(DayReportReturnModel response, int id) {
                        // Emotion and sleep reports are converted into
                        // HeartrateAndBloodModel.ItemsBean so the bar code can draw them. Datetime
                        // becomes LastUpdate, and the emotion Avg is truncated into Score, so 72.9
                        // becomes 72.
                        if (healthType == PRESSURE || healthType == TRIED||healthType == DEPRESSED||healthType == ENERGY||healthType == SLEEP){
                            List<HeartrateAndBloodModel.ItemsBean> itemsBeans = new ArrayList<>();
                        if(healthType == SLEEP){
                            for (DayReportReturnModel.ItemsBean itemsBean:response.Item) {
                                HeartrateAndBloodModel.ItemsBean itemsBean1 = new HeartrateAndBloodModel.ItemsBean();
                                    itemsBean1.LastUpdate = itemsBean.Datetime;
                                    itemsBean1.TotalSleep = itemsBean.TotalSleep;
                                    itemsBean1.DeepSleep = itemsBean.DeepSleep;
                                    itemsBean1.LightSleep = itemsBean.LightSleep;
                                    itemsBean1.Quality = itemsBean.Quality;
                                itemsBeans.add(itemsBean1);
                            }
                        }else{
                            for (DayReportReturnModel.ItemsBean itemsBean:response.Item) {
                                HeartrateAndBloodModel.ItemsBean itemsBean1 = new HeartrateAndBloodModel.ItemsBean();
                                itemsBean1.LastUpdate = itemsBean.Datetime;
                                itemsBean1.Score = (int)itemsBean.Avg;
                                itemsBeans.add(itemsBean1);
                            }
                        }
                            // Bars are drawn first, then figures. Outside day mode
                            // showDayReportData writes nothing for these types, so the detail from
                            // showDayBarChart stays.
                            showDayBarChart(itemsBeans);
                        showDayReportData(itemsBeans);
                    }else {
                            // Heart rate, temperature, oxygen and respiration draw min-max columns
                            // on wmLineChart.
                            showWeekMonthReportDateExitBP(response);
                        }
                }

                @Override
                public void onFail(Call call, Exception e, int id) {

                }
            });
        }
    }

    /**
     * Draws each day's blood-pressure ranges as vertical columns of dots on wmLineChart, one
     * single-point data set per whole number in each range. Item.Min supplies DiastolicMin/Max and
     * Item.Max supplies ShrinkMin/Max. The rows start on the first day with data, and tapping a
     * dot switches them to that day.
     */
    public void showWeekMonthReportDateBP(DayReportBPReturnModel response) {
        healthLinear1.setVisibility(View.VISIBLE);
        healthLinear2.setVisibility(View.VISIBLE);
        healthTimeRangText.setVisibility(View.VISIBLE);
        healthLinear3.setVisibility(View.GONE);
        healthText1.setText("收缩压" + healthUnit);
        healthText2.setText("舒张压" + healthUnit);

        // Reverses the response list in place before indexing, so x index 0 is the last element as
        // it was received.
        Collections.reverse(response.Item);
        xValues.clear();
        lineDataSets.clear();
        if (maxMap != null)
            maxMap.clear();
        if (minMap != null)
            minMap.clear();
        if (maxBPMap != null)
            maxBPMap.clear();
        if (minBPMap != null)
            minBPMap.clear();

        int index = 0;
        int maxTop = 0;
        int playIndex = -1;//首个有数据的位置
        for (int i = 0; i < response.Item.size(); i++) {
            // playIndex marks the first day with a nonzero Diastolic range and stays -1 when every
            // day is 0.
            if(response.Item.get(i).Min.DiastolicMin != 0 || response.Item.get(i).Min.DiastolicMax != 0){
                if(playIndex == -1){
                    playIndex = index;
                }
            }
            if (response.Item.get(i).Min.DiastolicMax > maxTop)
                maxTop = (int) Math.ceil(response.Item.get(i).Min.DiastolicMax);
            // Both ends are rounded to int, so 70.4 to 74.6 becomes 70..75, six dots stacked at
            // this index.
            minMap.put(index, Math.round(response.Item.get(i).Min.DiastolicMin));
            maxMap.put(index, Math.round(response.Item.get(i).Min.DiastolicMax));
            int rangStart = Math.round(response.Item.get(i).Min.DiastolicMin);
            int rangEnd = Math.round(response.Item.get(i).Min.DiastolicMax);
            LogUtils.e("rangStart:" + rangStart + ",rangEnd:" + rangEnd);

            while (rangStart <= rangEnd) {
                // Each dot is its own data set with zero line width, so no line joins dots within
                // a day or across days.
                List<Entry> entries = new ArrayList<>();
                entries.add(new Entry(index, rangStart));
                LineDataSet dataSet = new LineDataSet(entries, "");
                dataSet.setDrawValues(false);
                dataSet.setLineWidth(0f);
                dataSet.setDrawCircles(true);
                dataSet.setDrawCircleHole(false);
                dataSet.setCircleRadius(5f);
                // A dot at 0 is transparent and can't be highlighted, so a day with a 0-to-0 range
                // leaves only an invisible point.
                if(rangStart == 0) {
                    dataSet.setCircleHoleColor(getColor(R.color.transparent));
                    dataSet.setCircleColor(getColor(R.color.transparent));
                    dataSet.setColor(getColor(R.color.transparent));
                    dataSet.setHighlightEnabled(false);
                }else {
                    dataSet.setCircleHoleColor(getColor(R.color.color_line_sbp));
                    dataSet.setCircleColor(getColor(R.color.color_line_sbp));
                    dataSet.setColor(getColor(R.color.color_line_sbp));
                    dataSet.setHighlightEnabled(true);
                    dataSet.setDrawHorizontalHighlightIndicator(false);
                }
                lineDataSets.add(dataSet);
                rangStart++;
            }

            // maxTop is the largest rounded-up maximum over both ranges and later sets the y axis
            // top.
            if (response.Item.get(i).Max.ShrinkMax > maxTop)
                maxTop = (int) Math.ceil(response.Item.get(i).Max.ShrinkMax);
            minBPMap.put(index, Math.round(response.Item.get(i).Max.ShrinkMin));
            maxBPMap.put(index, Math.round(response.Item.get(i).Max.ShrinkMax));
            int rangBPStart = Math.round(response.Item.get(i).Max.ShrinkMin);
            int rangBPEnd = Math.round(response.Item.get(i).Max.ShrinkMax);
            LogUtils.e("rangBPStart:" + rangBPStart + ",rangBPEnd:" + rangBPEnd);

            while (rangBPStart <= rangBPEnd) {
                List<Entry> entries = new ArrayList<>();
                entries.add(new Entry(index, rangBPStart));
                LineDataSet dataSet = new LineDataSet(entries, "");
                dataSet.setDrawValues(false);
                dataSet.setLineWidth(0f);
                dataSet.setDrawCircles(true);
                dataSet.setDrawCircleHole(false);
                dataSet.setCircleRadius(5f);
                if(rangBPStart == 0) {
                    dataSet.setCircleHoleColor(getColor(R.color.transparent));
                    dataSet.setCircleColor(getColor(R.color.transparent));
                    dataSet.setColor(getColor(R.color.transparent));
                    dataSet.setHighlightEnabled(false);
                }else {
                    dataSet.setCircleHoleColor(getColor(R.color.color_line_dbp));
                    dataSet.setCircleColor(getColor(R.color.color_line_dbp));
                    dataSet.setColor(getColor(R.color.color_line_dbp));
                    dataSet.setHighlightEnabled(true);
                    dataSet.setDrawHorizontalHighlightIndicator(false);
                }
                lineDataSets.add(dataSet);
                rangBPStart++;
            }

            // xValues gets the day's Datetime at the same index used for the dots and the four
            // maps.
            xValues.add(index, response.Item.get(i).Datetime);
            index++;
        }
        wmLineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int position = (int) value;
                String str = "";
                // The year branch shows the whole string. Otherwise characters 5 to 10 of a
                // yyyy-MM-dd string are shown, the month and day.
                if (timeRadioGroup.getCheckedRadioButtonId() == R.id.yearRadioButton) {
                    if(position < xValues.size() && position >= 0)
                        str= xValues.get(position);
                }else
                    if(position < xValues.size() && position >= 0)
                        str= xValues.get(position).substring(5, 10);
                return str;
            }
        });
        // Tapping any dot shows that column's two ranges, looked up in the maps by its x index,
        // and names the day. In day mode the rows are left untouched.
        wmLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if(timeRadioGroup.getCheckedRadioButtonId() != R.id.dayRadioButton) {
                        healthValue1.setText(minBPMap.get((int) e.getX()) + "-" + maxBPMap.get((int) e.getX()));
                        healthValue2.setText(minMap.get((int) e.getX()) + "-" + maxMap.get((int) e.getX()));
                        if (healthType == BLOOD_PRESSURE)
                            healthTimeRangText.setText(xValues.get((int) e.getX()) + "日血压范围");
                }
                Log.e("VAL SELECTED", "XValue: " + e.getX());
                Log.e("VAL SELECTED", "YValue: " + e.getY());
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // With data, the chart gets every dot set and a y top of 5*ceil(maxTop/5), so 142 gives an
        // interval of 29 and a top of 145. Without data, the chart is cleared and every figure
        // shows "--".
        if(playIndex != -1){
            LineData data = new LineData(lineDataSets);
            wmLineChart.setData(data);
            wmLineChart.invalidate();
            float yInterval = (int) (Math.ceil(maxTop * 1.0f / 5));
            if (maxTop > 0) {
                wmLineChart.getAxisLeft().setGranularityEnabled(true);
                wmLineChart.getAxisLeft().setGranularity(yInterval);
                wmLineChart.getAxisLeft().setLabelCount(6);//y轴标签数量
                wmLineChart.getAxisLeft().setAxisMaximum(5 * yInterval);
                LogUtils.e("wmLineChart maxTop :" + maxTop + ",yInterval :" + yInterval +
                        ",getAxisMaximum :" + wmLineChart.getAxisLeft().getAxisMaximum() + ",getGranularity :" + wmLineChart.getAxisLeft().getGranularity());
            }
            healthValue1.setText(minBPMap.get(playIndex) + "-" + maxBPMap.get(playIndex));
            healthValue2.setText(minMap.get(playIndex) + "-" + maxMap.get(playIndex));
            if (healthType == BLOOD_PRESSURE)
                healthTimeRangText.setText(xValues.get(playIndex) + "日血压范围");
        }else {
            wmLineChart.setData(new LineData());
            wmLineChart.invalidate();
            healthValue1.setText("--");
            healthValue2.setText("--");
            if (healthType == BLOOD_PRESSURE)
                healthTimeRangText.setText("--日血压范围");
        }
    }

    /**
     * Draws one range per day, from Item.Min to Item.Max, as the same columns of dots used for
     * blood pressure. It serves heart rate, temperature, oxygen and respiration. Row 1 shows the
     * first non-empty day's range with the unit, and tapping a dot switches it to that day.
     */
    public void showWeekMonthReportDateExitBP(DayReportReturnModel response) {
        healthLinear1.setVisibility(View.VISIBLE);
        healthLinear2.setVisibility(View.GONE);
        healthLinear3.setVisibility(View.GONE);

        Collections.reverse(response.Item);
        xValues.clear();
        lineDataSets.clear();
        if (maxMap != null)
            maxMap.clear();
        if (minMap != null)
            minMap.clear();

        int index = 0;
        int maxTop = 0;
        int playIndex = -1;//首个有数据的位置
        for (int i = 0; i < response.Item.size(); i++) {
            // playIndex is the first day with a nonzero Min or Max. Since index and i advance
            // together, it is also that day's x index.
            if(response.Item.get(i).Min != 0 || response.Item.get(i).Max != 0) {
                if (playIndex == -1) {
                    playIndex = i;
                }
            }
            if (response.Item.get(i).Max > maxTop)
                maxTop = (int) Math.ceil(response.Item.get(i).Max);
            // Both maps are keyed by x index, and the tap listener and the initial row read them.
            maxMap.put(index, Math.round(response.Item.get(i).Max));
            minMap.put(index, Math.round(response.Item.get(i).Min));
            int rangStart = Math.round(response.Item.get(i).Min);
            int rangEnd = Math.round(response.Item.get(i).Max);

            while (rangStart <= rangEnd) {
                List<Entry> entries = new ArrayList<>();
                entries.add(new Entry(index, rangStart));
                LineDataSet dataSet = new LineDataSet(entries, "");
                dataSet.setDrawValues(false);
                dataSet.setLineWidth(0f);
                dataSet.setDrawCircles(true);
                dataSet.setDrawCircleHole(false);
                dataSet.setCircleRadius(5f);
                // Dots at 0 are transparent and not selectable, as in the blood-pressure version.
                if(rangStart == 0) {
                    dataSet.setCircleHoleColor(getColor(R.color.transparent));
                    dataSet.setCircleColor(getColor(R.color.transparent));
                    dataSet.setColor(getColor(R.color.transparent));
                    dataSet.setHighlightEnabled(false);
                }else {
                    if (healthType == HEART_RATE) {
                        dataSet.setCircleHoleColor(getColor(R.color.color_line_hr));
                        dataSet.setCircleColor(getColor(R.color.color_line_hr));
                        dataSet.setColor(getColor(R.color.color_line_hr));
                    } else if (healthType == TEMPERATURE) {
                        dataSet.setCircleHoleColor(getColor(R.color.color_line_tp));
                        dataSet.setCircleColor(getColor(R.color.color_line_tp));
                        dataSet.setColor(getColor(R.color.color_line_tp));
                    } else if (healthType == BLOOD_PRESSURE) {
                        dataSet.setCircleHoleColor(getColor(R.color.color_line_sbp));
                        dataSet.setCircleColor(getColor(R.color.color_line_sbp));
                        dataSet.setColor(getColor(R.color.color_line_sbp));
                    } else if (healthType == BLOOD_OXYGEN) {
                        dataSet.setCircleHoleColor(getColor(R.color.color_line_spo));
                        dataSet.setCircleColor(getColor(R.color.color_line_spo));
                        dataSet.setColor(getColor(R.color.color_line_spo));
                    } else if (healthType == RESPIRATORYRATE) {
                        dataSet.setCircleHoleColor(getColor(R.color.color_line_rr));
                        dataSet.setCircleColor(getColor(R.color.color_line_rr));
                        dataSet.setColor(getColor(R.color.color_line_rr));
                    }
                    dataSet.setHighlightEnabled(true);
                    dataSet.setDrawHorizontalHighlightIndicator(false);
                }
                lineDataSets.add(dataSet);
                rangStart++;
            }


            xValues.add(index,  response.Item.get(i).Datetime);
            index++;
        }

        wmLineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int position = (int) value;
                String str = "";
                // Month labels step by month length (28 → 4, 29 → 5, 30 → 6, 31 → 8, otherwise 5),
                // and the last day is always labelled. Week mode labels every day. Strings of two
                // characters or fewer get no label.
                int labTime = 5;
                if (xValues.size() == 28) {
                    labTime = 4;
                } else if (xValues.size() == 29) {
                    labTime = 5;
                } else if (xValues.size() == 30) {
                    labTime = 6;
                } else if (xValues.size() == 31) {
                    labTime = 8;
                } else {
                    labTime = 5;
                }
                LogUtils.e("wmLineChart setValueFormatter:" + value);
                if (timeRadioGroup.getCheckedRadioButtonId() == R.id.yearRadioButton) {
                    if (position >= 0 && position < xValues.size() && position  % labTime == 0 && xValues.get(position).length() > 2)
                        str  = xValues.get(position);
                } else if (timeRadioGroup.getCheckedRadioButtonId() == R.id.monthRadioButton) {
                    if (position >= 0 && position < xValues.size() && xValues.get(position).length() > 2 && (position  % labTime == 0 || position == xValues.size()-1))
                        str  = xValues.get(position).substring(5);
                } else {
                    if (position >= 0 && position < xValues.size() && xValues.get(position).length() > 2)
                        str  = xValues.get(position).substring(5);
                }
                return str ;
            }
        });

        wmLineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String str = "";
                // Zero on the y axis is left unlabelled, and other values show truncated to int.
                if (value != 0) {
                    str = (int) value + "";
                }else
                    str = "";
                return str;
            }
        });


        wmLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Row 1 becomes "min-max" plus the unit, and its label names the tapped day, read
                // from xValues at the dot's x.
                if(timeRadioGroup.getCheckedRadioButtonId() != R.id.dayRadioButton) {
                    healthValue1.setText("");
                    healthValue1.append(minMap.get((int) e.getX()) + "-" + maxMap.get((int) e.getX()));
                    healthValue1.append(healthUnit);
                    if (healthType == HEART_RATE)
                        healthText1.setText(xValues.get((int) e.getX()) + "日心率范围");
                    else if (healthType == TEMPERATURE)
                        healthText1.setText(xValues.get((int) e.getX()) + "日体温范围");
                    else if (healthType == BLOOD_OXYGEN)
                        healthText1.setText(xValues.get((int) e.getX()) + "日血氧范围");
                    else if (healthType == RESPIRATORYRATE)
                        healthText1.setText(xValues.get((int) e.getX()) + "日呼吸范围");
                }

                Log.e("VAL SELECTED", "XValue: " + e.getX());
                Log.e("VAL SELECTED", "YValue: " + e.getY());
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // One x step per day, with the label count and maximum set to the day count, leaving space
        // after the last column at n-1.
        wmLineChart.getXAxis().setGranularityEnabled(true);
        wmLineChart.getXAxis().setGranularity(1);
        wmLineChart.getXAxis().setLabelCount(response.Item.size());//x轴标签数量
        wmLineChart.getXAxis().setAxisMaximum(response.Item.size());
        LogUtils.e("wmLineChart getXAxis :" +
                ",getXAxis().getLabelCount() :" + wmLineChart.getXAxis().getLabelCount() +
                ",getXAxis().getAxisMaximum() :" + wmLineChart.getXAxis().getAxisMaximum() +
                ",getGranularity :" + wmLineChart.getXAxis().getGranularity());
        if(playIndex != -1){
            LineData data1 = new LineData(lineDataSets);
            wmLineChart.setData(data1);
            wmLineChart.invalidate();
            // Adds a headroom of 10 before dividing, so a max of 98 gives ceil(108/5) = 22 and a
            // top of 110.
            float yInterval = (int) (Math.ceil((maxTop +10)* 1.0f / 5));
            if (maxTop > 0) {
                wmLineChart.getAxisLeft().setGranularityEnabled(true);
                wmLineChart.getAxisLeft().setGranularity(yInterval);
                wmLineChart.getAxisLeft().setLabelCount(6);//y轴标签数量
                wmLineChart.getAxisLeft().setAxisMaximum(5 * yInterval);
                LogUtils.e("wmLineChart maxTop :" + maxTop + ",yInterval :" + yInterval +
                        ",getAxisMaximum :" + wmLineChart.getAxisLeft().getAxisMaximum() + ",getGranularity :" + wmLineChart.getAxisLeft().getGranularity());
            }
            healthValue1.setText("");
            healthValue1.append(minMap.get(playIndex) + "-" + maxMap.get(playIndex));
            healthValue1.append(healthUnit);
            if (healthType == HEART_RATE)
                healthText1.setText(xValues.get(playIndex) + "日心率范围");
            else if (healthType == TEMPERATURE)
                healthText1.setText(xValues.get(playIndex) + "日体温范围");
            else if (healthType == BLOOD_OXYGEN)
                healthText1.setText(xValues.get(playIndex) + "日血氧范围");
            else if (healthType == RESPIRATORYRATE)
                healthText1.setText(xValues.get(playIndex) + "日呼吸范围");
        }else {
            // With no day holding data, the chart is emptied and row 1 shows "--" with the unit
            // and a "--" day label.
            wmLineChart.setData(new LineData());
            wmLineChart.invalidate();
            healthValue1.setText("");
            healthValue1.append("--");
            healthValue1.append(healthUnit);
            if (healthType == HEART_RATE)
                healthText1.setText("--日心率范围");
            else if (healthType == TEMPERATURE)
                healthText1.setText("--日体温范围");
            else if (healthType == BLOOD_OXYGEN)
                healthText1.setText("--日血氧范围");
            else if (healthType == RESPIRATORYRATE)
                healthText1.setText("--日呼吸范围");
        }
    }

    /**
     * Gives the week/month chart its fixed look: no description, legend or right axis, no zoom,
     * and y starting at 0. Its x labels, y top and tap listener are set per result by the two
     * week/month handlers.
     */
    private void initWeekMonthLineChar() {
        Description description = new Description();
        description.setText("");
        wmLineChart.setDescription(description);
        wmLineChart.setNoDataText("");
        wmLineChart.setDrawGridBackground(false);
        wmLineChart.setTouchEnabled(true);
        wmLineChart.setClickable(true);
        wmLineChart.setDragEnabled(true);
        wmLineChart.setScaleEnabled(false);
        wmLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        wmLineChart.getXAxis().setDrawGridLines(false);
        wmLineChart.getXAxis().setTextColor(Color.BLACK);
        wmLineChart.getAxisRight().setEnabled(false);
        wmLineChart.getAxisRight().setAxisLineColor(Color.parseColor("#00000000"));
        wmLineChart.getAxisRight().setTextColor(Color.parseColor("#00000000"));
        wmLineChart.getLegend().setEnabled(false);
        wmLineChart.getAxisLeft().setDrawGridLines(true);
        wmLineChart.getAxisLeft().setAxisMinimum(0f);// 设置y轴的最小值
    }

    /**
     * Styles a unit as grey text at half size, appended after the large number in the stat rows.
     */
    private SpannableString changTVsize(String str) {
        SpannableString spanableInfo = new SpannableString(str);
        spanableInfo.setSpan(new ForegroundColorSpan(context.getColor(R.color.color_text_gray)), 0,
                str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new RelativeSizeSpan(0.5f), 0, str.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    /**
     * Creates the presenter behind getP(), which getDayData uses for day requests.
     */
    @Override
    public HealthHearRatePresentH18 newP() {
        return new HealthHearRatePresentH18();
    }

    /**
     * Reads the Mark extra itself instead of using healthType, so the title doesn't depend on
     * whether init has already run. An unknown type leaves titleStr null.
     */
    @Override
    protected String setToolbarTitle() {
        healthType = getIntent().getIntExtra("Mark", -1);
        //初始化标题
        if (healthType == HEART_RATE) {
            titleStr = getResources().getString(R.string.HealthVC_HeartRate);
        } else if (healthType == BLOOD_OXYGEN) {
            titleStr = getResources().getString(R.string.HealthVC_BloodOxygen);
        } else if (healthType == RESPIRATORYRATE) {
            titleStr = getResources().getString(R.string.HealthVC_RespiratoryRate);
        } else if (healthType == TEMPERATURE) {
            titleStr = getResources().getString(R.string.HealthVC_Temperature);
        } else if (healthType == BLOOD_PRESSURE) {
            titleStr = getResources().getString(R.string.HealthVC_BloodPressure);
        } else if (healthType == PRESSURE) {
            titleStr = getString(R.string.HealthVC_Pressure);
        }else if (healthType == TRIED) {
            titleStr = getString(R.string.HealthVC_Tired);
        }else if (healthType == DEPRESSED) {
            titleStr = getString(R.string.HealthVC_DepressAbout2);
        }else if (healthType == ENERGY) {
            titleStr = getString(R.string.HealthVC_EnergyAbout1);
        }else if (healthType == SLEEP) {
            titleStr = getString(R.string.HealthVC_Sleep);
        }
        return titleStr;
    }

    /**
     * Shows one day's emotion score alone in row 2, labelled with its LastUpdate and the type's
     * name. An empty LastUpdate means no day had data and gives "--". Any type other than
     * PRESSURE, DEPRESSED or ENERGY falls to the tired label.
     */
    public void showEmotionWeekMonthDetail(HeartrateAndBloodModel.ItemsBean response) {
        healthLinear1.setVisibility(View.GONE);
        healthLinear2.setVisibility(View.VISIBLE);
        healthLinear3.setVisibility(View.GONE);
        if(response.LastUpdate.isEmpty()){
            if(healthType == PRESSURE){
                healthText2.setText("--日压力平均值");
            }else if(healthType == DEPRESSED) {
                healthText2.setText("--日抑郁平均值");
            }else if(healthType == ENERGY) {
                healthText2.setText("--日情绪能量平均值");
            }else
                healthText2.setText("--日疲劳平均值");
            healthValue2.setText("--");
        }else {
            if(healthType == PRESSURE){
                healthText2.setText(response.LastUpdate + "日压力平均值");
            }else if(healthType == DEPRESSED) {
                healthText2.setText(response.LastUpdate + "日抑郁平均值");
            }else if(healthType == ENERGY) {
                healthText2.setText(response.LastUpdate + "日情绪能量平均值");
            }else
                healthText2.setText(response.LastUpdate + "日疲劳平均值");
            healthValue2.setText(response.Score + "");
        }
    }

    public void startTimer() {
        // Stops any previous run first, so two polls never overlap, restarts the fetch count and
        // disables the button while measuring.
        stopTimer();
        totalTime = 0;
        titleRightText.setEnabled(false);

        // The text task runs at once and then every second, showing 0 to 4 trailing dots. The
        // counter is advanced on the timer thread after each UI update is posted, and wraps from 4
        // back to 0.
        timerText = new Timer();
        // 测量中文字动画，每秒切换一次
        timerTaskText = new TimerTask() {
            @Override
            public void run() {
                // The view change is posted to the UI thread because a TimerTask runs on the
                // timer's own thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (textTime){
                            case 0:
                                titleRightText.setText(testStr);
                                break;
                            case 1:
                                titleRightText.setText(testStr+".");
                                break;
                            case 2:
                                titleRightText.setText(testStr+"..");
                                break;
                            case 3:
                                titleRightText.setText(testStr+"...");
                                break;
                            case 4:
                                titleRightText.setText(testStr+"....");
                                break;
                        }
                    }
                });
                if(textTime == 4){
                    textTime = 0;
                }else {
                    textTime = textTime + 1;
                }
            }
        };
        timerText.schedule(timerTaskText, 0, 1000);

        // The poll task runs at once and then every 10 seconds. Its work is posted to the UI
        // thread, so totalTime and the views are touched only there.
        timer = new Timer();
        timerTask = new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {      // UI thread
                    @Override
                    public void run() {
                        // The poll fetches today's data every 10 seconds. After 11 fetches (about
                        // 110 seconds) it gives up with a timeout toast. startTimer resets
                        // totalTime, so each measurement gets its own 11 fetches.
                        if (totalTime >= 11) {
                            stopTimer();
                            titleRightText.setText("开始测量");
                            Toast.makeText(context, "测量超时", Toast.LENGTH_SHORT).show();
                        } else {
                            // Polls always request today's date, whatever day currentTime holds,
                            // unlike getReportData, which requests the selected day.
                            getDayData(formatter.format(new Date()));
                            totalTime++;
                        }
                    }
                });
            }
        };
        timer.schedule(timerTask, 0, 10000);
    }
    /**
     * Cancels both timers and clears the references, so the next startTimer builds fresh ones,
     * since a cancelled Timer can't be scheduled again. The toolbar text is always reset and
     * enabled, even when nothing was running, because initView calls this on every run.
     */
    public void stopTimer() {
        if (timerText != null || timerTaskText != null) {
            try {
                timerText.purge();
                timerText.cancel();
                timerTaskText.cancel();
                timerText = null;
                timerTaskText = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (timer != null || timerTask != null) {
            try {
                timer.purge();
                timer.cancel();
                timerTask.cancel();
                timer = null;
                timerTask = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        titleRightText.setText("开始测量");
        titleRightText.setEnabled(true);
    }
    /**
     * Stops both timers before the activity is destroyed, so neither keeps posting UI work or
     * requests afterwards.
     */
    @Override
    protected void onDestroy() {
        stopTimer();
        super.onDestroy();
    }
}
