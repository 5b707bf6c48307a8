/*
 * Runs a bank-transfer recharge screen. Each time the screen resumes it fetches the receiving
 * account and shows that account's name, bank and number along with the user's uid. The user
 * copies those fields, enters a payer name and an amount, and picks one proof image through the
 * picture selector. The pay button then Base64-encodes that image and posts it to
 * "officialRecharge" with the account id. The shared state is `info`, which is filled by the fetch
 * and read on pay, and `list`/`paths`, which are filled by onActivityResult and read by show() and
 * by pay, so submitting needs both a loaded account and a picked image.
 */
package com.qp.pintianxia.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qp.pintianxia.R;
import com.qp.pintianxia.api.Host;
import com.qp.pintianxia.api.RedBag;
import com.qp.pintianxia.base.BaseActivity;
import com.qp.pintianxia.bean.ChongZhiInfoBean;
import com.qp.pintianxia.okhttp.APIResponse;
import com.qp.pintianxia.okhttp.APP;
import com.qp.pintianxia.okhttp.MyCall;
import com.qp.pintianxia.okhttp.ResultException;
import com.qp.pintianxia.okhttp.RetrofitCreateHelper;
import com.qp.pintianxia.utils.ClipboardUtils;
import com.qp.pintianxia.utils.StringUtils;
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

