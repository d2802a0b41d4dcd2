/*
 * Wraps one GraffitiView as a fragment's drawing canvas and forwards tool settings to it. onCreate
 * reads the "url" and optional "local" arguments, and onCreateView builds the GraffitiView without
 * attaching it. Each onResume calls loadImage to set the image source, and the view enters the
 * container only when the load-finish callback fires. The setters and executeAction all
 * dereference graffitiView, so they need onCreateView to have run.
 */
package com.xinlan.imageeditlibrary.editimage.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.xinlan.imageeditlibrary.R;

import org.velnedex.graffiti.GraffitiView;

public class GraffitiFragment extends Fragment implements GraffitiView.LoadFinishListener{
    public String url;
    public String localPath;
    public GraffitiView graffitiView;
    public FrameLayout graffitiContainer;

    public GraffitiView.GraffitiClickListener graffitiClickListener;
    public View rootView;

    /**
     * Removing the old views first keeps a single canvas in the container when a later onResume
     * triggers another load.
     */
    private void refreshContainer(){
        graffitiContainer.removeAllViews();
        graffitiContainer.addView(graffitiView);
    }

    public int getLayoutId(){return R.layout.fragment_graffiti;}

    public void setDrawType (int type) {
        graffitiView.setDrawType(type);
    }

    public void setLineWidth(float currentLineWidth) {
        graffitiView.setmCurrentLineWidth(currentLineWidth);
    }

    public void setFill(boolean isCanFill) {
        graffitiView.setFill(isCanFill);
    }

    @Override
    public void onLoadFinish(){
        // A detached fragment has no activity to post to, so the finished load is ignored.
        if(getActivity() == null){
            return;
        }

        // Container changes are posted to the UI thread, so this callback works whatever thread
        // GraffitiView reports from.
        getActivity().runOnUiThread(()->{
            refreshContainer();
        });
    }

    public final void loadImage(String localPath,String url){
        // onCreateView normally builds the view already; this branch creates one only if it is
        // missing, and gives it a black background where onCreateView uses a transparent one.
        if(graffitiView == null){
            graffitiView = new GraffitiView(getContext(), getActivity());
            graffitiView.setBackgroundColor(Color.BLACK);
            graffitiView.setOnLoadFinishListener(this);
            graffitiView.setOnGraffitiViewOnClick(graffitiClickListener);
        }

        if(!TextUtils.isEmpty(localPath)){
            graffitiView.setImageUri("file://"+localPath);
        }else{
            graffitiView.setImageUri(url);
        }
    }

    public void setColor(int color){
        graffitiView.setmColor(color);
    }
    /**
     * Maps action codes to canvas modes: 0 redo, 1 undo, 2 clear, 4 move, 5 leave move and eraser,
     * 6 eraser, 7 leave text and eraser, 8 add editable text. Any other code does nothing. Each
     * code changes only its own flags, so callers chain codes, as EditeFragment does with 5 and
     * then 6.
     */
    public void executeAction(int action){
        switch (action){
            case 4:
                graffitiView.setTextMode(false);
                graffitiView.setMove(true);
                graffitiView.setEraser(false);
                break;
            case 5:
                graffitiView.setMove(false);
                graffitiView.setEraser(false);
                break;
            case 2:
                graffitiView.setTextMode(false);
                graffitiView.clearCanvas();
                graffitiView.setEraser(false);
                break;
            case 6:
                graffitiView.setTextMode(false);
                graffitiView.setTextMode(false);
                graffitiView.setEraser(true);
                break;
            case 0:
                graffitiView.redo();
                break;
            case 1:
                graffitiView.undo();
                break;
            case 8:
                graffitiView.setTextMode(true);
                graffitiView.addEditableText();
                break;
            case 7:
                graffitiView.setTextMode(false);
                graffitiView.setEraser(false);
                break;
            default:
                break;
        }
    }

    public void setGraffitiEnabled(boolean isEnable){
        graffitiView.setTextMode(isEnable);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are required, because getArguments returns null when none were set. "local"
        // may be absent, and then localPath is null and loadImage falls back to url.
        Bundle bundle = getArguments();
        url = bundle.getString("url");
        localPath = bundle.getString("local");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(),container,false);
        graffitiView = new GraffitiView(getContext(), getActivity());
        graffitiView.setBackgroundColor(Color.TRANSPARENT);
        graffitiView.setOnLoadFinishListener(this);
        graffitiView.setOnGraffitiViewOnClick(graffitiClickListener);
        // A fixed id with saving enabled lets Android save and restore the view's state when it is
        // recreated.
        graffitiView.setId(R.id.graffitiview);
        graffitiView.setSaveEnabled(true);

        // Only looked up here; the canvas is added later, by refreshContainer.
        graffitiContainer = rootView.findViewById(R.id.graffiti);
        return rootView;
    }

    /**
     * Must be called before onCreateView, because the listener is handed to the GraffitiView when
     * it is built.
     */
    public void setOnGraffitiViewOnClickListener(GraffitiView.GraffitiClickListener listener){
        this.graffitiClickListener = listener;
    }


    @Override
    public void onDestroy() {
        // Frees the canvas bitmap and its child views before the fragment goes away; the null
        // check covers a fragment whose view was never created.
        if(graffitiView != null){
            graffitiView.recycleBitmap();
            graffitiView.removeAllViews();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the image source is set again each time the fragment returns to
        // the foreground.
        loadImage(localPath,url);
    }

}
