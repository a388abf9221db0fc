/*
 * Retrofit interface for one multipart POST that sends text fields and file parts together and
 * parses the reply into an Ack.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.fileupload;

import com.valteren.whpe.qrcode.bean.ack.Ack;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface FileService {
    
    
    /**
     * Each map key names a text part; list entries are whole MultipartBody.Part objects, so each
     * carries its own part name.
     */
    @Multipart
    @POST("com/prinolix/fileUpload")
    Call<Ack> uploadFile(@PartMap Map<String, RequestBody> params,
                              @Part List<MultipartBody.Part> image);
    
    
}
