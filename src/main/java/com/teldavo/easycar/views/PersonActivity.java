/*
 * Drives the signed-in user's profile screen. It shows the account's phone number, avatar and
 * order counts, and lets the user toggle push messages, open the order and collection screens,
 * share a recommendation, rate the app, check for a newer version and log out. onCreate binds the
 * views and loads the avatar and version once, while onResume refreshes the counts on each return.
 * Each server call goes through JsonManager with a typed handler whose onSuccess updates the
 * views. Changing the avatar runs onHeadClick, then onActivityResult, then uploadImage, which on
 * success calls setImage and redisplays the picture.
 */
package com.teldavo.easycar.views;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.android.pushservice.PushManager;
import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity;
import com.teldavo.easycar.bean.BaseBean;
import com.teldavo.easycar.bean.CheckUpdateBean;
import com.teldavo.easycar.bean.GetImageBean;
import com.teldavo.easycar.bean.MyOrderInfoBean;
import com.teldavo.easycar.bean.RecommendMemoBean;
import com.teldavo.easycar.bean.UploadImageBean;
import com.teldavo.easycar.network.JsonID;
import com.teldavo.easycar.network.JsonManager;
import com.teldavo.easycar.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.easycar.receiver.Utils;
import com.teldavo.easycar.utils.ImageUtils;
import com.teldavo.easycar.utils.LoginHelper;
import com.teldavo.easycar.utils.SelectPicActivity;
import com.teldavo.easycar.utils.ShareHelper;
import com.teldavo.easycar.utils.ToastHelper;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class PersonActivity extends BaseActivity {

    /**
     * Filled by the generated view binder during ButterKnife.bind in onCreate and cleared again by
     * its unbind, so these are null outside that window.
     */
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tv_consume)
    TextView tvConsume;
    @Bind(R.id.tv_manage)
    TextView tvManage;
    @Bind(R.id.tv_appointment)
    TextView tvAppointment;
    @Bind(R.id.tv_collect)
    TextView tvCollect;
    @Bind(R.id.tv_upload)
    TextView tvUpload;
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.switch_push)
    Switch switchPush;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.head)
    ImageView head;
    @Bind(R.id.phone)
    TextView phone;

    /**
     * Request code passed to the picture picker; onActivityResult switches on it to recognise the
     * returned selection.
     */
    private static final int TO_SELECT_PHOTO = 0;


    /**
     * Read once in onCreate for the phone label; the request methods fetch the number from
     * LoginHelper again instead of using this copy.
     */
    String mobileNo;

    @Override
    protected void onCreate() {
        setContentView(R.layout.person_layout);
        // Binding must follow setContentView, because the binder looks the ids up in the inflated
        // layout.
        ButterKnife.bind(this);

        mobileNo = LoginHelper.getMobile();

        title.setText("个人属性");
        phone.setText(mobileNo);

        // Starts the asynchronous avatar request; the image appears only when its handler runs
        // later.
        getImage();

        // The same key names both the preferences file and the entry. When nothing is stored yet,
        // the default of true means push counts as on.
        boolean push = getSharedPreferences("PREF_TAG_PUSH",MODE_PRIVATE)
                .getBoolean("PREF_TAG_PUSH",true);


        // The switch is set before its listener is attached, so restoring the saved state neither
        // calls into PushManager nor rewrites the preference.
        if(push)
            switchPush.setChecked(true);

        switchPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on starts push with the api_key value read through
                // Utils.getMetaValue, and turning it off stops push. Either way the new state is
                // saved below, so the next onCreate restores it.
                if(isChecked){
                    PushManager.startWork(getApplicationContext(),
                            0,
                            Utils.getMetaValue(PersonActivity.this, "api_key"));
                }else{
                    PushManager.stopWork(PersonActivity.this);
                }


                // commit writes synchronously, so the stored value matches the switch before the
                // listener returns.
                getSharedPreferences("PREF_TAG_PUSH",MODE_PRIVATE)
                        .edit().putBoolean("PREF_TAG_PUSH",isChecked).commit();

            }
        });

        // Looks up this package's own info to show its versionName; the update check repeats the
        // same lookup to compare against the server.
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = pi.versionName;
        tvVersion.setText(version);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching here rather than in onCreate refreshes the counts every time the user comes
        // back, for example after closing an order screen opened from this one.
        getData();

    }


    /**
     * Posts the mobile number under the order-info id and fills the six counter labels from
     * response.data. This handler only overrides onSuccess, so the labels change only on a
     * successful reply.
     */
    private void getData() {
        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo",LoginHelper.getMobile());

        new JsonManager(context, JsonID.ID_MYORDERINFO,jo.toString(),
                new MyBaseJsonHttpResponseHandler<MyOrderInfoBean>(context){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MyOrderInfoBean response) {

                        tvConsume.setText(response.data.consumptionNum);
                        tvManage.setText(response.data.economicNum);
                        // The share label puts fixed text in front of the recommendation code; the
                        // other labels take their values as they come.
                        tvShare.setText("我的推荐码" + response.data.recomedCoe);
                        tvAppointment.setText(response.data.buyCarNum);
                        tvUpload.setText(response.data.uploadNum);
                        tvCollect.setText(response.data.collectNum);
                    }
                });
    }

    /**
     * The binder routes the nine listed ids here, and the switch branches on the tapped view's id.
     * Each case that opens a screen builds its own Intent.
     */
    @OnClick({R.id.consume_layout,R.id.manage_layout,R.id.appointment_layout,R.id.collect_layout,R.id.upload_layout,
    R.id.share_layout,R.id.evaluation_layout,R.id.quit_login,R.id.version})
    public void onClick(View v){
        Intent intent = null;
        switch (v.getId()){
            case R.id.consume_layout:
                intent = new Intent(context,MyComsumeOrdersActivity.class);
                startActivity(intent);
                break;
            case R.id.appointment_layout:
                intent = new Intent(context,AppointmentActivity.class);
                startActivity(intent);
                break;
            case R.id.upload_layout:
                intent = new Intent(context,UploadActivity.class);
                startActivity(intent);
                break;
            case R.id.manage_layout:
                intent = new Intent(context,MyManageOrdersActivity.class);
                startActivity(intent);
                break;
            case R.id.collect_layout:
                intent = new Intent(context,CollectActivity.class);
                startActivity(intent);
                break;
            case R.id.share_layout:
                share();
                break;
            case R.id.evaluation_layout:
                // The market scheme with this app's package name asks a store app to show the
                // app's own page. NEW_TASK is added so that the store opens in its own task.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.version:
                // The update check sends an empty JSON object, so the server answers from the
                // request id alone.
                JsonObject jo = new JsonObject();
                new JsonManager(context,JsonID.ID_CHECKUPDATE,jo.toString(),
                        new MyBaseJsonHttpResponseHandler<CheckUpdateBean>(context){
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, final CheckUpdateBean response) {
                                // Status 0 marks a usable answer; any other status shows the
                                // server's info text instead.
                                if(response.status.equals("0")){
                                    PackageManager pm = PersonActivity.this.context.getPackageManager();
                                    PackageInfo pi = null;
                                    try {
                                        pi = pm.getPackageInfo(PersonActivity.this.context.getPackageName(), 0);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    String version = pi.versionName;


                                    // Any difference in the full version string, not just a higher
                                    // server version, counts as an update.
                                    if(!version.equals(response.data.appAndroidVersion)){

                                        // 取前两段版本号(如 "1.2.")比较, 相同为可选升级, 否则强制升级
                                        int end = response.data.appAndroidVersion.indexOf(".");
                                        // Finds the second dot and keeps everything up to and
                                        // including it. For a server version of 1.2.5, end goes
                                        // from 1 to 3, and levelVersion becomes 1.2. with its
                                        // trailing dot.
                                        end = response.data.appAndroidVersion.indexOf(".",end+1);
                                        String levelVersion = response.data.appAndroidVersion.substring(0,end+1);

                                        end = version.indexOf(".");
                                        // Applies the same cut to the installed version. 1.2.3
                                        // gives 1.2., which matches the example above and leads to
                                        // the optional dialog, while 1.3.0 gives 1.3. and leads to
                                        // the forced one.
                                        String currentLevelVersion = version.substring(0,version.indexOf(".",end+1)+1);


                                        if(currentLevelVersion.equals(levelVersion)){
                                            // The optional dialog's cancel button has no listener
                                            // and just closes the dialog; the upgrade button opens
                                            // the download link and leaves the app running.
                                            new AlertDialog.Builder(PersonActivity.this.context)
                                                    .setTitle("可选升级")
                                                    .setMessage(response.data.androidUpdateMemo)
                                                    .setNegativeButton("取消", null)
                                                    .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            String url = toDownloadUrl(response.data.appAndroidUrl);

                                                            Intent i = new Intent(Intent.ACTION_VIEW);
                                                            i.setData(Uri.parse(url));
                                                            startActivity(i);
                                                        }
                                                    })
                                                    .create().show()
                                            ;
                                        }else{
                                            // Neither forced-upgrade button lets the user keep
                                            // using the app: both broadcast the quit action and
                                            // finish this activity.
                                            new AlertDialog.Builder(PersonActivity.this.context)
                                                    .setTitle("强制升级")
                                                    .setMessage(response.data.androidUpdateMemo)
                                                    .setNegativeButton("退出程序", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            Intent intent = new Intent();
                                                            // The quit action goes out as a broadcast for
                                                            // whatever receivers listen for it, and this
                                                            // activity also finishes itself directly.
                                                            intent.setAction("com.teldavo.easycar.base.ACTION_QUIT");
                                                            sendBroadcast(intent);
                                                            finish();
                                                        }
                                                    })
                                                    .setPositiveButton("退出并升级", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // The download page is opened before quitting, so
                                                            // the view request is issued while this activity is
                                                            // still running.
                                                            String url = toDownloadUrl(response.data.appAndroidUrl);

                                                            Intent i = new Intent(Intent.ACTION_VIEW);
                                                            i.setData(Uri.parse(url));
                                                            startActivity(i);

                                                            Intent intent = new Intent();
                                                            intent.setAction("com.teldavo.easycar.base.ACTION_QUIT");
                                                            sendBroadcast(intent);
                                                            finish();

                                                        }
                                                    })
                                                    .create().show()
                                            ;
                                        }


                                    }else{
                                        // Reached only when the installed versionName equals the
                                        // server's version exactly.
                                        ToastHelper.show(PersonActivity.this.context, "最新版本已安装, 无须升级");
                                    }
                                }else{
                                    ToastHelper.show(PersonActivity.this.context,response.info);
                                }
                            }
                        });
                break;
            case R.id.quit_login:
                // Logout clears the stored login first and then announces it by broadcast. It
                // stops push only if the switch shows push as running, and then closes the screen.
                LoginHelper.quitLogin();

                intent = new Intent();
                intent.setAction("com.teldavo.easycar.base.ACTION_LOGOUT");
                sendBroadcast(intent);

                if(switchPush.isChecked()){
                    PushManager.stopWork(this);
                }

                finish();
                break;
            default:
                break;
        }
    }

    private static String toDownloadUrl(String url) {
        if(url.startsWith("http://") || url.startsWith("https://"))
            return url;
        return "http://"+url;
    }

    /**
     * Requests the share text, image and download page for this account and hands them to
     * ShareHelper; a non-zero status is ignored without any message.
     */
    private void share(){
        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo",LoginHelper.getMobile());
        new JsonManager(context,JsonID.ID_RECOMMENDMEMO,jo.toString(),
                new MyBaseJsonHttpResponseHandler<RecommendMemoBean>(context){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, RecommendMemoBean response) {
                        if(response.status.equals("0")){
                            ShareHelper.newInstance(PersonActivity.this).share(response.data.shareMemo,response.data.shareImage,response.data.downPage);
                        }
                    }
                });
    }




    /**
     * 获取并显示头像
     */
    private void getImage(){
        JsonObject jo = new JsonObject();

        jo.addProperty("mobileNo",LoginHelper.getMobile());

        new JsonManager(context,JsonID.ID_GETIMAGE,jo.toString(),
                new MyBaseJsonHttpResponseHandler<GetImageBean>(context){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GetImageBean response) {
                        // The corner radius of 500 rounds the avatar. RGB_565 halves the memory of
                        // each decoded pixel compared with ARGB_8888, and an empty URI shows the
                        // default head picture.
                        DisplayImageOptions options = new DisplayImageOptions.Builder()
                                .showImageForEmptyUri(R.drawable.default_head)
                                .cacheInMemory(true)
                                .cacheOnDisk(true)
                                .considerExifParams(true)
                                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                                .bitmapConfig(Bitmap.Config.RGB_565)
                                .delayBeforeLoading(0)
                                .displayer(new RoundedBitmapDisplayer(500))
                                .build();
                        String url = response.data;
                        // The prefix is added only to a non-empty address without a scheme. A null
                        // or empty address is passed through unchanged, so the loader shows the
                        // default head image.
                        if(url != null && !url.isEmpty() && !url.startsWith("http://") && !url.startsWith("https://"))
                            url = "http://"+url;
                        ImageLoader.getInstance().displayImage(url,head,options);
                    }
                });

    }


    /**
     * Opens the picture picker for a result; the choice comes back through onActivityResult with
     * TO_SELECT_PHOTO.
     */
    @OnClick(R.id.head)
    public void onHeadClick(){
        Intent intent = new Intent(this,SelectPicActivity.class);
        startActivityForResult(intent, TO_SELECT_PHOTO);
    }

    /**
     * Tells the server to store the uploaded picture's address as this account's avatar, then
     * shows whatever info message the server returns. uploadImage calls this after a successful
     * upload.
     */
    private void setImage(String url){
        if(!url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://"+url;

        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo",LoginHelper.getMobile());
        jo.addProperty("imagePath",url);
        new JsonManager(context,JsonID.ID_SETIMAGE,jo.toString(),
                new MyBaseJsonHttpResponseHandler<BaseBean>(context){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean response) {
                        ToastHelper.show(PersonActivity.this.context,response.info);
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case TO_SELECT_PHOTO:
                if (resultCode == RESULT_OK) {
                    // The picker returns its choices under all_path. Only the first selected path
                    // is uploaded, and an empty array uploads nothing. A cancelled pick fails the
                    // RESULT_OK test and is skipped.
                    String[] picPaths = data.getStringArrayExtra("all_path");
                    if(picPaths.length>0){
                        uploadImage(picPaths[0]);
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Decodes the picked file, scales it, re-encodes it as JPEG and uploads the bytes. The server
     * update and the display happen only after the upload reports status 0.
     */
    private void uploadImage(final String path){
        BitmapFactory.Options options=new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // ARGB_8888 decodes the picture at full colour before scaling.
        final Bitmap original = BitmapFactory.decodeFile(path, options);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 1350 and 900 are the size bounds passed to ImageUtils.zoomImage, whose result is the
        // bitmap that gets uploaded.
        final Bitmap compressBitmap = ImageUtils.zoomImage(original,1350,900);
        // JPEG at quality 70 out of 100 gives up some detail for a smaller upload. The bytes are
        // then wrapped in a stream for JsonManager.
        compressBitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        final  InputStream inStream = new ByteArrayInputStream(baos.toByteArray());


        new JsonManager(context, JsonID.ID_UPLOADIMAGE,inStream,
                new MyBaseJsonHttpResponseHandler<UploadImageBean>(context){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, UploadImageBean response) {
                        if(response.status.equals("0")){
                            // setImage registers the new path with the server, while the lines
                            // below show the same picture at once without waiting for that reply.
                            setImage(response.data.imagePath);

                            DisplayImageOptions option = new DisplayImageOptions.Builder()
                                    .showImageForEmptyUri(R.drawable.default_head)
                                    .cacheInMemory(true)
                                    .cacheOnDisk(true)
                                    .considerExifParams(true)
                                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                                    .bitmapConfig(Bitmap.Config.RGB_565)
                                    .delayBeforeLoading(0)
                                    .displayer(new RoundedBitmapDisplayer(500))
                                    .build();
                            String url = response.data.imagePath;
                            if(!url.startsWith("http://"))
                                url = "http://"+url;
                            ImageLoader.getInstance().displayImage(url,head,option);

                        }
                    }
                });
    }

}
