/*
 * Builds the home screen: a row of shortcut icons, a paged carousel of cards and a vertical news
 * list, with the carousel and list filled from two network requests. onViewCreated binds and wires
 * the views, and initRefresh then starts an automatic pull-to-refresh whose listener calls
 * manageNewsAndTopCard to send both requests when the network is up. Replies arrive through the
 * requester callbacks: onNewsList fills the carousel and starts a three-second auto-advance timer
 * kept in the shared disposable field, and onNewsPageLoaded rebuilds trueNewsBeans, the list the
 * news adapter was given. The timer is disposed when carousel cards are requested, when a
 * non-empty carousel reply arrives and in onDestroy.
 */
package com.prinolix.qrcode.hubei.qianjiang.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.ALog;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valteren.whpe.qrcode.bean.ack.QueryNewsListAckBody;
import com.valteren.whpe.qrcode.bean.ack.QueryNewsListItem;
import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityCloudRechargeCard;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityLogin;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityMessageOnline;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityMypurse;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityNewsAndAdvertiseWeb;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityTitleWeb;
import com.prinolix.qrcode.hubei.qianjiang.activity.realtimebus.ActivityRealTimeBusHome;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.ToastUtils;
import com.prinolix.qrcode.hubei.qianjiang.qrparam.NewsListRequester;
import com.prinolix.qrcode.hubei.qianjiang.qrparam.NewsPageRequester;
import com.prinolix.qrcode.hubei.qianjiang.parent.BaseFragment;
import com.prinolix.qrcode.hubei.qianjiang.parent.ParentActivity;
import com.prinolix.qrcode.hubei.qianjiang.toolbean.TrueNewsBean;
import com.prinolix.qrcode.hubei.qianjiang.utils.IntentUtils;
import com.prinolix.qrcode.hubei.qianjiang.view.MyClassicsHeader;
import com.prinolix.qrcode.hubei.qianjiang.view.adapter.HomeTopPagerAdapter;
import com.prinolix.qrcode.hubei.qianjiang.view.adapter.TrueNewsRlAdapter;
import com.prinolix.qrcode.hubei.qianjiang.view.adapter.holder.TrueNewsRlHolder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the click listener for the shortcut icons and as the callback target of both
 * requesters, which are built with this fragment as their listener.
 */
public class FrgHome extends BaseFragment implements View.OnClickListener, NewsPageRequester.NewsPageCallback, NewsListRequester.NewsListCallback {

    private ImageView iv_tabrecharge;
    private ImageView iv_tabcallsus;
    private ImageView iv_tabusehelp;
    private ImageView iv_tabsetmessage;
    private ImageView iv_cardcareful, iv_topcard;
    private LinearLayout ll_content;
    private ParentActivity activity;
    private ImageView iv_tabbusmap, iv_tabtimebus, iv_tabcustombus, iv_tabsearchstudentcard, iv_tabcloudrechargecard;
    private RecyclerView rl_news;
    private RelativeLayout rl_top;
    /**
     * The adapter is handed this same list object in initNews and again in onNewsPageLoaded, and
     * item clicks index into it, so it is cleared and refilled rather than replaced.
     */
    private ArrayList<TrueNewsBean> trueNewsBeans = new ArrayList<>();
    private TrueNewsRlAdapter trueNewsRlAdapter;
    private ViewPagerIndicator indicator_line;
    private ViewPager vp_top;
    private HomeTopPagerAdapter homeTopPagerAdapter;
    private String[] urls = {"http://static.news.example/jhx/article/20161117/niduima/niduima.html", "http://static.news.example/jhx/article/20161117/tuhao/tuhao.html", "http://static.news.example/jhx/recommend/wazi/wazi.html"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in content because bindView and initRefresh look up children through
        // it, so both must run after this method.
        content = LayoutInflater.from(getContext()).inflate(R.layout.frg_home, container, false);

        return content;
    }

    @Override
    public void onResume() {
        super.onResume();
        ALog.w(this.getClass().getSimpleName() + "----->onResume()");

    }