public class ChongZhi2Activity extends BaseActivity {


    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.shou_name)
    TextView shouName;
    @BindView(R.id.shou_number)
    TextView shouNumber;
    @BindView(R.id.shou_yinhang)
    TextView shouYinhang;
    @BindView(R.id.chong_name)
    EditText chongName;
    @BindView(R.id.chong_number)
    EditText chongNumber;
    @BindView(R.id.chong_id)
    TextView chongId;
    @BindView(R.id.up_image)
    ImageView upImage;
    @BindView(R.id.btn_shangma)
    LinearLayout btnShangma;
    /**
     * Media returned by the last successful pick. show() hands it back to the picker so the
     * earlier choice is preselected, and each OK result replaces it.
     */
    private List<LocalMedia> list;
    /**
     * Path of the chosen image, compressed when it was large enough. It stays null until the
     * picker returns, and while it is null the pay button refuses to submit.
     */
    private ArrayList<String> paths;
    /**
     * Receiving account from the latest successful fetch; its id is sent as official_id, so the
     * submit depends on the fetch having completed.
     */
    private ChongZhiInfoBean.InfoBean info;
    /**
     * Both storage permissions are requested together from onStart.
     */
    static  private  String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};//存储权限组
    /**
     * Request code that onRequestPermissionsResult matches before logging results.
     */
    static private int REQUEST_PERMISSION_CODE = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chongzhi2;
    }

    /**
     * This hook and the next two return 0; the screen supplies only its layout id to the base
     * class.
     */
    @Override
    protected int getListViewId() {
        return 0;
    }

    @Override
    protected int getRefreshId() {
        return 0;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    /**
     * Runs on every return to the screen, including after the picker or the permission dialog
     * closes, so the back listener is set again and the account is fetched again each time.
     */
    @Override
    protected void onResume() {
        super.onResume();

        title.getLlLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showLoadingDialog();
        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).officialRechargeInfo().enqueue(new MyCall<APIResponse<ChongZhiInfoBean>>() {
            @Override
            protected void onSuccess(Call<APIResponse<ChongZhiInfoBean>> call, Response<APIResponse<ChongZhiInfoBean>> response) {
                // A response without info closes the screen with a maintenance message instead of
                // showing empty payee fields.
                if (response.body().getData().getInfo()==null){
                    ToastUtils.showToast("通道维护中,请选择其他充值方式");
                    finish();
                }else {
                    info = response.body().getData().getInfo();
                    shouName.setText(info.getName());
                    shouYinhang.setText(info.getBank_name());
                    shouNumber.setText(info.getBank_num());
                    closeLoadingDialog();
                }
            }

            @Override
            protected void onError(Call<APIResponse<ChongZhiInfoBean>> call, Throwable e) {
                // Errors that are not a ResultException close the spinner without any message.
                closeLoadingDialog();
                if (e instanceof ResultException) {
                    ToastUtils.showToast(((ResultException) e).getMsg());
                }
            }
        });
        // Shows the logged-in user's uid as the recharge id, read from the global user info.
        chongId.setText(APP.userInfo.getUid());

    }

    @Override
    protected void onStart() {
            super.onStart();
            // Checks only on API levels above 21. If write access is missing, both storage
            // permissions are asked for, and because the result is only logged, the screen carries
            // on either way.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                //如果没有写SD卡权限
                if (ActivityCompat.checkSelfPermission(mContext,  Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
                }
            }

    }

    /**
     * The preview image and the placeholder button both open the picker. fuzhi_1, fuzhi_2 and
     * fuzhi_3 copy the payee name, account number and bank name, in that order.
     */
    @OnClick({R.id.up_image, R.id.btn_shangma, R.id.fuzhi_1, R.id.fuzhi_2, R.id.fuzhi_3, R.id.pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.up_image:
            case R.id.btn_shangma:
                show();
                break;
            case R.id.fuzhi_1:
                ClipboardUtils.copyText(mContext, shouName.getText().toString());
                ToastUtils.showToast("复制成功");
                break;
            case R.id.fuzhi_2:
                ClipboardUtils.copyText(mContext, shouNumber.getText().toString());
                ToastUtils.showToast("复制成功");
                break;
            case R.id.fuzhi_3:
                ClipboardUtils.copyText(mContext, shouYinhang.getText().toString());
                ToastUtils.showToast("复制成功");
                break;
            case R.id.pay:
                // Payer name and amount only have to be non-empty; the amount is sent exactly as
                // typed, with no numeric check here.
                if (!StringUtils.isEmpty(chongName.getText().toString())&&
                        !StringUtils.isEmpty(chongNumber.getText().toString())){
                    if (paths==null){
                        ToastUtils.showToast("请上传充值凭证");
                        return;
                    }
                    showLoadingDialog();
                    // Raw map of form fields for the generic apiResponse call, which is addressed
                    // by the endpoint name "officialRecharge".
                    HashMap map = new HashMap<>();
                    String s = imageToBase64(paths.get(0));
                    // An image that can no longer be read is no proof.
                    if (s == null) {
                        closeLoadingDialog();
                        ToastUtils.showToast("请上传充值凭证");
                        return;
                    }
                    map.put("official_id",info.getId());
                    map.put("name",chongName.getText().toString());
                    map.put("money",chongNumber.getText().toString());
                    // The image goes inline as a data URI with a jpg prefix, whatever the picked
                    // file's actual format.
                    map.put("imgUrl","data:image/jpg;base64,"+s);
                    RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).apiResponse("officialRecharge",map).enqueue(new MyCall<APIResponse>() {
                        @Override
                        protected void onSuccess(Call<APIResponse> call, Response<APIResponse> response) {
                            // On success the server's message is shown and the screen closes; the
                            // spinner is closed before finish.
                            ToastUtils.showToast(response.body().getMsg());
                            closeLoadingDialog();
                            finish();
                        }

                        @Override
                        protected void onError(Call<APIResponse> call, Throwable e) {
                            closeLoadingDialog();
                            if (e instanceof ResultException) {
                                ToastUtils.showToast(((ResultException) e).getMsg());
                            }
                        }
                    });
                }else {
                    ToastUtils.showToast("请认真填写充值信息");
                }
                break;

        }
    }
    /**
     * Only an OK result for the picker request is handled. A cancelled pick leaves `paths` and the
     * preview unchanged, so an earlier image stays selected.
     */
    @Override

    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    list = PictureSelector.obtainMultipleResult(data);
                    // Each entry replaces the list, so paths ends up holding the last image: its
                    // compressed file, or the picked file itself when it was too small to compress.
                    for (int i = 0; i < list.size(); i++) {
                        paths = new ArrayList<>();
                        paths.add(list.get(i).isCompressed() ? list.get(i).getCompressPath() : list.get(i).getPath());
                    }
                    // Swaps the upload placeholder for a preview of the chosen file; tapping the
                    // preview opens the picker again.
                    btnShangma.setVisibility(View.GONE);
                    upImage.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(paths.get(0)).into(upImage);
                    break;

            }
        }

    }

    /**
     * 申请权限的返回
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Logs each requested permission with its grant code; nothing else reads these results.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            for (int i = 0; i < permissions.length; i++) {
                Log.i("MainActivity", "申请的权限为：" + permissions[i] + ",申请结果：" + grantResults[i]);
            }
        }
    }

    /**
     * Opens the gallery for a single image, without the camera and with cropping off. Images of
     * 100 KB or more are compressed synchronously, and the picked media reaches onActivityResult
     * under CHOOSE_REQUEST.
     */
    private void show() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//单独图片
                .imageSpanCount(4)// 每行显示个数
                .isCamera(false)//拍照
                .isDragFrame(false)
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小
                .compress(true)// 是否压缩true
                .selectionMedia(list)// 是否传入已选图片 List<LocalMedia> list
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .enableCrop(false)// 是否裁剪 true or false
                .freeStyleCropEnabled(false)//裁剪框是否可拖拽true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片true or false
                .withAspectRatio(3, 4)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }
    /**
     * Reads the whole file into a buffer sized by available() and encodes it with Base64.DEFAULT,
     * which wraps lines. It returns null for an empty path or when opening or reading throws, and
     * the stream is closed on both paths.
     */
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            //创建一个字节流大小的数组。
            data = new byte[is.available()];
            //写入数组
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

        // Still null here if any step in the try block failed.
        return result;
    }

}
