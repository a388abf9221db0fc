/*
 * Stand-in for the app's servers: the real-time bus part behind AppInterface and BusLineRequest.
 * Stations and lines come from stubdata/bus.json; every line runs both ways (lineId = lineNo + "1" for
 * direction "0", lineNo + "2" for direction "1"); buses leave each terminal every intervalMinutes from firstTime
 * to lastTime and are placed on the line from the clock (speed and dwell from the data file).
 */
package com.prinolix.qrcode.hubei.qianjiang.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class BusNetwork {
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    static class Station {
        String sId, sn;
        double lat, lng;
    }

    static class Line {
        String lineId, lineNo, direction, price, firstTime, lastTime;
        int interval;
        boolean opened;
        List<Station> stations = new ArrayList<>();
        double[] cum;   // metres from the first station to each station
        Line opposite;

        String name() { return lineNo + "路"; }
        Station first() { return stations.get(0); }
        Station last() { return stations.get(stations.size() - 1); }
        int orderOf(String sId) {
            for (int i = 0; i < stations.size(); i++) if (stations.get(i).sId.equals(sId)) return i + 1;
            return -1;
        }
    }

    /** A bus on a line: at station `order` (1-based) or, when moving, between it and the next one. */
    static class Bus {
        String busId;
        int order;
        boolean moving;
        double pos;         // metres from the first station
        long[] arrivals;    // epoch seconds at each station
    }

    final Map<String, Station> stations = new LinkedHashMap<>();
    final Map<String, Line> lines = new LinkedHashMap<>();
    private final double speed;     // metres per second
    private final int dwell;

    BusNetwork(JsonObject data) {
        speed = data.get("speedMetresPerMinute").getAsDouble() / 60.0;
        dwell = data.get("dwellSeconds").getAsInt();
        for (JsonElement e : data.getAsJsonArray("stations")) {
            JsonObject o = e.getAsJsonObject();
            Station s = new Station();
            s.sId = o.get("sId").getAsString();
            s.sn = o.get("sn").getAsString();
            s.lat = o.get("lat").getAsDouble();
            s.lng = o.get("lng").getAsDouble();
            stations.put(s.sId, s);
        }
        for (JsonElement e : data.getAsJsonArray("lines")) {
            JsonObject o = e.getAsJsonObject();
            Line up = line(o, "1", "0", false), down = line(o, "2", "1", true);
            up.opposite = down;
            down.opposite = up;
            lines.put(up.lineId, up);
            lines.put(down.lineId, down);
        }
    }

    private Line line(JsonObject o, String idSuffix, String direction, boolean reversed) {
        Line l = new Line();
        l.lineNo = o.get("lineNo").getAsString();
        l.lineId = l.lineNo + idSuffix;
        l.direction = direction;
        l.price = o.get("price").getAsString();
        l.firstTime = o.get("firstTime").getAsString();
        l.lastTime = o.get("lastTime").getAsString();
        l.interval = o.get("intervalMinutes").getAsInt();
        l.opened = !o.has("opened") || o.get("opened").getAsBoolean();
        for (JsonElement s : o.getAsJsonArray("stations")) {
            l.stations.add(reversed ? 0 : l.stations.size(), stations.get(s.getAsString()));
        }
        l.cum = new double[l.stations.size()];
        for (int i = 1; i < l.cum.length; i++) {
            l.cum[i] = l.cum[i - 1] + metres(l.stations.get(i - 1).lat, l.stations.get(i - 1).lng,
                    l.stations.get(i).lat, l.stations.get(i).lng);
        }
        return l;
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** Stations within maxDistance metres of the point, nearest first; with none, no nearStations list. */
    JsonObject nearby(double lat, double lng, double maxDistance) {
        List<Station> found = new ArrayList<>();
        for (Station s : stations.values()) if (metres(lat, lng, s.lat, s.lng) <= maxDistance) found.add(s);
        found.sort(Comparator.comparingDouble(s -> metres(lat, lng, s.lat, s.lng)));
        JsonArray list = new JsonArray();
        for (Station s : found) {
            JsonObject o = station(s);
            o.addProperty("distance", String.valueOf(Math.round(metres(lat, lng, s.lat, s.lng))));
            o.addProperty("lat", String.valueOf(s.lat));
            o.addProperty("lng", String.valueOf(s.lng));
            list.add(o);
        }
        JsonObject info = new JsonObject();
        if (list.size() > 0) info.add("nearStations", list);
        return info;
    }

    /** Lines whose number or name holds the key, and stations whose name holds it. */
    JsonObject keySearch(String key) {
        JsonArray ls = new JsonArray(), ss = new JsonArray();
        if (!key.isEmpty()) {
            for (Line l : lines.values()) if (l.lineNo.contains(key) || l.name().contains(key)) ls.add(lineBrief(l));
            for (Station s : stations.values()) if (s.sn.contains(key)) ss.add(station(s));
        }
        JsonObject info = new JsonObject();
        info.addProperty("lineCount", ls.size());
        info.add("lines", ls);
        info.add("stations", ss);
        return info;
    }

    /** Every line that leaves the station, with the state of its nearest coming bus. */
    JsonObject stationDetail(String sId, ZonedDateTime now) {
        JsonArray list = new JsonArray();
        for (Line l : lines.values()) {
            int t = l.orderOf(sId);
            if (t < 1 || t == l.stations.size()) continue;
            JsonObject o = new JsonObject();
            o.add("line", lineBrief(l));
            o.add("targetStation", orderedStation(l, t));
            JsonObject st = stnState(l, t, now);
            o.addProperty("state", String.valueOf(st.get("state").getAsInt()));
            o.add("stnState", st);
            list.add(o);
        }
        JsonObject info = new JsonObject();
        info.add("lines", list);
        return info;
    }

    /** A line's stations, buses, roads and opposite line, seen from the target station. */
    JsonObject lineDetail(Line l, int targetOrder, ZonedDateTime now) {
        int t = targetOrder;
        int state = stnState(l, t, now).get("state").getAsInt();
        JsonObject line = lineBrief(l);
        line.addProperty("state", String.valueOf(state));
        JsonArray stationList = new JsonArray(), roads = new JsonArray(), busList = new JsonArray(), others = new JsonArray();
        for (int i = 1; i <= l.stations.size(); i++) {
            JsonObject s = orderedStation(l, i);
            s.addProperty("lat", String.valueOf(l.stations.get(i - 1).lat));
            s.addProperty("lng", String.valueOf(l.stations.get(i - 1).lng));
            stationList.add(s);
        }
        boolean rush = now.getHour() == 7 || now.getHour() == 8 || now.getHour() == 17 || now.getHour() == 18;
        for (int i = 0; i + 1 < l.stations.size(); i++) {
            JsonObject r = new JsonObject();
            r.addProperty("level", rush ? 1 + (i + now.getMinute() / 20) % 2 : (i + now.getMinute() / 20) % 3 == 0 ? 1 : 0);
            roads.add(r);
        }
        for (Bus b : buses(l, now)) {
            JsonObject o = new JsonObject();
            o.addProperty("busId", b.busId);
            o.addProperty("order", String.valueOf(b.order));
            o.addProperty("state", b.moving ? "1" : "0");
            boolean coming = b.pos <= l.cum[t - 1];
            int dist = coming ? (int) Math.round(l.cum[t - 1] - b.pos) : 0;
            o.addProperty("distanceToSc", dist);
            o.addProperty("arrivalTime", coming ? b.arrivals[t - 1] : 0);
            busList.add(o);
        }
        others.add(lineBrief(l.opposite));
        JsonObject info = new JsonObject();
        info.add("line", line);
        info.addProperty("state", state);
        info.addProperty("targetOrder", t);
        info.add("buses", busList);
        info.add("otherlines", others);
        info.add("roads", roads);
        info.add("stations", stationList);
        return info;
    }

    /** The order of the line's station nearest to the point (1 when the point is unknown). */
    int nearestOrder(Line l, double lat, double lng) {
        int best = 1;
        double bestD = Double.MAX_VALUE;
        if (lat == 0 && lng == 0) return best;
        for (int i = 0; i < l.stations.size(); i++) {
            double d = metres(lat, lng, l.stations.get(i).lat, l.stations.get(i).lng);
            if (d < bestD) { bestD = d; best = i + 1; }
        }
        return best;
    }

    /** The buses on the line now, furthest along first. */
    List<Bus> buses(Line l, ZonedDateTime now) {
        List<Bus> list = new ArrayList<>();
        if (!l.opened) return list;
        long nowS = now.toEpochSecond();
        int n = l.stations.size(), trip = 0;
        for (long dep : departures(l, now)) {
            trip++;
            long[] arr = arrivals(l, dep);
            if (nowS < dep || nowS >= arr[n - 1] + dwell) continue;
            int k = 0;
            while (k + 1 < n && arr[k + 1] <= nowS) k++;
            Bus b = new Bus();
            b.busId = l.lineId + "-" + trip;
            b.order = k + 1;
            b.arrivals = arr;
            b.moving = k + 1 < n && nowS >= arr[k] + dwell;
            double frac = b.moving ? (double) (nowS - arr[k] - dwell) / (arr[k + 1] - arr[k] - dwell) : 0;
            b.pos = l.cum[k] + frac * (l.cum[Math.min(k + 1, n - 1)] - l.cum[k]);
            list.add(b);
        }
        list.sort((x, y) -> Double.compare(y.pos, x.pos));
        return list;
    }

    private List<Long> departures(Line l, ZonedDateTime now) {
        List<Long> list = new ArrayList<>();
        ZonedDateTime day = now.toLocalDate().atStartOfDay(ZONE);
        int first = LocalTime.parse(l.firstTime).toSecondOfDay(), last = LocalTime.parse(l.lastTime).toSecondOfDay();
        for (int t = first; t <= last; t += l.interval * 60) list.add(day.toEpochSecond() + t);
        return list;
    }

    private long[] arrivals(Line l, long dep) {
        long[] arr = new long[l.stations.size()];
        arr[0] = dep;
        for (int i = 1; i < arr.length; i++) arr[i] = arr[i - 1] + dwell + Math.round((l.cum[i] - l.cum[i - 1]) / speed);
        return arr;
    }

    /**
     * The line's state at station t: -5 not opened, -4 before the first bus, -3 after the last one, -1 no bus
     * coming, 0 a bus coming, with value -1 arrived, 0 arriving next, else the stations left.
     */
    JsonObject stnState(Line l, int t, ZonedDateTime now) {
        JsonObject o = new JsonObject();
        long nowS = now.toEpochSecond();
        List<Long> deps = departures(l, now);
        int state = -1, value = -2, distance = 0;
        long travel = 0;
        Bus near = null;
        for (Bus b : buses(l, now)) {
            if (b.order < t || (b.order == t && !b.moving)) { near = b; break; }
        }
        if (!l.opened) state = -5;
        else if (nowS < deps.get(0)) state = -4;
        else if (nowS >= arrivals(l, deps.get(deps.size() - 1))[t - 1]) state = -3;
        else if (near != null) {
            state = 0;
            value = near.order == t ? -1 : near.moving ? t - near.order - 1 : t - near.order;
            distance = (int) Math.round(l.cum[t - 1] - near.pos);
            travel = Math.max(0, near.arrivals[t - 1] - nowS);
        }
        o.addProperty("state", state);
        o.addProperty("value", value);
        o.addProperty("distance", distance);
        o.addProperty("travelTime", travel);
        o.addProperty("busId", near == null ? "" : near.busId);
        return o;
    }

    JsonObject lineBrief(Line l) {
        JsonObject o = new JsonObject();
        o.addProperty("lineId", l.lineId);
        o.addProperty("lineNo", l.lineNo);
        o.addProperty("name", l.name());
        o.addProperty("direction", l.direction);
        o.addProperty("startSn", l.first().sn);
        o.addProperty("endSn", l.last().sn);
        o.addProperty("price", l.price);
        return o;
    }

    private static JsonObject station(Station s) {
        JsonObject o = new JsonObject();
        o.addProperty("sId", s.sId);
        o.addProperty("sn", s.sn);
        return o;
    }

    private static JsonObject orderedStation(Line l, int order) {
        JsonObject o = station(l.stations.get(order - 1));
        o.addProperty("order", String.valueOf(order));
        return o;
    }
}
