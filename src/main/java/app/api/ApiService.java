package app.api;

import com.dalroria.photo.bean.Result;
import com.xinlan.imageeditlibrary.editimage.bean.ImgList;
import com.xinlan.imageeditlibrary.editimage.bean.LogoTemplate;
import com.xinlan.imageeditlibrary.editimage.bean.TypeFace;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app's API (Retrofit), at the address App.apiBase() gives. Each request carries the signed
 * form fields (tm, key, packagename, device_id, page, limit).
 */
public interface ApiService {
    @FormUrlEncoded
    @POST("api/home/typeface/list")
    Call<Result<List<TypeFace>>> typefaces(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/home/imagelogo/list")
    Call<Result<ImgList>> imageLogos(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/home/logotemplate/list")
    Call<Result<List<LogoTemplate>>> logoTemplates(@FieldMap Map<String, Object> params);
}
