/*
 * Header views are filled from the intent extras in `initView`. `initData` asks `NetApi.QrCode`
 * for the code, using the device id and serial. A successful reply puts the code string into the
 * text view and into `qrBitmap`, which turns it into a black-and-white pixel array for the image
 * view. A failure builds a new ProgressView just to show the error, since this screen keeps none.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.CircleImageView;
import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.QrCodeRequestModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import okhttp3.Call;

/**
 * Shows the watch's avatar, nickname and serial number with the sharing code the service gives
 * for it, as text and as a QR image.
 */
public class QrCodeActivity extends XActivity {

    @BindView(R.id.header_img)
    CircleImageView headerImg;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.imeiText)
    TextView imeiText;
    @BindView(R.id.qrCodeText)
    TextView qrCodeText;
    @BindView(R.id.qrCodeImage)
    ImageView qrCodeImage;

    @Override
    protected void initView() {
        // When the avatar fails to load, the default head icon is shown instead.
        Glide.with(context).load(getIntent().getStringExtra("Avatar")).error(R.mipmap.head_default_icon).into(headerImg);
        nameTv.setText(getIntent().getStringExtra("NickName"));
        imeiText.setText(getIntent().getStringExtra("SerialNumber"));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        QrCodeRequestModel model = new QrCodeRequestModel();
        // -1 when the "Id" extra is missing.
        model.DeviceId = getIntent().getIntExtra("Id", -1);
        model.SerialNumber = getIntent().getStringExtra("SerialNumber");
        NetApi.QrCode(model, new JsonCallback<StateModel>() {
            @Override
            public void onResponse(StateModel response, int id) {
                if (response.State == 0) {
                    qrCodeText.setText(response.QrCodeStr);
                    // `qrBitmap` returns null when encoding fails, which leaves the image view
                    // empty.
                    qrCodeImage.setImageBitmap(qrBitmap(response.QrCodeStr));
                } else new ProgressView(context).failed(response.Message);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                new ProgressView(context).failedNetError();
            }
        });
    }

    /** The text as a black-on-white QR code, or null when it cannot be encoded. */
    private static Bitmap qrBitmap(String text) {
        try {
            // ZXing encodes into a matrix of about 400 by 400 modules, and the loops below take
            // the width and height from the matrix itself.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
            int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    // Row-major index: with a width of 400, the point x 5, y 2 lands at 2 × 400 +
                    // 5 = 805. Set modules become black, and all others white.
                    pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.QrCodeVC_Title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    public Object newP() {
        return null;
    }
}
