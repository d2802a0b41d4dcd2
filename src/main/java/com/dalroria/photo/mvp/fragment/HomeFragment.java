/*
 * Drives the home screen: a vertical list of seven category rows, each filled by querying the
 * local LitePal store for logo templates with online = 2 and showing up to eight of them in a
 * horizontal strip. initData wires the search box, clear icon and retry button, builds the rows
 * with initTemplateList and then calls loadOnlineData. When AppHelper allows it, loadOnlineData
 * imports bundled templates from the muban.json asset and asks the presenter for fonts, image
 * logos and logos. The view callbacks saveTypefaces, saveImageLogos and saveLogoTemplates write
 * results into the store, and saveLogoTemplates re-binds the rows so they query it again. The
 * templates list and the adapter are shared state, and initTemplateList must run before any
 * refreshAdapter call because it creates the adapter.
 */
package com.dalroria.photo.mvp.fragment;

import com.google.gson.reflect.TypeToken;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xinlan.imageeditlibrary.editimage.activity.CanvasLargerActivity;
import com.xinlan.imageeditlibrary.editimage.bean.BigTemplate;
import com.xinlan.imageeditlibrary.editimage.bean.ImageLogo;
import com.xinlan.imageeditlibrary.editimage.bean.ImgList;
import com.xinlan.imageeditlibrary.editimage.bean.LogoBean;
import com.xinlan.imageeditlibrary.editimage.bean.LogoTemplate;
import com.xinlan.imageeditlibrary.editimage.bean.MainLogoBean;
import com.xinlan.imageeditlibrary.editimage.bean.TypeFace;
import com.dalroria.photo.R;
import com.dalroria.photo.bean.TemplateCount;
import com.dalroria.photo.mvp.activity.LogoListActivity;
import com.dalroria.photo.mvp.adapter.HomeItemAdapter;
import com.dalroria.photo.mvp.base.BaseFragment;
import com.dalroria.photo.utils.AppHelper;
import com.dalroria.photo.utils.RequestSigner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import input.InputTextUtils;

import views.HomeView;

import presenters.HomePresenter;

import org.litepal.LitePal;

/**
 * 描述：主页面
 */

