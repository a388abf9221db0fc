package com.prinolix.qrcode.hubei.qianjiang.view.adapter;

/**
 * Route search (ActivityRealTimeBusSearch): the adapter of the routes found; like
 * SearchRouteAdapter, never built, only named.
 */
public class SearchRouteInfoAdapter extends SearchRouteAdapter {
}
