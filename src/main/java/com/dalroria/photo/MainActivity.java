package com.dalroria.photo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalroria.photo.mvp.adapter.FragmentAdapter;
import com.dalroria.photo.mvp.base.BaseActivity;
import com.dalroria.photo.mvp.fragment.AboutFragment;
import com.dalroria.photo.mvp.fragment.DesignFragment;
import com.dalroria.photo.mvp.fragment.HomeFragment;

import java.util.ArrayList;
import java.util.List;

import app.ui.BasePresenter;
import app.ui.ErrorCallback;

/**
 * The main screen: three pages (home, designs, about) in a ViewPager, switched by the bottom tabs.
 * adlayout stays empty: no ads are shown here.
 */
public class MainActivity extends BaseActivity<ErrorCallback, BasePresenter<ErrorCallback>> implements ErrorCallback {
    public LinearLayout mAdlayout;
    public RadioButton mTabRbHome;
    public RadioButton mTabRbMe;
    public ViewPager mViewPager;

    @Override
    public BasePresenter<ErrorCallback> createPresenter() {
        return new BasePresenter<>(App.getApp());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /** The pages, in tab order: home (tab_rb_home), designs (tab_rb_dynamic), about (tab_rb_me). */
    public List<Fragment> createPages() {
        List<Fragment> pages = new ArrayList<>();
        pages.add(HomeFragment.newInstance());
        pages.add(new DesignFragment());
        pages.add(new AboutFragment());
        return pages;
    }

    @Override
    public void initViews() {
        mViewPager = findViewById(R.id.main_pager);
        List<Fragment> pages = createPages();
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), pages));
        // Every page keeps its view: HomeFragment adds its rows again whenever its view is rebuilt.
        mViewPager.setOffscreenPageLimit(pages.size() - 1);
        int[] tabs = {R.id.tab_rb_home, R.id.tab_rb_dynamic, R.id.tab_rb_me};
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) findViewById(tabs[position])).setChecked(true);
            }
        });
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tab_rb_home) {
            mViewPager.setCurrentItem(0, false);
        } else if (id == R.id.tab_rb_dynamic) {
            mViewPager.setCurrentItem(1, false);
        } else if (id == R.id.tab_rb_me) {
            mViewPager.setCurrentItem(2, false);
        }
    }
}
