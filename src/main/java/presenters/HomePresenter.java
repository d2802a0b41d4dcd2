/*
 * Loads the home screen's typefaces, image logos and logo templates and passes each result or
 * error to the attached HomeView. Each load hands a service call and a ViewCallback to the
 * inherited request. The callback posts every answer to the main thread and drops it if no view is
 * attached when the post runs, so a view detached mid-request receives nothing.
 */
package presenters;

import android.os.Handler;
import android.os.Looper;

import app.callback.ResultCallback;
import app.ui.BasePresenter;

import com.dalroria.photo.App;
import com.xinlan.imageeditlibrary.editimage.bean.ImgList;
import com.xinlan.imageeditlibrary.editimage.bean.LogoTemplate;
import com.xinlan.imageeditlibrary.editimage.bean.TypeFace;

import java.util.List;
import java.util.Map;

import views.HomeView;

/**
 * Sends the home screen's three signed requests and hands each answer to the attached view.
 */
public class HomePresenter extends BasePresenter<HomeView> {

    public HomePresenter(App app) {
        super(app);
    }

    public void loadTypefaces(Map<String, Object> params) {
        request(service -> service.typefaces(params), new ViewCallback<List<TypeFace>>() {
            @Override
            void deliver(HomeView view, List<TypeFace> data) {
                view.saveTypefaces(data);
            }
        });
    }

    public void loadImageLogos(Map<String, Object> params) {
        request(service -> service.imageLogos(params), new ViewCallback<ImgList>() {
            @Override
            void deliver(HomeView view, ImgList data) {
                view.saveImageLogos(data);
            }
        });
    }

    public void loadLogos(Map<String, Object> params) {
        request(service -> service.logoTemplates(params), new ViewCallback<List<LogoTemplate>>() {
            @Override
            void deliver(HomeView view, List<LogoTemplate> data) {
                view.saveLogoTemplates(data);
            }
        });
    }

    /**
     * Answers the view on the main thread (where Retrofit answers on a device, but not on a plain
     * JVM), and only while a view is attached.
     */
    private abstract class ViewCallback<T> implements ResultCallback<T> {
        /**
         * Bound to the main looper whichever thread creates the callback.
         */
        private final Handler main = new Handler(Looper.getMainLooper());

        /**
         * Each load supplies only which view method receives its data.
         */
        abstract void deliver(HomeView view, T data);

        @Override
        public void onSuccess(T data) {
            main.post(() -> {
                // The view is checked when the posted task runs, not when the answer arrives.
                if (getView() != null) {
                    deliver(getView(), data);
                }
            });
        }

        @Override
        public void onError(int code, String msg) {
            // Errors take the same main-thread path and the same attached-view check as results.
            main.post(() -> {
                if (getView() != null) {
                    getView().onError(code, msg);
                }
            });
        }
    }
}
