/*
 * Uploads one or more image files as a signed multipart form and reports the server's answer to a
 * listener. sendAction builds text parts from the stored login uid and token, the given file name,
 * fixed app and device fields, and an RSA signature. It adds one "files" part per file and
 * enqueues the call through a Retrofit FileService. The callback sends HTTP failures, empty bodies
 * and non-"01" response codes to onFileUploadFaild, and passes the response data as text to
 * onFileUploadSucces.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.action;

import android.app.Activity;
import android.text.TextUtils;

import com.valteren.whpe.qrcode.bean.ack.Ack;
import com.valteren.whpe.qrcode.utils.RSASecurityServerUtil;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.GlobalConfig;
import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;
import com.prinolix.qrcode.hubei.qianjiang.net.fileupload.FileService;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.ParentActivity;
import com.prinolix.qrcode.hubei.qianjiang.net.fileupload.MyRetrofitFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileUploadAction {
    public Inter_fileupload inter;
    public Activity activity;
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    public FileUploadAction(Activity activity, Inter_fileupload inter){
        this.inter = inter;
        this.activity = activity;
        // The activity must be a ParentActivity, both for this cast and for the login lookups in
        // sendAction.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonUtils.fromJson(((ParentActivity)activity).sharePreferenceParam.getParamInfos(),loadQrcodeParamBean);
    }

    public void sendAction(String fileName,List<File> files) {
        FileService service = MyRetrofitFactory.getRetrofit().create(FileService.class);
        Map<String, RequestBody> fileBodyMap = new HashMap<>();
        fileBodyMap.put("uid", RequestBody.create(MediaType.parse("text/plain"), ((ParentActivity)activity).sharePreferenceLogin.getUid()));
        fileBodyMap.put("token", RequestBody.create(MediaType.parse("text/plain"), ((ParentActivity)activity).sharePreferenceLogin.getToken()));
        fileBodyMap.put("fileName", RequestBody.create(MediaType.parse("text/plain"), fileName));
        fileBodyMap.put("appId", RequestBody.create(MediaType.parse("text/plain"), "YOUR_APP_ID"));
        fileBodyMap.put("deviceType", RequestBody.create(MediaType.parse("text/plain"), "android"));

        // The signature covers only "fileName=" followed by the name, signed with
        // GlobalConfig.priKey; uid, token and file contents are not part of it.
        fileBodyMap.put("sign", RequestBody.create(MediaType.parse("text/plain"),  RSASecurityServerUtil.sign("fileName="+fileName, GlobalConfig.priKey)));

        List<MultipartBody.Part> parts = new ArrayList<>();

        // Every file gets the part name "files" and the image/jpg type, whatever its real format.
        // An empty list sends the form fields with no file parts.
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), requestBody);
            parts.add(part);
        }
        Call<Ack> call = service.uploadFile(fileBodyMap, parts);
        // enqueue returns at once, and this listener is called from Retrofit's callback directly,
        // not through runOnUiThread.
        call.enqueue(new Callback<Ack>() {
            @Override
            public void onResponse(Call<Ack> call, Response<Ack> response) {
                // Retrofit gives a null body for non-2xx statuses. So a 500 reply lands here, and
                // the listener receives the HTTP status message rather than a server respMsg.
                if (response == null || response.body() == null) {
                    inter.onFileUploadFaild(response == null ? null : response.message());
                } else {
                    if (response.body().getRespCode().equals("01")) {
                        // The data is turned into its text form before it reaches the listener.
                        inter.onFileUploadSucces(response.body().getData().toString());

                    } else {
                        String errMsg = response.body().getRespMsg();
                        // A null or empty respMsg falls back to the HTTP status message.
                        if (!TextUtils.isEmpty(errMsg)) {
                            inter.onFileUploadFaild(errMsg);
                        } else {
                            inter.onFileUploadFaild(response.message());
                        }
                    }


                }
                // This runs for any response with a body, after whichever callback fired above.
                if (response != null && response.body() != null) {
                    System.out.println(response.code() + "----" + response.body().getData() + "上传成功");
                }
            }


            @Override
            public void onFailure(Call<Ack> call, Throwable t) {
                // Network failures and conversion errors end here, and the listener gets the
                // throwable's message, which may be null.
                System.out.println(t.getMessage() + "上传失败");
                inter.onFileUploadFaild(t.getMessage());
            }

        });
    }

    public interface Inter_fileupload {

        void onFileUploadFaild(String msg);

        void onFileUploadSucces(String msg);

    }
}
