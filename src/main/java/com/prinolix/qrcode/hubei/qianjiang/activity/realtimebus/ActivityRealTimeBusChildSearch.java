/*
 * Shows the bus lines that pass one station and opens a live-bus detail screen for the line the
 * user picks. beforeLayout reads the station id and name from the launching intent's extras.
 * onStart shows a progress indicator and asks StationLineQuery for that station's lines, and the
 * answer comes back through onStationLineResult or onStationLineError. The result handler copies
 * each line from the network entity into TimeBusLineBean objects and gives them to a
 * StationSearchChildAdapter, which calls OnSearchClick with the tapped line. OnSearchClick turns
 * the line's state into a distance label and passes it, with the line id, direction and target
 * order, to ActivityRealTimeBusShowBusInfo.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity.realtimebus;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LiveStationLineEnty;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.TimeBusLineBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.CustomNormalTitleActivity;
import com.prinolix.qrcode.hubei.qianjiang.qrparam.StationLineQuery;
import com.prinolix.qrcode.hubei.qianjiang.toolbean.BaseResult;
import com.prinolix.qrcode.hubei.qianjiang.view.adapter.StationSearchChildAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's click target (Inter_Child) and as the StationLineQuery callback, so taps
 * and query answers both return to this activity.
 */
public class ActivityRealTimeBusChildSearch extends CustomNormalTitleActivity implements StationSearchChildAdapter.Inter_Child, StationLineQuery.StationLineCallback {
    private RecyclerView lineRecycler;
    private StationSearchChildAdapter lineAdapter;
    private TextView refreshButton;
    private TextView recentDistanceView;
    private TextView stationNameView;
    /**
     * Station name from the "sn" extra; it is shown in the header and forwarded unchanged as "sn"
     * to the detail screen.
     */
    private String stationSn;
    /**
     * Station id from the "sId" extra; it is the only input to the line query.
     */
    String stationId;
    /**
     * Rebuilt on every onStart, so each query gets a fresh presenter.
     */
    StationLineQuery linePresenter;


