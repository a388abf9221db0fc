/*
 * Collects a student-card check request: two photos, the cardholder's name, card number, ID
 * number, school and grade, which are sent to the server through CardCarefulAction. The ID-card
 * photo comes from IDCardCamera. The second photo is picked with ImagePicker, cropped by the
 * system crop activity and saved to external storage. Each photo is uploaded as soon as it is
 * obtained, and the server path returned for it is kept. Submitting is only allowed once both
 * paths are known. The hosting ActivityCardCheck supplies the card type and progress dialogs, and
 * receives the card number, amount and order id for the payment or status screen that follows.
 */
package com.prinolix.qrcode.hubei.qianjiang.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lcw.library.imagepicker.ImagePicker;
import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityCardCheck;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.CommUtils;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.IDUtils;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.ToastUtils;
import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;
import com.prinolix.qrcode.hubei.qianjiang.net.action.CardCarefulAction;
import com.prinolix.qrcode.hubei.qianjiang.net.action.FileUploadAction;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.CardCarefulBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.BaseFragment;
import com.prinolix.qrcode.hubei.qianjiang.utils.GlideLoader;
import com.prinolix.qrcode.hubei.qianjiang.utils.PermissionUtils;
import com.prinolix.qrcode.hubei.qianjiang.utils.glide.GlideUtil;
import com.prinolix.qrcode.hubei.qianjiang.view.ActionSheetDialog;
import com.wildma.idcardcamera.camera.IDCardCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//学生卡通用二级页面
public class FrgStudentCardCareful extends BaseFragment implements CardCarefulAction.Inter_cardcareful,
        View.OnClickListener{

    public static final int TYPE_1 = -1;
    public static final String TYPE_1_String = "1234567890Xx";

    /**
     * Request codes for the picker step and the crop step; onActivityResult maps each picker code
     * to its crop code through startPhotoZoom.
     */
    private static final int REQUEST_STUDENT_IMAGE = 9075;// 相册选择照片回调
    private static final int REQUEST_STUDENT_IMAGE_CROP = 9076;// 剪切学生证照片回调
    private static final int REQUEST_IDCARD_IMAGE = 9077;// 相册选择照片回调
    private static final int REQUEST_IDCARD_IMAGE_CROP = 9078;// 剪切身份证照片回调

    private ActivityCardCheck activity;
    private View content;
    private ImageView ivIdCard, ivZmCard;
    private Button btnSubmit;
    /**
     * Decoded crop results; the previous bitmap is recycled before a new one is decoded.
     */
    private Bitmap idBitmap, zmBitmap;
    private EditText etName, etStudentcard, etID, etSchool;
    private TextView tvGrade;
    /**
     * The two NetPath fields stay empty until an upload succeeds, and check() refuses to submit
     * while either is empty.
     */
    private String name, card, idCard, school, grade, idCardNetPath, zmCardNetPath;
    private FileUploadAction fileUploadAction;// 上传图片的Action
    /**
     * Pending upload files; a non-null value marks the photo whose server path the next upload
     * response should supply.
     */
    private File idCardPicFile, zmCardPicFile;
    /**
     * Shared crop output location, read back by both crop cases in onActivityResult.
     */
    private Uri uritempFile;

    private String[] schoolLevel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity())
                .inflate(R.layout.frg_studentcardcareful, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps the soft keyboard closed when the page opens, so the photo area is not covered.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        content = view;
        // The cast assumes this fragment is only hosted by ActivityCardCheck; its fields and
        // dialogs are used throughout.
        activity = (ActivityCardCheck) getActivity();
        initView();
    }

    private void initView() {
        ivIdCard = content.findViewById(R.id.ivIdCard);
        ivZmCard = content.findViewById(R.id.ivZmCard);
        etName = content.findViewById(R.id.et_name);
        etStudentcard = content.findViewById(R.id.et_studentcard);
        etID = content.findViewById(R.id.et_ID);
        etSchool = content.findViewById(R.id.et_school);
        tvGrade = content.findViewById(R.id.tvGrade);
        btnSubmit = content.findViewById(R.id.btnSubmit);
        ClickUtils.applyPressedViewScale(ivIdCard, ivZmCard);
        content.findViewById(R.id.gradeLayout).setOnClickListener(this);
        ivIdCard.setOnClickListener(this);
        ivZmCard.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // The upload callback matches the response to the photo by file name: uploadFile sends the
        // file's name, and the reply's "pathList" object is keyed by that same name.
        fileUploadAction = new FileUploadAction(activity, new FileUploadAction.Inter_fileupload() {
            @Override
            public void onFileUploadSucces(String msg) {
                activity.dissmissProgress();
                System.out.println(msg);
                try {
                    JSONObject jobj = new JSONObject(msg);
                    jobj = jobj.getJSONObject("pathList");
                    // Only the file still pending gets its path read and is then cleared, so a
                    // later upload of the other photo does not overwrite this path. If a key is
                    // missing, the JSON exception skips the rest and the paths stay as they were.
                    if (idCardPicFile != null) {
                        idCardNetPath = jobj.getString(idCardPicFile.getName());
                        idCardPicFile = null;
                    }
                    if (zmCardPicFile != null) {
                        zmCardNetPath = jobj.getString(zmCardPicFile.getName());
                        zmCardPicFile = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFileUploadFaild(String msg) {
                activity.dissmissProgress();
                // The failed file is no longer pending, so the next upload's path is read.
                idCardPicFile = null;
                zmCardPicFile = null;
                if (msg.isEmpty()) {
                    msg = "图片上传失败";
                }
                ToastUtils.showToast(activity, msg);
            }
        });

        // Grade choices for the action sheet are loaded once here and indexed by the sheet's click
        // position.
        schoolLevel = getResources().getStringArray(R.array.school_level);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivIdCard:
            case R.id.ivZmCard:
                // The view id is copied into a final local so the permission callback can choose
                // the camera or the picker after the asynchronous grant.
                final int id = v.getId();
                PermissionUtils.requestPermissions(mActivity, new PermissionUtils.PermissionListener() {
                    @Override
                    public void granted() {
                        if (id == R.id.ivIdCard) {
                            // The ID card uses the dedicated camera with request code 1, and its
                            // result is handled by the resultCode 17 branch in onActivityResult.
                            IDCardCamera.create(FrgStudentCardCareful.this).openCamera(1);
                        } else {
                            startGetPic(REQUEST_STUDENT_IMAGE);
                        }
                    }

                    @Override
                    public void denied() {
                        mActivity.showNoPermission(R.string.app_no_permissions);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                break;
            case R.id.gradeLayout:
                ActionSheetDialog dialog = new ActionSheetDialog(activity)
                        .builder()
                        .setTitle("请选择年级")
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true);

                for (int i = 0; i < schoolLevel.length; i++) {
                    dialog.addSheetItem(schoolLevel[i], ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // The sheet's item index is one-based, so the first item
                                    // (which = 1) maps to schoolLevel[0].
                                    tvGrade.setText(schoolLevel[which - 1]);
                                    school = schoolLevel[which - 1];
                                }
                            });
                }
                dialog.show();
                break;
            case R.id.btnSubmit:
                check();
                break;
        }

    }

    /**
     * Validates the form in a fixed order: photos, name, card, ID, school, grade. It stops at the
     * first failure with a toast, so only one problem is reported per tap.
     */
    private void check() {
        name = etName.getText().toString();
        card = etStudentcard.getText().toString();
        idCard = etID.getText().toString();
        school = etSchool.getText().toString();
        grade = tvGrade.getText().toString();
        // Photos are checked first because the request needs both server paths; an empty path also
        // means an upload is still running or has failed.
        if (TextUtils.isEmpty(idCardNetPath) || TextUtils.isEmpty(zmCardNetPath)) {
            ToastUtils.showToast(R.string.frg_cardcareful_pic_upload);
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(card)) {
            ToastUtils.showToast(R.string.frg_cardcareful_card_hint);
            return;
        }
        int cardLen = card.length();
        // Only card numbers of 7, 16 or 19 characters are accepted. For example, a 19-character
        // entry loses its first three characters and becomes 16 characters long, the same as a
        // 16-character entry.
        if (!(card.length() == 7 || card.length() == 16 || card.length() == 19)) {
            ToastUtils.showToast("请输入正确的卡号");
            return;
        }
        if (cardLen == 19) {
            card = card.substring(3);
        }
        // TextUtils.isEmpty is checked first, so IDUtils.isID is only called with non-empty input.
        if (TextUtils.isEmpty(idCard) || !IDUtils.isID(idCard)) {
            ToastUtils.showToast(R.string.frg_cardcareful_idcard_hint_correct);
            return;
        }
        if (TextUtils.isEmpty(school)) {
            ToastUtils.showToast("请输入就读学校");
            return;
        }
        if (TextUtils.isEmpty(grade)) {
            ToastUtils.showToast("请输入就读年级");
            return;
        }
        requestCheck();
    }

    private void requestCheck() {
        // Keeps only the last 16 characters of a longer number. For example, a 20-character value
        // would drop its first four characters.
        if (card.length() > 16)
            card = card.substring(card.length() - 16);
        activity.showProgress();
        new CardCarefulAction(activity, this).sendAction(
                activity.cardType,
                name,
                idCard,
                card,
                school + "%26" + grade,
                idCardNetPath,
                zmCardNetPath);
    }

    @Override
    public void onCarefulSuccess(ArrayList<String> carefulArray) {
        activity.dissmissProgress();
        try {
            // array.get(0) 为返回参数中的returncode
            String returnCode = carefulArray.get(0);
            if (returnCode.equals("01")) {
                // returnCode：“01”为正常
                CardCarefulBean cardCarefulBean = new CardCarefulBean();
                cardCarefulBean = (CardCarefulBean) JsonUtils.fromJson(carefulArray.get(2),
                        cardCarefulBean);
                activity.cardNo = card;
                activity.rechargemoney = cardCarefulBean.getReviewAmount();
                LogUtils.e("money: " + activity.rechargemoney);
                activity.platOrderId = cardCarefulBean.getPlateOrderId();
                // A non-zero review amount sends the user to payment, while zero goes straight to
                // a successful order status. For example, "0" gives NS_SUCCESS and "5" opens
                // payment.
                if (Integer.parseInt(activity.rechargemoney) != 0)
                    activity.showCardcarefulPay();
                else
                    activity.showOrderStatus("NS_SUCCESS");
            } else {
                // Codes other than "01" are passed to the activity with the full list so it can
                // decide how to react.
                activity.checkAllUpadate(returnCode, carefulArray);
            }
        } catch (Exception e) {
            activity.showExceptionAlertDialog();
        }
    }

    @Override
    public void onCarefulFailed(String returnMsg) {
        // On failure only the progress dialog is closed here; no message is shown by this method.
        activity.dissmissProgress();
    }

    private void startGetPic(int requestCode) {
        // Configures the picker for a single still image, with an in-picker camera option; the
        // chosen paths return in onActivityResult under the "selectItems" extra.
        ImagePicker.getInstance()
                .showCamera(true) // 是否显示拍照按钮
                .showImage(true) // 是否展示图片
                .showVideo(false) // 是否展示视频
                .setSingleType(true) // 设置图片视频不能同时选择
                .setMaxCount(1) // 最大选择图片数量
                .setImageLoader(new GlideLoader()) // 设置自定义图片加载器
                .start(activity, requestCode);
    }

    /*
     * 裁剪图片
     */
    private void startPhotoZoom(Uri uri, int requestCode) {
        // Asks the system crop activity for a 7:5 crop scaled to 420 by 300. With return-data
        // false, the image is written to uritempFile instead of being returned in the result
        // intent.
        Intent intent = new Intent("com.android.camera.action.CROP");

        // From API 24 on, the content URI from CommUtils.getUriForFile needs explicit read and
        // write grants for the crop app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);// 读写权限
        }

        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectY", 5);
        intent.putExtra("aspectX", 7);
        intent.putExtra("outputX", 420);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);

        uritempFile = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath()
                + "/small.jpg"));
        intent.putExtra("output", uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        // The crop's request code is derived from the picker code, so the result lands in the
        // matching crop case. Any other code starts no crop.
        switch (requestCode) {
            case REQUEST_STUDENT_IMAGE:
                startActivityForResult(intent, REQUEST_STUDENT_IMAGE_CROP);
                break;
            case REQUEST_IDCARD_IMAGE:
                startActivityForResult(intent, REQUEST_IDCARD_IMAGE_CROP);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("fragmentResult", "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 17 is handled as the ID-card camera's result before any request code is
        // checked. Only request code 1 with a non-empty path shows and uploads the photo, and the
        // method returns either way.
        if (resultCode == 17) {
            try {
                String path = IDCardCamera.getImagePath(data);

                if (!TextUtils.isEmpty(path) && requestCode == 1) {
                    // 识别成功回调，身份证正面照
                    GlideUtil.loadObject(mActivity, path, ivIdCard);
                    idCardPicFile = new File(path);
                    uploadFile(idCardPicFile);
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        switch (requestCode) {
            case REQUEST_IDCARD_IMAGE:
            case REQUEST_STUDENT_IMAGE:
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        // Takes the first selected path; setMaxCount(1) in startGetPic limits the
                        // selection to one image.
                        ArrayList<String> imagePaths = data.getStringArrayListExtra("selectItems");

                        // 在子线程中发起裁剪请求
                        if (null != imagePaths && imagePaths.size() > 0) {

                            String picPath = imagePaths.get(0);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Building the URI and launching the crop happen on a new
                                    // background thread, as the existing comment says. The request
                                    // code passed along is the picker's, which startPhotoZoom
                                    // turns into the crop code.
                                    File f = new File(picPath);
                                    final Uri uri = CommUtils.getUriForFile(f);
                                    // 裁剪图片
                                    startPhotoZoom(uri, requestCode);
                                }
                            }).start();

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_IDCARD_IMAGE_CROP:// 裁剪身份证照片
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        // Recycling the old bitmap before replacing it frees the previous crop's
                        // pixels when the user picks again.
                        if (idBitmap != null)
                            idBitmap.recycle();
                        try (InputStream in = activity.getContentResolver().openInputStream(uritempFile)) {
                            idBitmap = BitmapFactory.decodeStream(in);
                        }
                        // The preview loads straight from the crop output, while the decoded
                        // bitmap is saved under a timestamp name. This gives each upload a
                        // distinct file name as its key in the response's pathList.
                        GlideUtil.loadObject(mActivity, uritempFile, ivIdCard);
                        String path = saveImage(System.currentTimeMillis() + "", idBitmap);
                        idCardPicFile = new File(path);
                        uploadFile(idCardPicFile);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_STUDENT_IMAGE_CROP:// 裁剪学生证照片
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        if (zmBitmap != null)
                            zmBitmap.recycle();
                        try (InputStream in = mActivity.getContentResolver().openInputStream(uritempFile)) {
                            zmBitmap = BitmapFactory.decodeStream(in);
                        }
                        GlideUtil.loadObject(mActivity, uritempFile, ivZmCard);
                        String path = saveImage(System.currentTimeMillis() + "", zmBitmap);
                        zmCardPicFile = new File(path);
                        uploadFile(zmCardPicFile);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Shows progress and uploads a single file. The fileUploadAction callbacks close the progress
     * dialog and record the returned path.
     */
    private void uploadFile(File file) {
        List<File> files = new ArrayList<File>();
        files.add(file);
        activity.showProgress();
        fileUploadAction.sendAction(file.getName(), files);
    }

    /**
     * Writes the bitmap into the external storage root as "<fileName>.jpg". It returns the
     * absolute path, or null if writing throws an IOException.
     */
    public String saveImage(String fileName, Bitmap bitmap) {
        File appDir = new File(Environment.getExternalStorageDirectory().getPath());
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String file = fileName + ".jpg";
        File currentFile = new File(appDir, file);
        try (FileOutputStream fos = new FileOutputStream(currentFile)) {
            // The PNG format ignores the quality argument of 50.
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, fos);
            fos.flush();
            return currentFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
