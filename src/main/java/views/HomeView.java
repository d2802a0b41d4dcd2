package views;

import app.ui.ErrorCallback;

import com.xinlan.imageeditlibrary.editimage.bean.ImgList;
import com.xinlan.imageeditlibrary.editimage.bean.LogoTemplate;
import com.xinlan.imageeditlibrary.editimage.bean.TypeFace;

import java.util.List;

/**
 * The home screen as its presenter sees it: the online data to store, or the error to show.
 */
public interface HomeView extends ErrorCallback {
    void saveTypefaces(List<TypeFace> typeFaceList);

    void saveImageLogos(ImgList imgList);

    void saveLogoTemplates(List<LogoTemplate> logoTemplates);

    void onError(int code, String msg);
}
