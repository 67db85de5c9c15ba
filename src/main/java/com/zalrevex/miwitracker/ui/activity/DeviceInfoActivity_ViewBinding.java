/*
 * Looks up DeviceInfoActivity's views in the given root, stores them in the activity's fields, and
 * gives twenty of them a click listener that forwards to the single onViewClicked method. The
 * constructor does every lookup at once, so the layout must contain every id used here, or binding
 * fails before the activity can use any field. unbind() reverses this: it clears the activity's
 * fields and detaches every listener, and it may be called only once.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.view.PullScrollView;

/**
 * Binds DeviceInfoActivity's header and wearer rows to activity_device_info and routes their clicks
 * to onViewClicked.
 */
public class DeviceInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null once unbind() has run, which is how a second
   * unbind() is detected.
   */
  private DeviceInfoActivity target;

  /**
   * Each clickable view is kept here so that unbind() can still remove its listener after the
   * activity's own fields have been nulled.
   */
  private View backIvView;
  private View headerImgView;
  private View nickNameStvView;
  private View codeIvView;
  private View sexStvView;
  private View phoneNumberStvView;
  private View birthDayStvView;
  private View heightStvView;
  private View weightStvView;
  private View bloodStvView;
  private View cellPhoneStvView;
  private View professionStvView;
  private View regularityStvView;
  private View chronicDiseaseStvView;
  private View gradeStvView;
  private View saveSbtView;
  private View changeShiftsStvView;
  private View pregnancyStvView;
  private View schoolStvView;
  private View addressStvView;

  /**
   * source is the root the ids are searched under. A missing id or a view of the wrong class makes
   * ButterKnife throw, and its message quotes the description string passed with each lookup.
   */
  public DeviceInfoActivity_ViewBinding(final DeviceInfoActivity target, View source) {
    this.target = target;

    View view;
    // The sex icon, the name and IMEI texts, the header layout and the scroll view are bound
    // without a listener, so tapping them does not reach onViewClicked.
    target.sexIv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sexIv'", AppCompatImageView.class);
    // Clickable views are first looked up untyped so the same View can be both cast into the
    // activity field and kept for unbind(). The cast then checks the class.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", AppCompatImageButton.class);
    backIvView = view;
    // DebouncingOnClickListener ignores further clicks until the re-enable step it posts to the
    // main thread has run, so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view itself, so onViewClicked must tell the rows apart
        // by that view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // Views that need no listener combine the find and the cast in one call, and no extra
    // reference is kept for them.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.imeiText = Utils.findRequiredViewAsType(source, R.id.imeiText, "field 'imeiText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.code_iv, "field 'codeIv' and method 'onViewClicked'");
    target.codeIv = Utils.castView(view, R.id.code_iv, "field 'codeIv'", AppCompatImageButton.class);
    codeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar is clickable like the rows, but its field is the library's CircleImageView, so
    // the layout must declare that class at header_img or the cast throws.
    view = Utils.findRequiredView(source, R.id.header_img, "field 'headerImg' and method 'onViewClicked'");
    target.headerImg = Utils.castView(view, R.id.header_img, "field 'headerImg'", CircleImageView.class);
    headerImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerRl = Utils.findRequiredViewAsType(source, R.id.header_rl, "field 'headerRl'", RelativeLayout.class);
    target.pullScrollview = Utils.findRequiredViewAsType(source, R.id.pull_scrollview, "field 'pullScrollview'", PullScrollView.class);
    // From here on, each SuperTextView row repeats the same four steps: find, cast into the
    // activity field, remember the view, then attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.nickName_stv, "field 'nickName_stv' and method 'onViewClicked'");
    target.nickName_stv = Utils.castView(view, R.id.nickName_stv, "field 'nickName_stv'", SuperTextView.class);
    nickNameStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_stv, "field 'sex_stv' and method 'onViewClicked'");
    target.sex_stv = Utils.castView(view, R.id.sex_stv, "field 'sex_stv'", SuperTextView.class);
    sexStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.height_stv, "field 'heightStv' and method 'onViewClicked'");
    target.heightStv = Utils.castView(view, R.id.height_stv, "field 'heightStv'", SuperTextView.class);
    heightStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The order of these bindings has no effect on behaviour, because each listener only forwards
    // its own view. A row can be added or removed independently, as long as the matching field and
    // its lines in unbind() change with it.
    view = Utils.findRequiredView(source, R.id.weight_stv, "field 'weightStv' and method 'onViewClicked'");
    target.weightStv = Utils.castView(view, R.id.weight_stv, "field 'weightStv'", SuperTextView.class);
    weightStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birth_day_stv, "field 'birthDayStv' and method 'onViewClicked'");
    target.birthDayStv = Utils.castView(view, R.id.birth_day_stv, "field 'birthDayStv'", SuperTextView.class);
    birthDayStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profession_stv, "field 'profession_stv' and method 'onViewClicked'");
    target.profession_stv = Utils.castView(view, R.id.profession_stv, "field 'profession_stv'", SuperTextView.class);
    professionStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regularity_stv, "field 'regularity_stv' and method 'onViewClicked'");
    target.regularity_stv = Utils.castView(view, R.id.regularity_stv, "field 'regularity_stv'", SuperTextView.class);
    regularityStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chronicDisease_stv, "field 'chronicDisease_stv' and method 'onViewClicked'");
    target.chronicDisease_stv = Utils.castView(view, R.id.chronicDisease_stv, "field 'chronicDisease_stv'", SuperTextView.class);
    chronicDiseaseStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cellPhone_stv, "field 'cellPhone_stv' and method 'onViewClicked'");
    target.cellPhone_stv = Utils.castView(view, R.id.cellPhone_stv, "field 'cellPhone_stv'", SuperTextView.class);
    cellPhoneStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description strings name the activity fields, some in camel case and some with an
    // underscore suffix. They appear only in the error thrown on a failed lookup.
    view = Utils.findRequiredView(source, R.id.phone_number_stv, "field 'phoneNumberStv' and method 'onViewClicked'");
    target.phoneNumberStv = Utils.castView(view, R.id.phone_number_stv, "field 'phoneNumberStv'", SuperTextView.class);
    phoneNumberStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grade_stv, "field 'gradeStv' and method 'onViewClicked'");
    target.gradeStv = Utils.castView(view, R.id.grade_stv, "field 'gradeStv'", SuperTextView.class);
    gradeStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.school_stv, "field 'schoolStv' and method 'onViewClicked'");
    target.schoolStv = Utils.castView(view, R.id.school_stv, "field 'schoolStv'", SuperTextView.class);
    schoolStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_stv, "field 'addressStv' and method 'onViewClicked'");
    target.addressStv = Utils.castView(view, R.id.address_stv, "field 'addressStv'", SuperTextView.class);
    addressStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blood_stv, "field 'bloodStv' and method 'onViewClicked'");
    target.bloodStv = Utils.castView(view, R.id.blood_stv, "field 'bloodStv'", SuperTextView.class);
    bloodStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pregnancy_stv, "field 'pregnancy_stv' and method 'onViewClicked'");
    target.pregnancy_stv = Utils.castView(view, R.id.pregnancy_stv, "field 'pregnancy_stv'", SuperTextView.class);
    pregnancyStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeShifts_stv, "field 'changeShifts_stv' and method 'onViewClicked'");
    target.changeShifts_stv = Utils.castView(view, R.id.changeShifts_stv, "field 'changeShifts_stv'", SuperTextView.class);
    changeShiftsStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button goes through the same onViewClicked, so that method also handles saving. Its
    // field is a SuperButton rather than a SuperTextView.
    view = Utils.findRequiredView(source, R.id.saveSbt, "field 'saveSbt' and method 'onViewClicked'");
    target.saveSbt = Utils.castView(view, R.id.saveSbt, "field 'saveSbt'", SuperButton.class);
    saveSbtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Runs at most once: a second call finds target already null and throws.
   */
  @Override
  public void unbind() {
    // The field is copied to a local and cleared before anything else, so the binding counts as
    // cleared even if a later step throws.
    DeviceInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these fields inside the activity yields null, while the views
    // themselves are no longer held through the activity.
    target.sexIv = null;
    target.backIv = null;
    target.nameTv = null;
    target.imeiText = null;
    target.codeIv = null;
    target.headerImg = null;
    target.headerRl = null;
    target.pullScrollview = null;
    target.nickName_stv = null;
    target.sex_stv = null;
    target.heightStv = null;
    target.weightStv = null;
    target.birthDayStv = null;
    target.profession_stv = null;
    target.regularity_stv = null;
    target.chronicDisease_stv = null;
    target.cellPhone_stv = null;
    target.phoneNumberStv = null;
    target.gradeStv = null;
    target.schoolStv = null;
    target.addressStv = null;
    target.bloodStv = null;
    target.pregnancy_stv = null;
    target.changeShifts_stv = null;
    target.saveSbt = null;

    // The listeners are anonymous classes that hold the constructor's target parameter, not
    // this.target. Clearing this.target alone would leave the activity reachable from each view;
    // removing the listeners breaks that link.
    backIvView.setOnClickListener(null);
    backIvView = null;
    headerImgView.setOnClickListener(null);
    headerImgView = null;
    nickNameStvView.setOnClickListener(null);
    nickNameStvView = null;
    codeIvView.setOnClickListener(null);
    codeIvView = null;
    sexStvView.setOnClickListener(null);
    sexStvView = null;
    phoneNumberStvView.setOnClickListener(null);
    phoneNumberStvView = null;
    // Each pair removes the listener first and then drops the kept reference, since once the field
    // is null the view can no longer be reached to detach it.
    birthDayStvView.setOnClickListener(null);
    birthDayStvView = null;
    heightStvView.setOnClickListener(null);
    heightStvView = null;
    weightStvView.setOnClickListener(null);
    weightStvView = null;
    bloodStvView.setOnClickListener(null);
    bloodStvView = null;
    cellPhoneStvView.setOnClickListener(null);
    cellPhoneStvView = null;
    professionStvView.setOnClickListener(null);
    professionStvView = null;
    regularityStvView.setOnClickListener(null);
    regularityStvView = null;
    chronicDiseaseStvView.setOnClickListener(null);
    chronicDiseaseStvView = null;
    gradeStvView.setOnClickListener(null);
    gradeStvView = null;
    saveSbtView.setOnClickListener(null);
    saveSbtView = null;
    changeShiftsStvView.setOnClickListener(null);
    changeShiftsStvView = null;
    pregnancyStvView.setOnClickListener(null);
    pregnancyStvView = null;
    schoolStvView.setOnClickListener(null);
    schoolStvView = null;
    addressStvView.setOnClickListener(null);
    addressStvView = null;
  }
}
