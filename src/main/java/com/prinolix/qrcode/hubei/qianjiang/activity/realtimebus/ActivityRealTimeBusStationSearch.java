/*
 * Searches bus lines and stations by keyword and shows either the saved search history or the
 * search results in one shared RecyclerView. onCreateInitView registers listeners on views that
 * onCreatebindView looks up, so binding has to run first. performSearch (from the query button,
 * the refresh text or the Enter key) and OnRecordsClick each create a TimeBusSearchAction, which
 * reports back through onQuerySuccess or onQueryFaild. onQuerySuccess flattens the reply into
 * StationSearchBean rows, with lines first as type 0 and then stations as type 1, and
 * OnSearchClick routes a tapped row by that type.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity.realtimebus;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.util.LocationHolder;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.ToastUtils;
import com.prinolix.qrcode.hubei.qianjiang.storage.SearchHistoryStore;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LiveKeySearchInfo;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.StationSearchBean;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.TimeBusSearchBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.CustomNormalTitleActivity;
import com.prinolix.qrcode.hubei.qianjiang.net.action.TimeBusSearchAction;
import com.prinolix.qrcode.hubei.qianjiang.toolbean.BaseResult;
import com.prinolix.qrcode.hubei.qianjiang.view.adapter.StationRecardsAdapter;
import com.prinolix.qrcode.hubei.qianjiang.view.adapter.StationSearchAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActivityRealTimeBusStationSearch extends CustomNormalTitleActivity implements View.OnClickListener,TimeBusSearchAction.Inter_TimeBusSearch, StationRecardsAdapter.Inter_Records,StationSearchAdapter.Inter_Search {
    private EditText inputEdit;
    private Button searchButton;
    private ImageView deleteImage;
    private TextView noMoreDataText, refreshText;
    private TextView recordTitle;
    private TextView cancelText;
    /**
     * History strings, read once in onCreatebindView and not reloaded when the store is cleared.
     */
    private List<String> recordList;
    /**
     * One list instance for the whole activity, cleared and refilled on each successful search;
     * the search adapter is given this same list.
     */
    private List<StationSearchBean> searchResults = new ArrayList<>();
    private StationRecardsAdapter recordsAdapter;
    private StationSearchAdapter searchAdapter;
    SearchHistoryStore historyStore;
    private TimeBusSearchAction searchPresenter;
    /**
     * Trimmed text of the last typed search; it stays null until performSearch reads non-empty
     * input.
     */
    private String lastKeyword;
    RecyclerView recyclerView;
    /**
     * This initializer runs before any view exists, which works because EnterKeyListener only
     * touches views when a key event arrives.
     */
    private View.OnKeyListener keyListener=new EnterKeyListener(this);

    @Override
    public void OnRecordsClick(String station) {

          // Searches the stored text directly. lastKeyword is left unchanged, so onQuerySuccess
          // saves whatever was typed last, or nothing if no search was typed.
          searchPresenter=new TimeBusSearchAction(this,this);
          searchPresenter.sendAction(station);


    }

    @Override
    public void OnSearchClick(StationSearchBean stationSearchBean) {
        // A null row is ignored, so a tap on it opens nothing.
        if (stationSearchBean==null){
            return;}

        // Type 0 rows are lines and open the live bus page with the line id, the direction and the
        // device location; every other type is a station and opens the station page with its sId
        // and sn.
        if(stationSearchBean.getType()==0){
            Bundle bundle = new Bundle();
            bundle.putString("lineId", stationSearchBean.getLineId());
            bundle.putString("lng", LocationHolder.longitude);
            bundle.putString("lat", LocationHolder.latitude);
            bundle.putString("direction", stationSearchBean.getDirection());
            transAty(ActivityRealTimeBusShowBusInfo.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("lng",LocationHolder.longitude);
            bundle.putString("lat",LocationHolder.latitude);
            bundle.putString("sId",stationSearchBean.getsId());
            bundle.putString("sn",stationSearchBean.getSn());
            transAty(ActivityRealTimeBusChildSearch.class,bundle);
        }
    }

    @Override
    protected void afterLayout() {
        super.afterLayout();

    }

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_query:

                    performSearch();

                break;
            case R.id.iv_delete:
                // Clears the stored history and hides the shared list, which also hides any search
                // results shown in it at that moment.
                historyStore.clear();
                recyclerView.setVisibility(View.GONE);
                noMoreDataText.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancel:
                // Cancel empties both the input and the result rows but leaves the stored history
                // as it is.
                inputEdit.setText("");
                if (searchResults.size() != 0) {
                    searchResults.clear();
                    if (searchAdapter != null) {
                        searchAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.tv_refresh:
                performSearch();
                break;

        }
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setMyTitleColor(R.color.transparency);
        setTitle(getString(R.string.realtimebussearch_title));
        searchButton.setOnClickListener(this);
        deleteImage.setOnClickListener(this);
        refreshText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        // Enter in the input box triggers a search through EnterKeyListener.
        inputEdit.setOnKeyListener(keyListener);

    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        historyStore=new SearchHistoryStore(this);
        recordList=historyStore.load();
        searchButton = (Button) findViewById(R.id.btn_query);
        deleteImage = (ImageView) findViewById(R.id.iv_delete);
        noMoreDataText = (TextView) findViewById(R.id.tv_nomore_data);
        refreshText = (TextView) findViewById(R.id.tv_refresh);
        recordTitle = (TextView) findViewById(R.id.tv_record);
        cancelText = (TextView) findViewById(R.id.tv_cancel);
        inputEdit = (EditText) findViewById(R.id.et_input);
        inputEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        recyclerView = (RecyclerView) findViewById(R.id.rv_record_and_station);
        // Must come after the findViewById calls, because showSearchHistory uses recyclerView and
        // noMoreDataText.
        showSearchHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_realtimebusstationsearch);
    }

    private void showSearchHistory() {

        // With no history nothing is bound to the list; only a log line is written and the list
        // stays empty.
        if (recordList == null || recordList.size() == 0) {
            Log.e("StationRecord", "暂无历史纪录");
        } else {
            recordsAdapter = new StationRecardsAdapter(this, recordList, this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setAdapter(recordsAdapter);
            recordsAdapter.notifyDataSetChanged();

            // In the history view noMoreDataText doubles as a clear-history button; onQuerySuccess
            // hides it again once results arrive.
            noMoreDataText.setVisibility(View.VISIBLE);
            noMoreDataText.setText("清空搜索记录");
            noMoreDataText.setOnClickListener(new ClearHistoryClickListener(this));
        }
    }
    public  void performSearch(){
        // Whitespace-only input trims to empty, shows a toast and sends no request; input such as
        // " 12 " is searched as "12".
        if(TextUtils.isEmpty(inputEdit.getText().toString().trim())){
            ToastUtils.showToast(this,"请输入线路再查询");
        }else {
            lastKeyword=inputEdit.getText().toString().trim();
            // A new action is created for every search and replaces the previous one.
            searchPresenter=new TimeBusSearchAction(this,this);
            searchPresenter.sendAction(lastKeyword);





        }

    }
    @Override
    public void onQuerySuccess(BaseResult<LiveKeySearchInfo> result) {
        dissmissProgress();
        // The keyword is saved before the status check, so it is also stored when the server
        // reports failure. onQueryFaild saves nothing.
        if(lastKeyword!=null){
            historyStore.save(lastKeyword);
        }
        try {
            // When the status is false the screen is left unchanged and no message is shown.
            if (result.getStatus()) {
                // Switches the shared list from history mode to result mode: hides the clear text
                // and the delete icon, shows the list and retitles it.
                noMoreDataText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                deleteImage.setVisibility(View.GONE);
                recordTitle.setText("搜索结果");
                // Old rows are removed so results do not pile up across searches.
                if (searchResults!= null && searchResults.size() != 0) {
                    searchResults.clear();
                }
                // The reply is copied in two passes, first into TimeBusSearchBean and then into
                // flat rows for the adapter.
                TimeBusSearchBean timeBusSearchBean=new TimeBusSearchBean();
                LiveKeySearchInfo liveKeySearchInfo=result.getInfo();
                timeBusSearchBean.setLineCount(liveKeySearchInfo.getLineCount());
                List<TimeBusSearchBean.LinesBean> linesBeanList=new ArrayList<>();
                for (LiveKeySearchInfo.LinesBean linesBean:liveKeySearchInfo.getLines()){
                    TimeBusSearchBean.LinesBean line=new TimeBusSearchBean.LinesBean();
                    line.setLineId(linesBean.getLineId());
                    line.setLineNo(linesBean.getLineNo());
                    // A missing or empty direction is set to "0" on the source bean before it is
                    // copied, so every line row carries a direction.
                    if(linesBean.getDirection()==null||linesBean.getDirection().isEmpty()){
                        linesBean.setDirection("0");
                    }
                    line.setDirection(linesBean.getDirection());
                    line.setStartSn(linesBean.getStartSn());
                    line.setEndSn(linesBean.getEndSn());
                    line.setName(linesBean.getName());
                    linesBeanList.add(line);
                }
                timeBusSearchBean.setLines(linesBeanList);
                List<TimeBusSearchBean.StationsBean> stationsBeanList=new ArrayList<>();
                for (LiveKeySearchInfo.StationsBean stationsBean:liveKeySearchInfo.getStations()){
                    TimeBusSearchBean.StationsBean station=new TimeBusSearchBean.StationsBean();
                    station.setSId(stationsBean.getSId());
                    station.setSn(stationsBean.getSn());
                    stationsBeanList.add(station);
                }
                timeBusSearchBean.setStations(stationsBeanList);
                if (timeBusSearchBean.getLines() == null && timeBusSearchBean.getStations() == null) {
                    ToastUtils.showToast(this, "没有搜索到相关站点或路线");
                    return;
                }
                // When there are no lines and no stations, a toast is shown and the method returns
                // before a new adapter is built.
                if (timeBusSearchBean.getLines().size() == 0 && timeBusSearchBean.getStations().size() == 0) {
                    ToastUtils.showToast(this, "没有搜索到相关站点或路线");
                    return;
                }
                // Lines are added before stations, so 2 lines and 3 stations give rows 0–1 of type
                // 0 and rows 2–4 of type 1.
                if (timeBusSearchBean.getLines() != null) {
                    for (int i = 0; i < timeBusSearchBean.getLines().size(); i++) {
                        TimeBusSearchBean.LinesBean linesBean=timeBusSearchBean.getLines().get(i);
                        StationSearchBean stationSearchBean=new StationSearchBean();
                        stationSearchBean.setType(0);
                        stationSearchBean.setDirection(linesBean.getDirection());
                        stationSearchBean.setEndSn(linesBean.getEndSn());
                        stationSearchBean.setLineId(linesBean.getLineId());
                        stationSearchBean.setLineNo(linesBean.getLineNo());
                        stationSearchBean.setName(linesBean.getName());
                        stationSearchBean.setStartSn(linesBean.getStartSn());
                        searchResults.add(stationSearchBean);

                    }
                }
                if (timeBusSearchBean.getStations() != null) {
                    for (int i = 0; i < timeBusSearchBean.getStations().size(); i++) {
                        TimeBusSearchBean.StationsBean linesBean=timeBusSearchBean.getStations().get(i);
                        StationSearchBean stationSearchBean=new StationSearchBean();
                        // Station rows carry only sId and sn, which are the values OnSearchClick
                        // passes on.
                        stationSearchBean.setType(1);
                        stationSearchBean.setsId(linesBean.getSId());
                        stationSearchBean.setSn(linesBean.getSn());
                        searchResults.add(stationSearchBean);
                    }
                }
                // A new adapter and layout manager are built on each success, replacing the
                // history adapter in the same RecyclerView.
                searchAdapter=new StationSearchAdapter(this,searchResults,this);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                recyclerView.setLayoutManager(linearLayoutManager);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setAdapter(searchAdapter);
                searchAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any exception while converting the reply, such as a null info or a null list, shows
            // the alert dialog instead of escaping.
            showExceptionAlertDialog();
        }
    }

    @Override
    public void onQueryFaild(String error) {
        dissmissProgress();

        // On failure the error text is shown as a toast; the list stays as it was and no keyword
        // is saved.
        ToastUtils.showToast(this,error);
    }
}
