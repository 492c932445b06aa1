/*
 * Drives a form for listing a car: six photo slots, VIN, model, licence date, mileage, colour,
 * price, nine feature toggles and seller details, which publish sends as one JSON body once
 * checkFillIn passes. Each photo is uploaded as soon as it is picked, and the server's paths are
 * stored in imageMap under the slot index for publish to read back. The photo, VIN, brand and
 * colour pickers all report back through onActivityResult, which tells them apart by request code.
 * With TAG_READ set, getData loads an existing car, the publish button is hidden and the photo
 * slots open a full-size viewer.
 */
package com.teldavo.easycar.views;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity;
import com.teldavo.easycar.bean.BaseBean;
import com.teldavo.easycar.bean.MyCarInfoBean;
import com.teldavo.easycar.bean.UploadImageBean;
import com.teldavo.easycar.network.JsonID;
import com.teldavo.easycar.network.JsonManager;
import com.teldavo.easycar.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.easycar.utils.ImageUtils;
import com.teldavo.easycar.utils.LocHelper;
import com.teldavo.easycar.utils.LoginHelper;
import com.teldavo.easycar.utils.SelectPicActivity;
import com.teldavo.easycar.utils.ToastHelper;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class SellActivity extends BaseActivity {

    /**
     * Intent extra keys read in onCreate: TAG_MANAGER picks the order endpoint in publish,
     * TAG_READ turns on read-only mode, TAG_ID is the car id used by getData and the unshelve and
     * price actions, and TAG_STATE is the order state tested in onChoosePriceClick.
     */
    public static final String TAG_MANAGER = "TAG_MANAGER";
    public static final String TAG_READ = "TAG_READ";
    public static final String TAG_ID = "TAG_ID";
    public static final String TAG_STATE = "TAG_STATE";
    /**
     * Base request code for the photo picker. Slot n, from 0 to 5, uses 10 + n, which keeps photo
     * results clear of the brand, colour and VIN codes 0 to 2.
     */
    private static final int TO_SELECT_PHOTO = 10;

    @Bind(R.id.left)
    ImageView left;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.photo_pre_1)
    ImageView photoPre1;
    @Bind(R.id.photo_pre_2)
    ImageView photoPre2;
    @Bind(R.id.photo_pre_3)
    ImageView photoPre3;
    @Bind(R.id.photo_pre_4)
    ImageView photoPre4;
    @Bind(R.id.photo_pre_5)
    ImageView photoPre5;
    @Bind(R.id.photo_pre_6)
    ImageView photoPre6;
    @Bind(R.id.scan_vin)
    ImageView scanVin;
    @Bind(R.id.et_vin)
    EditText etVin;
    @Bind(R.id.brand_tag)
    TextView brandTag;
    @Bind(R.id.right2)
    ImageView right2;
    @Bind(R.id.tv_brand)
    TextView tvBrand;
    @Bind(R.id.brand)
    RelativeLayout brand;
    @Bind(R.id.lic_time_tag)
    TextView licTimeTag;
    @Bind(R.id.right3)
    ImageView right3;
    @Bind(R.id.tv_lic_time)
    TextView tvLicTime;
    @Bind(R.id.lic_time)
    RelativeLayout licTime;
    @Bind(R.id.city_tag)
    TextView cityTag;
    @Bind(R.id.right4)
    ImageView right4;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.city)
    RelativeLayout city;
    @Bind(R.id.mile_tag)
    TextView mileTag;
    @Bind(R.id.right5)
    TextView right5;
    @Bind(R.id.et_mile)
    EditText etMile;
    @Bind(R.id.tv_color)
    TextView tvColor;
    @Bind(R.id.color)
    RelativeLayout color;
    @Bind(R.id.price_tag)
    TextView priceTag;
    @Bind(R.id.right7)
    TextView right7;
    @Bind(R.id.et_price)
    EditText etPrice;
    @Bind(R.id.highlight_iv_1)
    ImageView highlightIv1;
    @Bind(R.id.highlight_iv_2)
    ImageView highlightIv2;
    @Bind(R.id.highlight_iv_3)
    ImageView highlightIv3;
    @Bind(R.id.highlight_iv_4)
    ImageView highlightIv4;
    @Bind(R.id.highlight_iv_5)
    ImageView highlightIv5;
    @Bind(R.id.highlight_iv_6)
    ImageView highlightIv6;
    @Bind(R.id.highlight_iv_7)
    ImageView highlightIv7;
    @Bind(R.id.highlight_iv_8)
    ImageView highlightIv8;
    @Bind(R.id.highlight_iv_9)
    ImageView highlightIv9;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.type_tag)
    TextView typeTag;
    @Bind(R.id.male)
    Button male;
    @Bind(R.id.female)
    Button female;
    @Bind(R.id.type_view)
    LinearLayout typeView;
    @Bind(R.id.phone_tag)
    TextView phoneTag;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_desc)
    EditText etDesc;
    @Bind(R.id.btn_issue)
    Button btnIssue;

    /**
     * Toggled by onChangeType and sent as sex "0" when true and "1" when false; getData sets it to
     * false only when the loaded sex is "1".
     */
    private boolean isMale = true;
    /**
     * modelId and colorId start empty and are filled only by the brand and colour pickers, and
     * checkFillIn treats an empty one as missing.
     */
    private String modelId = "";
    private String colorId = "";
    /**
     * These request codes must stay distinct from each other and from 10 to 15, so that
     * onActivityResult sends each result to exactly one branch.
     */
    public static final int REQUEST_CODE_BRAND = 0;
    public static final int REQUEST_CODE_COLOR = 1;
    public static final int REQUEST_CODE_VIN = 2;

    // 上传的照片data列表
    private Map<Integer, UploadImageBean.UploadImageData> imageMap = new HashMap<>();
    // 增配列表
    private Map<Integer, Boolean> configMap = new HashMap<>();

    /**
     * h1 to h9 hold the on/off state of the nine highlight images; onClick flips them and copies
     * each one into configMap at index 0 to 8.
     */
    private boolean h1, h2, h3, h4, h5, h6, h7, h8, h9;
    @Bind(R.id.ht1)
    TextView ht1;
    @Bind(R.id.ht2)
    TextView ht2;
    @Bind(R.id.ht3)
    TextView ht3;
    @Bind(R.id.ht4)
    TextView ht4;
    @Bind(R.id.ht5)
    TextView ht5;
    @Bind(R.id.ht6)
    TextView ht6;
    @Bind(R.id.ht7)
    TextView ht7;
    @Bind(R.id.ht8)
    TextView ht8;
    @Bind(R.id.ht9)
    TextView ht9;
    @Bind(R.id.shade)
    Button shade;
    @Bind(R.id.canvas)
    View canvas;
    @Bind(R.id.et_transfer)
    TextView et_transfer;

    @Override
    protected void onCreate() {
        // The content view must be set and bound before anything else, because every bound field
        // used below and every @OnClick handler depends on ButterKnife.bind having run.
        setContentView(R.layout.issue_car_view);
        ButterKnife.bind(this);
        title.setText("享卖车");

        // 初始化增配列表
        for (int i = 0; i < 9; i++)
            configMap.put(i, false);

        // managerMode changes only which endpoint publish uses; it is also forwarded to
        // PriceActivity.
        managerMode = getIntent().getBooleanExtra(TAG_MANAGER, false);

        readonly = getIntent().getBooleanExtra(TAG_READ, false);
        orderState = getIntent().getStringExtra(TAG_STATE);
        // A missing TAG_STATE is treated as "1", so orderState is never null when
        // onChoosePriceClick compares it.
        if (orderState == null) {
            orderState = "1";
        }

        // 只读模式：显示遮罩并加载已有车辆信息
        if (readonly) {
            shade.setVisibility(View.VISIBLE);
            btnIssue.setVisibility(View.GONE);

            // id matters only in read-only mode, where getData, onUnshelveClick and
            // onChoosePriceClick send it; a missing extra becomes an empty string.
            id = getIntent().getStringExtra(TAG_ID);
            if (id == null)
                id = "";
            // getData answers asynchronously, so the fields are filled later. Until then the photo
            // slots show their defaults and imageList is empty.
            getData();
        }

        etVin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable et) {
                String s = et.toString();
                String upper = s.toUpperCase();
                // Replacing the text fires this watcher again, but by then the text is already
                // upper case and the check fails, so it stops after one extra pass. Example:
                // typing "lsv" sets "LSV" and moves the cursor to position 3, the end.
                if (!s.equals(upper)) {
                    upper = upper.toUpperCase();
                    etVin.setText(upper);
                    // 设置新的光标所在位置
                    etVin.setSelection(upper.length());
                }
            }
        });
    }

    @OnClick(R.id.type_view)
    public void onChangeType(View view) {
        // Each click flips the state and restyles both buttons, so exactly one has white text and
        // the selected background; background resource 0 clears the other button's background.
        isMale = !isMale;
        if (isMale) {
            male.setTextColor(Color.WHITE);
            female.setTextColor(Color.parseColor("#808080"));
            male.setBackgroundResource(R.drawable.type_left);
            female.setBackgroundResource(0);
        } else {
            female.setTextColor(Color.WHITE);
            male.setTextColor(Color.parseColor("#808080"));
            female.setBackgroundResource(R.drawable.type_right);
            male.setBackgroundResource(0);
        }
    }

    /**
     * The six photo slots share one pattern. In read-only mode the slot opens imageList at its own
     * index, 0 to 5. Otherwise it starts the picker with request code TO_SELECT_PHOTO (10) plus
     * that index, and onActivityResult subtracts it to get the slot back.
     */
    @OnClick(R.id.photo_pre_1)
    public void onPhotoPre1(View view) {
        if (readonly) {
            // imageList is filled only when getData succeeds, so before that the viewer gets an
            // empty list with index 0.
            Intent intent = new Intent(this, BigPictureActivity.class);
            intent.putStringArrayListExtra("com.teldavo.cymerchant.views.TAG_LIST", imageList);
            intent.putExtra("TAG_INDEX", 0);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SelectPicActivity.class);
            startActivityForResult(intent, TO_SELECT_PHOTO);
        }
    }

    @OnClick(R.id.photo_pre_2)
    public void onPhotoPre2(View view) {
        if (readonly) {
            Intent intent = new Intent(this, BigPictureActivity.class);
            intent.putStringArrayListExtra("com.teldavo.cymerchant.views.TAG_LIST", imageList);
            intent.putExtra("TAG_INDEX", 1);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SelectPicActivity.class);
            startActivityForResult(intent, TO_SELECT_PHOTO + 1);
        }
    }

    @OnClick(R.id.photo_pre_3)
    public void onPhotoPre3(View view) {
        if (readonly) {
            Intent intent = new Intent(this, BigPictureActivity.class);
            intent.putStringArrayListExtra("com.teldavo.cymerchant.views.TAG_LIST", imageList);
            intent.putExtra("TAG_INDEX", 2);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SelectPicActivity.class);
            startActivityForResult(intent, TO_SELECT_PHOTO + 2);
        }
    }

    @OnClick(R.id.photo_pre_4)
    public void onPhotoPre4(View view) {
        if (readonly) {
            Intent intent = new Intent(this, BigPictureActivity.class);
            intent.putStringArrayListExtra("com.teldavo.cymerchant.views.TAG_LIST", imageList);
            intent.putExtra("TAG_INDEX", 3);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SelectPicActivity.class);
            startActivityForResult(intent, TO_SELECT_PHOTO + 3);
        }
    }

    @OnClick(R.id.photo_pre_5)
    public void onPhotoPre5(View view) {
        if (readonly) {
            Intent intent = new Intent(this, BigPictureActivity.class);
            intent.putStringArrayListExtra("com.teldavo.cymerchant.views.TAG_LIST", imageList);
            intent.putExtra("TAG_INDEX", 4);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SelectPicActivity.class);
            startActivityForResult(intent, TO_SELECT_PHOTO + 4);
        }
    }

    @OnClick(R.id.photo_pre_6)
    public void onPhotoPre6(View view) {
        if (readonly) {
            Intent intent = new Intent(this, BigPictureActivity.class);
            intent.putStringArrayListExtra("com.teldavo.cymerchant.views.TAG_LIST", imageList);
            intent.putExtra("TAG_INDEX", 5);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SelectPicActivity.class);
            startActivityForResult(intent, TO_SELECT_PHOTO + 5);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are routed by request code: 10 to 21 with RESULT_OK goes to the photo branch, 0
        // to brand, 1 to colour and 2 to VIN. Any other code, or any result that is not OK, falls
        // through and nothing happens.
        super.onActivityResult(requestCode, resultCode, data);

        // 照相返回
        if (requestCode >= TO_SELECT_PHOTO && requestCode < 22 && resultCode == RESULT_OK) {
            // Only the first picked path is used; an empty array skips the slot entirely, leaving
            // its picture and its imageMap entry as they were.
            String[] picPaths = data.getStringArrayExtra("all_path");
            if (picPaths.length > 0) {
                ImageView imageView = null;
                // requestCode minus 10 is the slot index. For example, code 13 shows the picture
                // in photoPre4 and uploads it as position 3.
                if (requestCode == TO_SELECT_PHOTO) {
                    imageView = photoPre1;
                } else if (requestCode == TO_SELECT_PHOTO + 1) {
                    imageView = photoPre2;
                } else if (requestCode == TO_SELECT_PHOTO + 2) {
                    imageView = photoPre3;
                } else if (requestCode == TO_SELECT_PHOTO + 3) {
                    imageView = photoPre4;
                } else if (requestCode == TO_SELECT_PHOTO + 4) {
                    imageView = photoPre5;
                } else if (requestCode == TO_SELECT_PHOTO + 5) {
                    imageView = photoPre6;
                }
                // 清除缓存
                MemoryCacheUtils.removeFromCache("file://" + picPaths[0], ImageLoader.getInstance().getMemoryCache());
                DiskCacheUtils.removeFromCache("file://" + picPaths[0], ImageLoader.getInstance().getDiskCache());
                // The picture is shown before the upload finishes; if the upload fails,
                // uploadImage's onFailure puts the slot's default image back.
                ImageLoader.getInstance().displayImage("file://" + picPaths[0], imageView);
                uploadImage(picPaths[0], requestCode - TO_SELECT_PHOTO);
            }
        }
        // 品牌选择器返回
        else if (requestCode == REQUEST_CODE_BRAND && resultCode == RESULT_OK) {
            // The brand picker returns the display name and the id separately; publish sends only
            // the id, and the name is only shown.
            Bundle b = data.getExtras();
            String modelName = b.getString("TAG_MODEL_NAME");
            tvBrand.setText(modelName);
            modelId = b.getString("TAG_MODEL_ID");
        } else if (requestCode == REQUEST_CODE_COLOR && resultCode == RESULT_OK) {
            Bundle b = data.getExtras();
            // colorId is handed to Color.parseColor, so it is expected to be a colour string such
            // as #RRGGBB. If parsing throws, the swatch keeps its old background, but colorId is
            // still stored and later sent.
            colorId = b.getString("TAG_COLOR_ID");
            String colorName = b.getString("TAG_COLOR");
            tvColor.setText(colorName);
            try {
                canvas.setBackgroundColor(Color.parseColor(colorId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 扫描车架号返回: 识别照片里的条码
        else if (requestCode == REQUEST_CODE_VIN && resultCode == RESULT_OK) {
            // Only the first returned path is read. A file that cannot be decoded gives null and
            // shows the same retry message as a failed scan.
            Bitmap bitmap = BitmapFactory.decodeFile(data.getStringArrayExtra("all_path")[0]);
            if (bitmap == null) {
                ToastHelper.show(this, "未识别到车架号, 请重新拍照");
                return;
            }
            // The buffer holds one int per pixel, width times height: a 1000 by 750 photo needs
            // 750,000 ints.
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            try {
                // HybridBinarizer turns the luminance into black and white, and MultiFormatReader
                // tries its supported barcode formats. The decoded text replaces etVin, and the
                // VIN watcher then converts it to upper case.
                Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))));
                etVin.setText(result.getText());
            } catch (NotFoundException e) {
                ToastHelper.show(this, "未识别到车架号, 请重新拍照");
            }
        }
    }

    @OnClick(R.id.scan_vin)
    public void onScanVin(View view) {
        // VIN scanning reuses the photo picker, but with request code 2, so its result goes to the
        // barcode branch instead of a photo slot.
        Intent intent = new Intent(this, SelectPicActivity.class);
        startActivityForResult(intent, REQUEST_CODE_VIN);
    }

    @OnClick(R.id.brand)
    public void onGetBrand() {
        // The extras TAG_RANK 3 and TAG_EVA true are passed unchanged; the result comes back
        // carrying TAG_MODEL_NAME and TAG_MODEL_ID.
        Intent intent = new Intent(this, BrandActivity.class);
        intent.putExtra("TAG_RANK", 3);
        intent.putExtra("TAG_EVA", true);
        startActivityForResult(intent, REQUEST_CODE_BRAND);
    }

    @OnClick(R.id.color)
    public void onGetColor() {
        Intent intent = new Intent(context, ColorActivity.class);
        startActivityForResult(intent, REQUEST_CODE_COLOR);
    }

    @OnClick(R.id.lic_time)
    public void onLicTime(View view) {
        // The dialog opens on today's date. DatePicker months count from 0, so month + 1 is shown:
        // month index 0 displays as 1月. publish later turns this text into a dash-separated date.
        Calendar ca = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, final int year,
                                          final int month, final int dayOfMonth) {
                        tvLicTime.setText(year + "年" + (month + 1) + "月"
                                + dayOfMonth + "日");

                    }
                },
                ca.get(Calendar.YEAR), ca.get(Calendar.MONTH),
                ca.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * position is the slot index, 0 to 5. It is the imageMap key, and on failure it picks the
     * number shown in the message and the default drawable to restore.
     */
    private void uploadImage(final String path, final int position) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // decodeFile returns null for an unreadable file; that photo is not sent.
        Bitmap bmpOriginal = BitmapFactory.decodeFile(path, options);
        if (bmpOriginal == null) {
            ToastHelper.show(this, "第" + (position + 1) + "张照片上传失败, 请重新拍照");
            return;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // The bitmap is passed through ImageUtils.zoomImage with 1350 and 900, written as JPEG at
        // quality 70 into memory, and those bytes are what ID_UPLOADIMAGE receives.
        Bitmap comBmp = ImageUtils.zoomImage(bmpOriginal, 1350, 900);
        comBmp.compress(Bitmap.CompressFormat.JPEG, 70, baos);

        InputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        new JsonManager(context, JsonID.ID_UPLOADIMAGE, isBm, new MyBaseJsonHttpResponseHandler<UploadImageBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, UploadImageBean response) {
                // A non-"0" status leaves the slot unrecorded, so it is handled as a failed upload.
                if (response.status.equals("0")) {
                    // Storing under position replaces any earlier upload for that slot, so
                    // imageMap never holds keys other than 0 to 5.
                    imageMap.put(position, response.data);
                } else {
                    onFailure(statusCode, headers, null, rawJsonResponse, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, UploadImageBean errorResponse) {
                ToastHelper.show(SellActivity.this, "第" + (position + 1) + "张照片上传失败, 请重新拍照");
                // Both arrays are indexed by position, so slot n gets its own view back and the
                // drawable take_photo_(n+1).
                ImageView[] imageViews = new ImageView[]{photoPre1, photoPre2, photoPre3, photoPre4, photoPre5, photoPre6};
                // 恢复该位置的默认拍照图
                imageViews[position].setImageResource(new int[]{R.drawable.take_photo_1, R.drawable.take_photo_2, R.drawable.take_photo_3, R.drawable.take_photo_4, R.drawable.take_photo_5, R.drawable.take_photo_6}[position]);
            }
        });
    }

    @OnClick(R.id.btn_issue)
    public void publish(View view) {
        // checkFillIn requires imageMap.size() >= 6. Because the only keys are 0 to 5, that means
        // every slot has an entry, so the get calls below return non-null.
        if (checkFillIn()) {
            JsonObject jo = new JsonObject();
            jo.addProperty("mobileNo", LoginHelper.getMobile());
            jo.addProperty("forwardImage", imageMap.get(0).imagePath);
            jo.addProperty("forwardThumbImage", imageMap.get(0).breviaryImagePath);
            jo.addProperty("obliqueFrontImage", imageMap.get(1).imagePath);
            jo.addProperty("obliqueFrontThumbImage", imageMap.get(1).breviaryImagePath);
            jo.addProperty("sideImage", imageMap.get(2).imagePath);
            jo.addProperty("sideThumbImage", imageMap.get(2).breviaryImagePath);
            jo.addProperty("engineImage", imageMap.get(3).imagePath);
            jo.addProperty("engineThumbImage", imageMap.get(3).breviaryImagePath);
            jo.addProperty("middleControlImage", imageMap.get(4).imagePath);
            jo.addProperty("middleControlThumbImage", imageMap.get(4).breviaryImagePath);
            jo.addProperty("chairImage", imageMap.get(5).imagePath);
            jo.addProperty("chairThumbImage", imageMap.get(5).breviaryImagePath);
            jo.addProperty("vinNum", etVin.getText().toString());
            jo.addProperty("modelId", modelId);
            // The 年/月/日 text from the date picker becomes year-month-day, for example …年3月5日 turns
            // into …-3-5, with no zero padding. A value loaded by getData goes through the same
            // replacements.
            jo.addProperty("licenceTime", tvLicTime.getText().toString().replace("年", "-").replace("月", "-").replace("日", ""));
            jo.addProperty("transferTime", et_transfer.getText().toString());
            jo.addProperty("cityId", "69");
            jo.addProperty("drivingRange", etMile.getText().toString());
            jo.addProperty("carColorId", colorId);
            jo.addProperty("carColorName", tvColor.getText().toString());
            jo.addProperty("expectPrice", etPrice.getText().toString());
            // configureIds is nine characters, '1' for each highlight that is on, in order 1 to 9.
            // With only highlights 1 and 3 on, it is 101000000.
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < 9; i++) {
                // configMap.get(i) is unboxed, but it is never null here: onCreate stores false
                // for keys 0 to 8, and onClick only overwrites those keys.
                if (configMap.get(i)) {
                    sb.append("1");
                } else {
                    sb.append("0");
                }
            }
            jo.addProperty("configureIds", sb.toString());
            jo.addProperty("name", name.getText().toString());
            jo.addProperty("sex", isMale ? "0" : "1");
            jo.addProperty("phone", etPhone.getText().toString());
            jo.addProperty("carContect", etDesc.getText().toString());
            // The coordinates are turned into strings by concatenating whatever LocHelper returns
            // with an empty string.
            jo.addProperty("longitude", LocHelper.getLongitude() + "");
            jo.addProperty("latitude", LocHelper.getLatitude() + "");

            // managerMode swaps only the endpoint; the JSON body is the same either way.
            JsonID jid = JsonID.ID_PUBILSHCAR;
            if (managerMode)
                jid = JsonID.ID_PUBILSHCARORDER;
            new JsonManager(context, jid, jo.toString(), new MyBaseJsonHttpResponseHandler<BaseBean>(context) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean response) {
                    // The server's info text is shown whatever the status, and only status "0"
                    // closes the screen, so a rejected listing keeps the form open for another
                    // try.
                    ToastHelper.show(SellActivity.this.context, response.info);
                    if (response.status.equals("0")) {
                        finish();
                    }
                }
            });
        } else {
            ToastHelper.show(this, "输入不完整");
        }
    }

    private boolean checkFillIn() {
        // Transfer time, city, seller type and the highlight toggles are not checked; every other
        // field must be non-empty and all six photos uploaded.
        return (imageMap.size() >= 6 && !etVin.getText().toString().isEmpty() && !modelId.isEmpty() &&
                !tvLicTime.getText().toString().isEmpty() && !etMile.getText().toString().isEmpty() &&
                !colorId.isEmpty() && !etPrice.getText().toString().isEmpty() && !name.getText().toString().isEmpty() &&
                !etPhone.getText().toString().isEmpty() && !etDesc.getText().toString().isEmpty());
    }

    @OnClick({R.id.highlight_iv_1, R.id.highlight_iv_2, R.id.highlight_iv_3, R.id.highlight_iv_4, R.id.highlight_iv_5, R.id.highlight_iv_6, R.id.highlight_iv_7, R.id.highlight_iv_8, R.id.highlight_iv_9})
    public void onClick(View view) {
        // Each case flips its h flag, swaps the image between its _press and _normal drawable and
        // the label between gold and black, then stores the flag at the index one below the
        // highlight number.
        switch (view.getId()) {
            case R.id.highlight_iv_1:
                h1 = !h1;
                if (h1) {
                    highlightIv1.setImageResource(R.drawable.h1_press);
                    ht1.setTextColor(getResources().getColor(R.color.gold));
                } else {
                    highlightIv1.setImageResource(R.drawable.h1_normal);
                    ht1.setTextColor(getResources().getColor(R.color.black));
                }
                configMap.put(0, h1);
                break;
            case R.id.highlight_iv_2:
                h2 = !h2;
                if (h2) {
                    highlightIv2.setImageResource(R.drawable.h2_press);
                    ht2.setTextColor(getResources().getColor(R.color.gold));
                } else {
                    highlightIv2.setImageResource(R.drawable.h2_normal);
                    ht2.setTextColor(getResources().getColor(R.color.black));
                }
                configMap.put(1, h2);
                break;
            case R.id.highlight_iv_3:
                h3 = !h3;
                if (h3) {
                    highlightIv3.setImageResource(R.drawable.h3_press);
                    ht3.setTextColor(getResources().getColor(R.color.gold));
                } else {
                    highlightIv3.setImageResource(R.drawable.h3_normal);
                    ht3.setTextColor(getResources().getColor(R.color.black));
                }
                configMap.put(2, h3);
                break;
            case R.id.highlight_iv_4:
                h4 = !h4;
                if (h4) {
                    highlightIv4.setImageResource(R.drawable.h4_press);
                    ht4.setTextColor(getResources().getColor(R.color.gold));
                } else {
                    highlightIv4.setImageResource(R.drawable.h4_normal);
                    ht4.setTextColor(getResources().getColor(R.color.black));
                }
                configMap.put(3, h4);
                break;
            case R.id.highlight_iv_5:
                h5 = !h5;
                if (h5) {
                    highlightIv5.setImageResource(R.drawable.h5_press);
                    ht5.setTextColor(getResources().getColor(R.color.gold));
                } else {
                    highlightIv5.setImageResource(R.drawable.h5_normal);
                    ht5.setTextColor(getResources().getColor(R.color.black));
                }
                configMap.put(4, h5);
                break;
            case R.id.highlight_iv_6:
                h6 = !h6;
                if (h6) {
                    highlightIv6.setImageResource(R.drawable.h6_press);
                    ht6.setTextColor(getResources().getColor(R.color.gold));
                } else {
                    highlightIv6.setImageResource(R.drawable.h6_normal);
                    ht6.setTextColor(getResources().getColor(R.color.black));
                }
                configMap.put(5, h6);
                break;
            case R.id.highlight_iv_7:
                h7 = !h7;
                if (h7) {
                    highlightIv7.setImageResource(R.drawable.h7_press);
                    ht7.setTextColor(getResources().getColor(R.color.gold));
                } else {
                    highlightIv7.setImageResource(R.drawable.h7_normal);
                    ht7.setTextColor(getResources().getColor(R.color.black));
                }
                configMap.put(6, h7);
                break;
            case R.id.highlight_iv_8:
                h8 = !h8;
                if (h8) {
                    highlightIv8.setImageResource(R.drawable.h8_press);
                    ht8.setTextColor(getResources().getColor(R.color.gold));
                } else {
                    highlightIv8.setImageResource(R.drawable.h8_normal);
                    ht8.setTextColor(getResources().getColor(R.color.black));
                }
                configMap.put(7, h8);
                break;
            case R.id.highlight_iv_9:
                h9 = !h9;
                if (h9) {
                    highlightIv9.setImageResource(R.drawable.h9_press);
                    ht9.setTextColor(getResources().getColor(R.color.gold));
                } else {
                    highlightIv9.setImageResource(R.drawable.h9_normal);
                    ht9.setTextColor(getResources().getColor(R.color.black));
                }
                configMap.put(8, h9);
                break;
        }
    }

    /**
     * readonly, id and managerMode are set from the intent in onCreate and read later by the click
     * handlers.
     */
    boolean readonly = false;
    String id = "";
    boolean managerMode = false;

    private void getData() {
        JsonObject jo = new JsonObject();
        jo.addProperty("id", id);
        new JsonManager(context, JsonID.ID_MYCARINFO, jo.toString(), new MyBaseJsonHttpResponseHandler<MyCarInfoBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MyCarInfoBean response) {
                ToastHelper.show(SellActivity.this, response.info);
                // The info text is shown before the status check. On success, carPicList is read
                // at indexes 0 to 5, so it is expected to hold at least six entries.
                if (response.status.equals("0")) {
                    // 显示图片
                    String url1 = response.data.carPicList.get(0).carbreviaryImage;
                    String url2 = response.data.carPicList.get(1).carbreviaryImage;
                    String url3 = response.data.carPicList.get(2).carbreviaryImage;
                    String url4 = response.data.carPicList.get(3).carbreviaryImage;
                    String url5 = response.data.carPicList.get(4).carbreviaryImage;
                    String url6 = response.data.carPicList.get(5).carbreviaryImage;

                    // Full-size URLs go into imageList in slot order, so the index each onPhotoPre
                    // method passes matches its slot; the thumbnails above go into the slots
                    // themselves.
                    imageList.add(response.data.carPicList.get(0).carImage);
                    imageList.add(response.data.carPicList.get(1).carImage);
                    imageList.add(response.data.carPicList.get(2).carImage);
                    imageList.add(response.data.carPicList.get(3).carImage);
                    imageList.add(response.data.carPicList.get(4).carImage);
                    imageList.add(response.data.carPicList.get(5).carImage);

                    if (url1 != null) {
                        if (!url1.startsWith("http://"))
                            url1 = "http://" + url1;
                        ImageLoader.getInstance().displayImage(url1, photoPre1);
                    }
                    if (url2 != null) {
                        if (!url2.startsWith("http://"))
                            url2 = "http://" + url2;
                        ImageLoader.getInstance().displayImage(url2, photoPre2);
                    }
                    if (url3 != null) {
                        if (!url3.startsWith("http://"))
                            url3 = "http://" + url3;
                        ImageLoader.getInstance().displayImage(url3, photoPre3);
                    }
                    if (url4 != null) {
                        if (!url4.startsWith("http://"))
                            url4 = "http://" + url4;
                        ImageLoader.getInstance().displayImage(url4, photoPre4);
                    }
                    if (url5 != null) {
                        if (!url5.startsWith("http://"))
                            url5 = "http://" + url5;
                        ImageLoader.getInstance().displayImage(url5, photoPre5);
                    }
                    if (url6 != null) {
                        if (!url6.startsWith("http://"))
                            url6 = "http://" + url6;
                        ImageLoader.getInstance().displayImage(url6, photoPre6);
                    }
                    tvBrand.setText(response.data.carDetails.brandName);
                    tvLicTime.setText(response.data.carDetails.licenceTime);
                    etMile.setText(response.data.carDetails.drivingRange);
                    etPrice.setText(response.data.carDetails.price);
                    etVin.setText(response.data.vinNum);
                    tvColor.setText(response.data.carColorName);
                    et_transfer.setText(response.data.carDetails.transferTime);
                    try {
                        // carColorId is parsed the same way as in the colour picker branch, and a
                        // failed parse leaves the swatch as it was.
                        canvas.setBackgroundColor(Color.parseColor(response.data.carColorId));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Unlike onClick, this loop only repaints the highlights: h1 to h9 and
                    // configMap keep their initial false values. A '0' at index i shows highlight
                    // i+1 as normal, and any other character shows it as pressed.
                    CharSequence cs = response.data.configureIds;
                    ImageView[] hl = {highlightIv1, highlightIv2, highlightIv3, highlightIv4, highlightIv5, highlightIv6, highlightIv7, highlightIv8, highlightIv9};
                    int[] normals = {R.drawable.h1_normal, R.drawable.h2_normal, R.drawable.h3_normal, R.drawable.h4_normal, R.drawable.h5_normal, R.drawable.h6_normal, R.drawable.h7_normal, R.drawable.h8_normal, R.drawable.h9_normal};
                    int[] press = {R.drawable.h1_press, R.drawable.h2_press, R.drawable.h3_press, R.drawable.h4_press, R.drawable.h5_press, R.drawable.h6_press, R.drawable.h7_press, R.drawable.h8_press, R.drawable.h9_press};
                    TextView[] tvs = {ht1, ht2, ht3, ht4, ht5, ht6, ht7, ht8, ht9};
                    for (int i = 0; i < cs.length(); i++) {
                        if (cs.charAt(i) == '0') {
                            hl[i].setImageResource(normals[i]);
                            tvs[i].setTextColor(getResources().getColor(R.color.black));
                        } else {
                            hl[i].setImageResource(press[i]);
                            tvs[i].setTextColor(getResources().getColor(R.color.gold));
                        }
                    }
                    name.setText(response.data.name);
                    // Only "1" switches to the second type; any other value leaves isMale true
                    // with its default styling.
                    if (response.data.sex.equals("1")) {
                        isMale = false;
                        female.setTextColor(Color.WHITE);
                        male.setTextColor(Color.parseColor("#808080"));
                        female.setBackgroundResource(R.drawable.type_right);
                        male.setBackgroundResource(0);
                    }
                    etPhone.setText(response.data.phone);
                    etDesc.setText(response.data.carContect);
                }
            }
        });
    }

    /**
     * Set in onCreate, defaulting to "1" when TAG_STATE is absent.
     */
    private String orderState;

    @OnClick(R.id.unshelve)
    public void onUnshelveClick() {
        // Sends the login mobile number, password and car id to ID_DOWNCAR. The reply's info is
        // shown, and the screen stays open whatever the status.
        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        jo.addProperty("pw", LoginHelper.getPassword());
        jo.addProperty("carId", id);

        new JsonManager(context, JsonID.ID_DOWNCAR, jo.toString(), new MyBaseJsonHttpResponseHandler<BaseBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean response) {
                ToastHelper.show(SellActivity.this, response.info);
            }
        });
    }

    /**
     * Full-size photo URLs in slot order, filled only by getData and passed whole to
     * BigPictureActivity; in edit mode it stays empty.
     */
    ArrayList<String> imageList = new ArrayList<>();

    @OnClick(R.id.choose_price)
    public void onChoosePriceClick() {
        Intent intent = new Intent(context, PriceActivity.class);
        intent.putExtra("TAG_ORDER_ID", id);
        intent.putExtra("TAG_SELL", true);
        // TAG_CHOOSE_PAY is true only when orderState is "1", and that includes the case where no
        // state was passed.
        intent.putExtra("TAG_CHOOSE_PAY", orderState.equals("1"));
        intent.putExtra("TAG_MANAGER", managerMode);
        startActivity(intent);
    }

    @OnClick(R.id.name_layout)
    public void onNameLayout(View view) {
        // The name is edited in a new, empty EditText rather than one showing the current name. OK
        // copies its text into name, and cancel changes nothing.
        final EditText editText = new EditText(context);
        new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light))
                .setTitle("请输入").setIcon(android.R.drawable.ic_dialog_info)
                .setView(editText).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                name.setText(editText.getText().toString());
            }
        }).setNegativeButton("取消", null).show();
    }
}