public class HomeFragment extends BaseFragment<HomeView, HomePresenter>
        implements HomeView {

    /**
     * Bound by HomeFragment_ViewBinding; its trimmed text is the query that startSearch sends.
     */
    @BindView(R.id.ed_search_content)
    public EditText ed_search_content;  // 搜索内容
    /**
     * Visible only while the search box has text, as set in afterTextChanged; tapping it empties
     * the box.
     */
    @BindView(R.id.img_del_content)
    public ImageView mIvDelContent;    // 清除搜索内容
    /**
     * Tapping it runs the same startSearch as pressing Enter in the search box.
     */
    @BindView(R.id.tv_seek_start)
    public TextView tv_seek_start;   // 点击搜索

    @BindView(R.id.recycler_temp)
    public RecyclerView recycler_temp;  // 主模板列表

    @BindView(R.id.refreshView)
    public SwipeRefreshLayout refreshView;

    /**
     * Tapping it goes through reloadLogoList, which wipes all stored MainLogoBean and LogoBean
     * rows and requests the logo list again.
     */
    @BindView(R.id.tv_querys)
    public TextView tv_querys;       // 查询数据重试按钮


    /**
     * Created in initTemplateList and null until then, so refreshAdapter must not run before it.
     */
    public BaseQuickAdapter adapter;
    /**
     * The seven category rows. The adapter is built over this same list, and refreshAdapter
     * resubmits it, so row content always comes from fresh database queries in convert.
     */
    public List<BigTemplate> templates = new ArrayList<>();


    /**
     * Clears every MainLogoBean and LogoBean row, including the bundled ones stored with online =
     * 2, before requesting logos with the given signed parameters.
     */
    private void reloadLogoList(Map<String, Object> param, View view) {
        LitePal.deleteAll(MainLogoBean.class);
        LitePal.deleteAll(LogoBean.class);
        getPresenter().loadLogos(param);
    }

    private void onSearchClick(View view) {
        startSearch();
    }

    /**
     * Acts only on the Enter key's down event, so the matching up event does not search a second
     * time, and returns true to consume it. A null event, which editor actions can deliver, falls
     * through to false and default handling.
     */
    private boolean onSearchKey(TextView v, int actionId, KeyEvent event) {
        if (event != null
                && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                && KeyEvent.ACTION_DOWN == event.getAction()) {
            startSearch();
            return true;
        }
        return false;
    }

    /**
     * Rebinding is synchronous database work, so the spinner is stopped right after it rather than
     * in a later callback.
     */
    private void onRefresh() {
        refreshAdapter();
        refreshView.setRefreshing(false);
    }

    /**
     * Attaches an empty arguments bundle.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void clearSearchText(View v) {
        this.ed_search_content.setText("");
    }

    /**
     * Builds seven rows and binds them. Index 0 becomes type 7, the header row with the add tile.
     * Indexes 1 to 6 keep their index as the type; for example, i = 3 gives type 3, "创意logo".
     * These types must match the type column written by saveLogoTemplates (1 to 6) for a row to
     * find data.
     */
    public final void initTemplateList() {
        for (int i = 0; i < 7; i++) {
            BigTemplate template = new BigTemplate();
            // Every case below overwrites this, so only the switch decides the final type.
            template.setType(i);
            switch (i) {
                case 0:
                    template.setType(7);
                    template.setTypename("头部");
                    break;
                case 1:
                    template.setType(1);
                    template.setTypename("热门logo");
                    break;
                case 2:
                    template.setType(2);
                    template.setTypename("精选logo");
                    break;
                case 3:
                    template.setType(3);
                    template.setTypename("创意logo");
                    break;
                case 4:
                    template.setType(4);
                    template.setTypename("简约logo");
                    break;
                case 5:
                    template.setType(5);
                    template.setTypename("社团logo");
                    break;
                case 6:
                    template.setType(6);
                    template.setTypename("卡通logo");
                    break;
            }
            templates.add(template);
        }
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_temp.setLayoutManager(layoutManager);
        // convert binds each row: it runs one database query and builds a fresh inner adapter on
        // every bind.
        this.adapter = new BaseQuickAdapter<BigTemplate, BaseViewHolder>(R.layout.logo_list_item_fangxiang,
                templates) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, final BigTemplate item) {
                // Keeps this holder out of the recycled pool, so a row's inner RecyclerView,
                // layout manager and adapter are never handed to another row.
                baseViewHolder.setIsRecyclable(false);
                RecyclerView recycler_content = baseViewHolder.getView(R.id.recycler_content);
                LinearLayout ll_item_click = baseViewHolder.getView(R.id.ll_item_click);
                LinearLayout llContent = baseViewHolder.getView(R.id.content);
                LinearLayout no_data = baseViewHolder.getView(R.id.no_data);
                RelativeLayout rlAdd = baseViewHolder.getView(R.id.rl_to_add);
                LinearLayoutManager rowLayoutManager =
                        new LinearLayoutManager(getActivity());
                rowLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                recycler_content.setLayoutManager(rowLayoutManager);
                baseViewHolder.setText(R.id.tv_temp_name, item.getTypename());
                // Type 7 is the header row: it hides the logo strip and shows only the add tile,
                // which opens the canvas.
                if (item.getType() == 7) {
                    llContent.setVisibility(View.GONE);
                    rlAdd.setVisibility(View.VISIBLE);
                } else {
                    llContent.setVisibility(View.VISIBLE);
                    rlAdd.setVisibility(View.GONE);
                }

                ll_item_click.setOnClickListener(view -> openTemplateList(item, view));
                rlAdd.setOnClickListener(view -> openCanvas(view));

                // online = 2 matches the rows written by importTemplatesFromJson and
                // saveLogoTemplates; results are ordered oldest first by createtime.
                List<MainLogoBean> logos = LitePal.where("online = 2 and type = ?", String.valueOf(item.getType()))
                        .order("createtime asc")
                        .find(MainLogoBean.class);
                if (logos.isEmpty()) {
                    no_data.setVisibility(View.VISIBLE);
                    recycler_content.setVisibility(View.GONE);
                } else {
                    no_data.setVisibility(View.GONE);
                    recycler_content.setVisibility(View.VISIBLE);
                    // Caps the strip at eight entries; for example, 12 matches show the first 8.
                    // The full list opens through openTemplateList.
                    logos = logos.size() >= 8 ? logos.subList(0, 8) : logos;
                    HomeItemAdapter itemAdapter = new HomeItemAdapter(getActivity(), logos, item.getTypename());
                    recycler_content.setAdapter(itemAdapter);
                }
            }

            // Launched for a result with request code 9, so any result handling must match that
            // code.
            private void openCanvas(View view) {
                Intent intent = new Intent(context,
                        CanvasLargerActivity.class);
                startActivityForResult(intent, 9);
            }

            // LogoListActivity receives the row's display name and its type as a string; for
            // example, type 4 is sent as "4".
            private void openTemplateList(BigTemplate item, View view) {
                Intent intent = new Intent(getActivity(), LogoListActivity.class);
                intent.putExtra("title_name", item.getTypename());
                intent.putExtra("logo_type", String.valueOf(item.getType()));
                startActivity(intent);
            }
        };
        recycler_temp.setAdapter(adapter);
    }

    /**
     * Resubmits the same list, so every visible row reruns convert and queries the database again.
     * It throws if called before initTemplateList has created the adapter.
     */
    public final void refreshAdapter() {
        this.adapter.setNewData(templates);
    }

    /**
     * Inserts each downloaded font whose fontname is not stored yet, copying its server id into
     * onlineid before saving. An empty list returns at once. Because each save happens inside the
     * loop, a later entry with the same fontname finds the earlier one and is skipped.
     */
    @Override
    public void saveTypefaces(List<TypeFace> typeFaceList) {
        if (typeFaceList.isEmpty()) {
            return;
        }
        for (int i = 0; i < typeFaceList.size(); i++) {

            TypeFace online = typeFaceList.get(i);
            TypeFace local = LitePal.where("fontname = ?", online.getFontname())
                    .findFirst(TypeFace.class);
            // True when no local row has this fontname.
            if (!ObjectUtils.isNotEmpty(local)) {
                online.setOnlineid(online.getId());
                online.save();
            }
        }
    }

    /**
     * Replaces the bundled templates. It deletes all rows with online = 2, then parses the
     * muban.json asset into MainLogoBean objects with nested LogoBean lists and saves each one.
     * Preview and logo image names from the JSON are mapped to drawables, copied to files by
     * saveDrawableToFile, and the file paths are stored in their place. The delete also removes
     * rows that saveLogoTemplates wrote, since those use online = 2 as well.
     */
    public final void importTemplatesFromJson() {

        LitePal.deleteAll(MainLogoBean.class, "online = 2 ");

        LitePal.deleteAll(LogoBean.class, "online = 2 ");
        Gson gson = new Gson();
        String json = AppHelper.readAssetFile(
                getActivity(),
                "muban.json");
        List<MainLogoBean> templates = gson.fromJson(
                JsonParser.parseString(json).getAsJsonArray(),
                new TypeToken<List<MainLogoBean>>() {
                }.getType());
        for (MainLogoBean template : templates) {
            String imagePath = "";
            String imgName = "";

            // Resets the id parsed from JSON so that save() inserts a new row instead of targeting
            // an existing one.
            template.assignBaseObjId(0);
            template.setOnline(2);
            List<LogoBean> list = template.list;

            String preImg = template.getPreViewPath();
            // A preview name outside newimg_1 to newimg_13 leaves imagePath empty, so the template
            // is saved with an empty preview path.
            switch (preImg) {
                case "newimg_1":
                    imgName = "newimg_1.png";
                    imagePath = saveDrawableToFile(R.drawable.newimg_1, imgName);
                    break;
                case "newimg_2":
                    imgName = "newimg_2.png";
                    imagePath = saveDrawableToFile(R.drawable.newimg_2, imgName);
                    break;
                case "newimg_3":
                    imgName = "newimg_3.png";
                    imagePath = saveDrawableToFile(R.drawable.newimg_3, imgName);
                    break;
                case "newimg_4":
                    imgName = "newimg_4.png";
                    imagePath = saveDrawableToFile(R.drawable.newimg_4, imgName);
                    break;
                case "newimg_5":
                    imgName = "newimg_5.png";
                    imagePath = saveDrawableToFile(R.drawable.newimg_5, imgName);
                    break;
                case "newimg_6":
                    imgName = "newimg_6.png";
                    imagePath = saveDrawableToFile(R.drawable.newimg_6, imgName);
                    break;
                case "newimg_7":
                    imgName = "newimg_7.png";
                    imagePath = saveDrawableToFile(R.drawable.newimg_7, imgName);
                    break;
                case "newimg_8":
                    imgName = "newimg_8.png";
                    imagePath = saveDrawableToFile(R.drawable.newimg_8, imgName);
                    break;
                case "newimg_9":
                    imgName = "newimg_9.png";
                    imagePath = saveDrawableToFile(R.drawable.newimg_9, imgName);
                    break;
                case "newimg_10":
                    imgName = "newimg_10.png";
                    imagePath = saveDrawableToFile(R.drawable.newimg_10, imgName);
                    break;
                case "newimg_11":
                    imgName = "newimg_11.png";
                    imagePath = saveDrawableToFile(R.drawable.newimg_11, imgName);
                    break;
                case "newimg_12":
                    imgName = "newimg_12.png";
                    imagePath = saveDrawableToFile(R.drawable.newimg_12, imgName);
                    break;
                case "newimg_13":
                    imgName = "newimg_13.png";
                    imagePath = saveDrawableToFile(R.drawable.newimg_13, imgName);
                    break;
            }
            template.setPreViewPath(imagePath);
            // Must be saved before its logos, because the generated id read by getId below becomes
            // each logo's fid.
            template.save();
            for (LogoBean logoBean : list) {
                logoBean.assignBaseObjId(0);
                logoBean.setOnline(2);
                logoBean.setFid(template.getId());

                // Logos without a path get no copied image and are saved as parsed, apart from id,
                // online flag and fid.
                if (ObjectUtils.isNotEmpty(logoBean.getPath())) {
                    String path = logoBean.getPath();
                    switch (path) {
                        case "newimage12_7.png":
                            imgName = "newimage12_7.png";
                            imagePath = saveDrawableToFile(R.drawable.newimage12_7, imgName);
                            break;
                        case "newimage12_3.png":
                            imgName = "newimage12_3.png";
                            imagePath = saveDrawableToFile(R.drawable.newimage12_3, imgName);
                            break;
                        case "newimage12_10.png":
                            imgName = "newimage12_10.png";
                            imagePath = saveDrawableToFile(R.drawable.newimage12_10, imgName);
                            break;
                        case "newimage12_13.png":
                            imgName = "newimage12_13.png";
                            imagePath = saveDrawableToFile(R.drawable.newimage12_13, imgName);
                            break;
                        case "newimage12_14.png":
                            imgName = "newimage12_14.png";
                            imagePath = saveDrawableToFile(R.drawable.newimage12_14, imgName);
                            break;
                        case "newimage13_2.png":
                            imgName = "newimage13_2.png";
                            imagePath = saveDrawableToFile(R.drawable.newimage13_2, imgName);
                            break;
                        case "newimage9_10.png":
                            imgName = "newimage9_10.png";
                            imagePath = saveDrawableToFile(R.drawable.newimage9_10, imgName);
                            break;
                        case "newimage9_12.png":
                            imgName = "newimage9_12.png";
                            imagePath = saveDrawableToFile(R.drawable.newimage9_12, imgName);
                            break;
                        case "newimage9_5.png":
                            imgName = "newimage9_5.png";
                            imagePath = saveDrawableToFile(R.drawable.newimage9_5, imgName);
                            break;
                        case "newimage11_12.png":
                            imgName = "newimage11_12.png";
                            imagePath = saveDrawableToFile(R.drawable.newimage11_12, imgName);
                            break;
                        case "newimage11_4.png":
                            imgName = "newimage11_4.png";
                            imagePath = saveDrawableToFile(R.drawable.newimage11_4, imgName);
                            break;
                        case "newimage10_2.png":
                            imgName = "newimage10_2.png";
                            imagePath = saveDrawableToFile(R.drawable.newimage10_2, imgName);
                            break;
                        case "newiamge8_21.png":
                            imgName = "newiamge8_21.png";
                            imagePath = saveDrawableToFile(R.drawable.newiamge8_21, imgName);
                            break;
                        // Unmapped names store an empty png path.
                        default:
                            imagePath = "";
                            break;
                    }
                    // If reading the copied file throws, the stack trace is printed and the logo
                    // is still saved below, with the png path already set but no new image bytes.
                    try {
                        logoBean.setPngUrl(imagePath);
                        logoBean.setImage(AppHelper.readFileBytes(imagePath));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                logoBean.save();
            }

        }
    }

    /**
     * For example, the input "  cat " is trimmed to "cat" and opens LogoListActivity in search
     * mode with the title "cat 搜索结果". Blank or whitespace-only input shows a toast and opens
     * nothing.
     */
    public final void startSearch() {
        // 搜索 logo
        String search = ed_search_content.getText().toString().trim();
        if (ObjectUtils.isEmpty(search)) {
            ToastUtils.showShort("请您输入文字");
            return;
        }
        Intent intent = new Intent(getActivity(), LogoListActivity.class);
        intent.putExtra("is_search", true);
        intent.putExtra("title_name", search + " 搜索结果");
        intent.putExtra("search_content", search);
        startActivity(intent);
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(getApp());
    }

    /**
     * Only the pull-to-refresh listener is set here; all other listeners are set in initData.
     */
    @Override
    public void initViews() {
        // 下拉刷新
        refreshView.setOnRefreshListener(() -> HomeFragment.this.onRefresh());
    }

    /**
     * initTemplateList runs before loadOnlineData so the adapter exists before any save callback,
     * such as saveLogoTemplates, calls refreshAdapter.
     */
    @Override
    public void initData() {
        // 图片搜索
        ed_search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // InputTextUtils.hasText decides this; the clear icon is visible only while it
                // reports text.
                if (InputTextUtils.hasText(editable)) {
                    mIvDelContent.setVisibility(View.VISIBLE);
                } else {
                    mIvDelContent.setVisibility(View.GONE);
                }
            }
        });
        ed_search_content.setOnEditorActionListener((v, actionId, event) -> HomeFragment.this.onSearchKey(v, actionId, event));
        mIvDelContent.setOnClickListener(view -> clearSearchText(view));
        // One signed map (device_id, page 0, limit 500) is built here and captured by the retry
        // listener, so every retry tap sends this same map.
        final String deviceId = AppHelper.getDeviceId();
        Map<String, Object> request = RequestSigner.buildSignParamsWithPackage(deviceId);
        request.put("device_id", deviceId);
        request.put("page", "0");
        request.put("limit", "500");
        tv_seek_start.setOnClickListener((View v) -> {
            onSearchClick(v);
        });
        request.put("page", "0");
        this.tv_querys.setOnClickListener((View v) -> {
            reloadLogoList(request, v);
        });

        // 先初始化主模板列表
        initTemplateList();

        // 数据从服务端获取（也就是后台更新的数据）
        loadOnlineData();
    }

    /**
     * Replaces all stored ImageLogo rows with the downloaded ones, each keeping its server id in
     * onlineid. A null ImgList or empty results return early and leave existing rows untouched, so
     * deletion happens only when there is something to save.
     */
    @Override
    public void saveImageLogos(ImgList imgList) {
        if (!ObjectUtils.isNotEmpty(imgList)) {
            return;
        }
        List<ImageLogo> results = imgList.getResults();
        if (results.isEmpty()) {
            return;
        }
        LitePal.deleteAll(ImageLogo.class);
        for (ImageLogo result : results) {
            result.setOnlineid(result.getId());
            result.save();
        }
    }

    /**
     * Copies a drawable resource to <external files dir>/img/<fileName> as a PNG and returns the
     * absolute path; for example, "newimg_3.png" becomes …/img/newimg_3.png. The resource must be
     * a bitmap drawable for the cast to succeed, and an existing file with that name is
     * overwritten. A write failure is only logged, and the path is returned either way.
     */
    public String saveDrawableToFile(int drawableResId, String fileName) {
        // 将drawable资源转换为Bitmap
        Drawable drawable = getResources().getDrawable(drawableResId);
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

        // 获取存储路径
        File mediaDir = getActivity().getExternalFilesDir("");
        // requireNonNull throws if getExternalFilesDir returns null because external storage is
        // unavailable.
        String createResPath = Objects.requireNonNull(mediaDir).getPath() + "/img";
        File imgDir = new File(createResPath);
        if (!imgDir.exists()) {
            imgDir.mkdirs();
        }

        // 创建一个文件用于保存Bitmap
        File file = new File(createResPath, fileName);

        try {
            // PNG is lossless, so the quality argument of 100 below does not change the output.
            OutputStream fOut = new FileOutputStream(file);
            // 将Bitmap压缩并写入文件
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.close();
        } catch (Exception e) {
            Log.e("TAG", "", e);
        }
        return file.getAbsolutePath();

    }

    /**
     * Builds one template for each downloaded LogoTemplate that has a nonzero textfontid and a
     * non-empty remark, pairing it by index with the title at the same position in the
     * template.json asset, so that asset needs an entry at every such index. Each template gets
     * one LogoBean holding the svg data, the remark as its png url, a fixed "LOGO 设计" text layout
     * and the downloaded background color. The rows are re-bound at the end so the new templates
     * appear.
     */
    @Override
    public void saveLogoTemplates(List<LogoTemplate> logoTemplates) {

        String json = AppHelper.readAssetFile(
                getActivity(),
                "template.json");
        GsonBuilder gsonBuilder = new GsonBuilder();
        List<TemplateCount> templates = gsonBuilder.create().fromJson(
                JsonParser.parseString(json).getAsJsonArray(),
                new TypeToken<List<TemplateCount>>() {
                }.getType());
        for (int i = 0; i < logoTemplates.size(); i++) {

            LogoTemplate logoTemplate = logoTemplates.get(i);
            if (logoTemplate.getTextfontid() != 0 && !ObjectUtils.isEmpty(logoTemplate.getRemark())) {
                TemplateCount templateCount = templates.get(i);
                MainLogoBean template = new MainLogoBean();
                template.setName(templateCount.getTitleName());
                template.setCreatetime(new Date());
                template.setState(1);
                template.setItemBgColor("-1");
                template.setOnline(2);
                // The category comes from the index in bands: 0–80 gives 1, 81–160 gives 2,
                // 161–240 gives 3, 241–320 gives 4, 321–400 gives 5, and above 400 gives 6. For
                // example, i = 200 gives type 3.
                if (i >= 0 && i <= 80) {
                    template.setType(1);
                } else if (81 <= i && i <= 160) {
                    template.setType(2);
                } else if (161 <= i && i <= 240) {
                    template.setType(3);
                } else if (241 <= i && i <= 320) {
                    template.setType(4);
                } else if (321 <= i && i <= 400) {
                    template.setType(5);
                } else {
                    template.setType(6);
                }
                template.save();
                LogoBean logoBean = new LogoBean();
                // The template was saved just above, so getId returns its generated row id for
                // this link.
                logoBean.setFid(template.getId());
                logoBean.setSvgUrl(logoTemplate.getSvgurl());
                logoBean.setPngUrl(logoTemplate.getRemark());
                logoBean.setSvgName(logoTemplate.getSvgname());
                logoBean.setLeftRect(0);
                logoBean.setTopRect(-1000);
                logoBean.setRightRect(500);
                logoBean.setBottomRect(0);
                logoBean.setLeftRectF(270);
                logoBean.setTopRectF(375);
                logoBean.setRightRectF(810);
                logoBean.setBottomRectF(780);
                logoBean.setType(2);
                logoBean.setOnline(2);
                logoBean.setCreatetime(new Date());
                logoBean.setText("LOGO 设计");
                logoBean.setTextAlpha(255);
                logoBean.setTextfontid(logoTemplate.getTextfontid());
                logoBean.setTextSize(129);
                // These calls run after the earlier setLeftRect(0) and setTopRect(-1000), so the
                // saved values are left 520 and top 995.
                logoBean.setLeftRect(520);
                logoBean.setTopRect(995);
                logoBean.setBgcolor(logoTemplate.getBgcolor());
                logoBean.save();
            }
        }
        refreshAdapter();
    }


    /**
     * Runs only when AppHelper.shouldQueryOnline() agrees. It re-imports the bundled templates
     * first, then sends one signed map with page 0 and limit 40 for fonts and image logos. The
     * same map object then has its limit set to 600 before the logo request.
     */
    public final void loadOnlineData() {
        if (AppHelper.shouldQueryOnline()) {
            importTemplatesFromJson();
            final String deviceId = AppHelper.getDeviceId();
            Map<String, Object> request = RequestSigner.buildSignParamsWithPackage(deviceId);
            request.put("device_id", deviceId);
            request.put("page", "0");
            request.put("limit", "40");
            getPresenter().loadTypefaces(request);

            getPresenter().loadImageLogos(request);

            request.put("device_id", deviceId);
            request.put("page", "0");
            request.put("limit", "600");
            getPresenter().loadLogos(request);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the server message and stores 0 under "query_online_data" in the default SPUtils
     * preferences.
     */
    @Override
    public void onError(int code, String msg) {
        ToastUtils.showShort(msg);
        SPUtils.getInstance().put("query_online_data", 0L);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }
}
