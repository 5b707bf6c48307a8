/*
 * Settings screen that shows the user's avatar, opens the password screens, signs out, and
 * replaces the avatar. Tapping the avatar row calls show(), which opens the gallery picker.
 * onActivityResult takes the chosen file, encodes it with imageToBase64 and posts it as a data
 * URL. On success it shows the local file and closes the screen. The fields list and paths carry
 * the picker result into the upload callback, and list is passed back into the next show() call.
 * onStart asks for storage permission whenever the screen starts without write access, and
 * onRequestPermissionsResult only logs the answer.
 */
package com.qp.pintianxia.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qp.pintianxia.R;
import com.qp.pintianxia.api.Host;
import com.qp.pintianxia.api.RedBag;
import com.qp.pintianxia.base.BaseActivity;
import com.qp.pintianxia.okhttp.APIResponse;
import com.qp.pintianxia.okhttp.APP;
import com.qp.pintianxia.okhttp.MyCall;
import com.qp.pintianxia.okhttp.ResultException;
import com.qp.pintianxia.okhttp.RetrofitCreateHelper;
import com.qp.pintianxia.utils.SpUtils;
import com.qp.pintianxia.utils.ToastUtils;
import com.qp.pintianxia.views.TitleBar;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SttingsActivity extends BaseActivity {
    @BindView(R.id.titilbar)
    TitleBar titilbar;
    @BindView(R.id.image_touxiang)
    ImageView imageTouxiang;
    /**
     * Last picker result, passed back to show() as the preselection; null until the first pick.
     */
    private List<LocalMedia> list;
    /**
     * Path to upload. The upload callback reads this field again when the response arrives, so it
     * must stay set until then.
     */
    private ArrayList<String> paths;
    /**
     * Of these BaseActivity id hooks, only the layout id is non-zero on this screen.
     */
    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sttings;
    }

    @Override
    protected int getRefreshId() {
        return 0;
    }

    @Override
    protected int getListViewId() {
        return 0;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        titilbar.getLlLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RequestOptions options = new RequestOptions()
                .transform(new CircleCrop());
        Glide.with(mContext).load(APP.userInfo.getAvatar()).apply(options).into(imageTouxiang);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // LOLLIPOP is API 21, so the check runs on API 22 and up. Because it sits in onStart, the
        // request comes back every time the screen starts while write access is still missing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (ActivityCompat.checkSelfPermission(mContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
            }
        }

    }

    /**
     * Both storage permissions are asked for together under request code 1, which
     * onRequestPermissionsResult matches.
     */
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static int REQUEST_PERMISSION_CODE = 1;


    /**
     * Each id here must also appear in the binding class, which routes its clicks to this method.
     */
    @OnClick({R.id.ll_touxiang,R.id.mine_denglu, R.id.mine_zhifu,R.id.mine_zhuxiao,R.id.pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_touxiang:
                show();
                break;
            case R.id.mine_denglu:
                // PasswordActivity is opened with type "3" here and "4" for the payment password
                // below; the value is read by that screen.
                startActivity(PasswordActivity.class, new Intent().putExtra("type", "3"));
                break;
            case R.id.mine_zhifu://支付密码修改
                startActivity(PasswordActivity.class, new Intent().putExtra("type", "4"));
                break;
            // Clears the in-memory token and uid before the stored flags, then closes this screen
            // and opens login in a fresh task, so no logged-in screen stays behind it. Other code
            // reading "islogin", "uid" or "toke" needs the same spelling.
            case R.id.mine_zhuxiao://注销
                APP.Token = "";
                APP.uid = "";
                SpUtils.putBoolean(APP.getContext(), "islogin", false);
                SpUtils.putString(APP.getContext(), "uid", "");
                SpUtils.putString(APP.getContext(), "toke", "");
                finish();
                APP.getContext().startActivity(new Intent().setClass(APP.getContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                break;
            // Runs the same sign-out steps as the case above.
            case R.id.pay:
                APP.Token = "";
                APP.uid = "";
                SpUtils.putBoolean(APP.getContext(), "islogin", false);
                SpUtils.putString(APP.getContext(), "uid", "");
                SpUtils.putString(APP.getContext(), "toke", "");
                finish();
                APP.getContext().startActivity(new Intent().setClass(APP.getContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // permissions and grantResults share indices, so each log line pairs a permission with
            // its grant code (0 granted, -1 denied).
            for (int i = 0; i < permissions.length; i++) {
                Log.i("MainActivity", "申请的权限为：" + permissions[i] + ",申请结果：" + grantResults[i]);
            }
        }
    }

    /**
     * Single-image gallery picker. The previous selection (null the first time) is passed back in.
     * Images under 100 KB are left uncompressed, so onActivityResult uploads them as they are.
     */
    private void show() {
        // The pick comes back through onActivityResult under request code CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageSpanCount(4)// 每行显示个数 int
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .compress(true)// 是否压缩 true or false
                .selectionMedia(list)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .enableCrop(false)// 是否裁剪 true or false
                .isCamera(true)// 是否显示拍照按钮 ture or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .withAspectRatio(3, 4)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义 int
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                // 图片选择结果回调
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        // 图片、视频、音频选择结果回调
                        list = PictureSelector.obtainMultipleResult(data);
                        // A new list is made for each item, so at most the last survives: its
                        // compressed file, or the picked file itself when it is under 100 KB and
                        // was not compressed.
                        paths = null;
                        for (int b = 0; b < list.size(); b++) {
                            paths = new ArrayList<>();
                            paths.add(list.get(b).isCompressed() ? list.get(b).getCompressPath() : list.get(b).getPath());
                        }
                        // 没有可上传的图片
                        if (paths == null || paths.isEmpty()) {
                            break;
                        }

                        // The dialog opens before the request is queued and is closed in both
                        // callbacks.
                        showLoadingDialog();
                        HashMap<String, String> hashMap = new HashMap<>();
                        // The image is sent under the key avatar to userEdits as a data URL: the
                        // prefix "data:image/jpg;base64," followed by the encoded file bytes.
                        hashMap.put("avatar", "data:image/jpg;base64," + imageToBase64(paths.get(0)));
                        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).apiResponse("userEdits", hashMap).enqueue(new MyCall<APIResponse>() {
                            @Override
                            protected void onSuccess(Call<APIResponse> call, Response<APIResponse> response) {
                                ToastUtils.showToast(response.body().getMsg());
                                RequestOptions options = new RequestOptions().transform(new CircleCrop());
                                Glide.with(mContext).load(paths.get(0)).apply(options).into(imageTouxiang);
                                closeLoadingDialog();
                                finish();
                            }

                            @Override
                            protected void onError(Call<APIResponse> call, Throwable e) {
                                // The dialog is always closed. MyCall hands every failure on as
                                // a ResultException, so its message is shown.
                                closeLoadingDialog();
                                if (e instanceof ResultException) {
                                    ToastUtils.showToast(((ResultException) e).getMsg());
                                }
                            }
                        });


                        break;
                }
                break;
        }
    }

    // 根据图片路径返回Base64
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //读入数组
            is.read(data);
            //用默认的编码格式进行编码
            result = Base64.encodeToString(data, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }



}