    @Override
    public void OnSearchClick(TimeBusLineBean.LinesBean bean) {
        Bundle bundle = new Bundle();
        String busDistance = "无车";
        List<TimeBusLineBean.LinesBean.StnStatesBean> tmpInfo = bean.getStnStates();
        // Lines built without a stnState in onStationLineResult get no list, so they fall to the
        // default label.
        if (tmpInfo != null && tmpInfo.size() != 0) {
            switch (bean.getState()) {
                case -5:
                    busDistance = "暂未开通";
                    break;
                case -4:
                    busDistance = "首班未发";
                    break;
                case -3:
                    busDistance = "末班已过";
                    break;
                case -2:
                    busDistance = "暂时失联";
                    break;
                case -1:
                    busDistance = "等待发车";
                    break;
                case 0:
                    // Only the first entry is read; onStationLineResult stores exactly one.
                    int i = tmpInfo.get(0).getValue();

                    switch (i) {
                        case -2:
                            busDistance = "无车";
                            break;
                        case 0:
                            busDistance = "即将到站";
                            break;
                        case -1:
                            busDistance = "已到站";
                            break;
                        default:
                            busDistance = i + "站";
                            break;
                    }
                    break;
                case 1:
                    busDistance = "线路已变更";
                    break;
                case 2:
                    busDistance = "站点已变更";
                    break;

            }
        }


        // Requires the line and target station to be set; onStationLineResult sets the target
        // station only when the response carries one.
        bundle.putString("lineId", bean.getLine().getLineId());
        bundle.putString("sn", stationSn);
        bundle.putInt("targetOrder", bean.getTargetStation().getOrder());
        bundle.putString("distance", busDistance);
        bundle.putString("direction", bean.getLine().getDirection());
        transAty(ActivityRealTimeBusShowBusInfo.class, bundle);
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_realtimebuschildsearch);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setMyTitleColor(R.color.transparency);
        setTitle("站点信息");
        // Uses refreshButton, which onCreatebindView assigns, so binding must have run before this
        // hook.
        refreshButton.setOnClickListener(new ChildSearchClickListener(this));

    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        stationNameView = (TextView) findViewById(R.id.tv_station);
        refreshButton = (TextView) findViewById(R.id.tv_refresh);
        recentDistanceView = (TextView) findViewById(R.id.tv_recentDistance);
        // Shows the name read in beforeLayout, so that hook must run before this one.
        stationNameView.setText(stationSn);
        lineRecycler = (RecyclerView) findViewById(R.id.rv_search_child);
        initRecycler();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible, so returning from the detail screen queries
        // the station's lines again.
        showProgress();
        linePresenter = new StationLineQuery(this, this);
        linePresenter.queryStationLines(stationId);
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lineRecycler.setLayoutManager(layoutManager);
    }

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        // getExtras() must be non-null, so the starting intent has to carry the "sId" and "sn"
        // extras.
        stationId = getIntent().getExtras().getString("sId");
        stationSn = getIntent().getExtras().getString("sn");
    }

    @Override
    protected void afterLayout() {
        super.afterLayout();
    }

    @Override
    public void onStationLineResult(BaseResult<LiveStationLineEnty> result) {
        // Hidden first, so the indicator also goes away when parsing below fails.
        dissmissProgress();
        try {
            // On a false status nothing is shown and the list keeps its previous adapter.
            if (result.getStatus()) {
                TimeBusLineBean timeBasLineBean = new TimeBusLineBean();
                for (int i = 0; i < result.getInfo().getLines().size(); i++) {
                    LiveStationLineEnty.LinesBean stationsBeen = result.getInfo().getLines().get(i);
                    TimeBusLineBean.LinesBean bean = new TimeBusLineBean.LinesBean();
                    TimeBusLineBean.LinesBean.LineBean lineBean = new TimeBusLineBean.LinesBean.LineBean();
                    lineBean.setEndSn(stationsBeen.getLine().getEndSn());
                    lineBean.setStartSn(stationsBeen.getLine().getStartSn());
                    lineBean.setLineId(stationsBeen.getLine().getLineId());
                    lineBean.setName(stationsBeen.getLine().getName());
                    lineBean.setDirection(stationsBeen.getLine().getDirection());
                    lineBean.setPrice(stationsBeen.getLine().getPrice());
                    bean.setLine(lineBean);

                    if (stationsBeen.getTargetStation() != null) {
                        TimeBusLineBean.LinesBean.TargetStationBean targetStationBean = new TimeBusLineBean.LinesBean.TargetStationBean();
                        // The order string is parsed only when non-empty; otherwise setOrder is
                        // never called.
                        if (!TextUtils.isEmpty(stationsBeen.getTargetStation().getOrder())) {
                            // A non-numeric order throws NumberFormatException, which the catch
                            // below turns into the exception dialog.
                            targetStationBean.setOrder(Integer.parseInt(stationsBeen.getTargetStation().getOrder()));
                        }
                        targetStationBean.setSn(stationsBeen.getTargetStation().getSn());
                        targetStationBean.setSId(stationsBeen.getTargetStation().getSId());

                        bean.setTargetStation(targetStationBean);
                    }
                    // The state is copied three ways: the line-level state that OnSearchClick
                    // switches on, a one-element StnStates list whose value it reads, and a
                    // StnStateBean with bus, time, distance and licence.
                    if (stationsBeen.getStnState() != null) {
                        TimeBusLineBean.LinesBean.StnStatesBean stnStatesBean = new TimeBusLineBean.LinesBean.StnStatesBean();
                        bean.setState(stationsBeen.getStnState().getState());
                        stnStatesBean.setValue(stationsBeen.getStnState().getValue());

                        TimeBusLineBean.LinesBean.StnStateBean stnStateBean = new TimeBusLineBean.LinesBean.StnStateBean();
                        stnStateBean.setState(stationsBeen.getStnState().getState());
                        stnStateBean.setValue(stationsBeen.getStnState().getValue());
                        stnStateBean.setBusId(stationsBeen.getStnState().getBusId());
                        stnStateBean.setTravelTime(stationsBeen.getStnState().getTravelTime());
                        stnStateBean.setDistance(stationsBeen.getStnState().getDistance());
                        stnStateBean.setLicence(stationsBeen.getStnState().getLicence());

                        bean.setStnState(stnStateBean);
                        List<TimeBusLineBean.LinesBean.StnStatesBean> stnStates = new ArrayList<>();
                        stnStates.add(stnStatesBean);
                        bean.setStnStates(stnStates);
                    }
                    timeBasLineBean.getLines().add(bean);
                }


                // With no lines the method returns early and leaves any earlier adapter on screen.
                boolean isEmpty = timeBasLineBean.getLines() == null | timeBasLineBean.getLines().size() == 0;
                if (isEmpty) {
                    System.out.println("--------------->查询线路实际信息为空");
                    return;
                }

                // A new adapter is built per answer; passing this as Inter_Child routes taps to
                // OnSearchClick.
                lineAdapter = new StationSearchChildAdapter(this, timeBasLineBean.getLines(), this);
                lineRecycler.setAdapter(lineAdapter);
                lineAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            showExceptionAlertDialog();
        }
    }

    @Override
    public void onStationLineError(String result) {
        dissmissProgress();
    }
}