    private View content;
    /**
     * Holds the subscription of the running carousel timer, set in the observer's onSubscribe; it
     * stays null until the first non-empty carousel reply.
     */
    Disposable disposable;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // context and activity must be set before bindView and initView, because the listeners and
        // adapters created there use them.
        context = this.getContext();
        activity = ((ParentActivity) getActivity());
        // bindView has to come first, since initView attaches listeners and adapters to the fields
        // it fills.
        bindView();
        initView();
        ALog.w(this.getClass().getSimpleName() + "----->onCreate()");

    }

    private Context context;

    /**
     * 获取新闻和赞助商的轮播图
     */
    private void manageNewsAndTopCard() {
        // Without a network neither request is sent and only a toast is shown; the refresh header
        // still closes because the refresh listener calls finishRefresh right after this method.
        if (activity.isNetworkAvailable(activity)) {
            requestForTopCardList();
            requestForNewsList();
        } else {
            ToastUtils.showToast(activity, getString(R.string.app_notnet));
        }

    }

    /**
     * Sends the news list request; the reply comes back through onNewsPageLoaded or
     * onNewsPageError.
     */
    public void requestForNewsList() {
        String userCode;
        NewsPageRequester newsPageRequester = new NewsPageRequester(activity, this);
        // A guest sends an empty userCode instead of the login phone.
        if (activity.sharePreferenceLogin.getLoginStatus()) {
            userCode = activity.sharePreferenceLogin.getLoginPhone();
        } else {
            userCode = "";
        }
        newsPageRequester.requestNewsPage("homePage", userCode, "2");
    }

    /**
     * Sends the carousel card request; the reply comes back through onNewsList or onNewsError.
     */
    public void requestForTopCardList() {
        String userCode;
        NewsListRequester newsListRequester = new NewsListRequester(activity, this);
        if (activity.sharePreferenceLogin.getLoginStatus()) {
            userCode = activity.sharePreferenceLogin.getLoginPhone();
        } else {
            userCode = "";
        }
        // Stopping the current timer here means the carousel stays still until the reply arrives
        // and onNewsList starts a new one.
        if (disposable != null) {
            disposable.dispose();
        }
        newsListRequester.requestNewsList("homePage", userCode, "1");
    }

    private void initView() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(context, getString(R.string.app_function_notopen));
            }
        };

        // Each of these icons is routed to this fragment's onClick, which dispatches on the view
        // id.
        iv_tabrecharge.setOnClickListener(this);
        iv_tabcallsus.setOnClickListener(this);
        iv_tabcloudrechargecard.setOnClickListener(this);
        iv_tabusehelp.setOnClickListener(this);
        iv_tabtimebus.setOnClickListener(this);
        iv_tabsetmessage.setOnClickListener(this);
        iv_cardcareful.setOnClickListener(this);
        initTitle();
        initTop();
        initNews();
        initRefresh();
    }

    private void initRefresh() {
        SmartRefreshLayout layout = (SmartRefreshLayout) content.findViewById(R.id.mRefreshLayout);
        layout.setRefreshHeader(new MyClassicsHeader(context));
        layout.setDragRate(0.8f);//显示下拉高度/手指真实下拉高度=阻尼效果
        layout.setHeaderMaxDragRate(3);//最大显示下拉高度/Header标准高度
        layout.setOnRefreshListener(refreshLayout -> {
            manageNewsAndTopCard();

            // The header closes at once after the requests are sent, without waiting for either
            // reply.
            layout.finishRefresh();
        });
        // Triggers the refresh listener after a 300 ms delay, so the first load takes the same
        // path as a manual pull.
        layout.autoRefresh(300);
    }

    private void initTop() {
        // A tap on a carousel card opens ActivityNewsAndAdvertiseWeb with that card's content id
        // and title.
        homeTopPagerAdapter = new HomeTopPagerAdapter(activity);
        homeTopPagerAdapter.setClickListener(new HomeTopPagerAdapter.ClickListener() {
            @Override
            public void onClick(String contentid, String title) {
                Bundle bundle = new Bundle();
                bundle.putString("contentid", contentid);
                bundle.putString("title", title);
                activity.transAty(ActivityNewsAndAdvertiseWeb.class, bundle);
            }
        });
        vp_top.setAdapter(homeTopPagerAdapter);
    }

    private void initNews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rl_news.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // With nested scrolling off, the list does not pass its scroll gestures to a
        // nested-scrolling parent.
        rl_news.setNestedScrollingEnabled(false);
        trueNewsRlAdapter = new TrueNewsRlAdapter(activity);
        // Stable ids must be set before setAdapter, because RecyclerView throws if they change
        // while the adapter has observers.
        trueNewsRlAdapter.setHasStableIds(true);
        trueNewsRlAdapter.setNewsList(trueNewsBeans);
        rl_news.setAdapter(trueNewsRlAdapter);
        trueNewsRlAdapter.setItemClickListener(new TrueNewsRlHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes trueNewsBeans directly, so it relies on the adapter showing
                // that list in the same order; the title is fixed, unlike carousel clicks, which
                // pass the card's own title.
                bundle.putString("contentid", trueNewsBeans.get(position).getContentid());
                bundle.putString("title", "新闻");
                activity.transAty(ActivityNewsAndAdvertiseWeb.class, bundle);
            }
        });
    }

    private void initTitle() {
        // Stays 0 when the platform dimension is not found, so the content then gets no top
        // padding.
        int statusBarHeight = 0;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The top padding equals the status bar height, so the content starts below the status
        // bar; for example, a 72 px status bar gives padding (0, 72, 0, 30).
        ll_content.setPadding(0, statusBarHeight, 0, 30);

    }


    private void bindView() {
        iv_tabrecharge = (ImageView) content.findViewById(R.id.iv_tabrecharge);
        iv_tabcallsus = (ImageView) content.findViewById(R.id.iv_tabcallsus);
        iv_tabusehelp = (ImageView) content.findViewById(R.id.iv_tabusehelp);
        iv_tabtimebus = (ImageView) content.findViewById(R.id.iv_tabtimebus);
        iv_tabcloudrechargecard = (ImageView) content.findViewById(R.id.iv_tabcloudrechargecard);
        iv_tabsetmessage = (ImageView) content.findViewById(R.id.iv_tabsetmessage);
        iv_cardcareful = (ImageView) content.findViewById(R.id.iv_cardcareful);
        ll_content = (LinearLayout) content.findViewById(R.id.frg_ll_content);
        rl_news = (RecyclerView) content.findViewById(R.id.rl_news);
        iv_topcard = (ImageView) content.findViewById(R.id.iv_topcard);
        rl_top = (RelativeLayout) content.findViewById(R.id.rl_top);
        vp_top = (ViewPager) content.findViewById(R.id.vp_top);
        indicator_line = (ViewPagerIndicator) content.findViewById(R.id.indicator_line);
    }


    @Override
    public void onClick(View view) {
        // Recharge, cloud recharge card, real-time bus and message shortcuts open their screen
        // only when logged in and open ActivityLogin otherwise; help and call need no login.
        switch (view.getId()) {
            case R.id.iv_tabrecharge:
                if (activity.sharePreferenceLogin.getLoginStatus()) {
                    activity.transAty(ActivityMypurse.class);
                } else {
                    activity.transAty(ActivityLogin.class);
                }
                break;
            case R.id.iv_tabusehelp:
                Bundle bundle = new Bundle();
                bundle.putString("weburl", "REQUEST_HELP");
                bundle.putString("webtitle", getString(R.string.usehelp_title));
                ((ParentActivity) (getActivity())).transAty(ActivityTitleWeb.class, bundle);
                break;
            case R.id.iv_tabcallsus:
                // ACTION_DIAL only opens the dialer with the number filled in and places no call
                // itself.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.calls_phone))));
                break;
            case R.id.iv_tabcloudrechargecard:
                if (activity.sharePreferenceLogin.getLoginStatus()) {
                    ((ParentActivity) (getActivity())).transAty(ActivityCloudRechargeCard.class);
                } else {
                    activity.transAty(ActivityLogin.class);
                }
                break;
            case R.id.iv_tabtimebus:
                if (activity.sharePreferenceLogin.getLoginStatus()) {
                    activity.transAty(ActivityRealTimeBusHome.class);
                } else {
                    activity.transAty(ActivityLogin.class);
                }
                break;
            case R.id.iv_tabsetmessage:
                if (activity.sharePreferenceLogin.getLoginStatus()) {
                    activity.transAty(ActivityMessageOnline.class);
                } else {
                    activity.transAty(ActivityLogin.class);
                }
                break;

            case R.id.iv_cardcareful:
                if (activity.sharePreferenceLogin.getLoginStatus()) {
                    IntentUtils.toActivityCareful(getActivity());
                } else {
                    IntentUtils.toActivityLogin(getActivity());
                }
                break;

        }
    }

    @Override
    public void onNewsPageLoaded(QueryNewsListAckBody ackBody) {
        // Clearing first makes each refresh replace the list instead of appending to it; each
        // reply item becomes one TrueNewsBean, in reply order.
        trueNewsBeans.clear();
        ArrayList<QueryNewsListItem> contentList = ackBody.getContentList();
        for (int i = 0; i < contentList.size(); i++) {
            TrueNewsBean trueNewsBean = new TrueNewsBean();
            trueNewsBean.setContentid(contentList.get(i).getContentId());
            trueNewsBean.setTitle(contentList.get(i).getContentName());
            trueNewsBean.setInfo(contentList.get(i).getContentDesc());
            trueNewsBean.setImg(contentList.get(i).getContentImage());
            trueNewsBeans.add(trueNewsBean);
        }
        trueNewsRlAdapter.setNewsList(trueNewsBeans);
        // The whole list is redrawn because its contents were replaced in place.
        trueNewsRlAdapter.notifyDataSetChanged();
    }


    /**
     * Errors are ignored, so the list keeps its previous contents.
     */
    @Override
    public void onNewsPageError(String reason) {

    }

    @Override
    public void onNewsList(QueryNewsListAckBody ackBody) {
        ArrayList<QueryNewsListItem> contentList = ackBody.getContentList();
        // With no cards, the static iv_topcard replaces the carousel and no new timer is started.
        if (contentList == null || contentList.size() == 0) {
            iv_topcard.setVisibility(View.VISIBLE);
            rl_top.setVisibility(View.GONE);
        } else {
            iv_topcard.setVisibility(View.GONE);
            rl_top.setVisibility(View.VISIBLE);
            homeTopPagerAdapter.setImageList(contentList);
            Observer<Long> observer = new Observer<Long>() {

                @Override
                public void onSubscribe(Disposable d) {
                    disposable = d;
                }

                @Override
                public void onNext(Long v) {
                    // With 3 cards, from item 1 the next is 2 and the pager scrolls there; from
                    // item 2 the next is 3, which is not below getCount 3, so it returns to item
                    // 0.
                    int nextItem = vp_top.getCurrentItem() + 1;
                    if (nextItem >= (homeTopPagerAdapter.getCount())) { //到最后一页后回到第一页
                        vp_top.setCurrentItem(0);
                    } else {
                        vp_top.setCurrentItem(nextItem, true);
                    }
                }


                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            };
            // A timer of an earlier reply stops first, so only one advances the pager.
            if (disposable != null) {
                disposable.dispose();
            }
            // The first tick comes 3 seconds after subscribing, then one every 3 seconds;
            // observeOn delivers the ticks on the main thread, which onNext needs because it
            // changes the ViewPager.
            Observable<Long> interval = Observable.interval(3, 3, TimeUnit.SECONDS);
            interval
                    .subscribeOn(Schedulers.io())//指定被观察者的操作所在的线程
                    .observeOn(AndroidSchedulers.mainThread())    //指定观察者的操作所在的线程
                    .subscribe(observer);
            // The indicator is attached only when there are at least two cards.
            if (contentList != null && contentList.size() > 1) {
                indicator_line.setViewPager(vp_top);
                indicator_line.setViewPager(vp_top, contentList.size());
            }
            // Notified after setImageList, so the pager reads the new card count.
            homeTopPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNewsError(String reason) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so it does not keep paging a pager whose fragment is gone.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
